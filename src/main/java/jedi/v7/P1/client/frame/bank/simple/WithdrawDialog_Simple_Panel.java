/*
 * Builds the deposit/withdraw form and submits its contents as a WithdrawApplication. The owning
 * dialog calls updateWithdrawInfo with a map from bank-account string to saved
 * WithdrawApplication, and the combo box lists its sorted keys while its item listener copies the
 * chosen entry into the bank fields. Two settings come from the DepositWithdraw node of the UI
 * config: which radio button starts selected, and whether the remit-code row is shown and sent.
 * Commit checks the amount, sends the application on a background thread, and then on the event
 * thread reports the result, re-enables the inputs and disposes the enclosing window.
 */
package jedi.v7.P1.client.frame.bank.simple;

import allone.xml.parser.XMLNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ui.UIConfigManager;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.WithdrawApplication;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class WithdrawDialog_Simple_Panel extends JPanel implements
		WithdrawDialog_Simple_constant {
	private JRadioButton depositBtn;
	private JRadioButton withdrawBtn;
	/**
	 * Map from bank-account key to WithdrawApplication, supplied by updateWithdrawInfo; it is null
	 * until then, and the combo listener treats null as no saved entry.
	 */
	private Map withdrawInfoMap;
	private javax.swing.JTextField acNameField;
	private javax.swing.JComboBox bankAccBox;
	private javax.swing.JTextField bankAddrField;
	private javax.swing.JTextField bankField;
	private javax.swing.JTextField moneyField;
	private javax.swing.JTextArea remarkField;
	private javax.swing.JTextField remitIDField;

	/**
	 * Collects the name and value attributes of each Param child into a map and ignores other
	 * children. A later Param with the same name overwrites an earlier one, and a Param whose
	 * attributes fail to read is logged and skipped. Returns null for a null node, so callers can
	 * tell a missing config node from an empty one.
	 */
	private Map<String, String> parseOperationNode(
			XMLNode operationNode) {
		if (operationNode == null)
			return null;
		int subNodeSize = operationNode.getSubNodeSize();
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < subNodeSize; i++) {
			XMLNode subNode = operationNode.getSubNode(i);
			if (subNode.getName().equals("Param")) {
				try {
					map.put(subNode.getPro("name"), subNode.getPro("value"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return map;
	}

	public WithdrawDialog_Simple_Panel() {
		initComponents();
	}

	/**
	 * 获得DepositWithdraw默认操作，默认为存款操作
	 * */
	private boolean isDefaultDeposit() {
		// Deposit unless the config node exists and has preferOperation with a value other than
		// deposit, compared ignoring case; e.g. preferOperation=withdraw selects withdraw, while
		// =DEPOSIT or a missing key selects deposit.
		XMLNode nd = UIConfigManager.getInstance().getXMLNode(
				WithdrawDialog_Simple_constant.ID);
		Map<String, String> param = parseOperationNode(nd);
		return param != null && param.containsKey(ParamName_PreferOperation)
				? param.get(ParamName_PreferOperation).equalsIgnoreCase(ParamValue_Deposit) : true;
	}
	
	/**
	 * 获得配置文件中的DepositWithdraw操作的showTradeCode参数
	 * */
	private boolean isDefaultShowTradeCode() {
		XMLNode nd = UIConfigManager.getInstance().getXMLNode(
				WithdrawDialog_Simple_constant.ID);
		Map<String, String> param = parseOperationNode(nd);
		// A missing config node hides the remit-code row, but a node without showTradeCode shows
		// it; when the key is present, only a case-insensitive true shows it.
		if (param == null)
			return false;
		return !param.containsKey(ParamName_ShowTradeCode) ? true : param
				.get(ParamName_ShowTradeCode).equalsIgnoreCase("true");
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		JLabel typeLabel = new JLabel();
		JLabel moneyLabel = new JLabel();
		JLabel bankAccLabel = new JLabel();
		JLabel bankLabel = new JLabel();
		JLabel accNameLabel = new JLabel();
		JLabel bankAddrLabel = new JLabel();
		JLabel remitIDLabel = new JLabel();
		JLabel remarkLabel = new JLabel();

		typeLabel.setText(Lang.CommLabel_Type);
		moneyLabel.setText(Lang.TableHeader_Amount);
		bankAccLabel.setText(Lang.CommLabel_BankAccount);
		bankLabel.setText(Lang.CommLabel_BankName);
		accNameLabel.setText(Lang.CommLabel_AccountName);
		bankAddrLabel.setText(Lang.CommLabel_BankAddress);
		remitIDLabel.setText(Lang.CommLabel_RemitCode);
		remarkLabel.setText(Lang.CommLabel_Remark);

		moneyField = new JTextField(12);
		// The item listener replaces this document per selected account, swapping the last
		// argument for that currency's getDigit value.
		moneyField.setDocument(new NumberDocument(2, 14, 4));

		initBankAccBox();

		bankField = new JTextField(33);
		acNameField = new JTextField(33);
		bankAddrField = new JTextField(33);
		remitIDField = new JTextField(33);
		remarkField = new JTextArea(4, 33);
		remarkField.setAutoscrolls(true);
		remarkField.setLineWrap(true);
		JLabel currencyLabel = new JLabel();
		// The currency label is taken from the default account once, at construction, and is not
		// refreshed when another bank account is chosen.
		String basicCur = UserDoc.getUserDoc().getAccountStore(
				CommDataUtil.getDefaultAccount()).getBasicCurrency();

		BasicCurrency bc = SystemDoc.getSystemDoc()
				.getBasicCurrency(basicCur);
		currencyLabel.setText(bc.getShortName());

		setLayout(new BorderLayout(15, 3));

		// 现金类型
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		typePanel.add(typeLabel);
		typePanel.add(Box.createHorizontalStrut(15));
		typePanel.add(createOperationPanel());

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// 现金金额
		JPanel moneysPanel = new JPanel();
		moneysPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		moneysPanel.add(moneyLabel);
		moneysPanel.add(Box.createHorizontalStrut(19));
		moneysPanel.add(moneyField);
		moneysPanel.add(currencyLabel);

		JLabel confirmLabel = new JLabel("*");
		confirmLabel.setForeground(Color.red);
		// 银行账号
		JPanel backAccPanel = new JPanel();
		backAccPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		backAccPanel.add(bankAccLabel);
		backAccPanel.add(bankAccBox);
		confirmLabel = new JLabel("*");
		confirmLabel.setForeground(Color.red);
		// 开户银行
		JPanel backPanel = new JPanel();
		backPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		backPanel.add(bankLabel);
		backPanel.add(bankField);
		confirmLabel = new JLabel("*");
		confirmLabel.setForeground(Color.red);
		// 开户名
		JPanel accPanel = new JPanel();
		accPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		accPanel.add(accNameLabel);
		accPanel.add(acNameField);
		confirmLabel = new JLabel("*");
		confirmLabel.setForeground(Color.red);
		// 开户地址
		JPanel addPanel = new JPanel();
		addPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		addPanel.add(bankAddrLabel);
		addPanel.add(bankAddrField);
		confirmLabel = new JLabel("*");
		confirmLabel.setForeground(Color.red);
		// 汇款识别码
		JPanel remitIDPanel = new JPanel();
		remitIDPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		remitIDPanel.add(remitIDLabel);
		remitIDPanel.add(Box.createHorizontalStrut(19));
		remitIDPanel.add(remitIDField);

		// 备注
		JPanel rePanel = new JPanel();
		rePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		rePanel.add(remarkLabel);
		rePanel.add(Box.createHorizontalStrut(19));
		rePanel.add(new JScrollPane(remarkField));

		add(typePanel);
		add(moneysPanel);
		add(backAccPanel);
		add(backPanel);
		add(accPanel);
		add(addPanel);
		// The row is added only when configured; the same check is repeated at submit to decide
		// whether the remit code is sent.
		if (isDefaultShowTradeCode())
			add(remitIDPanel);
		add(rePanel);
		add(createButtonPanel());
	}

	private JPanel createOperationPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		depositBtn = new JRadioButton(Lang.TableHeader_Deposit);
		withdrawBtn = new JRadioButton(Lang.TableHeader_Withdraw);
		ButtonGroup bg = new ButtonGroup();
		bg.add(depositBtn);
		bg.add(withdrawBtn);
		panel.add(depositBtn);
		panel.add(withdrawBtn);
		// One of the two grouped buttons always starts selected, so isDeposit is false only when
		// withdraw is chosen.
		if (isDefaultDeposit())
			depositBtn.setSelected(true);
		else
			withdrawBtn.setSelected(true);
		return panel;
	}

	private boolean isDeposit() {
		return depositBtn.isSelected();
	}

	private double getMoney() throws Exception {
		return Double.parseDouble(moneyField.getText().trim());
	}

	public void updateWithdrawInfo(Map withdrawInfoMap) {
		this.withdrawInfoMap = withdrawInfoMap;
		resetUIInfo();
	}

	private void resetUIInfo() {
		// Clearing the items and then adding the first one changes the selection, which fires the
		// item listener. The bank fields are therefore refilled from the first sorted account, or
		// cleared when the map is empty.
		bankAccBox.removeAllItems();
		if (withdrawInfoMap != null) {
			Set bankAccSet = withdrawInfoMap.keySet();
			ArrayList list = new ArrayList(bankAccSet);
			// Keys are sorted by natural order and then stored into a String array, so every key
			// must be a String; e.g. keys {"6222", "1001"} appear as 1001 then 6222.
			Collections.sort(list);
			String[] bankAccNames = (String[]) list
					.toArray(new String[0]);
			for (int i = 0; i < bankAccNames.length; i++) {
				if (bankAccNames[i] != null)
					bankAccBox.addItem(bankAccNames[i]);
			}
		}
	}

	private String getBankAccount() {
		// Returns the selected or typed combo value as text, or an empty string when nothing is
		// selected; this string is also the lookup key into withdrawInfoMap.
		return bankAccBox.getSelectedItem() == null ? ""
				: bankAccBox.getSelectedItem() + "";
	}

	private void initBankAccBox() {
		bankAccBox = new JComboBox();
		bankAccBox.setEditable(true);
		bankAccBox.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAAAAAAAA");
		bankAccBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String bankAccount = getBankAccount();
				// A value typed into the editable box that is not a map key finds no application
				// and clears the bank fields, though the amount is left as typed.
				WithdrawApplication app = withdrawInfoMap == null ? null
						: (WithdrawApplication) withdrawInfoMap.get(bankAccount);
				if (app != null) {
					bankAddrField.setText(app.getBankAddress());
					bankField.setText(app.getBankName());
					acNameField.setText(app.getAccountName());
					remitIDField.setText(app.getInternationalCode());
					// The amount is cleared before its document is swapped. The new document uses
					// the application's currency digit count, or 4 when SystemDoc has no such
					// currency.
					moneyField.setText("");
					BasicCurrency basicCur = SystemDoc.getSystemDoc()
							.getBasicCurrency(app.getCurrency());
					moneyField.setDocument(new NumberDocument(2, 14,
							basicCur == null ? 4 : basicCur.getDigit()));
					remarkField.setText(app.getDescription());
				} else {
					bankAddrField.setText("");
					bankField.setText("");
					acNameField.setText("");
					remitIDField.setText("");
					remarkField.setText("");
				}
			}
		});

	}

	@SuppressWarnings("unused")
	private boolean checkValue() {
		String bankAcc = getBankAccount();// 银行账号
		String bankName = getBankName();// 开户银行
		String accName = getAcName();// 开户名
		String bankAddr = getBankAdd();// 开户地址
		if ("".equalsIgnoreCase(bankAcc)) {
			JOptionPane.showMessageDialog(this, Lang.LANG10016);
			return false;
		}
		if ("".equalsIgnoreCase(bankName)) {
			JOptionPane.showMessageDialog(this, Lang.LANG10017);
			return false;
		}
		if ("".equalsIgnoreCase(accName)) {
			JOptionPane.showMessageDialog(this, Lang.LANG10018);
			return false;
		}
		if ("".equalsIgnoreCase(bankAddr)) {
			JOptionPane.showMessageDialog(this, Lang.LANG10019);
			return false;
		}
		return true;
	}

	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 5));
		final JButton newButton = new JButton(Lang.CommLabel_Commit);
		newButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				double money = 0;
				double maxMoney = 0;
				// The withdrawable amount is fetched for deposits too, so a failed lookup also
				// blocks a deposit; it is reported as itself, not as a wrong amount.
				try {
					// An empty or non-numeric amount fails to parse here, and the message names
					// the deposit or the withdraw amount according to the selected button.
					money = getMoney();
				} catch (Exception e1) {
					String errMsg = "";
					if (!isDeposit()) {
						errMsg = Lang.CommLabe_withdrawMoeny;
					} else {
						errMsg = Lang.CommLabe_despMoeny;
					}
					JOptionPane.showMessageDialog(newButton, errMsg,
							Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE,
							new ImageIcon());

					return;
				}
				try {
					maxMoney = WithdrawUtil.getWithdrawableAmounts();
				} catch (Exception e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(newButton, e1.toString(),
							Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE);
					return;
				}
				if (!isDeposit()) {
					// A small tolerance absorbs floating-point error: with 100.00 withdrawable,
					// 100.000001 passes but 100.01 is refused, and the limit is shown rounded to
					// two decimals.
					if (money - maxMoney > 0.00001) {
						JOptionPane.showMessageDialog(newButton,
								Lang.CommLabel_withdrawEquity
										+ DecimalUtil.formatDoubleParam(
												maxMoney, 2),
								Lang.Menu_File_Withdraw,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				// Checked after the limit, so zero or a negative amount is refused for both
				// operations; e.g. 0 passes the limit check and stops here.
				if (money <= 0) {
					JOptionPane.showMessageDialog(newButton,
							Lang.LANG10000, Lang.Menu_File_Withdraw,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				String accName = getAcName();// 开户名
				String remitCode = remitIDField.getText().trim();
				String bankAddr = getBankAdd();// 开户地址
				String remark = remarkField.getText().trim();
				String bankName = getBankName();
				final WithdrawApplication app = new WithdrawApplication();
				app.setAccount(CommDataUtil.getDefaultAccount());
				app.setAccountName(accName);
				app.setAmount(money);
				app.setBankAccount(getBankAccount());
				app.setBankAddress(bankAddr);
				app.setDescription(remark);
				// Re-reads the config, matching whether the remit-code row was added in
				// initComponents.
				if (isDefaultShowTradeCode())
					app.setInternationalCode(remitCode);
				app.setBankName(bankName);
				boolean depositWithDraw = isDeposit();
				// 1 = deposit, 0 = withdraw
				app.setType(depositWithDraw ? 1 : 0);
				AccountStore store = CommDataUtil.getDefaultAccountStore();
				// The currency comes from the default account store, not from the saved
				// application chosen in the combo box.
				app.setCurrency(store.getBasicCurrency());
				// The inputs and the commit button are disabled so the form cannot be changed or
				// sent twice while the request is in flight.
				enableComponents(false);
				newButton.setEnabled(false);
				// The trade call runs off the event thread, and its outcome is handed back with
				// invokeLater because Swing components may only be touched on the event thread.
				new Thread() {
					public void run() {
						boolean bol = false;
						boolean sent = false;
						try {
							bol = TradeAPI.getInstance()
									.sendWithdrawApplication(
											JEDIContext.password, app);
							sent = true;
						} finally {
							final boolean result = bol;
							final boolean showResult = sent;
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (showResult)
										JOptionPane
												.showMessageDialog(
														newButton,
														result ? (Lang.TradeResult_SendWithdrawAppSucceed)
																: (Lang.TradeResult_SendWithdrawAppFailed),
														Lang.DialogTitle_SendWithdrawApp,
														result ? JOptionPane.PLAIN_MESSAGE
																: JOptionPane.ERROR_MESSAGE);
									enableComponents(true);
									newButton.setEnabled(true);
									// Disposing the window closes the shared dialog, which
									// showDialog shows again with fresh account data.
									closeDialog();
								}
							});
						}
					}
				}.start();
			}
		});

		JButton cancelButton = new JButton(Lang.CommLabel_Cancel);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		buttonPanel.add(newButton);
		buttonPanel.add(cancelButton);
		return buttonPanel;
	}

	/**
	 * 获取开户名信息
	 */
	private String getAcName() {
		return acNameField.getText().trim();
	}

	/**
	 * 获取开户银行的开户地址信息
	 */
	private String getBankAdd() {
		return bankAddrField.getText().trim();
	}

	/**
	 * 获取开户银行信息
	 */
	private String getBankName() {
		return bankField.getText().trim();
	}

	private void closeDialog() {
		// Has no effect when the panel is not inside a window.
		Window win = SwingUtilities.getWindowAncestor(this);
		if (win != null) {
			win.dispose();
		}
	}

	/**
	 * Only the text inputs and the combo box are toggled; the radio buttons and the cancel button
	 * stay usable during a send.
	 */
	private void enableComponents(boolean enabled) {
		acNameField.setEnabled(enabled);
		bankAccBox.setEnabled(enabled);
		bankAddrField.setEnabled(enabled);
		bankField.setEnabled(enabled);
		moneyField.setEnabled(enabled);
		remarkField.setEnabled(enabled);
		remitIDField.setEnabled(enabled);
	}

}
