/*
 * Builds the sign-off form's button row and sends the sign-off request for one bank. Pressing
 * sign-off locks the inputs from BankFather_SignOffPanel and sends the request on a background
 * thread, using the stream id, bank id and password the superclass holds. The outcome is then
 * reported on the Swing event thread. A failed sign-off fetches a new sign-off check so the next
 * attempt uses a fresh stream id; a success notifies sign-state listeners and closes the enclosing
 * window. Cancel sends the user to another bank view before closing.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventCaptain;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventData;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Signoff;

public class DefaultSignOffPanel extends BankFather_SignOffPanel {

    private static final long serialVersionUID = -1532901662283379093L;
    private JButton signOffButton;
    private JButton cancelButton;

    /**
     * 构造函数.
     */
    public DefaultSignOffPanel(long streamID, String bankId) {
        super(streamID, bankId);
    }

    public DefaultSignOffPanel(long streamID, String bankId, boolean isBack) {
        super(streamID, bankId, isBack);
    }

    /**
     * Lays out the two buttons right-aligned, and keeps the sign-off button in a field so that
     * onSignOffAction can disable and re-enable it.
     */
    private JPanel createButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        signOffButton = new JButton(BankLang.LANG1005);
        signOffButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                DefaultSignOffPanel.this.onSignOffAction();
            }
        });
        panel.add(signOffButton);

        cancelButton = new JButton(BankLang.LANG1050);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // In back mode, cancel returns to the sign-up view; otherwise it opens the
                // deposit/withdraw view with code 2, where Default_DWPanel passes 0 or 1. The
                // window is disposed in either case.
                if (DefaultSignOffPanel.this.isBack()) {
                    BankOperator.forWardToSignUpBank(DefaultSignOffPanel.this.getBankId());
                } else {
                    BankOperator.forWardToDWS(DefaultSignOffPanel.this.getBankId(), 2);
                }
                DefaultSignOffPanel.this.closeWindow();
            }
        });
        panel.add(cancelButton);
        return panel;
    }

    /**
     * Editing and the button are locked before the thread starts, so a second click can't send a
     * duplicate request; the finally block unlocks both on the event thread even if the request
     * throws.
     */
    protected void onSignOffAction() {
        setComponentEnable(false);
        signOffButton.setEnabled(false);
        Thread th = new Thread() {
            @Override
            public void run() {
                try {
                    doSignOffAction();
                } finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            setComponentEnable(true);
                            signOffButton.setEnabled(true);
                        }
                    });
                }
            }
        };
        th.start();
    }

    /**
     * Runs on the worker thread because the server call blocks; only the dialogs and window
     * changes are posted to the event thread.
     */
    protected void doSignOffAction() {
        final BCTradeResult_Signoff result = BankTradeOperator.getInstance().signoff(
                this.getStreamID(), this.getBankId(), this.getPwd(), null);
        if (result.isSucceed()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // A result state of 0 picks one success message and any other state picks the
                    // other; either way listeners hear of the sign-state change before the window
                    // closes.
                    if (result.getState() == 0) {
                        JOptionPane.showMessageDialog(DefaultSignOffPanel.this, BankLang.LANG1033);
                    } else {
                        JOptionPane.showMessageDialog(DefaultSignOffPanel.this, BankLang.LANG1042);
                    }
                    BankEventCaptain.getInstance().fireListener(new BankEventData("NAME_ON_SIGN_STATE"));
                    DefaultSignOffPanel.this.closeWindow();
                }
            });
        } else {
            // The stream-id refresh is queued before the error dialog, so when the message appears
            // the field already shows the new id, or the window is already closed.
            refreshStreamMsg();
            final String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    JOptionPane.showMessageDialog(DefaultSignOffPanel.this, errmsg, BankLang.LANG1005 + "["
                            + BankLang.getBankNameByBankId(DefaultSignOffPanel.this.getBankId()) + "]",
                            JOptionPane.ERROR_MESSAGE);
                }
            });
        }
    }

    /**
     * Fetches a new sign-off check. On success it is stored in BankDoc before the field and the
     * panel's stream id are updated; on failure the window is closed instead.
     */
    protected void refreshStreamMsg() {
        final BCTradeResult_SignCheck check = BankTradeOperator.getInstance().getSignOffCheck(this.getBankId());
        if (check.isSucceed()) {
            BankDoc.getInstance().resetSignCheck(check);
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (check.isSucceed()) {
                    DefaultSignOffPanel.this.getStreamIDField().setText(String.valueOf(check.getStreamID()));
                    DefaultSignOffPanel.this.setStreamID(check.getStreamID());
                } else {
                    DefaultSignOffPanel.this.closeWindow();
                }
            }
        });
    }

    /**
     * Does nothing when the panel is not inside a window.
     */
    public void closeWindow() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.dispose();
        }
    }

    @Override
    protected JComponent createDifferentBankPanel() {
        JPanel component = new JPanel(new BorderLayout());
        component.add(createButtonPanel(), BorderLayout.SOUTH);
        return component;
    }
}
