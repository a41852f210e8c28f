/*
 * Drives the running trading client through one logged-in session on its event thread, using
 * TradingScreens helpers to find components, click them and wait for results. The tests run in
 * @Order sequence and share state: order 1 sets the new password "demo456", order 2 logs in
 * elsewhere with it, and order 7 ends the session with the idle logout, whose System.exit the
 * ExitTrap records instead of ending the JVM. Private components such as spinners and form fields
 * are reached by reflection through StartJobsTest.field. The server behind TradingScreens.server
 * pushes the system state and answers second logins.
 */
package jedi.v7.P1.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import jedi.v7.CSTS.proxy.client.CSTSProxy;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.KickoutDialog;
import jedi.v7.P1.client.dialog.SystemMessageDialog;
import jedi.v7.P1.client.frame.accactivity.AccActivityTable;
import jedi.v7.P1.client.frame.accactivity.AccActivityTablePanel;
import jedi.v7.P1.client.frame.bank.allinpay.AllinPayBankMainDialog;
import jedi.v7.P1.client.frame.bank.allinpay.AllinPayBank_ManagerDialog;
import jedi.v7.P1.client.frame.bank.allinpay.AllinPayBank_PreterSign;
import jedi.v7.P1.client.frame.component.OpenOrderCommandPanel;
import jedi.v7.P1.client.frame.message.MsgToAccountBoard;
import jedi.v7.P1.client.frame.openorder.OpenOrderTablePanel;
import jedi.v7.P1.client.frame.openorder.TOrderTable;
import jedi.v7.P1.client.frame.statusbar.MessageStatusBarItem;
import jedi.v7.P1.client.frame.toolbar.ChangePasswordPanel;
import jedi.v7.P1.client.frame.trade1.TradeTable;
import jedi.v7.P1.client.frame.trade1.TradeTablePanel;
import jedi.v7.P1.client.menubar.SystemMenuBar;
import jedi.v7.P1.client.news.NewsTable;
import jedi.v7.P1.client.news.source.NewsSourceCtrlUI;
import jedi.v7.P1.client.news.source.NewsSourceManager;
import jedi.v7.P1.client.util.ActionManager;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.doc.operator.DocOperator;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.thirdpart.plug.UtilityAPISupplier;
import jedi.v7.client.station.api.thirdpart.plug.UtilityCommInterface;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL1001;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * The jobs of a logged-in session of the demo user: password change, personal settings,
 * news, the plug-in menu, system notices, kick-out and relogin from the status bar, idle logout;
 * and Account Activity, the entry order's price and an Allinpay sign-up.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SessionJobsTest {
	/**
	 * Installed for the whole class; status stays null until some code calls System.exit, which
	 * idleTimeLogsOut waits for.
	 */
	static StartJobsTest.ExitTrap exitTrap;

	@BeforeAll
	static void start() throws Exception {
		// saved settings go to a folder of the test's own
		System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("session-prefs").toString());
		TradingScreens.start();
		exitTrap = new StartJobsTest.ExitTrap();
		// From here on any System.exit stores its status in exitTrap and throws SecurityException
		// instead of ending the JVM.
		System.setSecurityManager(exitTrap);
	}

	@AfterAll
	static void stop() throws Exception {
		// Removed before TradingScreens.stop, so exits during shutdown are no longer trapped.
		System.setSecurityManager(null);
		TradingScreens.stop();
	}

	/**
	 * Waits for the top-level menu whose text equals menu, then scans its items on the event
	 * thread and returns the first one the predicate accepts, failing with AssertionError when
	 * none does.
	 */
	private static JMenuItem menuItem(String menu, java.util.function.Predicate<JMenuItem> p) throws Exception {
		JMenu m = TradingScreens.await(JMenu.class, x -> menu.equals(x.getText()));
		return TradingScreens.onEdt(() -> {
			for (int i = 0; i < m.getItemCount(); i++) {
				// JMenu.getItem gives null for separators and for children that are not menu
				// items, so those are skipped before the predicate sees them.
				if (m.getItem(i) != null && p.test(m.getItem(i))) {
					return m.getItem(i);
				}
			}
			throw new AssertionError("no such item in " + menu);
		});
	}

	/** The unread message shown at login is read there, so that the next login does not show it again. */
	@Test
	@Order(0)
	void messageShownAtLoginIsReadThere() throws Exception {
		MsgToAccountBoard board = TradingScreens.await(MsgToAccountBoard.class, x -> true);
		// The board's first message having a context is the sign that the login display has
		// finished; only then are the server's read flags checked, with each title as the failure
		// text so an unread message is named.
		TradingScreens.waitFor("its text", () -> TradingScreens.onEdtQuiet(() -> board.getMessage(0).queryContext() != null));
		for (MessageToAccount m : TradeAPI.getInstance().queryMessages()) {
			assertEquals(1, m.getIsRead(), m.getTitle());
		}
	}

	/** A second login loads the documents the client holds: the server sends none of them again. */
	@Test
	@Order(0)
	void secondLoginLoadsTheDocumentsTheClientHolds() throws Exception {
		File tree = new File(System.getProperty("user.dir"), "runtime/ITNAL.dat");
		File configs = new File(System.getProperty("user.dir"), "runtime/OCC.dat");
		// lastModified gives 0 for a missing file, so a file absent both before and after the
		// reload also passes the equality checks below.
		long[] written = { tree.lastModified(), configs.lastModified() };
		Locale locale = ClientLanguageCaptain.getCurrentLocale();
		// Both loads use the locale the client runs in, and the config keys are listed for that
		// same locale.
		assertTrue(DocOperator.getInstance().loadInstTreeNodeAndLang(locale));
		assertTrue(DocOperator.getInstance().loadOtherClientConfig(DBClientConfig.getAllCfgKeys(locale), locale));
		assertEquals(written[0], tree.lastModified());
		assertEquals(written[1], configs.lastModified());
		// The loaded data must also be usable: at least one tree node, a time zone and the
		// InitDelivery key.
		assertTrue(APIDocCaptain.getInstTreeNodeVec().length > 0);
		assertNotNull(APIDocCaptain.getTimeZone());
		assertTrue(DBClientConfig.containsKey(DBClientConfig.propertyKey_InitDelivery));
	}

	@Test
	@Order(1)
	void changeLoginPassword() throws Exception {
		TradingScreens.click(menuItem(Lang.Menu_File, i -> Lang.Menu_File_PSW.equals(i.getText())));
		ChangePasswordPanel panel = TradingScreens.await(ChangePasswordPanel.class, x -> true);
		// Three fields inside the panel; the first gets the current password and the other two the
		// same new one, so the order findAll gives them in matters.
		List<JPasswordField> fields = TradingScreens.findAll(JPasswordField.class, f -> SwingUtilities.isDescendingFrom(f, panel));
		assertEquals(3, fields.size());
		TradingScreens.run(() -> {
			fields.get(0).setText(TradingScreens.PWD);
			// The same literal is the password order 2 logs in with elsewhere; change both
			// together.
			fields.get(1).setText("demo456");
			fields.get(2).setText("demo456");
		});
		// Limited to the panel, so a like-labelled button elsewhere on screen is not clicked.
		AbstractButton commit = TradingScreens.await(AbstractButton.class,
				b -> Lang.CommLabel_ChangePassword.equals(b.getText()) && SwingUtilities.isDescendingFrom(b, panel));
		TradingScreens.click(commit);
		JOptionPane done = TradingScreens.await(JOptionPane.class, p -> Lang.TradeResult_ChangePasswordSucceed.equals(p.getMessage()));
		// the notice is shown on the event thread: the event thread is inside it while it shows
		assertTrue(TradingScreens.onEdt(() -> java.util.Arrays.stream(Thread.currentThread().getStackTrace())
				.anyMatch(f -> f.getMethodName().equals("showMessageDialog"))), "notice shown on the event thread");
		// Only the notice's window is closed here; the password window stays open until after the
		// server check.
		TradingScreens.run(() -> SwingUtilities.getWindowAncestor(done).dispose());
		// the server refuses the old password now (the new one: next test)
		assertFalse(loginElsewhere(TradingScreens.PWD));
		TradingScreens.run(() -> SwingUtilities.getWindowAncestor(panel).dispose());
	}

	@Test
	@Order(2)
	void kickedOutByAnotherLoginThenReloginFromTheStatusBar() throws Exception {
		// the changed password logs in elsewhere and kicks this session out
		assertTrue(loginElsewhere("demo456"));
		// The kick-out notice is dismissed first so it does not sit in front of the status bar.
		KickoutDialog notice = TradingScreens.await(KickoutDialog.class, x -> true);
		TradingScreens.run(notice::dispose);
		TradingScreens.waitFor("net lost", () -> !ClientAPI.getInstance().isNetOK());
		MessageStatusBarItem item = TradingScreens.await(MessageStatusBarItem.class, x -> true);
		// The private netStatusLabel field is read as an AbstractButton; clicking it pops up the
		// menu that holds Relogin.
		AbstractButton net = StartJobsTest.field(item, "netStatusLabel");
		TradingScreens.click(net);
		// Found by text anywhere on screen, since the pop-up is not a child of the status bar
		// item.
		JMenuItem relogin = TradingScreens.await(JMenuItem.class, i -> Lang.CommLabel_Action_Relogin.equals(i.getText()));
		TradingScreens.click(relogin);
		// Success is judged only by isNetOK turning true again.
		TradingScreens.waitFor("relogged in", () -> ClientAPI.getInstance().isNetOK());
	}

	@Test
	@Order(3)
	void systemCloseAndOpenNotices() throws Exception {
		TradingScreens.server.setSystemOpen(false);
		// The dialog's private message field is compared; fieldQuiet throws only unchecked
		// exceptions, so it fits in the predicate.
		SystemMessageDialog closed = TradingScreens.await(SystemMessageDialog.class,
				d -> Lang.Info_SystemClose.equals(StartJobsTest.fieldQuiet(d, "message")));
		TradingScreens.run(closed::dispose);
		// Reopened only after the close notice is gone, so the two dialogs are told apart by their
		// messages.
		TradingScreens.server.setSystemOpen(true);
		SystemMessageDialog opened = TradingScreens.await(SystemMessageDialog.class,
				d -> Lang.Info_SystemOpen.equals(StartJobsTest.fieldQuiet(d, "message")));
		TradingScreens.run(opened::dispose);
	}

	@Test
	@Order(4)
	void personalSettingsSetTheIdleTime() throws Exception {
		// Picked by the action object registered as UserSetting rather than by label.
		TradingScreens.click(menuItem(Lang.Menu_SysSeeting, i -> i.getAction() == ActionManager.getAction("UserSetting")));
		// Matched by label and by the GradientButton class name, so other OK buttons on screen are
		// not taken.
		AbstractButton ok = TradingScreens.await(AbstractButton.class,
				b -> Lang.CommLabel_OK.equals(b.getText()) && b.getClass().getSimpleName().equals("GradientButton"));
		// Copy bank URL (second tab) is kept over a restart, which reads config/clientconfig.xml again
		javax.swing.JTabbedPane tabs = TradingScreens.await(javax.swing.JTabbedPane.class, t -> t.getTabCount() == 2 && Lang.LANG10110.equals(t.getTitleAt(1)));
		// Tab index 1 is the second tab, the one titled LANG10110 in the search above.
		TradingScreens.run(() -> tabs.setSelectedIndex(1));
		TradingScreens.click(TradingScreens.await(JRadioButton.class, b -> Lang.CommLabel_Use.equals(b.getText())));
		TradingScreens.click(ok);
		// init reads the configuration again, so isVisibleURL shows what OK saved rather than what
		// the dialog holds in memory.
		jedi.v7.P1.client.config.ebank.EbankCaptainConfig.getInstance().init();
		assertTrue(jedi.v7.P1.client.config.ebank.EbankCaptainConfig.getInstance().isVisibleURL());
		jedi.v7.P1.client.config.ebank.EbankCaptainConfig.getInstance().setCopyURL(false);
		TradingScreens.run(() -> tabs.setSelectedIndex(0));
		JRadioButton oneHour = TradingScreens.await(JRadioButton.class, b -> Lang.CommLabel_LevelUnused1H.equals(b.getText()));
		TradingScreens.click(oneHour);
		TradingScreens.click(ok);
		// One hour in milliseconds: 1 × 60 × 60 × 1000 = 3600000, read from ClientAPI's private
		// maxInactiveTime.
		assertEquals(1, JEDIContext.levelUnusedTime);
		assertEquals(3600000L, (long) (Long) StartJobsTest.field(ClientAPI.getInstance(), "maxInactiveTime"));
		TradingScreens.closeModalDialogs();
	}

	@Test
	@Order(5)
	void newsFrameShowsTheFeedsItems() throws Exception {
		TradingScreens.run(() -> MainFrame.getInstance().showFrame("NewsFrame"));
		NewsTable table = TradingScreens.await(NewsTable.class, x -> true);
		TradingScreens.waitFor("news items", () -> TradingScreens.onEdtQuiet(() -> table.getRowCount() > 0));
		// Every cell of every row is joined with spaces into one string, so a single contains
		// check finds the instrument in any column, and the whole text becomes the failure
		// message.
		String all = TradingScreens.onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (int r = 0; r < table.getRowCount(); r++) {
				for (int c = 0; c < table.getColumnCount(); c++) {
					sb.append(table.getValueAt(r, c)).append(' ');
				}
			}
			return sb.toString();
		});
		assertTrue(all.contains("EUR/USD"), all);
		// the refresh interval set and applied in the sources dialog is the one the refresh uses, and shown again
		for (int gap = 1; gap <= 2; gap++) {
			AbstractButton manage = TradingScreens.await(AbstractButton.class, b -> Lang.Manage.equals(b.getText()));
			// Clicked later on the event thread and not waited on, so a dialog that blocks its
			// caller cannot hold the test thread.
			SwingUtilities.invokeLater(manage::doClick);
			NewsSourceCtrlUI ui = TradingScreens.await(NewsSourceCtrlUI.class, x -> true);
			JSpinner spinner = StartJobsTest.field(ui, "reloadTimeGapField");
			TradingScreens.waitFor("the interval shown", () -> TradingScreens.onEdtQuiet(spinner::getValue).equals(NewsSourceManager.instance.getRefreshNewsTimeGap()));
			// Copied into an effectively final local for the lambda below.
			int minutes = gap;
			TradingScreens.run(() -> spinner.setValue(minutes));
			TradingScreens.click(TradingScreens.await(JButton.class, b -> Lang.CommLabel_submit.equals(b.getText()) && SwingUtilities.isDescendingFrom(b, ui)));
			assertEquals(gap, NewsSourceManager.instance.getRefreshNewsTimeGap());
		}
	}

	/** Account Activity lists the accounts' orders, a pending order placed now as well, under their headings. */
	@Test
	@Order(6)
	void accountActivityListsAPendingOrder() throws Exception {
		TradingScreens.run(() -> MainFrame.getInstance().showFrame("AccActivityFrame"));
		AccActivityTable table = TradingScreens.await(AccActivityTable.class, x -> true);
		// Placed 0.02 under the ask, for example 1.0800 for an ask of 1.1000.
		double price = InstrumentDoc.getInstrumentDoc().getQuoteData("EUR/USD").getAsk() - 0.02;
		// Only the returned order's ID is used afterwards, to find its row.
		TOrders4CFD order = TradeAPI.getInstance().doOpenNormalOrderCFDTrade(TradingScreens.ACC, "EUR/USD", true, 1, price, 0, true,
				new long[0], null, 0, 0, false).getOrder();
		// the order's row and the text under the instrument heading, read in one go
		AtomicReference<String> shown = new AtomicReference<String>();
		TradingScreens.waitFor("the order listed", () -> TradingScreens.onEdtQuiet(() -> {
			for (int r = 0; r < table.getRowCount(); r++) {
				// Column 0 of an order's row holds the TOrders4CFD itself; rows holding anything
				// else are passed over.
				if (table.getValueAt(r, 0) instanceof TOrders4CFD && ((TOrders4CFD) table.getValueAt(r, 0)).getOrderID() == order.getOrderID()) {
					// Looked up by header text, so the check follows the column wherever the table
					// puts it; getColumnIndex throws IllegalArgumentException when no column has
					// that header.
					int c = table.getColumnModel().getColumnIndex(Lang.TableHeader_Instrument);
					// prepareRenderer yields the label a user sees, not the model value.
					shown.set(((JLabel) table.prepareRenderer(table.getCellRenderer(r, c), r, c)).getText());
					return true;
				}
			}
			return false;
		}));
		assertEquals(GlobeParamSet.getInstrumentTag("EUR/USD"), shown.get(), "the column headed by the instrument label holds the instrument");
	}

	/** An emptied Open Price on the entry order tab comes back to the price the tab showed. */
	@Test
	@Order(6)
	void emptiedOpenPriceComesBackToTheShownPrice() throws Exception {
		// Fires the CMDTrade action directly on the event thread with a made-up event, as the menu
		// would.
		TradingScreens.run(() -> ActionManager.getAction("CMDTrade").actionPerformed(new ActionEvent(this, 0, "CMDTrade")));
		OpenOrderCommandPanel panel = TradingScreens.await(OpenOrderCommandPanel.class, p -> true);
		JSpinner spinner = StartJobsTest.field(panel, "priceSpinner");
		JTextComponent text = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		// The text shown before emptying is what must come back.
		String shown = TradingScreens.onEdt(text::getText);
		TradingScreens.run(() -> text.setText(""));
		TradingScreens.waitFor("the shown price back", () -> TradingScreens.onEdtQuiet(() -> shown.equals(text.getText())));
		// Hidden rather than disposed.
		TradingScreens.run(() -> SwingUtilities.getWindowAncestor(panel).setVisible(false));
	}

	/** A successful Allinpay sign-up goes on to Allinpay's deposit and withdraw, not to the "being processed" notice. */
	@Test
	@Order(6)
	void allinpaySignUpGoesOnToItsDepositAndWithdraw() throws Exception {
		// Opened later on the event thread, so a modal window cannot block the test thread.
		SwingUtilities.invokeLater(AllinPayBank_ManagerDialog::showOperater);
		AllinPayBank_PreterSign form = TradingScreens.await(AllinPayBank_PreterSign.class, x -> true);
		TradingScreens.run(() -> {
			try {
				((JTextComponent) StartJobsTest.field(form, "loginPwdTF")).setText(TradingScreens.PWD);
				((JComboBox<?>) StartJobsTest.field(form, "ebankTypeCombox")).setSelectedIndex(1);
				((JTextComponent) StartJobsTest.field(form, "personNameTF")).setText("Demo User");
				((JTextComponent) StartJobsTest.field(form, "bankCodeTf")).setText("6222000011112222");
				((JTextComponent) StartJobsTest.field(form, "confirmBankCodeField")).setText("6222000011112222");
				((JTextComponent) StartJobsTest.field(form, "certNoField")).setText("110101199001011234");
			} catch (Exception e) {
				// field throws checked exceptions, which the Runnable cannot pass on.
				throw new RuntimeException(e);
			}
		});
		AbstractButton sign = StartJobsTest.field(form, "signBtn");
		SwingUtilities.invokeLater(sign::doClick);
		JOptionPane confirm = TradingScreens.await(JOptionPane.class, p -> Lang.LANG10022.equals(p.getMessage()));
		// Setting the value answers the confirmation as OK, the same as pressing its button.
		TradingScreens.run(() -> confirm.setValue(JOptionPane.OK_OPTION));
		JOptionPane done = TradingScreens.await(JOptionPane.class, p -> Lang.Commlabe_Bank_Sign_Success.equals(p.getMessage()));
		TradingScreens.run(() -> SwingUtilities.getWindowAncestor(done).dispose());
		// The Allinpay main dialog appearing after the success notice is the result checked.
		AllinPayBankMainDialog next = TradingScreens.await(AllinPayBankMainDialog.class, x -> true);
		TradingScreens.run(next::dispose);
	}

	/** A plug-in as plug/plugsetting.xml lists them: it reads a quote through the utility API. */
	public static class QuotePlug extends AbstractAction {
		/**
		 * Volatile because the plug-in writes it on the event thread and the test thread reads it.
		 */
		static volatile Object quote;

		/**
		 * Asks the utility API for KEY_QUOTE with EUR/USD as the instrument and keeps whatever
		 * comes back.
		 */
		public void actionPerformed(ActionEvent e) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(UtilityCommInterface.PARAM_INSTRUMENT, "EUR/USD");
			quote = UtilityAPISupplier.getApi().get(UtilityCommInterface.KEY_QUOTE, params);
		}
	}

	@Test
	@Order(6)
	void toolsMenuStartsTheListedPlugins() throws Exception {
		Path home = Files.createTempDirectory("plug-home");
		Files.createDirectory(home.resolve("plug"));
		// One enabled and one disabled entry of the same class, so the count below shows the
		// disabled one is left out.
		Files.write(home.resolve("plug/plugsetting.xml"), ("<plugs>\n  <plug name=\"Quote plug\" class=\""
				+ QuotePlug.class.getName() + "\" enable=\"true\"/>\n  <plug name=\"Off\" class=\"" + QuotePlug.class.getName()
				+ "\" enable=\"false\"/>\n</plugs>\n").getBytes(StandardCharsets.UTF_8));
		String realHome = System.getProperty("user.dir");
		// user.dir points at the temporary home only while the menu bar is built, and finally
		// restores it even when the constructor throws.
		System.setProperty("user.dir", home.toString());
		SystemMenuBar bar;
		try {
			bar = TradingScreens.onEdt(SystemMenuBar::new);
		} finally {
			System.setProperty("user.dir", realHome);
		}
		JMenu tools = TradingScreens.onEdt(() -> {
			for (int i = 0; i < bar.getMenuCount(); i++) {
				if (bar.getMenu(i) != null && Lang.Tool.equals(bar.getMenu(i).getText())) {
					return bar.getMenu(i);
				}
			}
			return null;
		});
		assertNotNull(tools, "Tools menu");
		// Exactly one item: the entry with enable false made none.
		assertEquals(1, (int) TradingScreens.onEdt(tools::getItemCount));
		JMenuItem plug = tools.getItem(0);
		assertEquals("Quote plug", plug.getText());
		// The click must run the action before returning, since the quote is checked right after.
		TradingScreens.click(plug);
		assertNotNull(QuotePlug.quote, "the plug-in got a quote from the utility API");
		// the shipped file lists the example plug-in
		assertTrue(new File(realHome, "plug/plugsetting.xml").isFile());
		// Built with the real user.dir, so it reads the shipped plugsetting.xml.
		SystemMenuBar shipped = TradingScreens.onEdt(SystemMenuBar::new);
		assertTrue(TradingScreens.onEdt(() -> {
			for (int i = 0; i < shipped.getMenuCount(); i++) {
				if (shipped.getMenu(i) != null && Lang.Tool.equals(shipped.getMenu(i).getText())) {
					// The first Tools item must carry the example QuotePlug action.
					return shipped.getMenu(i).getItem(0).getAction() instanceof jedi.v7.P1.client.plug.example.QuotePlug;
				}
			}
			return false;
		}));
	}

	/** The layout is saved at the idle logout; the columns of the Trades, Pending Orders and Account Activity tables, one hidden by the user in each, come back at the next login. */
	@Test
	@Order(7)
	void idleTimeLogsOut() throws Exception {
		File layout = new File(MainFrame.getDockFrameLayoutFile());
		// Deleted first, so the file existing afterwards proves the logout wrote it.
		layout.delete();
		// Each call returns the columns left shown, which the panels built after logout must read
		// back.
		int[] shown = hideColumn("TradeFrame", TradeTable.class, t -> "openposition".equals(t.getTableID()), Lang.TableHeader_Rollover);
		int[] orders = hideColumn("OrderFrame", TOrderTable.class, t -> true, Lang.TableHeader_OpenTime);
		int[] activity = hideColumn("AccActivityFrame", AccActivityTable.class, t -> true, Lang.TableHeader_Lots);
		ClientAPI.getInstance().setMaxInactiveTime(200);
		TradingScreens.waitFor("idle logout", 30000, () -> exitTrap.status != null);
		// The idle logout exits with status 0.
		assertEquals(0, exitTrap.status.intValue());
		assertFalse(TradingScreens.onEdt(MainFrame.getInstance()::isDisplayable));
		assertTrue(layout.isFile(), "layout saved");
		// the next login's Trades table reads its own saved columns, not the Positions table's
		assertArrayEquals(shown, TradingScreens.onEdt(() -> JEDIUIUtil.getVisibleColumnIndexArray(new TradeTablePanel(null).getAllTableComponents()[0])));
		// Pending Orders and Account Activity each read their own, not the other's
		assertArrayEquals(orders, TradingScreens.onEdt(() -> JEDIUIUtil.getVisibleColumnIndexArray(new OpenOrderTablePanel(null).getAllTableComponents()[0])));
		assertArrayEquals(activity, TradingScreens.onEdt(() -> JEDIUIUtil.getVisibleColumnIndexArray(new AccActivityTablePanel(null).getAllTableComponents()[0])));
	}

	/** Shows the frame and hides the table's column through Select Columns, as the user does; returns the columns left shown. */
	private static <T extends JTable> int[] hideColumn(String frame, Class<T> type, Predicate<T> which, String header) throws Exception {
		TradingScreens.run(() -> MainFrame.getInstance().showFrame(frame));
		T table = TradingScreens.await(type, which);
		// A right-click near the header's top-left corner opens its pop-up menu.
		TradingScreens.rightClick(table.getTableHeader(), 5, 5);
		TradingScreens.choose(Lang.CommLabel_SelectTableColumm);
		// Only a checkbox inside an option pane counts, so the table's own header texts elsewhere
		// are not matched.
		TradingScreens.click(TradingScreens.await(JCheckBox.class, b -> header.equals(b.getText()) && SwingUtilities.getAncestorOfClass(JOptionPane.class, b) != null));
		TradingScreens.answer(JOptionPane.OK_OPTION);
		int[] shown = TradingScreens.onEdt(() -> JEDIUIUtil.getVisibleColumnIndexArray(table));
		// Assumes all columns were shown before: a model of 12 columns must leave 11 shown.
		assertEquals(table.getModel().getColumnCount() - 1, shown.length, "all columns but " + header);
		return shown;
	}

	/** Logs the demo user in on a second connection, as another client would. */
	private static boolean loginElsewhere(String password) throws Exception {
		// A second CSTSProxy to the same server port with a 5000 timeout and a listener that
		// ignores pushes, so nothing it receives reaches this client.
		CSTSProxy other = new CSTSProxy("127.0.0.1", TradingScreens.server.getPort(), null, 5000, new CSTSProxy.PushListener() {
			public void onPush(Object obj) {
			}

			public void onClosed() {
			}
		});
		try {
			IP_CTRL1001 ip = new IP_CTRL1001();
			ip.setAeid(TradingScreens.USER);
			ip.setPassword(password);
			// A null reply within 5000 counts as a refused login, the same as a failed one.
			OPFather op = other.send(ip, 5000);
			return op != null && op.isSucceed();
		} finally {
			// Closed in finally even when sending throws, so no second session stays open.
			other.close();
		}
	}
}
