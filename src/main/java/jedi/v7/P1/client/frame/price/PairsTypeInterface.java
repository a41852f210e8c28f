/*
 * Integer codes that tell a pairs panel which kind of table it serves: the price table, the focus
 * list or recent trades.
 */
package jedi.v7.P1.client.frame.price;

public interface PairsTypeInterface {
	/**
	 * 行情表格
	 */
	public final static int PairsType_PriceTable = 0;
	
	/**
	 * 关注品种表
	 */
	public final static int PairsType_FocusMktTable = 2;

	/**
	 * 最新成交
	 */
	public final static int PairsType_RecentTradeTable = 3;
}
