/*
 * Opens the client's bank dialogs for sign-up, modify, deposit, withdraw, sign-off and a combined
 * window. Each entry point takes a bank id and compares it against fixed strings to pick a
 * bank-specific Swing panel and BankDialogType, falling back to a default panel. It then shows the
 * panel through BankDialogManager over MainFrame, titled by getBankNameToTitle. Deposit, withdraw
 * and sign-off first ask BankTradeOperator for a server check: on success the result is stored in
 * the BankDoc singleton before the panel is built, and on failure only the check's error message
 * is shown. The class keeps no state of its own.
 */
package jedi.v7.P1.client.frame.bank.banknew.operator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.BankFather_SignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.DefaultModifyPanel;
import jedi.v7.P1.client.frame.bank.banknew.DefaultSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.ABCDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.ABCSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.ABCSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.aip.AIPDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.boc.BOCDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.boc.BOCSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.boc.BOCSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.ccb.CCBSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.ceb.CEBModifyPanel;
import jedi.v7.P1.client.frame.bank.banknew.ceb.CEBSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.cib.CIBSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.citic.CITICDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.citic.CITICSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.cmb.CMBDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.cmb.CMBSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.gopay.GoPayDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.hxbank.HXBANK_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.icbc.ICBCDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.icbc.ICBCSignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.frame.bank.banknew.shengpay_aip.ShengPay_AipDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.ump.UMPDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yiji.YIJIDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yiji.YIJISignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf.YJFDWPanel;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf.YJFSignUpPanel;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_DWCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;

public class BankOperator {

    /**
     * Tab codes accepted as selectType by forWardToDWS; TYPE_DEPOSIT and TYPE_WITHDRAW are also
     * handed to the DW panel constructors as their mode.
     */
    public static final int TYPE_DEPOSIT         = 0;

    public static final int TYPE_WITHDRAW        = 1;

    public static final int TYPE_SIGNOFF         = 2;

    /**
     * No switch case in forWardToDWS matches TYPE_URL; it reaches the default branch, which
     * selects the URL tab, just as any unrecognised code does.
     */
    public static final int TYPE_URL             = 3;
    public static final int TYPE_MODIFY          = 4;

    /**
     * Matching uses case-sensitive equals, so "ccb" gets Default_SignUpPanel rather than
     * CCBSignUpPanel; a null bankId throws NullPointerException at the first comparison.
     */
    public static void forWardToSignUpBank(String bankId) {
        Default_SignUpPanel signupPanel = null;
        BankDialogType dialogType = null;
        if (bankId.equals("CCB")) {
            signupPanel = new CCBSignUpPanel(bankId);
            dialogType = BankDialogType.CCBSIGNUP;
        } else if (bankId.equals("ABC")) {
            signupPanel = new ABCSignUpPanel(bankId);
            dialogType = BankDialogType.ABCSignUp;
        } else if (bankId.equals("BOC")) {
            signupPanel = new BOCSignUpPanel(bankId);
            dialogType = BankDialogType.BOCSignUp;
        } else if (bankId.equals("CIB")) {
            signupPanel = new CIBSignUpPanel(bankId);
            dialogType = BankDialogType.CIBSignUp;
        } else if (bankId.equals("YJF")) {
            signupPanel = new YJFSignUpPanel(bankId);
            dialogType = BankDialogType.YJFSignUp;
        } else if (bankId.equals("ICBC")) {
            signupPanel = new ICBCSignUpPanel(bankId);
            dialogType = BankDialogType.ICBCSignUp;
        } else if (bankId.equals("CEB")) {
            signupPanel = new CEBSignUpPanel(bankId);
            dialogType = BankDialogType.CEBSignUp;
        } else if (bankId.equals("YIJI")) {
            signupPanel = new YIJISignUpPanel(bankId);
            dialogType = BankDialogType.YIJI_SignUp;
        } else if (bankId.equals("CITIC")) {
            signupPanel = new CITICSignUpPanel(bankId);
            dialogType = BankDialogType.CITIC_SignUp;
        } else if (bankId.equals("CMB")) {
            signupPanel = new CMBSignUpPanel(bankId);
            dialogType = BankDialogType.CMB_Deposit;
        } else if (bankId.equals("HXBANK")) {
            signupPanel = new HXBANK_SignUpPanel(bankId);
            dialogType = BankDialogType.HXBANK_Deposit;
        } else {
            signupPanel = new Default_SignUpPanel(bankId);
            dialogType = BankDialogType.BankDefaultSignUp;
        }

        if (signupPanel != null) {
            // A 5-pixel empty border on every side pads the panel inside its dialog; every dialog
            // opened by this class uses the same padding.
            signupPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            // The title is LANG1007 followed by the bank's display name in brackets.
            BankDialogManager.showInDialog(MainFrame.getInstance(), signupPanel, dialogType, getBankNameToTitle(BankLang.LANG1007, bankId));
        }
    }

