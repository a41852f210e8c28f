/*
 * Builds a settings tab for changing the trading password through TradeAPI.changePassword. The
 * outer class only returns, from createTabbedPanel, an inner panel holding current, new and
 * confirm password fields plus a commit button. On a click the panel checks the input on the event
 * thread, disables the button and calls the server on a separate thread. It then posts the integer
 * result back to the event thread to show a dialog and enable the button again. updateConfig
 * restyles only the button.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.TradeAPI;

/**
 * <p>
 * Title: 修改交易密码面板
 * </p>
 *
 */
public class ChangePasswordTabPanel extends SettingTabPanel
{

    /**
     * Creates a new ChangePasswordTabPanel object.
     */
    public ChangePasswordTabPanel()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract Method in Super Class //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    protected TabbedPanel createTabbedPanel()
    {
        // A fresh inner panel with its own empty fields is created on every call.
        return new ChangePasswordPanel();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 修改交易密码面板 //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * Title: 修改交易密码面板
     * </p>
     *
     */
    private class ChangePasswordPanel extends TabbedPanel
    {
        /** 原密码框 */
        private JPasswordField currentPsdField;

        /** 新密码框 */
        private JPasswordField newPsdField;

        /** 确认密码框 */
        private JPasswordField confirmPsdField;

        /** 修改密码按钮 */
        private GradientButton commitButton;

        /**
         * Creates a new ChangePasswordPanel object.
         */
        public ChangePasswordPanel()
        {
            // Field creation must come before layout, because createChangPsdPanel adds the three
            // password fields that initComponent sets up.
            initComponent();
            setLayout(new BorderLayout());
            add(createChangPsdPanel());
        }

        /**
         * 初始化组件
         */
        private void initComponent()
        {

            // 输入框的宽度 

            currentPsdField = new JPasswordField(18);
            // The 18 passed to each field is a column count that sizes its preferred width; it
            // places no cap on password length.
            newPsdField = new JPasswordField(18);
            confirmPsdField = new JPasswordField(18);
        }

        /**
         * 创建修改密码面板.
         * 
         * @return JPanel
         */
        private JPanel createChangPsdPanel()
        {
            JPanel container = new JPanel();
            // Stacks the label/field row and, once the final add below has run, the button row, 3
            // pixels apart.
            container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));
            container.setOpaque(false);

            // 创建输入框面板
            JPanel inputPanel = new JPanel();
            // This row runs from a 20-pixel strut, through the label column and the field column,
            // to a closing 20-pixel strut.
            inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.X_AXIS, 5));
            inputPanel.setOpaque(false);

            // 添加修改密码框提示信息
            JPanel labelPanel = new JPanel();
            labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS));
            labelPanel.setOpaque(false);

            // Label order must match the field order in pswFieldPanel (current, new, confirm),
            // since labels and fields are paired by position.
            JLabel label = new JLabel(Lang.CommLabel_PleaseInputCurrentPsd);
            label.setFont(ClientFont.Font_MyAccount_Label_Default);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            labelPanel.add(label);

            label = new JLabel(Lang.CommLabel_PleaseInputNewPsd);
            label.setFont(ClientFont.Font_MyAccount_Label_Default);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            labelPanel.add(label);

            label = new JLabel(Lang.CommLabel_PleaseInputConfirmPsd);
            label.setFont(ClientFont.Font_MyAccount_Label_Default);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            labelPanel.add(label);

            inputPanel.add(Box.createHorizontalStrut(20));
            inputPanel.add(labelPanel, JideBoxLayout.FIX);

            // 添加密码输入框
            JPanel pswFieldPanel = new JPanel();
            pswFieldPanel.setLayout(new JideBoxLayout(pswFieldPanel, JideBoxLayout.Y_AXIS, 7));
            pswFieldPanel.setOpaque(false);

            // FIX holds each field at its preferred size rather than letting the layout stretch
            // it.
            pswFieldPanel.add(currentPsdField, JideBoxLayout.FIX);
            pswFieldPanel.add(newPsdField, JideBoxLayout.FIX);
            pswFieldPanel.add(confirmPsdField, JideBoxLayout.FIX);

            inputPanel.add(pswFieldPanel, JideBoxLayout.FIX);

            // 添加修改密码按钮

            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
            buttonPanel.setOpaque(false);

            commitButton = new GradientButton(Lang.CommLabel_ChangePassword);
            commitButton.setLabelMargin(new Insets(5, 5, 5, 5));
            commitButton.addActionListener(new ActionListener()
            {
                // Each check is tried in turn: blank current password, blank new password, then
                // new not equal to confirm. Any failure shows one error and returns, so
                // changePassword is reached only after every check passes.
                public void actionPerformed(ActionEvent e)
                {
                    // 校验格式
                    final String newPsd = getNewPassword();
                    // Read on the event thread into final locals; the worker thread below uses
                    // these copies and never touches the password fields.
                    final String currentPsd = getCurrentPassword();

                    if (currentPsd.length() == 0)
                    {
                        showError(Lang.Error_PleaseCurrentPassword);
                        return;
                    }

                    if (newPsd.length() == 0)
                    {
                        showError(Lang.Error_PleaseInputNewPassword);
                        return;
                    }

                    // Example: new "pw1" with confirm "pw2" stops here with the mismatch error,
                    // and no request is sent.
                    if (!checkNewPassword())
                    {
                        showError(Lang.Error_NewPsdNotEqualWithConfirmPsd);
                        return;
                    }

                    // Keeps the button disabled for the whole round trip so repeated clicks cannot
                    // start overlapping requests.
                    commitButton.setEnabled(false);

                    new Thread()
                    {
                        public void run()
                        {
                            // The blocking server call happens on this background thread; only the
                            // int result is passed on to the event thread.
                            final int result = TradeAPI.getInstance().changePassword(currentPsd, newPsd);
                            // The answer is shown, and the button enabled again, on the event thread.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    // A result of 0 shows the success dialog. Any other value is
                                    // mapped to a message through
                                    // ClientLanguageCaptain.getChangePsdErrorCodeLabel and shown
                                    // as an error.
                                    switch (result)
                                    {
                                    case 0:
                                        JOptionPane
                                                .showMessageDialog(commitButton,
                                                        Lang.TradeResult_ChangePasswordSucceed,
                                                        Lang.TradeName_ChangePassword,
                                                        JOptionPane.PLAIN_MESSAGE);
                                        break;
                                    default:
                                        String errMsg = ClientLanguageCaptain
                                                .getChangePsdErrorCodeLabel(result);
                                        showError(errMsg);
                                    }

                                    // Runs for success and failure alike, after the user closes
                                    // the modal dialog opened above.
                                    commitButton.setEnabled(true);
                                }
                            });
                        }
                    }.start();
                }
            });
            buttonPanel.add(commitButton);
            inputPanel.add(buttonPanel, JideBoxLayout.FIX);
            container.add(inputPanel, JideBoxLayout.FIX);
            inputPanel.add(Box.createHorizontalStrut(20));
            // This add takes buttonPanel away from inputPanel, because a Swing component can have
            // only one parent. The button row thus ends up below the input row.
            container.add(buttonPanel);
            return container;
        }

        private String getConfirmPassword()
        {
            char[] psdChars = confirmPsdField.getPassword();
            // A new char array is returned on each getPassword call, so the String built here
            // matches the field's text at the time of the call.
            return new String(psdChars);
        }

        private boolean checkNewPassword()
        {
            String newPsd = getNewPassword();
            String confirmPsd = getConfirmPassword();

            // Case-sensitive exact match. Empty new and confirm would pass, but the listener has
            // already rejected an empty new password before calling this.
            return newPsd.equals(confirmPsd);
        }

        private String getCurrentPassword()
        {
            char[] psdChars = currentPsdField.getPassword();
            return new String(psdChars);
        }

        private String getNewPassword()
        {
            char[] psdChars = newPsdField.getPassword();
            return new String(psdChars);
        }

        public final void showError(String errMsg)
        {
            // Both callers here are on the event thread (the click handler and the invokeLater
            // runnable), so no extra hand-off is done.
            showErrorInDispatcherThread(errMsg);
        }

        public final void showErrorInDispatcherThread(String errMsg)
        {
            // Opens a modal error dialog placed relative to this panel.
            JOptionPane.showMessageDialog(this, errMsg, Lang.DialogTitle_ErrorInfo,
                    JOptionPane.ERROR_MESSAGE);
        }

        ///////////////////////////////////////////////////////////////////////////////////////////
        // Abstract Method in Super Class //
        ///////////////////////////////////////////////////////////////////////////////////////////

        public String getDescription()
        {
            // No description text is provided for this tab.
            return null;
        }

        public String getTabTitle()
        {
            return Lang.TabbedTitle_ChangePassword;
        }

        public void updateConfig()
        {
            // Restyles only the commit button; the fields and labels are untouched.
            JEDIUIUtil.initJEDIButtonColor(commitButton);
        }
    }
}
