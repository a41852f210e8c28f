/*
 * A serializable holder for one table's layout settings: row height, corner-button flag, font, and
 * column properties keyed by column id. The parser fills it, and callers then read columns by id
 * or as arrays.
 */
package jedi.v7.P1.client.frame.trade1;

import java.awt.Font;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jedi.v7.P1.client.config.TableColumnProperty;

public class IDTableProperty implements Serializable {

	private static final long serialVersionUID = 8790720214838270312L;
	/**
	 * Keyed by column id, so adding a second property with the same id replaces the first. Being a
	 * HashMap, it returns arrays in no defined order; column ordering has to come from each
	 * property's index or showOrder.
	 */
	private Map<String,TableColumnProperty> properyMap = new HashMap<String,TableColumnProperty>();
	private String tableID;
	private boolean showCornerButton = true;
	/**
	 * A row height of 20 applies when the configuration gives none.
	 */
	private int rowHeight = 20;
	private Font font;
	
	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}
	
	public IDTableProperty(String tableID){
		this.tableID = tableID;
	}
	
	public void setRowHeight(int rowHeight){
		this.rowHeight = rowHeight;
	}
	
	public int getRowHeight(){
		return rowHeight;
	}
	
	public boolean isShowCornerButton() {
		return showCornerButton;
	}

	public void setShowCornerButton(boolean showCornerButton) {
		this.showCornerButton = showCornerButton;
	}

	public String getTableID() {
		return tableID;
	}

	public TableColumnProperty getTableColumnProperty(String columnID){
		return properyMap.get(columnID);
	}
	
	public TableColumnProperty[] getTableColumnProperties(){
		return properyMap.values().toArray(new TableColumnProperty[0]);
	}
	
	public void addTableColumnProperty(TableColumnProperty property){
		properyMap.put(property.getColumnID(), property);
	}
	
	public String[] getAllColumnID(){
		return properyMap.keySet().toArray(new String[0]);
	}
	
	public String[] getAllVisibleColumnID(){
		// Keeps only ids whose property reports isShown, and returns an empty array when none do.
		String[] ids = getAllColumnID();
		ArrayList<String> list = new ArrayList<String>();
		for(String id:ids){
			if(this.getTableColumnProperty(id).isShown())
				list.add(id);
		}
		System.out.println("getAllVisibleColumnID:"+list);
		return list.toArray(new String[0]);
	}
}
