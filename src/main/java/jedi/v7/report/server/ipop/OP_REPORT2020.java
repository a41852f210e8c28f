/*
 * Carries a single DynamicReportTable as the report result; the field stays null until setTable is
 * called.
 */
package jedi.v7.report.server.ipop;

import jedi.v7.report.server.struct.DynamicReportTable;

public class OP_REPORT2020 extends OPFather4Report{

	public OP_REPORT2020(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -1762458425348793573L;

	private DynamicReportTable table;
	
	public DynamicReportTable getTable() {
		return table;
	}
	public void setTable(DynamicReportTable table) {
		this.table = table;
	}
}
