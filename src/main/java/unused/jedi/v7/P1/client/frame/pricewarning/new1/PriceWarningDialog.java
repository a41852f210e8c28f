/*
 * Hosts a PriceWarningPanel in one shared, modeless dialog owned by MainFrame, sized 500 by 400
 * and centred on the screen. getInstance and showDialog create it on first use, and later
 * showDialog calls only switch the panel's instrument before showing it again. Every window event
 * calls JEDIUIUtil.requireQuotes. Closing hides the dialog and calls destory on the shared
 * ShowMessageDialog, so the same instance is shown again next time.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * 价格预警对话框
 */
public class PriceWarningDialog extends JDialog
{
    private static final long serialVersionUID = 1126092490795720767L;
    
    /** 单例模式 */
    private static PriceWarningDialog instance;
    
    /** 界面 */
    private PriceWarningPanel mktPanel;

    
    private ShowMessageDialog dialog;
    
    /** 单例对话框 */
    public static PriceWarningDialog getInstance()
    {
        if (instance == null)
        {
            // Passes false as modal, so the main frame stays usable while the dialog is open.
            instance = new PriceWarningDialog(MainFrame.getInstance(), null,
                    false, false);
        }
        return instance;
    }

    /** 单例对话框 */
    public static void showDialog(String instrument, boolean showCfgPanel)
    {
        // The one instance is reused, and the instrument is applied again on every call.
        // showCfgPanel is not applied: the panel has no way to show or hide its config area.
        if (instance == null)
        {
            instance = new PriceWarningDialog(MainFrame.getInstance(),
                    instrument, showCfgPanel, false);
        }
        else
        {
            instance.mktPanel.setInstrument(instrument);
        }
        
        instance.setVisible(true);
    }

    /** 构造有框架的对话框 */
    private PriceWarningDialog(Frame owner, String instrument,
            boolean showCfgPanel, boolean modal)
    {
        super(owner, Lang.DialogTitle_PriceWarning, modal);
        
        // 初始化控件
        initComponent();
        
        // 布局
        layoutComponent();
        
        // Runs after initComponent and layoutComponent, because mktPanel does not exist before
        // them.
        mktPanel.setInstrument(instrument);
        
        // 添加刷新行情事件
        addWindowListener(new WindowAdapter()
        {
            // Opening, closing, iconifying and focus changes all call JEDIUIUtil.requireQuotes.
            @Override
            public void windowClosed(WindowEvent e)
            {
                JEDIUIUtil.requireQuotes();
            }
            @Override
            public void windowClosing(WindowEvent e)
            {
                JEDIUIUtil.requireQuotes();
            }
            @Override
            public void windowActivated(WindowEvent e)
            {
                JEDIUIUtil.requireQuotes();
            }
            @Override
            public void windowDeactivated(WindowEvent e)
            {
                JEDIUIUtil.requireQuotes();
            }
            @Override
            public void windowDeiconified(WindowEvent e)
            {
                JEDIUIUtil.requireQuotes();
            }
            @Override
            public void windowIconified(WindowEvent e)
            {
                JEDIUIUtil.requireQuotes();
            }
            @Override
            public void windowOpened(WindowEvent e)
            {
                JEDIUIUtil.requireQuotes();
            }
        });
    }
    
    /** 初始化控件 */
    private void initComponent()
    {
        mktPanel = new PriceWarningPanel();
    }

    /** 布局控件 */
    private void layoutComponent()
    {
        getContentPane().add(mktPanel);
        
        // 大小
        setSize(new Dimension(500,400));
        // Fetched once here, and used by the closing handler below.
        dialog = ShowMessageDialog.getInstance();
        
        // 关闭
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                // Hides rather than disposes, so the singleton and its panel stay available for
                // the next showDialog.
                setVisible(false);
                
                if (dialog != null)
                    dialog.destory();
            }
        });

        // 布局
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        // Uses the size set above, so setSize must stay before this; on a 1920 by 1080 screen the
        // position is (1920 - 500) / 2 = 710 and (1080 - 400) / 2 = 340.
        setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
    }
}
