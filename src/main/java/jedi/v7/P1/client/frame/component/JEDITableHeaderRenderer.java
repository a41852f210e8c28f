/*
 * Draws table header cells over a horizontal three-colour gradient. The renderer label sits inside
 * a GradientPanel, and that panel is what gets returned for each cell. Colours come from
 * ClientColor through updateColor, and the cell border is built lazily from the table's grid
 * colour.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.plaf.eclipse.RaisedBorder;
import com.jidesoft.swing.JideSwingConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.UpdateColorHandler;

/**
 * 表头通用Renderer
 * <p>
 * 为表头的背景采用渐进色彩
 * 
 */
public class JEDITableHeaderRenderer  extends DefaultTableCellRenderer implements UpdateColorHandler 
{
	private static final long serialVersionUID = -6715390903869134648L;
	
	private Border border;
	/**
	 * Holds this renderer as its only child; the label is not opaque, so the gradient shows behind
	 * the text.
	 */
	private GradientPanel panel = new GradientPanel(JideSwingConstants.HORIZONTAL);
	private JTable table;

	public JEDITableHeaderRenderer() {
		setFont( ClientFont.Font_DefaultTableCellRenderer);
		panel.setLayout(new BorderLayout());
		updateColor();
		panel.setFont(ClientFont.Font_TableHeader);
		panel.add(this);
		setOpaque(false);
	}
	
	@Override
	public void updateColor() {
		panel.setStartColor(ClientColor.Color_TableHeader_StartColor);
		panel.setEndColor(ClientColor.Color_TableHeader_EndColor);
		panel.setMidColor(ClientColor.Color_TableHeader_MidColor);
		// Dropping the cached border makes it rebuild on the next paint with the current grid
		// colour.
		border = null;
		setForeground(ClientColor.Color_TableHeader_fg);
	}

	private Border getHeaderCellBorder() {
		if (border == null) {
			// No border can be built before any table has been rendered, because the grid colour
			// comes from that table.
			if (table == null) {
				return null;
			}
			// The same grid colour is used on all four sides; the insets are 1 on top, 0 on the
			// left, 1 on the bottom and 1 on the right.
			border = new RaisedBorder(table.getGridColor(),
					table.getGridColor(), table.getGridColor(), table
							.getGridColor(), new Insets(1, 0, 1, 1));
		}
		return border;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		this.table = table;
		// Every render resets the table's grid colour, so the border built just after uses
		// Color_TableGrid.
		this.table.setGridColor(ClientColor.Color_TableGrid);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		setHorizontalAlignment(SwingConstants.CENTER);
		panel.setBorder(getHeaderCellBorder());
		setFont(ClientFont.Font_TableHeader);
		setOpaque(false);
		// Returns the gradient panel, not the label, so the header paints the gradient and the
		// border around the text.
		return panel;
	}

}
