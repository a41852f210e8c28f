package jedi.v7.P1.client.frame.component;

/**
 * A view whose rows are shown a page at a time.
 */
public interface PaginationHandler {
	int getAllRows();

	int getPageNum();

	void setCurrentPage(int pageIndex);

	void setPageRows(int pageRows);

	int getPageRows();

	void addPaginationListener(PaginationListener listener);
}
