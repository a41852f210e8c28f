package jedi.v7.P1.client.frame.component;

/**
 * Told of changes in a paged view: the shown page, the page count, the rows a page and the row
 * count.
 */
public interface PaginationListener {
	void currentPageChanged(int pageIndex);

	void pageNumChanged(int pageNum);

	void pageRowsChanged(int pageRows);

	void rowsNumChanged(int rowsNum);
}
