/*
 * Provides a use/don't-use radio setting that is read from EbankCaptainConfig.isVisibleURL and
 * saved through setCopyURL. The inner panel keeps the current pick in copyURL, updated by a
 * listener on the "use" button. Whenever the panel is added to a hierarchy, removed from it or
 * shown, resetButtonState rereads the config and reselects the buttons, discarding any unsaved
 * pick. updateConfig stores copyURL and reapplies the default radio-button font.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;

/**
 * <p>
 * Title: 转入转出链接设置
 * </p>
 *
 */
public class DepositWithdrawSettingTabPanel extends SettingTabPanel
{

	private static final long serialVersionUID = 5252087714242058114L;

	/**
     * Creates a new DepositWithdrawSettingTabPanel object.
     */
    public DepositWithdrawSettingTabPanel()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract Method in Super Class //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    protected TabbedPanel createTabbedPanel()
    {
        return new MainHyperlinkPanel();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 转入转出链接设置面板 //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * Title: 转入转出链接设置面板
     * </p>
     *
     */
    private class MainHyperlinkPanel extends TabbedPanel
    {
		private static final long serialVersionUID = -4780628260334998537L;

		/** 使用按钮 */
        private JRadioButton useCopyUrlButton;

        /** 不使用按钮 */
        private JRadioButton unUseCoyUrlButton;

        /** 是否复制URL */
        private boolean copyURL = EbankCaptainConfig.getInstance().isVisibleURL();
        
		//按钮组
        private ButtonGroup bgroup;
        /**
         * Creates a new MainHyperlinkPanel object.
         */
        public MainHyperlinkPanel()
        {
            initComponent();
            // Rereading on these events makes the tab show the stored value each time it
            // reappears, instead of a choice left unsaved earlier.
            addAncestorListener(new AncestorListener(){
    			public void ancestorAdded(AncestorEvent event) {
    				resetButtonState();
    			}

    			public void ancestorMoved(AncestorEvent event) {
    				
    			}

    			public void ancestorRemoved(AncestorEvent event) {
    				resetButtonState();
    			}});
            // componentShown covers the case where this panel itself is made visible again.
            this.addComponentListener(new ComponentAdapter(){
    			public void componentShown(ComponentEvent e)
    			{
    				resetButtonState();
    			}});
            
        }
        
        private void resetButtonState(){
		    // Reads the config again, so any pick not passed to updateConfig is lost here.
		    copyURL = EbankCaptainConfig.getInstance().isVisibleURL();
		    
		    // Selecting one button fires the listener on useCopyUrlButton, which sets copyURL to
		    // the value just read, so both stay in step.
		    useCopyUrlButton.setSelected(copyURL);
		    unUseCoyUrlButton.setSelected(!copyURL);
		}

        /**
         * 初始化组件
         */
        private void initComponent()
        {
            useCopyUrlButton = new JRadioButton(Lang.CommLabel_Use);
            useCopyUrlButton.setOpaque(false);
            unUseCoyUrlButton = new JRadioButton(Lang.CommLabel_UnUse);
            unUseCoyUrlButton.setOpaque(false);

             // Group membership makes the two buttons mutually exclusive.
             this.bgroup = new ButtonGroup();
            bgroup.add(useCopyUrlButton);
            bgroup.add(unUseCoyUrlButton);

            this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
            this.add(useCopyUrlButton, JideBoxLayout.FIX);
            this.add(unUseCoyUrlButton, JideBoxLayout.FIX);

            // Runs before the listener below is attached, so this first selection sets copyURL
            // only through resetButtonState itself.
            resetButtonState();

            useCopyUrlButton.addChangeListener(new ChangeListener()
                {
                    public void stateChanged(ChangeEvent e)
                    {
                        copyURL = useCopyUrlButton.isSelected();
                    }
                });
        } // end initComponent

        ///////////////////////////////////////////////////////////////////////////////////////////
        // Abstract Method in Super Class //
        ///////////////////////////////////////////////////////////////////////////////////////////

        public String getDescription()
        {
            return null;
        }

        public String getTabTitle()
        {
            return Lang.LANG10111;
        }
 

        public void updateConfig()
        {
            // Saves the value through setCopyURL, although it was loaded with isVisibleURL.
            EbankCaptainConfig.getInstance().setCopyURL(copyURL);

            // ButtonGroup.getElements yields the two radio buttons; each is cast to JComponent so
            // the default radio-button font can be applied.
            for (Enumeration elements = bgroup.getElements(); elements.hasMoreElements();)
            { 
                JComponent comp = (JComponent) elements.nextElement();
                comp.setFont(ClientFont.Font_RadioButton_Default);
            }
        }
    }
}
