/*
 * Builds the withdraw-application form: amount with the account currency, an editable bank-account
 * list, bank name, account name, bank address, an optional remit code and a remark.
 * updateWithdrawInfo loads a map of earlier applications keyed by bank account, and picking a
 * known account copies its bank details into the form. Commit checks the amount against the
 * withdrawable balance, builds a WithdrawApplication for the default account and sends it on a
 * background thread. Back on the event thread it reports the result, re-enables the inputs and
 * disposes the enclosing dialog. The DepositWithdraw entry of the UI config decides whether the
 * remit code is shown and sent.
 */
package jedi.v7.P1.client.frame.bank.simple2;

import allone.xml.parser.XMLNode;

import java.awt.BorderLayout;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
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

public class WithdrawDialog_Simple2_Panel extends JPanel
        implements WithdrawDialog_Simple2_constant {
    /**
     * Earlier applications keyed by bank-account string, as given to updateWithdrawInfo. The
     * account list's listener looks entries up here, so this must be set before items are added.
     */
    private Map withdrawInfoMap;

    /**
     * Turns the Param children of a config node into a name-to-value map and ignores other
     * children. A Param whose attributes can't be read is logged and skipped, and a repeated name
     * keeps its last value. A null node gives null.
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> parseOperationNode(XMLNode node) {
        if (node == null)
            return null;
        int subNodeSize = node.getSubNodeSize();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < subNodeSize; i++) {
            XMLNode subNode = node.getSubNode(i);
            if (subNode.getName().equals("Param")) {
                try {
                    map.put(subNode.getPro("name"),
                            subNode.getPro("value"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return map;
    }

    public WithdrawDialog_Simple2_Panel() {
        initComponents();
    }

    /**
     * Defaults to true when the node or the preferOperation param is missing. Otherwise it is true
     * only for a value equal to deposit ignoring case, so withdraw gives false.
     */
    private boolean isDefaultDeposit() {
        XMLNode node = UIConfigManager.getInstance().getXMLNode(ID);
        Map<String, String> map = parseOperationNode(node);
        return map != null && map.containsKey(ParamName_PreferOperation)
                ? map.get(ParamName_PreferOperation).equalsIgnoreCase(ParamValue_Deposit)
                : true;
    }

    /**
     * Same lookup for showTradeCode: a missing node or param means true, true in any case means
     * true, and any other value such as no means false. It is read again on each call, both when
     * the form is built and at commit.
     */
    private boolean isDefaultShowTradeCode() {
        XMLNode node = UIConfigManager.getInstance().getXMLNode(ID);
        Map<String, String> map = parseOperationNode(node);
        return map != null && map.containsKey(ParamName_ShowTradeCode)
                ? map.get(ParamName_ShowTradeCode).equalsIgnoreCase("true")
                : true;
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
        // Amount entry is limited by NumberDocument. The account listener later replaces the third
        // argument with the chosen currency's digit count, keeping the same fallback of 4.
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
        // The currency label shows the short name of the default account's basic currency, looked
        // up in the system doc.
        String basicCur = UserDoc.getUserDoc()
                .getAccountStore(CommDataUtil.getDefaultAccount()).getBasicCurrency();
        BasicCurrency bc = SystemDoc.getSystemDoc().getBasicCurrency(basicCur);
        currencyLabel.setText(bc.getShortName());
        this.setLayout(new BorderLayout(15, 3));
        // The BoxLayout set last is the one in effect, stacking the row panels top to bottom in
        // the order they are added below.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel moneysPanel = new JPanel();
        moneysPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        moneysPanel.add(moneyLabel);
        moneysPanel.add(Box.createHorizontalStrut(19));
        moneysPanel.add(moneyField);
        moneysPanel.add(currencyLabel);

        JPanel backAccPanel = new JPanel();
        backAccPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        backAccPanel.add(bankAccLabel);
        backAccPanel.add(bankAccBox);

        JPanel backPanel = new JPanel();
        backPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        backPanel.add(bankLabel);
        backPanel.add(bankField);

        JPanel accPanel = new JPanel();
        accPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        accPanel.add(accNameLabel);
        accPanel.add(acNameField);

        JPanel addPanel = new JPanel();
        addPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        addPanel.add(bankAddrLabel);
        addPanel.add(bankAddrField);

        JPanel remitIDPanel = new JPanel();
        remitIDPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        remitIDPanel.add(remitIDLabel);
        remitIDPanel.add(Box.createHorizontalStrut(19));
        remitIDPanel.add(remitIDField);

        JPanel rePanel = new JPanel();
        rePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        rePanel.add(remarkLabel);
        rePanel.add(Box.createHorizontalStrut(19));
        rePanel.add(new JScrollPane(remarkField));

        add(moneysPanel);
        add(backAccPanel);
        add(backPanel);
        add(accPanel);
        add(addPanel);
        // Without the showTradeCode setting the remit-code row is left out, and commit then leaves
        // the international code unset.
        if (isDefaultShowTradeCode()) {
            add(remitIDPanel);
        }
        add(rePanel);
        add(createButtonPanel());

    }

    private JTextField moneyField;

    /**
     * Empty or non-numeric text makes parseDouble throw; the commit handler catches that and asks
     * for an amount.
     */
    private double getMoney() throws Exception {
        return Double.parseDouble(moneyField.getText().trim());
    }

    /**
     * The new map is stored first because rebuilding the list fires the account listener, which
     * reads it.
     */
    public void updateWithdrawInfo(Map withdrawInfoMap) {
        this.withdrawInfoMap = withdrawInfoMap;
        resetUIInfo();
    }

    private void resetUIInfo() {
        // Clearing first keeps accounts from an earlier map out of the list. Adding the first item
        // to the emptied list selects it, so the listener fills the bank fields from that entry.
        bankAccBox.removeAllItems();
        if (withdrawInfoMap != null) {
            Set bankAccSet = withdrawInfoMap.keySet();
            ArrayList list = new ArrayList(bankAccSet);
            // Keys are sorted as strings, so 1200 comes before 95. The array cast needs every key
            // to be a String.
            Collections.sort(list);
            String[] bankAccNames = (String[]) list.toArray(new String[0]);
            for (int i = 0; i < bankAccNames.length; i++) {
                if (bankAccNames[i] != null) {
                    bankAccBox.addItem(bankAccNames[i]);
                }
            }
        }
    }

    /**
     * Returns the current selection as text, or an empty string when nothing is selected. Because
     * the list is editable, a typed account counts as the selection.
     */
    private String getBankAccount() {
        return bankAccBox.getSelectedItem() == null ? ""
                : bankAccBox.getSelectedItem() + "";
    }

    private JComboBox bankAccBox;
    private JTextField remitIDField;
    private JTextField bankAddrField;
    private JTextField acNameField;
    private JTextField bankField;
    private JTextArea remarkField;

    private void initBankAccBox() {
        bankAccBox = new JComboBox();
        bankAccBox.setEditable(true);
        bankAccBox.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAAAAAAAA");
        bankAccBox.addItemListener(new ItemListener() {
            // Item events come for both deselection and selection. The handler ignores which one
            // it got and acts on whatever is selected at that moment.
            public void itemStateChanged(ItemEvent e) {
                String bankAccount = getBankAccount();
                WithdrawApplication app = (WithdrawApplication) withdrawInfoMap
                        .get(bankAccount);
                if (app != null) {
                    bankAddrField.setText(app.getBankAddress());
                    bankField.setText(app.getBankName());
                    acNameField.setText(app.getAccountName());
                    remitIDField.setText(app.getInternationalCode());
                    moneyField.setText("");
                    // A known account clears the amount and swaps in a fresh NumberDocument whose
                    // digit limit follows the application's currency, or 4 when the system doc has
                    // no such currency.
                    BasicCurrency basicCur = SystemDoc.getSystemDoc()
                            .getBasicCurrency(app.getCurrency());
                    moneyField.setDocument(new NumberDocument(2, 14,
                            basicCur == null ? 4 : basicCur.getDigit()));
                } else {
                    // An account not in the map, such as one typed by hand, clears the bank
                    // details but leaves the amount and its digit limit as they were.
                    bankAddrField.setText("");
                    bankField.setText("");
                    acNameField.setText("");
                    remitIDField.setText("");
                }
            }
        });
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 5));
        final JButton newButton = new JButton(Lang.CommLabel_Commit);
        newButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                double money = 0, maxMoney = 0;
                try {
                    // The withdrawable amount is fetched before the amount is parsed, so a failure
                    // in either shows the same please-input-amount message and stops.
                    maxMoney = WithdrawUtil.getWithdrawableAmounts();
                    money = getMoney();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(newButton,
                            Lang.Error_PleaseInputWithdrawAmount, Lang.Menu_File_Withdraw,
                            JOptionPane.ERROR_MESSAGE, new ImageIcon());
                    return;
                }

                // The over-limit check allows a tolerance of 0.00001: with 100 withdrawable,
                // 100.000005 passes but 100.01 is refused, and the message shows the limit
                // formatted to two decimals. Zero or negative amounts are refused next.
                if (money - maxMoney > 0.00001) {
                    JOptionPane.showMessageDialog(newButton,
                            Lang.CommLabel_withdrawEquity
                                    + DecimalUtil.formatDoubleParam(maxMoney, 2),
                            Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (money <= 0) {
                    JOptionPane.showMessageDialog(newButton, Lang.LANG10000,
                            Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE);
                    return;
                }

                String accName = acNameField.getText().trim();
                String remitCode = remitIDField.getText().trim();
                String bankAddr = bankAddrField.getText().trim();
                String remark = remarkField.getText().trim();
                String bankName = bankField.getText().trim();
                // Account and currency come from the default account store, not from the selected
                // history entry. Type 0 and the typed bank fields complete the request.
                final WithdrawApplication app = new WithdrawApplication();
                app.setAccount(CommDataUtil.getDefaultAccount());
                app.setAccountName(accName);
                app.setAmount(money);
                app.setBankAccount(getBankAccount());
                app.setBankAddress(bankAddr);
                app.setDescription(remark);
                // The remit code is sent only when the config shows that row, matching what the
                // form displayed.
                if (isDefaultShowTradeCode()) {
                    app.setInternationalCode(remitCode);
                }
                app.setBankName(bankName);
                boolean depositWithDraw = false;
                app.setType(0);
                AccountStore store = CommDataUtil.getDefaultAccountStore();
                app.setCurrency(store.getBasicCurrency());
                // commit
                enableComponents(false);// disable componentes while sending
                newButton.setEnabled(false);
                // request
                new Thread() {
                    public void run() {
                        Boolean result = null;
                        try {
                            // The send blocks, so it runs on its own thread. The finally block
                            // schedules the UI update even if the call throws.
                            result = Boolean.valueOf(TradeAPI.getInstance().sendWithdrawApplication(
                                    JEDIContext.password, app));
                        } finally {
                            final Boolean bol = result;
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    // A null result means the call threw, so no message is shown,
                                    // but the inputs are still re-enabled and the dialog is
                                    // closed.
                                    if (bol != null) {
                                        JOptionPane.showMessageDialog(newButton,
                                                bol.booleanValue() ? Lang.TradeResult_SendWithdrawAppSucceed
                                                        : Lang.TradeResult_SendWithdrawAppFailed,
                                                Lang.DialogTitle_SendWithdrawApp,
                                                bol.booleanValue() ? JOptionPane.PLAIN_MESSAGE
                                                        : JOptionPane.ERROR_MESSAGE);
                                    }
                                    enableComponents(true);
                                    newButton.setEnabled(true);
                                    // Disposing keeps the singleton dialog, so the next showDialog
                                    // reuses this form with its fields enabled.
                                    closeDialog();// close dialog when
                                                  // succeed/fail
                                }
                            });
                        }
                    }
                }.start();
            }
        });

        final JButton cancelButton = new JButton(Lang.CommLabel_Cancel);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });

        buttonPanel.add(newButton);
        buttonPanel.add(cancelButton);
        return buttonPanel;
    }

    private void closeDialog() {
        // The enclosing window is found at call time, so the panel closes whichever dialog holds
        // it and does nothing when it is detached.
        Window window = SwingUtilities.getWindowAncestor(WithdrawDialog_Simple2_Panel.this);
        if (window != null) {
            window.dispose();
        }
    }

    /**
     * Toggles only the input fields; the caller handles the buttons.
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
