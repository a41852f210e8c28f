/*
 * Carries the reply to an IP_CSTS2001 request as two UserMsgNode lists, with the same layout as
 * OP_CTRL5002 but under CSTSOPFather.
 */
package jedi.v7.ctrl.csts.comm.IPOP;

import java.util.ArrayList;

public class OP_CSTS2001 extends CSTSOPFather{

	/**
	 * Both lists start empty, not null, and the getters expose the live lists, so callers may add
	 * entries directly.
	 */
	private ArrayList<UserMsgNode> userList =new ArrayList<UserMsgNode>();
	private ArrayList<UserMsgNode> ibList=new ArrayList<UserMsgNode>();

	public OP_CSTS2001(IP_CSTS2001 ip) {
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

	private static final long serialVersionUID = 1071386471040860719L;

}
