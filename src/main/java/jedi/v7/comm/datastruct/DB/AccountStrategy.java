/*
 * An account-level settings record: identity, group, IB link, charge and trade-control strategy
 * IDs, base currency, balance way and trading dates. The getters and setters store and return
 * values unchanged. The fields themselves are package-private, so other classes in this package
 * can read or write them directly without going through the accessors.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class AccountStrategy extends BasicDBData{


	
	private static final long serialVersionUID = 7586437983050422871L;
	/**
	 * These fields have no access modifier. Code in the same package can change them directly, so
	 * logic added to a setter does not cover every write.
	 */
	long account;
	String aeid;
	int isDead;
	String groupName;
	int isUptrade;
	long IBAC;
	String chargeStrategeID;
	int isIBAuthorized;
	int isTradeable;
	String acName;
	int NOPL;
	String basicCurrency;
	int balanceWay;
	/**
	 * openTradeDay is a String, not a Date. Its format is whatever the writer uses, and this class
	 * does not keep it in step with OpenTime.
	 */
	String openTradeDay;
	/**
	 * The three Date fields are held by reference. Setters keep the caller's object and getters
	 * return it, so mutating a returned Date changes this record.
	 */
	Date OpenTime;
	Date FirstTradeTime;
	Date LastTradeTime;
	String tradeCtrlStrategyId;//异动策略号
	/**
	 * An unset object holds 0.0 here, so a reader cannot tell a missing multiplier from an
	 * explicit zero.
	 */
	double upTradeMagnifacation; //上层账户融资额度放大倍数
	int fundDividendType;//账户分红类型
	
	public String getTradeCtrlStrategyId() {
		return tradeCtrlStrategyId;
	}
	public void setTradeCtrlStrategyId(String tradeCtrlStrategyId) {
		this.tradeCtrlStrategyId = tradeCtrlStrategyId;
	}
	public Date getOpenTime() {
		return OpenTime;
	}
	public void setOpenTime(Date openTime) {
		OpenTime = openTime;
	}
	public Date getFirstTradeTime() {
		return FirstTradeTime;
	}
	public void setFirstTradeTime(Date firstTradeTime) {
		FirstTradeTime = firstTradeTime;
	}
	public Date getLastTradeTime() {
		return LastTradeTime;
	}
	public void setLastTradeTime(Date lastTradeTime) {
		LastTradeTime = lastTradeTime;
	}
	public String getOpenTradeDay(){
		return openTradeDay;
	}
	public void setOpenTradeDay(String openTradeDay){
		this.openTradeDay=openTradeDay;
	}
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public String getAeid() {
		return aeid;
	}
	public void setAeid(String aeid) {
		this.aeid = aeid;
	}
	public int getIsDead() {
		return isDead;
	}
	public void setIsDead(int isDead) {
		this.isDead = isDead;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getIsUptrade() {
		return isUptrade;
	}
	public void setIsUptrade(int isUptrade) {
		this.isUptrade = isUptrade;
	}
	public long getIBAC() {
		return IBAC;
	}
	public void setIBAC(long iBAC) {
		IBAC = iBAC;
	}
	
	public String getChargeStrategeID() {
		return chargeStrategeID;
	}
	public void setChargeStrategeID(String chargeStrategeID) {
		this.chargeStrategeID = chargeStrategeID;
	}
	public int getIsIBAuthorized() {
		return isIBAuthorized;
	}
	public void setIsIBAuthorized(int isIBAuthorized) {
		this.isIBAuthorized = isIBAuthorized;
	}
	public int getIsTradeable() {
		return isTradeable;
	}
	public void setIsTradeable(int isTradeable) {
		this.isTradeable = isTradeable;
	}
	public String getAcName() {
		return acName;
	}
	public void setAcName(String acName) {
		this.acName = acName;
	}
	public int getNOPL() {
		return NOPL;
	}
	public void setNOPL(int nOPL) {
		NOPL = nOPL;
	}
	public String getBasicCurrency() {
		return basicCurrency;
	}
	public void setBasicCurrency(String basicCurrency) {
		this.basicCurrency = basicCurrency;
	}
	public int getBalanceWay() {
		return balanceWay;
	}
	public void setBalanceWay(int balanceWay) {
		this.balanceWay = balanceWay;
	}
	public double getUpTradeMagnifacation() {
		return upTradeMagnifacation;
	}
	public void setUpTradeMagnifacation(double upTradeMagnifacation) {
		this.upTradeMagnifacation = upTradeMagnifacation;
	}
	public int getFundDividendType() {
		return fundDividendType;
	}
	public void setFundDividendType(int fundDividendType) {
		this.fundDividendType = fundDividendType;
	}
	
}
