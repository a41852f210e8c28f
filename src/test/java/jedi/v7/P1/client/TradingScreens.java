package jedi.v7.P1.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.frame.util.GlobalCfgHandler;
import jedi.v7.P1.client.util.UserDataChecker;
import jedi.v7.client.station.api.ClientAPI;
import standin.Data;
import standin.StandInServer;

/**
 * Test driver: starts the stand-in server, logs the program in as its login frame does (listeners,
 * documents, account checker, global settings, main window) and works the program's windows.
 */
public final class TradingScreens {
	static final String USER = "demo";
	static final String PWD = "demo123";
	static final long ACC = 800001L;
	static final long TIMEOUT = 20000;

	static StandInServer server;
	public static MainFrame mainFrame;

	private TradingScreens() {
	}

	/**
	 * Removes what an earlier run of the program left in the working directory for the demo user (layouts,
	 * settings, saved charts: git-ignored run-time files), so that each test class starts as a first login does.
	 */
	public static void clearUserFiles() throws Exception {
		File[] ui = new File("config/clientUICfg").listFiles((d, n) -> n.startsWith(USER + "_"));
		for (File f : ui == null ? new File[0] : ui) {
			Files.delete(f.toPath());
		}
		for (String dir : new String[] { "config/usersetting", "config/frameLayout/user", "runtime" }) {
			if (new File(dir).exists()) {
				try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(new File(dir).toPath())) {
					walk.sorted(java.util.Comparator.reverseOrder()).forEach(q -> q.toFile().delete());
				}
			}
		}
		Files.deleteIfExists(new File("chart/default.wrtc").toPath());
	}

	public static void start() throws Exception {
		start(null);
	}

	/** As start(), with the server's market orders waiting marketWaitMs at market (null: the data file's wait). */
	static void start(String marketWaitMs) throws Exception {
		clearUserFiles();
		Data data = Data.load(new File("stubs/standin/standin-data.txt"));
		if (marketWaitMs != null) {
			data.first("system").values.put("marketWaitMs", marketWaitMs);
		}
		server = new StandInServer(data);
		server.listen(0);
		JEDIContext.init();
		File login = new File(Files.createTempDirectory("trading-screens").toFile(), "login.obj");
		Files.write(login.toPath(), ("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(login.getPath());
		if (ClientAPI.getInstance().login(USER, PWD, null) != ClientAPI.LOGIN_OK) {
			throw new AssertionError("login refused");
		}
		JEDIContext.password = PWD;
		JEDIContext.initListernerCaptain();
		boolean delivery = DBClientConfig.containsKey(DBClientConfig.propertyKey_InitDelivery) && DBClientConfig.isInitDelivery();
		if (!ClientAPI.getInstance().initDoc(ClientLanguageCaptain.getCurrentLocale(),
				DBClientConfig.getAllCfgKeys(ClientLanguageCaptain.getCurrentLocale()), delivery)) {
			throw new AssertionError("documents not loaded");
		}
		UserDataChecker.getInstance().start();
		GlobalCfgHandler.initClientGlobeCfg();
		// The main window's start shows modal notices (risk notice): built later on the event thread, as the login frame does.
		SwingUtilities.invokeLater(() -> {
			mainFrame = MainFrame.getInstance();
			mainFrame.initMainFrame();
			mainFrame.setVisible(true);
			mainFrame.setBounds(new Rectangle(0, 0, 1400, 900));
		});
		waitFor("main window", () -> {
			closeModalDialogs();
			return mainFrame != null && onEdtQuiet(() -> mainFrame.isShowing());
		});
	}

	public static void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.setVisible(false);
			}
		});
		ClientAPI.getInstance().destroy();
		server.stop();
	}

	/** Closes showing modal dialogs, as a user pressing their close box. */
	public static void closeModalDialogs() {
		try {
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) {
						w.dispose();
					}
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T onEdt(Callable<T> c) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		AtomicReference<Exception> ex = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception e) {
				ex.set(e);
			}
		});
		if (ex.get() != null) {
			throw ex.get();
		}
		return r.get();
	}

	static <T> T onEdtQuiet(Callable<T> c) {
		try {
			return onEdt(c);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void waitFor(String what, BooleanSupplier condition) throws Exception {
		waitFor(what, TIMEOUT, condition);
	}

	static void waitFor(String what, long timeout, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + timeout;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(100);
		}
	}

	/** Showing components of the type in all windows. */
	public static <T extends Component> List<T> findAll(Class<T> type, Predicate<T> p) throws Exception {
		return onEdt(() -> {
			List<T> list = new ArrayList<T>();
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					collect(w, type, p, list);
				}
			}
			return list;
		});
	}

	private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> p, List<T> list) {
		if (type.isInstance(c) && c.isShowing() && p.test(type.cast(c))) {
			list.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, p, list);
			}
		}
	}

	/** Waits for a showing component of the type that passes the test. */
	public static <T extends Component> T await(Class<T> type, Predicate<T> p) throws Exception {
		AtomicReference<T> found = new AtomicReference<T>();
		waitFor(type.getSimpleName(), () -> {
			try {
				List<T> list = findAll(type, p);
				if (!list.isEmpty()) {
					found.set(list.get(0));
				}
				return found.get() != null;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return found.get();
	}

	/** A right click as X11 gives it: the press is the popup trigger, the release and the click are not. */
	public static void rightClick(Component c, int x, int y) throws Exception {
		run(() -> rightClickOnEdt(c, x, y));
	}

	/** rightClick's events, sent from the event thread. */
	static void rightClickOnEdt(Component c, int x, int y) {
		long now = System.currentTimeMillis();
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
		// a menu opened on the press takes the click
		boolean menu = MenuSelectionManager.defaultManager().getSelectedPath().length > 0;
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON3));
		if (!menu) {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON3));
		}
	}

	/** Chooses the enabled item of a shown menu (its action may open a modal dialog). */
	public static void choose(String item) throws Exception {
		JMenuItem menuItem = await(JMenuItem.class, m -> item.equals(m.getText()) && m.isEnabled());
		SwingUtilities.invokeLater(() -> {
			menuItem.getParent().setVisible(false);
			menuItem.doClick();
		});
	}

	/** Answers a shown option pane (confirm dialog) with the value. */
	public static void answer(Object value) throws Exception {
		JOptionPane pane = await(JOptionPane.class, o -> true);
		run(() -> pane.setValue(value));
	}

	public static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	public static void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
