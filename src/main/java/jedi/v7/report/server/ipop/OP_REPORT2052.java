/*
 * Carries a LinkedList of business list rows plus IB tree nodes and a long array tied to that
 * tree, as one report result.
 */
package jedi.v7.report.server.ipop;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.DB.IBACTreeNode;
import jedi.v7.report.server.struct.BusinessListDetails;

public class OP_REPORT2052 extends OPFather4Report{

	public OP_REPORT2052(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 4536764771869496510L;
	
	/**
	 * All three fields start null. The getters return the stored objects by reference, so changes
	 * callers make show up here.
	 */
	private LinkedList<BusinessListDetails> dataList;	//集团IB(IB目录)列表
	private IBACTreeNode[] ibTree;		//树状图
	private long[] ibacVec;				//树状图对应的账号
	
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

	public LinkedList<BusinessListDetails> getDataList() {
		return dataList;
	}
	public void setDataList(LinkedList<BusinessListDetails> dataList) {
		this.dataList = dataList;
	}
}
