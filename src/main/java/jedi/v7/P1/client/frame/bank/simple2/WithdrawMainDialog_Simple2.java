/*
 * Keeps one chooser dialog, owned by the main frame, whose content is rebuilt on each showDialog.
 * The previous WithdrawDialog_Simple2_MainPanel is removed and a new one for the given type is
 * added, then the dialog is packed, centered on screen and shown. The panel's buttons call close
 * to dispose it before opening the browser or the withdraw form.
 */
package jedi.v7.P1.client.frame.bank.simple2;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class WithdrawMainDialog_Simple2 extends JDialog {
    private static final long serialVersionUID = 5456058834420071762L;
    /**
     * Static, so showDialog can find and remove the panel it added last time.
     */
    private static WithdrawDialog_Simple2_MainPanel withdrawPanel;

    private int withdrawType=-1;
    private static WithdrawMainDialog_Simple2 instance;

    private WithdrawMainDialog_Simple2() {
        super(MainFrame.getInstance());
        setTitle(Lang.Menu_File_Withdraw);
        initComponent();
    }

    private void initComponent() {
    }

    private static Object initLock = new Object();

    /**
     * The dialog is created without packing because content is only added by showDialog. The
     * owner-centering done here is overridden by the screen centering in showDialog.
     */
    public static WithdrawMainDialog_Simple2 getInstance() {
        synchronized (initLock) {
            if (instance == null) {
                instance = new WithdrawMainDialog_Simple2();
                instance.setResizable(false);
                JEDIUIUtil.locateOwnerCenter(instance);
            }
        }

        return instance;
    }

    public void showDialog(String withdrawType) {
        WithdrawMainDialog_Simple2 dialog = getInstance();
        if (withdrawPanel != null) {
            getContentPane().remove(withdrawPanel);
        }
        withdrawPanel=new WithdrawDialog_Simple2_MainPanel(withdrawType);
        withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
        getContentPane().add(withdrawPanel);
        instance.pack();
        instance.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    public void close(){
        this.dispose();
    }
}
