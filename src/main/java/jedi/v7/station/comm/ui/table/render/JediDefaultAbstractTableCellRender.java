/*
 * Fills the label for each cell from small hooks keyed by table, value, row, column and column ID.
 * Alignment and text are required, while background and foreground are optional overrides. The
 * base class then applies row shading on top of whatever colour results. Helpers turn flags into
 * localized yes/no text.
 */
package jedi.v7.station.comm.ui.table.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;

public abstract class JediDefaultAbstractTableCellRender<T> extends
		JediAbstractTableCellRender<T> {

	private static final long serialVersionUID = 8317827537695298458L;

	@Override
	public Component getTableCellRendererComponentWithID(JLabel label,
			JediFilterableSortTable<T> table, T value, boolean isSelected,
			boolean hasFocus, int row, int column, String columnID) {
		label.setHorizontalAlignment(this.getHorizontalAlignment(table, value,
				row, column, columnID));
		// Selected cells keep the background the base class gave them. In either case a non-null
		// getCellBkColor result replaces it, and row shading later darkens that colour.
		if (!isSelected) {
			label.setBackground(ClientColor.Color_DefaultTableCellBackground);
		}

		Color bkColor = this.getCellBkColor(table, value, row, column, columnID);
		Color foreColor = this.getCellForeColor(table, value, row, column,
				columnID);

		// A null from either colour hook, which is the default here, leaves the current colour in
		// place.
		if (bkColor != null) {
			label.setBackground(bkColor);
		}
		if (foreColor != null) {
			label.setForeground(foreColor);
		}

		label.setText(this.getCellText(table, value, row, column, columnID));

		return label;
	}

	protected abstract String getCellText(JediFilterableSortTable<T> table,
			T value, int row, int column, String columnID);

	/** 水平排列方式--左对齐，JLabel.LEFT，中对齐，JLabel.CENTER，右对齐 JLabel.RIGHT */
	protected abstract int getHorizontalAlignment(
			JediFilterableSortTable<T> table, T value, int row, int column,
			String columnID);

	protected Color getCellBkColor(JediFilterableSortTable<T> table, T value,
			int row, int column, String columnID) {
		return null;
	}

	protected Color getCellForeColor(JediFilterableSortTable<T> table,
			T value, int row, int column, String columnID) {
		return null;
	}

	// //////////////////////////////////////////////////////////////////////
	// Helper methods
	//
	//
	protected String getTrueFalseText(int tf) {
		// 1 maps to the localized yes and 0 to no; any other value, such as -1, gives "N/A".
		if (tf == 1) {
			return Lang.CommLabel_YES;
		} else if (tf == 0) {
			return Lang.CommLabel_NO;
		}
		return "N/A";
	}

	protected String getTrueFalseText(boolean tf) {
		if (tf) {
			return Lang.CommLabel_YES;
		}
		return Lang.CommLabel_NO;
	}

}
