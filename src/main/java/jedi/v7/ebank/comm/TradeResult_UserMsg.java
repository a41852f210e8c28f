/*
 * Extends TradeResult by pairing a UserLogin with an AccountStrategy, which are set separately and
 * not linked by this class.
 */
package jedi.v7.ebank.comm;

import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.UserLogin;

public class TradeResult_UserMsg extends TradeResult {
	
	private UserLogin userLogin;
	/**
	 * Stored as passed, and getAccount returns the same reference, so changes made through it show
	 * up here.
	 */
	private AccountStrategy account;
	
	/**
	 * 获取客户登陆信息
	 * @return
	 */
	public UserLogin getUserLogin() {
		return userLogin;
	}
	
	/**
	 * 设置客户登陆信息
	 * @param userLogin
	 */
	public void setUserLogin(UserLogin userLogin) {
		this.userLogin = userLogin;
	}

	public AccountStrategy getAccount() {
		return account;
	}

	public void setAccount(AccountStrategy account) {
		this.account = account;
	}
	
}
