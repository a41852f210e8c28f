/*
 * Builds a tree of accounts in which each node points up through IB and down through clientList.
 * Linking is manual, because setIB and addClient each change only one side.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.ArrayList;

/**
 * One account in the introducing-broker tree: its broker above it and its clients below it.
 */
public class IBACTreeNode extends BasicDBData {

	private static final long serialVersionUID = -1739206527409935876L;

	/**
	 * account is a boxed Long, so unlike the other records it can be null.
	 */
	private Long account;
	private String userName;
	private IBACTreeNode IB;
	/**
	 * Starts empty, and getClientList hands out this same list, so callers can change it directly.
	 * Serializing one node also writes every node reachable through IB and clientList. Java
	 * serialization keeps those back references as shared objects.
	 */
	private ArrayList<IBACTreeNode> clientList = new ArrayList<IBACTreeNode>();

	public Long getAccount() {
		return account;
	}

	public void setAccount(Long account) {
		this.account = account;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public IBACTreeNode getIB() {
		return IB;
	}

	public void setIB(IBACTreeNode IB) {
		this.IB = IB;
	}

	public ArrayList<IBACTreeNode> getClientList() {
		return clientList;
	}

	/**
	 * Appends without a duplicate check and without setting the client's IB.
	 */
	public void addClient(IBACTreeNode client) {
		clientList.add(client);
	}
}
