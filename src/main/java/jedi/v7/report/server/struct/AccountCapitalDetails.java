/*
 * Holds one account's capital movements in a single currency as serializable amounts, and flattens
 * them into a list of strings for a report row. Callers fill the fields through the setters, then
 * call toArray to get the cells in a fixed column order.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.ArrayList;

import jedi.v7.report.server.util.ArrayReportFormatter;

public class AccountCapitalDetails implements Serializable
{
	/**
	 * Fixed serialization id: changing it makes instances serialized earlier unreadable by this
	 * class.
	 */
	private static final long serialVersionUID = -6599624932891223263L;

	private long			  Account;
	private String			  CurrencyName;
	private double			  beginBalance;
	private double			  deposit;
	private double			  withdraw;
	private double			  Charge;
	private double			  Adjust;
	private double			  Commision;
	private double			  tradePL;
	private double			  rollover;
	private double			  Exchange;
	private double			  Margin2;
	private double			  other;
	private double			  beginMargin2;

	/**
	 * Bid and ask rates are kept apart, and toArray emits them as the last two cells.
	 */
	private double ExchangeRateBid;
	private double ExchangeRateAsk;

	public long getAccount()
	{
		return Account;
	}

	public void setAccount(long account)
	{
		Account = account;
	}

	public String getCurrencyName()
	{
		return CurrencyName;
	}

	public void setCurrencyName(String currencyName)
	{
		CurrencyName = currencyName;
	}

	public double getBeginBalance()
	{
		return beginBalance;
	}

	public void setBeginBalance(double beginBalance)
	{
		this.beginBalance = beginBalance;
	}

	public double getDeposit()
	{
		return deposit;
	}

	public void setDeposit(double deposit)
	{
		this.deposit = deposit;
	}

	public double getWithdraw()
	{
		return withdraw;
	}

	public void setWithdraw(double withdraw)
	{
		this.withdraw = withdraw;
	}

	public double getCharge()
	{
		return Charge;
	}

	public void setCharge(double charge)
	{
		Charge = charge;
	}

	public double getAdjust()
	{
		return Adjust;
	}

	public void setAdjust(double adjust)
	{
		Adjust = adjust;
	}

	public double getCommision()
	{
		return Commision;
	}

	public void setCommision(double commision)
	{
		Commision = commision;
	}

	public double getTradePL()
	{
		return tradePL;
	}

	public void setTradePL(double tradePL)
	{
		this.tradePL = tradePL;
	}

	public double getRollover()
	{
		return rollover;
	}

	public void setRollover(double rollover)
	{
		this.rollover = rollover;
	}

	public double getExchange()
	{
		return Exchange;
	}

	public void setExchange(double exchange)
	{
		Exchange = exchange;
	}

	public double getMargin2()
	{
		return Margin2;
	}

	public void setMargin2(double margin2)
	{
		Margin2 = margin2;
	}

	public double getBeginMargin2()
	{
		return beginMargin2;
	}

	public void setBeginMargin2(double beginMargin2)
	{
		this.beginMargin2 = beginMargin2;
	}

	public double getExchangeRateBid() {
		return ExchangeRateBid;
	}

	public void setExchangeRateBid(double exchangeRateBid) {
		ExchangeRateBid = exchangeRateBid;
	}

	public double getExchangeRateAsk() {
		return ExchangeRateAsk;
	}

	public void setExchangeRateAsk(double exchangeRateAsk) {
		ExchangeRateAsk = exchangeRateAsk;
	}

	public double getOther() {
		return other;
	}

	public void setOther(double other) {
		this.other = other;
	}

	/**
	 * Builds the row by passing fields one by one to a fresh ArrayReportFormatter. The position of
	 * each add call fixes that value's column, so a consumer that reads cells by index breaks if a
	 * call is moved, inserted or removed.
	 */
	public ArrayList<String> toArray() {
		ArrayReportFormatter ft = new ArrayReportFormatter();
		
		// Account number is cell 0 and currency name is cell 1, ahead of thirteen amounts, giving
		// fifteen cells in all.
		ft.add(Account);
		ft.add(CurrencyName);
		ft.add(beginBalance);
		ft.add(deposit);
		ft.add(withdraw);
		ft.add(Charge);
		ft.add(Adjust);
		ft.add(Commision);
		ft.add(tradePL);
		ft.add(rollover);
		ft.add(Exchange);
		ft.add(Margin2);
		// beginMargin2 is emitted right after Margin2 rather than next to beginBalance, so
		// counting from zero it lands at index 12, with the bid and ask rates at 13 and 14.
		ft.add(beginMargin2);
		ft.add(ExchangeRateBid);
		ft.add(ExchangeRateAsk);
		

		return ft.getList();
	}

}
