/*
 * Serializable holder that carries MoneyAccount, TTrade4CFD and TOrders4CFD arrays, one
 * AccountStrategy, one GroupConfig, and arrays of InstrumentsGroupCfg and InstrumentsAccountCfg
 * records. It is built from an IP_TRADESERV5042 and then filled through its setters. Each getter
 * returns exactly what was last set, or null if that setter was never called.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

public class OP_TRADESERV5042 extends TradeServOPFather {

	/**
	 * This fixed value lets Java serialization read instances written by another build of this
	 * class; changing it makes those older streams fail to load.
	 */
	private static final long serialVersionUID = -4999588275166767730L;
	private MoneyAccount[] MoneyAccountVec;
	private TTrade4CFD[] TTrade4CFDVec;
	private TOrders4CFD[] TOrders4CFDVec;
	private AccountStrategy accountStrategy;
	private GroupConfig groupConfig;
	private InstrumentsGroupCfg[] InstrumentGroupCfgVec;
	private InstrumentsAccountCfg[] InstrumentAccountCfgVec;
	
	/**
	 * Only forwards the request object to the superclass; every field here starts null.
	 */
	public OP_TRADESERV5042(IP_TRADESERV5042 ipFather) {
		super(ipFather);
	}

	public MoneyAccount[] getMoneyAccountVec() {
		return MoneyAccountVec;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later changes to that array show through
	 * the getter.
	 */
	public void setMoneyAccountVec(MoneyAccount[] moneyAccountVec) {
		MoneyAccountVec = moneyAccountVec;
	}

	public TTrade4CFD[] getTTrade4CFDVec() {
		return TTrade4CFDVec;
	}

	public void setTTrade4CFDVec(TTrade4CFD[] trade4CFDVec) {
		TTrade4CFDVec = trade4CFDVec;
	}

	public TOrders4CFD[] getTOrders4CFDVec() {
		return TOrders4CFDVec;
	}

	public void setTOrders4CFDVec(TOrders4CFD[] orders4CFDVec) {
		TOrders4CFDVec = orders4CFDVec;
	}

	public AccountStrategy getAccountStrategy() {
		return accountStrategy;
	}

	public void setAccountStrategy(AccountStrategy accountStrategy) {
		this.accountStrategy = accountStrategy;
	}

	public GroupConfig getGroupConfig() {
		return groupConfig;
	}

	public void setGroupConfig(GroupConfig groupConfig) {
		this.groupConfig = groupConfig;
	}

	public InstrumentsGroupCfg[] getInstrumentGroupCfgVec() {
		return InstrumentGroupCfgVec;
	}

	public void setInstrumentGroupCfgVec(
			InstrumentsGroupCfg[] instrumentGroupCfgVec) {
		InstrumentGroupCfgVec = instrumentGroupCfgVec;
	}

	public InstrumentsAccountCfg[] getInstrumentAccountCfgVec() {
		return InstrumentAccountCfgVec;
	}

	public void setInstrumentAccountCfgVec(
			InstrumentsAccountCfg[] instrumentAccountCfgVec) {
		InstrumentAccountCfgVec = instrumentAccountCfgVec;
	}
}
