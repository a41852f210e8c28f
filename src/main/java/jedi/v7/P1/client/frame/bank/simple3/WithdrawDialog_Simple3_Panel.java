/*
 * Builds the withdrawal application form and sends the completed application to the trade server.
 * Param entries in a UI configuration node decide which radio button starts selected and whether
 * the remit code row is shown and sent. On commit the handler parses the amount and checks the
 * four required bank fields. It then fills a WithdrawApplication from the default account and the
 * fields and sends it on a new thread. The result is shown on the event thread, where the inputs
 * are re-enabled and the enclosing window is disposed; Cancel disposes that window at once.
 */
package jedi.v7.P1.client.frame.bank.simple3;

import allone.xml.parser.XMLNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.WithdrawApplication;
import jedi.v7.station.comm.ui.layout.JediTableLayout;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class WithdrawDialog_Simple3_Panel extends JPanel implements
	WithdrawDialog_Simple3_constant {
    private boolean depositNotWithdraw = false;

    private JRadioButton depositBtn;

    private JRadioButton withdrawBtn;

    private Map withdrawInfoMap;

    private JTextField acNameField;

    private JTextField bankAccFileds;

    private JTextField bankAddrField;

    private JTextField bankField;

    private JTextField moneyField;

    private JTextArea remarkField;

    private JTextField remitIDField;

    /**
     * Collects the name and value attributes of each child named Param; other children are
     * ignored. A null node gives null, which both callers treat as having no settings. A repeated
     * name keeps its last value, and a child whose attributes cannot be read is logged and
     * skipped.
     */
    private Map<String, String> parseOperationNode(XMLNode node) {
	if (node == null)
	    return null;
	int subNodeSize = node.getSubNodeSize();
	Map<String, String> map = new HashMap<String, String>();
	for (int i = 0; i < subNodeSize; i++) {
	    XMLNode subNode = node.getSubNode(i);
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

    public WithdrawDialog_Simple3_Panel() {
	super();
	initComponents();
    }

    /**
     * Deposit is the default unless preferOperation is set. With no node or no such key the result
     * is true; otherwise it is true only when the value equals "deposit" ignoring case, so
     * "withdraw" or any other text selects withdrawal.
     */
    private boolean isDefaultDeposit() {
	XMLNode node = UIConfigManager.getInstance().getXMLNode(ID);
	Map<String, String> map = parseOperationNode(node);

	return map != null && map.containsKey(ParamName_PreferOperation) ? map
		.get(ParamName_PreferOperation)
		.equalsIgnoreCase(ParamValue_Deposit) : true;
    }

    /**
     * A missing node gives false, but a node without showTradeCode gives true. When the key is
     * present, only "true" in any case shows the row. The node is looked up and parsed again on
     * each call: for the row heights, the row placement and every commit.
     */
    private boolean isDefaultShowTradeCode() {
	XMLNode node = UIConfigManager.getInstance().getXMLNode(ID);
	Map<String, String> map = parseOperationNode(node);
	if (map == null)
	    return false;
	return !map.containsKey(ParamName_ShowTradeCode) ? true : map.get(
		ParamName_ShowTradeCode).equalsIgnoreCase("true");
    }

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
	moneyField.setDocument(new NumberDocument(2, 14, 4));
	bankAccFileds = new JTextField(33);
	bankField = new JTextField(33);
	acNameField = new JTextField(33);
	bankAddrField = new JTextField(33);
	remitIDField = new JTextField(33);
	remarkField = new JTextArea(4, 33);
	remarkField.setAutoscrolls(true);
	remarkField.setLineWrap(true);

	JLabel currencyLabel = new JLabel();
	String basicCur = UserDoc.getUserDoc()
		.getAccountStore(CommDataUtil.getDefaultAccount())
		.getBasicCurrency();
	BasicCurrency bc = SystemDoc
		.getSystemDoc().getBasicCurrency(basicCur);
	currencyLabel.setText(bc.getShortName());

	setLayout(new BorderLayout());

	JPanel typePanel = new JPanel();
	typePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	typePanel.add(typeLabel);
	typePanel.add(Box.createHorizontalStrut(15));
	typePanel.add(createOperationPanel());

	JPanel mainPanel = new JPanel();
	// One height per row placed below: amount, bank account, bank name, account name, address,
	// remit code (no height when the showTradeCode setting hides it), remark. The last, taller row
	// holds the remark area, and adding a row needs a height here.
	mainPanel.setLayout(new JediTableLayout(
		0,
		0, new int[] { 30, 30, 30, 30, 30, isDefaultShowTradeCode() ? 30 : 0,
			50 }, new int[] { 80, 210 }));
	JPanel moneysPanel = new JPanel();
	moneysPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	moneysPanel.add(moneyField);
	// Each red asterisk marks an input the commit handler requires: the amount must parse and the
	// four bank fields must not be empty. Remit code and remark have no asterisk and are never
	// checked.
	JLabel confirmLabel = new JLabel("*");
	confirmLabel.setForeground(Color.red);
	JLabel moneyBaseCurrenyLable = new JLabel();
	moneyBaseCurrenyLable.setText(CommDataUtil.getSysCurrencyShortName());
	moneysPanel.add(moneyBaseCurrenyLable);
	moneysPanel.add(confirmLabel);
	mainPanel.add(moneyLabel, JediTableLayout.createLocation(0, 0));
	mainPanel.add(moneysPanel, JediTableLayout.createLocation(0, 1));

	mainPanel.add(bankAccLabel, JediTableLayout.createLocation(1, 0));
	JPanel bankPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	bankPanel.add(bankAccFileds);
	// Each row needs a new label because a Swing component has only one parent; adding the same
	// label again would move it out of the row above.
	confirmLabel = new JLabel("*");
	confirmLabel.setForeground(Color.red);
	bankPanel.add(confirmLabel);
	mainPanel.add(bankPanel, JediTableLayout.createLocation(1, 1));

	mainPanel.add(bankLabel, JediTableLayout.createLocation(2, 0));
	JPanel baPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	confirmLabel = new JLabel("*");
	confirmLabel.setForeground(Color.red);
	baPanel.add(bankField);
	baPanel.add(confirmLabel);
	mainPanel.add(baPanel, JediTableLayout.createLocation(2, 1));

	mainPanel.add(accNameLabel, JediTableLayout.createLocation(3, 0));
	JPanel accNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	accNamePanel.add(acNameField);
	confirmLabel = new JLabel("*");
	confirmLabel.setForeground(Color.red);
	accNamePanel.add(confirmLabel);
	mainPanel.add(accNamePanel, JediTableLayout.createLocation(3, 1));

	mainPanel.add(bankAddrLabel, JediTableLayout.createLocation(4, 0));
	JPanel bankAddrPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	bankAddrPanel.add(bankAddrField);
	confirmLabel = new JLabel("*");
	confirmLabel.setForeground(Color.red);
	bankAddrPanel.add(confirmLabel);
	mainPanel.add(bankAddrPanel, JediTableLayout.createLocation(4, 1));

	// The remit code row follows the same setting as the remit code sent on commit.
	if (isDefaultShowTradeCode()) {
	    mainPanel.add(remitIDLabel, JediTableLayout.createLocation(5, 0));
	    JPanel remitIDPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    remitIDPanel.add(remitIDField);
	    mainPanel.add(remitIDPanel, JediTableLayout.createLocation(5, 1));
	}

	// Row 6 is used even when row 5 is left empty; the zero height given to row 5 then keeps the
	// remark directly under the address.
	mainPanel.add(remarkLabel, JediTableLayout.createLocation(6, 0));
	mainPanel.add(new JScrollPane(remarkField), JediTableLayout
		.createLocation(6, 1));

	add(mainPanel, BorderLayout.CENTER);
	add(createButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * The ButtonGroup keeps at most one of the two choices selected, and the configured default
     * selects one of them. setSelected fires no action event, so validateDepositWithdraw is called
     * directly to match depositNotWithdraw to the starting choice.
     */
    private JPanel createOperationPanel() {
	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
	depositBtn = new JRadioButton(Lang.TableHeader_Deposit);
	withdrawBtn = new JRadioButton(Lang.TableHeader_Withdraw);

	ActionListener actionListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		validateDepositWithdraw();
	    }
	};
	depositBtn.addActionListener(actionListener);
	withdrawBtn.addActionListener(actionListener);

	ButtonGroup bg = new ButtonGroup();
	bg.add(depositBtn);
	bg.add(withdrawBtn);
	panel.add(depositBtn);
	panel.add(withdrawBtn);

	if (isDefaultDeposit())
	    depositBtn.setSelected(true);
	else
	    withdrawBtn.setSelected(true);

	validateDepositWithdraw();

	return panel;
    }

    private void validateDepositWithdraw() {
	depositNotWithdraw = depositBtn.isSelected();
    }

    /**
     * Parses the trimmed text as a double. Empty or non-numeric text throws, and the commit
     * handler turns that into the enter-amount error; zero parses and passes.
     */
    private double getMoney() throws Exception {
	return Double.parseDouble(moneyField.getText().trim());
    }

    public void updateWithdrawInfo(Map withdrawInfoMap) {
	this.withdrawInfoMap = withdrawInfoMap;
    }

    private String getBankAccount() {
	return this.bankAccFileds.getText();
    }

    /**
     * Checks in a fixed order (bank account, bank name, account name, bank address) and shows the
     * message for the first empty one, returning false. For example, with the account filled and
     * the bank name blank, only the bank name message appears.
     */
    private boolean checkValue() {
	String bankAcc = this.getBankAccount();
	String bankName = this.getBankNameAddress();
	String accName = this.getAcName();
	String bankAddr = this.getBankAddress();
	if ("".equalsIgnoreCase(bankAcc)) {
	    javax.swing.JOptionPane.showMessageDialog(this, Lang.LANG10016);
	    return false;
	} else if ("".equalsIgnoreCase(bankName)) {
	    javax.swing.JOptionPane.showMessageDialog(this, Lang.LANG10017);
	    return false;
	} else if ("".equalsIgnoreCase(accName)) {
	    javax.swing.JOptionPane.showMessageDialog(this, Lang.LANG10018);
	    return false;
	} else if ("".equalsIgnoreCase(bankAddr)) {
	    javax.swing.JOptionPane.showMessageDialog(this, Lang.LANG10019);
	    return false;
	} else {
	    return true;
	}
    }

    private String getAcName() {
	    return this.acNameField.getText().trim();
    }

    private String getBankAddress() {
	    return this.bankAddrField.getText().trim();
    }

    private String getBankNameAddress() {
	    return this.bankField.getText().trim();
    }

    private JPanel createButtonPanel() {

	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 30,5));
	JButton newButton = new JButton(Lang.CommLabel_Commit);
	newButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Disabling the button first stops a second click from starting another send; each early
		// return below enables it again.
		newButton.setEnabled(false);
		double money = 0d;
		try {
		    money = getMoney();
		} catch (Exception e1) {
		    e1.printStackTrace();
		    javax.swing.JOptionPane.showMessageDialog(newButton,
					Lang.Error_PleaseInputWithdrawAmount,
					Lang.Menu_File_Withdraw,
					javax.swing.JOptionPane.ERROR_MESSAGE,
					new ImageIcon());
		    newButton.setEnabled(true);
		    return;
		}
		final String accName = getAcName();
		final String remitCode = remitIDField.getText().trim();
		final String bankAddr = getBankAddress();
		final String remark = remarkField.getText().trim();
		final String bankName = getBankNameAddress();
		if (!checkValue()) {
		    newButton.setEnabled(true);
		    return;
		}
		final WithdrawApplication app = new WithdrawApplication();
		app.setAccount(CommDataUtil.getDefaultAccount());
		app.setAccountName(accName);
		app.setAmount(money);
		app.setBankAccount(getBankAccount());
		app.setBankAddress(bankAddr);
		app.setDescription(remark);
		if (isDefaultShowTradeCode())
		    app.setInternationalCode(remitCode);
		app.setBankName(bankName);
		final boolean depositWithDraw = false;
		app.setType(0);
		AccountStore store = CommDataUtil.getDefaultAccountStore();
		app.setCurrency(store.getBasicCurrency());
		// The inputs stay disabled until the send finishes; Cancel is not among them and stays
		// usable.
		enableComponents(false);
		// The send runs on its own thread so that the event thread, and with it the form, keeps
		// responding while the server answers.
		new Thread() {
		    public void run() {
			// A one-element array carries the result into the Runnable, because a local captured
			// there must be effectively final.
			final Boolean[] result = new Boolean[1];
			try {
			    result[0] = Boolean.valueOf(TradeAPI.getInstance().sendWithdrawApplication(JEDIContext.password, app));
			} finally {
			    SwingUtilities.invokeLater(new Runnable() {
				public void run() {
				    if (result[0] != null) {
					boolean bol = result[0].booleanValue();
					// The message dialog is modal, so the window closes only after the user
					// dismisses the result; success shows a plain message and failure an error
					// message.
					javax.swing.JOptionPane.showMessageDialog(newButton, bol ? Lang.TradeResult_SendWithdrawAppSucceed : Lang.TradeResult_SendWithdrawAppFailed,
						Lang.DialogTitle_SendWithdrawApp, bol ? javax.swing.JOptionPane.PLAIN_MESSAGE : javax.swing.JOptionPane.ERROR_MESSAGE);
				    }
				    enableComponents(true);
				    newButton.setEnabled(true);

				    // 关闭页面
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
     * Disposes whichever window holds this panel; if the panel is not yet in a window, nothing
     * happens. Disposing keeps component state, so a reused dialog shows the text last entered.
     */
    private void closeDialog() {
	Window window = SwingUtilities.getWindowAncestor(this);
	if (window != null)
	    window.dispose();
    }

    /**
     * 设置控件状态
     * 
     * @param enabled
     */
    private void enableComponents(boolean enabled) {
	// Covers only the seven inputs; the commit button is toggled by its own handler, and the radio
	// buttons and Cancel are left as they are.
	acNameField.setEnabled(enabled);
	bankAccFileds.setEnabled(enabled);
	bankAddrField.setEnabled(enabled);
	bankField.setEnabled(enabled);
	moneyField.setEnabled(enabled);
	remarkField.setEnabled(enabled);
	remitIDField.setEnabled(enabled);
    }
}
