/*
 * Form for changing a CEB bank binding. It shows customer, certificate, bank-code, account and
 * account-type rows, plus business-licence and tax-registration rows that are visible only when
 * the account type is "AT00". The bank-code combo decides whether an extra
 * opening-organisation-number row is shown. Either the combo's numeric code or the text typed in
 * that row becomes the bank code. The constructor wires the account-type listener, then copies the
 * stored profile into the combos and fields, and every visibility change re-packs the enclosing
 * window so it fits the rows now shown.
 */
package jedi.v7.P1.client.frame.bank.banknew.ceb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.DefaultModifyPanel;
import jedi.v7.P1.client.frame.bank.banknew.ceb.ui.CEBBankCodeCombox;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.client.station.api.bank.custom.ceb.CEBReserve2;

public class CEBModifyPanel extends DefaultModifyPanel {

    private static final long serialVersionUID = -8187951832442961502L;
    private JTextField businessLicenseField;
    private JTextField registNoField;
    private JPanel businessLicensePanel;
    private JPanel registNoPanel;
    private JTextField bindOpenOrgNumField;
    private JPanel bindOpenOrgNumPanel;
    /**
     * Created in initComponent rather than lazily. createWorkspace, getBankCode and isCheck all
     * read it directly, so initComponent has to run before any of them.
     */
    private CEBBankCodeCombox bankCodeCombox;

    public CEBModifyPanel(String bankId) {
        super(bankId);
        onSwitchAcctType();
        refreshComponentUI();
    }

    protected void initComponent() {
        bankCodeCombox = new CEBBankCodeCombox() {

            private static final long serialVersionUID = 7302248726545706281L;

            // Called by the combo when its selection changes. It shows the
            // opening-organisation-number row only for the other-bank choice, then re-packs the
            // window to fit.
            protected void fireItemChange(boolean isSelectOtherBank) {
                bindOpenOrgNumPanel.setVisible(isSelectOtherBank);
                repaint();
                pack();
            }
        };
        bankCodeCombox.setEnabled(false);
    }

    private void refreshComponentUI() {
        // Hidden first, so the row stays hidden when the profile has no bank code name.
        bindOpenOrgNumPanel.setVisible(false);

        if (getUserBankProfile() != null && getUserBankProfile().getBankAcctType() != null) {
            getBankAcctTypeCombox().setSelectedItem(getUserBankProfile().getBankAcctType());
            // Example: type "AT00" shows the licence and registration rows; any other type hides
            // them.
            dolayout(getUserBankProfile().getBankAcctType().equals("AT00"));
        }
        if (getUserBankProfile() != null) {
            String bankCodeName = getUserBankProfile().getBankCodeName();
            // Worked cases: a stored name of "303" is selected directly and the extra row stays
            // hidden. Any other non-null name, say "ABC1", selects item 100, shows the extra row
            // and puts "ABC1" into it.
            if (bankCodeName != null && bankCodeName.equalsIgnoreCase(String.valueOf(303))) {
                bankCodeCombox.setSelectedItem(bankCodeName);
                bindOpenOrgNumPanel.setVisible(false);
            } else if (bankCodeName != null) {
                bankCodeCombox.setSelectedItem(100);
                bindOpenOrgNumPanel.setVisible(true);
                getBindOpenOrgNumField().setText(bankCodeName);
            }
        }

    }

    protected void setSubCompoentEnable(boolean enable) {
        if (getUserBankProfile() != null) {
            getBankOpenNameField().setText(getUserBankProfile().getBankOpenName());
            // Writes reserve1 into the same field that refreshComponentUI fills from the bank code
            // name, so the value left there depends on which of the two ran last.
            getBindOpenOrgNumField().setText(getUserBankProfile().getReserve1());
            String reserve2 = getUserBankProfile().getReserve2();
            // reserve2 holds the licence and the tax registration number in one string.
            // CEBReserve2 splits it into the two values shown here, and getReserve2 builds the
            // same kind of string back.
            CEBReserve2 cebreserve2 = CEBReserve2.parse(reserve2);
            getBusinessLicenseField().setText(cebreserve2.getBusiLicense());
            getRegistNoField().setText(cebreserve2.getTaxRegisNum());
        }
    }

