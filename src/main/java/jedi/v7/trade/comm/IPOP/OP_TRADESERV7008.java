/*
 * Result for operation 7008 bundling one SystemConfig with three LinkedLists of GroupConfig,
 * UserLogin and AccountStrategy records. None of these is created up front: each field stays null
 * until its setter runs, so readers must check for null before iterating.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.SystemConfig;
import jedi.v7.comm.datastruct.DB.UserLogin;

/**
 * 查看指定代理商户或子商户的下属条目（用户，用户账户，下级商户，下级分组），等勾选配置信息
 *
 */
public class OP_TRADESERV7008 extends TradeServOPFather{

	private static final long serialVersionUID = -3362775675669080802L;
	private SystemConfig systemConfig;
	/**
	 * Setters keep the caller's list object, so later changes to that list show through this
	 * result.
	 */
	private LinkedList<GroupConfig> groupList;
	private LinkedList<UserLogin> userList;
	private LinkedList<AccountStrategy> accountList;
	public OP_TRADESERV7008(TradeServIPFather ip) {
		super(ip);
	}
	public SystemConfig getSystemConfig() {
		return systemConfig;
	}
	public void setSystemConfig(SystemConfig systemConfig) {
		this.systemConfig = systemConfig;
	}
	public LinkedList<UserLogin> getUserList() {
		return userList;
	}
	public void setUserList(LinkedList<UserLogin> userList) {
		this.userList = userList;
	}
	public LinkedList<AccountStrategy> getAccountList() {
		return accountList;
	}
	public void setAccountList(LinkedList<AccountStrategy> accountList) {
		this.accountList = accountList;
	}
	public LinkedList<GroupConfig> getGroupList() {
		return groupList;
	}
	public void setGroupList(LinkedList<GroupConfig> groupList) {
		this.groupList = groupList;
	}

}
