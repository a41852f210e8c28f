/*
 * Holds report tables as raw LinkedLists plus per-table summary maps, both keyed by an integer
 * index. It mirrors OP_REPORT2018 but uses LinkedList tables.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;
import java.util.LinkedList;

public class OP_REPORT2051 extends OPFather4Report{

	public OP_REPORT2051(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -4634473964645741494L;
	
	HashMap<Integer, LinkedList> tableMap 			= new HashMap<Integer, LinkedList>();
	HashMap<Integer, HashMap<String,Object>> summaryMap		= new HashMap<Integer, HashMap<String,Object>>();

	/**
	 * A second call with the same index replaces the stored table, and getTable returns null for
	 * an index that was never added.
	 */
	public void addTable(int index, LinkedList list){
		tableMap.put(index, list);
	}
	public LinkedList getTable(int index){
		return tableMap.get(index);
	}
	public HashMap<Integer, LinkedList> getTableMap() {
		return tableMap;
	}
	public void addSummaryMap(int index, HashMap<String, Object> map) {
		this.summaryMap.put(index, map);
	}
	public HashMap<Integer, HashMap<String, Object>> getSummaryMap() {
		return summaryMap;
	}
	public void setSummaryMap(
			HashMap<Integer, HashMap<String, Object>> summaryMap) {
		this.summaryMap = summaryMap;
	}
}
