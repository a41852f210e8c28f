/*
 * Sign-up form for the CCB bank. It lays out rows for customer, certificate and bank-account
 * details, plus a read-only sign-state row. It prefills certificate and account data from the
 * shared BankDoc profile. The constructor lets the base panel initialise first, then sets the
 * state text and copies the profile values through the lazy field getters. The sign-up button
 * locks the form, calls doSignAction on a worker thread, and unlocks everything on the Swing event
 * thread when that call returns or throws.
 */
package jedi.v7.P1.client.frame.bank.banknew.ccb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;

public class CCBSignUpPanel extends Default_SignUpPanel {

    private static final long serialVersionUID = 319479708933924421L;
    private JTextField signStateField;

    public CCBSignUpPanel(String bankId) {
        super(bankId);
        refreshSignStateField();
        refreshComponent();
    }

    protected JButton getSignUpButton() {
        if (signUpButton == null) {
            // The caption is chosen once, when the button is first requested: one text while a
            // sign action is in progress, another otherwise.
            signUpButton = new JButton(isSignDoing() ? BankLang.LANG1061 : BankLang.LANG1007);
            signUpButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The button and the form are disabled before the thread starts, so the user
                    // cannot edit the fields or trigger a second sign action while this one runs.
                    signUpButton.setEnabled(false);
                    setComponentEnable(false);
                    new Thread() {
                        public void run() {
                            try {
                                doSignAction();
                            } finally {
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        signUpButton.setEnabled(true);
                                        setComponentEnable(true);
                                    }
                                });
                            }
                        };
                    }.start();
                }
            });
        }
        return signUpButton;
    }

    private void refreshSignStateField() {
        // Uses the same in-progress test as the button caption, read here only when the
        // constructor calls it.
        getSignStateField().setText(isSignDoing() ? BankLang.LANG1046 : BankLang.LANG1045);
    }

    protected JPanel createWorkspace() {
        final JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
        // The sign-state row comes last and shows the non-editable field from getSignStateField.
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1060, getSignStateField(), 80, SwingConstants.RIGHT));
        return panel;
    }

    @Override
    protected JComboBox getBankCodeCombox() {
        // Returns a new, empty combo box on every call, so this form offers no bank-code choices,
        // and a selection in one returned instance is not seen by the next call.
        return new JComboBox();
    }

    private void refreshComponent() {
        // Does nothing when BankDoc has no profile. A null account number or name becomes empty
        // text, while the certificate type and number are passed on unchanged.
        if (BankDoc.getInstance().getUserBankProfile() != null) {
            UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
            getCertTypeCombox().setSelectedItem(userBankProfile.getCertType());
            getCertNoField().setText(userBankProfile.getCertNo());
            getBankAcctNoField().setText(userBankProfile.getBankAcctNo() == null ? "" : userBankProfile.getBankAcctNo());
            getBankAcctNameField().setText(userBankProfile.getBankAcctName() == null ? "" : userBankProfile.getBankAcctName());
        }
    }

    private JTextField getSignStateField() {
        // Created lazily, so the constructor and createWorkspace share one instance whichever
        // reaches it first.
        if (signStateField == null) {
            signStateField = new JTextField();
            signStateField.setEditable(false);
        }
        return signStateField;
    }

    @Override
    protected BankDialogType getDialogType() {
        return BankDialogType.CCBSIGNUP;
    }
}
