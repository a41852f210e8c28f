/*
 * Builds the form for depositing into or withdrawing from the default account, then sends the
 * chosen request through EbankAPI on a worker thread. The constructor reads the default account
 * store and its user login, creates the shared widgets, and lays them out. The layout builders
 * also create the money and password fields and register them in componetList. Radio buttons
 * choose which of two stacked panels is visible, and the getters read from the matching fields.
 * Submit disables the registered inputs, calls the deposit or withdraw API, shows the outcome, and
 * re-enables everything on the event thread.
 */
package jedi.v7.P1.client.frame.bank.otherBank;

import com.jidesoft.spinner.DateSpinner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.hxBank.HXB_ResDialog;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.trade.service.doc.user.UserDoc;

public class OB_Container extends JPanel {
	private static final long serialVersionUID = -6563473846801132519L;

	private JLabel custNameLabel;
	private JLabel showCustNameLabel;

	private JLabel loginNameLabel;
	private JLabel showLoginNameLabel;

	private JLabel accountLabel;
	private JLabel showAccountLabel;

	private JLabel typeLabel;
	private JLabel depositTypeLabel;

	private JLabel personNameLabel;
	private JLabel amoutDateLabel;
	private JLabel bankNameLabel;
	private JLabel outAccountLabel;
	private JLabel remarkLabel;

	/**
	 * Created by the layout builders, not by initComponent, so they stay null until initLayout has
	 * run; moneyTF_D sits in the deposit panel and moneyTF_W in the withdraw panel.
	 */
	private JTextField moneyTF_D;
	private JTextField moneyTF_W;


	private JTextField personNameTF;
	private JTextField bankNameTF;
	private JTextField outAccountTF;

	/**
	 * Same rule as the money fields: each is created by its password row builder and read by
	 * getPwd according to which operation is selected.
	 */
	private JPasswordField loginPwdTF_w;
	private JPasswordField loginPwdTF_d;


	private JButton submitBtn;
	private JButton resetBtn;
	private JButton rescindBtn;

	private JTextArea remarkTA;
	
	private JRadioButton depositRb;
	private JRadioButton withdrawRb;
	
	/**
	 * Chosen deposit source. getInOutStart maps otherCashRb to 1 and transferRb to 2.
	 */
	private JRadioButton otherCashRb;
	private JRadioButton transferRb;

	/**
	 * Inputs that submit disables and enables and that reset clears. The four fields from
	 * initComponent go in first; the layout methods add the money and password fields. Buttons and
	 * radio buttons are never added, so they are never cleared; submit alone is disabled, by its
	 * own listener, while a request runs.
	 */
	private ArrayList<Component> componetList = new ArrayList<Component>();

	/**
	 * Column width shared by the remark area, the deposit text fields and both password fields.
	 */
	private int columnWidth = 25;
	/**
	 * Default account store, read once in the constructor. Its account ID, aeid and base currency
	 * go into every request.
	 */
	private AccountStore as;
	/**
	 * May be null, in which case the customer name label shows an empty string.
	 */
	private UserLogin userLogin;
	private EbankUserInformation info;
	private OB_DorWDialog dialog;


	private DateSpinner dateSpinner;

	/**
	 * initComponent must run before initLayout, because the layout builders place widgets that
	 * initComponent creates.
	 */
	public OB_Container(OB_DorWDialog dialog) {
		this.dialog = dialog;
		as = CommDataUtil.getDefaultAccountStore();
		// The store is dereferenced at once, so a null default store fails construction here.
		userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		initComponent();
		initLayout();
	}

