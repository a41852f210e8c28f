/*
 * Frame panel whose paging commands fan out to its content panels and whose paging queries read
 * only the current one. Setters and listener registration go, in registration order, to every
 * registered content panel that implements PaginationHandler. The row and page getters ask only
 * the current panel.
 */
package jedi.v7.P1.client.panel;

import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.PageComboBox;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.component.PaginationListener;

public abstract class PageFramePanel extends FramePanel implements PaginationHandler {

	protected PageComboBox comboBox;

	public PageFramePanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	protected TitleBar createFrameTitleBar() {
		return super.createFrameTitleBar();
	}

	/**
	 * Every pagable panel gets the same page index, not just the shown one; panels that do not
	 * implement PaginationHandler are skipped.
	 */
	public void setCurrentPage(int pageIndex) {
		ContentPanelInfo[] panelInfos = getAllContentPanelInfo();
		for (int i = 0; i < panelInfos.length; i++) {
			ContentPanel contentPanel = getContentPanel(panelInfos[i].getPanelId());
			if (contentPanel instanceof PaginationHandler) {
				PaginationHandler paginationHandler = ((PaginationHandler) contentPanel);
				paginationHandler.setCurrentPage(pageIndex);
			}
		}
	}

	public void setPageRows(int pageRows) {
		ContentPanelInfo[] panelInfos = getAllContentPanelInfo();
		for (int i = 0; i < panelInfos.length; i++) {
			ContentPanel contentPanel = getContentPanel(panelInfos[i].getPanelId());
			if (contentPanel instanceof PaginationHandler) {
				PaginationHandler paginationHandler = ((PaginationHandler) contentPanel);
				paginationHandler.setPageRows(pageRows);
			}
		}
	}

	/**
	 * A listener added here reaches only the panels registered now; panels added later are not
	 * given it.
	 */
	public void addPaginationListener(PaginationListener listener) {
		ContentPanelInfo[] panelInfos = getAllContentPanelInfo();
		for (int i = 0; i < panelInfos.length; i++) {
			ContentPanel contentPanel = getContentPanel(panelInfos[i].getPanelId());
			if (contentPanel instanceof PaginationHandler) {
				PaginationHandler paginationHandler = ((PaginationHandler) contentPanel);
				paginationHandler.addPaginationListener(listener);
			}
		}
	}

	/**
	 * Returns 0 when there is no current panel or the current panel cannot page; instanceof is
	 * false for null.
	 */
	public int getAllRows() {
		if (_currentContentPanel instanceof PaginationHandler) {
			PaginationHandler paginationHandler = ((PaginationHandler) _currentContentPanel);
			return paginationHandler.getAllRows();
		}
		return 0;
	}

	/**
	 * Same fallback of 0 as getAllRows.
	 */
	public int getPageNum() {
		if (_currentContentPanel instanceof PaginationHandler) {
			PaginationHandler paginationHandler = ((PaginationHandler) _currentContentPanel);
			return paginationHandler.getPageNum();
		}
		return 0;
	}

	/**
	 * Same fallback of 0 as getAllRows.
	 */
	public int getPageRows() {
		if (_currentContentPanel instanceof PaginationHandler) {
			PaginationHandler paginationHandler = ((PaginationHandler) _currentContentPanel);
			return paginationHandler.getPageRows();
		}
		return 0;
	}
}
