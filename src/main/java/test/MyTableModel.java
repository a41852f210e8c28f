/*
 * Sample table model that declares six columns and serves three rows. The rows are built on the
 * first request and reused afterwards.
 */
package test;

import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class MyTableModel extends JediActualColumnFilterableTableModel<MyTableCellNode> {

	private static final long serialVersionUID = 1563099718520778309L;

	private MyTableCellNode[] _oriDataVec = null;

	private MyTableCellNode[] getDataVec() {
		// Built once; later calls return the same array, so changes to a row's values persist
		// across calls. Rows differ only in S1 ("S1:0" to "S1:2").
		if (_oriDataVec == null) {
			_oriDataVec = new MyTableCellNode[3];
			for (int i = 0; i < _oriDataVec.length; i++) {
				MyTableCellNode mtcn = new MyTableCellNode();
				mtcn.setS1(new StringBuilder("S1:").append(i).toString());

				mtcn.setS2(2);
				mtcn.setS3(105);
				mtcn.setS4(4);
				mtcn.setS5(5);

				_oriDataVec[i] = mtcn;
			}
		}
		return _oriDataVec;
	}

	@Override
	protected MyTableCellNode[] getOriginalRowData() {
		return getDataVec();
	}

	@Override
	protected void initColumnBeforeInitModel() {
		// These IDs must match the ones the renderer, comparator and editor test, or those columns
		// fall through to their default cases.
		super.addColumnBeforeInit(MyTableInterface.ID_COL1, "Col 1");
		super.addColumnBeforeInit(MyTableInterface.ID_COL2, "Col 2");
		super.addColumnBeforeInit(MyTableInterface.ID_COL3, "Col 3");
		super.addColumnBeforeInit(MyTableInterface.ID_COL4, "Col 4");
		super.addColumnBeforeInit(MyTableInterface.ID_COL5, "Col 5");
		super.addColumnBeforeInit(MyTableInterface.ID_COL6, "Col 6");
	}

	@Override
	protected void clearModelBeforeDestroy() {
	}

	@Override
	protected void initModelOthers() {
	}

	@Override
	public boolean isColumnHidable(String columnID) {
		return super.isColumnHidable(columnID);
	}

	@Override
	public boolean isColumnVisable(String columnID) {

		return super.isColumnVisable(columnID);
	}

}
