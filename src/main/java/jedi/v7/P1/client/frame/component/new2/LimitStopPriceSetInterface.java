/*
 * Contract for a panel that supplies limit and stop prices and their validity codes.
 */
package jedi.v7.P1.client.frame.component.new2;

public interface LimitStopPriceSetInterface {
	boolean isStopsSetted();
	boolean isLimitSetted();
	double getLimitPrice();
	double getStopPrice();
	int isLimitValueValid();
	int isStopValueValid();
}
