/*
 * Looks up the current user's trading accounts in UserDoc. The default account is the first stored
 * one, and an account's aeid comes from its stored record.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.util;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * banknew模块特有工具类
 */
public class BankUtil {

    /**
     * 获得默认的交易账户。
     * @return
     */
    public static long getDefaultAccount() {
        AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
        if (store != null && store.length > 0) {
            return store[0].getAccountID();
        }
        // Returned when the store array is null or empty.
        return -1;
    }

    /**
     * 根据交易账户获得aeid
     * @param account
     * @return
     */
    public static String getAeidByAccount(Long account) {
        AccountStore accStore = UserDoc.getUserDoc().getAccountStore(account);
        if (accStore != null) {
            return accStore.getAeid();
        }
        return null;
    }
	
}
