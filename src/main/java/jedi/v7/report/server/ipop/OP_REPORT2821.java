/*
 * Carries a report result made of a linked list of BusinessListDetails rows, a string-keyed
 * UserLogin map, an IBACTreeNode array, a long array and a boolean flag, and passes its input to
 * OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;
import java.util.LinkedList;

import jedi.v7.comm.datastruct.DB.IBACTreeNode;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.report.server.struct.BusinessListDetails;

public class OP_REPORT2821 extends OPFather4Report{
	private static final long serialVersionUID = -1284384367253171219L;
	
	public OP_REPORT2821(IPFather4Report ip)
	{ 
		super( ip );;
	}
	
	/**
	 * Unlike the summary maps in the sibling report outputs, all four reference fields start null,
	 * so each getter returns null until its setter runs.
	 */
	private LinkedList<BusinessListDetails> businessListVec;
	
	private HashMap<String, UserLogin> userMap;
	
	private IBACTreeNode[] ibTree;
	
	private long[] ibacVec;
	
	/**
	 * False until setCache(true); it is read through isCache(), the boolean getter form.
	 */
	private boolean isCache;

	public LinkedList<BusinessListDetails> getBusinessListVec() {
		return businessListVec;
	}

	public void setBusinessListVec(LinkedList<BusinessListDetails> businessListVec) {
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

	public boolean isCache() {
		return isCache;
	}

	public void setCache(boolean isCache) {
		this.isCache = isCache;
	}
	
}
