/*
 * Defines the account page for changing the trading password. It pairs a ChangePasswordTabPanel as
 * the control area with a wrapped description text. initComponent creates the tab panel,
 * createControlPanel places it and updateColor restyles it, so initComponent must have run before
 * the other two.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.MultilineLabel;

import javax.swing.Box;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * <p>
 * Title: 修改交易密码面板
 * </p>
 *
 */
public class ChangePasswordPanel extends AccountContentPanel
{

    /** 修改交易密码 */
    private ChangePasswordTabPanel changePsdPanel;

    /**
     * Creates a new ChangePasswordPanel object.
     */
    public ChangePasswordPanel()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Abstarct Method In Super Class //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 创建控制面板
     * 
     * @return JPanel
     */
    protected JPanel createControlPanel()
    {
        JPanel container = new JPanel();
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));
        container.setOpaque(false);
        // The 1-pixel strut leaves a thin gap above the tab panel; the description panel opens
        // with the same strut.
        container.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);
        // Relies on initComponent having built changePsdPanel; before that the field is still
        // null.
        container.add(changePsdPanel, JideBoxLayout.FIX);
        return container;
    }

    /**
     * 描述信息面板
     * 
     * @return JPanel
     */
    protected JPanel createPanelDescriptionPanel()
    {
        JPanel container = new JPanel();
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 5));
        container.setOpaque(false);

        container.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);

        // 添加描述标签
        MultilineLabel descriptionLabel = new MultilineLabel(Lang.Description_ChangePassword);
        // MultilineLabel lets a long description wrap over several lines instead of one wide row.
        descriptionLabel.setFont(ClientFont.Font_MyAccount_Description);
        container.add(descriptionLabel, JideBoxLayout.FIX);
        return container;
    }

    /**
     * 获取当前面板的标识
     * 
     * @return String
     */
    protected String getPanelKey()
    {
        // Fixed identifier for this page, returned unchanged on every call.
        return "changepassword";
    }

    /**
     * 获取当前面板的描述
     * 
     * @return String
     */
    public String getPanelName()
    {
        return Lang.CommLabel_ChangePassword;
    }

    /**
     * 面板的类型
     * 
     * @return int
     */
    protected int getPanelType()
    {
        return 1;
    }

    /** 初始化选项卡面板中的各个面板 */
    protected void initComponent()
    {
        // Builds the single tab panel that createControlPanel adds and updateColor restyles.
        changePsdPanel = new ChangePasswordTabPanel();
    }

    /** 更新颜色 */
    public void updateColor()
    {
        // Styling is applied to the outer tab panel through JEDIUIUtil.initSettingTabPanel.
        JEDIUIUtil.initSettingTabPanel(changePsdPanel);
    }

}
