package jedi.v7.P1.client.frame.bank;

import static jedi.v7.P1.client.frame.bank.BankScreens.PWD;
import static jedi.v7.P1.client.frame.bank.BankScreens.answer;
import static jedi.v7.P1.client.frame.bank.BankScreens.await;
import static jedi.v7.P1.client.frame.bank.BankScreens.awaitBalance;
import static jedi.v7.P1.client.frame.bank.BankScreens.barBalance;
import static jedi.v7.P1.client.frame.bank.BankScreens.call;
import static jedi.v7.P1.client.frame.bank.BankScreens.click;
import static jedi.v7.P1.client.frame.bank.BankScreens.field;
import static jedi.v7.P1.client.frame.bank.BankScreens.mouseClick;
import static jedi.v7.P1.client.frame.bank.BankScreens.onEdt;
import static jedi.v7.P1.client.frame.bank.BankScreens.pressWithdraw;
import static jedi.v7.P1.client.frame.bank.BankScreens.type;
import static jedi.v7.P1.client.frame.bank.BankScreens.useWithdrawType;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ui.UIConfigManager;
import jedi.v7.P1.client.frame.bank.BOC.BOC_PerterSignDialog;
import jedi.v7.P1.client.frame.bank.BOC.BOC_PreterSign;
import jedi.v7.P1.client.frame.bank.aip.AipBank_Container;
import jedi.v7.P1.client.frame.bank.aip.AipBank_DepositAndWithdraw;
import jedi.v7.P1.client.frame.bank.aip.AipBank_DepositPanel;
import jedi.v7.P1.client.frame.bank.aip.AipBank_PreterSign;
import jedi.v7.P1.client.frame.bank.aip.AipBank_RescindE;
import jedi.v7.P1.client.frame.bank.aip.AipBank_WithdrawPanel;
import jedi.v7.P1.client.frame.bank.CIB.CIB_Container;
import jedi.v7.P1.client.frame.bank.CIB.CIB_DeposiPanel;
import jedi.v7.P1.client.frame.bank.CIB.CIB_WithdrawPanel;
import jedi.v7.P1.client.frame.bank.CIB.WithdrawDialog_CIB_Panel;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.BankSelectListPanel;
import jedi.v7.P1.client.frame.bank.banknew.DefaultModifyPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.ABCDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.ABCSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.ABCSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.bankorder.BankOrderTablePanel;
import jedi.v7.P1.client.frame.bank.banknew.ccb.CCBSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.hxbank.HXBANK_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf.ProCityParseUtil;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf.YJFSignUpPanel;
import jedi.v7.P1.client.frame.bank.hxBank.HXB_DepositAndWithdraw;
import jedi.v7.P1.client.frame.bank.hxBank.HXB_DepositPanel;
import jedi.v7.P1.client.frame.bank.hxBank.HXB_RescindE;
import jedi.v7.P1.client.frame.bank.otherBank.OB_Container;
import jedi.v7.P1.client.frame.bank.otherBank.OB_DorWDialog;
import jedi.v7.P1.client.frame.bank.otherBank.OB_PerterDialog;
import jedi.v7.P1.client.frame.bank.otherBank.OB_PreterSign;
import jedi.v7.P1.client.frame.bank.simple.WithdrawDialog_Simple_Panel;
import jedi.v7.P1.client.frame.bank.simple3.WithdrawDialog_Simple3_MainPanel;
import jedi.v7.P1.client.frame.bank.simple3.WithdrawDialog_Simple3_Panel;
import jedi.v7.bankserver.comm.struct.bank.CommMetaData;

/**
 * Each money-in-and-out job once, from the program's Withdraw button, against the stand-in server; the
 * money moved shows in the program's account bar.
 */
class BankFlowsTest {

	@BeforeAll
	static void start() throws Exception {
		BankScreens.start();
	}

	@AfterAll
	static void stop() throws Exception {
		BankScreens.stop();
	}

