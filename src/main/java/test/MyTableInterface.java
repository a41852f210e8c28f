/*
 * Column IDs shared by the model, renderer, comparator and editor to name the six sample columns.
 */
package test;

public interface MyTableInterface {

	public static final String ID_COL1 = "col1";
	public static final String ID_COL2 = "col2";
	public static final String ID_COL3 = "col3";
	public static final String ID_COL4 = "col4";
	public static final String ID_COL5 = "col5";
	public static final String ID_COL6 = "col6";

}
