/*
 * Draws table header cells as this centered label laid over a GradientPanel, and that panel is
 * what the renderer returns. The label is kept non-opaque so the panel's three-colour gradient
 * shows through. Colours come from the client palette through updateColor. The raised border is
 * built lazily from the table's grid colour once a table has been seen.
 */
package jedi.v7.station.comm.ui.table.render;

import com.jidesoft.plaf.eclipse.RaisedBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.station.comm.ui.panel.colorpanel.GradientPanel;

public class JediDefaultTableHeaderRender extends DefaultTableCellRenderer
		implements UpdateColorHandler {
	private static final long serialVersionUID = -4962010322442164285L;

	private Border border;
	/**
	 * A single panel holds this label and is returned for every header cell, as Swing renderers
	 * reuse one component.
	 */
	private GradientPanel panel = new GradientPanel(GradientPanel.PaintType_Vertical);
	private JTable table;

	public JediDefaultTableHeaderRender() {
		panel.setLayout(new BorderLayout());
		this.updateColor();
		panel.setFont(ClientFont.Font_TableHeader);
		panel.add(this);
		setOpaque(false);
	}

	@Override
	public void updateColor() {
		panel.setStartColor(ClientColor.Color_TableHeader_StartColor);
		panel.setEndColor(ClientColor.Color_TableHeader_EndColor);
		panel.setMidColor(ClientColor.Color_TableHeader_MidColor);
		// Dropping the cached border forces it to be rebuilt on the next render.
		this.border = null;
		this.setForeground(ClientColor.Color_TableHeader_fg);
	}

	private Border getHeaderCellBorder() {
		if (this.border == null) {
			if (table == null) {
				// Before the first render no table is known, so the panel gets no border.
				return null;
			}
			this.border = new RaisedBorder(table.getGridColor(),
					table.getGridColor(),
					table.getGridColor(),
					table.getGridColor(),
					new Insets(1, 0, 1, 1));
		}
		return this.border;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.table = table;
		// The grid colour is set before the border is built, so the border takes
		// ClientColor.Color_TableGrid.
		this.table.setGridColor(ClientColor.Color_TableGrid);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);

		this.setHorizontalAlignment(JLabel.CENTER);
		panel.setBorder(this.getHeaderCellBorder());

		this.setFont(ClientFont.Font_TableHeader);
		this.setOpaque(false);
		return panel;
	}
}