	/** The bank server, with ABC as the browser-payment bank. */
	@Test
	void bankServerSignUpDepositWithdrawOrdersSignOff() throws Exception {
		useWithdrawType("BANKNEW");
		// what the main window's start thread does for this type
		BankDoc.getInstance().loadUserBankProfile();
		double balance = barBalance();

		// a first sign-up (the stand-in's new sign-up stream) opens every input, also those a bank's form creates locked
		pressWithdraw();
		await(BankSelectListPanel.class);
		click(await(JRadioButton.class, r -> "HXBANK".equals(r.getName())));
		click(BankScreens.<AbstractButton> field(await(BankSelectListPanel.class), "okButton"));
		HXBANK_SignUpPanel hxbank = await(HXBANK_SignUpPanel.class);
		assertTrue(onEdt(() -> hxbank.getLegalNameField().isEditable()));
		onEdt(() -> {
			SwingUtilities.getWindowAncestor(hxbank).dispose();
			return null;
		});

		// sign up: bank list -> ABC's sign-up form
		pressWithdraw();
		await(BankSelectListPanel.class);
		click(await(JRadioButton.class, r -> "ABC".equals(r.getName())));
		BankSelectListPanel list = await(BankSelectListPanel.class);
		click(BankScreens.<AbstractButton> field(list, "okButton"));
		ABCSignUpPanel signUp = await(ABCSignUpPanel.class);
		type(call(signUp, "getPassWordField"), PWD);
		type(call(signUp, "getCertNoField"), "110101199001011234");
		type(call(signUp, "getBankAcctNoField"), "6228480000000001");
		type(call(signUp, "getBankAcctNameField"), "Demo User");
		type(call(signUp, "getBankOpenNameField"), "Main branch");
		click(call(signUp, "getSignUpButton"));

		// deposit: the deposit page opens in the program's browser window, which pays the order
		BankCommDWSignOffPanel dws = await(BankCommDWSignOffPanel.class);
		assertTrue(BankDoc.getInstance().isStateDone());
		// the account type chosen on the form (its default), not the account number
		assertEquals("AT01", BankDoc.getInstance().getUserBankProfile().getBankAcctType());
		choose(dws, BankCommDWSignOffPanel.TYPE_DEPOSIT);
		ABCDWPanel deposit = await(ABCDWPanel.class);
		type(call(deposit, "getAmountField"), "500");
		type(call(deposit, "getPasswordField"), PWD);
		click(BankScreens.<AbstractButton> field(deposit, "submitButton"));
		answer();
		awaitBalance(balance + 500);
		// the page opens twice (after the reply, then once more): the second time it says the order is paid
		await(JEditorPane.class, p -> p.getText().contains("already paid"));

		// withdraw
		choose(await(BankCommDWSignOffPanel.class), BankCommDWSignOffPanel.TYPE_WITHDRAW);
		ABCDWPanel withdraw = await(ABCDWPanel.class, p -> !BankScreens.is(p, "isDeposit"));
		type(call(withdraw, "getAmountField"), "200");
		type(call(withdraw, "getPasswordField"), PWD);
		click(BankScreens.<AbstractButton> field(withdraw, "submitButton"));
		answer();
		awaitBalance(balance + 300);

		// orders: both show in the order list
		choose(await(BankCommDWSignOffPanel.class), BankCommDWSignOffPanel.TYPE_URL);
		JTable orders = await(JTable.class, t -> SwingUtilities.getAncestorOfClass(BankOrderTablePanel.class, t) != null);
		assertEquals(2, (int) onEdt(() -> orders.getRowCount()));

		// sign off; the Withdraw button then offers the bank list again
		pressWithdraw();
		choose(await(BankCommDWSignOffPanel.class), BankCommDWSignOffPanel.TYPE_SIGNOFF);
		ABCSignOffPanel signOff = await(ABCSignOffPanel.class);
		type(call(signOff, "getPasswordField"), PWD);
		click(BankScreens.<AbstractButton> field(signOff, "signOffButton"));
		answer();
		pressWithdraw();
		await(BankSelectListPanel.class);
		assertTrue(BankDoc.getInstance().isStateNone());

		// a bank that takes its own accounts only (CCB): Modify shows it as the signed bank
		click(await(JRadioButton.class, r -> "CCB".equals(r.getName())));
		click(BankScreens.<AbstractButton> field(await(BankSelectListPanel.class), "okButton"));
		CCBSignUpPanel ccb = await(CCBSignUpPanel.class);
		type(call(ccb, "getPassWordField"), PWD);
		type(call(ccb, "getCertNoField"), "110101199001011234");
		type(call(ccb, "getBankAcctNoField"), "6227000000000001");
		type(call(ccb, "getBankAcctNameField"), "Demo User");
		click(call(ccb, "getSignUpButton"));
		answer();
		choose(await(BankCommDWSignOffPanel.class), BankCommDWSignOffPanel.TYPE_MODIFY);
		JComboBox<?> bank = call(await(DefaultModifyPanel.class), "getBankCodeCombox");
		assertEquals("105", onEdt(() -> bank.getSelectedItem()));
	}

