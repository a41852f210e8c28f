package jedi.v7.P1.client.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A Menu of clientConfig.xml. Its children, sub-menus (MenuStructure) and items (MenuItemNode),
 * are kept in document order.
 */
public class MenuStructure {
	private String id;
	private String labelSymbol;
	private List<Object> children = new ArrayList<Object>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabelSymbol() {
		return labelSymbol;
	}

	public void setLabelSymbol(String labelSymbol) {
		this.labelSymbol = labelSymbol;
	}

	public void addMenuStructure(MenuStructure menu) {
		children.add(menu);
	}

	/**
	 * A null item (a MenuItem without an action) is skipped.
	 */
	public void addMenuItem(MenuItemNode item) {
		if (item != null) {
			children.add(item);
		}
	}

	/**
	 * Sub-menus and items in document order.
	 */
	public Object[] getChildren() {
		return children.toArray();
	}
}
