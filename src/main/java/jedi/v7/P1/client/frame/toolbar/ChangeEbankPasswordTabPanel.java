/*
 * Builds a settings tab for changing the e-bank trading password through
 * TradeAPI.changeEbankPassword. The outer class only hands out, from createTabbedPanel, an inner
 * panel that owns three password fields and a commit button. A click validates the fields on the
 * event thread and disables the button. It then calls the server on a new thread and posts the
 * integer result back to the event thread, which shows a success or error dialog and enables the
 * button again. updateConfig only restyles the button.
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
 * Title: 修改网银交易密码面板
 * </p>
 *
 */
public class ChangeEbankPasswordTabPanel extends SettingTabPanel
{

    /**
     * Creates a new ChangeEbankPasswordTabPanel object.
     */
    public ChangeEbankPasswordTabPanel()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract Method in Super Class //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    protected TabbedPanel createTabbedPanel()
    {
        // Each call returns a new panel with its own fields and button, so text typed into one
        // instance is never seen by another.
        return new ChangeEbankPasswordPanel();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 修改网银交易密码面板 //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * Title: 修改网银交易密码面板
     * </p>
     *
     */
    private class ChangeEbankPasswordPanel extends TabbedPanel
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
         * Creates a new ChangeEbankPasswordPanel object.
         */
        public ChangeEbankPasswordPanel()
        {
            // initComponent has to run first because createEbankChangPsdPanel places the three
            // fields it creates; otherwise those fields would still be null when added.
            initComponent();
            setLayout(new BorderLayout());
            add(createEbankChangPsdPanel());
        }

        /**
         * 初始化组件
         */
        private void initComponent()
        {

            // 输入框的宽度 

            currentPsdField = new JPasswordField(18);
            // Each field gets 18 columns, which only sets its preferred width and does not limit
            // how many characters can be typed.
            newPsdField = new JPasswordField(18);
            confirmPsdField = new JPasswordField(18);
        }

        /**
         * 创建网银修改密码面板.
         * 
         * @return JPanel
         */
        private JPanel createEbankChangPsdPanel()
        {
            // Vertical stack with a 3-pixel gap: the label/field row first and, after the last add
            // in this method, the button row beneath it.
            JPanel container = new JPanel();
            container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));
            container.setOpaque(false);

            // 创建输入框面板
            JPanel inputPanel = new JPanel();
            // Left to right this row holds a 20-pixel strut, the label column, the field column
            // and a closing 20-pixel strut.
            inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.X_AXIS, 5));
            inputPanel.setOpaque(false);

            // 添加修改密码框提示信息
            JPanel labelPanel = new JPanel();
            labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS));
            labelPanel.setOpaque(false);

            // The three labels must keep the same order as the fields added to pswFieldPanel
            // (current, new, confirm), because each label is paired with the field at the same
            // position.
            JLabel label = new JLabel(Lang.LANG10078);
            label.setFont(ClientFont.Font_MyAccount_Label_Default);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            labelPanel.add(label);

            label = new JLabel(Lang.LANG10079);
            label.setFont(ClientFont.Font_MyAccount_Label_Default);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            labelPanel.add(label);

            label = new JLabel(Lang.LANG10080);
            label.setFont(ClientFont.Font_MyAccount_Label_Default);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            labelPanel.add(label);

            inputPanel.add(Box.createHorizontalStrut(20));
            inputPanel.add(labelPanel, JideBoxLayout.FIX);

            // 添加密码输入框
            JPanel pswFieldPanel = new JPanel();
            pswFieldPanel.setLayout(new JideBoxLayout(pswFieldPanel, JideBoxLayout.Y_AXIS, 7));
            pswFieldPanel.setOpaque(false);

            // FIX keeps each field at its preferred size instead of stretching it to fill the
            // column.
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
                // The checks run in a fixed order: empty current password, then empty new
                // password, then new against confirm. The first failure shows its message and
                // returns, so the server is called only when all three pass.
                public void actionPerformed(ActionEvent e)
                {
                    // 校验格式
                    final String newPsd = getNewPassword();
                    // Both values are read here, on the event thread, into final locals that the
                    // worker thread captures, so that thread never reads the Swing fields itself.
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

                    // Example: current "abc", new "x1" and confirm left empty fails here with the
                    // mismatch message, since "x1" does not equal the empty string.
                    if (!checkNewPassword())
                    {
                        showError(Lang.Error_NewPsdNotEqualWithConfirmPsd);
                        return;
                    }

                    // Disabled before the thread starts so a second click cannot send another
                    // request while this one is pending; only the posted runnable enables it
                    // again.
                    commitButton.setEnabled(false);

                    new Thread()
                    {
                        public void run()
                        {
                            // Runs off the event thread so the window keeps repainting while the
                            // server answers; the int result is the only value carried back.
                            final int result = TradeAPI.getInstance()
                                    .changeEbankPassword(currentPsd, newPsd);
                            // The answer is shown, and the button enabled again, on the event thread.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    // 0 is treated as success. Any other code is turned into text
                                    // by ClientLanguageCaptain.getChangePsdErrorCodeLabel and
                                    // shown in an error dialog.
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

                                    // Reached after either outcome, but only once the modal dialog
                                    // has been closed, since showMessageDialog blocks until the
                                    // user dismisses it.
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
            // buttonPanel was first added to inputPanel, but a Swing component has a single
            // parent, so this add moves it out of that row. The button therefore sits on its own
            // row under the inputs.
            container.add(buttonPanel);
            return container;
        }

        private String getConfirmPassword()
        {
            char[] psdChars = confirmPsdField.getPassword();
            // getPassword returns the field's current text as a new char array on every call, so
            // each getter reflects what is typed at that moment.
            return new String(psdChars);
        }

        private boolean checkNewPassword()
        {
            String newPsd = getNewPassword();
            String confirmPsd = getConfirmPassword();

            // Exact comparison, case and spaces included. Two empty fields would match here, but
            // the listener rejects an empty new password before reaching this check.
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
            // Both callers in this panel already run on the event thread (the button listener and
            // the runnable posted with invokeLater), so the dialog opens directly.
            showErrorInDispatcherThread(errMsg);
        }

        public final void showErrorInDispatcherThread(String errMsg)
        {
            // The dialog is modal and positioned relative to this panel.
            JOptionPane.showMessageDialog(this, errMsg, Lang.DialogTitle_ErrorInfo,
                    JOptionPane.ERROR_MESSAGE);
        }

        ///////////////////////////////////////////////////////////////////////////////////////////
        // Abstract Method in Super Class //
        ///////////////////////////////////////////////////////////////////////////////////////////

        public String getDescription()
        {
            // This tab supplies no description text.
            return null;
        }

        public String getTabTitle()
        {
            return Lang.LANG10077;
        }

        public void updateConfig()
        {
            // Only the commit button is restyled; the labels and fields keep their look.
            JEDIUIUtil.initJEDIButtonColor(commitButton);
        }
    }
}
