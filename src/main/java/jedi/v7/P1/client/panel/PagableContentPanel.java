/*
 * Content panel that pages through pagination handlers its subclass supplies, one of which is
 * current.
 */
package jedi.v7.P1.client.panel;

import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.component.PaginationListener;

public abstract class PagableContentPanel extends ContentPanel implements PaginationHandler {
	public PagableContentPanel(DockPanel dockPanel) {
		super(dockPanel);
	}
	
	public abstract boolean isPagable();

	/**
	 * Registers the listener on every handler from getAllPaginationHandler; a null array means
	 * nothing is registered.
	 */
	public void addPaginationListener(PaginationListener listener) {
		PaginationHandler[] handlers = getAllPaginationHandler();
		if (handlers != null) {
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].addPaginationListener(listener);
			}
		}
	}

	public abstract PaginationHandler getCurrentPaginationHandler();

	public abstract PaginationHandler[] getAllPaginationHandler();
}
