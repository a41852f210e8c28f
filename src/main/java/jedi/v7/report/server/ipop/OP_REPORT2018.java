/*
 * Holds report tables and their summary maps, both keyed by an integer index, so one result can
 * carry several tables.
 */
package jedi.v7.report.server.ipop;

import java.util.ArrayList;
import java.util.HashMap;

public class OP_REPORT2018 extends OPFather4Report{

	private static final long serialVersionUID = -1647444374490382833L;
	
	public OP_REPORT2018(IPFather4Report ip) {
		super(ip);
	}
	
	HashMap<Integer, ArrayList> tableMap 			= new HashMap<Integer, ArrayList>();
	HashMap<Integer, HashMap<String,Object>> summaryMap		= new HashMap<Integer, HashMap<String,Object>>();

	/**
	 * Uses HashMap.put, so a second table at the same index replaces the first, and getTable
	 * returns null for an index that was never added.
	 */
	public void addTable(int index, ArrayList list){
		tableMap.put(index, list);
	}
	public ArrayList getTable(int index){
		return tableMap.get(index);
	}
	public HashMap<Integer, ArrayList> getTableMap() {
		return tableMap;
	}
	public void addSummaryMap(int index, HashMap<String, Object> map) {
		this.summaryMap.put(index, map);
	}
	public HashMap<Integer, HashMap<String, Object>> getSummaryMap() {
		return summaryMap;
	}
	/**
	 * Replaces the whole map, which drops any summaries stored earlier through addSummaryMap.
	 */
	public void setSummaryMap(
			HashMap<Integer, HashMap<String, Object>> summaryMap) {
		this.summaryMap = summaryMap;
	}
}
