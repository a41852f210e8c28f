package jedi.v7.trade.service.doc.lock;

/**
 * The lock object of one account; AccountLockOffer hands out one per account ID.
 */
public class AccountLock {
	private final Long accountID;

	public AccountLock(Long accountID) {
		this.accountID = accountID;
	}

	public Long getAccountID() {
		return accountID;
	}
}
