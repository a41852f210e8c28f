/*
 * Swing panel for the login screen's proxy settings: a use-proxy check box, a combo box of named
 * proxies headed by a user-defined entry, and IP, port, user and password fields. addProxy stores
 * each proxy by name in a map and puts the names other than the user-defined one in a sorted set
 * that fills the combo box. Each selection change in the combo box runs setProxyInfo, which fills
 * the fields from the map and shows the input fields only for the user-defined entry. getProxyInfo
 * reads the fields back, validates them and builds a SockProxyNode, or returns null while the
 * check box is cleared.
 */
package jedi.v7.P1.client.frame.login;

import allone.util.socket.address.SockProxyNode;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.NumberDocument;

public class LoginProxyPanel extends JPanel
{
	/**
	 * Map key and returned name for the combo box's first entry; that entry itself holds the
	 * translated label, so the code tests for index 0 rather than comparing its text.
	 */
	public final static String UserDefinedProxyName = "userdefined";

	private JTextField		  ipField;
	private JTextField		  portField;
	private JTextField		  userField;
	private JPasswordField		  passwordField;
	private JCheckBox			  useProxyBox;
	private JComboBox proxyNameBox;

	private JLabel			  label_IP;
	private JLabel			  label_PORT;
	private JLabel			  label_USER;
	private JLabel			  label_PSW;

	/**
	 * Every proxy given to addProxy, keyed by its name, including one named UserDefinedProxyName;
	 * setProxyInfo reads the field values from here.
	 */
	private HashMap<String, SockProxyNode> proxyInfoMap;

	/**
	 * Names of the named proxies only; as a TreeSet it lists them in natural string order after
	 * the user-defined entry.
	 */
	private TreeSet proxyNameSet;

	// only shown while the user-defined entry is selected
	private Container inputPanel;

	/**
	 * Creates a new <code>LoginProxyPanel</code> instance.
	 *
	 */
	public LoginProxyPanel()
	{
		initComponent();

		layoutComponent();

		// setEnabled on the check box fires its change listener, which disables the fields and
		// combo box because the box is not selected; enabling the box again leaves them disabled
		// until the user ticks it.
		setComponentEnabled(false);
		useProxyBox.setEnabled(true);
		useProxyBox.setSelected(false);
	}

	/**
	 * Whether the user-defined entry (the first one) is selected.
	 * 
	 * @return true if the user-defined entry is selected
	 */
	public boolean isUserDefined()
	{
		if (proxyNameBox.getSelectedIndex() == 0)
			return true;
		return false;
	}


	/**
	 * Name of the selected proxy, or <code>UserDefinedProxyName</code> for the first entry.
	 * @return the proxy name
	 */
	public String getProxyName()
	{
		String proxyName;
		// Index 0 maps to the fixed name rather than the displayed text; with an empty combo box
		// getSelectedItem gives null, which setProxyInfo ignores.
		if (proxyNameBox.getSelectedIndex() == 0)
			proxyName = UserDefinedProxyName;
		else
			proxyName = (String) proxyNameBox.getSelectedItem();
		return proxyName;
	}


	/**
	 * Registers a proxy and refreshes the proxy list.
	 * @param proxyInfo
	 */
	public void addProxy(SockProxyNode proxyInfo)
	{
		// The user-defined node goes into the map but stays out of the name set, since
		// resetProxyNameBox adds that entry itself.
		if (!UserDefinedProxyName.equals(proxyInfo.getName()))
			proxyNameSet.add(proxyInfo.getName());
		proxyInfoMap.put(proxyInfo.getName(), proxyInfo);
		// Rebuilding selects index 1 when a named proxy exists; e.g. adding "b" then "a" leaves
		// items [label, a, b] with "a" selected, and only a user-defined node moves the selection
		// back to index 0.
		resetProxyNameBox();
		if (UserDefinedProxyName.equals(proxyInfo.getName()))
			proxyNameBox.setSelectedIndex(0);
		else if (isUserDefined())
		{
			if (proxyNameBox.getItemCount() > 1)
				proxyNameBox.setSelectedIndex(1);
		}
	}

