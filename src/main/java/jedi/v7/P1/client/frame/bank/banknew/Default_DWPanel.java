/*
 * Provides one form for both deposits and withdrawals, chosen by the type passed to the
 * constructor. It shows an account summary, amount, password and comment inputs, and submit and
 * cancel buttons. Submit checks the amount and calls the trade operator on a worker thread;
 * doResultAction then reports the result on the event thread, and for deposits that return a URL
 * it opens a payment page in the browser. A daemon timer started at construction refreshes the
 * withdrawable-amount label each second; removeNotify cancels it and addNotify starts a new one.
 * Deposit panels also get a button that lists the account's current deposit/withdraw orders.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.bankorder.BankOrderTablePanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.OptionDialogUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.frame.util.CallUrlUtil;
import jedi.v7.P1.client.frame.util.ChooseWebServerUtil;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_DWCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_DWOrder;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Deposit;
import jedi.v7.client.station.api.bank.trade.BankServAPI;

/**
 * The Panel for Deposit Or Withdraw.
 */
public class Default_DWPanel extends JPanel {
    private static final long serialVersionUID = 8999093929790644372L;
    private JTextField amountField;
    private JPasswordField pwdField;
    private JTextArea commentArea;
    private JLabel maxWithdrawMoneyLabel;
    /**
     * Compared only with TYPE_DEPOSIT, so any value other than 0 is handled as a withdrawal.
     */
    private int type;
    public static final int TYPE_DEPOSIT = 0;
    public static final int TYPE_WITHDRAW = 1;
    private String bankId;
    /**
     * Stream id shown in the account summary and sent with each deposit or withdrawal;
     * refreshStreamID replaces it.
     */
    private long streadID;
    protected JLabel accInfoLabel;
    protected JButton submitButton;
    protected JButton cancelButton;
    protected JButton openURLHistroyButton;
    /**
     * Null while the panel is detached; addNotify and removeNotify use this to tell whether a
     * timer is running.
     */
    private Timer refreshTimer;

    /**
     * Rebuilds the summary label from the new id and empties all inputs, so nothing typed under
     * the old stream id is sent with the new one.
     */
    protected void refreshStreamID(long streamID) {
        streadID = streamID;
        accInfoLabel.setText(getBaseSignMessage());
        this.clearText();
    }

    public Default_DWPanel(long streadID, String bankId, int type) {
        this.streadID = streadID;
        this.bankId = bankId;
        this.type = type;
        // initComponent must run before layoutComponent, because the tip and amount panels add the
        // two labels it creates, and adding a null component throws.
        initComponent();
        // initChildComponent and refreshComponent are empty hooks for subclasses; the first runs
        // before layout and the second after the timer starts.
        initChildComponent();
        layoutComponent();
        addTimeListener();
        refreshComponent();
    }

    protected void initChildComponent() {

    }

    protected void refreshComponent() {

    }

    protected long getStreamID() {
        return this.streadID;
    }

    private void initComponent() {
        this.maxWithdrawMoneyLabel = new JLabel();
        this.accInfoLabel = new JLabel();
        this.accInfoLabel.setText(getBaseSignMessage());
    }

    protected JTextField getAmountField() {
        // Created on first use, so any create method or accessor can reach the field whatever the
        // call order; the NumberDocument limits what can be typed.
        if (this.amountField == null) {
            this.amountField = new JTextField(21);
            this.amountField.setDocument(new NumberDocument(2, 20, 2));
        }
        return this.amountField;
    }

    protected JPasswordField getPasswordField() {
        if (this.pwdField == null) {
            this.pwdField = new JPasswordField(21);
        }
        return this.pwdField;
    }

    protected JTextArea getCommentArea() {
        if (this.commentArea == null) {
            this.commentArea = new JTextArea(3, 21);
            this.commentArea.setLineWrap(true);
        }
        return this.commentArea;
    }

    private void layoutComponent() {
        this.setLayout(new BorderLayout(5, 5));
        this.add(createTipPanel(), BorderLayout.NORTH);
        this.add(createWorkspace(), BorderLayout.CENTER);
        this.add(createButtonPanel(), BorderLayout.SOUTH);
    }

