/*
 * Wraps any object as a tree item, labelled by string concatenation so a null object shows as
 * "null", with an int selection state.
 */
package jedi.v7.P1.client.frame.search;

public class CommObjectWrapper extends TreeItemWrapper {
	
	private Object obj;
	
	private int selected;
	
	public CommObjectWrapper(Object userObject) {
		obj = userObject;
	}
	
	public Object getUserObject() {
		return obj;
	}
	
	public String toString() {
		return "" + obj;
	}

	public int isSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