	private void initComponent() {
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		showCustNameLabel = new JLabel(userLogin != null ? userLogin.getRealName() : "");

		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel(as.getAeid());

		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		showAccountLabel = new JLabel(as.getAccountID() + "");

		typeLabel = new JLabel(Lang.Commlabel_Bank_Type);

		depositTypeLabel = new JLabel(Lang.Commlabel_Bank_DepositType);

		personNameLabel = new JLabel(Lang.Commlabel_Bank_RemitterName);
		amoutDateLabel = new JLabel(Lang.Commlabel_Bank_AmountDate);
		bankNameLabel = new JLabel(Lang.Commlabel_Bank_BankName);
		outAccountLabel = new JLabel(Lang.Commlabel_Bank_OutAccount);
		remarkLabel = new JLabel(Lang.Commlabel_Bank_Remark);

		submitBtn = new JButton(Lang.Commlabel_Bank_Submit);
		submitBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The amount is checked before anything is disabled, so an empty, unparsable or
				// non-positive amount only shows a message and leaves the form usable.
				final double money = getMoney();
				if (money <= 0) {
					JOptionPane.showConfirmDialog(submitBtn, Lang.CommLabe_money, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
					return;
				}
				// enableCompoent covers only the registered inputs, so submit is disabled
				// separately to block a second request while one runs.
				enableCompoent(false);
				submitBtn.setEnabled(false);
				// Every field is read here on the event thread before the worker starts, so the
				// request uses these copies even if the form changes meanwhile.
				final String pwd = getPwd();
				final String remark = getRemark();
				final String personName = getPersonName();
				final String amoutDate = getAmoutDate();
				final String bankName = getBankName();
				final String outAccount = getAccount();
				final int inOutStart = getInOutStart();
				

				// The API call runs off the event thread so the dialog keeps responding while it
				// waits.
				new Thread() {
					@Override
					public void run() {
						try {
							if (isDeposit()) {
								// Deposit sends the remitter name, date, bank, outgoing account
								// and source code; the withdraw call below sends only amount and
								// remark.
								TradeResult result = EbankAPI.getInstance().hxbDepositOtherBank(as.getAccountID(), as.getAeid(), pwd, as.getBasicCurrency(), money , remark,inOutStart,personName,amoutDate,bankName,outAccount);
								if (result.isSucceed()) {
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Deposit_Success, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								} else {
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Deposit_Fail, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							} else {
								TradeResult result = EbankAPI.getInstance().hxbWithdraw(as.getAccountID(), as.getAeid(), pwd, as.getBasicCurrency(), money, remark);
								if (result.isSucceed()) {
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Withdraw_Success, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								} else {
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Withdraw_Fail, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							}
						} catch (Exception e) {
							// Any exception ends the attempt with a failure message, shown on the
							// event thread. The finally block still re-enables the inputs.
							e.printStackTrace();
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									JOptionPane.showConfirmDialog(submitBtn, isDeposit() ? Lang.Commlabel_Bank_Deposit_Fail : Lang.Commlabel_Bank_Withdraw_Fail, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							});
							return;
						} finally {
							// The inputs and submit are enabled again on the event thread.
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									enableCompoent(true);
									submitBtn.setEnabled(true);
								}
							});
						}
					}
				}.start();

			}
		});
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Clears the registered text inputs; the radio buttons and the date spinner keep
				// their values.
				resetText();
			}
		});
		rescindBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		rescindBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The form dialog is disposed before HXB_ResDialog is shown.
				closeWindow();
				HXB_ResDialog.getInstance().showDialog();
			}
		});

		depositRb = new JRadioButton(Lang.Commlabel_Bank_Deposit);
		// Deposit starts selected, which matches getCenterPanel hiding the withdraw panel at
		// first.
		depositRb.setSelected(true);
		depositRb.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				switchPanel(true);
			}		
		});
		
		withdrawRb = new JRadioButton(Lang.Commlabel_Bank_Withdraw);
		withdrawRb.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				switchPanel(false);
			}		
		});

		otherCashRb = new JRadioButton(Lang.Commlabel_Bank_OtherCash);
		// Other cash starts selected, so getInOutStart returns 1 until the user picks transfer.
		otherCashRb.setSelected(true);
		
		transferRb = new JRadioButton(Lang.Commlabel_Bank_Transfer);
		
		remarkTA = new JTextArea(3, columnWidth);
		remarkTA.setLineWrap(true);

		personNameTF = new JTextField(columnWidth);

		// Same pattern getAmoutDate uses to turn the spinner value into text.
		dateSpinner = new DateSpinner("yyyy-MM-dd");

		bankNameTF = new JTextField(columnWidth);

		outAccountTF = new JTextField(columnWidth);

		// Registered so submit disables these and reset clears them.
		componetList.add(remarkTA);
		componetList.add(personNameTF);
		componetList.add(bankNameTF);
		componetList.add(outAccountTF);
	}

	/**
	 * JPasswordField extends JTextField, so both password fields are cleared along with the money
	 * fields, the three deposit text fields and the remark area.
	 */
	private void resetText() {
		for (int i = 0; i < componetList.size(); i++) {
			Component component = componetList.get(i);
			if (component instanceof JTextField) {
				JTextField tf = (JTextField) component;
				tf.setText("");
			}
			if (component instanceof JTextArea) {
				JTextArea ta = (JTextArea) component;
				ta.setText("");
			}
		}
	}

	/**
	 * Does nothing when the container was built with a null dialog.
	 */
	private void closeWindow() {
		if (dialog != null) {
			dialog.dispose();
		}
	}

	/**
	 * Shows one of the two panels and hides the other, then refreshes layout and painting so the
	 * swap appears at once.
	 */
	private void switchPanel(boolean isDeposit) {
		if(isDeposit){
			depositPanel.setVisible(true);
			withPanel.setVisible(false);
		}else{
			depositPanel.setVisible(false);
			withPanel.setVisible(true);
		}
		updateUI();
		doLayout();
		repaint();
	}

	/**
	 * Builds the deposit amount row and creates moneyTF_D, registering it so submit and reset
	 * reach it.
	 */
	private JPanel despoitPanel() {
		JLabel moenyLabel = new JLabel(Lang.Commlabel_Bank_Moeny); // 转账金额
		JLabel label = new JLabel(Lang.Commlabel_Bank_DepositDate);
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(moenyLabel);
		panel.add(Box.createHorizontalStrut(32));

		moneyTF_D = new JTextField(15);
		componetList.add(moneyTF_D);
		panel.add(moneyTF_D);

		panel.add(label);
		return panel;
	}

	/**
	 * The maximum label is computed once, when the panel is built; if the withdrawable amount
	 * cannot be read, it shows 0 formatted in the system currency.
	 */
	private JPanel withdrawPanel() {
		JLabel moenyLabel = new JLabel(Lang.Commlabel_Bank_Moeny); // 转账金额
		double money = 0d;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		JLabel label = new JLabel(Lang.Commlabel_Bank_MaxWithDraw + DecimalUtil.formatMoenyToSysCurrency(money));
		
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(moenyLabel);
		panel.add(Box.createHorizontalStrut(25));

		moneyTF_W = new JTextField(15);
		panel.add(moneyTF_W);
		componetList.add(moneyTF_W);

		panel.add(label);

		return panel;
	}
	
	/**
	 * Applies the flag to each registered input in turn; buttons and radio buttons are not in the
	 * list and stay as they are.
	 */
	private void enableCompoent(boolean isEnable) {
		for (int i = 0; i < componetList.size(); i++) {
			Component component = componetList.get(i);
			component.setEnabled(isEnable);
		}
	}

	/**
	 * Password row for deposit; the field is registered so reset clears it.
	 */
	private JPanel d_pwdPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel pwdLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);
		panel.add(pwdLabel);
		panel.add(Box.createHorizontalStrut(8));

		loginPwdTF_d = new JPasswordField(columnWidth);
		panel.add(loginPwdTF_d);
		componetList.add(loginPwdTF_d);

		return panel;
	}
	
	/**
	 * Password row for withdraw; only the strut width differs from the deposit row.
	 */
	private JPanel w_pwdPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel pwdLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);
		panel.add(pwdLabel);
		panel.add(Box.createHorizontalStrut(2));

		loginPwdTF_w = new JPasswordField(columnWidth);
		panel.add(loginPwdTF_w);
		componetList.add(loginPwdTF_w);

		return panel;
	}
	
	private JPanel getUserMsgPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(custNameLabel);
		panel.add(showCustNameLabel);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(loginNameLabel);
		panel.add(showLoginNameLabel);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(accountLabel);
		panel.add(showAccountLabel);
		return panel;
	}

	private JPanel getDepositOrWithdrawPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		panel.add(typeLabel);

		// A new group makes deposit and withdraw mutually exclusive; the group itself is not kept.
		ButtonGroup bg = new ButtonGroup();
		bg.add(depositRb);
		bg.add(withdrawRb);

		panel.add(depositRb);
		panel.add(withdrawRb);
		return panel;
	}

	private JPanel getCashPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		panel.add(depositTypeLabel);

		ButtonGroup bg = new ButtonGroup();
		bg.add(otherCashRb);
		bg.add(transferRb);

		panel.add(otherCashRb);
		panel.add(transferRb);
		return panel;
	}

	private JPanel getPersonNamePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		panel.add(personNameLabel);
		panel.add(personNameTF);
		return panel;
	}

	private JPanel getAmoutDatePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(amoutDateLabel);
		panel.add(Box.createHorizontalStrut(8));
		panel.add(dateSpinner);
		return panel;
	}

	private JPanel getBankPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(bankNameLabel);
		panel.add(Box.createHorizontalStrut(8));
		panel.add(bankNameTF);
		return panel;
	}

	private JPanel getOutAccountPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(outAccountLabel);
		panel.add(Box.createHorizontalStrut(8));
		panel.add(outAccountTF);
		return panel;
	}

	private JPanel getTopPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(getUserMsgPanel(), BorderLayout.NORTH);
		panel.add(getDepositOrWithdrawPanel(), BorderLayout.CENTER);
		return panel;
	}

	private JPanel getReamrkPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(remarkLabel);
		panel.add(Box.createHorizontalStrut(33));
		panel.add(new JScrollPane(remarkTA));
		return panel;
	}

	private JPanel getBtnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(rescindBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(submitBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(resetBtn);
		return panel;
	}

	private JPanel getSouthPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(getReamrkPanel(), BorderLayout.CENTER);
		panel.add(getBtnPanel(), BorderLayout.SOUTH);
		return panel;
	}
	
	/**
	 * Shared panel that getCenterPanel empties and refills on each call.
	 */
	JPanel panel = new JPanel();
	private JPanel getCenterPanel() {
		panel.removeAll();
		
		panel.setLayout(new BorderLayout());
		panel.add(getDepositContainerPanel(), BorderLayout.CENTER);
		
		// The withdraw panel starts hidden because deposit is selected first.
		withPanel.setVisible(false);
		panel.add(getWithContainerPanel(),BorderLayout.SOUTH);
		
		return panel;
	}
	
	/**
	 * Kept as fields so switchPanel can toggle their visibility after layout.
	 */
	JPanel withPanel = new JPanel();
	private JPanel getWithContainerPanel() {
		
		withPanel.setLayout(new GridLayout(7, 1));
		withPanel.add(withdrawPanel());
		// Empty filler panel that puts a blank row between the amount and password rows.
		withPanel.add(new JPanel());
		withPanel.add(w_pwdPanel());
		
		return withPanel;
	}
	
	JPanel depositPanel = new JPanel();
	private JPanel getDepositContainerPanel() {
		
		// Rows in order: source, amount, password, remitter name, date, bank name, outgoing
		// account.
		depositPanel.setLayout(new GridLayout(7, 1));
		depositPanel.add(getCashPanel());
		depositPanel.add(despoitPanel());
		depositPanel.add(d_pwdPanel());
		depositPanel.add(getPersonNamePanel());
		depositPanel.add(getAmoutDatePanel());
		depositPanel.add(getBankPanel());
		depositPanel.add(getOutAccountPanel());
		
		return depositPanel;
	}

	/**
	 * Top holds user details and the operation choice, center the two stacked panels, and south
	 * the remark and buttons.
	 */
	private void initLayout() {
		setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		panel.add(getTopPanel(), BorderLayout.NORTH);
		panel.add(getCenterPanel(), BorderLayout.CENTER);
		panel.add(getSouthPanel(), BorderLayout.SOUTH);

		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Returns 0 when withdraw is selected; otherwise 1 for other cash and 2 for transfer.
	 */
	private int getBankCashType() {
		if (depositRb.isSelected()) {
			return otherCashRb.isSelected() ? 1 : 2;
		} else {
			return 0;
		}
	}

	/**
	 * An empty or unparsable amount becomes 0, which submit rejects. The else branch is reached only
	 * if neither radio button is selected.
	 */
	private double getMoney() {
		try {
			if (depositRb.isSelected()) {
				return Double.parseDouble(moneyTF_D.getText());
			} else if (withdrawRb.isSelected()) {
				return Double.parseDouble(moneyTF_W.getText());
			} else {
				return 0d;
			}
		} catch (Exception e) {
			return 0d;
		}
	}

	/**
	 * Reads the field for the selected operation; new String builds text from the char array the
	 * field returns.
	 */
	private String getPwd() {
		String pwd = "";
		if (depositRb.isSelected()) {
			pwd = new String(loginPwdTF_d.getPassword());
		} else {
			pwd = new String(loginPwdTF_w.getPassword());
		}
		return pwd;
	}

	private boolean isDeposit() {
		return depositRb.isSelected();
	}

	private String getPersonName(){
		return personNameTF.getText().trim();
	}
	
	/**
	 * Formats the spinner value as year, month and day separated by hyphens, each zero padded.
	 */
	private String getAmoutDate(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		synchronized (sdf) {
			return sdf.format(dateSpinner.getValue());
		}
	}
	
	private String getBankName(){
		return bankNameTF.getText().trim();
	}
	
	private String getAccount(){
		return outAccountTF.getText().trim();
	}
	
	private String getRemark() {
		return remarkTA.getText().trim();
	}
	
	/**
	 * Depends only on the source radio buttons, not on whether deposit or withdraw is selected.
	 */
	private int getInOutStart(){
		return otherCashRb.isSelected() ? 1 : 2;
	}
}
