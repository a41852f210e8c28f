/*
 * Holds business list rows, a string-keyed map of user logins, IB tree nodes and an array of longs
 * as one report result.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.IBACTreeNode;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.report.server.struct.BusinessListDetails;

/**
 * 集团IB管理（业务列表/批量导入）帐户明细 数据定义
 */
public class OP_REPORT2021 extends OPFather4Report{

	public OP_REPORT2021(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 463915878880451179L;

	//业务类型	账号	账号类形	渠道	代理返佣收佣方式	代理商	账户类型	Live/Demo	币种	账户经理	币种	姓名	邮箱	电话	媒体来源	网址	推荐人	备注

	private BusinessListDetails[] businessListVec;
	/**
	 * None of these fields is initialised, so each getter returns null until its setter runs.
	 */
	private HashMap<String, UserLogin> userMap;
	
	/**
	 * The arrays are stored and returned by reference, so changes a caller makes to a returned
	 * array show up in this object.
	 */
	private IBACTreeNode[] ibTree;
	private long[] ibacVec;

	public BusinessListDetails[] getBusinessListVec() {
		return businessListVec;
	}

	public void setBusinessListVec(BusinessListDetails[] businessListVec) {
		this.businessListVec = businessListVec;
	}

	public HashMap<String, UserLogin> getUserMap() {
		return userMap;
	}

	public void setUserMap(HashMap<String, UserLogin> userMap) {
		this.userMap = userMap;
	}

	public IBACTreeNode[] getIbTree() {
		return ibTree;
	}

	public void setIbTree(IBACTreeNode[] ibTree) {
		this.ibTree = ibTree;
	}

	public long[] getIbacVec() {
		return ibacVec;
	}

	public void setIbacVec(long[] ibacVec) {
		this.ibacVec = ibacVec;
	}
}
