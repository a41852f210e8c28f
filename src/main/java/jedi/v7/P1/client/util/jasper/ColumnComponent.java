package jedi.v7.P1.client.util.jasper;

/**
 * An ordered list of column settings: the header row or the detail row of a report template.
 */
public interface ColumnComponent extends JasperTemplateInterface {
	int getColumnCount();

	ColumnInfo getColumnInfo(int columnIndex);

	void addColumnInfo(ColumnInfo info);

	void addColumnInfo(ColumnInfo info, int index);

	ColumnInfo removeColumnInfo(int index);

	boolean removeColumnInfo(ColumnInfo info);
}
