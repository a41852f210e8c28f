/*
 * Base for tree items with a three-state int selection: 1 for all, 2 for part, 3 for none.
 */
package jedi.v7.P1.client.frame.search;

public abstract class TreeItemWrapper {
	
	public static final int SelectAll = 1;
	
	public static final int SelectPart = 2;
	
	public static final int NoSelect = 3;
	
	public abstract int isSelected();
	
	public abstract void setSelected(int selected);
}
