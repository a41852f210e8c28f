/*
 * Offers a use/don't-use choice for click trading, backed by the static
 * JEDIContext.clickTradeFlag. The inner panel copies the flag when it is built and keeps the
 * user's pick in useflag through a listener on the "use" button. It writes the pick back to
 * JEDIContext only when updateConfig is called. Nothing here rereads the flag later, so a pick not
 * yet saved stays on screen.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.Lang;

/**
 * <p>
 * Title: 点击交易设置面板
 * </p>
 *
 */
public class ClickTradeTabPanel extends SettingTabPanel
{

    /**
     * Creates a new ClickTradeTabPanel object.
     */
    public ClickTradeTabPanel()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract Method in Super Class //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    protected TabbedPanel createTabbedPanel()
    {
        return new ClickTradePanel();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 点击交易设置面板 //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * Title: 点击交易设置面板
     * </p>
     *
     */
    private class ClickTradePanel extends TabbedPanel
    {
        /** 使用按钮 */
        private JRadioButton useButton;

        /** 不使用按钮 */
        private JRadioButton unUseButton;

        /** 是否使用点击交易 */
        private boolean useflag = JEDIContext.clickTradeFlag;

        /**
         * Creates a new ClickTradePanel object.
         */
        public ClickTradePanel()
        {
            initComponent();
        }

        /**
         * 初始化组件
         */
        private void initComponent()
        {
            useButton = new JRadioButton(Lang.CommLabel_Use);
            unUseButton = new JRadioButton(Lang.CommLabel_UnUse);

            final ButtonGroup bgroup = new ButtonGroup();
            // Grouping makes the two choices exclusive, so picking "unuse" deselects "use".
            bgroup.add(useButton);
            bgroup.add(unUseButton);

            this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
            this.add(useButton, JideBoxLayout.FIX);
            this.add(unUseButton, JideBoxLayout.FIX);

            // Exactly one button starts selected, matching the copied flag.
            useButton.setSelected(useflag);
            unUseButton.setSelected(!useflag);

            // A listener on useButton alone is enough: when unUseButton is picked, the group
            // deselects useButton, which fires this listener as well. Extra change events such as
            // rollover only reread isSelected, so they leave useflag as it was.
            useButton.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    useflag = useButton.isSelected();
                }
            });
        } // end initComponent

        ///////////////////////////////////////////////////////////////////////////////////////////
        // Abstract Method in Super Class //
        ///////////////////////////////////////////////////////////////////////////////////////////

        public String getDescription()
        {
            return Lang.Description_ClickTradeTab;
        }

        public String getTabTitle()
        {
            return Lang.TabbedPaneTitle_ClickTrade;
        }

        public void updateConfig()
        {
            // Until this runs the pick lives only in useflag, and JEDIContext.clickTradeFlag keeps
            // its previous value.
            JEDIContext.clickTradeFlag = useflag;
        }
    }
}
