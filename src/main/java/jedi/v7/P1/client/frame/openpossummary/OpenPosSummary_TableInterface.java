/*
 * Defines the string id of each open-position summary column. The comparator imports these ids
 * statically to choose which row field to sort on. Each id equals the name of the row field it
 * stands for.
 */
package jedi.v7.P1.client.frame.openpossummary;

public interface OpenPosSummary_TableInterface {

	
	/**
	 * Instrument column, with one row per instrument.
	 */
	public static final String OPNEPOSSUMMARY_ID_instrument = "instrument";
	
	/**
	 * Net-position columns: direction, unsigned lots, floating and fixed P/L, net price, and
	 * totals.
	 */
	public static final String OPNEPOSSUMMARY_ID_netBuySell = "netBuySell";
	public static final String OPNEPOSSUMMARY_ID_netLots = "netLots";
	public static final String OPNEPOSSUMMARY_ID_floatSum = "floatSum";
	public static final String OPNEPOSSUMMARY_ID_netFloatPL = "netFloatPL";
	public static final String OPNEPOSSUMMARY_ID_netFixedPL = "netFixedPL";
	public static final String OPNEPOSSUMMARY_ID_netPrice = "netPrice";
	public static final String OPNEPOSSUMMARY_ID_totalRollover = "totalRollover";
	public static final String OPNEPOSSUMMARY_ID_totalCommission = "totalCommission";
	
	
	/**
	 * Buy-side columns.
	 */
	public static final String OPNEPOSSUMMARY_ID_buyLots="buyLots";
	public static final String OPNEPOSSUMMARY_ID_buyAveragePrice="buyAveragePrice";
	public static final String OPNEPOSSUMMARY_ID_buyProfitLoss="buyProfitLoss";
	public static final String OPNEPOSSUMMARY_ID_buyRollover="buyRollover";
	public static final String OPNEPOSSUMMARY_ID_buyCommission="buyCommission";
	
	/**
	 * Sell-side columns.
	 */
	public static final String OPNEPOSSUMMARY_ID_sellLots = "sellLots";
	public static final String OPNEPOSSUMMARY_ID_sellAgaragePrice = "sellAgaragePrice";
	public static final String OPNEPOSSUMMARY_ID_sellProfitLoss = "sellProfitLoss";
	public static final String OPNEPOSSUMMARY_ID_sellRollover = "sellRollover";
	public static final String OPNEPOSSUMMARY_ID_sellCommission = "sellCommission";
}
