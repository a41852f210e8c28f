/*
 * Renders sample rows. Columns col1 to col5 write the row's value as text on the shared label,
 * while col6 is drawn with a new button. An unknown column returns the label with whatever text it
 * already had.
 */
package test;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediAbstractTableCellRender;

public class MyTableRender extends JediAbstractTableCellRender<MyTableCellNode> {
	private static final long serialVersionUID = 1578949694540080498L;

	@Override
	public Component getTableCellRendererComponentWithID(JLabel label, JediFilterableSortTable<MyTableCellNode> table, MyTableCellNode value, boolean isSelected, boolean hasFocus, int row, int column, String columnID) {
		Component component = label;

		if (columnID.equals(MyTableInterface.ID_COL1)) {
			label.setText(value.getS1());
		} else if (columnID.equals(MyTableInterface.ID_COL2)) {
			label.setText(String.valueOf(value.getS2()));
		} else if (columnID.equals(MyTableInterface.ID_COL3)) {
			label.setText(String.valueOf(value.getS3()));
		} else if (columnID.equals(MyTableInterface.ID_COL4)) {
			label.setText(String.valueOf(value.getS4()));
		} else if (columnID.equals(MyTableInterface.ID_COL5)) {
			label.setText(String.valueOf(value.getS5()));
		} else if (columnID.equals(MyTableInterface.ID_COL6)) {
			JButton btn = new JButton("详细");
			// Small insets keep the button text visible in a narrow cell.
			btn.setMargin(new Insets(2, 1, 2, 1));
			component = btn;
		}

		return component;
	}
}
