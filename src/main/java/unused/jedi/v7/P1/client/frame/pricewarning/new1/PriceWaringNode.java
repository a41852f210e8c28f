/*
 * Plain mutable holder for one price-warning row: the account, the instrument, the target price
 * with how and against which quote it is compared, and whether, at what price and when that price
 * was reached. PriceWaringCompare reads its getters to order rows for the column being sorted.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import java.util.Date;

public class PriceWaringNode {
	private String Guid;
    /**
     * Primitive fields report 0 until set, so an unset account, compare way, price type or reached
     * flag reads as 0, which matches none of the coded values below.
     */
    private long Account;
    /**
     * Both dates stay null until their setters are called, for example reachTime while the price
     * has not been reached.
     */
    private Date Time;
    private String instrument;//合约
    private double Price;//价格
    private int CompareWay;//比较方式 1-大于 2-小于
    private int PriceType;//买卖价格 1-买价 2-卖价 3-中间价
    /**
     * The alert panel decodes the same compare-way, price-type and reached codes from its
     * PriceWarning object.
     */
    private int IsPriceReach;//是否到达指定价位 0-未到达 1-已到达
    private double ReachPrice;//到达价位
    private Date reachTime;//到达时间
	public String getGuid() {
		return Guid;
	}
	public void setGuid(String guid) {
		Guid = guid;
	}
	public long getAccount() {
		return Account;
	}
	public void setAccount(long account) {
		Account = account;
	}
	public Date getTime() {
		return Time;
	}
	public void setTime(Date time) {
		Time = time;
	}
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public int getCompareWay() {
		return CompareWay;
	}
	public void setCompareWay(int compareWay) {
		CompareWay = compareWay;
	}
	public int getPriceType() {
		return PriceType;
	}
	public void setPriceType(int priceType) {
		PriceType = priceType;
	}
	public int getIsPriceReach() {
		return IsPriceReach;
	}
	public void setIsPriceReach(int isPriceReach) {
		IsPriceReach = isPriceReach;
	}
	public double getReachPrice() {
		return ReachPrice;
	}
	public void setReachPrice(double reachPrice) {
		ReachPrice = reachPrice;
	}
	public Date getReachTime() {
		return reachTime;
	}
	public void setReachTime(Date reachTime) {
		this.reachTime = reachTime;
	}
}