    /**
     * Only "CEB" (case-sensitive) gets its own modify panel; every other id uses
     * DefaultModifyPanel and DefaultModify. No server check is made before the dialog opens.
     */
    public static void forWardToModify(String bankID) {
        DefaultModifyPanel modifyPanel = null;
        BankDialogType dialogType = null;
        if (bankID.equals("CEB")) {
            modifyPanel = new CEBModifyPanel(bankID);
            dialogType = BankDialogType.CEBModify;
        } else {
            modifyPanel = new DefaultModifyPanel(bankID);
            dialogType = BankDialogType.DefaultModify;
        }
        modifyPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        BankDialogManager.showInDialog(MainFrame.getInstance(), modifyPanel, dialogType,
                getBankNameToTitle(BankLang.LANG1061, bankID));
    }

    public static void forWardToDeposit(String bankId) {
        // CEB gate: when a profile is loaded and the bank is CEB, the deposit continues only if
        // the profile's bank code name equals "303" ignoring case. Otherwise LANG1166 is shown and
        // no server check is made. With no profile loaded, the gate is skipped.
        UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
        if (userBankProfile != null && bankId.equals("CEB")) {
            if (!(userBankProfile.getBankCodeName()).equalsIgnoreCase("303")) {
                JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1166);
                return;
            }
        }

