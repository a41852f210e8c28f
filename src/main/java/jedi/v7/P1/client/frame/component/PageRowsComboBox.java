package jedi.v7.P1.client.frame.component;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Chooses the rows a page from fixed choices and sets them on its handlers; follows page-size
 * changes made elsewhere.
 */
public class PageRowsComboBox extends JComboBox implements PaginationListener {
	private final Vector<PaginationHandler> handlerVec = new Vector<PaginationHandler>();

	/** True while the selection is set from code, so handlers are not told again. */
	private boolean updating = false;

	@SuppressWarnings("unchecked")
	public PageRowsComboBox(int[] choices) {
		for (int i = 0; i < choices.length; i++) {
			addItem(Integer.valueOf(choices[i]));
		}
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (!updating && e.getStateChange() == ItemEvent.SELECTED) {
					int rows = ((Integer) e.getItem()).intValue();
					for (PaginationHandler handler : handlerVec.toArray(new PaginationHandler[0])) {
						handler.setPageRows(rows);
					}
				}
			}
		});
	}

	public void addPaginationHandler(PaginationHandler handler) {
		if (handler != null && !handlerVec.contains(handler)) {
			handlerVec.add(handler);
		}
	}

	public void removePaginationHandler(PaginationHandler handler) {
		handlerVec.remove(handler);
	}

	/** Selects the choice without telling the handlers. */
	public void setPageRows(int pageRows) {
		updating = true;
		try {
			setSelectedItem(Integer.valueOf(pageRows));
		} finally {
			updating = false;
		}
	}

	public void pageRowsChanged(int pageRows) {
		setPageRows(pageRows);
	}

	public void currentPageChanged(int pageIndex) {
	}

	public void pageNumChanged(int pageNum) {
	}

	public void rowsNumChanged(int rowsNum) {
	}
}
