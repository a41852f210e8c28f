/*
 * Builds a Swing form that registers a new account by cell phone, validates it with regular
 * expressions and submits it to the server at url through PhoneRegisterProxy. The constructor
 * creates every component in initComponent and then arranges them in layoutComponent. Each button
 * starts a worker thread: the account check calls checkAeid, the code request calls
 * requestValidCodeByCellPhone and then counts down in registeredManage, and register checks the
 * fields in a fixed order, builds a key map for registerUser and hands the reply to
 * showRegistResultDialog. Most text fields sit inside a hint label and stay transparent while
 * empty, so the hint shows through. updateUIText re-reads every Lang string after a language
 * change.
 */
package jedi.v7.P1.client.frame.login.reg.phonereg;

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
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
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
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.DemoRegGroupConfigNode;
import jedi.v7.P1.client.config.DemoRegGroupNameConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.usenewlogin.LoginConfig;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.login.AlloneLoginFrame;
import jedi.v7.P1.client.frame.login.IUserRegister;

/**
 * The url, aeidprefix and group values are fixed at construction, and every server call made here
 * goes to url.
 */
@SuppressWarnings("serial")
public class PhoneRegisterPanel extends JPanel implements IUserRegister{
	/**
	 * 国内注册界面
	 */
	private static final long serialVersionUID = -4285636427281592789L;
	
	private static final String RESULT="1";

	private Pattern emailPattern = Pattern.compile("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$");
	
	/**
	 * Tested with matches() against the prefixed id, so the first alternative must cover the whole
	 * string: "D-" followed by word characters, as in "D-abc". The second alternative accepts a
	 * string that is empty or all whitespace.
	 */
	private Pattern aeidPattern = Pattern.compile("[D][-][\\w]+$|^[\\s]*$");
	/**
	 * Accepts two or more characters with no whitespace anywhere, or a blank string, so country is
	 * optional. "CN" passes, "C" fails, and a name holding a space fails.
	 */
	private Pattern countryPattern = Pattern.compile("^[\\S]{2,}$|^[\\s]*$");
	private Pattern cityPattern = Pattern.compile("^[\\S]{2,}$|^[\\s]*$");
	/**
	 * Accepts six or more characters with no whitespace, or a blank string. "Road12" passes, while
	 * any address containing a space fails.
	 */
	private Pattern addressPattern = Pattern.compile("^[\\S]{6,}+$|^[\\s]*$");
	/**
	 * Accepts 6 to 50 letters, digits or underscores. The password is not trimmed, so a leading or
	 * trailing space makes it fail.
	 */
	private Pattern passwordPattern = Pattern.compile("^[\\w]{6,50}$");
	/**
	 * 11 digits in all: "1", then 3 or 5, then nine digits. For example
	 * "13812345678" passes.
	 */
	private Pattern cellPhonePattern = Pattern.compile("^1[35][0-9]{9}$");
	
	private JTextField aeidField;    //用户账号
	private JTextField validCodeField;  //验证码
	private JTextField emailField;   //邮箱
	private JTextField realNameField;  //真实姓名
	private JTextField addressField;   //地址
	private JTextField countryField;   //国家
	private JTextField cityField;   //城市
	private JTextField phoneField;    //电话
	private JTextField cellPhoneFiled; //手机号码
	
	private JComboBox investExperBox;  //投资经验
	private JComboBox groupsBox;       //所属集团
	
	private JLabel aeidLabel;
	private JLabel inputValidCodeLabel;
	private JLabel emailLabel;
	private JLabel realNameLabel;
	private JLabel addressLabel;
	private JLabel validCodeValueLabel;
	/**
	 * Shows the verdict of the account check, green when the id is free and red otherwise; any
	 * edit to aeidField clears it.
	 */
	private JLabel checkAeidResultLabel;
	private JLabel countryLabel;
	private JLabel cityLabel;
	private JLabel phoneLabel;
	private JLabel investExperLabel;
	private JLabel passwordLabel;
	private JLabel confirmPsdLabel;
	private JLabel imLabel;
	private JLabel cellPhoneLabel;
	/**
	 * Hidden until registeredManage shows it as the countdown before another code can be
	 * requested.
	 */
	private JLabel timeLabel;
	private JLabel groupsLabel;
	
	private JPasswordField passwordField;
	private JPasswordField confirmPsdField;
	
	private GradientButton registerBtn;  //注册
	private GradientButton cancelBtn;  //取消
	private GradientButton checkAeidBtn; //检测用户账户
	private GradientButton updateValidCodeBtn;  //请求验证码
	
	private JLabel qqLabel;
	private JLabel msnLabel;
	private JTextField qqField;
	private JTextField msnField;
	
	private String cookieValue;    // COOKIE
	
	/**
	 * Base address passed to every PhoneRegisterProxy call this panel makes.
	 */
	private String url;
	
	/**
	 * Also shown as a fixed label to the left of the id field, so the user sees the full id that
	 * will be sent.
	 */
	private String aeidprefix;   //前缀

	private String group;
	
	private JLabel phoneFormatLabel;
	
	/**
	 * Stays null unless createAndInitCountryFieldContainer runs, and the layout builders here do
	 * not call it; the same holds for cityFormatLabel, which is why updateUIText checks both for
	 * null.
	 */
	private JLabel countryFormatLabel;
	
	private JLabel cityFormatLabel;
	
	private JLabel aeidFormatLabel;
	
	private JLabel emailFormatLabel;
	
	private JLabel validCodeFormatLabel;
	
	private JLabel realNameFormatLabel;
	
	private JLabel addressFormatLabel;
	
	private JLabel passwordFormatLabel;
	