        // "A" is the deposit type code, while forWardToWithdraw sends "B". The result is used
        // directly, so the dialog opens only after this call returns.
        BCTradeResult_DWCheck dwcheck = BankTradeOperator.getInstance().getDWCheck(bankId, "A");
        if (dwcheck.isSucceed()) {
            // The check is stored in BankDoc before the panel is created, so the shared document
            // holds the check whose stream id is handed to the panel.
            BankDoc.getInstance().setDwCheck(dwcheck);
            Default_DWPanel depositpanel = null;
            BankDialogType dialogType = null;
            // The first five comparisons ignore case and the rest do not. So "abc" gets
            // ABCDWPanel, but "icbc" falls through to Default_DWPanel.
            if (bankId.equalsIgnoreCase("GOPAY")) {
                depositpanel = new GoPayDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.GOPAY_Deposit;
            } else if (bankId.equalsIgnoreCase("AIP")) {
                depositpanel = new AIPDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.AIP_Deposit;
            } else if (bankId.equalsIgnoreCase("ABC")) {
                depositpanel = new ABCDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.ABC_Deposit;
            } else if (bankId.equalsIgnoreCase("BOC")) {
                depositpanel = new BOCDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.ABC_Deposit;
            } else if (bankId.equalsIgnoreCase("UMP")) {
                depositpanel = new UMPDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.ABC_Deposit;
            } else if (bankId.equalsIgnoreCase("YJF")) {
                depositpanel = new YJFDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.YJF_Deposit;
            } else if (bankId.equals("YIJI")) {
                depositpanel = new YIJIDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.YIJI_Deposit;
            } else if (bankId.equals("ICBC")) {
                depositpanel = new ICBCDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.ICBC_Deposit;
            } else if (bankId.equals("SHENGPAY_AIP")) {
                depositpanel = new ShengPay_AipDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.ShengPay_Aip;
            } else if (bankId.equals("CITIC")) {
                depositpanel = new CITICDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.CITIC_Deposit;
            } else if (bankId.equals("CMB")) {
                depositpanel = new CMBDWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.CMB_Deposit;
            } else {
                depositpanel = new Default_DWPanel(dwcheck.getStreamId(), bankId, TYPE_DEPOSIT);
                dialogType = BankDialogType.BankDeposit;
            }

            if (depositpanel != null) {
                depositpanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
                BankDialogManager.showInDialog(MainFrame.getInstance(), depositpanel, dialogType, getBankNameToTitle(
                        BankLang.LANG1003, bankId));
            }
        } else {
            // On a failed check, nothing is stored in BankDoc; the server's error text is shown in
            // an error box titled LANG1054.
            JOptionPane.showMessageDialog(MainFrame.getInstance(), dwcheck.getErrMessage(), BankLang.LANG1054,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Same flow as deposit, except there is no CEB code check and the type code is "B". Only five
     * banks have custom withdraw panels, all matched ignoring case.
     */
    public static void forWardToWithdraw(String bankId) {
        BCTradeResult_DWCheck dwcheck = BankTradeOperator.getInstance().getDWCheck(bankId, "B");
        if (dwcheck.isSucceed()) {
            BankDoc.getInstance().setDwCheck(dwcheck);

            Default_DWPanel withdrawPanel = null;
            BankDialogType dialogType = null;
            if (bankId.equalsIgnoreCase("GOPAY")) {
                withdrawPanel = new GoPayDWPanel(dwcheck.getStreamId(), bankId, TYPE_WITHDRAW);
                dialogType = BankDialogType.GOPAYBank_Withdraw;
            } else if (bankId.equalsIgnoreCase("AIP")) {
                withdrawPanel = new AIPDWPanel(dwcheck.getStreamId(), bankId, TYPE_WITHDRAW);
                dialogType = BankDialogType.AIP_Withdraw;
            } else if (bankId.equalsIgnoreCase("ABC")) {
                withdrawPanel = new ABCDWPanel(dwcheck.getStreamId(), bankId, TYPE_WITHDRAW);
                dialogType = BankDialogType.ABC_Withdraw;
            } else if (bankId.equalsIgnoreCase("BOC")) {
                withdrawPanel = new BOCDWPanel(dwcheck.getStreamId(), bankId, TYPE_WITHDRAW);
                dialogType = BankDialogType.BOC_Withdraw;
            } else if (bankId.equalsIgnoreCase("YJF")) {
                withdrawPanel = new YJFDWPanel(dwcheck.getStreamId(), bankId, TYPE_WITHDRAW);
                dialogType = BankDialogType.YJF_Withdraw;
            } else {
                withdrawPanel = new Default_DWPanel(dwcheck.getStreamId(), bankId, TYPE_WITHDRAW);
                dialogType = BankDialogType.BankWithdraw;
            }

            if (withdrawPanel != null) {
                withdrawPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
                BankDialogManager.showInDialog(MainFrame.getInstance(), withdrawPanel, dialogType, getBankNameToTitle(
                        BankLang.LANG1004, bankId));
            }

        } else {
            JOptionPane.showMessageDialog(MainFrame.getInstance(), dwcheck.getErrMessage(), BankLang.LANG1054,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void forWardToSignOff(String bankId) {
        forWardToSignOff(bankId, false);
    }

    /**
     * isBack is passed on to the ABC and default sign-off panels; the BOC panel is constructed
     * without it.
     */
    public static void forWardToSignOff(String bankId, boolean isBack) {
        BCTradeResult_SignCheck signOffCheck = BankTradeOperator.getInstance().getSignOffCheck(bankId);

        if (signOffCheck.isSucceed()) {
            // The successful check replaces the sign check held in BankDoc before any panel is
            // chosen, including on the CCB path below.
            BankDoc.getInstance().resetSignCheck(signOffCheck);

            BankFather_SignOffPanel signoffpanel = null;
            // This starting value equals what the default branch assigns, so the dialog type is
            // GOPAYBank_SignOff for every bank except ABC and BOC.
            BankDialogType dialogType = BankDialogType.GOPAYBank_SignOff;
            // For CCB, the server check has already succeeded and been stored, yet only an
            // information message is shown, titled like the sign-off dialog, and the method
            // returns without opening a panel.
            if (bankId.equals("CCB")) {// 暂时不支持签出
                JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1059,
                        getBankNameToTitle(BankLang.LANG1005, bankId), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (bankId.equals("ABC")) {
                signoffpanel = new ABCSignOffPanel(signOffCheck.getStreamID(), bankId, isBack);
                dialogType = BankDialogType.ABCChinaSignOff;
            } else if (bankId.equals("BOC")) {
                signoffpanel = new BOCSignOffPanel(signOffCheck.getStreamID(), bankId);
                dialogType = BankDialogType.BOCChinaSignOff;
            } else {
                signoffpanel = new DefaultSignOffPanel(signOffCheck.getStreamID(), bankId, isBack);
                dialogType = BankDialogType.GOPAYBank_SignOff;
            }
            if (signoffpanel != null) {
                signoffpanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
                BankDialogManager.showInDialog(MainFrame.getInstance(), signoffpanel, dialogType, getBankNameToTitle(
                        BankLang.LANG1005, bankId));
            }
        } else {
            // A failed sign-off check shows the server's error message titled LANG1054 and changes
            // nothing in BankDoc.
            JOptionPane.showMessageDialog(MainFrame.getInstance(), signOffCheck.getErrMessage(), BankLang.LANG1054,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 打开入款/取款/签出/网址/修改的综合窗口
     * 
     * @param bankID
     * @param selectType 默认选中的页签类型
     */
    public static void forWardToDWS(String bankID, int selectType) {
        // 是否显示入款，取款，签出，网址，修改
        boolean isSelectDeposit = false;
        boolean isSelectWithdraw = false;
        boolean isSelectSignOff = false;
        boolean isSelectURL = false;
        boolean isSelectModify = false;
        // Exactly one flag becomes true. For example, selectType 1 selects only withdraw, while 3
        // or an unknown value such as -1 selects only the URL tab.
        switch (selectType) {
        case TYPE_DEPOSIT:
            isSelectDeposit = true;
            isSelectWithdraw = false;
            isSelectSignOff = false;
            isSelectURL = false;
            isSelectModify = false;
            break;
        case TYPE_WITHDRAW:
            isSelectDeposit = false;
            isSelectWithdraw = true;
            isSelectSignOff = false;
            isSelectURL = false;
            isSelectModify = false;
            break;
        case TYPE_SIGNOFF:
            isSelectDeposit = false;
            isSelectWithdraw = false;
            isSelectSignOff = true;
            isSelectURL = false;
            isSelectModify = false;
            break;
        case TYPE_MODIFY:
            isSelectDeposit = false;
            isSelectWithdraw = false;
            isSelectSignOff = false;
            isSelectURL = false;
            isSelectModify = true;
            break;
        default:
            isSelectDeposit = false;
            isSelectWithdraw = false;
            isSelectSignOff = false;
            isSelectURL = true;
            isSelectModify = false;
            break;
        }
        // Bank info must load through BankDoc.initBankInfo(false) before the combined panel is
        // built. On failure, the error is parented on JEDIContext.alloneLoginFrame rather than
        // MainFrame and no dialog opens.
        if (!BankDoc.getInstance().initBankInfo(false)) {
            JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1093, BankLang.LANG1064,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The five flags tell the combined panel which tab starts selected; the panel receives
        // only the bank id and these flags, with no check result.
        BankCommDWSignOffPanel dwsPanel = new BankCommDWSignOffPanel(bankID, isSelectDeposit, isSelectWithdraw,
                isSelectSignOff, isSelectURL, isSelectModify);
        dwsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The dialog type depends only on the bank id, through getBankDialogType, not on the tab
        // that was selected.
        BankDialogManager.showInDialog(MainFrame.getInstance(), dwsPanel, getBankDialogType(bankID),
                getBankNameToTitle(BankLang.LANG1006, bankID));
    }

    /**
     * Joins the title, then the bank's display name from BankLang in square brackets. For example,
     * a title T and bank name N yield "T[N]".
     */
    private static String getBankNameToTitle(String title, String bankID) {
        StringBuffer sb = new StringBuffer();
        sb.append(title);
        sb.append("[");
        sb.append(BankLang.getBankNameByBankId(bankID));
        sb.append("]");
        return sb.toString();
    }

    /**
     * 通过id获得窗口类型
     */
    private static BankDialogType getBankDialogType(String bankID) {
        // HXSB and GOPAY are matched ignoring case and get their own dialog types; every other id,
        // including an empty string, gets Bank.
        if (bankID.equalsIgnoreCase("HXSB")) {
            return BankDialogType.Bank_HXSB;
        } else if (bankID.equalsIgnoreCase("GOPAY")) {
            return BankDialogType.Bank_GOPAY;
        } else {
            return BankDialogType.Bank;
        }
    }
}
