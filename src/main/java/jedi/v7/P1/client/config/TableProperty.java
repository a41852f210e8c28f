package jedi.v7.P1.client.config;

/**
 * The visible columns of a table, as model indices in view order.
 */
public class TableProperty {
	private int[] visibleColumns;

	public int[] getVisibleColumns() {
		return visibleColumns;
	}

	public void setVisibleColumns(int[] visibleColumns) {
		this.visibleColumns = visibleColumns;
	}
}
