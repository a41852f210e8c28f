/*
 * Wraps a list of audit nodes as one report result. The list starts empty and getAuditList returns
 * it directly, so callers can append to it in place.
 */
package jedi.v7.report.server.ipop;

import java.util.ArrayList;

import jedi.v7.comm.datastruct.report.AuditNode;

public class OP_REPORT2016 extends OPFather4Report{

	public OP_REPORT2016(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -6835928457152747614L;
	
	private ArrayList<AuditNode> auditList = new ArrayList<AuditNode>();
	public ArrayList<AuditNode> getAuditList() {
		return auditList;
	}
	public void setAuditList(ArrayList<AuditNode> auditList) {
		this.auditList = auditList;
	}
}
