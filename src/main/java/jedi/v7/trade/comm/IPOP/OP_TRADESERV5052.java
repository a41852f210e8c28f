/*
 * Accumulates five lists of GroupConfig, UserLogin, AccountStrategy, InstrumentsGroupCfg and
 * InstrumentsAccountCfg records without duplicates. Each add method drops null input and then
 * checks a matching HashSet of keys. It appends to the list only when the key is new, so the first
 * record for a key wins and later ones are silently ignored. The getters return the live lists in
 * insertion order.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.HashSet;
import java.util.LinkedList;

import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.comm.datastruct.DB.UserLogin;

public class OP_TRADESERV5052 extends TradeServOPFather {

	private static final long serialVersionUID = -4615650109958814231L;

	public OP_TRADESERV5052(IP_TRADESERV5052 ipFather) {
		super(ipFather);
	}

	private LinkedList<GroupConfig> groupConfigList = new LinkedList<GroupConfig>();
	private LinkedList<UserLogin> userLoginList = new LinkedList<UserLogin>();
	private LinkedList<AccountStrategy> AccountStrategyList = new LinkedList<AccountStrategy>();
	private LinkedList<InstrumentsGroupCfg> InstrumentsGroupCfgList = new LinkedList<InstrumentsGroupCfg>();
	private LinkedList<InstrumentsAccountCfg> InstrumentsAccountCfgList = new LinkedList<InstrumentsAccountCfg>();

	/**
	 * Marked transient so only the lists are written when the object is serialized; the key sets
	 * serve only to reject duplicates while the lists are built.
	 */
	private transient HashSet<String> _groupConfigSet = new HashSet<String>();
	private transient HashSet<String> _userLoginSet = new HashSet<String>();
	private transient HashSet<Long> _accountStrategySet = new HashSet<Long>();
	private transient HashSet<String> _InstrumentsGroupCfgSet = new HashSet<String>();
	private transient HashSet<String> _InstrumentsAccountCfgSet = new HashSet<String>();

	public void addUserLogin(UserLogin data) {
		// A UserLogin is keyed by its aeid alone.
		if ((data == null) || (_userLoginSet.contains(data.getAeid())))
			return;

		_userLoginSet.add(data.getAeid());
		userLoginList.add(data);
	}

	public void addAccountStrategy(AccountStrategy data) {
		if (data == null) {
			return;
		}
		// Strategies are keyed by account, so a second strategy for the same account is dropped.
		if (_accountStrategySet.contains(data.getAccount())) {
			return;
		}
		_accountStrategySet.add(data.getAccount());
		AccountStrategyList.add(data);
	}

	public void addGroupConfig(GroupConfig data) {
		// Group configs are keyed by group name only.
		if ((data == null) || (_groupConfigSet.contains(data.getGroupName())))
			return;

		_groupConfigSet.add(data.getGroupName());
		groupConfigList.add(data);
	}

	public void addInstrumentsGroupCfg(InstrumentsGroupCfg data) {
		if ((data == null)
				|| (_InstrumentsGroupCfgSet.contains(getInstGroupCfgName(data))))
			return;

		_InstrumentsGroupCfgSet.add(getInstGroupCfgName(data));
		InstrumentsGroupCfgList.add(data);
	}

	public void addInstrumentsAccountCfg(InstrumentsAccountCfg data) {
		if ((data == null)
				|| (_InstrumentsAccountCfgSet.contains(getInstAccountCfgName(data))))
			return;

		_InstrumentsAccountCfgSet.add(getInstAccountCfgName(data));
		InstrumentsAccountCfgList.add(data);
	}

	/**
	 * Joins instrument and group name with the literal [&]. For example, instrument ABC and group
	 * G1 give the key ABC[&]G1, so one instrument can appear once per group.
	 */
	private String getInstGroupCfgName(InstrumentsGroupCfg data) {
		return data.getInstrument() + "[&]" + data.getGroupName();
	}

	/**
	 * Uses the same joining for account settings; a null instrument or account becomes the text
	 * null inside the key.
	 */
	private String getInstAccountCfgName(InstrumentsAccountCfg data) {
		return data.getInstrument() + "[&]" + data.getAccount();
	}

	public LinkedList<GroupConfig> getGroupConfigList() {
		return groupConfigList;
	}

	public LinkedList<UserLogin> getUserLoginList() {
		return userLoginList;
	}

	public LinkedList<AccountStrategy> getAccountStrategyList() {
		return AccountStrategyList;
	}

	public LinkedList<InstrumentsGroupCfg> getInstrumentsGroupCfgList() {
		return InstrumentsGroupCfgList;
	}

	public LinkedList<InstrumentsAccountCfg> getInstrumentsAccountCfgList() {
		return InstrumentsAccountCfgList;
	}

}
