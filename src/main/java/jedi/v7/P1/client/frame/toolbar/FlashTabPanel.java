/*
 * Lets the user switch flashing on or off, backed by the static JEDIContext.flashFlag. The inner
 * panel copies the flag into flashFlag and follows the "use" button through a change listener. It
 * reloads from JEDIContext whenever the panel is added, removed or shown. updateConfig copies
 * flashFlag back to JEDIContext and resets both buttons' fonts. A pick that is never saved is lost
 * the next time the panel is reloaded.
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

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;

/**
 * <p>
 * Title: 闪烁设置面板
 * </p>
 *
 */
public class FlashTabPanel extends SettingTabPanel
{

    /**
     * Creates a new FlashTabPanel object.
     */
    public FlashTabPanel()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract Method in Super Class //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    protected TabbedPanel createTabbedPanel()
    {
        return new FlashPanel();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 闪烁设置面板 //
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * <p>
     * Title: 闪烁设置面板
     * </p>
     *
     */
    private class FlashPanel extends TabbedPanel
    {
        /** 使用按钮 */
        private JRadioButton flashButton;

        /** 不使用按钮 */
        private JRadioButton unFlashButton;

        /** 是否闪烁 */
        private boolean flashFlag = JEDIContext.flashFlag;
        
        // 按钮组
        private ButtonGroup bgroup;
        /**
         * Creates a new FlashPanel object.
         */
        public FlashPanel()
        {
            initComponent();
            // Reloading on these events means a returning user sees the saved flag, not an earlier
            // unsaved pick.
            addAncestorListener(new AncestorListener(){
    			public void ancestorAdded(AncestorEvent event)
    			{
    				resetButtonState();
    			}

    			public void ancestorMoved(AncestorEvent event)
    			{
    				
    			}

    			public void ancestorRemoved(AncestorEvent event)
    			{
    				resetButtonState();
    			}});
            
            // Also reloads when this panel itself becomes visible.
            this.addComponentListener(new ComponentAdapter(){
    			public void componentShown(ComponentEvent e)
    			{
    				resetButtonState();
    			}});
        }
        
        private void resetButtonState(){
		    // Overwrites any unsaved choice with the current global flag.
		    flashFlag = JEDIContext.flashFlag;
		    
		    // With both buttons grouped, selecting one fires the listener on flashButton, which
		    // sets flashFlag to the value just read.
		    flashButton.setSelected(flashFlag);
		    unFlashButton.setSelected(!flashFlag);
		}

        /**
         * 初始化组件
         */
        private void initComponent()
        {
            flashButton = new JRadioButton(Lang.CommLabel_Use);
            flashButton.setOpaque(false);
            unFlashButton = new JRadioButton(Lang.CommLabel_UnUse);
            unFlashButton.setOpaque(false);

            // Makes the same choice that resetButtonState makes further down, since both read
            // JEDIContext.flashFlag.
            if(JEDIContext.flashFlag)
            {
            	flashButton.setSelected(true);
            }
            else
            {
            	unFlashButton.setSelected(true);
            }
             this.bgroup = new ButtonGroup();
            // Grouping keeps at most one of the two selected.
            bgroup.add(flashButton);
            bgroup.add(unFlashButton);

            this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
            this.add(flashButton, JideBoxLayout.FIX);
            this.add(unFlashButton, JideBoxLayout.FIX);

            // Called before the listener exists, so this initial selection does not go through it.
            resetButtonState();

            // Watching only flashButton is enough, since picking unFlashButton deselects it
            // through the group and fires this listener too.
            flashButton.addChangeListener(new ChangeListener()
                {
                    public void stateChanged(ChangeEvent e)
                    {
                        flashFlag = flashButton.isSelected();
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
            return Lang.TabbedPaneTitle_Flash;
        }

        public void updateConfig()
        {
            // The global flag changes only here; until then JEDIContext.flashFlag keeps its old
            // value.
            JEDIContext.flashFlag = flashFlag;

            // Walks the two grouped buttons and applies the default radio-button font to each.
            for (Enumeration elements = bgroup.getElements(); elements.hasMoreElements();)
            { 
                JComponent comp = (JComponent) elements.nextElement();
                comp.setFont(ClientFont.Font_RadioButton_Default);
            }
        }
    }
}
