/*
 * Cell editor for the sample table. For column col6 it returns a new button whose click prints a
 * separator line to standard output; every other column gets null.
 */
package test;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.editor.JediAbstractTableCellEditor;

public class MyTableCellEditor extends JediAbstractTableCellEditor<MyTableCellNode> {

	private static final long serialVersionUID = 2512040564546008536L;

	@Override
	public Component getTableCellEditorComponentWithID(JediFilterableSortTable<MyTableCellNode> table, MyTableCellNode value, boolean isSelected, int row, int column, String columnID) {
		JButton btn = new JButton("详细");

		// The ID match ignores case, so "COL6" would also get the button.
		if (columnID.equalsIgnoreCase(MyTableInterface.ID_COL6)) {
			btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					System.out.println("=============");
				}
			});

			return btn;
		}

		return null;
	}
}
