/*
 * Loads TCS.xml to learn which columns each table may show and which columns, in order, each list
 * shows; nothing is saved back. Table and List elements under the root each carry an id and Column
 * children with ids. Every id is upper-cased as it is read, so lookups ignore case. Tables become
 * sets of allowed columns, and lists become ordered columns without repeats.
 */
package jedi.v7.P1.client.config.model;

import allone.xml.parser.XMLNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ConfigModel_TableAndListColumnSetting extends ConfigModel{
	private static final ConfigModel_TableAndListColumnSetting instance = new ConfigModel_TableAndListColumnSetting();
	public static ConfigModel_TableAndListColumnSetting getInstance(){return instance;}
	
	private static final String MODEL_NAME = "TCS";
	
	private static final int version = 1;
	
	private static final String TAG_Table = "Table";
	private static final String TAG_List = "List";
	private static final String TAG_Column = "Column";
	
	private static final String TAG_ID = "id";
	
	private HashMap<String, HashSet<String>> tableColumnSetMap = new HashMap<String, HashSet<String>>();
	private HashMap<String, ArrayList<String>> listColumnVectorMap = new HashMap<String, ArrayList<String>>();
	
	/**
	 * Permissive by default: a null id, or a table with no configured columns, allows every
	 * column, and only a configured table restricts. For example, after Table orders with Column
	 * price, ("ORDERS","qty") is false and ("Orders","Price") is true.
	 */
	public boolean isTableColumnLegal(String tableID, String columnID){
		if(tableID == null || columnID==null) return true;
		String tableID1 = tableID.toUpperCase();
		String columnID1 = columnID.toUpperCase();
		if(!tableColumnSetMap.containsKey(tableID1)) return true;
		if(tableColumnSetMap.get(tableID1).contains(columnID1)) return true;
		return false;
	}
	
	private void addLegalTableColumn(String tableID, String columnID){
		String tableID1 = tableID.toUpperCase();
		String columnID1 = columnID.toUpperCase();
		HashSet<String> set = tableColumnSetMap.get(tableID1);
		if(set == null){
			set = new HashSet<String>();
			tableColumnSetMap.put(tableID1, set);
		}
		set.add(columnID1);
	}
	
	public boolean isListExist(String listID){
		ArrayList<String> list = getListColumnVector(listID);
		if(list ==null || list.isEmpty()) return false;
		return true;
	}
	
	/**
	 * Returns the stored list itself, or null for a null or unknown id.
	 */
	public ArrayList<String> getListColumnVector(String listID){
		if(listID==null) return null;
		listID = listID.toUpperCase();
		return listColumnVectorMap.get(listID);
	}
	
	
	
	
	
	
	
	
	@Override
	public void init() {
		try {
			load();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void destroy() {
		//no save..
	}
	@Override
	protected String format() {return null;}
	@Override
	protected String getName() {return MODEL_NAME;}
	@Override
	protected long getVersionID() {return version;}
	@Override
	protected void parse(XMLNode xml) throws Exception {
		for(int i=0; i<xml.getSubNodeSize(); i++){
			XMLNode tempNode = xml.getSubNode(i);
			if(tempNode.getName().equalsIgnoreCase(TAG_Table)){
				String tableID = tempNode.getPro(TAG_ID);
				if(tableID!=null){
					// Repeated Table elements with one id add to the same set rather than replace
					// it; columns without an id are skipped.
					for(int j=0; j<tempNode.getSubNodeSize(); j++){
						XMLNode cn = tempNode.getSubNode(j);
						if(cn.getName().equalsIgnoreCase(TAG_Column)){
							String columnID = cn.getPro(TAG_ID);
							if(columnID!=null){
								addLegalTableColumn(tableID, columnID);
							}
						}
					}
				}
			}else if(tempNode.getName().equalsIgnoreCase(TAG_List)){
				String tableID = tempNode.getPro(TAG_ID);
				if(tableID!=null){
					tableID = tableID.toUpperCase();
					ArrayList<String> list = new ArrayList<String>();
					HashSet<String> tempset = new HashSet<String>();
					for(int j=0; j<tempNode.getSubNodeSize(); j++){
						XMLNode cn = tempNode.getSubNode(j);
						if(cn.getName().equalsIgnoreCase(TAG_Column)){
							String columnID = cn.getPro(TAG_ID);
							if(columnID!=null){
								columnID = columnID.toUpperCase();
								// Keeps only the first occurrence of a column, so Column ids a, b,
								// A give the list [A, B].
								if(!tempset.contains(columnID)){
									list.add(columnID);
									tempset.add(columnID);
								}
							}
						}
					}
					// A list with no usable columns is not stored, so isListExist reports it as
					// absent; a later non-empty List with the same id replaces an earlier one.
					if(!list.isEmpty()){
						listColumnVectorMap.put(tableID, list);
					}
				}
			}
		}
	}

}
