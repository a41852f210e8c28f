/*
 * Carries an account summary list, balance rates keyed by a string, and a free-form summary map
 * for one report result. All three start empty, and each getter returns the stored collection
 * itself.
 */
package jedi.v7.report.server.ipop;

import java.util.ArrayList;
import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.BalanceRate;
import jedi.v7.report.server.struct.AccountSummaryDetails;

/**
 * 集团帐户、资金及账号汇总  数据定义
 */
public class OP_REPORT2019 extends OPFather4Report{

	public OP_REPORT2019(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 680321385163122714L;
	
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it without
	 * going through the accessors.
	 */
	ArrayList<AccountSummaryDetails> accountSummaryList	= new ArrayList<AccountSummaryDetails>();	//账号总览
	private HashMap<String,BalanceRate> brMap			= new HashMap<String,BalanceRate>();	//货币利率
	private HashMap<String,Object> summaryMap			= new HashMap<String,Object>();
	
	public ArrayList<AccountSummaryDetails> getAccountSummaryList() {
		return accountSummaryList;
	}
	public void setAccountSummaryList(
			ArrayList<AccountSummaryDetails> accountSummaryList) {
		this.accountSummaryList = accountSummaryList;
	}
	public HashMap<String, BalanceRate> getBrMap() {
		return brMap;
	}
	/**
	 * Replaces the map reference, so entries added to the old map through getBrMap are not carried
	 * over.
	 */
	public void setBrMap(HashMap<String, BalanceRate> brMap) {
		this.brMap = brMap;
	}
	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}
	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}

}
