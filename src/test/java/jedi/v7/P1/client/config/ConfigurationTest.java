package jedi.v7.P1.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs against the shipped config/ files, with the repository root as working directory.
 */
public class ConfigurationTest {

	@BeforeAll
	static void configure() throws Exception {
		Configuration.configure();
	}

	@Test
	void languageSwitchFillsLang() {
		assertTrue(ClientLanguageCaptain.changeLanguage("zh_CN"));
		assertEquals("买入", Lang.CommLabel_Buy);
		assertEquals("用户名或密码错误。", ClientLanguageCaptain.getLoginErrorCodeLabel(1));
		assertEquals("注册模拟账户", Lang.getLoginActionLabel("DemoRegister"));
		// switching to the current language again reloads nothing
		assertFalse(ClientLanguageCaptain.changeLanguage("zh_CN"));
		assertTrue(ClientLanguageCaptain.changeLanguage("en"));
		assertEquals("Buy", Lang.CommLabel_Buy);
		assertEquals("Submitted", Lang.getLoginActionLabel("Submitted"));
	}

	@Test
	void colourStyleSwitch() {
		ClientColorCaptain.updateColor("Black");
		assertEquals("Black", ClientColorCaptain.getColorName());
		Color black = ClientColor.Color_TableHeader_bg;
		ClientColorCaptain.updateColor("Blue");
		assertEquals("Blue", ClientColorCaptain.getColorName());
		assertFalse(black.equals(ClientColor.Color_TableHeader_bg));
		// an unknown style changes nothing
		Color blue = ClientColor.Color_TableHeader_bg;
		ClientColorCaptain.updateColor("NoSuchStyle");
		assertEquals("Blue", ClientColorCaptain.getColorName());
		assertEquals(blue, ClientColor.Color_TableHeader_bg);
	}
}
