/*
 * Shows the login form, checks its input, logs in through ClientAPI on a worker thread and, on
 * success, opens MainFrame and disposes itself. The constructor builds the components in
 * initComponent, lays them out through createFormPanel and the overridable createContent, then
 * sets their texts with the public updateUIText. createLoginButton, createFieldLabel and
 * createContent are protected so a subclass can replace them. The loggingIn flag is read and
 * written on the event thread and blocks a second login while one runs. failLogin clears it and
 * unlocks the input; on success it stays set while the frame goes away.
 */
package jedi.v7.P1.client.frame.login;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.jidesoft.plaf.LookAndFeelFactory;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.HyperlinkInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.LoginActionInfo;
import jedi.v7.P1.client.config.LoginCfgButtonInfo;
import jedi.v7.P1.client.frame.util.GlobalCfgHandler;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.PreferenceLogin;
import jedi.v7.P1.client.util.UserDataChecker;
import jedi.v7.client.station.api.ClientAPI;
import allone.util.socket.address.SockProxyNode;

/**
 * The login frame of type TYPE1 (a plain window with the login top and bottom pictures), and the
 * login flow that all four login types share: user, password, save password, language, SOCKS
 * proxy, the configured action buttons and links of clientConfig.xml's Login element, the login
 * itself, then the loading of the documents and the main window.
 */
public class AlloneLoginFrame extends JFrame
{
	protected JTextField userField;
	protected JPasswordField passwordField;
	protected JCheckBox savePasswordBox;
	protected JLabel userLabel;
	protected JLabel passwordLabel;
	protected JLabel languageLabel;
	protected JComboBox languageBox;
	protected LoginProxyPanel proxyPanel;
	protected AbstractButton loginButton;
	protected JButton exitButton;
	protected JLabel statusLabel;
	/**
	 * Parallel lists: the button at index i was built from the info at index i, and updateUIText
	 * relies on this to relabel each button. Both lists are filled together in initComponent only.
	 */
	private final ArrayList<AbstractButton> cfgButtons = new ArrayList<AbstractButton>();
	private final ArrayList<LoginCfgButtonInfo> cfgButtonInfos = new ArrayList<LoginCfgButtonInfo>();
	/**
	 * Set in login and cleared only by failLogin. While it is set, login returns at once and
	 * updateUIText keeps the status line.
	 */
	private boolean loggingIn = false;

	public AlloneLoginFrame()
	{
		this(true);
		// Only this public constructor registers the frame as JEDIContext.alloneLoginFrame; the
		// protected one does not, so each subclass registers itself.
		JEDIContext.alloneLoginFrame = this;
	}

	/**
	 * Builds the frame; the subclasses' constructors register themselves in JEDIContext.
	 */
	protected AlloneLoginFrame(boolean build)
	{
		super(Lang.TradeName_Login);
		// The look and feel goes in before any component is created, so every component built
		// below takes it on.
		installLookAndFeel();
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		ImageIcon logo = IconImageFactory.getImageIcon(ClientImage.Icon_MainFrameTitleLogo);
		if (logo != null)
		{
			setIconImage(logo.getImage());
		}
		// initComponent must run before createFormPanel, which places the fields it creates.
		// updateUIText runs before pack so the frame is sized for the texts, and centring comes
		// after pack, once the size is known.
		initComponent();
		getContentPane().add(createContent(createFormPanel()));
		updateUIText();
		pack();
		setLocationRelativeTo(null);
	}

	private static boolean lookAndFeelInstalled = false;