	/** A third-party payment service (AIP): sign up, deposit, withdraw, sign off, status. */
	@Test
	void paymentServiceSignUpDepositWithdrawSignOff() throws Exception {
		useWithdrawType("AIP");
		double balance = barBalance();

		pressWithdraw();
		AipBank_PreterSign sign = await(AipBank_PreterSign.class);
		JComboBox<?> banks = field(sign, "ebankTypeCombox");
		onEdt(() -> {
			banks.setSelectedIndex(1);
			return null;
		});
		type(field(sign, "loginPwdTF"), PWD);
		type(field(sign, "personNameTF"), "Demo User");
		type(field(sign, "bankCodeTf"), "6222000000000001");
		type(field(sign, "confirmBankCodeField"), "6222000000000001");
		type(field(sign, "certNoField"), "110101199001011234");
		click(field(sign, "signBtn"));
		answer(); // the sign-up confirmation of clientconfig.xml's AIPSignConfirm
		answer(); // signed

		AipBank_DepositAndWithdraw dw = await(AipBank_DepositAndWithdraw.class);
		type(field(await(AipBank_DepositPanel.class), "moneyTF"), "400");
		type(field(dw, "pwdTF"), PWD);
		click(field(dw, "submitBtn"));
		answer();
		awaitBalance(balance + 400);

		pressWithdraw();
		dw = await(AipBank_DepositAndWithdraw.class);
		click(field(await(AipBank_Container.class), "withdrawRB"));
		type(field(await(AipBank_WithdrawPanel.class), "moneyTF"), "150");
		type(field(dw, "pwdTF"), PWD);
		click(field(dw, "submitBtn"));
		answer();
		awaitBalance(balance + 250);

		pressWithdraw();
		click(field(await(AipBank_DepositAndWithdraw.class), "rescindBtn"));
		AipBank_RescindE rescind = await(AipBank_RescindE.class);
		type(field(rescind, "pwdPF"), PWD);
		click(field(rescind, "signBtn"));
		answer();
		// status: the sign-off ended the sign-up, so the Withdraw button offers the sign-up form again
		pressWithdraw();
		AipBank_PreterSign again = await(AipBank_PreterSign.class);
		onEdt(() -> {
			SwingUtilities.getWindowAncestor(again).dispose();
			return null;
		});
	}

	/** A withdraw application (SIMPLE): sent, debited, and its bank account offered again next time. */
	@Test
	void withdrawApplication() throws Exception {
		useWithdrawType("SIMPLE");
		double balance = barBalance();

		pressWithdraw();
		WithdrawDialog_Simple_Panel form = await(WithdrawDialog_Simple_Panel.class);
		click(field(form, "withdrawBtn"));
		JComboBox<?> bankAccounts = field(form, "bankAccBox");
		onEdt(() -> {
			bankAccounts.setSelectedItem("6222000011112222");
			return null;
		});
		type(field(form, "moneyField"), "100");
		type(field(form, "bankField"), "ICBC");
		type(field(form, "acNameField"), "Demo User");
		type(field(form, "bankAddrField"), "Main branch");
		WithdrawDialog_Simple_Panel sent = form;
		click(await(JButton.class, b -> Lang.CommLabel_Commit.equals(b.getText())
				&& SwingUtilities.isDescendingFrom(b, sent)));
		assertEquals(Lang.TradeResult_SendWithdrawAppSucceed, answer());
		awaitBalance(balance - 100);

		pressWithdraw();
		form = await(WithdrawDialog_Simple_Panel.class);
		JComboBox<?> offered = field(form, "bankAccBox");
		assertEquals("6222000011112222", onEdt(() -> offered.getItemAt(0)));
		click(await(JButton.class, b -> Lang.CommLabel_Cancel.equals(b.getText())));
	}

