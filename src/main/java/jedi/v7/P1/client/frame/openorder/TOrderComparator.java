/*
 * Orders a table of pending orders by one column, chosen by the inherited index field. The compare
 * method reads that column from each order and returns -1, 0 or 1, and 0 for any index it does not
 * handle. Decimal columns count values closer than 0.0001 as equal. The static helpers getLots and
 * getOrderPrice give a signed lot count and a single shown price per order, and the table code may
 * reuse them.
 */
package jedi.v7.P1.client.frame.openorder;

import jedi.v7.P1.client.frame.component.TableParamComparator;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;

public class TOrderComparator extends TableParamComparator {
	public int compare(Object o1, Object o2) {

		TOrders4CFD orderNode1 = (TOrders4CFD) o1;
		TOrders4CFD orderNode2 = (TOrders4CFD) o2;

		// identity shortcut
		if (orderNode1 == orderNode2) {
			return 0;
		}

		// The identity test above has already returned 0 when both are null, so here exactly one
		// side is null.
		if (orderNode1 == null)
			return -1; // null is lower than non-null.
		else if (orderNode2 == null) // second arg is null, non-null is higher
			return 1;
			
		switch(index){
			case 0:
				return orderNode1.getInstrument().compareToIgnoreCase(orderNode2.getInstrument());
			case 1:
				// Uses an explicit three-way test, so the result is always -1, 0 or 1 instead of a
				// raw difference.
				return (orderNode1.getAccount()==orderNode2.getAccount()?0:(orderNode1.getAccount()>orderNode2.getAccount()?1:-1));
			case 2:
				return (orderNode1.getOrderID()==orderNode2.getOrderID()?0:(orderNode1.getOrderID()>orderNode2.getOrderID()?1:-1));
			case 3:
				double lots1=getLots(orderNode1);
				double lots2=getLots(orderNode2);
				// Signed lots put sells below buys: a buy of 2 gives 2 and a sell of 1 gives -1,
				// so the buy sorts higher.
				return (Math.abs(lots1-lots2)<0.0001?0:(lots1>lots2?1:-1));
			case 4:
				double orderPrice1=getOrderPrice(orderNode1);
				double orderPrice2=getOrderPrice(orderNode2);
				return (Math.abs(orderPrice1-orderPrice2)<0.0001?0:(orderPrice1>orderPrice2?1:-1));
			case 5:
				return (Math.abs(orderNode1.getIFDLimitPrice()-orderNode2.getIFDLimitPrice())<0.0001?0:(orderNode1.getIFDLimitPrice()>orderNode2.getIFDLimitPrice()?1:-1));
			case 6:
				return (Math.abs(orderNode1.getIFDStopPrice()-orderNode2.getIFDStopPrice())<0.0001?0:(orderNode1.getIFDStopPrice()>orderNode2.getIFDStopPrice()?1:-1));
			
			case 7:
				// A missing expiry counts as time 0, so orders without an expiry sort below any
				// order that has a positive expiry time.
				long expiryTime1=orderNode1.getExpiryTime()==null?0:orderNode1.getExpiryTime().getTime();
				long expiryTime2=orderNode2.getExpiryTime()==null?0:orderNode2.getExpiryTime().getTime();				
			return (expiryTime1==expiryTime2?0:(expiryTime1>expiryTime2?1:-1));	
				
			case 8:
				long openTime1=orderNode1.getOpenTime().getTime();
				long openTime2=orderNode2.getOpenTime().getTime();
					
				return (openTime1==openTime2?0:(openTime1>openTime2?1:-1));
		}
		return 0;
	}
	
	/**
	 * A buysell value of 1 keeps the lots positive, and any other value negates them; for example
	 * a sell of 3 lots gives -3.
	 */
	public static double getLots(TOrders4CFD order){
		return order.getBuysell()==1?order.getLots():order.getLots()*-1;
	}
	/**
	 * Gives 0 when both the limit and the current stop are below 0.0001; otherwise gives the
	 * larger of the two. For example, limit 1.25 with stop 0 gives 1.25.
	 */
	public static double getOrderPrice(TOrders4CFD order){
		if(order.getLimitPrice()<0.0001&&order.getCurrentStopPrice()<0.0001)
			return 0;
		return order.getLimitPrice()>=order.getCurrentStopPrice()?order.getLimitPrice():order.getCurrentStopPrice();
	}
}