	private void initProxyNameBox()
	{
		proxyNameBox = new JComboBox();
		proxyNameBox.setRenderer(new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus)
			{
				// Index 0 shows the current language's label; the closed combo box renders its
				// selection with index -1, which uses the value's own text.
				JLabel label = (JLabel) super.getListCellRendererComponent(
						list, value, index, isSelected, cellHasFocus);
				String text = "";
				if (index == 0)
					text = Lang.CommLabel_UserDefined;
				else
					text = value + "";

				label.setText(text);
				return label;
			}
		});
		proxyNameBox.setPrototypeDisplayValue("AAAAAAAAAAAAAA");
		
		proxyNameBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// Fires for both the deselected and the selected item, so setProxyInfo runs twice
				// per change; the second call finds the selection already matching and only
				// refills the fields.
				setProxyInfo(getProxyName());
			}
		});
	}

	public void setProxyInfo(String proxyName)
	{
		// Calls made while the combo box is being emptied pass a null name and stop here.
		if (proxyName == null || proxyName.length() == 0)
			return;
		SockProxyNode pInfo = proxyInfoMap.get(proxyName);
		// Changing the selection fires the item listener, which re-enters this method; these
		// equality checks keep that nested call from selecting again.
		if (UserDefinedProxyName.equals(proxyName))
		{
			if (!isUserDefined())
				proxyNameBox.setSelectedIndex(0);
		}
		else if (!proxyName.equals(proxyNameBox.getSelectedItem()))
			proxyNameBox.setSelectedItem(proxyName);

		// An unknown name, or the user-defined entry with no stored node, leaves pInfo null and
		// clears every field.
		ipField.setText((pInfo == null || pInfo.getIp() == null) ? "" : pInfo
				.getIp());
		portField.setText((pInfo == null) ? "" : pInfo.getPort() + "");
		userField.setText((pInfo == null || pInfo.getUserName() == null) ? ""
				: pInfo.getUserName());
		passwordField.setText((pInfo == null || pInfo.getPassword() == null) ? ""
				: pInfo.getPassword());

		// inputPanel is still null while initComponent fills the combo box, because
		// layoutComponent has not run yet.
		if (inputPanel != null)
		{
			inputPanel.setVisible(isUserDefined());

			// repack so the login frame follows the changed panel size
			Window window = SwingUtilities.getWindowAncestor(this);
			if (window != null)
			{
				window.pack();
			}
		}
	}

	/**
	 * Refills the combo box: the user-defined entry first, then the known proxies.
	 */
	private void resetProxyNameBox()
	{
		// Removing and re-adding items changes the selection and so runs setProxyInfo at each
		// step; all four fields must exist before this is first called.
		proxyNameBox.removeAllItems();
		// Re-added on each rebuild so the first entry's text follows a language change.
		proxyNameBox.addItem(Lang.CommLabel_UserDefined);
		for (Iterator iterator = proxyNameSet.iterator(); iterator.hasNext();)
		{
			proxyNameBox.addItem(iterator.next());
		}
		if(proxyNameBox.getItemCount() > 1)
			proxyNameBox.setSelectedIndex(1);
	}

	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().add(new LoginProxyPanel());
		frame.pack();
		frame.setVisible(true);
	}

	public void setProxyInfo(String proxyName, boolean userProxy)
	{
		setProxyInfo(proxyName);
		// Set after the selection, so the check box's change listener settles the fields' enabled
		// state last.
		useProxyBox.setSelected(userProxy);
	}

	public boolean isUseProxy()
	{
		return useProxyBox.isSelected();
	}

	/**
	 * Enables the check box; the input fields only follow while a proxy is used.
	 */
	public void setComponentEnabled(boolean enabled) 
	{
		useProxyBox.setEnabled(enabled);
		// With the box cleared the fields keep the disabled state the change listener gave them,
		// so enabling the panel does not unlock them.
		if (useProxyBox.isSelected())
		{
			passwordField.setEnabled(enabled);
			portField.setEnabled(enabled);
			userField.setEnabled(enabled);
			ipField.setEnabled(enabled);
			proxyNameBox.setEnabled(enabled);
		}
	}

	/**
	 * Reads the proxy settings from the input fields.
	 * 
	 * @return the proxy node, or null when no proxy is used
	 * @throws ProxyInfoFormatException
	 */
	public SockProxyNode getProxyInfo() throws ProxyInfoFormatException
	{
		boolean bol = useProxyBox.isSelected();
		if (bol)
		{
			// Checks run in the order IP, port present, port numeric, port positive, user,
			// password, and the first failure is thrown; e.g. port "0" parses but fails the
			// positive check with ExceptionType_PortFormat.
			String ip = ipField.getText().trim();
			if (ip.length() == 0)
				throw new ProxyInfoFormatException(
						ProxyInfoFormatException.ExceptionType_LackIPAddress);
			String portStr = portField.getText().trim();
			int port = 0;
			if (portStr.length() == 0)
				throw new ProxyInfoFormatException(
						ProxyInfoFormatException.ExceptionType_LackPort);
			try
			{
				port = Integer.parseInt(portStr);
			}catch(Exception ex)
			{
				throw new ProxyInfoFormatException(
						ProxyInfoFormatException.ExceptionType_PortFormat);
			}
			
			if(port <= 0)
					throw new ProxyInfoFormatException(
							ProxyInfoFormatException.ExceptionType_PortFormat);

			String userName = userField.getText().trim();
			if (userName.length() == 0)
				throw new ProxyInfoFormatException(
						ProxyInfoFormatException.ExceptionType_LackUserName);
			String password = new String(passwordField.getPassword());
			if (password.length() == 0)
				throw new ProxyInfoFormatException(
						ProxyInfoFormatException.ExceptionType_LackPassword);
			SockProxyNode node = new SockProxyNode();
			node.setIp(ip);
			// For the user-defined entry the node is named UserDefinedProxyName, not the displayed
			// label.
			node.setName(getProxyName());
			node.setPassword(password);
			node.setPort(port);
			node.setUserName(userName);
			return node;
		}
		return null;
	}

	private void initComponent()
	{
		proxyNameSet = new TreeSet();
		proxyInfoMap = new HashMap();
		ipField = new JTextField(10);
		portField = new JTextField(10);
		portField.setDocument(new NumberDocument(3, 6));
		// proxyNameSet and proxyInfoMap are created first because the combo box's listener reads
		// them.
		initProxyNameBox();

		userField = new JTextField(10);
		passwordField = new JPasswordField(10);

		useProxyBox = new JCheckBox(Lang.CommLabel_UseProxy);
		useProxyBox.setOpaque(false);
		useProxyBox.addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				passwordField.setEnabled(useProxyBox.isSelected());
				portField.setEnabled(useProxyBox.isSelected());
				userField.setEnabled(useProxyBox.isSelected());
				ipField.setEnabled(useProxyBox.isSelected());
				proxyNameBox.setEnabled(useProxyBox.isSelected());
			}
		});

		// Called last because filling the combo box triggers setProxyInfo, which writes all four
		// fields.
		resetProxyNameBox();
	}

	private void layoutComponent()
	{
		JPanel container = new JPanel(new BorderLayout());
		// Replaces the BorderLayout given to the constructor; the box layout stacks the check box
		// row, the input fields and a fixed 3-pixel strut.
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
		container.setOpaque(false);
		JPanel boxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		boxPanel.setOpaque(false);
		boxPanel.add(useProxyBox);
		boxPanel.add(proxyNameBox);
		container.add(boxPanel);
		// Kept in a field so setProxyInfo can hide it while a named proxy is selected.
		inputPanel = createInputPanel();
		container.add(inputPanel);
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);

		this.setLayout(new BorderLayout());
		this.setOpaque(false);
		this.add(container);
	}

	/**
	 * Builds the IP/user fields on the left and the port/password fields on the right.
	 * @return the input panel
	 */
	private Container createInputPanel()
	{
		JPanel container = new JPanel();
		container.setOpaque(false);
		// Labels are added with FIX so only the field columns take extra width.
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS));

		JPanel leftPanel = new JPanel();
		leftPanel.setOpaque(false);
		leftPanel.setLayout(new JideBoxLayout(leftPanel, JideBoxLayout.X_AXIS,
				3));

		JPanel labelPanel = new JPanel();
		labelPanel.setOpaque(false);
		labelPanel.setLayout(new JideBoxLayout(labelPanel,
				JideBoxLayout.Y_AXIS, 5));
		label_IP = new JLabel(Lang.CommLabel_IPAddress,
				JLabel.RIGHT);
		label_USER = new JLabel(Lang.CommLabel_UserName, JLabel.RIGHT);
		labelPanel.add(label_IP);
		labelPanel.add(label_USER);

		JPanel fieldPanel = new JPanel();
		fieldPanel.setOpaque(false);
		fieldPanel.setLayout(new JideBoxLayout(fieldPanel,
				JideBoxLayout.Y_AXIS, 5));
		fieldPanel.add(ipField);
		fieldPanel.add(userField);

		leftPanel.add(labelPanel, JideBoxLayout.FIX);
		leftPanel.add(fieldPanel);

		JPanel rightPanel = new JPanel();
		rightPanel.setOpaque(false);
		rightPanel.setLayout(new JideBoxLayout(rightPanel, JideBoxLayout.X_AXIS,
				3));
		
		labelPanel = new JPanel();
		labelPanel.setOpaque(false);
		labelPanel.setLayout(new JideBoxLayout(labelPanel,
				JideBoxLayout.Y_AXIS, 5));
		label_PORT = new JLabel(Lang.CommLabel_Port,
				JLabel.RIGHT);
		label_PSW = new JLabel(Lang.CommLabel_Password, JLabel.RIGHT);
		labelPanel.add(label_PORT);
		labelPanel.add(label_PSW);
		
		fieldPanel = new JPanel();
		fieldPanel.setOpaque(false);
		fieldPanel.setLayout(new JideBoxLayout(fieldPanel,
				JideBoxLayout.Y_AXIS, 5));
		fieldPanel.add(portField);
		fieldPanel.add(passwordField);

		rightPanel.add(labelPanel, JideBoxLayout.FIX);
		rightPanel.add(fieldPanel);

		container.add(Box.createHorizontalStrut(3), JideBoxLayout.FIX);
		container.add(leftPanel);
		container.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		container.add(rightPanel);

		container.add(Box.createHorizontalStrut(3), JideBoxLayout.FIX);

		return container;
	}

	/**
	 * Reloads all texts after a language change.
	 */
	public void updateUIText()
	{
		label_IP.setText(Lang.CommLabel_IPAddress);
		label_PORT.setText(Lang.CommLabel_Port);
		label_USER.setText(Lang.CommLabel_UserName);
		label_PSW.setText(Lang.CommLabel_Password);
		
		useProxyBox.setText(Lang.CommLabel_UseProxy);
		
		// The typed values are saved because resetProxyNameBox and setProxyInfo overwrite the
		// fields from the stored node; they are written back afterwards.
		String proxyName = getProxyName();
		String ip = ipField.getText();
		String port = portField.getText();
		String user = userField.getText();
		String password = new String(passwordField.getPassword());
		resetProxyNameBox();
		setProxyInfo(proxyName);
		ipField.setText(ip);
		portField.setText(port);
		userField.setText(user);
		passwordField.setText(password);
	}
}
