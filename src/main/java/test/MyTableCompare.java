/*
 * Orders sample rows by column ID: col1 compares as strings and col2 to col5 through the base
 * class's double comparison. Any other column, including the button column col6, reports every
 * pair as equal.
 */
package test;

import jedi.v7.station.comm.ui.table.compare.JediTableAbstractRowComparator;

public class MyTableCompare extends JediTableAbstractRowComparator<MyTableCellNode> {

	@Override
	protected int doInnerCompare(MyTableCellNode p1, MyTableCellNode p2, String columnID) {
		if (columnID.equals(MyTableInterface.ID_COL1)) {
			return super.compareString(p1.getS1(), p2.getS1());
		} else if (columnID.equals(MyTableInterface.ID_COL2)) {
			return super.compareDouble(p1.getS2(), p2.getS2());
		} else if (columnID.equals(MyTableInterface.ID_COL3)) {
			return super.compareDouble(p1.getS3(), p2.getS3());
		} else if (columnID.equals(MyTableInterface.ID_COL4)) {
			return super.compareDouble(p1.getS4(), p2.getS4());
		} else if (columnID.equals(MyTableInterface.ID_COL5)) {
			return super.compareDouble(p1.getS5(), p2.getS5());
		}
		return 0;
	}

}
