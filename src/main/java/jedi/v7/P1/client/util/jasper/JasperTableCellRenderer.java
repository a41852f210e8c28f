/*
 * Renders table cells using the template's detail columns. Bean rows get stripe colours and the
 * column's alignment, font and text. The summary row, whose value is a SummaryNode, uses the
 * column's SummaryInfo instead. convertValueToString produces the display text: summary text comes
 * from JasperUtil.matchStringPattern and detail text from JasperUtil.parseColumnInfoText. The
 * renderer uses that text for the label.
 */
package jedi.v7.P1.client.util.jasper;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class JasperTableCellRenderer extends DefaultTableCellRenderer implements TableCellValueConverter {

    private JasperTemplate template;

    public JasperTableCellRenderer(JasperTemplate template) {
        this.template = template;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {

        JLabel label = (JLabel) super.getTableCellRendererComponent(table,
                value, isSelected, hasFocus, row, column);

        // Selected cells keep the selection colours set by the superclass. Unselected rows
        // alternate: row 0 uses bg1, row 1 uses bg2, and so on.
        if (!isSelected) {
            label.setBackground(row % 2 == 0 ? ClientColor.Color_TableCell_bg1 : ClientColor.Color_TableCell_bg2);
            label.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);
        }

        // Centre alignment is the fallback when the detail band has no ColumnInfo for this column.
        label.setHorizontalAlignment(JLabel.CENTER);

        // The model index is used so that lookups follow the column after the user reorders view
        // columns.
        int index = table.convertColumnIndexToModel(column);

        ColumnInfo colInfo = template.getDetail().getColumnInfo(index);
        if (colInfo != null) {
            label.setHorizontalAlignment(colInfo.getTextAlignment());
            String text = convertValueToString(value, index);
            // For the summary row without a SummaryInfo, the alignment stays the column's and the
            // font is left as the superclass set it.
            if (value instanceof SummaryNode) {
                SummaryInfo info = colInfo.getSummaryInfo();
                if (info != null) {
                    label.setHorizontalAlignment(info.getTextAlignment());
                    Font font = info.getFont();
                    JEDIUIUtil.updateFont(label, font);
                }
            } else {
                label.setHorizontalAlignment(colInfo.getTextAlignment());
                Font font = colInfo.getFont();
                JEDIUIUtil.updateFont(label, font);
            }
            label.setText(text);
        }
        return label;
    }

    /**
     * Expects a ColumnInfo for the column index; the renderer calls this only after checking for
     * one.
     */
    public String convertValueToString(Object value, int columnIndex) {

        ColumnInfo colInfo = template.getDetail().getColumnInfo(columnIndex);

        // A single space is the text for a summary cell whose column has no SummaryInfo.
        String text = " ";
        if (value instanceof SummaryNode) {
            SummaryInfo info = colInfo.getSummaryInfo();
            if (info != null) {
                text = JasperUtil.matchStringPattern(info, (SummaryNode) value);
            }
        } else {
            text = JasperUtil.parseColumnInfoText(colInfo, value);
        }
        return text;
    }
}
