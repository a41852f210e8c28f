/*
 * Carries an array of user operate records as the report result. The array is null until
 * setUserOperateRecordVec is called and is returned by reference.
 */
package jedi.v7.report.server.ipop;

import jedi.v7.comm.datastruct.DB.UserOperateRecord;

public class OP_REPORT2113 extends OPFather4Report{

	public OP_REPORT2113(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -1364626882307847741L;

	private UserOperateRecord[] userOperateRecordVec;

	public UserOperateRecord[] getUserOperateRecordVec() {
		return userOperateRecordVec;
	}

	public void setUserOperateRecordVec(
			UserOperateRecord[] userOperateRecordVec) {
		this.userOperateRecordVec = userOperateRecordVec;
	}
}
