package jedi.v7.P1.client.config;

/**
 * One saved Column of a table: its id, model index, whether it is shown and its place among the
 * shown columns.
 */
public class TableColumnProperty {
	private String columnID;
	private int index;
	private boolean shown = true;
	private int showOrder;

	public TableColumnProperty(String columnID) {
		this.columnID = columnID;
	}

	public String getColumnID() {
		return columnID;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}
}
