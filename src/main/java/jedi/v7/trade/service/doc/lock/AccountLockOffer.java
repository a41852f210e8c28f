/*
 * Hands out one shared AccountLock per account ID, creating it on first request and keeping it in
 * a static map so later requests for that ID get the same object.
 */
package jedi.v7.trade.service.doc.lock;

import java.util.HashMap;

/**
 * 帐户锁服务类，为接口内进行管理的类
 * 
 */
public class AccountLockOffer {

	private static HashMap<Long, AccountLock> accountLockMap = new HashMap<Long, AccountLock>();

	public static AccountLock getAviableLockForAccount(Long accountID) {
		AccountLock accountLock = null;

		synchronized (accountLockMap) {
			accountLock = accountLockMap.get(accountID);
			if (accountLock == null) {
				accountLock = new AccountLock(accountID);
				accountLockMap.put(accountID, accountLock);
			}
		}

		return accountLock;
	}
}
