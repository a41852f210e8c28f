package jedi.v7.P1.client.frame.component;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * A table model that, when pagable, shows its rows a page at a time: subclasses give all their
 * rows through getAllRows and read row <code>currentPage * pageRows + row</code> when pagable.
 */
public abstract class PageTableModel extends AbstractTableModel implements PaginationHandler, FixColumnsInterface {
	protected int currentPage = 0;

	protected int pageRows = 20;

	protected boolean pagable;

	private final CopyOnWriteArrayList<PaginationListener> listeners = new CopyOnWriteArrayList<PaginationListener>();

	public PageTableModel(boolean pagable) {
		this.pagable = pagable;
	}

	public abstract int getAllRows();

	/** Removes every row. */
	public abstract void resetModel();

	/** Adds or replaces one row; a model that takes rows from outside overrides this. */
	public void addData(Object data, boolean needRefresh) {
	}

	/** Adds each element as a row, then refreshes the table once. */
	public void addDataArray(Object[] data) {
		if (data == null) {
			return;
		}
		for (int i = 0; i < data.length; i++) {
			addData(data[i], false);
		}
		fireTableDataChanged();
	}

	/** The rows of the current page when pagable (the last page may be short), else all rows. */
	public int getRowCount() {
		int all = getAllRows();
		if (!pagable) {
			return all;
		}
		int rest = all - currentPage * pageRows;
		return Math.max(0, Math.min(pageRows, rest));
	}

	public int getPageNum() {
		if (pageRows <= 0) {
			return 0;
		}
		return (getAllRows() + pageRows - 1) / pageRows;
	}

	public void setCurrentPage(int pageIndex) {
		if (pageIndex != currentPage) {
			currentPage = pageIndex;
			for (PaginationListener l : listeners) l.currentPageChanged(pageIndex);
			fireTableDataChanged();
		}
	}

	/** A new page size goes back to the first page. */
	public void setPageRows(int pageRows) {
		if (pageRows > 0 && pageRows != this.pageRows) {
			int origPageNum = getPageNum();
			this.pageRows = pageRows;
			for (PaginationListener l : listeners) l.pageRowsChanged(pageRows);
			if (origPageNum != getPageNum()) {
				pageNumChanged(getPageNum());
			}
			currentPage = -1;
			setCurrentPage(0);
		}
	}

	public int getPageRows() {
		return pageRows;
	}

	public boolean isPagable() {
		return pagable;
	}

	public void addPaginationListener(PaginationListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removePaginationListener(PaginationListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners the page count changed; a current page past the end moves to the last one. */
	protected void pageNumChanged(int pageNum) {
		for (PaginationListener l : listeners) l.pageNumChanged(pageNum);
		if (pagable && currentPage > 0 && currentPage >= pageNum) {
			setCurrentPage(Math.max(0, pageNum - 1));
		}
	}

	protected void rowsNumChanged(int rowsNum) {
		for (PaginationListener l : listeners) l.rowsNumChanged(rowsNum);
	}
}
