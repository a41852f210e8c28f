/*
 * Builds a temporary working directory that mirrors the real one through symbolic links, writes a
 * login.obj and a clientConfig.xml pointing at a StandInServer on the ports it reports, and makes
 * that directory user.dir before running StartProgramm.main. The tests run in @Order sequence on
 * one program: the login frame opened in order 2 is reused through JEDIContext.alloneLoginFrame by
 * orders 3, 4 and 6, order 6 logs in and order 7 logs out through System.exit, which ExitTrap
 * records. The static helpers field, fieldQuiet and ExitTrap are also used by SessionJobsTest.
 */
package jedi.v7.P1.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.MessageToAccountDialog;
import jedi.v7.P1.client.dialog.RegisterDialog;
import jedi.v7.P1.client.frame.JEDIDockFrame;
import jedi.v7.P1.client.frame.login.AlloneLoginFrame;
import jedi.v7.P1.client.frame.login.RegisterPanel;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType2Frame;
import jedi.v7.P1.client.frame.login.reg.phonereg.PhoneRegisterPanel;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType3Frame;
import jedi.v7.P1.client.frame.login.new1.AlloneLoginType4Frame;
import jedi.v7.P1.client.frame.statusbar.JEDIStatusBar;
import jedi.v7.P1.client.menubar.SystemMenuBar;
import jedi.v7.P1.client.util.PreferenceLogin;
import jedi.v7.client.station.api.ClientAPI;
import standin.StandInServer;

