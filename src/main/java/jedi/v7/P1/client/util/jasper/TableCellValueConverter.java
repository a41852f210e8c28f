package jedi.v7.P1.client.util.jasper;

/**
 * Turns a table cell's value into the text shown for it.
 */
public interface TableCellValueConverter {
	String convertValueToString(Object value, int columnIndex);
}
