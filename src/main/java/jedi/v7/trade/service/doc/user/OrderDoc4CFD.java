/*
 * Indexes CFD orders three ways: by order ID, and in lists per account and per instrument. Adding
 * removes any order with the same ID first, and removal unlinks the order from all three indexes.
 * The list getters return the stored lists themselves, so callers see later changes and can alter
 * the index.
 */
package jedi.v7.trade.service.doc.user;

import java.util.AbstractSequentialList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import jedi.v7.comm.datastruct.DB.TOrders4CFD;

public class OrderDoc4CFD {
	private HashMap orderListMapByInstrument = new HashMap();
	private HashMap orderListMapByAccount = new HashMap();
	private HashMap orderMap = new HashMap();

	public LinkedList getTOrders4CFDByAccountList(Long account) {
		LinkedList list = (LinkedList) orderListMapByAccount.get(account);
		// With no orders for the account, this returns a new empty list that is never stored, so
		// adding to it registers nothing.
		if (list != null)
			return list;
		else
			return new LinkedList();
	}

	public LinkedList getTOrders4CFDByInstrumentList(String instrument) {
		LinkedList list = (LinkedList) orderListMapByInstrument
				.get(instrument);
		if (list != null)
			return list;
		else
			return new LinkedList();
	}

	public TOrders4CFD[] getTOrders4CFD() {
		return (TOrders4CFD[]) orderMap.values()
				.toArray(new TOrders4CFD[0]);
	}

	public TOrders4CFD getTOrder4CFD(Long orderID) {
		return (TOrders4CFD) orderMap.get(orderID);
	}

	void removeOrder4CFD(Long orderID) {
		// The instrument and account lists for a stored order exist because addOrder4CFD creates
		// them, so they are fetched without a null check. Only the first entry with a matching ID
		// is removed from each.
		TOrders4CFD order = (TOrders4CFD) orderMap.remove(orderID);
		if (order != null) {
			{
				Iterator instrumentIterator = ((AbstractSequentialList) orderListMapByInstrument
						.get(order.getInstrument())).iterator();
				TOrders4CFD temporder;
				while (instrumentIterator.hasNext()) {
					temporder = (TOrders4CFD) instrumentIterator
							.next();
					if (temporder.getOrderID() == orderID
							.longValue()) {
						instrumentIterator.remove();
						break;
					}
				}
			}
			{
				Iterator accountIterator = ((AbstractSequentialList) orderListMapByAccount
						.get(order.getAccount())).iterator();
				TOrders4CFD temporder;
				while (accountIterator.hasNext()) {
					temporder = (TOrders4CFD) accountIterator
							.next();
					if (temporder.getOrderID() == orderID
							.longValue()) {
						accountIterator.remove();
						break;
					}
				}
			}
		}
	}

	void addOrder4CFD(TOrders4CFD order) {
		Long orderID = order.getOrderID();
		// Removing first means an updated order replaces its old copy in all three indexes, and it
		// moves to the end of its lists.
		removeOrder4CFD(orderID);
		orderMap.put(orderID, order);
		{
			LinkedList accountList = (LinkedList) orderListMapByAccount
					.get(order.getAccount());
			if (accountList == null) {
				accountList = new LinkedList();
				orderListMapByAccount.put(order.getAccount(),
						accountList);
			}
			accountList.add(order);
		}
		{
			LinkedList instrumentList = (LinkedList) orderListMapByInstrument
					.get(order.getInstrument());
			if (instrumentList == null) {
				instrumentList = new LinkedList();
				orderListMapByInstrument.put(order.getInstrument(),
						instrumentList);
			}
			instrumentList.add(order);
		}
	}

	void addOrder4CFD(TOrders4CFD[] orders) {
		for (int i = 0; i < orders.length; i++) {
			addOrder4CFD(orders[i]);
		}
	}

	void clearOrders4CFD() {
		orderListMapByInstrument.clear();
		orderListMapByAccount.clear();
		orderMap.clear();
	}
}
