/*
 * Builds a serializable table from a title row, data rows of objects and a keyed summary map.
 * Titles must be set before rows, because createDataRow accepts a row only when its length equals
 * the title count.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DynamicReportTable implements Serializable {
	private static final long serialVersionUID = -4565705395071643691L;
	/**
	 * 表格头部信息
	 */
	private ArrayList<String> titleList = new ArrayList<String>();

	/**
	 * 数据列表
	 */
	private ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();

	/**
	 * 表格汇总信息、统计信息等
	 */
	private HashMap<String, Object> summaryMap = new HashMap<String, Object>();

	/**
	 * 构造表格头部信息
	 * 
	 * @param titles
	 */
	public void createTitle(ArrayList<String> titles) {
		// Replaces rather than appends; a null argument leaves no titles, and rows already added
		// are not rechecked against the new count.
		titleList.clear();
		if (titles != null) {
			titleList.addAll(titles);
		}
	}

	/**
	 * 构造数据行
	 * 
	 * @param dataRow
	 */
	public void createDataRow(ArrayList<Object> dataRow) {
		// Null or mismatched rows are dropped without notice: with three titles a two-cell row is
		// ignored, and with no titles only empty rows are kept.
		if (dataRow != null && dataRow.size() == titleList.size()) {
			dataList.add(dataRow);
		}
	}

	/**
	 * 添加汇总、统计信息
	 * 
	 * @param title
	 * @param value
	 */
	public void addSummary(String title, Object value) {
		// A repeated title overwrites the earlier value.
		summaryMap.put(title, value);
	}

	/**
	 * Returns the live list, so rows or titles changed through the returned lists bypass the size
	 * check in createDataRow.
	 */
	public ArrayList<String> getTitleList() {
		return titleList;
	}

	public ArrayList<ArrayList<Object>> getDataList() {
		return dataList;
	}

	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}

	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}
}
