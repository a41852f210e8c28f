/*
 * Result for operation 7004 carrying an IBACTreeNode array and a map from account number to real
 * name. The map starts empty, so putRealName works without first calling setRealNameMap.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.IBACTreeNode;

/**
 * 按代理商户、子商户或客户查看分佣树
 *
 */
public class OP_TRADESERV7004 extends TradeServOPFather{

	private static final long serialVersionUID = 3416221379850525830L;

	public OP_TRADESERV7004(IP_TRADESERV7004 ip) {
		super(ip);
	}

	private IBACTreeNode[] IBACTreeNodeVec;
	private HashMap<Long,String> realNameMap=new HashMap<Long,String>();
	public HashMap<Long, String> getRealNameMap() {
		return realNameMap;
	}
	/**
	 * Replaces the whole map, so names added earlier through putRealName are dropped.
	 */
	public void setRealNameMap(HashMap<Long, String> realNameMap) {
		this.realNameMap = realNameMap;
	}
	public IBACTreeNode[] getIBACTreeNodeVec() {
		return IBACTreeNodeVec;
	}
	public void setIBACTreeNodeVec(IBACTreeNode[] treeNodeVec) {
		IBACTreeNodeVec = treeNodeVec;
	}
	public void putRealName(long account,String realName) {
		realNameMap.put(account, realName);
	}
	/**
	 * Returns null for an account with no entry, as HashMap.get does.
	 */
	public String getRealName(long account) {
		return realNameMap.get(account);
	}
}
