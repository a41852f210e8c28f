package jedi.v7.P1.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Locale;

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
	void readsShippedClientConfig() {
		assertEquals(Locale.SIMPLIFIED_CHINESE, Configuration.getLang("zh_CN"));
		assertNotNull(Configuration.getLang(Configuration.getDefaultLangName()));
		assertNotNull(Configuration.getDefaultColorInfo());
		assertEquals("UTF-8", Configuration.getPropFileEncoding());
		InitCaptainInfo globe = Configuration.getInitCaptainInfo("Globe");
		assertTrue(globe.isEnable());
		assertNotNull(Configuration.getMenuStructure("Report"));
		assertNotNull(Configuration.getMenuStructure("Help"));
		assertEquals("Normal", Configuration.getTableConfig("openposition").getType());
		assertNotNull(Configuration.getReportTableCfg("fundaccountstream").getType());
		// A login action whose class cannot be loaded is skipped, the hyperlink is always kept.
		boolean hasLink = false;
		for (LoginCfgButtonInfo info : Configuration.getLoginCfgButtonInfos()) {
			if (info instanceof HyperlinkInfo) {
				hasLink = ((HyperlinkInfo) info).getLinkAddress().startsWith("http://127.0.0.1:");
			}
		}
		assertTrue(hasLink);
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