	/**
	 * Applies clientConfig.xml's LookAndFeel style once, before the first window is built.
	 */
	private static void installLookAndFeel()
	{
		if (lookAndFeelInstalled)
		{
			return;
		}
		// The flag is set before the attempt, so a failing install is printed once and not tried
		// again by later frames.
		lookAndFeelInstalled = true;
		try
		{
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
			// The cross-platform look and feel is the base; the JIDE extension, styled by
			// Configuration.getLookAndFeel, is installed on top of it.
			LookAndFeelFactory.installJideExtension(Configuration.getLookAndFeel());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * TYPE1: the login top picture above the form and the bottom picture below it.
	 */
	protected JComponent createContent(JPanel form)
	{
		JPanel content = new JPanel(new BorderLayout());
		content.add(createImageLabel(ClientImage.Icon_Login_TOP), BorderLayout.NORTH);
		content.add(form, BorderLayout.CENTER);
		content.add(createImageLabel(ClientImage.Icon_Login_BOTTOM), BorderLayout.SOUTH);
		return content;
	}

	protected static JLabel createImageLabel(String fileName)
	{
		JLabel label = new JLabel(IconImageFactory.getImageIcon(fileName));
		label.setBorder(BorderFactory.createEmptyBorder());
		return label;
	}

	/**
	 * The login button; subclasses may give it pictures.
	 */
	protected AbstractButton createLoginButton()
	{
		return new JButton();
	}

	/**
	 * The label in front of the user (or password) field; a text label by default.
	 */
	protected JLabel createFieldLabel(boolean user)
	{
		return new JLabel();
	}

	private void initComponent()
	{
		userLabel = createFieldLabel(true);
		passwordLabel = createFieldLabel(false);
		languageLabel = new JLabel();
		userField = new JTextField(16);
		passwordField = new JPasswordField(16);
		savePasswordBox = new JCheckBox();
		savePasswordBox.setOpaque(false);
		// The box shows only when the Login config exists and allows saving. Its visibility is the
		// switch read again when the saved password is restored and when preferences are saved.
		savePasswordBox.setVisible(Configuration.getLoginCfg() != null && Configuration.getLoginCfg().isSavePassword());

		userField.setText(PreferenceLogin.getUsername());
		if (savePasswordBox.isVisible() && PreferenceLogin.isSavePassword())
		{
			savePasswordBox.setSelected(true);
			passwordField.setText(PreferenceLogin.getPassword());
		}

		languageBox = new JComboBox(Configuration.getAllLanguageNames());
		String langID = ClientLanguageCaptain.getCurrentLangID();
		if (langID != null)
		{
			// The saved language is selected before the listener below is added, so this first
			// selection does not call changeLanguage.
			languageBox.setSelectedItem(langID);
		}
		languageBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					String id = (String) e.getItem();
					// The choice is stored as the locale only when changeLanguage reports success,
					// so a language that failed is not kept for the next start.
					if (ClientLanguageCaptain.changeLanguage(id))
					{
						PreferenceLogin.saveLocale(id);
					}
				}
			}
		});

		proxyPanel = new LoginProxyPanel();
		proxyPanel.setOpaque(false);
		// Any exception from the saved proxy settings or the panel skips the rest of this block
		// and leaves the panel as built.
		try
		{
			String proxyName = PreferenceLogin.getNetProxyName();
			// A user-defined proxy is not among the panel's choices until it is added, so it must
			// go in before setProxyInfo selects it by name.
			if (LoginProxyPanel.UserDefinedProxyName.equals(proxyName))
			{
				proxyPanel.addProxy(PreferenceLogin.getUserDefinedNetProxyInfo());
			}
			proxyPanel.setProxyInfo(proxyName, PreferenceLogin.isNetProxyEnable());
		}
		catch (Exception e)
		{
			// no proxy saved yet
		}

		loginButton = createLoginButton();
		loginButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				login();
			}
		});
		exitButton = new JButton();
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0);
			}
		});
		// Enter triggers the login only when the button is a JButton; a subclass button of another
		// kind leaves the frame with no default button.
		getRootPane().setDefaultButton(loginButton instanceof JButton ? (JButton) loginButton : null);

		statusLabel = new JLabel(" ");

		LoginCfgButtonInfo[] infos = Configuration.getLoginCfgButtonInfos();
		for (int i = 0; i < infos.length; i++)
		{
			// Disabled entries get no button. An entry whose button cannot be built is left out of
			// both lists, so they stay in step.
			if (!infos[i].isEnabled())
			{
				continue;
			}
			AbstractButton button = createCfgButton(infos[i]);
			if (button != null)
			{
				cfgButtons.add(button);
				cfgButtonInfos.add(infos[i]);
			}
		}
	}

	/**
	 * A configured action (its class built with the LoginActionInfo) or link; null when the
	 * action class cannot be built.
	 */
	private AbstractButton createCfgButton(final LoginCfgButtonInfo info)
	{
		JButton button = new JButton();
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		if (info instanceof LoginActionInfo)
		{
			try
			{
				// The action class needs a public constructor that takes a LoginActionInfo. Any
				// failure to find or call it is printed and yields null, so the entry gets no
				// button.
				Action action = (Action) ((LoginActionInfo) info).getActionClass()
						.getConstructor(LoginActionInfo.class).newInstance(info);
				// NAME gives the button its first text, which updateUIText later replaces with
				// Lang.getLoginActionLabel for the same name.
				action.putValue(Action.NAME, info.getName());
				button.setAction(action);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}
		else if (info instanceof HyperlinkInfo)
		{
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					BrowserCallUtil.callBrowser(((HyperlinkInfo) info).getLinkAddress());
				}
			});
		}
		// An entry of neither kind still gets a plain button with no behaviour.
		return button;
	}

	/**
	 * The fields, choices, buttons and status line, shared by all login types.
	 */
	private JPanel createFormPanel()
	{
		JPanel form = new JPanel(new GridBagLayout());
		form.setOpaque(false);
		form.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		// Rows 0 to 2 hold label and field pairs. Row 3 holds the save box under the fields, row 4
		// the proxy panel and row 5 the buttons. Row 6 holds the configured links and stays empty
		// when there are none; row 7 holds the status line.
		addRow(form, c, 0, userLabel, userField);
		addRow(form, c, 1, passwordLabel, passwordField);
		addRow(form, c, 2, languageLabel, languageBox);
		c.gridx = 1;
		c.gridy = 3;
		form.add(savePasswordBox, c);

		c.gridx = 0;
		c.gridy = 4;
		// The two-column span stays set for every later row, because the constraints object is
		// reused and never reset.
		c.gridwidth = 2;
		form.add(proxyPanel, c);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 2));
		buttons.setOpaque(false);
		buttons.add(loginButton);
		buttons.add(exitButton);
		c.gridy = 5;
		form.add(buttons, c);

		if (!cfgButtons.isEmpty())
		{
			JPanel links = new JPanel(new FlowLayout(FlowLayout.CENTER, 6, 0));
			links.setOpaque(false);
			for (AbstractButton b : cfgButtons)
			{
				links.add(b);
			}
			c.gridy = 6;
			form.add(links, c);
		}
		c.gridy = 7;
		form.add(statusLabel, c);
		return form;
	}

	private static void addRow(JPanel form, GridBagConstraints c, int row, Component label, Component field)
	{
		// The shared constraints still carry the previous caller's span, so it is set back to one.
		// Only the field column gets weight, so extra width goes to the fields; the weight is
		// zeroed again for later additions.
		c.gridwidth = 1;
		c.gridy = row;
		c.gridx = 0;
		c.weightx = 0;
		form.add(label, c);
		c.gridx = 1;
		c.weightx = 1;
		form.add(field, c);
		c.weightx = 0;
	}

	/**
	 * Sets every text again in the current language.
	 */
	public void updateUIText()
	{
		setTitle(Lang.TradeName_Login);
		// A label that a subclass gave a picture keeps only the picture. The tooltip is set either
		// way, so the text can still be read.
		if (userLabel.getIcon() == null)
		{
			userLabel.setText(Lang.CommLabel_UserName);
		}
		if (passwordLabel.getIcon() == null)
		{
			passwordLabel.setText(Lang.CommLabel_Password);
		}
		userLabel.setToolTipText(Lang.CommLabel_UserName);
		passwordLabel.setToolTipText(Lang.CommLabel_Password);
		languageLabel.setText(Lang.CommLabel_Language);
		savePasswordBox.setText(Lang.CommLabel_SavePassword);
		if (loginButton.getIcon() == null)
		{
			loginButton.setText(Lang.CommLabel_Login);
		}
		loginButton.setToolTipText(Lang.CommLabel_Login);
		exitButton.setText(Lang.CommLabel_Exit);
		proxyPanel.updateUIText();
		for (int i = 0; i < cfgButtons.size(); i++)
		{
			cfgButtons.get(i).setText(Lang.getLoginActionLabel(cfgButtonInfos.get(i).getName()));
		}
		// During a login the status line keeps its progress text.
		if (!loggingIn)
		{
			statusLabel.setText(" ");
		}
		// Texts differ in length between languages, so the frame is resized to fit them.
		pack();
	}

	/**
	 * Fills in the user and password (after a registration) and logs in with them.
	 */
	public void setUIAndlogin(String aeid, String password)
	{
		// The fields are filled even when a login is already running; in that case login returns
		// without using them.
		userField.setText(aeid);
		passwordField.setText(password);
		login();
	}

	private void showError(String text)
	{
		statusLabel.setIcon(null);
		statusLabel.setText(text);
		pack();
	}

	private void setInputEnabled(boolean enabled)
	{
		userField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		savePasswordBox.setEnabled(enabled);
		languageBox.setEnabled(enabled);
		proxyPanel.setComponentEnabled(enabled);
		loginButton.setEnabled(enabled);
		for (AbstractButton b : cfgButtons)
		{
			b.setEnabled(enabled);
		}
	}

	/**
	 * Checks the input, then logs in and loads the documents off the event thread.
	 */
	private void login()
	{
		if (loggingIn)
		{
			return;
		}
		final String user = userField.getText().trim();
		// The user name is trimmed, but the password is taken exactly as typed.
		final String password = new String(passwordField.getPassword());
		if (user.length() == 0)
		{
			showError(Lang.Description_Register_PleaseInputAeid);
			return;
		}
		if (password.length() == 0)
		{
			showError(Lang.Error_NeedInputPassword);
			return;
		}
		final SockProxyNode proxyNode;
		try
		{
			proxyNode = proxyPanel.getProxyInfo();
		}
		catch (ProxyInfoFormatException e)
		{
			// The message names the missing proxy field. For example, an exception type that
			// getProxyErrorField does not list gives the proxy label followed by the port label.
			showError(Lang.CommLabel_UseProxy + ": " + getProxyErrorField(e.getExceptionType()));
			return;
		}
		// Every check has passed by this point. The input is locked and the work moves to a thread
		// named login, so the event thread stays free to paint the progress text.
		loggingIn = true;
		setInputEnabled(false);
		statusLabel.setIcon(IconImageFactory.getImageIcon(ClientImage.Icon_Login_Progress));
		statusLabel.setText(Lang.Description_LoggingIn);
		new Thread("login") {
			public void run()
			{
				doLogin(user, password, proxyNode);
			}
		}.start();
	}

	private static String getProxyErrorField(int type)
	{
		switch (type)
		{
		case ProxyInfoFormatException.ExceptionType_LackIPAddress:
			return Lang.CommLabel_IPAddress;
		case ProxyInfoFormatException.ExceptionType_LackUserName:
			return Lang.CommLabel_UserName;
		case ProxyInfoFormatException.ExceptionType_LackPassword:
			return Lang.CommLabel_Password;
		// Every type other than the three listed maps to the port label.
		default:
			return Lang.CommLabel_Port;
		}
	}

	/**
	 * The steps after the login: the API's listeners, the documents, the account checker, the
	 * global settings, then the main window, which replaces this frame.
	 */
	private void doLogin(String user, String password, SockProxyNode proxyNode)
	{
		// Runs on the login thread, so every change to the frame below goes through
		// SwingUtilities.invokeLater.
		final int code = ClientAPI.getInstance().login(user, password, proxyNode);
		if (code != ClientAPI.LOGIN_OK)
		{
			failLogin(ClientLanguageCaptain.getLoginErrorCodeLabel(code));
			return;
		}
		// Preferences are written only after ClientAPI accepted the login, so a rejected password
		// is never stored.
		saveLoginPreferences(user, password, proxyNode);
		JEDIContext.password = password;
		JEDIContext.initListernerCaptain();
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				statusLabel.setText(Lang.Description_LoadingData);
			}
		});
		// Delivery data is requested only when the key exists and is true; a missing key counts as
		// false.
		boolean delivery = DBClientConfig.containsKey(DBClientConfig.propertyKey_InitDelivery)
				&& DBClientConfig.isInitDelivery();
		if (!ClientAPI.getInstance().initDoc(ClientLanguageCaptain.getCurrentLocale(),
				DBClientConfig.getAllCfgKeys(ClientLanguageCaptain.getCurrentLocale()), delivery))
		{
			// A session that logged in but could not load its documents is torn down before the
			// input is offered again.
			ClientAPI.getInstance().destroy();
			failLogin(Lang.Error_LoadDataFailed);
			return;
		}
		UserDataChecker.getInstance().start();
		GlobalCfgHandler.initClientGlobeCfg();
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				MainFrame mainFrame = MainFrame.getInstance();
				mainFrame.initMainFrame();
				ClientAPI.getInstance().setMaxInactiveTime(JEDIContext.getLevelUnusedTime());
				// full screen also where the window manager does not maximize
				mainFrame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
				mainFrame.setVisible(true);
				// what it opened while hidden (the unread-messages board) goes in front of it
				for (Window owned : mainFrame.getOwnedWindows())
				{
					owned.toFront();
				}
				// This frame is disposed last, after the main window is showing. loggingIn stays
				// set, so no second login can start in the meantime.
				dispose();
			}
		});
	}

	private void failLogin(final String text)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				// The flag is cleared on the event thread, the same thread login reads it on.
				loggingIn = false;
				setInputEnabled(true);
				showError(text);
			}
		});
	}

	private void saveLoginPreferences(String user, String password, SockProxyNode proxyNode)
	{
		PreferenceLogin.saveUsername(user);
		// A hidden box counts as not selected. When the password is not saved, an empty string
		// overwrites any earlier one.
		boolean save = savePasswordBox.isVisible() && savePasswordBox.isSelected();
		PreferenceLogin.setSavePassword(save);
		PreferenceLogin.savePassword(save ? password : "");
		// The proxy name is stored only when a proxy is used. Its address, port and credentials
		// are stored only for a user-defined proxy.
		PreferenceLogin.saveNetProxyEnable(proxyNode != null);
		if (proxyNode != null)
		{
			PreferenceLogin.saveNetProxyName(proxyPanel.getProxyName());
			if (proxyPanel.isUserDefined())
			{
				PreferenceLogin.saveUserDefinedNetProxyInfo(proxyNode.getIp(), proxyNode.getPort(),
						proxyNode.getUserName(), proxyNode.getPassword());
			}
		}
	}

	protected static Icon getIcon(String fileName)
	{
		return IconImageFactory.getImageIcon(fileName);
	}
}
