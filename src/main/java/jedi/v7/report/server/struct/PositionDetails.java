/*
 * Serializable record of one position covering both its opening and its closing: instrument,
 * account, side, size, open and close prices, commission for each side in the position currency
 * and a basic currency, rollover, profit/loss, trade days and times, the opening and closing
 * orders, a close reason, and who acted on each side. Most accessors read or write one field
 * directly. The ticket and the two order ids come back as strings that join the id with its split
 * number, and the close reason comes back as a label. The split numbers have setters only and
 * appear only inside those strings.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

public class PositionDetails  implements Serializable{
	
	private static final long serialVersionUID = -8629149939450907641L;
	
	/**
	 * Each id here has a split number (splitno, oOsplitNo, cOsplitNo) that its string getter folds
	 * in.
	 */
	private long ticket;
	private int splitno;
	private String instrument;
	private long account;
	private String aeid;
	private String userName;
	private double lots;
	private int buysell;
	private double openPrice;
	private double closePrice;
	private String currency;
	private double Commision_4open;
	private double Commision_4openInBasicCur;
	private String openCommision_currency;
	private double Commision_4Close;
	private double Commision_4CloseInBasicCur;
	private String closeCommision_currency;
	private double rollover;
	private double rolloverInBasicCur;
	private double profitLoss;
	private double profitLossInBasicCur;
	private String openTradeDay;
	private Date openTime;
	private long oOrderID;
	private int oOsplitNo;
	private String closeTradeDay;
	private Date closeTime;
	/**
	 * Close reason code: getReason turns it into text and getIntReason returns it raw. Left unset
	 * it is 0, which reads as TRADED.
	 */
	private int reason;	
	private long cOrderId;
	private int cOsplitNo;
	private String openGroup;
	private String closeGroup;
	private int isOpenUptrade;
	private int isCloseUptrade;
	private int openRoleType;
	private String openName;
	private String openIpAddress;
	private int closeRoleType;
	private String closeName;
	private String closeIpAddress;
	
	
	/**
	 * Every field starts at its Java default, so a record that is never filled shows ticket "0(0)"
	 * and reason TRADED.
	 */
	public PositionDetails(){
	}
	
	public void setSplitno(int splitno) {
		this.splitno = splitno;
	}

	/**
	 * Formats the ticket as id(split): ticket 1001 with splitno 2 gives "1001(2)".
	 */
	public String getTicket() {
		return ticket+"("+splitno+")";
	}

	public void setTicket(long ticket) {
		this.ticket = ticket;
	}

	/**
	 * Returns the bare ticket as a long, with no split suffix and no string formatting.
	 */
	public long getTicketForAudit() {
		return ticket;
	}
	
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public double getLots() {
		return lots;
	}
	public void setLots(double lots) {
		this.lots = lots;
	}
	public double getOpenPrice() {
		return openPrice;
	}
	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}
	public double getClosePrice() {
		return closePrice;
	}
	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public double getRollover() {
		return rollover;
	}
	public void setRollover(double rollover) {
		this.rollover = rollover;
	}
	/**
	 * profitLoss and profitLossInBasicCur are stored independently. No getter derives one from the
	 * other or from the prices.
	 */
	public double getProfitLoss() {
		return profitLoss;
	}
	public void setProfitLoss(double profitLoss) {
		this.profitLoss = profitLoss;
	}
	public Date getOpenTime() {
		return openTime;
	}
	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}
	public void setOOsplitNo(int osplitNo) {
		this.oOsplitNo = osplitNo;
	}
	/**
	 * Same id(split) form as getTicket for the opening order: oOrderID 500 with oOsplitNo 1 gives
	 * "500(1)". No getter returns the bare number.
	 */
	public String getOOrderID() {
		return oOrderID+"("+oOsplitNo+")";
	}
	public void setOOrderID(long orderID) {
		this.oOrderID = orderID;
	}
	public Date getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(Date closeTime) {
		this.closeTime = closeTime;
	}
	
	/**
	 * Maps 0 to TRADED, 1 to LIQUIDATION and 2 to PROMPT. Any other code, negative or larger,
	 * yields "--". The local variable shadows the field, so the switch reads this.reason
	 * explicitly.
	 */
	public String getReason() {
		String reason="";
		switch (this.reason) {
		case 0:
			reason += "TRADED";
			break;
		case 1:
			reason+="LIQUIDATION";
			break;
		case 2:
			reason+="PROMPT";
			break;
		default:
			reason+="--";
			break;
		}
		return reason;
	}
	
	/**
	 * Returns the stored code unchanged, so codes that getReason collapses to "--" stay
	 * distinguishable.
	 */
	public int getIntReason() {
		return reason;
	}
	
	public void setReason(int reason) {
		this.reason = reason;
	}
	
	public void setCOsplitNo(int osplitNo){
		this.cOsplitNo=osplitNo;
	}
	
	
	/**
	 * Closing order in id(split) form. When no close order was set, it gives "0(0)".
	 */
	public String getCOrderId() {
		return cOrderId+"("+cOsplitNo+")";
	}
	public void setCOrderId(long orderId) {
		this.cOrderId = orderId;
	}
	/**
	 * Open and close commissions are separate amounts, each with its own currency string and
	 * basic-currency copy. Nothing here converts between them.
	 */
	public double getCommision_4open() {
		return Commision_4open;
	}
	public void setCommision_4open(double commision_4open) {
		Commision_4open = commision_4open;
	}
	public String getOpenCommision_currency() {
		return openCommision_currency;
	}
	public void setOpenCommision_currency(String openCommision_currency) {
		this.openCommision_currency = openCommision_currency;
	}
	public double getCommision_4Close() {
		return Commision_4Close;
	}
	public void setCommision_4Close(double commision_4Close) {
		Commision_4Close = commision_4Close;
	}
	public String getCloseCommision_currency() {
		return closeCommision_currency;
	}
	public void setCloseCommision_currency(String closeCommision_currency) {
		this.closeCommision_currency = closeCommision_currency;
	}
	public double getCommision_4openInBasicCur() {
		return Commision_4openInBasicCur;
	}
	public void setCommision_4openInBasicCur(double commision_4openInBasicCur) {
		Commision_4openInBasicCur = commision_4openInBasicCur;
	}
	public double getCommision_4CloseInBasicCur() {
		return Commision_4CloseInBasicCur;
	}
	public void setCommision_4CloseInBasicCur(double commision_4CloseInBasicCur) {
		Commision_4CloseInBasicCur = commision_4CloseInBasicCur;
	}
	public double getRolloverInBasicCur() {
		return rolloverInBasicCur;
	}
	public void setRolloverInBasicCur(double rolloverInBasicCur) {
		this.rolloverInBasicCur = rolloverInBasicCur;
	}
	public double getProfitLossInBasicCur() {
		return profitLossInBasicCur;
	}
	public void setProfitLossInBasicCur(double profitLossInBasicCur) {
		this.profitLossInBasicCur = profitLossInBasicCur;
	}
	
	
