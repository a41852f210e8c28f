/*
 * Holds one account's live state. Its id, aeid, group and base currency are all read through the
 * strategy, so a null strategy makes those getters throw. Only the money-account methods are
 * synchronized; the c_ fields and the flag are plain fields with no locking. The store never sets
 * _hasBeenFixed to true itself; only set_hasBeenFixed does.
 */
package jedi.v7.comm.datastruct.DB;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * One trading account on the client: its strategy, its money accounts (one per currency) and the
 * figures computed from them with the open positions (the c_ fields, filled by AccountScanUtil).
 * Any change of the money accounts marks the computed figures stale (_hasBeenFixed false).
 */
public class AccountStore implements Serializable {

	private static final long serialVersionUID = -8790431856204470725L;

	private AccountStrategy strategy;

	/** key: currency name */
	private final LinkedHashMap<String, MoneyAccount> moneyAccountMap = new LinkedHashMap<String, MoneyAccount>();

	/**
	 * Written only through setters and never recomputed here, so after the flag drops they keep
	 * their last values until the figures are computed again.
	 */
	private double c_balance;
	private double c_equity;
	private double c_floatPL;
	private double c_floatRollover;
	private double c_freeze;
	private double c_margin2;
	private double c_openCommission;
	private double c_openMarginUsed;
	private AccountCapitalStatus c_accountCapitalStatus;
	/**
	 * Defaults to false, so a new store counts as stale until set_hasBeenFixed(true) is called.
	 */
	private boolean _hasBeenFixed;

	public AccountStore(AccountStrategy strategy) {
		this.strategy = strategy;
	}

	public AccountStrategy getStrategy() {
		return strategy;
	}

	public void setStrategy(AccountStrategy strategy) {
		this.strategy = strategy;
		// A new strategy can change the group and base currency, so figures computed under the old
		// strategy no longer hold.
		this._hasBeenFixed = false;
	}

	public long getAccountID() {
		return strategy.getAccount();
	}

	public String getAeid() {
		return strategy.getAeid();
	}

	public String getGroupName() {
		return strategy.getGroupName();
	}

	public String getBasicCurrency() {
		return strategy.getBasicCurrency();
	}

	/**
	 * Replaces all money accounts with the given ones.
	 */
	public synchronized void resetMoneyAccounts(MoneyAccount[] accounts) {
		// Clearing first drops currencies that are not in the new array, and an empty array leaves
		// no money accounts. If two entries share a currency, the later one wins: USD a then USD b
		// keeps b.
		moneyAccountMap.clear();
		for (int i = 0; i < accounts.length; i++) {
			moneyAccountMap.put(accounts[i].getCurrencyName(), accounts[i]);
		}
		// The flag is cleared even when the new set matches the old one.
		_hasBeenFixed = false;
	}

	/**
	 * Adds the money account, or replaces the one in the same currency.
	 */
	public synchronized void setMoneyAccount(MoneyAccount account) {
		// Replacing an existing currency keeps that currency's first position in the
		// LinkedHashMap's order.
		moneyAccountMap.put(account.getCurrencyName(), account);
		_hasBeenFixed = false;
	}

	public synchronized void removeMoneyAccount(String currencyName) {
		// The flag is cleared only if that currency was present, so removing an unknown currency
		// leaves the figures current.
		if (moneyAccountMap.remove(currencyName) != null) {
			_hasBeenFixed = false;
		}
	}

	public synchronized MoneyAccount[] getMoneyAccountVec() {
		// Returns a new array in insertion order, taken under the lock; later map changes do not
		// show in it, but its elements are the same MoneyAccount objects.
		return moneyAccountMap.values().toArray(new MoneyAccount[0]);
	}

	public double getC_balance() {
		return c_balance;
	}

	public void setC_balance(double c_balance) {
		this.c_balance = c_balance;
	}

	public double getC_equity() {
		return c_equity;
	}

	public void setC_equity(double c_equity) {
		this.c_equity = c_equity;
	}

	public double getC_floatPL() {
		return c_floatPL;
	}

	public void setC_floatPL(double c_floatPL) {
		this.c_floatPL = c_floatPL;
	}

	public double getC_floatRollover() {
		return c_floatRollover;
	}

	public void setC_floatRollover(double c_floatRollover) {
		this.c_floatRollover = c_floatRollover;
	}

	public double getC_freeze() {
		return c_freeze;
	}

	public void setC_freeze(double c_freeze) {
		this.c_freeze = c_freeze;
	}

	public double getC_margin2() {
		return c_margin2;
	}

	public void setC_margin2(double c_margin2) {
		this.c_margin2 = c_margin2;
	}

	public double getC_openCommission() {
		return c_openCommission;
	}

	public void setC_openCommission(double c_openCommission) {
		this.c_openCommission = c_openCommission;
	}

	public double getC_openMarginUsed() {
		return c_openMarginUsed;
	}

	public void setC_openMarginUsed(double c_openMarginUsed) {
		this.c_openMarginUsed = c_openMarginUsed;
	}

	public AccountCapitalStatus getC_accountCapitalStatus() {
		return c_accountCapitalStatus;
	}

	public void setC_accountCapitalStatus(AccountCapitalStatus c_accountCapitalStatus) {
		this.c_accountCapitalStatus = c_accountCapitalStatus;
	}

	public boolean is_hasBeenFixed() {
		return _hasBeenFixed;
	}

	public void set_hasBeenFixed(boolean _hasBeenFixed) {
		this._hasBeenFixed = _hasBeenFixed;
	}
}
