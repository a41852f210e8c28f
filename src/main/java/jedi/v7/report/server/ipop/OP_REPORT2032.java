/*
 * Returns user information details in a LinkedList, with the same shape as OP_REPORT2031 but its
 * own class and serialVersionUID. The list is null until it is set.
 */
package jedi.v7.report.server.ipop;

import java.util.LinkedList;

import jedi.v7.report.server.struct.UserInformationDetails;

public class OP_REPORT2032 extends OPFather4Report{

	public OP_REPORT2032(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -6811985554922205921L;
	private LinkedList<UserInformationDetails> dataList;

	public LinkedList<UserInformationDetails> getDataList() {
		return dataList;
	}
	public void setDataList(LinkedList<UserInformationDetails> dataList) {
		this.dataList = dataList;
	}
}
