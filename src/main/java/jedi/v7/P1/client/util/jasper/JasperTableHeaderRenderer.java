/*
 * Renders each header cell as this label placed inside a vertical GradientPanel, and returns the
 * panel as the component. Text and font come from the template's column-header ColumnInfo, with
 * ClientFont.Font_TableHeader used when the column has no font. The border is a raised border in
 * the table's grid colour. It is built lazily from the last table rendered, and updateColor()
 * drops it so that it is rebuilt.
 */
package jedi.v7.P1.client.util.jasper;

import com.jidesoft.plaf.eclipse.RaisedBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.frame.component.GradientPanel;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class JasperTableHeaderRenderer extends DefaultTableCellRenderer {

    private Border border;

    private GradientPanel panel = new GradientPanel(GradientPanel.PaintType_Vertical);

    private JTable table;

    private JasperTemplate template;

    public JasperTableHeaderRenderer(JasperTemplate template) {
        this.template = template;
        panel.setLayout(new BorderLayout());
        updateColor();
        panel.setFont(ClientFont.Font_TableHeader);
        // The label is the panel's only child. Because the label is not opaque, the gradient shows
        // through behind the text.
        panel.add(this);
        setOpaque(false);
    }

    /**
     * Re-reads the header colours from ClientColor into the panel and the text. Clearing the
     * border makes the next render rebuild it.
     */
    public void updateColor(){
    	panel.setStartColor(ClientColor.Color_TableHeader_StartColor);
        panel.setEndColor(ClientColor.Color_TableHeader_EndColor);
        panel.setMidColor(ClientColor.Color_TableHeader_MidColor);
        this.border = null;
        setForeground(ClientColor.Color_TableHeader_fg);
    }
    
    /**
     * Returns null until a table has been rendered, since the border takes that table's grid
     * colour.
     */
    private Border getHeaderCellBorder() {
        if (border == null) {
            if (table == null) {
                return null;
            }
            border = new RaisedBorder(table.getGridColor(), table.getGridColor(), table.getGridColor(), table.getGridColor(), new Insets(1, 0, 1, 1));
        }
        return border;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        ColumnComponent colComponent = template.getColumnHeader();
        // The table is remembered so that getHeaderCellBorder can read its grid colour. The grid
        // colour is set before the border is built, so a new border uses
        // ClientColor.Color_TableGrid.
        this.table = table;
		this.table.setGridColor(ClientColor.Color_TableGrid);
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        panel.setBorder(getHeaderCellBorder());
        int index = table.convertColumnIndexToModel(column);
        // Every model index needs a ColumnInfo, because colInfo is used without a null check.
        ColumnInfo colInfo = colComponent.getColumnInfo(index);

        // Concatenating an empty string turns a null pattern result into the text "null".
        String text = JasperUtil.matchStringPattern(colInfo, null) + "";
        Font font = colInfo.getFont();
        if (font == null) {
            font = ClientFont.Font_TableHeader;
        }
        JEDIUIUtil.updateFont(label, font);
        setHorizontalAlignment(colInfo.getTextAlignment());
        setOpaque(false);
        setText(text);
        return panel;
    }
}