/**
 * The jobs from the program's start: StartProgramm with its flags and each login type, the
 * language switch, a refused login, a demo registration logged in from the login frame (main
 * window with its frames, menus, tool bar and status bar, the unread-messages board in front),
 * then logout. The program runs in a working directory whose config points at a stand-in server on
 * a free port.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartJobsTest {
	static StandInServer server;
	static Path home;
	/**
	 * The user.dir before setup, restored at stop and used to read the shipped config files.
	 */
	static String realHome;
	static ExitTrap exitTrap;

	@BeforeAll
	static void startServer() throws Exception {
		// Started with 0; the ports it reports through getPort and getHttpPort are the ones the
		// config files get.
		server = StandInServer.start(0);
		realHome = System.getProperty("user.dir");
		home = Files.createTempDirectory("start-jobs");
		Path config = Files.createDirectory(home.resolve("config"));
		// listFiles gives null when the real config folder is absent, which ends setup with a
		// NullPointerException.
		for (File f : new File(realHome, "config").listFiles()) {
			String name = f.getName();
			// Both are written fresh below; equalsIgnoreCase also skips clientConfig.xml, whatever
			// its case.
			if (name.equals("login.obj") || name.equalsIgnoreCase("clientconfig.xml")) {
				continue;
			}
			if (name.equals("frameLayout") || name.equals("clientUICfg")) {
				// the program writes its users' files here: a folder of its own, the shipped files linked
				Path dir = Files.createDirectory(config.resolve(name));
				for (File g : f.listFiles()) {
					Files.createSymbolicLink(dir.resolve(g.getName()), g.toPath().toAbsolutePath());
				}
				continue;
			}
			// Every other entry is linked as a whole.
			Files.createSymbolicLink(config.resolve(name), f.toPath().toAbsolutePath());
		}
		for (String dir : new String[] { "images", "chart", "plug" }) {
			Files.createSymbolicLink(home.resolve(dir), new File(realHome, dir).toPath().toAbsolutePath());
		}
		// login.obj gets the server address with its port on the first line and preMark=DEMO on
		// the second.
		Files.write(config.resolve("login.obj"),
				("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes(StandardCharsets.UTF_8));
		String cfg = new String(Files.readAllBytes(new File(realHome, "config/clientConfig.xml").toPath()), StandardCharsets.UTF_8);
		Files.write(config.resolve("clientConfig.xml"),
				cfg.replace("127.0.0.1:8088", "127.0.0.1:" + server.getHttpPort()).getBytes(StandardCharsets.UTF_8));
		// Set after all files exist, so paths built from user.dir, as the tests here build them,
		// see the complete temporary home.
		System.setProperty("user.dir", home.toString());
		// saved logins and settings go to a folder of the test's own
		System.setProperty("java.util.prefs.userRoot", Files.createDirectory(home.resolve("prefs")).toString());
		exitTrap = new ExitTrap();
		System.setSecurityManager(exitTrap);
	}

	@AfterAll
	static void stop() throws Exception {
		// The trap goes first, then every window is disposed on the event thread, the client API
		// is destroyed before the server stops, and user.dir is restored last.
		System.setSecurityManager(null);
		TradingScreens.run(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
		ClientAPI.getInstance().destroy();
		server.stop();
		System.setProperty("user.dir", realHome);
	}

	/**
	 * Always starts from the real clientconfig.xml, so only the last type set holds; for example
	 * loginFrameType="TYPE1" becomes loginFrameType="TYPE3".
	 */
	private static void setLoginType(String type) throws Exception {
		String cfg = new String(Files.readAllBytes(new File(realHome, "config/clientconfig.xml").toPath()), StandardCharsets.UTF_8);
		Files.write(home.resolve("config/clientconfig.xml"),
				cfg.replaceAll("loginFrameType=\"\\w+\"", "loginFrameType=\"" + type + "\"").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	@Order(1)
	void eachLoginTypeOpensTheFrameChosenInClientconfig() throws Exception {
		// Pairs of the config value and the frame class it must open.
		Object[][] types = { { "TYPE2", AlloneLoginType2Frame.class }, { "TYPE3", AlloneLoginType3Frame.class },
				{ "TYPE4", AlloneLoginType4Frame.class } };
		for (Object[] t : types) {
			setLoginType((String) t[0]);
			StartProgramm.main(new String[0]);
			@SuppressWarnings("unchecked")
			Class<? extends Window> type = (Class<? extends Window>) t[1];
			Window w = TradingScreens.await(type, x -> true);
			// Each frame is disposed before the next start, so the await for the next type cannot
			// match it.
			TradingScreens.run(w::dispose);
		}
	}

	@Test
	@Order(2)
	void startWithLogAndCmdFlagsAnswersConsoleCommandsIntoTheLog() throws Exception {
		setLoginType("TYPE1");
		// Replaced before main, so the console that -CMD turns on reads these four commands.
		System.setIn(new ByteArrayInputStream("help\ntemp\nsimplelog\nnosuchcmd\n".getBytes()));
		StartProgramm.main(new String[] { "-log", "-CMD" });
		// Matches the exact class, excluding subclasses.
		TradingScreens.await(AlloneLoginFrame.class, x -> x.getClass() == AlloneLoginFrame.class);
		File logDir = home.resolve("log").toFile();
		TradingScreens.waitFor("console answers in the log", () -> {
			String log = readAll(logDir);
			// All four answers must be in the log together; readAll rereads every file in the
			// folder on each poll.
			return log.contains("simplelog") && log.contains("eventlog") && log.contains("simple log out")
					&& log.contains("unknown cmd nosuchcmd");
		});
	}

	@Test
	@Order(3)
	void languageChoiceChangesTheLoginTexts() throws Exception {
		AlloneLoginFrame frame = JEDIContext.alloneLoginFrame;
		JComboBox<?> box = field(frame, "languageBox");
		AbstractButton login = field(frame, "loginButton");
		// The English label is read before switching, to compare against.
		String english = TradingScreens.onEdt(login::getText);
		TradingScreens.run(() -> box.setSelectedItem("zh_CN"));
		String chinese = TradingScreens.onEdt(login::getText);
		assertEquals(Lang.CommLabel_Login, chinese);
		assertNotEquals(english, chinese);
		assertEquals("zh_CN", ClientLanguageCaptain.getCurrentLangID());
		// Switched back so the later tests see English texts.
		TradingScreens.run(() -> box.setSelectedItem("en"));
		assertEquals(english, TradingScreens.onEdt(login::getText));
	}

	/** With the registration window built (as its button does), a language switch keeps the typed proxy and is saved for the next start. */
	@Test
	@Order(3)
	void languageSwitchKeepsTheProxyInputAndIsSaved() throws Exception {
		AlloneLoginFrame frame = JEDIContext.alloneLoginFrame;
		JComboBox<?> box = field(frame, "languageBox");
		JCheckBox useProxy = field(field(frame, "proxyPanel"), "useProxyBox");
		JTextComponent ip = field(field(frame, "proxyPanel"), "ipField");
		TradingScreens.run(() -> {
			// Builds the registration window as its button does, with the D- prefix the registered
			// ids carry later.
			RegisterDialog.getInstance().initComponent(null, "D-", null);
			useProxy.setSelected(true);
			ip.setText("10.0.0.8");
		});
		try {
			TradingScreens.run(() -> box.setSelectedItem("zh_CN"));
			// The switch is saved at once, before switching back.
			assertEquals("zh_CN", PreferenceLogin.getLocale());
			TradingScreens.run(() -> box.setSelectedItem("en"));
			assertEquals("10.0.0.8", TradingScreens.onEdt(ip::getText));
		} finally {
			// The proxy input is cleared in finally, so later logins run without it.
			TradingScreens.run(() -> {
				ip.setText("");
				useProxy.setSelected(false);
			});
		}
	}

	@Test
	@Order(4)
	void wrongPasswordShowsTheLoginErrorText() throws Exception {
		AlloneLoginFrame frame = JEDIContext.alloneLoginFrame;
		JLabel status = field(frame, "statusLabel");
		TradingScreens.run(() -> frame.setUIAndlogin("demo", "wrong-password"));
		// Status text present and the login button enabled again mean the attempt has finished.
		TradingScreens.waitFor("login error text", () -> TradingScreens.onEdtQuiet(
				() -> status.getText().trim().length() > 0 && ((AbstractButton) field(frame, "loginButton")).isEnabled()));
		String text = TradingScreens.onEdt(status::getText);
		// A progress text would mean the attempt was still running.
		assertFalse(text.equals(Lang.Description_LoggingIn) || text.equals(Lang.Description_LoadingData), text);
		assertFalse(ClientAPI.getInstance().isNetOK());
	}

	@Test
	@Order(5)
	void registerByPhoneWithTheTextedCode() throws Exception {
		AbstractButton open = TradingScreens.await(AbstractButton.class,
				b -> b.getAction() != null && b.getAction().getClass().getSimpleName().equals("PhoneRegAction"));
		TradingScreens.click(open);
		PhoneRegisterPanel panel = TradingScreens.await(PhoneRegisterPanel.class, x -> true);
		// a comma where the second digit goes is refused before any code is asked for
		TradingScreens.run(() -> {
			try {
				((JTextComponent) field(panel, "cellPhoneFiled")).setText("1,912345678");
				((AbstractButton) field(panel, "updateValidCodeBtn")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		JOptionPane refused = TradingScreens.await(JOptionPane.class,
				p -> Lang.Error_Register_CellPhoneFormatError.equals(p.getMessage()));
		TradingScreens.run(() -> SwingUtilities.getWindowAncestor(refused).dispose());
		TradingScreens.run(() -> {
			try {
				((JTextComponent) field(panel, "cellPhoneFiled")).setText("13912345678");
				((AbstractButton) field(panel, "updateValidCodeBtn")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// "code sent" notice; the code comes by text message (the stand-in's console)
		JOptionPane sent = TradingScreens.await(JOptionPane.class, p -> Lang.Erro_Register_RequestSuccess.equals(p.getMessage()));
		TradingScreens.run(() -> SwingUtilities.getWindowAncestor(sent).dispose());
		// a new code can be asked for after the countdown
		JLabel countdown = field(panel, "timeLabel");
		// One less than the starting count, so a CommLabel_Time of 60 expects 59 followed by the
		// seconds label; parseInt throws if CommLabel_Time is not a number.
		String next = (Integer.parseInt(Lang.CommLabel_Time) - 1) + Lang.CommValue_Sceond;
		TradingScreens.waitFor("countdown", () -> TradingScreens.onEdtQuiet(() -> countdown.getText().endsWith(next)));
		// The button stays disabled while the countdown runs.
		assertFalse(TradingScreens.onEdt(((AbstractButton) field(panel, "updateValidCodeBtn"))::isEnabled));
		String code = verificationCode();
		// At most five digits after p: for example 987654321 % 100000 = 54321 gives p54321.
		String user = "p" + System.currentTimeMillis() % 100000;
		TradingScreens.run(() -> {
			try {
				((JTextComponent) field(panel, "aeidField")).setText(user);
				((JTextComponent) field(panel, "passwordField")).setText("secret2");
				((JTextComponent) field(panel, "confirmPsdField")).setText("secret2");
				((JTextComponent) field(panel, "emailField")).setText("p@example.org");
				((JTextComponent) field(panel, "realNameField")).setText("Phone User");
				((JTextComponent) field(panel, "validCodeField")).setText(code);
				((AbstractButton) field(panel, "registerBtn")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The result dialog is known by having two options.
		JOptionPane result = TradingScreens.await(JOptionPane.class, p -> p.getOptions() != null && p.getOptions().length == 2);
		assertTrue(TradingScreens.findAll(JLabel.class, l -> ("D-" + user).equals(l.getText())).size() > 0, "the new id is shown");
		// Choosing Close must close the window without logging in.
		TradingScreens.run(() -> result.setValue(Lang.CommLabel_Close));
		TradingScreens.waitFor("register window closed", () -> TradingScreens.onEdtQuiet(() -> !panel.isShowing()));
		assertFalse(ClientAPI.getInstance().isNetOK(), "not logged in");
	}

	@Test
	@Order(6)
	void registerADemoAccountAndLogInWithIt() throws Exception {
		AlloneLoginFrame frame = JEDIContext.alloneLoginFrame;
		AbstractButton open = TradingScreens.await(AbstractButton.class,
				b -> b.getAction() != null && b.getAction().getClass().getSimpleName().equals("RegisterAction"));
		JCheckBox save = field(frame, "savePasswordBox");
		// Ticked before registering, so the login that follows saves the password.
		TradingScreens.run(() -> save.setSelected(true));
		TradingScreens.click(open);
		RegisterPanel panel = TradingScreens.await(RegisterPanel.class, x -> true);
		// the picture's code, as the user reads it
		TradingScreens.waitFor("picture code", () -> verificationCode() != null);
		String user = "t" + System.currentTimeMillis() % 100000;
		TradingScreens.run(() -> {
			try {
				((JTextComponent) field(panel, "aeidField")).setText(user);
				((JTextComponent) field(panel, "passwordField")).setText("secret1");
				((JTextComponent) field(panel, "confirmPsdField")).setText("secret1");
				((JTextComponent) field(panel, "emailField")).setText("t@example.org");
				((JTextComponent) field(panel, "realNameField")).setText("Test User");
				((JTextComponent) field(panel, "phoneField")).setText("13800000000");
				((JTextComponent) field(panel, "validCodeField")).setText(verificationCode());
				((AbstractButton) field(panel, "registerBtn")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// the result dialog: log in with the new account
		JOptionPane result = TradingScreens.await(JOptionPane.class, p -> p.getOptions() != null && p.getOptions().length == 2);
		// Sent before logging in, so the message is unread when the main window opens.
		assertTrue(server.sendMessage("D-" + user, "Welcome", "An unread message"));
		TradingScreens.run(() -> result.setValue(Lang.CommLabel_Login));
		TradingScreens.waitFor("main window", 30000, () -> {
			// Modal dialogs are closed on every poll, so pop-ups during the login cannot hold it.
			TradingScreens.closeModalDialogs();
			return MainFrame.isInited() && TradingScreens.onEdtQuiet(() -> MainFrame.getInstance().isShowing());
		});
		// the unread-messages board is in front of the main window: the screen shows it as it paints itself
		MessageToAccountDialog board = TradingScreens.await(MessageToAccountDialog.class, x -> true);
		// with the home-page pop-up, opened with the main window, closed
		JEditorPane home = TradingScreens.await(JEditorPane.class, x -> !SwingUtilities.isDescendingFrom(x, board));
		TradingScreens.run(() -> SwingUtilities.getWindowAncestor(home).dispose());
		TradingScreens.waitFor("the board in front", () -> TradingScreens.onEdtQuiet(() -> {
			Container c = board.getContentPane();
			// The content pane is painted into an image and the same screen rectangle is captured;
			// more than 99% of pixels must match, so 400 × 300 = 120000 pixels needs over 118800
			// equal.
			BufferedImage painted = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			c.paint(painted.getGraphics());
			Point at = c.getLocationOnScreen();
			BufferedImage shown = new Robot().createScreenCapture(new Rectangle(at.x, at.y, c.getWidth(), c.getHeight()));
			int same = 0;
			for (int x = 0; x < c.getWidth(); x++) {
				for (int y = 0; y < c.getHeight(); y++) {
					same += painted.getRGB(x, y) == shown.getRGB(x, y) ? 1 : 0;
				}
			}
			return same > 0.99 * c.getWidth() * c.getHeight();
		}));
		assertEquals("D-" + user, ClientAPI.getUserName());
		// saved for the next start
		assertEquals("D-" + user, PreferenceLogin.getUsername());
		assertTrue(PreferenceLogin.isSavePassword());
		assertEquals("secret1", PreferenceLogin.getPassword());
		// The successful login disposes the login frame.
		assertFalse(TradingScreens.onEdt(frame::isDisplayable), "the login frame closes");
		// the main window's frames, menus, tool bar and status bar
		assertFalse(TradingScreens.findAll(JEDIDockFrame.class, x -> true).isEmpty(), "frames");
		assertFalse(TradingScreens.findAll(SystemMenuBar.class, x -> true).isEmpty(), "menu bar");
		assertFalse(TradingScreens.findAll(JMenu.class, m -> Lang.Menu_File.equals(m.getText())).isEmpty(), "File menu");
		// Any dockable bar other than the menu bar counts as the tool bar.
		assertFalse(TradingScreens.findAll(MainFrameDockableBar.class, b -> !(b instanceof SystemMenuBar)).isEmpty(), "tool bar");
		assertFalse(TradingScreens.findAll(JEDIStatusBar.class, x -> true).isEmpty(), "status bar");
	}

	@Test
	@Order(7)
	void logoutSavesTheLayoutAndExits() throws Exception {
		// Kept before logout, since the instance is checked after the exit.
		MainFrame mainFrame = MainFrame.getInstance();
		File layout = new File(MainFrame.getDockFrameLayoutFile());
		layout.delete();
		JMenu file = TradingScreens.await(JMenu.class, m -> Lang.Menu_File.equals(m.getText()));
		// Gives null when no item has the logout label, which ends the test at doClick.
		JMenuItem logout = TradingScreens.onEdt(() -> {
			for (int i = 0; i < file.getItemCount(); i++) {
				if (file.getItem(i) != null && Lang.Menu_File_Logout.equals(file.getItem(i).getText())) {
					return file.getItem(i);
				}
			}
			return null;
		});
		// Clicked later so the confirmation dialog cannot block the test thread.
		SwingUtilities.invokeLater(logout::doClick);
		JOptionPane confirm = TradingScreens.await(JOptionPane.class, p -> Lang.Description_DoYouWantLogout.equals(p.getMessage()));
		TradingScreens.run(() -> confirm.setValue(JOptionPane.OK_OPTION));
		TradingScreens.waitFor("exit", () -> exitTrap.status != null);
		assertEquals(0, exitTrap.status.intValue());
		assertFalse(TradingScreens.onEdt(mainFrame::isDisplayable));
		assertTrue(layout.isFile(), "layout saved");
		assertFalse(ClientAPI.getInstance().isNetOK(), "session closed");
	}

	/** The verification code the stand-in last drew in a picture (what the user reads off it). */
	private static String verificationCode() {
		try {
			Object web = field(server, "web");
			Map<?, ?> codes = field(web, "codes");
			synchronized (codes) {
				String last = null;
				for (Object v : codes.values()) {
					last = (String) v;
				}
				return last;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Rethrows any failure as RuntimeException, so it can be used inside predicates and lambdas
	 * that cannot throw checked exceptions.
	 */
	static Object fieldQuiet(Object o, String name) {
		try {
			return field(o, name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Joins every file in the folder with the platform charset; a missing folder gives an empty
	 * string, and files that cannot be read are skipped.
	 */
	private static String readAll(File dir) {
		StringBuilder sb = new StringBuilder();
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				try {
					sb.append(new String(Files.readAllBytes(f.toPath())));
				} catch (Exception e) {
					// being written
				}
			}
		}
		return sb.toString();
	}

	/** Keeps System.exit from ending the test run and records its status. */
	static final class ExitTrap extends SecurityManager {
		/**
		 * Volatile because the exiting thread writes it and the test thread polls it.
		 */
		volatile Integer status;

		/**
		 * Empty, so every other permission check passes.
		 */
		@Override
		public void checkPermission(java.security.Permission perm) {
		}

		@Override
		public void checkExit(int s) {
			// Records the status, then throws so the exiting code unwinds instead of ending the
			// JVM.
			status = s;
			throw new SecurityException("exit " + s);
		}
	}

}
