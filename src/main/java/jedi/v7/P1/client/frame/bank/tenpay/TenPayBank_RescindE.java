/*
 * Builds the form used to sign off the default account. The name and login fields are filled from
 * CommDataUtil's default account store and locked, so only the password can be typed. Pressing the
 * submit button disables the inputs, reads the password on the event thread and sends the sign-off
 * request through EbankNewAPI on a new thread. Results and errors are posted back to the event
 * thread, which shows them and re-enables the inputs. On success it also closes the enclosing
 * window and may show a further notice.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.aip.AipSignCaptain;
import jedi.v7.P1.client.frame.bank.mixed.MixedCommUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TenPayBank_RescindE extends JPanel {

    private static final long serialVersionUID = 147252643857543063L;

    /**
     * Components that clear and enableCompent act on. Only the password field is added, so reset
     * and the busy state affect it alone.
     */
    private ArrayList<Component> list = new ArrayList<Component>();

    private JLabel custNameLabel;
    private JLabel custNoLabel;
    private JLabel accountLabel;
    private JLabel pwdLabel;

    private JTextField custNameTF;
    private JTextField custNoTF;
    private JTextField accountTF;
    private JButton signBtn;
    private JButton resetBtn;

    private JPasswordField pwdPF;

    /**
     * Read once when the panel is built and may be null. It supplies the account identifiers for
     * the sign-off call.
     */
    private AccountStore as = CommDataUtil.getDefaultAccountStore();
    private UserLogin userLogin;

    public TenPayBank_RescindE() {

        // The login record is looked up only when a default account store exists; otherwise
        // userLogin stays null.
        if (as != null) {
            userLogin = UserDoc
                    .getUserDoc().getUserLogin(as.getAeid());
        }
        // Components must exist before initLayout places them in panels.
        initComponent();
        initLayout();
    }

    private void initComponent() {
        custNameLabel = new JLabel(Lang.LANG10027);
        custNameLabel.setHorizontalAlignment(JLabel.CENTER);
        custNoLabel = new JLabel(Lang.Commlabel_Bank_CustNo);
        custNoLabel.setHorizontalAlignment(JLabel.CENTER);
        accountLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
        accountLabel.setHorizontalAlignment(JLabel.CENTER);
        pwdLabel = new JLabel(Lang.Commlabel_Bank_Pwd);
        pwdLabel.setHorizontalAlignment(JLabel.CENTER);
        custNameTF = new JTextField(
                new StringBuilder(String.valueOf(CommDataUtil.getDefaultAccount()))
                        .toString());
        // Display-only: disabled so the shown account cannot be edited.
        custNameTF.setEnabled(false);
        custNameTF.setColumns(25);// 增加长度
        custNoTF = new JTextField();
        custNoTF.setColumns(25);
        custNoTF.setEnabled(false);
        accountTF = new JTextField();
        accountTF.setEnabled(false);
        accountTF.setColumns(25);
        pwdPF = new JPasswordField();
        pwdPF.setColumns(25);
        // With no account store, the login field stays empty.
        if (as != null) {
            accountTF.setText(new StringBuilder(String.valueOf(as
                    .getAccountID())).toString());
        }
        signBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
        signBtn.setSize(new Dimension(15, 15));
        // 提交
        signBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Disabling the button first stops a second click from sending another request
                // while this one runs.
                signBtn.setEnabled(false);
                enableCompent(false);
                // The password is read here on the event thread and held in a final local, so the
                // worker thread never touches the Swing field.
                final String pwd = getPwd();
                // The remote call runs on its own thread so the dialog stays responsive while it
                // waits.
                new Thread() {
                    public void run() {
                        try {
                            final TradeResult result = EbankNewAPI.getInstance()
                                    .tenpay_SignOff(as.getAeid(), as.getAccountID(),pwd);
                            // Dialogs and window disposal run on the event thread.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                            if (result.isSucceed()) {

                                JOptionPane.showConfirmDialog(signBtn,
                                        Lang.LANG10050, Lang.DialogTitle_Message,
                                        JOptionPane.DEFAULT_OPTION);

                            } else {
                                // Turns the result's error code and message into the text shown to
                                // the user.
                                String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
                                JOptionPane.showConfirmDialog(signBtn, errMsg, Lang.DialogTitle_Message,
                                        JOptionPane.DEFAULT_OPTION);
                            }
                            // Checked after the message dialog returns. Because showConfirmDialog
                            // is modal, the window closes only once the user has dismissed the
                            // message.
                            if(result.isSucceed()) {
                                closeWindow();

                                //弹出更新帐户确认页面
                                if(!AipSignCaptain.getInstance().isConfirm()){
                                    MixedCommUtil.loadTenpaySignSate();
                                    if(MixedCommUtil.getTenPaySignMsg() == 4){
                                        String configMsg = new StringBuilder()
                                                .append("<html> ").append("【").append(Lang.LANG10076).append("】<br>")
                                                .append(Lang.LANG10066).append(",<br>").append(Lang.LANG10059).append("</html>")
                                                .toString();
                                        JOptionPane.showMessageDialog(TenPayBank_RescindE.this,configMsg);
                                    }
                                }
                            }
                                }
                            });

                        } catch (final Exception e1) {
                            // Any exception from the call ends here and is reported with a fixed
                            // failure message rather than server text.
                            e1.printStackTrace();
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    JOptionPane.showMessageDialog(signBtn, Lang.Commlabe_Bank_Res_Fail,
                                            Lang.DialogTitle_Message, JOptionPane.ERROR_MESSAGE);
                                }
                            });
                        } finally {
                            // In the finally block, so the inputs are re-enabled whether the call
                            // succeeded, failed or threw.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    enableCompent(true);
                                    signBtn.setEnabled(true);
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
                // Reset empties only the password field, since it is the only entry in the list.
                clear();
            }
        });
        resetBtn.setSize(new Dimension(15, 15));

        /* 添加到list里 */
        list.add(pwdPF);

    }

    private void closeWindow() {

        // Disposes whatever window holds this panel, which is how a successful sign-off closes the
        // dialog.
        Window window = SwingUtilities.getWindowAncestor(TenPayBank_RescindE.this);
        window.dispose();
    }

    private void clear() {
        // Empties each listed text component. JPasswordField is a JTextField subclass, so the
        // password field passes this check.
        for (int i = 0; i < (list.size()); i++) {
            Component component = list.get(i);
            if (component instanceof JTextField) {
                JTextField tf = (JTextField) component;
                tf.setText("");
            }
        }
    }

    private void enableCompent(boolean isEnable) {
        // Enables or disables every listed component together, used to mark the form busy during a
        // request.
        for (int i = 0; i < (list.size()); i++) {
            Component component = list.get(i);
            component.setEnabled(isEnable);
        }
    }

    public void initLayout() {
        this.setLayout(new BorderLayout());
        JPanel panel = new JPanel();
        // Stacks the label/field rows vertically with an 8-pixel gap; the buttons go below them.
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 8));

        panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Account,
                custNameTF, 80, SwingConstants.RIGHT));
        panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName,
                accountTF, 80, SwingConstants.RIGHT));
        panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Pwd, pwdPF,
                80, SwingConstants.RIGHT));

        // 按纽
        JPanel btnPanel = new JPanel();
        btnPanel.add(signBtn);
        JButton cancelBtn = new JButton(Lang.Commlabel_Bank_Cancel);
        cancelBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Cancel disposes the enclosing window without sending anything.
                Window window = SwingUtilities
                        .getWindowAncestor(TenPayBank_RescindE.this);
                window.dispose();
            }
        });
        btnPanel.add(cancelBtn);
        /* 组合到MainPanel里 */
        this.add(panel, BorderLayout.CENTER);
        this.add(btnPanel, BorderLayout.SOUTH);
    }

    private String getPwd() {

        // Builds a String from the field's char array, the form the API call takes.
        String pwd = new String(pwdPF.getPassword());

        return pwd;
    }

}
