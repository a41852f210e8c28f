/*
 * Tree item for an instrument type string, labelled by GlobeParamSet's label for that type, or an
 * empty label when the type is null; the selection state is a plain int.
 */
package jedi.v7.P1.client.frame.search;

import jedi.v7.P1.client.util.GlobeParamSet;

public class InstrumentTypeWrapper extends TreeItemWrapper {
	private String instruType;
	
	private int selected;
	
	
	public InstrumentTypeWrapper(String type) {
		this.instruType = type;
	}
	
	public int isSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getInstrumentType() {
		return instruType;
	}

	public String toString() {
		return (instruType == null)? "" : GlobeParamSet.getInstrumentTypeLabel(instruType);
	}
}