	/**
	 * The three fields are set before initComponent, because the layout reads aeidprefix and the
	 * button threads read url. initComponent must run before layoutComponent, because the layout
	 * adds the components that initComponent creates.
	 */
	public PhoneRegisterPanel(String url,String aeidprefix,String group){
		this.url  = url;
		this.aeidprefix = aeidprefix;
		this.group		= group; 
		initComponent();
		layoutComponent();
		this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		this.setPreferredSize(new Dimension(740, 350));
		
		registerAncestorListener();
	}
	
	/**
	 * Attaches an AncestorListener whose three callbacks have empty bodies, so adding this panel
	 * to a window or removing it triggers nothing here.
	 */
	private void registerAncestorListener() {
		this.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
			}
			public void ancestorMoved(AncestorEvent event) {
			}
			public void ancestorRemoved(AncestorEvent event) {
			}
		});
	}
	
	/**
	 * Creates every field, label and button and fills both combo boxes. It wires each button to a
	 * worker thread so network calls never run on the event thread.
	 */
	private void initComponent() {
		aeidField = new JTextField();
		validCodeField = new JTextField();
		emailField = new JTextField();
		cellPhoneFiled = new JTextField();
		realNameField = new JTextField();
		addressField = new JTextField();
		countryField = new JTextField();
		cityField = new JTextField();
		phoneField = new JTextField();
		
		passwordField = new JPasswordField();
		confirmPsdField = new JPasswordField();
		
		checkAeidResultLabel = new JLabel();

		investExperBox = new JComboBox();
		groupsBox = new JComboBox();

		// The combo's width is sized from this 16-character string instead of from measuring each
		// item, so a language change that refills the box does not resize it.
		investExperBox.setPrototypeDisplayValue("AAAAAAAAAAAAAAAA");
		initInvestExperBox();
		initGroupBox();
		investExperLabel = new JLabel(Lang.CommLabel_InvestExperience, SwingConstants.RIGHT);
		groupsLabel = new JLabel(Lang.CommLabe_Group);
		checkAeidResultLabel.setForeground(ClientColor.Color_Register_fg_UpdateMsg);
		
		aeidLabel = new JLabel(Lang.CommLabel_Aeid, SwingConstants.RIGHT);
		emailLabel = new JLabel(Lang.CommLabel_Email, SwingConstants.RIGHT);
		realNameLabel = new JLabel(Lang.CommLabel_RealName, SwingConstants.RIGHT);
		addressLabel = new JLabel(Lang.CommLabel_Address, SwingConstants.RIGHT);
		countryLabel = new JLabel(Lang.CommLabel_Country, SwingConstants.RIGHT);
		cityLabel = new JLabel(Lang.CommLabel_City, SwingConstants.RIGHT);
		phoneLabel = new JLabel(Lang.CommLabel_Phone, SwingConstants.RIGHT);
		passwordLabel = new JLabel(Lang.CommLabel_Password,SwingConstants.RIGHT);
		confirmPsdLabel = new JLabel(Lang.CommLabel_ConfirmPassword,SwingConstants.RIGHT);
		inputValidCodeLabel = new JLabel(Lang.CommLabel_InputValidCode, SwingConstants.RIGHT);
		
		imLabel = new JLabel(Lang.CommLabel_OnlineCommunication, SwingConstants.RIGHT);
		cellPhoneLabel = new JLabel(Lang.CommLabel_CellPhone, SwingConstants.LEFT);
		timeLabel = new JLabel(Lang.CommLabel_Time, SwingConstants.LEFT);
		
		timeLabel.setForeground(Color.RED);
		timeLabel.setVisible(false);

		validCodeValueLabel = new JLabel();
		validCodeValueLabel.setForeground(ClientColor.Color_Register_fg_UpdateMsg);

		registerBtn = new GradientButton(Lang.CommLabel_Register);
		// Disables the inputs first so a second click cannot start a parallel submission. register
		// then runs on a new thread, and the finally block re-enables everything even if register
		// throws.
		registerBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				enableCommitComponent(false);
				new Thread(){
					public void run(){
						try{
							register();
						}finally{
							enableCommitComponent(true);
						}
					}
				}.start();
			}
		});
		
		cancelBtn = new GradientButton(Lang.CommLabel_Cancel);
		// The window ancestor is null while the panel is not inside a window, and then cancel does
		// nothing.
		cancelBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(PhoneRegisterPanel.this);
				if(window!=null)
					window.dispose();
			}
		});
		
		updateValidCodeBtn = new GradientButton(Lang.CommLabel_RequestValidCode);
		updateValidCodeBtn.setLabelMargin(new Insets(0,1,0,1));
		updateValidCodeBtn.setMargin(new Insets(0,1,0,1));
		// requestValidCode does its work on a thread of its own, including the blocking countdown.
		updateValidCodeBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				new Thread(){
					public void run(){
						requestValidCode();
					}
				}.start();
			}
		});
		
		checkAeidBtn = new GradientButton(Lang.CommLabel_CheckAeid);
		checkAeidBtn.setButtonStyle(JideButton.TOOLBOX_STYLE);
		checkAeidBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Disabled until the check finishes, so repeated clicks cannot pile up server
				// requests.
				checkAeidBtn.setEnabled(false);
				new Thread(){
					public void run(){
						try{
							String text = "";
							String aeid = getAeid();
							// Tests only the typed text, not the prefixed id, so an empty field
							// shows a prompt and makes no server call even though the prefix alone
							// would be non-empty.
							if(aeidField.getText().trim().length() == 0){
								text = Lang.Description_Register_PleaseInputAeid;
							}else{
								try{
									// A succeeded result means the id is still free; a failed one
									// is reported as an existing account.
									PhoneRegisterReqResult result = PhoneRegisterProxy.checkAeid(url,aeid);
									text = result.isSucceed() ? Lang.Description_Register_AeidValid : Lang.Description_Register_AeidExist;
								}catch(Exception e){
									text = Lang.Description_Register_AeidCheckFailed;
									e.printStackTrace();
								}
							}
							
							final String resultStr = text;
							// Only the valid verdict is shown in green; the prompt, an existing id
							// and a failed check are all shown in red.
							if(text!=null){
								if(text.equals(Lang.Description_Register_AeidValid)){
									checkAeidResultLabel.setForeground(Color.GREEN);
								}else{
									checkAeidResultLabel.setForeground(Color.RED);
								}
							}
							// The text is set through invokeLater so the label changes on the
							// event thread.
							SwingUtilities.invokeLater(new Runnable(){
								public void run(){
									checkAeidResultLabel.setText(resultStr);
								}
							});
						}finally{
							// Runs even when the check throws, so the button never stays disabled.
							checkAeidBtn.setEnabled(true);
						}
					}
				}.start();
			}
		});
		
		checkAeidBtn.setMargin(new Insets(0,1,0,1));
		checkAeidBtn.setLabelMargin(new Insets(0,1,0,1));
		
		// Any insert or removal in the id field clears the verdict, so a result for an earlier id
		// is not left next to an edited one.
		aeidField.getDocument().addDocumentListener(new DocumentListener(){
			public void changedUpdate(DocumentEvent e) {
			}

			public void insertUpdate(DocumentEvent e) {
				checkAeidResultLabel.setText("");
			}

			public void removeUpdate(DocumentEvent e) {
				checkAeidResultLabel.setText("");
			}
		});
		
		qqLabel = new JLabel(Lang.CommLabel_QQ);
		msnLabel = new JLabel(Lang.CommLabel_MSN);
		qqField = new JTextField(20);
		msnField = new JTextField(20);
	}
	
	/**
	 * Toggles the inputs and all four buttons around a registration. The password, confirm, QQ and
	 * MSN fields are not in this list, so they stay editable during submission.
	 */
	private void enableCommitComponent(boolean bol){
		aeidField.setEnabled(bol);
		validCodeField.setEnabled(bol);
		emailField.setEnabled(bol);
		cellPhoneFiled.setEnabled(bol);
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
	
	/**
	 * Joins the prefix with the trimmed typed text; prefix "D-" and input " abc " give "D-abc".
	 * String.valueOf turns a null prefix into the text "null".
	 */
	private String getAeid(){
		return new StringBuilder(String.valueOf(this.aeidprefix)).append(aeidField.getText().trim()).toString();
	}
	
	/**
	 * 校验用户输入内容是否合法
	 * @param input    待检测字符串
	 * @param pattern  正则表达式
	 * @return
	 */
	private boolean isInputValid(String input,Pattern pattern){
		// matches() must consume the whole input, not find a substring, so each pattern's
		// alternatives apply to the entire string.
		return pattern.matcher(input).matches();
	}
	
	/**
	 * Stacks the trade-info panel, the basic-info panel and the button row vertically with a
	 * 5-pixel gap.
	 */
	private void layoutComponent() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.Y_AXIS,5));
		container.add(createTradeInfoPanel());
		container.add(createBasicInfoPanel());
		
		setLayout(new BorderLayout());
		add(container);
		// FIX keeps the button row at its preferred height along the axis.
		container.add(createButtonPanel(),JideBoxLayout.FIX);	
		container.setOpaque(false);
	}
	
	private JPanel createButtonPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,3));
		container.add(registerBtn);
		container.add(cancelBtn);
		container.setOpaque(false);
		return container;
	}
	
	private String getAddress() {
		return addressField.getText().trim();
	}
	
	private String getValidCode() {
		return validCodeField.getText().trim();
	}
	
	private String getMail() {
		return emailField.getText().trim();
	}
	
	private String getCellPhone() {
		return cellPhoneFiled.getText().trim();
	}
	
	private String getRealName() {
		return realNameField.getText().trim();
	}
	
	private String getCountry() {
		return countryField.getText().trim();
	}
	
	/**
	 * Unlike the text getters, this does not trim, so the password is checked and sent exactly as
	 * typed.
	 */
	private String getPassword() {
		return new String(passwordField.getPassword());
	}
	
	private String getConfirmPassword() {
		return new String(confirmPsdField.getPassword());
	}
	
	public String getCity() {
		return cityField.getText().trim();
	}
	
	/**
	 * Items come from initInvestExperBox as Strings; the result is null when the box holds no
	 * items.
	 */
	public String getInvestExperence() {
		return (String)investExperBox.getSelectedItem();
	}
	
	/**
	 * On a new thread, checks the cell phone number, asks the server to send a code and, on
	 * success, runs the countdown in registeredManage on that same thread.
	 */
	private void requestValidCode(){
		new Thread(){
			public void run(){
				// Uses the same pattern that register applies, so a code is only requested for a
				// number that register would also accept.
				if(!isInputValid(getCellPhone(),cellPhonePattern)){
					JOptionPane.showMessageDialog(updateValidCodeBtn,
							Lang.Error_Register_CellPhoneFormatError,
				    		Lang.DialogTitle_ErrorInfo,
				    		JOptionPane.ERROR_MESSAGE, new ImageIcon());
					// Nothing was disabled on this path, so returning here needs no re-enable.
					return;
				}
				
				// Sends the trimmed cell phone number to the server at url.
				PhoneRegisterReqResult result = PhoneRegisterProxy.requestValidCodeByCellPhone(url,getCellPhone());
				// registeredManage blocks this thread for the whole countdown, so the re-enable
				// below runs only after it ends.
				if(result.isSucceed()){
					registeredManage();
				}else{
					JOptionPane.showMessageDialog(null,
							Lang.Erro_Register_RequestFall,
							Lang.DialogTitle_ErrorInfo, 
							JOptionPane.OK_OPTION, new ImageIcon());
				}
				
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						updateValidCodeBtn.setEnabled(true);
					}
				});
			}
		}.start();
	}
	
	/**
	 * Confirms the request, disables the request button and shows the countdown label. It then
	 * sleeps one second per tick, decreasing the shown count, and finally restores the button and
	 * hides the label. It blocks its caller, so it is meant for a worker thread.
	 */
	public void registeredManage(){
		JOptionPane.showMessageDialog(null,
				Lang.Erro_Register_RequestSuccess,
				Lang.DialogTitle_Message, 
				JOptionPane.INFORMATION_MESSAGE, new ImageIcon());
		updateValidCodeBtn.setEnabled(false);
		timeLabel.setVisible(true);
		// The first text shows the full count, built as Lang.CommLabel_MaginNext + count +
		// Lang.CommValue_Sceond.
		timeLabel.setText(new StringBuilder().append(Lang.CommLabel_MaginNext).append(String.valueOf(Lang.CommLabel_Time)).append(Lang.CommValue_Sceond).toString());
		// Lang.CommLabel_Time must hold a decimal integer, since it is both the starting text and
		// the number of ticks. With "60" the loop sleeps sixty times and the label goes from 59
		// down to 0. A non-numeric value throws here, before the try block.
		int time = Integer.parseInt(Lang.CommLabel_Time);
		try{
			for(int i=0;i<Integer.parseInt(Lang.CommLabel_Time);i++){
				// Sleeps on the worker thread, so the event thread stays free to paint the label
				// updates.
				Thread.sleep(1000);
				time--;
				// Copied into a final local so the Runnable sees this tick's value rather than a
				// later one.
				final String timeText = new StringBuilder().append(Lang.CommLabel_MaginNext).append(String.valueOf(time)).append(Lang.CommValue_Sceond).toString();
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						timeLabel.setText(timeText);
					}
				});
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Queued on the event thread after the last tick's label update, so the label is
			// hidden after showing its final count.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					updateValidCodeBtn.setEnabled(true);
					timeLabel.setVisible(false);
				}
			});
		}
	}
	
	/**
	 * Reads every input, then checks them in a fixed order: id, password and confirmation, email,
	 * country, cell phone, city and address. The first failure sets the message and skips the
	 * later checks. With a bad email and a bad city, only the email error appears. Real name,
	 * phone, code, QQ and MSN are sent without any check.
	 */
	private void register() {
		String aeid          = getAeid();
		String phoneCode 	 = getPhoneCode();
		String cellPhone	 = getCellPhone();
		String address   	 = getAddress();
		String mail	         = getMail();
		String realName		 = getRealName();
		String validCode     = getValidCode();
		String country		 = getCountry();
		String city			 = getCity();
		String investExp	 = getInvestExperence();
		String password		 = getPassword();
		String groupText	 = getGroupsSelectItem();
		String confirmPsd	 = getConfirmPassword();
		
		boolean bol			 = true;
		String checkText	 = "";
		
		if(bol){
			if(!isInputValid(aeid,aeidPattern)){
				bol = false;
				checkText = Lang.Error_Register_AeidFormatError;
			}
		}
		
		if(bol){
			if(!isInputValid(password,passwordPattern)){
				bol = false;
				checkText = Lang.Error_Register_PasswordFormatError;
			}else if(!password.equals(confirmPsd)){
				bol = false;
				checkText = Lang.Error_Register_ConfirmPsdNotMatch;
			}
		}
		
		if(bol){
			// Email and cell phone are mandatory, because their patterns have no blank
			// alternative; country, city and address may be left empty.
			if(!isInputValid(mail,emailPattern)){
				bol = false;
				checkText = Lang.Error_Register_EmailFormatError;
			}
		}
		
		if(bol){
			if(!isInputValid(country,countryPattern)){
				bol = false;
				checkText = Lang.Error_Register_CountryFormatError;
			}
		}
		
		if(bol){
			if(!isInputValid(cellPhone,cellPhonePattern)){
				bol = false;
				checkText = Lang.Error_Register_CellPhoneFormatError;
			}
		}
		
		if(bol){
			if(!isInputValid(city,cityPattern)){
				bol = false;
				checkText = Lang.Error_Register_CityFormatError;
			}
		}
		
		if(bol){
			if(!isInputValid(address,addressPattern)){
				bol = false;
				checkText = Lang.Error_Register_AddressFormatError;
			}
		}
		
		String qqID  = getQQID();
		String msnID = getMSNID();
		
		// The error dialog is anchored on the register button.
		if(!bol){
			JOptionPane.showMessageDialog(registerBtn,
					checkText,Lang.DialogTitle_ErrorInfo,
					JOptionPane.ERROR_MESSAGE, new ImageIcon());
		}else{
			// Collects the values under the key names the server receives. The cell phone goes
			// under Key_Phone, while Key_PhoneCode carries the plain phone field.
			Map<String,String> infoMap = new HashMap<String, String>();
			infoMap.put("Key_Aeid", aeid);
			infoMap.put("Key_Address", address);
			infoMap.put("Key_Email",mail);
			infoMap.put("Key_PhoneCode",phoneCode);
			infoMap.put("Key_RealName", realName);
			infoMap.put("Key_ValidCode",validCode);
			infoMap.put("Key_City", city);
			infoMap.put("Key_Country",country);
			infoMap.put("Key_InvestExperence",investExp);
			infoMap.put("Key_Password", password);
			infoMap.put("Key_group", groupText);
			infoMap.put("Key_Phone", cellPhone);
			
			// The QQ and MSN keys are left out entirely when their fields are empty, rather than
			// sent as empty values.
			if(qqID.length()>0)
				infoMap.put("Key_LiveContactID1", qqID);
			if(msnID.length()>0)
				infoMap.put("Key_LiveContactID2", msnID);

			// Any exception from the call is shown as the ERR_NetErr message, and no result dialog
			// appears.
			try {
				showRegistResultDialog(PhoneRegisterProxy.registerUser(url,infoMap));
			} catch (Exception e) {
				JOptionPane.showMessageDialog(registerBtn,
						ClientLanguageCaptain.getErrorCodeLabel("ERR_NetErr"),
						Lang.DialogTitle_ErrorInfo,
						JOptionPane.ERROR_MESSAGE, new ImageIcon());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * On success, shows the account and password the server returned, with Login and Close
	 * choices. On failure, shows the text mapped from the server's error code.
	 */
	private void showRegistResultDialog(PhoneRegisterReqResult result){
		if(result.isSucceed()){
			// The account and password come from the server's reply parameters, not from the form.
			String registerAeid = result.getResultParam("aeid");
			String registerPassword = result.getResultParam("pwd");
			
			int option = JOptionPane.showOptionDialog(this, 
					createRegisterSucceedPanel(registerAeid,registerPassword),
					Lang.DialogTitle_RegisterResult, 
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.INFORMATION_MESSAGE, 
					new ImageIcon(), 
					new String[]{Lang.CommLabel_Login, Lang.CommLabel_Close}, 
					Lang.CommLabel_Login);
			// Login is option 0, which equals OK_OPTION, so it logs in. Close (1) and dismissing
			// the dialog (-1) both dispose the window instead.
			if(option == JOptionPane.OK_OPTION){
				login(registerAeid,registerPassword);
			}else{
				Window window = SwingUtilities.getWindowAncestor(this);
				if(window != null){
					window.dispose();
				}
			}
		}else{
			// The error code is turned into display text by ClientLanguageCaptain.
			String errText = ClientLanguageCaptain.getRegisterRegisterErrorCodeLabel(result.getErrorCode());
			JOptionPane.showMessageDialog(this,
					errText,Lang.DialogTitle_ErrorInfo,
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Builds a message panel with a caption line over two columns: the labels, and next to them
	 * the account and password values.
	 */
	private JPanel createRegisterSucceedPanel(String aeid,String password){
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.Y_AXIS,5));
		container.add(new JLabel(Lang.Description_RegisterSucceed,JLabel.CENTER));
		
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new JideBoxLayout(infoPanel,JideBoxLayout.X_AXIS,5));
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new JideBoxLayout(labelPanel,JideBoxLayout.Y_AXIS));
		JLabel aeidLabel = new JLabel(Lang.CommLabel_Aeid,JLabel.RIGHT);
		JLabel passwordLabel = new JLabel(Lang.CommLabel_Password,JLabel.RIGHT);
		labelPanel.add(aeidLabel);
		labelPanel.add(passwordLabel);
		
		
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new JideBoxLayout(fieldPanel,JideBoxLayout.Y_AXIS,5));
		JLabel aeidValueLabel = new JLabel(aeid);
		// The password is shown as plain label text.
		JLabel passwordValueLabel = new JLabel(password);
		fieldPanel.add(aeidValueLabel);
		fieldPanel.add(passwordValueLabel);
		
		infoPanel.add(labelPanel);
		infoPanel.add(fieldPanel);
		
		container.add(infoPanel);
		return container;
	}
	
	private String getPhoneCode(){
		return phoneField.getText().trim();
	}
	
	/**
	 * Disposes the registration window, then passes the new credentials to the login frame that
	 * matches the configured login type.
	 */
	private void login(String aeid,String password){
		Window window = SwingUtilities.getWindowAncestor(this);
		if(window!=null)
			window.dispose();

		// The frame of the configured login type, as RegisterPanel chooses it.
		String type = LoginConfig.getInstance().getType();
		// The type is compared without regard to case; any value other than TYPE2, TYPE3 or TYPE4
		// uses JEDIContext.alloneLoginFrame.
		AlloneLoginFrame frame = type.equalsIgnoreCase("TYPE2") ? JEDIContext.newAlloneLoginFrame
				: type.equalsIgnoreCase("TYPE3") ? JEDIContext.alloneLoginType3Frame
				: type.equalsIgnoreCase("TYPE4") ? JEDIContext.alloneLoginType4Frame : JEDIContext.alloneLoginFrame;
		frame.setUIAndlogin(aeid,password);
	}
	
	/**
	 * Builds two columns, labels on the left and input rows on the right, in the same order: id,
	 * password, email and cell phone.
	 */
	private JPanel createTradeInfoPanel() {
		JPanel tradeInfoPanel = new JPanel();
		tradeInfoPanel.setLayout(new JideBoxLayout(tradeInfoPanel,JideBoxLayout.X_AXIS, 5));

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new JideBoxLayout(labelPanel,JideBoxLayout.Y_AXIS));
		labelPanel.add(aeidLabel);
		labelPanel.add(passwordLabel);
		labelPanel.add(emailLabel);
		labelPanel.add(cellPhoneLabel);
		
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new JideBoxLayout(fieldPanel,JideBoxLayout.Y_AXIS, 5));
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 5));
		
		JPanel aeidPanel = new JPanel(new BorderLayout(3,0));
		// StringBuilder.append writes "null" for a null prefix, the same as getAeid does.
		JLabel aeidPrefixLabel = new JLabel(new StringBuilder().append(aeidprefix).toString());
		aeidPrefixLabel.setForeground(ClientColor.Color_Register_fg_UpdateMsg);
		aeidPanel.add(aeidPrefixLabel,BorderLayout.WEST);
		aeidPanel.add(createAndInitAeidFieldContainer());
		
		fieldPanel.add(aeidPanel);
		fieldPanel.add(createPasswordPanel());
		fieldPanel.add(createAndInitEmailFieldContainer());
		fieldPanel.add(createAndInitValidCodeFieldContainer());
		
		// FIX holds the label column at its preferred width, so the field column receives the
		// remaining width.
		tradeInfoPanel.add(labelPanel,JideBoxLayout.FIX);
		tradeInfoPanel.add(fieldPanel);

		labelPanel.setOpaque(true);


		tradeInfoPanel.setBorder(BorderFactory.createTitledBorder(Lang.CommLabel_Register_TradeInfo));
		return tradeInfoPanel;
	}
	
	/**
	 * Puts the password hint container, the confirm label and the confirm field on one row; both
	 * inputs get a preferred width of 100 so they share the row evenly.
	 */
	private JPanel createPasswordPanel(){
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.X_AXIS, 5));
		Container psdContainer = createAddInitPasswordFieldContainer();
		psdContainer.setPreferredSize(new Dimension(100,12));
		container.add(psdContainer);
		container.add(Box.createHorizontalStrut(1),JideBoxLayout.FIX);
		container.add(confirmPsdLabel,JideBoxLayout.FIX);
		confirmPsdField.setPreferredSize(new Dimension(100,12));
		container.add(confirmPsdField);
		return container;
	}
	
	/**
	 * Places real name and phone side by side in a 1x2 grid, whose 8-pixel gap splits the width
	 * into equal halves. Below them come the address, instant-messaging and investment-experience
	 * rows.
	 */
	private JPanel createBasicInfoPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.Y_AXIS, 5));

		JPanel infoPanel1 = new JPanel();
		infoPanel1.setLayout(new JideBoxLayout(infoPanel1,JideBoxLayout.X_AXIS, 5));

		JPanel labelPanel1 = new JPanel();
		labelPanel1.setLayout(new JideBoxLayout(labelPanel1,JideBoxLayout.Y_AXIS));
		labelPanel1.add(realNameLabel);

		JPanel fieldPanel1 = new JPanel();
		fieldPanel1.setLayout(new JideBoxLayout(fieldPanel1,JideBoxLayout.Y_AXIS, 5));
		fieldPanel1.setBorder(BorderFactory.createEmptyBorder(2,0,3,0));
		fieldPanel1.add(createAndInitRealNameField());

		infoPanel1.add(labelPanel1,JideBoxLayout.FIX);
		infoPanel1.add(fieldPanel1);

		JPanel labelPanel2 = new JPanel();
		labelPanel2.setLayout(new JideBoxLayout(labelPanel2,JideBoxLayout.Y_AXIS));
		labelPanel2.add(phoneLabel);

		JPanel fieldPanel2 = new JPanel();
		fieldPanel2.setLayout(new JideBoxLayout(fieldPanel2,JideBoxLayout.Y_AXIS, 5));
		fieldPanel2.setBorder(BorderFactory.createEmptyBorder(2,0,3,0));
		fieldPanel2.add(createAndInitPhoneFieldContainer());

		JPanel infoPanel2 = new JPanel();
		infoPanel2.setLayout(new JideBoxLayout(infoPanel2,JideBoxLayout.X_AXIS, 5));
		infoPanel2.add(labelPanel2,JideBoxLayout.FIX);
		infoPanel2.add(fieldPanel2);

		JPanel gridPanel = new JPanel(new GridLayout(1,2,8,0));
		gridPanel.add(infoPanel1);
		gridPanel.add(infoPanel2);

		container.add(gridPanel);
		container.add(createAddressPanel());
		
		container.add(createQQMSNPanel());
		container.add(createInvestExperPanel());
		
		container.setBorder(BorderFactory.createEmptyBorder(2,0,3,5));
		
		// The outer BorderLayout panel exists to carry the titled border around the padded
		// content.
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(container);
		panel.setBorder(BorderFactory.createTitledBorder(Lang.CommLabel_Register_BasicInfo));
		
		return panel;
	}
	
	private JPanel createAddressPanel(){
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.X_AXIS, 5));
		container.add(addressLabel,JideBoxLayout.FIX);
		container.add(createAndInitAddressFieldContainer());
		return container;
	}
	
	/**
	 * Puts the investment-experience label and box on one left-aligned row, and adds the group
	 * chooser only when more than one group is configured.
	 */
	private JPanel createInvestExperPanel(){
		//投资经验下拉框部分
		JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		container.add(investExperBox);
		//投资经验与下拉框组合部分
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(investExperLabel);
		panel.add(container);
		//如果有2个及以上的集团,则添加集团组合选择框
		group.split(";");
		// With one group the chooser is hidden, but initGroupBox has still added it. The default
		// combo model selects the first item added, so getGroupsSelectItem still sends that
		// group's id.
		if(DemoRegGroupNameConfig.getList().size()>1){
			panel.add(createGroupsPanel());
		}
		return panel;
	}
	
	/**
	 * 创建集团选择组合框
	 * @return
	 */
	private JPanel createGroupsPanel(){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(groupsLabel);
		panel.add(groupsBox);
		return panel;
	}
	
	private JPanel createQQMSNPanel(){
		JPanel container = new JPanel();
		container.setLayout(new FlowLayout(FlowLayout.LEFT,2,0));
		container.add(qqLabel);
		container.add(qqField);
		container.add(Box.createHorizontalStrut(10));
		container.add(msnLabel);
		container.add(msnField);
		
		JPanel panel = new JPanel(new BorderLayout(3,0));
		panel.add(imLabel,BorderLayout.WEST);
		panel.add(container);
		return panel;
	}
	
	private String getQQID(){
		return qqField.getText().trim();
	}
	
	private String getMSNID(){
		return msnField.getText().trim();
	}
	
	/**
	 * Makes the hint label the field's container. The label is opaque and painted in the field's
	 * own background, and the field is made transparent. The hint therefore shows until typing
	 * makes the field opaque.
	 */
	private Container createAndInitPhoneFieldContainer(){
		this.phoneFormatLabel = new JLabel(Lang.Description_UserRegister_PhoneFormat);
		this.phoneFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.phoneFormatLabel.setOpaque(true);
		this.phoneFormatLabel.setLayout(new BorderLayout());
		this.phoneFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.phoneFormatLabel.add(phoneField);
		this.phoneFormatLabel.setBackground(phoneField.getBackground());
		initInputFieldDocumentListener(phoneField);
		return this.phoneFormatLabel;
	}
	
	private Container createAndInitCountryFieldContainer(){
		this.countryFormatLabel = new JLabel(Lang.Description_UserRegister_CountryFormat);
		this.countryFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.countryFormatLabel.setOpaque(true);
		this.countryFormatLabel.setLayout(new BorderLayout());
		this.countryFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.countryFormatLabel.add(countryField);
		this.countryFormatLabel.setBackground(countryField.getBackground());
		initInputFieldDocumentListener(countryField);
		return this.countryFormatLabel;
	}
	
	private Container createAndInitCityFieldContainer(){
		this.cityFormatLabel = new JLabel(Lang.Description_UserRegister_CityFormat);
		this.cityFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.cityFormatLabel.setOpaque(true);
		this.cityFormatLabel.setLayout(new BorderLayout());
		this.cityFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.cityFormatLabel.add(cityField);
		this.cityFormatLabel.setBackground(cityField.getBackground());
		initInputFieldDocumentListener(cityField);
		return this.cityFormatLabel;
	}
	
	/**
	 * Puts the id hint container, fixed at 130 pixels wide, first, then the check button, then the
	 * verdict label, which takes the rest of the row.
	 */
	private Container createAndInitAeidFieldContainer(){
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel,JideBoxLayout.X_AXIS,5));
		this.aeidFormatLabel = new JLabel(Lang.Description_UserRegister_AeidFormat);
		this.aeidFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.aeidFormatLabel.setOpaque(true);
		this.aeidFormatLabel.setLayout(new BorderLayout());
		this.aeidFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.aeidFormatLabel.add(aeidField);
		this.aeidFormatLabel.setBackground(aeidField.getBackground());
		
		this.aeidFormatLabel.setPreferredSize(new Dimension(130,12));
		initInputFieldDocumentListener(aeidField);
		
		panel.add(aeidFormatLabel,JideBoxLayout.FIX);
		// FIX keeps the button at its preferred size while the verdict label stretches.
		panel.add(checkAeidBtn,JideBoxLayout.FIX);
		panel.add(checkAeidResultLabel);
		
		return panel;
	}
	
	private Container createAndInitEmailFieldContainer(){
		this.emailFormatLabel = new JLabel(Lang.Description_UserRegister_EmailFormat);
		this.emailFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.emailFormatLabel.setOpaque(true);
		this.emailFormatLabel.setLayout(new BorderLayout());
		this.emailFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.emailFormatLabel.add(emailField);
		this.emailFormatLabel.setBackground(emailField.getBackground());
		initInputFieldDocumentListener(emailField);
		return this.emailFormatLabel;
	}
	
	/**
	 * Starts the field transparent so the hint label behind it shows. After each insert or removal
	 * the field becomes opaque if it holds text and transparent if it is empty. For example,
	 * typing "a" hides the hint, and deleting it shows the hint again.
	 */
	private void initInputFieldDocumentListener(final JTextField field){
		field.setOpaque(false);
		field.getDocument().addDocumentListener(new DocumentListener(){
			public void removeUpdate(DocumentEvent e) {
				// Deferred with invokeLater, so the opacity changes on the event thread after the
				// document notification has finished.
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						field.setOpaque(!(field.getText().length()==0));
					}
				});
			}

			public void insertUpdate(DocumentEvent e) {
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						field.setOpaque(!(field.getText().length()==0));
					}
				});
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}
	
	/**
	 * Lays out the verification row: the cell phone field, the code field inside its hint label, a
	 * value label, the request button and the countdown label, all at fixed sizes.
	 */
	private Container createAndInitValidCodeFieldContainer(){
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.X_AXIS,5));
		this.validCodeFormatLabel = new JLabel(Lang.CommLabel_ValidCodeValue);
		this.validCodeFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.validCodeFormatLabel.setOpaque(true);
		this.validCodeFormatLabel.setLayout(new BorderLayout());
		this.validCodeFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.validCodeFormatLabel.add(validCodeField);
		this.validCodeFormatLabel.setBackground(validCodeField.getBackground());
		initInputFieldDocumentListener(validCodeField);
		
		this.validCodeFormatLabel.setPreferredSize(new Dimension(80,12));
		// The cell phone field has no hint wrapper or opacity listener, so it always paints its
		// own background.
		this.cellPhoneFiled.setPreferredSize(new Dimension(150,12));
		container.add(cellPhoneFiled,JideBoxLayout.FIX);
		container.add(validCodeFormatLabel,JideBoxLayout.FIX);
		container.add(validCodeValueLabel,JideBoxLayout.FIX);
		container.add(updateValidCodeBtn,JideBoxLayout.FIX);
		container.add(timeLabel,JideBoxLayout.FIX);
		
		return container;
	}
	
	private Container createAndInitRealNameField(){
		this.realNameFormatLabel = new JLabel(Lang.Description_UserRegister_RealNameFormat);
		this.realNameFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.realNameFormatLabel.setOpaque(true);
		this.realNameFormatLabel.setLayout(new BorderLayout());
		this.realNameFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.realNameFormatLabel.add(realNameField);
		this.realNameFormatLabel.setBackground(realNameField.getBackground());
		initInputFieldDocumentListener(realNameField);
		return this.realNameFormatLabel;
	}
	
	private Container createAndInitAddressFieldContainer(){
		this.addressFormatLabel = new JLabel(Lang.Description_UserRegister_AddressFormat);
		this.addressFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.addressFormatLabel.setOpaque(true);
		this.addressFormatLabel.setLayout(new BorderLayout());
		this.addressFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.addressFormatLabel.add(addressField);
		this.addressFormatLabel.setBackground(addressField.getBackground());
		initInputFieldDocumentListener(addressField);
		return this.addressFormatLabel;
	}
	
	private Container createAddInitPasswordFieldContainer(){
		this.passwordFormatLabel = new JLabel(Lang.Description_UserRegister_PasswordFormat);
		this.passwordFormatLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.passwordFormatLabel.setOpaque(true);
		this.passwordFormatLabel.setLayout(new BorderLayout());
		this.passwordFormatLabel.setForeground(ClientColor.Color_UserRegisterDescription_fg);
		this.passwordFormatLabel.add(passwordField);
		this.passwordFormatLabel.setBackground(passwordField.getBackground());
		initInputFieldDocumentListener(passwordField);
		return this.passwordFormatLabel;
	}

	/**
	 * Re-applies every label, hint and button text from Lang after a language change.
	 */
	public void updateUIText() {
		investExperLabel.setText(Lang.CommLabel_InvestExperience);
		aeidLabel.setText(Lang.CommLabel_Aeid);
		emailLabel.setText(Lang.CommLabel_Email);
		realNameLabel.setText(Lang.CommLabel_RealName);
		addressLabel.setText(Lang.CommLabel_Address);
		countryLabel.setText(Lang.CommLabel_Country);
		cityLabel.setText(Lang.CommLabel_City);
		phoneLabel.setText(Lang.CommLabel_Phone);
		inputValidCodeLabel.setText(Lang.CommLabel_InputValidCode);

		emailFormatLabel.setText(Lang.Description_UserRegister_EmailFormat);
		phoneFormatLabel.setText(Lang.Description_UserRegister_PhoneFormat);
		addressFormatLabel.setText(Lang.Description_UserRegister_AddressFormat);
		aeidFormatLabel.setText(Lang.Description_UserRegister_AeidFormat);
		// These two hint labels are null unless their builders have run, so they are updated only
		// when present.
		if(countryFormatLabel != null)
			countryFormatLabel.setText(Lang.Description_UserRegister_CountryFormat);
		if(cityFormatLabel != null)
			cityFormatLabel.setText(Lang.Description_UserRegister_CityFormat);
		realNameFormatLabel.setText(Lang.Description_UserRegister_RealNameFormat);
		imLabel.setText(Lang.CommLabel_OnlineCommunication);
		passwordFormatLabel.setText(Lang.Description_UserRegister_PasswordFormat);
		passwordLabel.setText(Lang.CommLabel_Password);
		confirmPsdLabel.setText(Lang.CommLabel_ConfirmPassword);
		groupsLabel.setText(Lang.CommLabe_Group);

		// Refilling the boxes discards the current choices, so the user's investment-experience
		// and group selections return to the first items.
		initInvestExperBox();

		initGroupBox();
		
		registerBtn.setText(Lang.CommLabel_Register);
		cancelBtn.setText(Lang.CommLabel_Cancel);
		checkAeidBtn.setText(Lang.CommLabel_CheckAeid);
		updateValidCodeBtn.setText(Lang.CommLabel_RequestValidCode);
	}
	
	/**
	 * Clears the box and adds one item per entry of the semicolon-separated
	 * Lang.InvestExperenceVec. "a;b;c" gives three items, and a trailing ";" adds none, because
	 * split drops trailing empty strings.
	 */
	private void initInvestExperBox(){
		this.investExperBox.removeAllItems();
		String experVecStr = Lang.InvestExperenceVec;
		String [] expers = experVecStr.split(";");
		for(int i=0;i<expers.length;i++){
			this.investExperBox.addItem(expers[i]);
		}
	}
	
	/**
	 * Returns the id of the chosen group node, which register sends under Key_group, or "" when
	 * the box holds no groups.
	 */
	@SuppressWarnings("deprecation")
	public String getGroupsSelectItem() {
		//从下拉框中获得集团
		Object obj = groupsBox.getSelectedItem();
		if (null != obj){
			// Every item comes from DemoRegGroupNameConfig in initGroupBox, so the cast holds for
			// anything the box contains.
			DemoRegGroupConfigNode node = (DemoRegGroupConfigNode) obj;
			return node.getId();
		}
			
		return "";
	}
	
	/**
	 * Adds the configured group node objects in list order, so the first configured group is the
	 * default choice.
	 */
	private void initGroupBox(){
		this.groupsBox.removeAllItems();
		for(int i=0;i<DemoRegGroupNameConfig.getList().size();i++){
			this.groupsBox.addItem(DemoRegGroupNameConfig.getList().get(i));
		}
	}
	
	/**
	 * Standalone entry point that compiles a pattern shaped like countryPattern but with a
	 * three-character minimum, matches it against a fixed literal and prints whether the whole
	 * string matched.
	 */
	public static void main(String[] args) {
		Pattern pattern = Pattern.compile("^[\\S]{3,}$|^[\\s]*$");
		Matcher matcher = pattern.matcher("\ufffd\ufffd\ufffd\ufffd");
		System.out.println(matcher.matches());
	}
	
}
