/*
 * Describes one closed position for reporting: order and position ids with their split numbers,
 * instrument, lots, prices, commissions, rollover and profit in two currency forms, plus who
 * opened and closed it, with group and address. Most accessors store and return values unchanged.
 * The id getters instead join each id with its split number into text such as "1234(2)", and
 * getReason turns the stored code into a label. The raw forms stay reachable through
 * getTicketForAudit and getIntReason, so callers that need numbers must use those instead of the
 * display getters.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

public class ClosedPositionsDetails implements Serializable
{
	private static final long serialVersionUID = 2348550730270591254L;
	
	private long              ticket;
	/**
	 * Defaults to 0 when never set, so the ticket then displays as, for example, "1234(0)".
	 */
	private int               splitno;//格式：ticket(splitno)

	private String            instrument;
	private long              account;

	private double            lots;

	private double            openPrice;
	private double            closePrice;

	private String            currency;
	
	/** 开仓手续费 */
	private double            Commision_4open;
	private double            Commision_4openInBasicCur;
	private String            openCommision_currency;

	/** 平仓手续费 */
	private double            Commision_4Close;
	private double            Commision_4CloseInBasicCur;
	private String            closeCommision_currency;

	private double            rollover;
	private double            rolloverInBasicCur;
	private double            profitLoss;
	private double            profitLossInBasicCur;

	private Date              openTime;
	private long              oOrderID;
	
	/**
	 * Shown in brackets after oOrderID by getOOrderID; left unset it shows as 0.
	 */
	private int               oOsplitNo;

	private Date              closeTime;
	/**
	 * Stored as an int code; getReason maps 0, 1 and 2 to labels and any other value to "--".
	 */
	private int               reason;

	/**
	 * Shown with cOsplitNo in brackets by getCOrderId, in the same form as the ticket.
	 */
	private long              cOrderId;		

	private int               cOsplitNo;

	private String            openGroup;		
	private String            closeGroup;	

	/**
	 * Int flags returned exactly as set; this class gives their values no meaning.
	 */
	private int               isOpenUptrade;	
	private int               isCloseUptrade;
	
	private int               openRoleType;
	private String            openName;
	private String            openIpAddress;
	
	private int               closeRoleType;
	private String            closeName;
	private String            closeIpAddress;

	public void setSplitno(int splitno) {
		this.splitno = splitno;
	}

	/**
	 * Returns text, not a number: ticket 1234 with split number 2 gives "1234(2)". setTicket
	 * leaves the split number untouched, so set both before reading.
	 */
	public String getTicket() {
		return ticket+"("+splitno+")";
	}

	public void setTicket(long ticket)
	{
		this.ticket = ticket;
	}
	
	/**
	 * Raw ticket without the split suffix, for callers that need the numeric id.
	 */
	public long getTicketForAudit(){
		return this.ticket;
	}
	
	public String getInstrument()
	{
		return instrument;
	}

	public void setInstrument(String instrument)
	{
		this.instrument = instrument;
	}

	public long getAccount()
	{
		return account;
	}

	public void setAccount(long account)
	{
		this.account = account;
	}

	public double getLots()
	{
		return lots;
	}

	public void setLots(double lots)
	{
		this.lots = lots;
	}

	public double getOpenPrice()
	{
		return openPrice;
	}

	public void setOpenPrice(double openPrice)
	{
		this.openPrice = openPrice;
	}

	public double getClosePrice()
	{
		return closePrice;
	}

	public void setClosePrice(double closePrice)
	{
		this.closePrice = closePrice;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public double getRollover()
	{
		return rollover;
	}

	public void setRollover(double rollover)
	{
		this.rollover = rollover;
	}

	public double getProfitLoss()
	{
		return profitLoss;
	}

	public void setProfitLoss(double profitLoss)
	{
		this.profitLoss = profitLoss;
	}

	public Date getOpenTime()
	{
		return openTime;
	}

	public void setOpenTime(Date openTime)
	{
		this.openTime = openTime;
	}
	
	public void setOOsplitNo(int osplitNo) {
		oOsplitNo = osplitNo;
	}
	
	/**
	 * Same bracketed form as getTicket, built from oOrderID and oOsplitNo; order 5678 with split 1
	 * gives "5678(1)".
	 */
	public String getOOrderID()
	{
		return oOrderID+"("+oOsplitNo+")";
	}

	public void setOOrderID(long orderID)
	{
		oOrderID = orderID;
	}

	public Date getCloseTime()
	{
		return closeTime;
	}

	public void setCloseTime(Date closeTime)
	{
		this.closeTime = closeTime;
	}

	public String getReason()
	{
		// Starts from an empty string and appends one label. A stored code of 1 returns
		// "LIQUIDATION", and a code of 7 or -1 returns "--".
		String reason = "";
		switch(this.reason){
			case 0:
				reason += "TRADED";break;
			case 1:
				reason += "LIQUIDATION";break;
			case 2:
				reason += "PROMPT";break;
			default:
				reason += "--";
		}
		return reason;
	}
	
	/**
	 * Raw code as set by setReason, for logic that must not depend on the label text.
	 */
	public int getIntReason(){
		return this.reason;
	}
	
	public void setReason(int reason) {
		this.reason = reason;
	}

	public void setCOsplitNo(int osplitNo) {
		cOsplitNo = osplitNo;
	}
	
	/**
	 * Close order id in the id(split) form; order 42 with split 0 gives "42(0)".
	 */
	public String getCOrderId()
	{
		return cOrderId+"("+cOsplitNo+")";
	}

	public void setCOrderId(long orderId)
	{
		cOrderId = orderId;
	}
	
	public double getCommision_4open(){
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
	
	public double getCommision_4Close(){
		return Commision_4Close;
	}
	
	public void setCommision_4Close(double commision_4Close){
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
	
	public double getRolloverInBasicCur(){
		return rolloverInBasicCur;
	}

	public void setRolloverInBasicCur(double rolloverInBasicCur){
		this.rolloverInBasicCur = rolloverInBasicCur;
	}
	
	public double getProfitLossInBasicCur(){
		return profitLossInBasicCur;
	}
	
	public void setProfitLossInBasicCur(double profitLossInBasicCur){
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
}
