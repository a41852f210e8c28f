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

	@Test
	void blackStyleCellTextsRead() {
		ClientColorCaptain.updateColor("Black");
		// the trades table's button cells draw black, rise and fall texts, the status bar's buttons their own
		Color[] buttonTexts = {Color.BLACK, ClientColor.Color_Change_Rise, ClientColor.Color_Change_Fall,
				ClientColor.Color_Toolbar_Button_fg_Enabled};
		for (Color text : buttonTexts) {
			assertReads(text, ClientColor.Color_Toolbar_ToggleButton_Startbg);
			assertReads(text, ClientColor.Color_Toolbar_ToggleButton_Midbg);
			assertReads(text, ClientColor.Color_Toolbar_ToggleButton_Endbg);
		}
		// the summary row keeps the panel's own text colour
		assertReads(new javax.swing.JPanel().getForeground(), ClientColor.Color_PositonStatBg);
		// an unchanged, risen or fallen bid or ask in the price table and the watch list
		Color[] priceTexts = {Color.BLACK, ClientColor.PriceTable_CellColor_fg_Rise, ClientColor.PriceTable_CellColor_fg_Fall};
		Color[] priceCells = {ClientColor.PriceTable_CellColor_bg_Buy, ClientColor.PriceTable_CellColor_bg_Sell,
				ClientColor.PriceTable_CellColor_Startbg_Buy, ClientColor.PriceTable_CellColor_Midbg_Buy,
				ClientColor.PriceTable_CellColor_Endbg_Buy, ClientColor.PriceTable_CellColor_Startbg_Sell,
				ClientColor.PriceTable_CellColor_Midbg_Sell, ClientColor.PriceTable_CellColor_Endbg_Sell};
		for (Color text : priceTexts)
			for (Color cell : priceCells)
				assertReads(text, cell);
		// the trade dialog's stop/limit preview of the buy and sell prices, on the dialog's background
		assertReads(ClientColor.Color_IFForecastFg_Buy, ClientColor.Color_TableScroll_bg);
		assertReads(ClientColor.Color_IFForecastFg_Sell, ClientColor.Color_TableScroll_bg);
	}

	/** A login action with an empty child element: its attribute reads empty and the rest of the file is still read. */
	@Test
	void loginActionWithEmptyChildElement() throws Exception {
		com.ximpleware.VTDGen gen = new com.ximpleware.VTDGen();
		gen.setDoc(("<ClientConfig><Login>"
				+ "<Action id=\"Register\" name=\"EmptyPrefix\" class=\"jedi.v7.P1.client.frame.login.RegisterAction\">"
				+ "<aeidprefix/><group>DEMO</group></Action>"
				+ "<Hyperlink id=\"HomePage\" name=\"EmptyPrefixHome\" link=\"http://127.0.0.1/\"/>"
				+ "</Login><Language default=\"en\"/></ClientConfig>").getBytes("UTF-8"));
		gen.parse(false);
		com.ximpleware.VTDNav vn = gen.getNav();
		Configuration.parseLoginCfg(vn);
		java.util.Map<String, LoginCfgButtonInfo> infos = new java.util.HashMap<String, LoginCfgButtonInfo>();
		for (LoginCfgButtonInfo info : Configuration.getLoginCfgButtonInfos())
			infos.put(info.getName(), info);
		assertEquals("", infos.get("EmptyPrefix").getAttribute("aeidprefix"));
		assertEquals("DEMO", infos.get("EmptyPrefix").getAttribute("group"));
		assertTrue(infos.containsKey("EmptyPrefixHome"));
		// the next section is found beside Login
		assertTrue(vn.toElement(com.ximpleware.VTDNav.FIRST_CHILD, "Language"));
	}

	/** The SIMPLE3 withdraw flow configured without a withdrawType: the Withdraw dialog reads an empty type. */
	@Test
	void simple3WithdrawWithoutWithdrawType() throws Exception {
		java.io.File file = java.io.File.createTempFile("withdraw", ".xml");
		file.deleteOnExit();
		java.nio.file.Files.write(file.toPath(),
				"<ClientConfig><Withdraw defaultType=\"SIMPLE3\"/></ClientConfig>".getBytes("UTF-8"));
		Configuration.parseWithdrawCfg(file.getPath());
		assertEquals("", Configuration.getDefaultWithdrawType());
	}

	/** Contrast ratio of at least 3 between the two relative luminances. */
	private static void assertReads(Color text, Color background) {
		double a = luminance(text) + 0.05, b = luminance(background) + 0.05;
		assertTrue(Math.max(a, b) / Math.min(a, b) >= 3, text + " on " + background);
	}

	private static double luminance(Color c) {
		float[] rgb = c.getRGBColorComponents(null);
		double[] weight = {0.2126, 0.7152, 0.0722};
		double l = 0;
		for (int i = 0; i < 3; i++)
			l += weight[i] * (rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4));
		return l;
	}
}
