/*
 * Keeps one shared sign-off dialog owned by the main frame. getInstance creates it on first use
 * under a lock, and showDialog rebuilds its content, packs it, centers it on screen and shows it.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class TenPayBank_ResDialog extends JDialog {

    private static final long serialVersionUID = 1166922058669762761L;

    private static TenPayBank_ResDialog instance = null;

    private TenPayBank_RescindE tenpayPanel;

    private TenPayBank_ResDialog() {
        super(MainFrame.getInstance());
        this.setTitle(Lang.Commlabel_Bank_CancelContral);
    }

    private static Object initLock = new Object();

    public static TenPayBank_ResDialog getInstance() {

        // The lock stops two concurrent first calls from each building a dialog, so every caller
        // gets the same object.
        synchronized (initLock) {
            if (instance == null) {
                instance = new TenPayBank_ResDialog();
            }
        }

        return instance;

    }

    public void showDialog() {
        TenPayBank_ResDialog dialog = getInstance();
        dialog.initComponent();
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setResizable(false);
        dialog.setVisible(true);
    }

    public void initComponent() {
        // Removing the old content first means each showDialog call swaps in a fresh panel instead
        // of stacking a second one, so the password field starts empty every time.
        this.getContentPane().removeAll();
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        tenpayPanel = new TenPayBank_RescindE();
        tenpayPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        this.getContentPane().add(tenpayPanel);
    }

}
