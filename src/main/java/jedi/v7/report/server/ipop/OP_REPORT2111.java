/*
 * Bundles several account report sections in one result: capital, activities, open positions and
 * money account stream rows, each as an array, plus balance rates and a string-keyed summary map.
 * The arrays are null until their setters run and are stored and returned by reference. The
 * summary map starts empty, so it can be filled through getSummaryMap without calling a setter.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.BalanceRate;
import jedi.v7.report.server.struct.AccountActivitiesDetails;
import jedi.v7.report.server.struct.AccountCapitalDetails;
import jedi.v7.report.server.struct.MoneyAccountStreamDetails;
import jedi.v7.report.server.struct.OpenPositionsDetails;

public class OP_REPORT2111 extends OPFather4Report{

	public OP_REPORT2111(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -4079216585335112812L;

	/**
	 * Nothing here checks that these arrays refer to the same account or have matching lengths;
	 * each one is set independently.
	 */
	private AccountCapitalDetails[] accountCapitalVec;
	private AccountActivitiesDetails[] accountActivitiesVec;
	private OpenPositionsDetails[] openPositionsVec;
	private MoneyAccountStreamDetails[] moneyAccountStreamVec;
	
	private BalanceRate[] balanceRateVec;
	private HashMap<String, Object> summaryMap 	= new HashMap<String, Object>();
	public AccountCapitalDetails[] getAccountCapitalVec() {
		return accountCapitalVec;
	}
	public void setAccountCapitalVec(AccountCapitalDetails[] accountCapitalVec) {
		this.accountCapitalVec = accountCapitalVec;
	}
	public AccountActivitiesDetails[] getAccountActivitiesVec() {
		return accountActivitiesVec;
	}
	public void setAccountActivitiesVec(
			AccountActivitiesDetails[] accountActivitiesVec) {
		this.accountActivitiesVec = accountActivitiesVec;
	}
	public OpenPositionsDetails[] getOpenPositionsVec() {
		return openPositionsVec;
	}
	public void setOpenPositionsVec(OpenPositionsDetails[] openPositionsVec) {
		this.openPositionsVec = openPositionsVec;
	}
	public MoneyAccountStreamDetails[] getMoneyAccountStreamVec() {
		return moneyAccountStreamVec;
	}
	public void setMoneyAccountStreamVec(
			MoneyAccountStreamDetails[] moneyAccountStreamVec) {
		this.moneyAccountStreamVec = moneyAccountStreamVec;
	}
	
	public BalanceRate[] getBalanceRateVec() {
		return balanceRateVec;
	}
	public void setBalanceRateVec(BalanceRate[] balanceRateVec) {
		this.balanceRateVec = balanceRateVec;
	}
	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}
	/**
	 * Replaces the map, so entries added earlier through getSummaryMap are dropped.
	 */
	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}
	
	
	
	
}