    private void onSwitchAcctType() {
        // Hides the extra rows before any type is known. The listener then re-evaluates them on
        // every account-type action, showing them only for "AT00".
        dolayout(false);
        getBankAcctTypeCombox().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dolayout(getBankAcctType().equals("AT00"));
            }
        });
    }

    private void dolayout(boolean isVisible) {
        // The null checks let this run before the rows are built; repaint and pack run in every
        // case.
        if (businessLicenseField != null) {
            businessLicensePanel.setVisible(isVisible);
        }
        if (registNoPanel != null) {
            registNoPanel.setVisible(isVisible);
        }
        repaint();
        pack();
    }

    protected int _getBankCode() {
        return bankCodeCombox.getSelectItem();
    }

    protected String getBankCode() {
        // A real selection other than the other-bank choice yields its number as text, so 303
        // gives "303". Otherwise the trimmed opening-organisation number is returned, so " 12345 "
        // gives "12345".
        if (bankCodeCombox.isSelected() && !bankCodeCombox.isSelectOtherBank()) {
            return String.valueOf(_getBankCode());
        } else {
            return getBindOpenOrgNumField().getText().trim();
        }
    }

    private void pack() {
        // getWindowAncestor returns null while the panel is not inside a window, and packing is
        // then skipped.
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.pack();
        }
    }

    protected JPanel createWorkspace() {
        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));

        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020, bankCodeCombox, 80, SwingConstants.RIGHT));
        // The extra-row panels are kept in fields so that refreshComponentUI, dolayout and the
        // combo callback can later show or hide a whole label-and-field row.
        bindOpenOrgNumPanel = BankComponentUtil.createKVComponent(BankLang.LANG1156, getBindOpenOrgNumField(), 80, SwingConstants.RIGHT);
        panel.add(bindOpenOrgNumPanel);

        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019, BankComponentUtil.createHelpComponent(getBankOpenNameField(),
                BankLang.LANG1055), 80, SwingConstants.RIGHT));

        businessLicensePanel = BankComponentUtil.createKVComponent(BankLang.LANG1148, getBusinessLicenseField(), 80, SwingConstants.RIGHT);
        panel.add(businessLicensePanel);

        registNoPanel = BankComponentUtil.createKVComponent(BankLang.LANG1149, getRegistNoField(), 80, SwingConstants.RIGHT);
        panel.add(registNoPanel);

        return panel;
    }

    protected String getReserve2() {
        // Joins the licence and registration-number text into one reserve2 string, whatever the
        // account type.
        return new CEBReserve2(getBusinessLicense(), getRegistNo()).format();
    }

    protected boolean isCheck() {
        // Checks run in a fixed order and stop at the first failure, each showing its own error
        // dialog under one common title. The opening-organisation number is required only when the
        // other-bank choice is selected.
        String pwd = getPassword();
        String certNo = getCertNo();
        String bankAcctNo = getBankAcctNo();
        String bankAcctName = getBankAcctName();
        if (!check(pwd)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1126, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!check(certNo)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1127, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (!bankCodeCombox.isSelected()) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1097, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!check(bankAcctNo)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1128, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!check(bankAcctName)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1129, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (bankCodeCombox.isSelectOtherBank() && !check(getBindOpenOrgNumField().getText())) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1164, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private String getRegistNo() {
        return getRegistNoField().getText();
    }

    private String getBusinessLicense() {
        return getBusinessLicenseField().getText();
    }

    /**
     * Lazily created, so setSubCompoentEnable and createWorkspace get the same field whichever
     * runs first.
     */
    private JTextField getBusinessLicenseField() {
        if (businessLicenseField == null) {
            businessLicenseField = new JTextField();
        }
        return businessLicenseField;
    }

    private JTextField getRegistNoField() {
        if (registNoField == null) {
            registNoField = new JTextField();
        }
        return registNoField;
    }

    private JTextField getBindOpenOrgNumField() {
        if (bindOpenOrgNumField == null) {
            bindOpenOrgNumField = new JTextField();
        }
        return bindOpenOrgNumField;
    }
}
