/*
 * Carries the reply to an IP_CTRL5002 request as two independent UserMsgNode lists, one for
 * userList and one for ibList.
 */
package jedi.v7.ctrl.comm.IPOP;

import java.util.ArrayList;

import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ctrl.csts.comm.IPOP.UserMsgNode;

public class OP_CTRL5002 extends OPFather{

	/**
	 * Both lists start empty rather than null, so a reader can iterate them even if no setter ran.
	 * The getters return the live lists, so adding to a returned list changes this reply.
	 */
	private ArrayList<UserMsgNode> userList =new ArrayList<UserMsgNode>();
	private ArrayList<UserMsgNode> ibList=new ArrayList<UserMsgNode>();

	public OP_CTRL5002(IP_CTRL5002 ip) {
		super(ip);
	}


	public ArrayList<UserMsgNode> getUserList() {
		return userList;
	}
	public void setUserList(ArrayList<UserMsgNode> userList) {
		this.userList = userList;
	}
	public ArrayList<UserMsgNode> getIbList() {
		return ibList;
	}
	public void setIbList(ArrayList<UserMsgNode> ibList) {
		this.ibList = ibList;
	}

	private static final long serialVersionUID = 2726082759129051709L;

}
