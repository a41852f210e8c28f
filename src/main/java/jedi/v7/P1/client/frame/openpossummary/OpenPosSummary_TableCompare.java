/*
 * Orders summary rows for the chosen column. Each known column id selects the matching getter and
 * compares its values as strings, ints or doubles through the base class helpers. The net-lots
 * column compares direction first and lots second, so rows with the same direction group together.
 * Any unknown id falls back to compareObject.
 */
package jedi.v7.P1.client.frame.openpossummary;

import static jedi.v7.P1.client.frame.openpossummary.OpenPosSummary_TableInterface.*;

import jedi.v7.station.comm.ui.table.compare.JediTableAbstractRowComparator;

public class OpenPosSummary_TableCompare extends JediTableAbstractRowComparator<OpenPosSummary_TableCellNode> {

	/**
	 * Column ids come from the statically imported interface constants. A new id added there needs
	 * a branch here, or it sorts by the fallback.
	 */
	@Override
	protected int doInnerCompare(OpenPosSummary_TableCellNode o1, OpenPosSummary_TableCellNode o2, String columnID) {
		
		// Branches are tested in order with equals called on columnID, so columnID must be
		// non-null, and the first matching id decides the comparison.
		if(columnID.equals(OPNEPOSSUMMARY_ID_instrument))
			return compareString(o1.getInstrument(), o2.getInstrument());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_netBuySell))
			return compareInt(o1.getNetBuySell(), o2.getNetBuySell());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_netLots))
		{
			// Lots only break ties in direction. Sell 5 against sell 2 is decided by lots, while
			// sell 5 against buy 1 is decided by direction alone.
			int compRes = compareInt(o1.getNetBuySell(), o2.getNetBuySell());
			if(compRes==0)
				compRes = compareDouble(o1.getNetLots(), o2.getNetLots());
			return compRes;
		}
		else if(columnID.equals(OPNEPOSSUMMARY_ID_floatSum))
			return compareDouble(o1.getFloatSum(), o2.getFloatSum());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_netFloatPL))
			return compareDouble(o1.getNetFloatPL(), o2.getNetFloatPL());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_netFixedPL))
			return compareDouble(o1.getNetFixedPL(), o2.getNetFixedPL());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_netPrice))
			return compareDouble(o1.getNetPrice(), o2.getNetPrice());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_totalRollover))
			return compareDouble(o1.getTotalRollover(), o2.getTotalRollover());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_totalCommission))
			return compareDouble(o1.getTotalCommission(), o2.getTotalCommission());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_buyLots))
			return compareDouble(o1.getBuyLots(), o2.getBuyLots());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_buyAveragePrice))
			return compareDouble(o1.getBuyAveragePrice(), o2.getBuyAveragePrice());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_buyProfitLoss))
			return compareDouble(o1.getBuyProfitLoss(), o2.getBuyProfitLoss());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_buyRollover))
			return compareDouble(o1.getBuyRollover(), o2.getBuyRollover());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_buyCommission))
			return compareDouble(o1.getBuyCommission(), o2.getBuyCommission());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_sellLots))
			return compareDouble(o1.getSellLots(), o2.getSellLots());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_sellAgaragePrice))
			return compareDouble(o1.getSellAgaragePrice(), o2.getSellAgaragePrice());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_sellProfitLoss))
			return compareDouble(o1.getSellProfitLoss(), o2.getSellProfitLoss());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_sellRollover))
			return compareDouble(o1.getSellRollover(), o2.getSellRollover());
		else if(columnID.equals(OPNEPOSSUMMARY_ID_sellCommission))
			return compareDouble(o1.getSellCommission(), o2.getSellCommission());
		else
			return compareObject(o1, o2);
	}

}
