package jedi.v7.P1.client.frame.component;

import com.jidesoft.grid.Property;

/**
 * One name/value row of a property table.
 */
public class PropertyTableParam extends Property {
	public PropertyTableParam(String name, Object value, Class<?> type) {
		super(name, value, type);
	}
}
