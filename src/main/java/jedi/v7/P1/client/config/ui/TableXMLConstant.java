/*
 * Element and attribute names for a table's layout: a Table element with Column children. They
 * match the literal names that ConfigUtil in ConfigurableFilterableSortTable writes, such as
 * index, shown and showOrder.
 */
package jedi.v7.P1.client.config.ui;

public abstract interface TableXMLConstant extends ComponentXMLConstant {
	public static final String TokenName_Table = "Table";
	public static final String TokenName_Column = "Column";

	public static final String AttributeName_Index = "index";
	public static final String AttributeName_Shown = "shown";
	public static final String AttributeName_ShowOrder = "showOrder";
	public static final String AttributeName_ShowCornerButton = "showCornerButton";
	public static final String AttributeName_RowHeight = "rowHeight";
	public static final String AttributeName_Font = "font";
}
