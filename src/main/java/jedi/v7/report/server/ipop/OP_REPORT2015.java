/*
 * Carries one account's audit result for a single instrument. The report time, account, AEID and
 * instrument identify the result, and six lists group order nodes and trade nodes by position
 * stage. The constructor passes the request object on to OPFather4Report. After that, callers fill
 * the fields through the setters or by adding to the lists the getters return, since every getter
 * returns the stored list itself rather than a copy.
 */
package jedi.v7.report.server.ipop;

import java.util.ArrayList;
import java.util.Date;

import jedi.v7.comm.datastruct.report.AuditOrderNode;
import jedi.v7.comm.datastruct.report.AuditTradeNode;

public class OP_REPORT2015 extends OPFather4Report{

	public OP_REPORT2015(IPFather4Report ip) {
		super(ip);
	}

	/**
	 * Java serialization compares this value with the one recorded in a serialized form, so
	 * changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 412604698062781180L;

	/**
	 * Stays null until setReportTime is called.
	 */
	private Date reportTime;		
	/**
	 * A primitive long, so it reads 0 until setAccount runs.
	 */
	private long account;		//账号ID
	private String aeid;		//AEID
	private String instrument;	//投资标的
	
	/**
	 * Each of the six lists starts empty, so its getter returns null only if a setter was given
	 * null.
	 */
	private ArrayList<AuditOrderNode> order4OpenList 	= new ArrayList<AuditOrderNode>();		// 建仓挂单
	private ArrayList<AuditOrderNode> order4CloseList 	= new ArrayList<AuditOrderNode>();		// 平仓挂单
	private ArrayList<AuditOrderNode> order4CorrespondingList 	= new ArrayList<AuditOrderNode>();		// 投资标的一致挂单
	private ArrayList<AuditTradeNode> trade4OpenList 	= new ArrayList<AuditTradeNode>();		// 建仓成交
	private ArrayList<AuditTradeNode> trade4ClosedList 	= new ArrayList<AuditTradeNode>();		// 平仓成交
	private ArrayList<AuditTradeNode> trade4LeaveList 	= new ArrayList<AuditTradeNode>();		// 留仓成交
	
	public Date getReportTime() {
		return reportTime;
	}
	public void setReportTime(Date reportTime) {
		this.reportTime = reportTime;
	}
	public ArrayList<AuditOrderNode> getOrder4OpenList() {
		return order4OpenList;
	}
	public ArrayList<AuditOrderNode> getOrder4CloseList() {
		return order4CloseList;
	}
	public ArrayList<AuditTradeNode> getTrade4OpenList() {
		return trade4OpenList;
	}
	public ArrayList<AuditTradeNode> getTrade4ClosedList() {
		return trade4ClosedList;
	}
	public ArrayList<AuditTradeNode> getTrade4LeaveList() {
		return trade4LeaveList;
	}

	/**
	 * Replaces the list reference, so a list taken earlier from the getter is no longer the one
	 * this object holds, and later additions to it are not seen here.
	 */
	public void setOrder4OpenList(ArrayList<AuditOrderNode> order4OpenList) {
		this.order4OpenList = order4OpenList;
	}

	public void setOrder4CloseList(ArrayList<AuditOrderNode> order4CloseList) {
		this.order4CloseList = order4CloseList;
	}

	public void setTrade4OpenList(ArrayList<AuditTradeNode> trade4OpenList) {
		this.trade4OpenList = trade4OpenList;
	}

	public void setTrade4ClosedList(ArrayList<AuditTradeNode> trade4ClosedList) {
		this.trade4ClosedList = trade4ClosedList;
	}

	public void setTrade4LeaveList(ArrayList<AuditTradeNode> trade4LeaveList) {
		this.trade4LeaveList = trade4LeaveList;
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
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	public ArrayList<AuditOrderNode> getOrder4CorrespondingList() {
		return order4CorrespondingList;
	}
	public void setOrder4CorrespondingList(
			ArrayList<AuditOrderNode> order4CorrespondingList) {
		this.order4CorrespondingList = order4CorrespondingList;
	}
}
