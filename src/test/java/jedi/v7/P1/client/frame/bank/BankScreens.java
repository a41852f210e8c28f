package jedi.v7.P1.client.frame.bank;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jedi.v7.P1.client.TradingScreens;
import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.frame.component.KVLabel;
import jedi.v7.P1.client.frame.toolbar.AccountInfoBar;
import jedi.v7.P1.client.menubar.SystemMenuBar;
import jedi.v7.P1.client.util.ActionManager;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.client.station.api.ClientAPI;
import standin.StandInServer;

/**
 * Test driver: starts the stand-in server, logs the program in the way its login frame does, shows the
 * program's menu bar (with the Withdraw button) and account bar, and works the program's windows.
 */
final class BankScreens {
	static final String USER = "demo";
	static final String PWD = "demo123";
	static final long TIMEOUT = 15000;

	static StandInServer server;
	static JFrame frame;
	static String withdrawType;

	private BankScreens() {
	}

	static void start() throws Exception {
		TradingScreens.clearUserFiles();
		server = StandInServer.start(0);
		JEDIContext.init();
		File login = new File(Files.createTempDirectory("bank-screens").toFile(), "login.obj");
		Files.write(login.toPath(), ("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(login.getPath());
		if (ClientAPI.getInstance().login(USER, PWD, null) != ClientAPI.LOGIN_OK) {
			throw new AssertionError("login refused");
		}
		JEDIContext.password = PWD;
		JEDIContext.initListernerCaptain();
		if (!ClientAPI.getInstance().initDoc(ClientLanguageCaptain.getCurrentLocale(),
				DBClientConfig.getAllCfgKeys(ClientLanguageCaptain.getCurrentLocale()), false)) {
			throw new AssertionError("documents not loaded");
		}
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame("bank screens");
			frame.add(new SystemMenuBar(), BorderLayout.NORTH);
			frame.add(new AccountInfoBar(), BorderLayout.SOUTH);
			frame.pack();
			frame.setVisible(true);
		});
	}

	static void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			FreshUIHandler.removeFreshUIInterface(JEDIContext.accountInfoBar);
			frame.dispose();
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					w.setVisible(false);
				}
			}
		});
		ClientAPI.getInstance().destroy();
		server.stop();
	}

	/** Chooses the Withdraw button's flow as the `<... mark="DEMO" withType=.../>` node of clientConfig.xml does. */
	static void useWithdrawType(String type) {
		Configuration.getWithTypeMap().put("DEMO", type);
	}

	/** Presses the menu bar's Withdraw button. */
	static void pressWithdraw() throws Exception {
		AbstractButton b = onEdt(() -> find(frame, AbstractButton.class,
				x -> x.getAction() == ActionManager.getAction("Withdraw")));
		if (b == null) {
			throw new AssertionError("no Withdraw button on the menu bar");
		}
		click(b);
	}

	/** The account bar's text (all its key/value labels). */
	static String accountBar() throws Exception {
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (KVLabel l : findAll(frame, KVLabel.class, x -> true)) {
				sb.append(l.getKey()).append('=').append(l.getValueLabel().getText()).append(' ');
			}
			return sb.toString();
		});
	}

	/** The account bar's balance as a number (waiting while it shows none). */
	static double barBalance() throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true) {
			String text = barBalanceText();
			try {
				return Double.parseDouble(text.replaceAll("[^0-9.\\-]", ""));
			} catch (NumberFormatException e) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("the account bar shows no balance: " + accountBar());
				}
				Thread.sleep(100);
			}
		}
	}

	private static String barBalanceText() throws Exception {
		String text = onEdt(() -> {
			for (KVLabel l : findAll(frame, KVLabel.class, x -> true)) {
				String key = String.valueOf(l.getKey());
				if (key.equalsIgnoreCase("ownBalance") || key.equalsIgnoreCase("totalBalance")) {
					return l.getValueLabel().getText();
				}
			}
			return null;
		});
		if (text == null) {
			throw new AssertionError("the account bar shows no balance: " + accountBar());
		}
		return text;
	}

	static void awaitBalance(double expected) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (Math.abs(barBalance() - expected) > 0.001) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("account bar balance " + barBalance() + ", expected " + expected);
			}
			Thread.sleep(100);
		}
	}

	/** Waits for a showing component of the type, answering no message on the way. */
	static <T extends Component> T await(Class<T> type) throws Exception {
		return await(type, x -> true);
	}

	static <T extends Component> T await(Class<T> type, Predicate<T> p) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true) {
			T c = onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing()) {
						T x = find(w, type, p);
						if (x != null) {
							return x;
						}
					}
				}
				return null;
			});
			if (c != null) {
				return c;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + type.getSimpleName() + " showed; messages: " + messages());
			}
			Thread.sleep(100);
		}
	}

	/** Waits for a message box, closes it with its first (OK) option and returns its text. */
	static String answer() throws Exception {
		JOptionPane pane = await(JOptionPane.class);
		return onEdt(() -> {
			String text = text(pane.getMessage());
			pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
			return text;
		});
	}

	/** The texts of the message boxes showing now (for failure reports). */
	static List<String> messages() throws Exception {
		return onEdt(() -> {
			List<String> list = new ArrayList<String>();
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					for (JOptionPane p : findAll(w, JOptionPane.class, x -> true)) {
						list.add(text(p.getMessage()));
					}
				}
			}
			return list;
		});
	}

	private static String text(Object message) {
		if (message instanceof Object[]) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (Object[]) message) {
				sb.append(text(o));
			}
			return sb.toString();
		}
		if (message instanceof Container) {
			StringBuilder sb = new StringBuilder();
			for (javax.swing.JLabel l : findAll((Container) message, javax.swing.JLabel.class, x -> true)) {
				sb.append(l.getText());
			}
			return sb.toString();
		}
		return String.valueOf(message);
	}

	/** Presses a button (its action listeners), later on the event thread. */
	static void click(AbstractButton b) {
		if (b == null) {
			throw new AssertionError("no button to press");
		}
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** A mouse click on the component, for the buttons that listen to the mouse. */
	static void mouseClick(Component c) {
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1)));
	}

	static void type(JTextComponent field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	/** A field of the object (declared in its class or a super class). */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the super class
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Calls a no-argument method of the object (declared in its class or a super class), on the event thread. */
	@SuppressWarnings("unchecked")
	static <T> T call(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name);
				m.setAccessible(true);
				return SwingUtilities.isEventDispatchThread() ? (T) m.invoke(o) : onEdt(() -> (T) m.invoke(o));
			} catch (NoSuchMethodException e) {
				// look in the super class
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** A boolean no-argument method of the object, for use in a search predicate. */
	static boolean is(Object o, String name) {
		try {
			return BankScreens.<Boolean> call(o, name).booleanValue();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
		List<T> all = findAll(root, type, p);
		return all.isEmpty() ? null : all.get(0);
	}

	static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> p) {
		List<T> list = new ArrayList<T>();
		collect(root, type, p, list);
		return list;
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

	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}
}
