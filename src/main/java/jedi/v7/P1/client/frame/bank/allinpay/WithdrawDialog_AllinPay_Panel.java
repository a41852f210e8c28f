/*
 * Builds a Swing form for requesting a withdrawal through the Allinpay channel and sends the
 * request in the background. The panel shows a header with the customer's bank details, an amount
 * field, the current withdrawable limit, a password field and a remark area. When the panel is
 * constructed it registers for API data events, and quote, order and trade events recompute the
 * limit label. On Commit the input is checked against a fresh limit, all fields are locked, and a
 * worker thread calls EbankNewAPI. The result is then reported on the event thread and the fields
 * are unlocked.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.allinpay.AllinpayUserInfomation;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Listens to API data changes only so that the shown withdrawable limit follows quotes, orders and
 * trades; every other callback is a no-op.
 */
public class WithdrawDialog_AllinPay_Panel extends JPanel implements APIDataChangeListener
{
	/**
	 * Map whose keys become the bank account choices; it is null until updateWithdrawInfo is
	 * called.
	 */
	private Map withdrawInfoMap;
    private JTextField acNameField;
    private JComboBox bankAccBox;
    private JTextField bankAddrField;
    private JTextField bankField;
    private JTextField moneyField;
    private JTextArea remarkField;
    private JTextField remitIDField;
    private JPasswordField pwdField;
    /**
     * Shows the caption plus the withdrawable amount; it is rewritten by initComponents and by
     * refreshMaxWithdrawMoney.
     */
    private JLabel maxWithdrawMoneyLabel;

    public WithdrawDialog_AllinPay_Panel()
    {
        initComponents();
        // Registration comes after initComponents, so maxWithdrawMoneyLabel already exists when
        // any refresh callback arrives.
        APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
    }

