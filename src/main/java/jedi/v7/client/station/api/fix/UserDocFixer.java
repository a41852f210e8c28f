/*
 * Background thread that, every 250 ms until destroyed, runs the AccountScanUtil fixup over each
 * account store in the UserDoc singleton; destroy sets the stop flag and interrupts the sleep so
 * the loop ends soon after.
 */
package jedi.v7.client.station.api.fix;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.AccountScanUtil;

public class UserDocFixer extends Thread {
    /**
     * Set only by destroy; run checks it before the sleep and again after waking, so a stop never
     * starts a new fixup pass.
     */
    private boolean isDestroy = false;

    public void destroy() {
        isDestroy = true;
        // Wakes a thread blocked in sleep; the InterruptedException is printed and the flag check
        // right after returns.
        interrupt();
    }

    public void run() {
        while (!isDestroy) {
            try {
                sleep(250);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (isDestroy) {
                return;
            }
            if (!isDestroy) {
                try {
                    fixAccounts();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
        }
    }

    public synchronized void fixAccounts() {
        AccountStore[] accountStores = UserDoc.getUserDoc().getAccountStoreArray();
        for (int i = 0; i < accountStores.length; i++) {
            try {
                // A failure on one account is printed and the loop goes on to the next.
                AccountScanUtil.fixAccount(accountStores[i], true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