	/** A withdraw application of zero is refused on the form, as a deposit of zero is. */
	@Test
	void withdrawApplicationOfZeroRefused() throws Exception {
		useWithdrawType("SIMPLE");
		pressWithdraw();
		WithdrawDialog_Simple_Panel form = await(WithdrawDialog_Simple_Panel.class);
		click(field(form, "withdrawBtn"));
		type(field(form, "moneyField"), "0");
		type(field(form, "bankField"), "ICBC");
		type(field(form, "acNameField"), "Demo User");
		type(field(form, "bankAddrField"), "Main branch");
		click(await(JButton.class, b -> Lang.CommLabel_Commit.equals(b.getText())
				&& SwingUtilities.isDescendingFrom(b, form)));
		assertEquals(Lang.LANG10000, answer());
		click(await(JButton.class, b -> Lang.CommLabel_Cancel.equals(b.getText())
				&& SwingUtilities.isDescendingFrom(b, form)));
	}

	/** SIMPLE3 withdraw application, the remit code switched on in the shared user settings: the form shows its field. */
	@Test
	void withdrawApplicationShowsRemitCode() throws Exception {
		File settings = new File("config/usersetting/userSetting.xml");
		settings.getParentFile().mkdirs();
		Files.write(settings.toPath(), ("<root id=\"ROOT\"><Operation id=\"DepositWithdraw\">"
				+ "<Param name=\"showTradeCode\" value=\"true\"/></Operation></root>").getBytes("UTF-8"));
		UIConfigManager.getInstance().initPresetConfig();
		try {
			useWithdrawType("SIMPLE3");
			pressWithdraw();
			WithdrawDialog_Simple3_MainPanel chooser = await(WithdrawDialog_Simple3_MainPanel.class);
			click(await(JButton.class, b -> Lang.TableHeader_Withdraw.equals(b.getText())
					&& SwingUtilities.isDescendingFrom(b, chooser)));
			WithdrawDialog_Simple3_Panel form = await(WithdrawDialog_Simple3_Panel.class);
			JTextField remitCode = field(form, "remitIDField");
			await(JTextField.class, f -> f == remitCode);
			click(await(JButton.class, b -> Lang.CommLabel_Cancel.equals(b.getText())
					&& SwingUtilities.isDescendingFrom(b, form)));
		} finally {
			Files.delete(settings.toPath());
			UIConfigManager.getInstance().initPresetConfig();
		}
	}

