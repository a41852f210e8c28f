/*
 * Renders cells of a JediFilterableSortTable. Each call resets the Swing default label to the
 * client's default colours and passes it, with the column's ID, to a subclass hook that fills in
 * the content. The result is then shaded by row and selection, and greyed out when the table is
 * disabled. Subclasses supply getTableCellRendererComponentWithID and may override the two shading
 * steps. The order matters because the shading multiplies whatever background the hook left.
 */
package jedi.v7.station.comm.ui.table.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.util.GraphicsUtil;

public abstract class JediAbstractTableCellRender<T> extends DefaultTableCellRenderer {
	private static final long serialVersionUID = -6357209309567240361L;

	@SuppressWarnings("unchecked")
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Only this table type can supply column IDs, so any other table fails at once with a
		// RuntimeException.
		if (!(table instanceof JediFilterableSortTable<?>)) {
			throw new RuntimeException("Table type error!");
		}

		// 得到默认的实例
		// 现在的Render，仅仅是在默认的Render上做一个简单的色彩调整
		JLabel label = (JLabel) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		// Resetting the colours here replaces the selection colours the superclass just set, so
		// every cell starts from the same base and selection is shown only by the darkening below.
		label.setBackground(ClientColor.Color_DefaultTableCellBackground);
		label.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);

		JediFilterableSortTable<T> jediTable = (JediFilterableSortTable<T>) table;
		T castedValue = (T) value;
		String columnID = jediTable.getColumnID(column);

		try {
			Component component = this.getTableCellRendererComponentWithID(
					label, jediTable, castedValue, isSelected, hasFocus, row,
					column, columnID);
			this.differTableRowBackground(component, row, column, columnID,
					isSelected);
			if (!table.isEnabled()) {
				this.grayTable(component);
			}
			return component;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public abstract Component getTableCellRendererComponentWithID(
			JLabel label, JediFilterableSortTable<T> table, T value,
			boolean isSelected, boolean hasFocus, int row, int column,
			String columnID);

	/**
	 * 区分不同表格行的颜色：选中行偏蓝加深，奇数行略微加深。
	 */
	protected void differTableRowBackground(Component label, int row,
			int column, String columnID, boolean isSelected) {
		if (label == null) {
			return;
		}
		// Selected cells scale red by 0.8 and green by 0.9 and keep blue, so white (255,255,255)
		// becomes (204,229,255).
		if (isSelected) {
			Color color = label.getBackground();
			label.setBackground(GraphicsUtil.getDarkerColor(color, 0.8, 0.9,
					1.0));
		} else {
			// Only odd rows are darkened, by 0.95, so white becomes (242,242,242); even rows keep
			// the background they arrived with.
			if ((row % 2) == 0) {
				// even row
			} else {
				Color color = label.getBackground();
				if (color == null) {
					return;
				}
				label.setBackground(GraphicsUtil.getDarkerColor(color, 0.95));
			}

		}
	}

	protected void grayTable(Component label) {
		if (label == null) {
			return;
		}

		Color bkcolor = label.getBackground();
		Color fgcolor = label.getForeground();

		// Both colours are pulled toward mid-grey 127: a white background at 0.8 gives
		// 127+102=229, and the foreground keeps half of its distance from 127.
		label.setBackground(GraphicsUtil.getGreyishColor(bkcolor, 0.8));
		label.setForeground(GraphicsUtil.getGreyishColor(fgcolor, 0.5));
	}
}