public String getOpenGroup() {
		return openGroup;
	}

	public void setOpenGroup(String openGroup) {
		this.openGroup = openGroup;
	}

	public String getCloseGroup() {
		return closeGroup;
	}

	public void setCloseGroup(String closeGroup) {
		this.closeGroup = closeGroup;
	}

	public int getIsOpenUptrade() {
		return isOpenUptrade;
	}

	public void setIsOpenUptrade(int isOpenUptrade) {
		this.isOpenUptrade = isOpenUptrade;
	}

	public int getIsCloseUptrade() {
		return isCloseUptrade;
	}

	public void setIsCloseUptrade(int isCloseUptrade) {
		this.isCloseUptrade = isCloseUptrade;
	}

	public int getOpenRoleType() {
		return openRoleType;
	}

	public void setOpenRoleType(int openRoleType) {
		this.openRoleType = openRoleType;
	}

	public String getOpenName() {
		return openName;
	}

	public void setOpenName(String openName) {
		this.openName = openName;
	}

	public String getOpenIpAddress() {
		return openIpAddress;
	}

	public void setOpenIpAddress(String openIpAddress) {
		this.openIpAddress = openIpAddress;
	}

	public int getCloseRoleType() {
		return closeRoleType;
	}

	public void setCloseRoleType(int closeRoleType) {
		this.closeRoleType = closeRoleType;
	}

	public String getCloseName() {
		return closeName;
	}

	public void setCloseName(String closeName) {
		this.closeName = closeName;
	}

	public String getCloseIpAddress() {
		return closeIpAddress;
	}

	public void setCloseIpAddress(String closeIpAddress) {
		this.closeIpAddress = closeIpAddress;
	}

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * buysell stays a raw int; unlike the close reason, it gets no label mapping.
	 */
	public int getBuysell() {
		return buysell;
	}

	public void setBuysell(int buysell) {
		this.buysell = buysell;
	}

	public String getOpenTradeDay() {
		return openTradeDay;
	}

	public void setOpenTradeDay(String openTradeDay) {
		this.openTradeDay = openTradeDay;
	}

	public String getCloseTradeDay() {
		return closeTradeDay;
	}

	public void setCloseTradeDay(String closeTradeDay) {
		this.closeTradeDay = closeTradeDay;
	}
}