	/** YJF sign-up: the province/city data in the format the server documents, "]" closing only the last block. */
	@Test
	void yjfProvinceCityDataParsed() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("pro", "11|Beijing+12|Tianjin");
		data.put("city", "11[1|Beijing*2|Dongcheng+12[20|Tianjin*21|Heping]");
		Map<String, Map<String, String>> cities = ProCityParseUtil.parse(data);
		assertEquals("Dongcheng", cities.get("11").get("2"));
		assertEquals("Heping", cities.get("12").get("21"));
	}

	/** YJF sign-up: a province the server lists without a city block leaves the city list empty, and signing asks for the city. */
	@Test
	void yjfSignUpProvinceWithoutCities() throws Exception {
		// what the main window's start thread and the Withdraw button do before the bank list
		BankDoc.getInstance().loadUserBankProfile();
		assertTrue(BankDoc.getInstance().initBankInfo(true));
		Map<String, String> info = ((CommMetaData) BankDoc.getInstance().getBankMetadata("YJF")).getOtherInfoMap();
		String pro = info.get("pro");
		// the server's province list naming one that its city data has no block for
		info.put("pro", pro + "+44|Guangdong");
		try {
			SwingUtilities.invokeLater(() -> BankOperator.forWardToSignUpBank("YJF"));
			YJFSignUpPanel form = await(YJFSignUpPanel.class);
			JComboBox<?> province = field(form, "provCombox");
			JComboBox<?> city = field(form, "cityCombox");
			onEdt(() -> {
				province.setSelectedItem("44");
				return null;
			});
			assertEquals(0, (int) onEdt(() -> city.getItemCount()));
			type(call(form, "getPassWordField"), PWD);
			type(call(form, "getCertNoField"), "110101199001011234");
			type(call(form, "getBankAcctNoField"), "6222000000000001");
			type(call(form, "getBankAcctNameField"), "Demo User");
			type(field(form, "phoneField"), "13800000000");
			click(call(form, "getSignUpButton"));
			assertEquals(BankLang.LANG1133, answer());
			onEdt(() -> {
				SwingUtilities.getWindowAncestor(form).dispose();
				return null;
			});
		} finally {
			info.put("pro", pro);
		}
	}

	/**
	 * The older bank flows (CIB, signed with the bank beforehand; then Hua Xia): deposit and withdraw; the
	 * other-bank sign-up.
	 */
	@Test
	void olderBankDepositAndWithdraw() throws Exception {
		useWithdrawType("CIB");
		double balance = barBalance();

		pressWithdraw();
		WithdrawDialog_CIB_Panel form = await(WithdrawDialog_CIB_Panel.class);
		type(field(await(CIB_DeposiPanel.class), "despMoneyTextField"), "300");
		type(field(await(CIB_DeposiPanel.class), "pwdField"), PWD);
		type(field(form, "pwdTextField"), PWD);
		click(field(form, "subButton"));
		assertEquals(Lang.TradeResult_SendWithdrawAppSucceed, answer());
		awaitBalance(balance + 300);

		pressWithdraw();
		form = await(WithdrawDialog_CIB_Panel.class);
		Map<String, AbstractButton> kinds = field(field(await(CIB_Container.class), "radioPanel"), "map");
		click(kinds.get("ID_withdraw"));
		type(field(await(CIB_WithdrawPanel.class), "withdrawMoneyTextField"), "120");
		type(field(form, "pwdTextField"), PWD);
		click(field(form, "subButton"));
		assertEquals(Lang.TradeResult_SendWithdrawAppSucceed, answer());
		awaitBalance(balance + 180);

		// the Hua Xia screens take the same sign-up with the older service as theirs
		useWithdrawType("HXB");
		pressWithdraw();
		HXB_DepositAndWithdraw hxb = await(HXB_DepositAndWithdraw.class);
		type(field(await(HXB_DepositPanel.class), "moneyTF"), "70");
		type(field(hxb, "pwdTF"), PWD);
		click(field(hxb, "submitBtn"));
		assertEquals(Lang.Commlabel_Bank_Deposit_Success, answer());
		awaitBalance(balance + 250);

		// signed off there, the other-bank sign-up refuses a form left blank
		pressWithdraw();
		click(field(await(HXB_DepositAndWithdraw.class), "rescindBtn"));
		HXB_RescindE rescind = await(HXB_RescindE.class);
		type(field(rescind, "pwdPF"), PWD);
		click(field(rescind, "signBtn"));
		assertEquals(Lang.Commlabe_Bank_Res_Success, answer());
		pressWithdraw();
		mouseClick(await(JButton.class, b -> Lang.Commlabel_Other_Bank.equals(b.getText())));
		OB_PreterSign other = await(OB_PreterSign.class);
		type(field(other, "loginPwdTF"), PWD);
		click(field(other, "signBtn"));
		assertEquals(Lang.Commlabe_Bank_Sign_Fail, answer());
	}

	/**
	 * The other-bank sign-up: a double click on sign sends one sign-up (of a blank form, refused once); a
	 * sign-up that cannot be sent (no user login held for the account) is reported as failed.
	 */
	@Test
	void otherBankSignUpSentOnceAndFailureShown() throws Exception {
		SwingUtilities.invokeLater(() -> OB_PerterDialog.getInstance().showDialog());
		OB_PreterSign form = await(OB_PreterSign.class);
		type(field(form, "loginPwdTF"), PWD);
		click(field(form, "signBtn"));
		click(field(form, "signBtn"));
		assertEquals(Lang.Commlabe_Bank_Sign_Fail, answer());
		assertNoSecondMessage(field(form, "signBtn"));

		jedi.v7.trade.service.doc.user.UserDoc users = jedi.v7.trade.service.doc.user.UserDoc.getUserDoc();
		String aeid = jedi.v7.P1.client.util.CommDataUtil.getDefaultAccountStore().getAeid();
		jedi.v7.comm.datastruct.DB.UserLogin login = users.getUserLogin(aeid);
		users.removeUserLogin(aeid);
		OB_PreterSign noLogin;
		try {
			SwingUtilities.invokeLater(() -> OB_PerterDialog.getInstance().showDialog());
			noLogin = await(OB_PreterSign.class, f -> f != form);
		} finally {
			users.addUserLogin(login);
		}
		type(field(noLogin, "loginPwdTF"), PWD);
		click(field(noLogin, "signBtn"));
		assertEquals(Lang.Commlabe_Bank_Sign_Fail, answer());
		SwingUtilities.invokeAndWait(() -> OB_PerterDialog.getInstance().dispose());
	}

	/** The other-bank deposit form: a double click on submit sends one deposit. */
	@Test
	void otherBankDepositSentOnce() throws Exception {
		SwingUtilities.invokeLater(() -> OB_DorWDialog.getInstance().showDialog());
		OB_Container form = await(OB_Container.class);
		type(field(form, "moneyTF_D"), "60");
		type(field(form, "loginPwdTF_d"), PWD);
		click(field(form, "submitBtn"));
		click(field(form, "submitBtn"));
		answer();
		assertNoSecondMessage(field(form, "submitBtn"));
		SwingUtilities.invokeAndWait(() -> OB_DorWDialog.getInstance().dispose());
	}

	/** After the one message of a request: the button comes back, and no message of a second request follows. */
	private static void assertNoSecondMessage(AbstractButton b) throws Exception {
		long end = System.currentTimeMillis() + BankScreens.TIMEOUT;
		while (!onEdt(() -> b.isEnabled()) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		Thread.sleep(1000);
		assertEquals(java.util.Collections.emptyList(), BankScreens.messages());
	}

	/** CIB: the deposit form shows the field for the e-bank password, which the deposit sends to the bank. */
	@Test
	void cibDepositTakesEbankPassword() throws Exception {
		useWithdrawType("CIB");
		pressWithdraw();
		CIB_DeposiPanel deposit = await(CIB_DeposiPanel.class);
		JPasswordField ebankPwd = await(JPasswordField.class, p -> SwingUtilities.isDescendingFrom(p, deposit));
		type(ebankPwd, PWD);
		assertEquals(PWD, call(deposit, "getPWD"));
		onEdt(() -> {
			SwingUtilities.getWindowAncestor(deposit).dispose();
			return null;
		});
	}

	/** The BOC sign-up form (shown to a user not signed with the bank) clears the typed password and number on Reset. */
	@Test
	void bocSignUpFormReset() throws Exception {
		SwingUtilities.invokeLater(() -> BOC_PerterSignDialog.getInstance().showDialog());
		BOC_PreterSign form = await(BOC_PreterSign.class);
		JTextComponent pwd = field(form, "loginPwdTF");
		JTextComponent certNo = field(form, "certIdField");
		type(pwd, PWD);
		type(certNo, "110101199001011234");
		click(field(form, "resetBtn"));
		try {
			assertEquals("", onEdt(() -> pwd.getText() + certNo.getText()));
		} finally {
			SwingUtilities.invokeAndWait(() -> BOC_PerterSignDialog.getInstance().dispose());
		}
	}

	/** Ticks one row of the combined deposit / withdraw / sign-off / orders window and presses its OK button. */
	private static void choose(BankCommDWSignOffPanel dws, int type) throws Exception {
		Map<Integer, JRadioButton> rows = field(dws, "checkBoxMap");
		click(rows.get(type));
		Thread.sleep(200);
		mouseClick(BankScreens.<AbstractButton> field(dws, "okButton"));
	}
}
