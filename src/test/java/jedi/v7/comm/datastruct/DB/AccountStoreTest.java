package jedi.v7.comm.datastruct.DB;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class AccountStoreTest {

	private static MoneyAccount money(String currency, double deposit) {
		MoneyAccount ma = new MoneyAccount();
		ma.setAccount(7L);
		ma.setCurrencyName(currency);
		ma.setDeposit(deposit);
		return ma;
	}

	private static AccountStore fixedStore() {
		AccountStrategy strategy = new AccountStrategy();
		strategy.setAccount(7L);
		AccountStore store = new AccountStore(strategy);
		store.resetMoneyAccounts(new MoneyAccount[] { money("USD", 100), money("EUR", 50) });
		store.set_hasBeenFixed(true);
		return store;
	}

	/** currency -> deposit of the store's money accounts */
	private static TreeMap<String, Double> deposits(AccountStore store) {
		TreeMap<String, Double> map = new TreeMap<String, Double>();
		for (MoneyAccount ma : store.getMoneyAccountVec()) {
			map.put(ma.getCurrencyName(), ma.getDeposit());
		}
		return map;
	}

	@Test
	void resetReplacesAllMoneyAccountsAndMarksFiguresStale() {
		AccountStore store = fixedStore();
		store.resetMoneyAccounts(new MoneyAccount[] { money("HKD", 10) });
		assertEquals("{HKD=10.0}", deposits(store).toString());
		assertFalse(store.is_hasBeenFixed());
	}

	@Test
	void setReplacesTheSameCurrencyOnly() {
		AccountStore store = fixedStore();
		store.setMoneyAccount(money("USD", 300));
		assertEquals("{EUR=50.0, USD=300.0}", deposits(store).toString());
		assertFalse(store.is_hasBeenFixed());
	}

	@Test
	void removeDropsOneCurrencyAndIgnoresUnknownOnes() {
		AccountStore store = fixedStore();
		store.removeMoneyAccount("JPY");
		assertEquals("{EUR=50.0, USD=100.0}", deposits(store).toString());
		store.removeMoneyAccount("EUR");
		assertEquals("{USD=100.0}", deposits(store).toString());
		assertFalse(store.is_hasBeenFixed());
	}
}
