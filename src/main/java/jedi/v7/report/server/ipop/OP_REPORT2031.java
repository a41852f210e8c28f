/*
 * Carries a LinkedList of user information details as the report result. The list is null until
 * setDataList is called, and the getter returns it directly.
 */
package jedi.v7.report.server.ipop;

import java.util.LinkedList;

import jedi.v7.report.server.struct.UserInformationDetails;

public class OP_REPORT2031 extends OPFather4Report{

	public OP_REPORT2031(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 6864740561324301358L;
	private LinkedList<UserInformationDetails> dataList;

	public LinkedList<UserInformationDetails> getDataList() {
		return dataList;
	}
	public void setDataList(LinkedList<UserInformationDetails> dataList) {
		this.dataList = dataList;
	}
}
