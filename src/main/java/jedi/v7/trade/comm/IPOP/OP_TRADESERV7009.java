/*
 * Result for operation 7009: a map from account number to EquityNode, plus a queryTime value. Each
 * node holds one account's balance, equity, marginUsed, floatPL and floadRollover. The map starts
 * empty, and callers add one node per account through addEquity.
 */
package jedi.v7.trade.comm.IPOP;

import java.io.Serializable;
import java.util.HashMap;

public class OP_TRADESERV7009 extends TradeServOPFather{

	private static final long serialVersionUID = -1120212475400674947L;

	public OP_TRADESERV7009(IP_TRADESERV7009 ip) {
		super(ip);
	}

	/**
	 * Declared static, so a node holds no reference to the enclosing result and serializes on its
	 * own under its own serialVersionUID.
	 */
	public static class EquityNode implements Serializable{
		private static final long serialVersionUID = 8049544288945332598L;
		
		private long account;
		private double balance;
		private double equity;
		private double marginUsed;
		private double floatPL;
		private double floadRollover;		
		public long getAccount() {
			return account;
		}
		public void setAccount(long account) {
			this.account = account;
		}
		public double getBalance() {
			return balance;
		}
		public void setBalance(double balance) {
			this.balance = balance;
		}
		public double getEquity() {
			return equity;
		}
		public void setEquity(double equity) {
			this.equity = equity;
		}
		public double getMarginUsed() {
			return marginUsed;
		}
		public void setMarginUsed(double marginUsed) {
			this.marginUsed = marginUsed;
		}
		public double getFloatPL() {
			return floatPL;
		}
		public void setFloatPL(double floatPL) {
			this.floatPL = floatPL;
		}
		public double getFloadRollover() {
			return floadRollover;
		}
		public void setFloadRollover(double floadRollover) {
			this.floadRollover = floadRollover;
		}
		
		
	}
	/**
	 * Created here, so addEquity works on a fresh result without setEquityMap.
	 */
	private HashMap<Long,EquityNode> equityMap=new HashMap<Long,EquityNode>();
	/**
	 * Stored exactly as given; nothing here sets or converts it.
	 */
	private long queryTime;
	public HashMap<Long, EquityNode> getEquityMap() {
		return equityMap;
	}
	public void setEquityMap(HashMap<Long, EquityNode> equityMap) {
		this.equityMap = equityMap;
	}
	public long getQueryTime() {
		return queryTime;
	}
	public void setQueryTime(long queryTime) {
		this.queryTime = queryTime;
	}
	/**
	 * Puts under acc, replacing any earlier node for the same account; acc is not checked against
	 * equity.getAccount().
	 */
	public void addEquity(long acc,EquityNode equity) {
		equityMap.put(acc, equity);
	}
}
