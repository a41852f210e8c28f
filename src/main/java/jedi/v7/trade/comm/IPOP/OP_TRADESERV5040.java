/*
 * Reply to IP_TRADESERV5040 holding one UserLogin plus arrays of group configs, account strategies
 * and instrument settings at group and at account level. It is built from the request and then
 * filled through setters; arrays are kept and handed out by reference, and any field that is not
 * set stays null.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.comm.datastruct.DB.UserLogin;

public class OP_TRADESERV5040 extends TradeServOPFather {

	private static final long serialVersionUID = 7175726525849081245L;

	private GroupConfig[] groupConfigVec;
	/**
	 * A single object, not an array, unlike every other field here.
	 */
	private UserLogin userLogin;
	private AccountStrategy[] accountStrategyVec;
	private InstrumentsGroupCfg[] instrumentGroupCfgVec;
	/**
	 * Group-level and account-level instrument settings are held in two separate arrays, and
	 * nothing here combines them.
	 */
	private InstrumentsAccountCfg[] instrumentAccountCfgVec;

	public OP_TRADESERV5040(IP_TRADESERV5040 ip) {
		super(ip);
	}

	public GroupConfig[] getGroupConfigVec() {
		return groupConfigVec;
	}

	public void setGroupConfigVec(GroupConfig[] groupConfigVec) {
		this.groupConfigVec = groupConfigVec;
	}

	public UserLogin getUserLogin() {
		return userLogin;
	}

	public void setUserLogin(UserLogin userLogin) {
		this.userLogin = userLogin;
	}

	public AccountStrategy[] getAccountStrategyVec() {
		return accountStrategyVec;
	}

	public void setAccountStrategyVec(AccountStrategy[] accountStrategyVec) {
		this.accountStrategyVec = accountStrategyVec;
	}

	public InstrumentsGroupCfg[] getInstrumentGroupCfgVec() {
		return instrumentGroupCfgVec;
	}

	public void setInstrumentGroupCfgVec(InstrumentsGroupCfg[] instrumentGroupCfgVec) {
		this.instrumentGroupCfgVec = instrumentGroupCfgVec;
	}

	public InstrumentsAccountCfg[] getInstrumentAccountCfgVec() {
		return instrumentAccountCfgVec;
	}

	public void setInstrumentAccountCfgVec(InstrumentsAccountCfg[] instrumentAccountCfgVec) {
		this.instrumentAccountCfgVec = instrumentAccountCfgVec;
	}
}
