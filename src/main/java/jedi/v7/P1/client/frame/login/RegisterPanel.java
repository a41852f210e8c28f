/*
 * Builds a Swing form for registering a new account, checks the entries locally, and submits them
 * to the server address given at construction. Each slow step (fetching a captcha image, asking
 * whether an AEID exists, sending the registration) runs on a new background thread and hands its
 * result back to the event dispatch thread with invokeLater. Submitting validates the fields in a
 * fixed order and reports only the first failure. On success it shows the issued AEID and password
 * and offers to log in with them. The constructor must run initComponent before layoutComponent,
 * because layout places the components that init creates.
 */
package jedi.v7.P1.client.frame.login;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.CSTSManageConfig;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.DemoRegGroupConfigNode;
import jedi.v7.P1.client.config.DemoRegGroupNameConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.usenewlogin.LoginConfig;
import jedi.v7.P1.client.dialog.TimeDownCountDialog;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.IOUtil;

/**
 * 注册界面
 * 
 */
public class RegisterPanel extends JPanel implements IUserRegister{

	private static final long serialVersionUID = 2304727311158402288L;

	/**
	 * 邮箱格式正则表达式
	 */
	private Pattern emailPattern = Pattern.compile("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * AEID格式正则表达式
	 */
	private Pattern aeidPattern = Pattern.compile("[D][-][\\w]+$|^[\\s]*$");

	/**
	 * 国家格式正则表达式
	 */
	private Pattern countryPattern = Pattern.compile("^[\\S]{2,}$|^[\\s]*$");

	/**
	 * 城市格式正则表达式
	 */
	private Pattern cityPattern = Pattern.compile("^[\\S]{2,}$|^[\\s]*$");

	/**
	 * 地址格式正则表达式
	 */
	private Pattern addressPattern = Pattern.compile("^[\\S]{6,}+$|^[\\s]*$");

	/**
	 * 密码格式正则表达式
	 */
	private Pattern passwordPattern = Pattern.compile("^[\\w]{6,50}$");

	/**
	 * aeid输入框
	 */
	private JTextField aeidField;

	/**
	 * 验证码输入框
	 */
	private JTextField validCodeField;

	/**
	 * 电子邮件输入框
	 */
	private JTextField emailField;

	/**
	 * 真实姓名输入框
	 */
	private JTextField realNameField;

	/**
	 * 地址输入框
	 */
	private JTextField addressField;

	/**
	 * 国家输入框
	 */
	private JTextField countryField;

	/**
	 * 城市输入框
	 */
	private JTextField cityField;

	/**
	 * 电话号码输入框
	 */
	private JTextField phoneField;

	/**
	 * 投资经验
	 */
	private JComboBox investExperBox;

	/**
	 * Holds the configured registration group nodes; getGroupsSelectItem casts the selection to
	 * DemoRegGroupConfigNode and sends its id as the group.
	 */
	private JComboBox groupsBox;

	/**
	 * aeid文字标签
	 */
	private JLabel aeidLabel;

	/**
	 * 输入验证码文字标签
	 */
	private JLabel inputValidCodeLabel;

	/**
	 * 电子邮件文字标签
	 */
	private JLabel emailLabel;

	/**
	 * 真实姓名Label
	 */
	private JLabel realNameLabel;

	/**
	 * 地址文字标签
	 */
	private JLabel addressLabel;

	/**
	 * 验证码值Label
	 */
	private JLabel validCodeValueLabel;

	/**
	 * aeid验证结果标签
	 */
	private JLabel checkAeidResultLabel;

	/**
	 * 国家文字标签
	 */
	private JLabel countryLabel;

	/**
	 * 城市文字标签
	 */
	private JLabel cityLabel;

	/**
	 * 电话号码文字提示标签
	 */
	private JLabel phoneLabel;

	/**
	 * 投资经验
	 */
	private JLabel investExperLabel;

	/**
	 * Right-aligned caption for the password row in the trade-info label column.
	 */
	private JLabel passwordLabel;

	/**
	 * Caption placed inline between the password field and the confirm field, not in the label
	 * column.
	 */
	private JLabel confirmPsdLabel;

	/**
	 * Caption for the QQ/MSN contact row; it is placed west of that row.
	 */
	private JLabel imLabel;
	/**
	 * Caption for groupsBox; it is shown only when more than one group is configured.
	 */
	private JLabel groupsLabel;

	/**
	 * 密码输入框
	 */
	private JPasswordField passwordField;

	/**
	 * 确认密码输入框
	 */
	private JPasswordField confirmPsdField;

	/**
	 * 注册按钮
	 */
	private GradientButton registerBtn;

	/**
	 * 取消按钮
	 */
	private GradientButton cancelBtn;

	/**
	 * 检测Aeid是否已经存在按钮
	 */
	private GradientButton checkAeidBtn;

	/**
	 * 更新验证码按钮
	 */
	private GradientButton updateValidCodeBtn;

	/**
	 * Q Q Label
	 */
	private JLabel qqLabel;
	/**
	 * Caption for msnField; the second contact id is sent only when that field is non-empty.
	 */
	private JLabel msnLabel;
	/**
	 * QQ 输入
	 */
	private JTextField qqField;
	/**
	 * Second online-contact id, sent as Key_LiveContactID2 when not blank after trimming.
	 */
	private JTextField msnField;

	/**
	 * Cookie captured from the first Set-Cookie response header in dealInputParams and sent back
	 * on later requests through that method; it stays null until a response arrives.
	 */
	private String sessionID;

	/**
	 * 服务器地址
	 */
	private String url;

	/**
	 * Prepended to the typed AEID by getAeid and shown as a fixed label in front of the AEID
	 * field, so the user types only the part after it.
	 */
	private String aeidprefix;

	/**
	 * Fallback group id, sent when getGroupsSelectItem returns "" because groupsBox has no
	 * selection.
	 */
	private String group;

	/**
	 * 电话号码格式说明
	 */
	private JLabel phoneFormatLabel;

	/**
	 * 国家格式说明
	 */
	private JLabel countryFormatLabel;

	/**
	 * 城市格式说明
	 */
	private JLabel cityFormatLabel;

	/**
	 * aeid格式说明
	 */
	private JLabel aeidFormatLabel;

	/**
	 * 邮件格式说明
	 */
	private JLabel emailFormatLabel;

	/**
	 * 验证码格式说明
	 */
	private JLabel validCodeFormatLabel;

	/**
	 * 姓名格式说明
	 */
	private JLabel realNameFormatLabel;

	/**
	 * 地址格式说明
	 */
	private JLabel addressFormatLabel;

	/**
	 * 密码格式说明
	 */
	private JLabel passwordFormatLabel;

	/**
	 * 注册面板
	 * @param url 服务器地址
	 */
	public RegisterPanel(String url, String aeidprefix, String group) {
		// The fields are stored before initComponent and layoutComponent run, because layout reads
		// aeidprefix for the prefix label and refreshValidCode reads url.
		this.url = url;
		this.aeidprefix = aeidprefix;
		this.group = group;
		initComponent();
		layoutComponent();
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setPreferredSize(new Dimension(740, 350));
		// Registered last, so the first captcha request happens only once the panel is placed in a
		// displayed hierarchy, not during construction.
		registerAncestorListener();
	}

	private void registerAncestorListener() {
		this.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				// Fetches a fresh captcha image each time the panel is added to an ancestor, so
				// reopening the dialog never shows a stale code.
				refreshValidCode();
			}

			public void ancestorMoved(AncestorEvent event) {
			}

			public void ancestorRemoved(AncestorEvent event) {
			}
		});
	}

	private void initComponent() {
		this.aeidField = new JTextField();
		this.validCodeField = new JTextField();
		this.emailField = new JTextField();
		this.realNameField = new JTextField();
		this.addressField = new JTextField();
		this.countryField = new JTextField();
		this.cityField = new JTextField();
		this.phoneField = new JTextField();
		this.passwordField = new JPasswordField();
		this.confirmPsdField = new JPasswordField();

		this.checkAeidResultLabel = new JLabel();

		this.investExperBox = new JComboBox();
		this.groupsBox = new JComboBox();
		// Sizes the combo box from a 16-character sample string instead of measuring every item,
		// which keeps its width stable when items are reloaded in another language.
		investExperBox.setPrototypeDisplayValue("AAAAAAAAAAAAAAAA");
		this.initInvestExperBox();
		this.initGroupBox();
		this.investExperLabel = new JLabel(Lang.CommLabel_InvestExperience, SwingConstants.RIGHT);
		this.groupsLabel = new JLabel(Lang.CommLabe_Group);
		this.checkAeidResultLabel.setForeground(ClientColor.Color_Register_fg_UpdateMsg);

		aeidLabel = new JLabel(Lang.CommLabel_Aeid, SwingConstants.RIGHT);
		emailLabel = new JLabel(Lang.CommLabel_Email, SwingConstants.RIGHT);
		realNameLabel = new JLabel(Lang.CommLabel_RealName, SwingConstants.RIGHT);
		addressLabel = new JLabel(Lang.CommLabel_Address, SwingConstants.RIGHT);
		countryLabel = new JLabel(Lang.CommLabel_Country, SwingConstants.RIGHT);
		cityLabel = new JLabel(Lang.CommLabel_City, SwingConstants.RIGHT);
		phoneLabel = new JLabel(Lang.CommLabel_Phone, SwingConstants.RIGHT);
		passwordLabel = new JLabel(Lang.CommLabel_Password, SwingConstants.RIGHT);
		confirmPsdLabel = new JLabel(Lang.CommLabel_ConfirmPassword, SwingConstants.RIGHT);
		inputValidCodeLabel = new JLabel(Lang.CommLabel_InputValidCode, SwingConstants.RIGHT);
		imLabel = new JLabel(Lang.CommLabel_OnlineCommunication, SwingConstants.RIGHT);

		validCodeValueLabel = new JLabel();
		validCodeValueLabel.setForeground(ClientColor.Color_Register_fg_UpdateMsg);

		registerBtn = new GradientButton(Lang.CommLabel_Register); //注册
		registerBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// All input and buttons are disabled before the worker starts, so a second click
				// cannot launch a parallel registration.
				enableCommitComponent(false);
				new Thread() {
					public void run() {
						try {
							register();
						} finally {
							SwingUtilities.invokeLater(new Runnable() {

								public void run() {
									enableCommitComponent(true);
								}

							});
						}
					}
				}.start();
			}

		});
		cancelBtn = new GradientButton(Lang.CommLabel_Cancel);
		cancelBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// getWindowAncestor returns null when the panel is not inside a window, so the
				// null check lets Cancel do nothing in that case.
				Window window = SwingUtilities.getWindowAncestor(RegisterPanel.this);
				if (window != null) {
					window.dispose();
				}
			}

		});
		updateValidCodeBtn = new GradientButton(Lang.CommLabel_UpdateValidCode);
		updateValidCodeBtn.setLabelMargin(new Insets(0, 1, 0, 1));
		updateValidCodeBtn.setMargin(new Insets(0, 1, 0, 1));
		updateValidCodeBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Disabled immediately to block repeated clicks; refreshValidCode re-enables it on
				// the event dispatch thread once the image request finishes.
				updateValidCodeBtn.setEnabled(false);
				refreshValidCode();
			}

		});
		checkAeidBtn = new GradientButton(Lang.CommLabel_CheckAeid);
		checkAeidBtn.setButtonStyle(JideButton.TOOLBOX_STYLE);
		checkAeidBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				checkAeidBtn.setEnabled(false);
				new Thread() {
					public void run() {
						try {
							String text = "";
							String aeid = getAeid();
							// The raw field is tested rather than getAeid(), because the prepended
							// prefix would make the combined value non-empty even when nothing was
							// typed.
							if (aeidField.getText().trim().length() == 0) {
								text = Lang.Description_Register_PleaseInputAeid;
							} else {
								try {
									RegisterReqResult result = RegisterProxy.checkAeid(RegisterPanel.this.url, aeid);
									// isSucceed on the check result means the AEID is free;
									// otherwise it is reported as already taken.
									text = result.isSucceed() ? (Lang.Description_Register_AeidValid) : (Lang.Description_Register_AeidExist);
								} catch (Exception e) {
									// Any exception from the network check is shown as a check
									// failure, not as "exists", so the user can tell the two
									// apart.
									text = Lang.Description_Register_AeidCheckFailed;
									e.printStackTrace();
								}
							}

							final String resultStr = text;
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (resultStr != null) {
										// Colour is chosen by comparing the message with the
										// localized "valid" text: green for an available AEID, red
										// for every other outcome.
										if (resultStr.equals(Lang.Description_Register_AeidValid)) {
											checkAeidResultLabel.setForeground(Color.GREEN);
										} else {
											checkAeidResultLabel.setForeground(Color.RED);
										}
									}
									checkAeidResultLabel.setText(resultStr);
								}
							});
						} finally {
							// Runs in finally so the check button is enabled again on every path,
							// including exceptions thrown before the result label is updated.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									checkAeidBtn.setEnabled(true);
								}
							});
						}
					}

				}.start();
			}

		});
		checkAeidBtn.setMargin(new Insets(0, 1, 0, 1));
		checkAeidBtn.setLabelMargin(new Insets(0, 1, 0, 1));

		aeidField.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent e) {
			}

			public void insertUpdate(DocumentEvent e) {
				// Any edit to the AEID clears the previous check result, so a green "valid"
				// message never stays beside a changed id.
				checkAeidResultLabel.setText("");
			}

			public void removeUpdate(DocumentEvent e) {
				checkAeidResultLabel.setText("");
			}

		});
		qqLabel = new JLabel(Lang.CommLabel_QQ);
		msnLabel = new JLabel(Lang.CommLabel_MSN);
		this.qqField = new JTextField(20);
		this.msnField = new JTextField(20);
	}

	/**
	 * 设置提交事件组件的可用性
	 * @param bol true代表可以，false代表不可以点击
	 */
	private void enableCommitComponent(boolean bol) {
		// Switches enabled state (greyed out) for the submit-related fields, the combo boxes and
		// all four buttons. This differs from setComponenEnable, which toggles editability
		// instead.
		aeidField.setEnabled(bol);
		validCodeField.setEnabled(bol);
		emailField.setEnabled(bol);
		realNameField.setEnabled(bol);
		addressField.setEnabled(bol);
		checkAeidBtn.setEnabled(bol);
		registerBtn.setEnabled(bol);
		cancelBtn.setEnabled(bol);
		updateValidCodeBtn.setEnabled(bol);

		addressField.setEnabled(bol);
		countryField.setEnabled(bol);
		cityField.setEnabled(bol);
		phoneField.setEnabled(bol);
		investExperBox.setEnabled(bol);
		groupsBox.setEnabled(bol);
	}

	private String getAeid() {
		// The fixed prefix plus the trimmed text forms the full id that is validated and sent. For
		// example, prefix "D-" and typed " abc " give "D-abc".
		return this.aeidprefix + aeidField.getText().trim();
	}

	private boolean isInputValid(String input, Pattern pattern) {
		// matches() must consume the whole string, so each pattern is checked against the entire
		// value, not a substring of it.
		return pattern.matcher(input).matches();
	}

	private void layoutComponent() {
		JPanel container = new JPanel();
		// Vertical box with 5 px gaps: the trade-info section, then the basic-info section, then a
		// fixed-height button row.
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 5));
		container.add(createTradeInfoPanel());
		container.add(createBasicInfoPanel());

		this.setLayout(new BorderLayout());
		this.add(container);
		// FIX keeps the button row at its preferred height, so any extra vertical space goes to
		// the two sections above it.
		container.add(createButtonPanel(), JideBoxLayout.FIX);

		container.setOpaque(false);
	}

	private JPanel createButtonPanel() {
		// Right-aligned row with 5 px horizontal and 3 px vertical gaps, holding Register followed
		// by Cancel.
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3));
		container.add(registerBtn);//注册
		container.add(cancelBtn);//取消
		container.setOpaque(false);
		return container;
	}

	private String getAddress() {
		return this.addressField.getText().trim();
	}

	private String getValidCode() {
		return this.validCodeField.getText().trim();
	}

	private String getMail() {
		return this.emailField.getText().trim();
	}

	private String getRealName() {
		return this.realNameField.getText().trim();
	}

	private String getCountry() {
		return this.countryField.getText().trim();
	}

	private String getPassword() {
		// Builds a String from the char array that JPasswordField returns; unlike the text
		// getters, the value is not trimmed, so leading or trailing spaces stay and then fail
		// passwordPattern.
		return new String(this.passwordField.getPassword());
	}

	private String getConfirmPassword() {
		return new String(this.confirmPsdField.getPassword());
	}

	/**
	 * 获得city
	 * @return cityField获得到的city
	 */
	public String getCity() {
		return this.cityField.getText().trim();
	}

	/**
	 * 获得投资经验
	 * @return 选中的投资经验
	 */
	public String getInvestExperence() {
		// Returns the displayed string of the chosen entry, or null if initInvestExperBox added no
		// items.
		return (String) investExperBox.getSelectedItem();
	}

	/**
	 * 获得所选组的id，未选择时返回空字符串
	 * 
	 */
	public String getGroupsSelectItem() {
		Object obj = groupsBox.getSelectedItem();
		if (obj != null) {
			DemoRegGroupConfigNode node = (DemoRegGroupConfigNode) obj;
			// The selection is the DemoRegGroupConfigNode added by initGroupBox. Because a
			// JComboBox auto-selects its first added item, a non-empty list always yields an id
			// here, even when the selector is hidden.
			return node.getId();
		} else {
			return "";
		}

	}

	/**
	 * 刷新验证码
	 */
	private void refreshValidCode() {
		// Disabled for the duration of the request so the user cannot queue several captcha
		// fetches at once.
		this.updateValidCodeBtn.setEnabled(false);
		new Thread() {
			public void run() {
				final ImageIcon icon = RegisterProxy.requestValidCode(url);
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						validCodeValueLabel.setIcon(icon);
						// A null icon, meaning the fetch failed, shows the localized error text in
						// place of the image. A successful fetch clears any earlier error text.
						validCodeValueLabel.setText(icon == null ? (Lang.Error_ValidCodeUpdateFailed) : null);
						updateValidCodeBtn.setEnabled(true);
					}

				});
			}
		}.start();
	}

	/**
	 * 注册
	 */
	private void register() {
		// The whole form is read on the worker thread started by the Register button, so the
		// values are captured once, at the moment of submission.
		String aeid = getAeid();
		String phoneCode = getPhoneCode();
		String address = getAddress();
		String mail = getMail();
		String realName = getRealName();
		String validCode = getValidCode();
		String country = getCountry();
		String city = getCity();
		String investExp = getInvestExperence();
		String groupText = this.getGroupsSelectItem();
		String password = getPassword();
		String confirmPsd = getConfirmPassword();

		// bol turns false at the first failing check, and every later check is guarded by it, so
		// only one message is kept. For example, a bad email plus a bad country reports only the
		// email error.
		boolean bol = true;
		String checkText = "";
		//验证AEID格式
		if (bol && !isInputValid(aeid, aeidPattern)) {
			bol = false;
			checkText = Lang.Error_Register_AeidFormatError;
		}

		if (bol) {
			// The password must be 6 to 50 characters from letters, digits and underscore; "abc12"
			// fails on length and "abc 123" fails on the space. The confirm field is compared only
			// after the format passes.
			if (!isInputValid(password, passwordPattern)) {
				bol = false;
				checkText = Lang.Error_Register_PasswordFormatError;
			} else if (!password.equals(confirmPsd)) {
				bol = false;
				checkText = Lang.Error_Register_ConfirmPsdNotMatch;
			}
		}
		//验证邮箱格式
		if (bol && !isInputValid(mail, emailPattern)) {
			bol = false;
			checkText = Lang.Error_Register_EmailFormatError;
		}
		//验证国家格式
		if (bol && !isInputValid(country, countryPattern)) {
			bol = false;
			checkText = Lang.Error_Register_CountryFormatError;
		}
		//验证城市格式
		if (bol && !isInputValid(city, cityPattern)) {
			bol = false;
			checkText = Lang.Error_Register_CityFormatError;
		}

		if (bol && (realName.equalsIgnoreCase("") || phoneCode == null)) {
			bol = false;
			//姓名不可以为空
			checkText = Lang.LANG10030;
		}

		if (bol && (phoneCode.equalsIgnoreCase("") || phoneCode == null)) {
			bol = false;
			//电话号码不可以为空
			checkText = Lang.LANG10029;
		}

		//验证地址格式
		if (bol && !isInputValid(address, addressPattern)) {
			bol = false;
			checkText = Lang.Error_Register_AddressFormatError;
		}

		// Read after validation because the contact ids are optional and go through no format
		// check.
		String qqID = getQQID();
		String msnID = getMSNID();
		//所有格式都正确才允许注册
		if (bol) {
			Map<String, String> infoMap = new HashMap<String, String>();
			infoMap.put("Key_Aeid", aeid);
			infoMap.put("Key_Address", address);
			infoMap.put("Key_Email", mail);
			infoMap.put("Key_PhoneCode", phoneCode);
			infoMap.put("Key_RealName", realName);
			infoMap.put("Key_ValidCode", validCode);
			infoMap.put("Key_City", city);
			infoMap.put("Key_Country", country);
			infoMap.put("Key_InvestExperence", investExp);
			infoMap.put("Key_Password", password);
			// An empty group text means groupsBox had no selection, so the group passed to the
			// constructor is sent instead.
			if ("".equals(groupText)) {
				infoMap.put("Key_group", group);
				System.out.println("group " + group);
			} else {
				infoMap.put("Key_group", groupText);
				System.out.println("xml " + groupText);
			}

			// Optional contact ids are added only when non-empty, so the server receives no key at
			// all for a blank QQ or MSN field.
			if (qqID.length() > 0) {
				infoMap.put("Key_LiveContactID1", qqID);
			}
			if (msnID.length() > 0) {
				infoMap.put("Key_LiveContactID2", msnID);
			}

			try {
				final RegisterReqResult result = RegisterProxy.registerUser(url, infoMap);
				// The result dialog is shown on the event dispatch thread, because this method
				// runs on the worker thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						showRegistResultDialog(result);
					}
				});

			} catch (Exception e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(registerBtn, ClientLanguageCaptain.getErrorCodeLabel("ERR_NetErr"), Lang.DialogTitle_ErrorInfo, JOptionPane.ERROR_MESSAGE, new ImageIcon());
					}
				});
				e.printStackTrace();
				// The return still runs the finally block, so a network error also fetches a new
				// captcha.
				return;
			} finally {
				// A new captcha is fetched after every submission attempt, whether it succeeded or
				// failed. When local validation fails, no request is sent and the current captcha
				// is kept.
				refreshValidCode();
			}
		} else {
			final String errorText = checkText;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(registerBtn, errorText, Lang.DialogTitle_ErrorInfo, JOptionPane.ERROR_MESSAGE, new ImageIcon());
				}
			});
		}
	}

	/**
	 * 显示注册结果
	 * @param result 注册返回结果
	 */
	private void showRegistResultDialog(final RegisterReqResult result) {
		// Runs on the event dispatch thread. A failed result is shown as a localized message
		// chosen by its error code.
		if (result.isSucceed()) {

			// In the isCSTSManage mode a countdown dialog is shown first, and the success dialog
			// appears only after a wait of DBClientConfig.getRegisterDownTime() seconds on a
			// separate thread.
			if (CSTSManageConfig.isCSTSManage) {
				TimeDownCountDialog.getInstance().showOperatorDialog();
				Thread thread = new Thread() {
					@Override
					public void run() {
						try {
							// The wait is in seconds, converted to milliseconds; for example, a
							// configured value of 5 sleeps 5000 ms.
							Thread.sleep(1000 * DBClientConfig.getRegisterDownTime());
							TimeDownCountDialog.getInstance().destroyDialog();

							registerSuccess(result);
						} catch (Exception e) {

						} finally {
							// Runs in finally so the countdown dialog is destroyed even when the
							// sleep or the success dialog throws; exceptions from that block are
							// otherwise ignored.
							TimeDownCountDialog.getInstance().destroyDialog();
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// Makes the fields editable again through setComponenEnable,
									// on the event dispatch thread.
									RegisterPanel.this.setComponenEnable(true);

								}

							});

						}
					}
				};
				thread.start();
			} else {
				registerSuccess(result);

			}

		} else {
			String errText = ClientLanguageCaptain.getRegisterRegisterErrorCodeLabel(result.getErrorCode());
			JOptionPane.showMessageDialog(this, errText, Lang.DialogTitle_ErrorInfo, JOptionPane.ERROR_MESSAGE);
		}
	}

	private void registerSuccess(RegisterReqResult result) {
		//注册操作完成
		final String registerAeid = result.getResultParam("aeid");
		final String registerPassword = result.getResultParam("pwd");
		// The custom buttons are Login and Close in that order, with Login as the default.
		// Clicking the first button returns YES_OPTION (index 0).
		int option = JOptionPane.showOptionDialog(this, createRegisterSucceedPanel(registerAeid, registerPassword), Lang.DialogTitle_RegisterResult, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, new ImageIcon(), new String[] { Lang.CommLabel_Login, Lang.CommLabel_Close }, Lang.CommLabel_Login
				);
		// Login logs in with the server-issued credentials. Close, or dismissing the dialog, only
		// disposes the enclosing window.
		if (option == JOptionPane.YES_OPTION) {
			login(registerAeid, registerPassword);
		} else {
			Window window = SwingUtilities.getWindowAncestor(RegisterPanel.this);
			if (window != null) {
				window.dispose();
			}
		}

	}

	/**
	 * 创建注册成功后的显示面板
	 * @param aeid aeid
	 * @param password 密码
	 * @return 注册成功后的显示面板
	 */
	private JPanel createRegisterSucceedPanel(String aeid, String password) {
		// Vertical layout: a centred success message above two columns, the AEID and password
		// captions on the left and their values on the right.
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 5));
		container.add(new JLabel(Lang.Description_RegisterSucceed, SwingConstants.CENTER));

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new JideBoxLayout(infoPanel, JideBoxLayout.X_AXIS, 5));

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS));
		labelPanel.add(new JLabel(Lang.CommLabel_Aeid, SwingConstants.RIGHT));
		labelPanel.add(new JLabel(Lang.CommLabel_Password, SwingConstants.RIGHT));

		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new JideBoxLayout(fieldPanel, JideBoxLayout.Y_AXIS, 5));
		fieldPanel.add(new JLabel(aeid));
		fieldPanel.add(new JLabel(password));

		infoPanel.add(labelPanel);
		infoPanel.add(fieldPanel);
		container.add(infoPanel);
		return container;
	}

	/**
	 * 获得电话号码
	 * @return phoneFeild获得到的电话号码
	 */
	private String getPhoneCode() {
		return this.phoneField.getText().trim();
	}

	/**
	 * 登陆
	 * @param aeid aeid
	 * @param password 密码
	 */
	private void login(String aeid, String password) {
		// The registration window is disposed before the login frame is driven, so the two are not
		// left open together.
		Window window = SwingUtilities.getWindowAncestor(RegisterPanel.this);
		if (window != null) {
			window.dispose();
		}
		// The login frame is picked by the configured type, compared case-insensitively; any value
		// other than TYPE2 to TYPE4 falls back to alloneLoginFrame, the same frame as TYPE1.
		if (LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE1")) {
			JEDIContext.alloneLoginFrame.setUIAndlogin(aeid, password);

		} else if (LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE2")) {
			JEDIContext.newAlloneLoginFrame.setUIAndlogin(aeid, password);
		} else if (LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE3")) {
			JEDIContext.alloneLoginType3Frame.setUIAndlogin(aeid, password);
		} else if (LoginConfig.getInstance().getType().equalsIgnoreCase("TYPE4")) {
			JEDIContext.alloneLoginType4Frame.setUIAndlogin(aeid, password);
		} else {
			JEDIContext.alloneLoginFrame.setUIAndlogin(aeid, password);
		}
	}

	private Object dealInputParams(String urlStr, String info, String requestMethod) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(urlStr);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod(requestMethod);
			// The Cookie header is first set empty and replaced only when a session cookie was
			// stored by an earlier call.
			urlConnection.setRequestProperty("Cookie", "");
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			if (this.sessionID != null) {
				urlConnection.setRequestProperty("Cookie", this.sessionID);
			}
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(true);

			// The info string is written to the request body before the response is read; IOUtil
			// does the serialisation in both directions.
			IOUtil.outputObject(urlConnection.getOutputStream(), info);

			Object obj = IOUtil.loadObjectFromInputStream(urlConnection.getInputStream());
			// Only the first Set-Cookie value is kept; later responses do not overwrite sessionID.
			if (this.sessionID == null) {
				this.sessionID = urlConnection.getHeaderField("Set-Cookie");
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				try {
					// The connection is closed on every path; errors while disconnecting are
					// ignored so they cannot hide the result.
					urlConnection.disconnect();
				} catch (Exception e) {

				}
			}
		}
		return null;
	}

	private JPanel createTradeInfoPanel() {
		JPanel tradeInfoPanel = new JPanel();
		tradeInfoPanel.setLayout(new JideBoxLayout(tradeInfoPanel, JideBoxLayout.X_AXIS, 5));

		//标签
		JPanel labelPanel = new JPanel();
		// The label column and the field column are built separately, so their rows pair up only
		// by order: AEID, password, email, name, captcha. Adding a row means adding to both
		// columns in the same position.
		labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS));

		labelPanel.add(aeidLabel);
		labelPanel.add(passwordLabel);
		labelPanel.add(emailLabel);
		labelPanel.add(realNameLabel);
		labelPanel.add(inputValidCodeLabel);

		//文本框
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new JideBoxLayout(fieldPanel, JideBoxLayout.Y_AXIS, 5));
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 5));
		JPanel aeidPanel = new JPanel(new BorderLayout(3, 0));
		// Concatenating with "" makes the label show the text "null" when no prefix was given,
		// rather than failing.
		JLabel aeidPrefixLabel = new JLabel("" + this.aeidprefix);
		aeidPrefixLabel.setForeground(ClientColor.Color_Register_fg_UpdateMsg);
		aeidPanel.add(aeidPrefixLabel, BorderLayout.WEST);
		aeidPanel.add(createAndInitAeidFieldContainer());
		fieldPanel.add(aeidPanel);
		fieldPanel.add(createPasswordPanel());
		fieldPanel.add(createAndInitEmailFieldContainer());
		fieldPanel.add(createPhoneNamePanel());
		fieldPanel.add(createAndInitValidCodeFieldContainer());

		// The label column is fixed at its preferred width, and the field column takes the
		// remaining horizontal space.
		tradeInfoPanel.add(labelPanel, JideBoxLayout.FIX);
		tradeInfoPanel.add(fieldPanel);
		labelPanel.setOpaque(true);
		tradeInfoPanel.setBorder(BorderFactory.createTitledBorder(Lang.CommLabel_Register_TradeInfo));
		return tradeInfoPanel;
	}

	/**
	 * 创建密码组件面板
	 * @return 密码组件面板
	 */
	private JPanel createPasswordPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 5));

		Container psdContainer = createAddInitPasswordFieldContainer();
		// The password and confirm fields get equal preferred widths of 100 px, so they share the
		// row evenly.
		psdContainer.setPreferredSize(new Dimension(100, 12));
		container.add(psdContainer);
		container.add(Box.createHorizontalStrut(1), JideBoxLayout.FIX);
		container.add(confirmPsdLabel, JideBoxLayout.FIX);
		confirmPsdField.setPreferredSize(new Dimension(100, 12));
		container.add(confirmPsdField);
		return container;
	}

	/**
	 * 获得电话号码和真实姓名组件
	 * @return 电话号码和真实姓名组件
	 */
	private JPanel createPhoneNamePanel() {
		// The left half holds the real-name field under an empty label column, because its
		// caption, realNameLabel, already sits in the outer label column of createTradeInfoPanel.
		JPanel infoPanel1 = new JPanel();
		infoPanel1.setLayout(new JideBoxLayout(infoPanel1, JideBoxLayout.X_AXIS, 5));
		JPanel labelPanel1 = new JPanel();
		labelPanel1.setLayout(new JideBoxLayout(labelPanel1, JideBoxLayout.Y_AXIS));
		JPanel fieldPanel1 = new JPanel();
		fieldPanel1.setLayout(new JideBoxLayout(fieldPanel1, JideBoxLayout.Y_AXIS, 5));
		fieldPanel1.setBorder(BorderFactory.createEmptyBorder(2, 0, 3, 0));
		fieldPanel1.add(createAndInitRealNameField());
		infoPanel1.add(labelPanel1, JideBoxLayout.FIX);
		infoPanel1.add(fieldPanel1);

		// The right half has its own phone caption, because this row must carry two fields against
		// a single outer label.
		JPanel labelPanel2 = new JPanel();
		labelPanel2.setLayout(new JideBoxLayout(labelPanel2, JideBoxLayout.Y_AXIS));
		labelPanel2.add(phoneLabel);
		JPanel fieldPanel2 = new JPanel();
		fieldPanel2.setLayout(new JideBoxLayout(fieldPanel2, JideBoxLayout.Y_AXIS, 5));
		fieldPanel2.setBorder(BorderFactory.createEmptyBorder(2, 0, 3, 0));
		fieldPanel2.add(createAndInitPhoneFieldContainer());
		JPanel infoPanel2 = new JPanel();
		infoPanel2.setLayout(new JideBoxLayout(infoPanel2, JideBoxLayout.X_AXIS, 5));
		infoPanel2.add(labelPanel2, JideBoxLayout.FIX);
		infoPanel2.add(fieldPanel2);
		// A 1 by 2 grid with an 8 px gap gives the name half and the phone half equal widths.
		JPanel gridPanel = new JPanel(new GridLayout(1, 2, 8, 0));
		gridPanel.add(infoPanel1);
		gridPanel.add(infoPanel2);
		return gridPanel;
	}

	/**
	 * 创建基本信息面板
	 * @return 基本信息面板
	 */
	private JPanel createBasicInfoPanel() {
		// Stacks the address row, the QQ/MSN row and the investment/group row, with 5 px gaps,
		// inside a titled border.
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 5));
		container.add(createAddressPanel());
		container.add(createQQMSNPanel());
		container.add(createInvestExperPanel());
		container.setBorder(BorderFactory.createEmptyBorder(2, 0, 3, 5));
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(container);
		panel.setBorder(BorderFactory.createTitledBorder(Lang.CommLabel_Register_BasicInfo));
		return panel;
	}

	private JPanel createAddressPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 5));
		// The caption is fixed width and the address field stretches to fill the row.
		container.add(addressLabel, JideBoxLayout.FIX);
		container.add(createAndInitAddressFieldContainer());
		return container;
	}

	/**
	 * 创建投资经验面板
	 * @return 投资经验面板
	 */
	private JPanel createInvestExperPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		container.add(investExperBox);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(investExperLabel);
		panel.add(container);
		// The group selector appears only when more than one group is configured. With exactly
		// one, the hidden box still auto-selects it and its id is sent; with none, the constructor
		// group is used.
		if (DemoRegGroupNameConfig.getList().size() > 1) {
			panel.add(this.createGroupsPanel());
		}
		return panel;
	}

	private JPanel createGroupsPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(groupsLabel);
		panel.add(groupsBox);
		return panel;
	}

	/**
	 * 创建QQ/MSN在线联系方式面板
	 * @return QQ/MSN在线联系方式面板
	 */
	private JPanel createQQMSNPanel() {
		JPanel container = new JPanel();
		// Left-aligned flow with 2 px gaps; a 10 px strut separates the QQ pair from the MSN pair.
		container.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		container.add(qqLabel);
		container.add(qqField);
		container.add(Box.createHorizontalStrut(10));
		container.add(msnLabel);
		container.add(msnField);

		JPanel panel = new JPanel(new BorderLayout(3, 0));
		panel.add(imLabel, BorderLayout.WEST);
		panel.add(container);
		return panel;
	}

	private String getQQID() {
		return qqField.getText().trim();
	}

	private String getMSNID() {
		return msnField.getText().trim();
	}

	private Container createAndInitPhoneFieldContainer() {
		// The JLabel serves as a container: its text is a format hint, and the field is added in
		// BorderLayout centre, so it covers the label. The label copies the field background so
		// the pair looks like a single field.
		phoneFormatLabel = new JLabel(Lang.Description_UserRegister_PhoneFormat);
		phoneFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		phoneFormatLabel.setOpaque(true);
		phoneFormatLabel.setLayout(new BorderLayout());
		phoneFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		phoneFormatLabel.add(phoneField);
		phoneFormatLabel.setBackground(phoneField.getBackground());
		initInputFieldDocumentListener(phoneField);
		return phoneFormatLabel;
	}

	private Container createAndInitCountryFieldContainer() {
		countryFormatLabel = new JLabel(Lang.Description_UserRegister_CountryFormat);
		countryFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		countryFormatLabel.setOpaque(true);
		countryFormatLabel.setLayout(new BorderLayout());
		countryFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		countryFormatLabel.add(countryField);
		countryFormatLabel.setBackground(countryField.getBackground());
		initInputFieldDocumentListener(countryField);
		return countryFormatLabel;
	}

	private Container createAndInitCityFieldContainer() {
		cityFormatLabel = new JLabel(Lang.Description_UserRegister_CityFormat);
		cityFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		cityFormatLabel.setOpaque(true);
		cityFormatLabel.setLayout(new BorderLayout());
		cityFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		cityFormatLabel.add(cityField);
		cityFormatLabel.setBackground(cityField.getBackground());
		initInputFieldDocumentListener(cityField);
		return cityFormatLabel;
	}

	/**
	 * Besides the hint-wrapped field, this row holds the check button and its result label. Only
	 * the result label stretches; the field is fixed at a preferred width of 130.
	 */
	private Container createAndInitAeidFieldContainer() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.X_AXIS, 5));
		aeidFormatLabel = new JLabel(Lang.Description_UserRegister_AeidFormat);
		aeidFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		aeidFormatLabel.setOpaque(true);
		aeidFormatLabel.setLayout(new BorderLayout());
		aeidFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		aeidFormatLabel.add(aeidField);
		aeidFormatLabel.setBackground(aeidField.getBackground());
		aeidFormatLabel.setPreferredSize(new Dimension(130, 12));
		initInputFieldDocumentListener(aeidField);

		panel.add(aeidFormatLabel, JideBoxLayout.FIX);
		panel.add(checkAeidBtn, JideBoxLayout.FIX);
		panel.add(checkAeidResultLabel);
		return panel;
	}

	private Container createAndInitEmailFieldContainer() {
		emailFormatLabel = new JLabel(Lang.Description_UserRegister_EmailFormat);
		emailFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		emailFormatLabel.setOpaque(true);
		emailFormatLabel.setLayout(new BorderLayout());
		emailFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		emailFormatLabel.add(emailField);
		emailFormatLabel.setBackground(emailField.getBackground());
		initInputFieldDocumentListener(emailField);
		return emailFormatLabel;
	}

	private void initInputFieldDocumentListener(final JTextField field) {
		// The field starts transparent so the hint text of its wrapping label shows through while
		// the field is empty.
		field.setOpaque(false);
		field.getDocument().addDocumentListener(new DocumentListener() {

			//当文档中有内容移除后
			public void removeUpdate(DocumentEvent e) {
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						// The field becomes opaque once it has text, hiding the hint, and
						// transparent again when emptied. The change is deferred with invokeLater
						// so it runs after the document update finishes.
						field.setOpaque(field.getText().length() == 0 ? false : true);
					}

				});
			}

			//当文档中有内容插入后
			public void insertUpdate(DocumentEvent e) {
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						field.setOpaque(field.getText().length() == 0 ? false : true);
					}

				});
			}

			//Plain text components do not fire these events
			public void changedUpdate(DocumentEvent e) {

			}
		});
	}

	private Container createAndInitValidCodeFieldContainer() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 5));

		validCodeFormatLabel = new JLabel(Lang.Description_UserRegister_ValidCodeFormat);
		validCodeFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		validCodeFormatLabel.setOpaque(true);
		validCodeFormatLabel.setLayout(new BorderLayout());
		validCodeFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		validCodeFormatLabel.add(validCodeField);
		validCodeFormatLabel.setBackground(validCodeField.getBackground());
		initInputFieldDocumentListener(validCodeField);
		// The captcha input is fixed at a preferred width of 80, followed by the fixed-size image
		// label and the refresh button.
		validCodeFormatLabel.setPreferredSize(new Dimension(80, 12));

		container.add(validCodeFormatLabel, JideBoxLayout.FIX);
		container.add(validCodeValueLabel, JideBoxLayout.FIX);
		container.add(updateValidCodeBtn, JideBoxLayout.FIX);
		return container;
	}

	private Container createAndInitRealNameField() {
		realNameFormatLabel = new JLabel(Lang.Description_UserRegister_RealNameFormat);
		realNameFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		realNameFormatLabel.setOpaque(true);
		realNameFormatLabel.setLayout(new BorderLayout());
		realNameFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		realNameFormatLabel.add(realNameField);
		realNameFormatLabel.setBackground(realNameField.getBackground());
		initInputFieldDocumentListener(realNameField);
		return realNameFormatLabel;
	}

	private Container createAndInitAddressFieldContainer() {
		addressFormatLabel = new JLabel(Lang.Description_UserRegister_AddressFormat);
		addressFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		addressFormatLabel.setOpaque(true);
		addressFormatLabel.setLayout(new BorderLayout());
		addressFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		addressFormatLabel.add(addressField);
		addressFormatLabel.setBackground(addressField.getBackground());
		initInputFieldDocumentListener(addressField);
		return addressFormatLabel;
	}
	
	private Container createAddInitPasswordFieldContainer() {
		passwordFormatLabel = new JLabel(Lang.Description_UserRegister_PasswordFormat);
		passwordFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		passwordFormatLabel.setOpaque(true);
		passwordFormatLabel.setLayout(new BorderLayout());
		passwordFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		passwordFormatLabel.add(passwordField);
		passwordFormatLabel.setBackground(passwordField.getBackground());
		// The password field is a JPasswordField, so it shares the same opacity handling as the
		// text fields, hiding the format hint once a character is entered.
		initInputFieldDocumentListener(passwordField);
		return passwordFormatLabel;
	}

	/**
	 * Reapplies the current Lang strings to the labels and buttons after a language change. The
	 * country and city hint labels are guarded because they are assigned only when their container
	 * factory methods run.
	 */
	public void updateUIText() {
		this.investExperLabel.setText(Lang.CommLabel_InvestExperience);
		this.aeidLabel.setText(Lang.CommLabel_Aeid);
		this.emailLabel.setText(Lang.CommLabel_Email);
		this.realNameLabel.setText(Lang.CommLabel_RealName);
		this.addressLabel.setText(Lang.CommLabel_Address);
		this.countryLabel.setText(Lang.CommLabel_Country);
		this.cityLabel.setText(Lang.CommLabel_City);
		this.phoneLabel.setText(Lang.CommLabel_Phone);
		this.inputValidCodeLabel.setText(Lang.CommLabel_InputValidCode);
		emailFormatLabel.setText(Lang.Description_UserRegister_EmailFormat);
		phoneFormatLabel.setText(Lang.Description_UserRegister_PhoneFormat);
		addressFormatLabel.setText(Lang.Description_UserRegister_AddressFormat);
		aeidFormatLabel.setText(Lang.Description_UserRegister_AeidFormat);
		if (this.countryFormatLabel != null) {
			this.countryFormatLabel.setText(Lang.Description_UserRegister_CountryFormat);
		}
		if (this.cityFormatLabel != null) {
			this.cityFormatLabel.setText(Lang.Description_UserRegister_CityFormat);
		}
		this.realNameFormatLabel.setText(Lang.Description_UserRegister_RealNameFormat);
		this.imLabel.setText(Lang.CommLabel_OnlineCommunication);
		this.passwordFormatLabel.setText(Lang.Description_UserRegister_PasswordFormat);
		this.passwordLabel.setText(Lang.CommLabel_Password);
		this.confirmPsdLabel.setText(Lang.CommLabel_ConfirmPassword);
		this.groupsLabel.setText(Lang.CommLabe_Group);
		// Reloading the combo boxes clears their items, so after a language switch the investment
		// and group selections fall back to the first entry.
		this.initInvestExperBox();
		this.initGroupBox();
		this.registerBtn.setText(Lang.CommLabel_Register);
		this.cancelBtn.setText(Lang.CommLabel_Cancel);
		this.checkAeidBtn.setText(Lang.CommLabel_CheckAeid);
		this.updateValidCodeBtn.setText(Lang.CommLabel_UpdateValidCode);
	}

	/**
	 * Switches editability rather than enabled state, so the text fields keep their normal look
	 * while locked, whereas the combo boxes are enabled or disabled.
	 */
	private void setComponenEnable(boolean enable) {
		aeidField.setEditable(enable);
		validCodeField.setEditable(enable);
		emailField.setEditable(enable);
		realNameField.setEditable(enable);
		addressField.setEditable(enable);
		countryField.setEditable(enable);
		cityField.setEditable(enable);
		phoneField.setEditable(enable);
		investExperBox.setEnabled(enable);
		groupsBox.setEnabled(enable);
		passwordField.setEditable(enable);
		confirmPsdField.setEditable(enable);
		qqField.setEditable(enable);
		msnField.setEditable(enable);
	}

	private void initInvestExperBox() {
		investExperBox.removeAllItems();
		String experVecStr = Lang.InvestExperenceVec;
		// The localized list is separated by semicolons, so "A;B;C" gives three items.
		// String.split drops trailing empty parts, so "A;B;" gives two.
		String[] expers = experVecStr.split(";");
		for (int i = 0; i < expers.length; i++) {
			investExperBox.addItem(expers[i]);
		}
	}

	private void initGroupBox() {
		groupsBox.removeAllItems();
		// Adds the config nodes themselves as items, in list order, which is why
		// getGroupsSelectItem can cast the selection back to DemoRegGroupConfigNode.
		for (int i = 0; i < DemoRegGroupNameConfig.getList().size(); i++) {
			groupsBox.addItem(DemoRegGroupNameConfig.getList().get(i));
		}
	}

}
