/*
 * Keeps one withdraw-form dialog, owned by the main frame, wrapped around the
 * WithdrawDialog_Simple2_Panel form. Callers go through showDialog, which creates the dialog on
 * first use, loads the given bank-account map into the form and makes it visible. Later calls
 * reuse the same dialog and panel.
 */
package jedi.v7.P1.client.frame.bank.simple2;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class WithdrawDialog_Simple2 extends JDialog {
    private static final long serialVersionUID = 5456058834420071762L;
    private WithdrawDialog_Simple2_Panel withdrawPanel;
    
    private static WithdrawDialog_Simple2 instance;
    
    private WithdrawDialog_Simple2(){
        super(MainFrame.getInstance());
        setTitle(Lang.Menu_File_Withdraw);
        initComponent();
    }
    
    private void initComponent(){
        withdrawPanel = new WithdrawDialog_Simple2_Panel();
        withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
        getContentPane().add(withdrawPanel);
    }
    
    private static Object initLock = new Object();
    public static WithdrawDialog_Simple2 getInstance(){
        // The lock makes the null check and the creation one step, so concurrent first calls
        // build, pack and center a single dialog.
        synchronized (initLock) {
            if(instance == null){
                instance = new WithdrawDialog_Simple2();
                instance.pack();
                instance.setResizable(false);
                JEDIUIUtil.locateOwnerCenter(instance);
            }            
        }
        
        return instance;
    }
    
    public static void showDialog(Map map){
        WithdrawDialog_Simple2 dialog = getInstance();
        // The form is refreshed before setVisible, so the listed accounts come from this map
        // rather than an earlier one.
        dialog.withdrawPanel.updateWithdrawInfo(map);
        dialog.setVisible(true);
    }
}
