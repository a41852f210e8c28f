/*
 * Carries a generated report as named tables of string cells with a summary for each table. It
 * also holds the report's name and time, a table-name array, a condition map and a locale. Tables
 * and summaries are added one at a time through addTable and addSummaryMap, keyed by table name.
 * The other fields are plain values that are set and read.
 */
package jedi.v7.report.server.ipop;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class OP_REPORT2101 extends OPFather4Report{

	public OP_REPORT2101(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -3532520064002993730L;
	
	private String reportName;						//报表生成名
	private Date reportTime;						//报表生成时间
	private String[] tableVec;						//包含的表
	
	/**
	 * Each table is a list of rows and each row is a list of cell strings. Adding a table under an
	 * existing name replaces the old one.
	 */
	private HashMap<String, ArrayList<ArrayList<String>>> reportMap 		= new HashMap<String, ArrayList<ArrayList<String>>>();
	
	HashMap<String,Object> summaryMap	= new HashMap<String,Object>();		//求和总计，key:表名，value:该表的求和数据
	
	private HashMap conditionMap;
	private Locale locale;

	/**
	 * The map's values are typed Object, so readers must cast back to HashMap after calling
	 * getSummaryMap.
	 */
	public void addSummaryMap(String tableName, HashMap<String,Object> map) {
		summaryMap.put(tableName, map);
	}
	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}
	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}
	public HashMap<String, ArrayList<ArrayList<String>>> getReportMap() {
		return reportMap;
	}
	public void addTable(String tableName, ArrayList<ArrayList<String>> report) {
		this.reportMap.put(tableName, report);
	}
	
	public String getReportName() {
		return reportName;
	}
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	public String[] getTableVec() {
		return tableVec;
	}
	public void setTableVec(String[] tableVec) {
		this.tableVec = tableVec;
	}
	public HashMap getConditionMap() {
		return conditionMap;
	}
	public void setConditionMap(HashMap conditionMap) {
		this.conditionMap = conditionMap;
	}
	public Locale getLocale() {
		return locale;
	}
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	public Date getReportTime() {
		return reportTime;
	}
	public void setReportTime(Date reportTime) {
		this.reportTime = reportTime;
	}
}