    protected JPanel createTipPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(accInfoLabel);
        return panel;
    }

    /**
     * Runs on the event thread with the result from onSubmitAction. A failure shows the server
     * message and then, like a success, closes the window and forwards to the deposit/withdraw
     * view with 0 for a deposit and 1 for a withdrawal. Three deposit-URL cases return early and
     * leave the window open.
     */
    protected void doResultAction(BCTradeResult result) {

        if (result == null) {
            // A null result gets a fixed error and returns before the window would close.
            JOptionPane.showMessageDialog(this, "result is null", "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!result.isSucceed()) {
            String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
            JOptionPane.showMessageDialog(this, errmsg, "", JOptionPane.ERROR_MESSAGE);
        } else if (this.isDeposit()) {

            // A successful deposit result is cast to BCTradeResult_Deposit so its payment URL can
            // be read.
            BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
            if (depositResult.isExistUrl()) {

                String bestUrl = null;
                try {
                    // If choosing a server throws, the raw URL is opened only when CallUrlUtil
                    // reports it open; otherwise an error is shown. Both paths return without
                    // closing the window.
                    bestUrl = ChooseWebServerUtil.getBestWebServer(depositResult.getDepositUrl());
                } catch (Exception e) {
                    if (CallUrlUtil.isOpen(depositResult.getDepositUrl())) {
                        JOptionPane.showMessageDialog(this, BankLang.LANG1042);
                        BrowserCallUtil.callBrowser(depositResult.getDepositUrl());
                        return;
                    } else {
                        JOptionPane.showMessageDialog(this, BankLang.LANG1102, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }

                // A null choice means no server was picked, and the window stays open.
                if (bestUrl == null) {
                    JOptionPane.showMessageDialog(this, BankLang.LANG1052, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    // The config decides whether the user sees the chosen URL in an option dialog
                    // or only a plain message before the browser opens.
                    if (EbankCaptainConfig.getInstance().isVisibleURL()) {

                        OptionDialogUtil.showOperatorOptDialog(this, bestUrl, BankLang.LANG1056);
                    } else {
                        JOptionPane.showMessageDialog(this, BankLang.LANG1042);
                    }

                }

                BrowserCallUtil.callBrowser(bestUrl);

            } else
                JOptionPane.showMessageDialog(this, BankLang.LANG1042);

        } else {
            JOptionPane.showMessageDialog(this, BankLang.LANG1042);
        }

        this.closeWindow();

        BankOperator.forWardToDWS(this.getBankId(), this.isDeposit() ? 0 : 1);
    }

    /**
     * Builds an HTML label with three lines: the stream id; the user name, account store id and
     * default account; then the bank account name and number. The profile-based parts are skipped
     * when BankDoc has no profile, while the account store id and default account are always
     * appended.
     */
    private String getBaseSignMessage() {
        StringBuffer sb = new StringBuffer();
        String spaces = " ";

        sb.append("<html><body>");

        sb.append(BankLang.LANG1031);
        sb.append(spaces);
        sb.append(streadID);

        sb.append("<p><br>");
        sb.append(BankLang.LANG1010);
        sb.append(spaces);
        if (BankDoc.getInstance().getUserBankProfile() != null) {
            sb.append(BankDoc.getInstance().getUserBankProfile().getUserName());
            sb.append(spaces);
        }

        sb.append(BankLang.LANG1011);
        sb.append(spaces);
        sb.append(CommDataUtil.getDefaultAccountStore().getAeid());
        sb.append(spaces);

        sb.append(BankLang.LANG1012);
        sb.append(spaces);
        sb.append(CommDataUtil.getDefaultAccount());
        sb.append(spaces);

        sb.append("<p><br>");
        sb.append(BankLang.LANG1036);
        sb.append(spaces);
        if (BankDoc.getInstance().getUserBankProfile() != null) {
            sb.append(BankDoc.getInstance().getUserBankProfile().getBankAcctName());
            sb.append(spaces);
        }

        sb.append(BankLang.LANG1037);
        sb.append(spaces);
        if (BankDoc.getInstance().getUserBankProfile() != null) {
            sb.append(BankDoc.getInstance().getUserBankProfile().getBankAcctNo());
            sb.append(spaces);
        }

        sb.append("<br>&nbsp;</body></html>");

        return sb.toString();
    }

    /**
     * Stacks the amount, password and comment rows vertically; the amount row also holds the
     * withdrawable-money label.
     */
    protected JPanel createWorkspace() {
        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1034, createAmountPanel(), 60, SwingConstants.RIGHT));

        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1032, this.getPasswordField(), 60, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1035, new JScrollPane(this.getCommentArea()), 60, SwingConstants.RIGHT));
        return panel;
    }

    /**
     * Submit and cancel sit right-aligned, and the order-history button is added on the left only
     * for deposits.
     */
    protected JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel(new BorderLayout());
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 1));
        this.submitButton = new JButton(BankLang.LANG1038);

        submitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Default_DWPanel.this.depositionWithAction();
            }
        });
        panel.add(submitButton);
        this.cancelButton = new JButton(BankLang.LANG1050);
        panel.add(this.cancelButton);

        this.cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Forwards with 0 for a deposit and 1 for a withdrawal, the same codes
                // doResultAction uses.
                BankOperator.forWardToDWS(Default_DWPanel.this.getBankId(), Default_DWPanel.this.isDeposit() ? 0 : 1);
                Default_DWPanel.this.closeWindow();
            }
        });
        if (this.isDeposit())
            buttonPanel.add(createURLPanel(), BorderLayout.WEST);
        buttonPanel.add(panel, BorderLayout.EAST);
        return buttonPanel;
    }

    /**
     * Editing and the submit button are turned off before the thread starts, so a second press
     * can't send a duplicate trade; the blocking server calls in onSubmitAction stay off the event
     * thread. The finally block restores both even when onSubmitAction throws.
     */
    protected void depositionWithAction() {
        setComponentEnable(false);
        submitButton.setEnabled(false);
        Thread th = new Thread() {
            @Override
            public void run() {
                try {
                    Default_DWPanel.this.onSubmitAction();
                } catch (IllegalStateException e) {
                    // A failed withdrawable-amount lookup in an overriding onSubmitAction is
                    // reported as itself.
                    showLookupFailure(e);
                } finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            Default_DWPanel.this.setComponentEnable(true);
                            Default_DWPanel.this.submitButton.setEnabled(true);
                        }
                    });
                }
            }
        };
        th.start();
    }

    private JPanel createURLPanel() {
        JPanel urlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 1));
        urlPanel.add(this.getURLHistroyButton());
        return urlPanel;
    }

    /**
     * The withdrawable-money label sits east of the amount field and is empty for deposits.
     */
    protected JPanel createAmountPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 3));
        panel.add(getAmountField());
        panel.add(this.maxWithdrawMoneyLabel, BorderLayout.EAST);
        return panel;
    }

    /**
     * Runs on the worker thread, so every dialog is posted with invokeLater. The checks run in
     * order: the withdrawable limit, then a positive amount, then the trade call. For example, an
     * empty amount field parses to 0, so a withdrawal with 50 withdrawable passes the limit check
     * but stops at amount <= 0.
     */
    protected void onSubmitAction() {

        try {
            if (false == this.isLegalMoney()) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        JOptionPane.showMessageDialog(Default_DWPanel.this, BankLang.LANG1040);
                    }
                });
                return;
            }
        } catch (IllegalStateException e) {
            showLookupFailure(e);
            return;
        }
        double amount = this.getAmount();
        String comment = this.getComment();

        // The positive-amount check is skipped for the one bank id tested here, so that bank's
        // request goes out even with zero or a negative amount.
        if (false == this.bankId.equals("CITIC")) {
            if (amount <= 0) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        JOptionPane.showMessageDialog(Default_DWPanel.this, BankLang.LANG1041, "", JOptionPane.ERROR_MESSAGE);
                    }
                });
                return;
            }
        }
        BCTradeResult result = null;
        if (this.isDeposit()) { // 存款
            result = BankTradeOperator.getInstance().deposit(this.getStreamID(), this.getBankId(), this.getPassword(), amount,
                    comment, null);
        } else { // 取款
            result = BankTradeOperator.getInstance().withdrawal(this.getStreamID(), this.getBankId(), this.getPassword(), amount,
                    comment, null);
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final BCTradeResult tradeResult = result;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Default_DWPanel.this.doResultAction(tradeResult);
            }
        });
    }

    /** Shows a failed withdrawable-amount lookup as itself, on the event thread. */
    private void showLookupFailure(final IllegalStateException e) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(Default_DWPanel.this, e.getMessage(), "", JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    protected boolean isDeposit() {
        if (type == TYPE_DEPOSIT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deposits always pass. A withdrawal passes when the amount is at most the withdrawable money,
     * within 0.000001. For example, with 100 withdrawable, 100.0000005 passes and 100.01 fails. If
     * fetching the balance throws, an IllegalStateException carrying the failure goes to the caller.
     */
    protected boolean isLegalMoney() {

        if (isDeposit()) {
            return true;
        }

        double money = 0;
        try {
            money = WithdrawUtil.getWithdrawableAmounts();

        } catch (Exception e) {
            throw new IllegalStateException(e.toString(), e);
        }

        if (((money - this.getAmount()) > 0.000001) || (Math.abs(money - this.getAmount()) < 0.000001))
            return true;
        return false;
    }

    /**
     * Requests a new deposit/withdraw check, "A" for deposits and "B" for withdrawals. On success
     * the check is stored in BankDoc and its stream id replaces the panel's, which also clears the
     * inputs; on failure only a message is shown.
     */
    protected void refreshPanel() {

        BCTradeResult_DWCheck dwcheck = BankTradeOperator.getInstance().getDWCheck(this.getBankId(), this.isDeposit() ? "A" : "B");
        if (dwcheck.isSucceed()) {
            BankDoc.getInstance().setDwCheck(dwcheck);
            this.refreshStreamID(dwcheck.getStreamId());
        } else {
            JOptionPane.showMessageDialog(this, BankLang.LANG1101);

        }
    }

    /**
     * Does nothing when the panel is not inside a window.
     */
    protected void closeWindow() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null)
            window.dispose();
    }

    protected void clearText() {
        this.getAmountField().setText("");
        this.getPasswordField().setText("");
        this.getCommentArea().setText("");
    }

    /**
     * Any text that fails to parse, including an empty field, counts as 0, which onSubmitAction
     * then rejects for every bank except the exempted one.
     */
    protected double getAmount() {
        double amount = 0;
        try {
            amount = Double.parseDouble(this.getAmountField().getText());
        } catch (Exception e) {
            amount = 0;
        }
        return amount;
    }

    /**
     * Toggles editability rather than enabled state, so the fields stay readable while a request
     * runs; the callers switch the buttons separately.
     */
    protected void setComponentEnable(boolean enable) {
        this.getAmountField().setEditable(enable);
        this.getPasswordField().setEditable(enable);
        this.getCommentArea().setEditable(enable);
    }

    /**
     * Called by the timer thread once a second. If the lookup throws, the stack trace is printed
     * and the label shows a formatted 0. Deposit panels still run the lookup but get an empty
     * label. The label itself is set on the event thread.
     */
    private void onChangeDepositWithdraw() {

        double money = 0;
        try {

            money = WithdrawUtil.getWithdrawableAmounts();

        } catch (Exception e) {
            e.printStackTrace();

        }
        String showMaxWithdrawMoney = BankLang.LANG1039 + DecimalUtil.formatMoenyToSysCurrency(money);

        final String labelText = this.isDeposit() ? "" : showMaxWithdrawMoney;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Default_DWPanel.this.maxWithdrawMoneyLabel.setText(labelText);
            }
        });
    }

    protected String getPassword() {
        return new String(this.getPasswordField().getPassword());
    }

    protected String getComment() {
        return this.getCommentArea().getText();
    }

    protected String getBankId() {
        return this.bankId;
    }

    /**
     * A daemon Timer does not keep the JVM alive; its first run is immediate and then it runs
     * every 1000 ms.
     */
    private void addTimeListener() {
        this.refreshTimer = new Timer(true);
        this.refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Default_DWPanel.this.onChangeDepositWithdraw();
            }
        }, 0, 1000);
    }

    @Override
    public void addNotify() {
        // The constructor has already started a timer, so the first addNotify finds it non-null
        // and does not start a second one. After removal a new Timer is needed, because a
        // cancelled java.util.Timer cannot take new tasks.
        super.addNotify();
        if (this.refreshTimer == null) {
            addTimeListener();
        }
    }

    @Override
    public void removeNotify() {
        // Stops the once-a-second lookup when the panel is removed from its window.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
        super.removeNotify();
    }

    /**
     * Created on first use. A click disables the button and runs the order query on a worker
     * thread, and the finally block re-enables it on the event thread whether or not the query
     * throws.
     */
    private JButton getURLHistroyButton() {
        if (this.openURLHistroyButton == null) {
            this.openURLHistroyButton = new JButton(BankLang.LANG1124);
            this.openURLHistroyButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    Default_DWPanel.this.openURLHistroyButton.setEnabled(false);

                    Thread th = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Default_DWPanel.this.onQueryURLActionPerformed();
                            } finally {
                                SwingUtilities.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        Default_DWPanel.this.openURLHistroyButton.setEnabled(true);
                                    }
                                });
                            }
                        }
                    };
                    th.start();
                }
            });

        }
        return this.openURLHistroyButton;
    }

    /**
     * Fetches the default account's current deposit/withdraw orders on the worker thread, then on
     * the event thread shows them in a table dialog or shows the server's error.
     */
    private void onQueryURLActionPerformed() {
        final BCTradeResult_DWOrder dwOrder = BankServAPI.getInstance().getCurrentDWOrder(CommDataUtil.getDefaultAccount());
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (dwOrder.isSucceed()) {
                    ClientBankOrder[] bankOrderVec = dwOrder.getOrders();

                    BankOrderTablePanel panel = new BankOrderTablePanel(Default_DWPanel.this, bankOrderVec);
                    panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
                    BankDialogManager.showInDialog(Default_DWPanel.this, panel, BankDialogType.URLInfo, BankLang.LANG1124);
                } else {
                    String errMsg = BankServErrUtil.getErrorMessage(dwOrder.getErrCode(), dwOrder.getErrMessage());
                    JOptionPane.showMessageDialog(Default_DWPanel.this, errMsg, "", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }
}
