/*
 * Provides one shared withdrawal dialog owned by the main frame, with its panel built once in the
 * constructor. getInstance creates, packs, fixes the size and centers it on its owner only on
 * first use, under a lock. showDialog passes a map to the panel, clears its text and makes the
 * dialog visible each time.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * 提现转账窗口
 */
public class WithdrawDialog_TenPay extends JDialog {

    private static final long serialVersionUID = 5456058834420071762L;

    private WithdrawDialog_TenPay_Panel withdrawPanel;

    private static WithdrawDialog_TenPay instance;

    private WithdrawDialog_TenPay() {
        super(MainFrame.getInstance());
        this.setTitle(Lang.Menu_File_Withdraw);
        initComponent();
    }

    private void initComponent() {

        withdrawPanel = new WithdrawDialog_TenPay_Panel();
        withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
        this.getContentPane().add(withdrawPanel);
    }

    private static Object initLock = new Object();

    public static WithdrawDialog_TenPay getInstance() {

        // Packing and centering happen only inside this first-creation branch, so later calls keep
        // the original size and position.
        synchronized (initLock) {
            if (instance == null) {
                instance = new WithdrawDialog_TenPay();
                instance.pack();
                instance.setResizable(false);
                JEDIUIUtil.locateOwnerCenter(instance);
            }
        }

        return instance;
    }

    @SuppressWarnings("rawtypes")
    public static void showDialog(Map map) {

        // The same panel is reused across showings, so every call refreshes its info from the map
        // and clears its text before showing.
        WithdrawDialog_TenPay dialog = getInstance();
        dialog.withdrawPanel.updateWithdrawInfo(map);
        dialog.withdrawPanel.clearText();
        dialog.setVisible(true);

    }
}
