package jedi.v7.P1.client.frame.component;

import java.util.Comparator;

/**
 * A row comparator that sorts by the column held in <code>index</code>, set by the sortable table
 * model before each comparison.
 */
public abstract class TableParamComparator<T> implements Comparator<T> {
	protected int index;

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