    private void initComponents()
    {
        JLabel typeLabel = new JLabel();
        JLabel moneyLabel = new JLabel();
        JLabel bankAccLabel = new JLabel();
        JLabel bankLabel = new JLabel();
        JLabel accNameLabel = new JLabel();
        JLabel bankAddrLabel = new JLabel();
        JLabel remitIDLabel = new JLabel();
        JLabel remarkLabel = new JLabel();
        JLabel pwdLabel = new JLabel(Lang.CommLabel_Password);
        typeLabel.setText(Lang.CommLabel_Type);
        moneyLabel.setText(Lang.TableHeader_Amount);
        bankAccLabel.setText(Lang.CommLabel_BankAccount);
        bankLabel.setText(Lang.CommLabel_BankName);
        accNameLabel.setText(Lang.CommLabel_AccountName);
        bankAddrLabel.setText(Lang.CommLabel_BankAddress);
        remitIDLabel.setText(Lang.CommLabel_RemitCode);
        remarkLabel.setText(Lang.CommLabel_Remark);

        moneyField = new JTextField(12);
        pwdField = new JPasswordField(15);
        maxWithdrawMoneyLabel = new JLabel();
        // If the limit lookup throws, the trace is printed and the label shows the formatted value
        // of 0 rather than failing construction.
        double money = 0;
        try
        {
            money = WithdrawUtil.getWithdrawableAmounts();
        }
        catch (Exception e)
        {e.printStackTrace();}
        maxWithdrawMoneyLabel.setText(Lang.Commlabel_Bank_MaxWithDraw+" "+DecimalUtil.formatMoenyToSysCurrency(money));
        // The amount field's document is replaced by a NumberDocument, which governs what text can
        // be typed into it.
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
        UserDoc userdoc = UserDoc.getUserDoc();

        // Looks up the display short name of the default account's basic currency in the system
        // document.
        String basicCur = userdoc.getAccountStore(CommDataUtil.getDefaultAccount()).getBasicCurrency();
        SystemDoc sysdoc = SystemDoc.getSystemDoc();
        BasicCurrency bc = sysdoc.getBasicCurrency(basicCur);
        currencyLabel.setText(bc.getShortName());

        // The panel puts the customer header in NORTH, the form rows in CENTER and the
        // Commit/Cancel buttons in SOUTH.
        setLayout(new BorderLayout(3, 3));

        JPanel mainPanel = new JPanel();
        // Rows stack vertically in the order they are added to mainPanel below.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel moneysPanel = new JPanel();
        moneysPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        moneysPanel.add(moneyLabel);
        moneysPanel.add(Box.createHorizontalStrut(19));
        moneysPanel.add(moneyField);
        // Each red asterisk label marks the field before it as required.
        moneysPanel.add(createConfirmLabel());
        moneysPanel.add(maxWithdrawMoneyLabel);

        JPanel pwdPanel = new JPanel();
        pwdPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        pwdPanel.add(pwdLabel);
        pwdPanel.add(Box.createHorizontalStrut(19));
        pwdPanel.add(pwdField);
        pwdPanel.add(createConfirmLabel());

        JPanel backAccPanel = new JPanel();
        backAccPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        backAccPanel.add(bankAccLabel);
        backAccPanel.add(bankAccBox);
        backAccPanel.add(createConfirmLabel());
        JPanel backPanel = new JPanel();
        backPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        backPanel.add(bankLabel);
        backPanel.add(bankField);
        backPanel.add(createConfirmLabel());

        JPanel accPanel = new JPanel();
        accPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        accPanel.add(accNameLabel);
        accPanel.add(acNameField);
        accPanel.add(createConfirmLabel());

        JPanel addPanel = new JPanel();
        addPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        addPanel.add(bankAddrLabel);
        addPanel.add(bankAddrField);
        addPanel.add(createConfirmLabel());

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
        // mainPanel shows the amount row, then the confirmation note, then the password row, then
        // the remark row.
        mainPanel.add(moneysPanel);
        JPanel confrimPanel = new JPanel();
        confrimPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        confrimPanel.add(new JLabel());
        confrimPanel.add(Box.createHorizontalStrut(10));
        confrimPanel.add(new JLabel(Lang.LANG10098));

        mainPanel.add(confrimPanel);
        mainPanel.add(pwdPanel);
        mainPanel.add(rePanel);

        JLabel messageLabel = new JLabel(getBaseSignMessage());

        add(messageLabel, BorderLayout.NORTH);
        add(mainPanel, BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * Builds an HTML label of two lines. The first holds the customer name, the login aeid and the
     * account number, and the second holds the bank name and bank number. If the Allinpay user
     * info is null, only the captions and the aeid and account number appear. Each item is
     * followed by a single space, and the closing break with a non-breaking space adds a blank
     * line beneath.
     */
    private String getBaseSignMessage()
    {
        AllinpayUserInfomation userinfomation=EbankNewAPI.getInstance().allinpay_getUserInfo(CommDataUtil.getDefaultAccount());
        StringBuffer sb=new StringBuffer();
        sb.append("<html><body>");
        String spaces=" ";
        sb.append(Lang.Commlabel_Bank_CustName);sb.append(spaces);
        if(userinfomation!=null){sb.append(userinfomation.getName());sb.append(spaces);}
        sb.append(Lang.Commlabel_Bank_LoginName);sb.append(spaces);
        sb.append(CommDataUtil.getDefaultAccountStore().getAeid());sb.append(spaces);
        sb.append(Lang.Commlabel_Bank_Account);sb.append(spaces);
        sb.append(CommDataUtil.getDefaultAccount());sb.append(spaces);
        sb.append("<p><p>");
        sb.append(Lang.CommLabel_BankName);sb.append(spaces);
        if(userinfomation!=null){sb.append(userinfomation.getBankName());sb.append(spaces);}
        sb.append(Lang.LANG10028);sb.append(spaces);
        if(userinfomation!=null){sb.append(userinfomation.getBankNo());sb.append(spaces);}
        sb.append("<br>&nbsp;</body></html>");
        return sb.toString();
    }
    private double getMoney() throws Exception
    {
        // Throws NumberFormatException for empty or non-numeric text; the Commit handler turns
        // that into the "please input amount" message.
        return Double.parseDouble(moneyField.getText().trim());
    }

    /**
     * Replaces the bank account choices; call it after construction to fill the otherwise empty
     * combo box.
     */
    public void updateWithdrawInfo(Map withdrawInfoMap)
    {
        this.withdrawInfoMap = withdrawInfoMap;
        resetUIInfo();
    }

    /**
     * Rebuilds the combo box from the map keys in natural sort order, so the keys must be mutually
     * comparable Strings. For example, keys "622B" and "601A" are listed as 601A, then 622B. A
     * null map leaves the box empty.
     */
    private void resetUIInfo()
    {
        bankAccBox.removeAllItems();
        if (withdrawInfoMap != null)
        {
            Set bankAccSet = withdrawInfoMap.keySet();
            ArrayList list = new ArrayList(bankAccSet);
            Collections.sort(list);
            String[] bankAccNames = (String[]) list.toArray(new String[0]);
            for (int i = 0; i < bankAccNames.length; i++)
            {
                if (bankAccNames[i] != null)
                {
                    bankAccBox.addItem(bankAccNames[i]);
                }
            }
        }
    }

    /**
     * Because the box is editable, the selected item can be text the user typed; with no selection
     * this returns "".
     */
    private String getBankAccount()
    {
        return bankAccBox.getSelectedItem() == null ? "" : bankAccBox.getSelectedItem() + "";
    }

    private void initBankAccBox()
    {
        bankAccBox = new JComboBox();
        bankAccBox.setEditable(true);
        // The prototype string fixes the box width to that text's width instead of measuring each
        // item.
        bankAccBox.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAAAAAAAA");
    }

    private JPanel createButtonPanel()
    {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 5));
        final JButton newButton = new JButton(Lang.CommLabel_Commit);
        newButton.addActionListener(new ActionListener()
        {
            // The checks run in this order: the limit lookup, parsing the amount, the amount
            // against the limit, the amount above zero, and the password present. The first
            // failure shows an error and stops, so no request is sent.
            public void actionPerformed(ActionEvent e)
            {
                double money = 0;

                double maxMoney = 0;
                // A failed limit lookup is reported as itself. An empty or unparsable amount field
                // shows the "please input amount" message.
                try
                {
                    // The limit is fetched again at click time rather than read from the label, so
                    // it reflects the latest state.
                    maxMoney=WithdrawUtil.getWithdrawableAmounts();
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(newButton, e1.toString(), Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                try
                {
                    money = getMoney();
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(newButton, Lang.Error_PleaseInputWithdrawAmount, Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE,
                        new ImageIcon());
                    return;
                }

               // The amount may exceed the limit by up to 0.00001 to absorb rounding. With a limit
               // of 100.00, an amount of 100.000001 passes, while 100.01 is rejected with a
               // message showing 100.00.
               if(money-maxMoney>0.00001)
               {
            	   JOptionPane.showMessageDialog(newButton, Lang.CommLabel_withdrawEquity+DecimalUtil.formatDoubleParam(maxMoney, 2),
                           Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE);
                    return;
               }
                // Runs after the limit check, so zero or negative amounts reach here and are
                // rejected with their own message.
                if (money <= 0)
                {
                    JOptionPane.showMessageDialog(newButton, Lang.LANG10000, Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE);
                    return;
                }

                final String accName = acNameField.getText().trim();

                remitIDField.getText().trim();
                final String bankAddr = bankAddrField.getText().trim();
                final String remark = remarkField.getText().trim();
                final String bankName = bankField.getText().trim();
                // getPwd builds a new String from the password field on each call.
                if ("".equalsIgnoreCase(getPwd()) || getPwd() == null)
                {
                    JOptionPane.showMessageDialog(newButton, Lang.Description_PleaseInputPassword, Lang.Menu_File_Withdraw, JOptionPane.ERROR_MESSAGE);
                    return;
                }

                // Locks the input fields while the request is in flight; they are re-enabled only
                // from the finally block below.
                enableComponents(false);
                final long account = CommDataUtil.getDefaultAccount();
                final String aeid = CommDataUtil.getDefaultAccountStore().getAeid();
                // Values are copied into finals at click time so the anonymous thread can capture
                // them, and later edits in the form cannot change the request.
                final double amount=money;
                final String _bankName=bankName;
                final String bankAcctNo=getBankAccount();
                final String bankAcctName=  accName;
                final String bankAddress= bankAddr;
                final String password= getPwd();
                final String comment=remark;

                // The withdrawal call runs on its own thread so the Swing event thread is not
                // blocked by the network request.
                new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            final TradeResult result = EbankNewAPI.getInstance().allinpay_Withdraw(account,aeid, amount,_bankName, bankAcctNo, bankAcctName, bankAddress,comment,password);
                            // The UI is touched only inside invokeLater, because this code runs on
                            // the worker thread.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                            if (result.isSucceed())
                            {
                                // On success the enclosing window is disposed before the
                                // confirmation message is shown.
                                closeDialog();
                                JOptionPane.showMessageDialog(newButton, Lang.LANG10072 + "\r\n" + Lang.LANG10084, Lang.DialogTitle_SendWithdrawApp, JOptionPane.PLAIN_MESSAGE);

                            }
                            else
                            {
                                // Maps the server error code and message to display text; the
                                // error dialog has an empty title.
                                String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
                                JOptionPane.showMessageDialog(newButton, errMsg, "", JOptionPane.ERROR_MESSAGE);
                            }
                                }
                            });
                        }
                        finally
                        {
                            // Runs whether or not allinpay_Withdraw throws. The result runnable
                            // was queued first, and its modal dialog runs inside it, so the fields
                            // are unlocked only after that dialog closes. If the call throws, only
                            // this runnable is queued.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    enableComponents(true);
                                }
                            });
                        }
                    }
                }.start();
            }
        });

        final JButton cancelButton = new JButton(Lang.CommLabel_Cancel);
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeDialog();
            }
        });
        buttonPanel.add(newButton);
        buttonPanel.add(cancelButton);

        return buttonPanel;
    }

    private String getPwd()
    {
        return new String(pwdField.getPassword());
    }

    /**
     * Disposes the window containing this panel; if the panel is not inside a window, nothing
     * happens.
     */
    private void closeDialog()
    {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null)
        {
            window.dispose();
        }
    }

    /**
     * Toggles every input field together; the Commit and Cancel buttons are not affected.
     */
    private void enableComponents(boolean enabled)
    {
        acNameField.setEnabled(enabled);
        bankAccBox.setEnabled(enabled);
        bankAddrField.setEnabled(enabled);
        bankField.setEnabled(enabled);
        moneyField.setEnabled(enabled);
        remarkField.setEnabled(enabled);
        remitIDField.setEnabled(enabled);
        pwdField.setEnabled(enabled);
    }

    /**
     * Returns a new label on each call, because a Swing component can be placed in only one
     * container.
     */
    private JLabel createConfirmLabel()
    {
        return new JLabel("<html><font color='red'>*</font></html>");
    }


    /**
     * Empties all text inputs, including the password, but leaves the bank account choices and the
     * limit label unchanged.
     */
    public void clearText()
    {
        acNameField.setText("");
        bankAddrField.setText("");
        bankField.setText("");
        moneyField.setText("");
        remarkField.setText("");
        remitIDField.setText("");
        pwdField.setText("");
    }
    public void onAccountFundDepositChanged(long account) {}
    public void onInstrumentAccountCfgChanged(long account, String instrument) {}
    public void onInstrumentChanged(String instrument) {}
    public void onInstrumentGroupCfgChanged(String group, String instrument) {}
    public void onInstrumentTypeChanged(String instrumentType) {}
    public void onMessageReceive(MessageToAccount message) {}
    public void onMktOrderHasSendToMarket(String orderId, String instrument) {}
    public void onMoneyAccountChanged(Long account) {}
    public void onNewAskVolumn(String instrument, double volume) {}
    public void onNewBidVolumn(String instrument, double volume) {}
    /**
     * A quote change can change the withdrawable amount, so the limit label is recomputed.
     */
    public void onNewQuote(QuoteData data) {
        refreshMaxWithdrawMoney();
    }
    /**
     * Order changes for any account trigger a recompute; the account argument is not checked.
     */
    public void onOrderChanged(Long account) {
        refreshMaxWithdrawMoney();
    }
    /**
     * A filled order can change the withdrawable amount, so the limit is recomputed; the account
     * argument is ignored.
     */
    public void onOrderTrade(Long account) {
        refreshMaxWithdrawMoney();
    }
    public void onPriceWarningReached(PriceWarning warning) {}
    public void onRolloverChanged(String instrument) {}
    public void onSimpleNews(SimpleNewsNode news) {}
    /**
     * Trade changes for any account also recompute the limit.
     */
    public void onTradeChanged(Long account) {
        refreshMaxWithdrawMoney();
    }
    public void onTradeTypeChanged() {}

    /**
     * Uses the same lookup and fallback as construction: on failure the trace is printed and the
     * label shows the formatted 0.
     */
    private void refreshMaxWithdrawMoney(){
        double money = 0;
        try
        {
            money = WithdrawUtil.getWithdrawableAmounts();
        }
        catch (Exception e)
        {e.printStackTrace();}
        maxWithdrawMoneyLabel.setText(Lang.Commlabel_Bank_MaxWithDraw+" "+DecimalUtil.formatMoenyToSysCurrency(money));
    }
}
