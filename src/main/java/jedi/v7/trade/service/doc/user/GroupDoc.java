/*
 * Keeps one user group's state together: its GroupConfig, an order index, a trade index and
 * account stores keyed by account ID. Public methods read it, and package-private ones change it,
 * passing order and trade changes on to the owned OrderDoc4CFD and TradeDoc4CFD. None of these
 * methods take a lock.
 */
package jedi.v7.trade.service.doc.user;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

/**
 * 用户组存储信息
 */
public class GroupDoc {

	private GroupConfig groupConfig = null;

	private OrderDoc4CFD orderDoc4CFD = new OrderDoc4CFD();

	private TradeDoc4CFD tradeDoc4CFD = new TradeDoc4CFD();

	/**
	 * Keyed by AccountStore.getAccountID(), so adding a store with an existing ID replaces the old
	 * one.
	 */
	private HashMap accountStoreMap = new HashMap();

	public GroupDoc(GroupConfig groupConfig) {
		setGroupConfig(groupConfig);
	}

	public GroupConfig getGroupConfig() {
		return groupConfig;
	}

	public void setGroupConfig(GroupConfig groupConfig) {
		this.groupConfig = groupConfig;
	}

	// ///// 账号Order4CFD
	public OrderDoc4CFD getOrderDoc4CFD() {
		return orderDoc4CFD;
	}

	// ///TRADE
	public TradeDoc4CFD getTradeDoc4CFD() {
		return tradeDoc4CFD;
	}

	// ///// 账号AP
	public AccountStore getAccountStore(Long account) {
		return (AccountStore) accountStoreMap.get(account);
	}

	public boolean containsAccount(Long account) {
		return accountStoreMap.containsKey(account);
	}

	public AccountStore[] getAccountStoreVector() {
		// Returns a new array, so later adds or removals don't change what the caller holds.
		return (AccountStore[]) accountStoreMap.values().toArray(
				new AccountStore[0]);
	}

	void removeAccountStore(Long accountID) {
		accountStoreMap.remove(accountID);
	}

	void addAccountStore(AccountStore accountStore) {
		accountStoreMap.put(accountStore.getAccountID(), accountStore);
	}

	/**
	 * Adds the stores one at a time in array order, so a repeated account ID keeps the last store.
	 */
	void addAccountStore(AccountStore[] accountStores) {
		for (int i = 0; i < accountStores.length; i++) {
			addAccountStore(accountStores[i]);
		}
	}

	// ///// 账号Trade4CFD
	void removeTrade4CFD(Long ticket) {
		tradeDoc4CFD.removeTrade4CFD(ticket);
	}

	void addTrade4CFD(TTrade4CFD trade) {
		tradeDoc4CFD.addTrade4CFD(trade);
	}

	void addTrade4CFD(TTrade4CFD[] trades) {
		tradeDoc4CFD.addTrade4CFD(trades);
	}

	// ///// 账号Order
	void removeOrder4CFD(Long orderID) {
		orderDoc4CFD.removeOrder4CFD(orderID);
	}

	void addOrder4CFD(TOrders4CFD order) {
		orderDoc4CFD.addOrder4CFD(order);
	}

	void addOrder4CFD(TOrders4CFD[] orders) {
		orderDoc4CFD.addOrder4CFD(orders);
	}

	void clearOrders4CFD() {
		orderDoc4CFD.clearOrders4CFD();
	}

	void clearTrade4CFD() {
		tradeDoc4CFD.clearTrade4CFD();
	}
}
