/*
 * Builds the CCB pre-signing form: a certificate-type combo box and text fields for certificate
 * number, bank account and contact details, under a header that shows the default account's
 * identifiers and the login's real name. Pressing the confirm button reads the trimmed field
 * values on the event thread, disables the button and the components in list, and calls
 * EbankNewAPI.ccb_SignUp on a new background thread. The outcome comes back through
 * SwingUtilities.invokeLater. On success it closes the CCB_PerterSignDialog singleton and opens
 * PerterSignConfirmDialog; on failure it shows a message; a last queued task re-enables the
 * controls. The constructor must run initComponent before initLayout, because the layout adds the
 * components that initComponent creates.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.ccb.CCBCertTypeEnum;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 建设银行预约签约面板
 *
 */
public class CCB_PreterSign extends JPanel{
	
	private static final long serialVersionUID = 147252643857543063L;
	/**
	 * 需要控制可用性的组件集合
	 */
	private ArrayList<Component> list = new ArrayList<Component>();
	/**
	 * 客户姓名标签
	 */
	private JLabel custNameLabel;
	/**
	 * 客户号标签
	 */
	private JLabel custNoLabel;
	/**
	 * 帐号标签
	 */
	private JLabel accountLabel;
	/**
	 * 帐号类型标签
	 */
	private JLabel accountTypeLabel;
	/**
	 * 用户姓名标签
	 */
	private JLabel loginNameLabel;
	/**
	 * 用户姓名显示标签
	 */
	private JLabel showLoginNameLabel;
	/**
	 * 联系人标签
	 */
	private JLabel personNameLabel; 
	/**
	 * 帐号显示标签
	 */
	private JLabel showAccountLabel;
	/**
	 * 办公电话标签
	 */
	private JLabel officeTelLabel;
	/**
	 * 手机号标签
	 */
	private JLabel mobileTelLabel;
	/**
	 * 地址标签
	 */
	private JLabel addrLabel;
	/**
	 * 客户姓名显示标签
 	 */
	private JLabel showCustNameLabel;
	/**
	 * 法定名称标签
	 */
	private JLabel acNameLabel;
	/**
	 * 证件类型标签
	 */
	private JLabel certTypeLabel;
	/**
	 * 证件号码标签
	 */
	private JLabel certNoLabel;
	/**
	 * 银行帐号标签
	 */
	private JLabel bankAccountLabel;
	/**
	 * 客户号输入框
	 */
	private JTextField custNoTF;
	/**
	 * 联系人输入框
	 */
	private JTextField personNameTF;
	/**
	 * 办公电话输入框
	 */
	private JTextField officeTelTF;
	/**
	 * 手机号输入框
	 */
	private JTextField mobileTelTF;
	/**
	 * 地址输入框
	 */
	private JTextField addrTF;
	/**
	 * 证件号码输入框
	 */
	private JTextField certNoField;
	/**
	 * 银行帐号输入框
	 */
	private JTextField bankAccountField;
	/**
	 * 证件类型下拉框
	 */
	private JComboBox certTypeCombox;
	/**
	 * 确认预约按纽
	 */
	private JButton signBtn;
	/**
	 * 返回按纽
	 */
	private JButton resetBtn;
	/**
	 * 法定名称输入框
	 */
	private JTextField acNameFiled;
	/**
	 * 营业执照公司
	 */
	private JRadioButton businessBox;
	/**
	 * Field initializers run before the constructor body, so as and userLogin are already set when
	 * initComponent reads them. userLogin may be null, and initComponent then shows an empty real
	 * name.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	private UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
	public CCB_PreterSign(){
		initComponent();
		initLayout();
	}
	/**
	 * 初始化控件
	 * 
	 */
	private void initComponent() {
		//初始化证件类型下拉框
		initCertTypeBox();
		bankAccountLabel = new JLabel(Lang.CommLabel_BankAccount);
		bankAccountLabel.setHorizontalAlignment(SwingConstants.CENTER); 
		bankAccountField = new JTextField(20);
		
		certTypeLabel = new JLabel(Lang.Commlabel_Bank_CertType);
		certTypeLabel.setHorizontalAlignment(SwingConstants.CENTER); 
		certNoLabel = new JLabel(Lang.Commlabel_Bank_No);
		certNoLabel.setHorizontalAlignment(SwingConstants.CENTER); 
		acNameLabel = new JLabel(Lang.Commlabel_Bank_LawName);
		acNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		certNoField = new JTextField(20);
		
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		custNameLabel.setFont(new Font("",Font.BOLD, 12));
		custNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		custNoLabel = new JLabel(Lang.Commlabel_Bank_CustNo);
		custNoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel(userLogin != null ? userLogin.getRealName() : "");
		accountLabel.setFont(new Font("",Font.BOLD, 12));
		loginNameLabel.setFont(new Font("",Font.BOLD, 12));
		showLoginNameLabel.setFont(new Font("",Font.BOLD, 12));
		accountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		accountTypeLabel = new JLabel(Lang.Commlabel_Bank_AccountType);
		accountTypeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		personNameLabel = new JLabel(Lang.Commlabel_Bank_PersonName);
		personNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		officeTelLabel = new JLabel(Lang.Commlabel_Bank_OfficeTel);
		officeTelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		mobileTelLabel = new JLabel(Lang.Commlabel_Bank_MobileTel);
		mobileTelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		addrLabel = new JLabel(Lang.Commlabel_Bank_Address);
		addrLabel.setHorizontalAlignment(SwingConstants.CENTER);
		acNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		acNameFiled = new JTextField(18);
		showCustNameLabel = new JLabel(as.getAeid());
		showCustNameLabel.setFont(new Font("",Font.BOLD, 12));
		custNoTF = new JTextField();
		custNoTF.setColumns(18);
		// Appending an empty string turns the numeric account id into its decimal text for the
		// label.
		showAccountLabel = new JLabel(as.getAccountID()+"");
		showAccountLabel.setFont(new Font("",Font.BOLD, 12));
		personNameTF= new JTextField();
		personNameTF.setColumns(25);
		officeTelTF= new JTextField();
		officeTelTF.setColumns(25);
		mobileTelTF= new JTextField();
		mobileTelTF.setColumns(25);
		addrTF= new JTextField();
		addrTF.setColumns(25);
		//确认预约签约按纽及事件
		signBtn = new JButton(Lang.LANG10004);
		signBtn.setSize(new Dimension(18, 15));
		signBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				//禁用确认预约按纽,所有组件设置不可用
				signBtn.setEnabled(false);
				// Disabling happens before the thread starts, so a second click cannot send
				// another request while one is running.
				enableCompent(false);
				
				// These values are read here on the event thread and captured as finals, so the
				// background thread works from a snapshot and never reads the Swing fields itself.
				final String personName = getPersonName(); // 联系人
				final String mobile = getMobile(); // 手机号
				final String address = getAddress();  // 联系地址
				final  String certNo = getCertNo(); // 证件号码

					
				//获取证件类型
				final String certType = getCertType();
				//获取银行帐号
				final String bankAccount = getBankAccount();
				
				// The sign-up call runs off the event thread so the window stays responsive; every
				// UI change it causes is queued back with invokeLater.
				new Thread(){
					public void run() {
						try {
							// This local login is looked up by ClientAPI.getUserName(), not by the
							// aeid used for the field. If it is null, getRealName throws, and the
							// catch block shows Lang.Error_Default.
							UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(ClientAPI.getUserName());
							final TradeResult result = EbankNewAPI.getInstance().ccb_SignUp(as.getAeid(), as.getAccountID(), certType, certNo, userLogin.getRealName(), bankAccount, personName, mobile, address);
							SwingUtilities.invokeLater(new Runnable() {
								
								@Override
								public void run() {
									// The result is read inside the queued task, so dialogs are
									// opened and closed only on the event thread.
									if(result.isSucceed()){
										//关闭预约签约框
										CCB_PerterSignDialog.getInstance().dispose();
										PerterSignConfirmDialog confirmDialog = PerterSignConfirmDialog.getInstance();
										confirmDialog.showDialog();
									}else{//预约签约失败
										// The text shown is built from the result's error code and
										// error message.
										String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
										JOptionPane.showConfirmDialog(signBtn, errMsg, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
									}
								}
							});
						} catch (Exception e) {
							//预约签约失败
							SwingUtilities.invokeLater(new Runnable() {
								
								@Override
								public void run() {
									JOptionPane.showMessageDialog(signBtn, Lang.Error_Default, Lang.DialogTitle_Message, JOptionPane.ERROR_MESSAGE);
								}
							});
						}finally{
							// invokeLater runs tasks in the order they were queued, so this
							// re-enable runs after the result or error task above, including when
							// the call threw.
							SwingUtilities.invokeLater(new Runnable() {
								
								@Override
								public void run() {
									//恢复确认预约按纽，恢复所有组件可用
									enableCompent(true);
									signBtn.setEnabled(true);
								}
							});
						}
					};
				}.start();
			}
		});
		
		//取消按纽及事件
		resetBtn = new JButton(Lang.CommLabel_Cancel);
		resetBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
		resetBtn.setSize(new Dimension(18, 15));
		//填加需要控制可用性的组件集合
		list.add(showCustNameLabel);
		list.add(custNoTF);
		list.add(personNameTF);
		list.add(officeTelTF);
		list.add(mobileTelTF);
		list.add(addrTF);
		list.add(certNoField);
	}
	/**
	 * 初始化证件类别下拉框
	 */
	private void initCertTypeBox() {
		certTypeCombox = new JComboBox();
		// The combo box width comes from this prototype string instead of from measuring each
		// certificate description.
		certTypeCombox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		// The order of addItem sets the indexes that getCertType maps back to codes: 0 is ID_CARD,
		// 1 is YING_YE_CARD, 2 is JI_GOU_CARD. The two methods must change together.
		certTypeCombox.addItem(CCBCertTypeEnum.ID_CARD.getDesc());
		certTypeCombox.addItem(CCBCertTypeEnum.YING_YE_CARD.getDesc());
		certTypeCombox.addItem(CCBCertTypeEnum.JI_GOU_CARD.getDesc());
	}
	
	/**
	 * 清除所有的文本框中的内容
	 */
	@SuppressWarnings("unused")
	private void clear() {
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			if(component instanceof JTextField){
				JTextField tf = (JTextField)component;
				tf.setText("");
			}
		}
	}
	
	/**
	 * 设置所有组件的可用性
	 * @param isEnable true 可用；false 不可用
	 */
	private void enableCompent(boolean isEnable) {
		// Applies the flag to every component in list in one pass; the confirm button is switched
		// separately by the caller.
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}
	
	/**
	 * 关闭窗口
	 */
	private void closeWindow() {
		// Expects the panel to be inside a window; getWindowAncestor returns null otherwise, and
		// dispose would then throw.
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}
	/**
	 * 布局
	 */
	public void initLayout(){
		setLayout(new BorderLayout());
		JPanel mainPanel =new JPanel();
		// This hint label goes beside the certificate-number field.
		JLabel tempLabel = new JLabel("("+Lang.LANG10005+")");
		tempLabel.setForeground(ClientColor.Color_PerterSingColor);
		
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS,5));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_CertType, certTypeCombox, 60, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_No, certNoField, tempLabel, 60, SwingConstants.RIGHT));
		// A new label is needed because a Swing component can have only one parent; adding the
		// first label again would move it out of the certificate-number row.
		tempLabel = new JLabel("("+Lang.LANG10005+")");
		tempLabel.setForeground(ClientColor.Color_PerterSingColor);
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankAccount, bankAccountField, tempLabel, 60, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_PersonName, personNameTF, 60, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_OfficeTel, officeTelTF, 60, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_MobileTel, mobileTelTF, 60, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Address, addrTF, 60, SwingConstants.RIGHT));
		
		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		btnPanel.add(resetBtn);
		JPanel topPanel = new JPanel();
		// Caption and value labels alternate, with 5-pixel struts between the pairs.
		topPanel.add(custNameLabel);
		topPanel.add(showLoginNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(loginNameLabel);
		topPanel.add(showCustNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(accountLabel);
		topPanel.add(showAccountLabel);
		
		// Header goes north, form rows in the center and buttons south, so the form rows take the
		// extra height.
		add(topPanel,BorderLayout.NORTH);
		add(mainPanel,BorderLayout.CENTER);
		add(btnPanel,BorderLayout.SOUTH);
	}
	
	/**
	 * 获取联系人
	 * @return
	 */
	private String getPersonName(){
		// Each text getter trims, so a field holding only spaces is sent as an empty string, and "
		// 138 " becomes "138".
		return this.personNameTF.getText().trim();
	}
	
	/**
	 * 获取手机号
	 * @return
	 */
	private String getMobile(){
		return this.mobileTelTF.getText().toString().trim();
	}
	
	/**
	 * 获取地址
	 * @return
	 */
	private String getAddress() {
		return this.addrTF.getText().toString().trim();
	}

	/**
	 * 获取证件号码
	 * @return
	 */
	private String getCertNo() {
		return this.certNoField.getText().trim();
	}
	
	/**
	 * 获取证件类型
	 * @return
	 */
	private String getCertType() {
		// Choosing the second item gives index 1 and the YING_YE_CARD code. With no selection the
		// index is -1 and no case matches.
		int certTypeIndex = this.certTypeCombox.getSelectedIndex();
		switch (certTypeIndex) {
		case 0:
			return CCBCertTypeEnum.ID_CARD.getCode();
		case 1:
			return CCBCertTypeEnum.YING_YE_CARD.getCode();
		case 2:
			return CCBCertTypeEnum.JI_GOU_CARD.getCode();
		}
		// In that case null is passed to ccb_SignUp as the certificate type.
		return null;
	}
	
	/**
	 * 获取银行帐号
	 * @return
	 */
	private String getBankAccount() {
		return this.bankAccountField.getText().trim();
	}

}
