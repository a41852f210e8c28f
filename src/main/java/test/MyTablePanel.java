/*
 * Panel that shows the sample table. The constructor calls getTable, which creates the model
 * first, wraps it in the table and registers the renderer and comparator. The table's scroll pane
 * then fills the panel's center.
 */
package test;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class MyTablePanel extends JPanel {

	private static final long serialVersionUID = 8199735496380931055L;

	private MyTestTable table = null;

	private MyTableModel model = null;

	public MyTablePanel() {
		setLayout(new BorderLayout());
		add(getTable().createContainerScrollPane(), BorderLayout.CENTER);
	}

	private MyTestTable getTable() {
		if (table == null) {
			table = new MyTestTable(getModel());
			// Only the renderer and comparator are supplied; the other hooks are passed as null.
			MyTestTable.initJediFilterableSortTable(table, new MyTableRender(), null, new MyTableCompare(), null, null, null);
		}
		return table;
	}

	private MyTableModel getModel() {
		if (model == null) {
			model = new MyTableModel();
		}

		return model;
	}
}
