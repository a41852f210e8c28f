/*
 * Sorts price-warning table rows by the clicked column: doInnerCompare matches the column ID,
 * ignoring case, against the keys in PriceWaringInterface and hands the matching node field to the
 * base comparator's typed compare helper.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import jedi.v7.station.comm.ui.table.compare.JediTableAbstractRowComparator;

public class PriceWaringCompare extends JediTableAbstractRowComparator<PriceWaringNode> {

	@Override
	protected int doInnerCompare(final PriceWaringNode o1, final PriceWaringNode o2, final String columnID) {
        if (columnID.equalsIgnoreCase(PriceWaringInterface.ATTR_Account)) {

            return compareLong(o1.getAccount(), o2.getAccount());

        } else if (columnID.equalsIgnoreCase(PriceWaringInterface.ATTR_CompareWay)) {

            return compareInt(o1.getCompareWay(), o2.getCompareWay());

        } else if (columnID.equalsIgnoreCase(PriceWaringInterface.ATTR_instrument)) {

            return compareString(o1.getInstrument(), o2.getInstrument());

        } else if (columnID.equalsIgnoreCase(PriceWaringInterface.ATTR_IsPriceReach)) {

            return compareInt(o1.getIsPriceReach(), o2.getIsPriceReach());

        } else if (columnID.equalsIgnoreCase(PriceWaringInterface.ATTR_Price)) {

            return compareDouble(o1.getPrice(), o2.getPrice());

        } else if (columnID.equalsIgnoreCase(PriceWaringInterface.ATTR_PriceType)) {

            return compareInt(o1.getPriceType(), o2.getPriceType());

        }

        // Columns with no branch above (guid, time, reach price, reach time, handle) fall back to
        // comparing the two node objects themselves.
        return compareObject(o1, o2);
	}

}
