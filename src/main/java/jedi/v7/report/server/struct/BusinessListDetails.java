/*
 * Carries one account's daily business summary: balances, cash movements, floating results, margin
 * usage, a list of names and per-instrument trade and settlement summaries. Each of the two array
 * fields has a string twin so it can be stored or sent as flat text. encodeInstSummary and
 * encodeIbNames write the string from the array, and decodeInstSummary and decodeIbNames rebuild
 * the array from the string. Nothing else keeps a pair in step, so after changing an array call
 * its encode method before reading the string, and after setting a string call its decode method
 * before reading the array.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

public class BusinessListDetails implements Serializable
{
	private static final long serialVersionUID = -3670094180321484249L;
	private String            tradeDay;
	private long              account;
	private String            aeid;
	private String            realName;
	private String            groupName;
	private String			  currency;

	private double            beginBalance;
	private double            deposit;
	private double            withdraw;
	private double            charge;
	private double            adjust;
	private double            commision;

	private double            tradePL;
	private double            rollover;
	private double            transfer;
	private double            margin2;
	private double            beginMargin2;
	private double            freeze;
	private double            other;
	private double            endBalance;

	private double            floatPL;
	private double            floatRollover;
	private double            equity;

	private double		  	  marginUsed;
	private double		  	  marginUsedPerc;
	
	private String[]          ibNameVec;
	private TradeAndSettleSummaryByInst[] instSummaryVec;
	
	/**
	 * Pipe-separated records of twelve colon-separated fields each; it is only in step with
	 * instSummaryVec right after an encode or decode call.
	 */
	private String 		      instSummary; //instSummaryVec 的编码形式
	/**
	 * A name that itself contains '|' comes back as two entries after decoding.
	 */
	private String 		      ibNames;//ibNameVec 的编码形式

	private long              ibac1;	
	private long              ibac2;
	private long              ibac3;
	private long              ibac4;
	private long              ibac5;
	private long              ibac6;
	private long              ibac7;
	private long              ibac8;
	private long              ibac9;
	private long              ibac10;

	public long getAccount()
	{
		return account;
	}

	public void setAccount(long account)
	{
		this.account = account;
	}

	public String getAeid()
	{
		return aeid;
	}

	public void setAeid(String aeid)
	{
		this.aeid = aeid;
	}

	public String getRealName()
	{
		return realName;
	}

	public void setRealName(String realName)
	{
		this.realName = realName;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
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
		return charge;
	}

	public void setCharge(double charge)
	{
		this.charge = charge;
	}

	public double getAdjust()
	{
		return adjust;
	}

	public void setAdjust(double adjust)
	{
		this.adjust = adjust;
	}

	public double getCommision()
	{
		return commision;
	}

	public void setCommision(double commision)
	{
		this.commision = commision;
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

	public double getTransfer()
	{
		return transfer;
	}

	public void setTransfer(double transfer)
	{
		this.transfer = transfer;
	}

	public double getMargin2()
	{
		return margin2;
	}

	public void setMargin2(double margin2)
	{
		this.margin2 = margin2;
	}

	public double getBeginMargin2()
	{
		return beginMargin2;
	}

	public void setBeginMargin2(double beginMargin2)
	{
		this.beginMargin2 = beginMargin2;
	}

	public double getFreeze()
	{
		return freeze;
	}

	public void setFreeze(double freeze)
	{
		this.freeze = freeze;
	}

	public double getOther()
	{
		return other;
	}

	public void setOther(double other)
	{
		this.other = other;
	}

	public double getEndBalance()
	{
		return endBalance;
	}

	public void setEndBalance(double endBalance)
	{
		this.endBalance = endBalance;
	}

	public String[] getIbNameVec()
	{
		return ibNameVec;
	}

	public void setIbNameVec(String[] ibNameVec)
	{
		this.ibNameVec = ibNameVec;
	}

	public TradeAndSettleSummaryByInst[] getInstSummaryVec()
	{
		return instSummaryVec;
	}

	public void setInstSummaryVec(TradeAndSettleSummaryByInst[] instSummaryVec)
	{
		this.instSummaryVec = instSummaryVec;
	}

	public double getFloatPL() {
		return floatPL;
	}

	public void setFloatPL(double floatPL) {
		this.floatPL = floatPL;
	}

	public double getFloatRollover() {
		return floatRollover;
	}

	public void setFloatRollover(double floatRollover) {
		this.floatRollover = floatRollover;
	}

	public double getEquity() {
		return equity;
	}

	public void setEquity(double equity) {
		this.equity = equity;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getMarginUsed() {
		return marginUsed;
	}

	public void setMarginUsed(double marginUsed) {
		this.marginUsed = marginUsed;
	}

	public double getMarginUsedPerc() {
		return marginUsedPerc;
	}

	public void setMarginUsedPerc(double marginUsedPerc) {
		this.marginUsedPerc = marginUsedPerc;
	}
	
	public long getIbac1() {
		return ibac1;
	}

	public void setIbac1(long ibac1) {
		this.ibac1 = ibac1;
	}

	public long getIbac2() {
		return ibac2;
	}

	public void setIbac2(long ibac2) {
		this.ibac2 = ibac2;
	}

	public long getIbac3() {
		return ibac3;
	}

	public void setIbac3(long ibac3) {
		this.ibac3 = ibac3;
	}

	public long getIbac4() {
		return ibac4;
	}

	public void setIbac4(long ibac4) {
		this.ibac4 = ibac4;
	}

	public long getIbac5() {
		return ibac5;
	}

	public void setIbac5(long ibac5) {
		this.ibac5 = ibac5;
	}

	public long getIbac6() {
		return ibac6;
	}

	public void setIbac6(long ibac6) {
		this.ibac6 = ibac6;
	}
	
	public long getIbac7() {
		return ibac7;
	}

	public void setIbac7(long ibac7) {
		this.ibac7 = ibac7;
	}

	public long getIbac8() {
		return ibac8;
	}

	public void setIbac8(long ibac8) {
		this.ibac8 = ibac8;
	}

	public long getIbac9() {
		return ibac9;
	}

	public void setIbac9(long ibac9) {
		this.ibac9 = ibac9;
	}

	public long getIbac10() {
		return ibac10;
	}

	public void setIbac10(long ibac10) {
		this.ibac10 = ibac10;
	}
	
	public String getInstSummary() {
		return instSummary;
	}

	public void setInstSummary(String instSummary) {
		this.instSummary = instSummary;
	}

	/**
	 * Writes one record per element, with '|' between records and ':' between the twelve values of
	 * a record, in this order: instrument, settle buy and sell lots, settle open and close
	 * commission, settle P/L, settle rollover, settle count, trade buy and sell lots, trade open
	 * commission, trade count. decodeInstSummary reads by the same positions, so the two methods
	 * must change together.
	 */
	public void encodeInstSummary(){
		StringBuffer sb = new StringBuffer();
		// A null array encodes to an empty string, which decodes to an empty array rather than
		// back to null.
		if( instSummaryVec  != null ){
			for(TradeAndSettleSummaryByInst data : instSummaryVec){
				// A separator is added only once the buffer already holds text, so there is none
				// before the first record.
				if(sb.length()>0){
					sb.append("|");
				}
				// Numbers become text through string concatenation, so 2.5 lots becomes "2.5" and
				// is read back with Double.parseDouble. Elements must be non-null, and instrument
				// names must not contain ':' or '|', or every later field shifts on decode.
				sb.append(
						data.getInstrument()+":"+
						data.getSettleBuyLots()+":"+
						data.getSettleSellLots()+":"+
						data.getSettleOpenComm()+":"+
						data.getSettleCloseComm()+":"+
						data.getSettleTradePL()+":"+
						data.getSettleRollover()+":"+
						data.getSettleNum()+":"+
						data.getTradeBuyLots()+":"+
						data.getTradeSellLots()+":"+
						data.getTradeOpenComm()+":"+
						data.getTradeNum()
						);
			}
		}
		this.instSummary = sb.toString();
	}
	
	public void decodeInstSummary(){
		// Null or blank text yields an empty array, never null, so callers can iterate without a
		// null check.
		if(instSummary == null || instSummary.trim().length()==0){
			this.instSummaryVec = new TradeAndSettleSummaryByInst[0];
			return;
		}
		
		// The pipe is escaped because split takes a regular expression, where a bare '|' would
		// split between every character. Trailing empty strings are dropped by split.
		String[] instVec = instSummary.split("\\|");
		instSummaryVec = new TradeAndSettleSummaryByInst[instVec.length];
		
		for(int i=0; i<instVec.length;i++){
			String inst = instVec[i];
            // Each slot gets a new object before parsing, so a record that fails to parse still
            // leaves a non-null entry holding whatever fields were set before the failure.
            TradeAndSettleSummaryByInst data = new TradeAndSettleSummaryByInst();
            instSummaryVec[i] = data;
            
            String[] parts = inst.split(":");
            for(int j=0;  j<parts.length; j++)
            {
            	// Fields are assigned in index order, and any exception is discarded. For the
            	// record "EURUSD:1.0:0.5", the instrument and both settle lot values are set, then
            	// parts[3] throws ArrayIndexOutOfBoundsException and every later field keeps its
            	// default. A non-numeric value stops parsing at that field in the same way.
            	try{
            		data.setInstrument(parts[0]);
            		data.setSettleBuyLots( Double.parseDouble(parts[1]));
            		data.setSettleSellLots( Double.parseDouble(parts[2]));
            		data.setSettleOpenComm( Double.parseDouble(parts[3]));
            		data.setSettleCloseComm( Double.parseDouble(parts[4]));
            		data.setSettleTradePL( Double.parseDouble(parts[5]));
            		data.setSettleRollover( Double.parseDouble(parts[6]));
            		data.setSettleNum( Integer.parseInt(parts[7]));
            		data.setTradeBuyLots( Double.parseDouble(parts[8]));
            		data.setTradeSellLots( Double.parseDouble(parts[9]));
            		data.setTradeOpenComm( Double.parseDouble(parts[10]));
            		data.setTradeNum( Integer.parseInt(parts[11]));
            	}catch(Exception e){}
            }
		}
	}

	public String getIbNames() {
		return ibNames;
	}

	public void setIbNames(String ibNames) {
		this.ibNames = ibNames;
	}
	
	public void encodeIbNames(){
		// The check is on buffer length, so leading empty names leave no trace: {"", "b"} encodes
		// to "b" and decodes to a single entry. A null name is appended as the text "null".
		StringBuffer sb = new StringBuffer();
		if(ibNameVec != null ){
			for(String ibName : ibNameVec){
				if(sb.length()>0){
					sb.append("|");	
				}
				sb.append( ibName );
			}
		}
		
		this.ibNames = sb.toString();
	}
	
	public void decodeIbNames(){
		// Null or blank text gives an empty array. Otherwise split keeps an empty middle entry but
		// drops trailing ones: "a||b" decodes to {"a", "", "b"}, while "a||" decodes to just
		// {"a"}.
		if(ibNames == null || ibNames.trim().length()==0){
			this.ibNameVec = new String[0];
		} else {
			this.ibNameVec = ibNames.split("\\|");
		}
	}

	public String getTradeDay() {
		return tradeDay;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}
}
