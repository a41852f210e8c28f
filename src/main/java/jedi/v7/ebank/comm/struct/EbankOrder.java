/*
 * Keeps one order record as entries in the inherited keyed store. Each property pairs a string key
 * constant with a setter that stores the value under that key and a getter that casts it back.
 * Getters fall back to null for String and Date and to 0 for numbers when the read throws a
 * RuntimeException. The order id is the primary key, named only when setOrderId is called.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankOrder extends AbstractBasicData {

	/**
	 * Changing this value stops instances serialized under the current value from deserializing.
	 */
	private static final long serialVersionUID = 1624342968782636768L;
	/**
	 * Each setter's parameter has the same name as its constant, which is why every setter writes
	 * the key as EbankOrder.name; a bare name would resolve to the parameter's value.
	 */
	public static final String orderId = "orderId";
	public static final String bankName = "bankName";
	public static final String orderType = "orderType";
	public static final String account = "account";
	public static final String aeid = "aeid";
	public static final String currency = "currency";
	public static final String money = "money";
	public static final String comment = "comment";
	public static final String userName = "userName";
	public static final String ipAddress = "ipAddress";
	public static final String tradeDay = "tradeDay";
	public static final String orderTime = "orderTime";
	public static final String optDealer = "optDealer";
	public static final String optDealerIp = "optDealerIp";
	public static final String optTime = "optTime";
	public static final String systemResult = "systemResult";
	public static final String bankResult = "bankResult";
	public static final String errorCode = "errorCode";
	public static final String errorMsg = "errorMsg";
	public static final String logLevel = "logLevel";
	public static final String dealerConfirm = "dealerConfirm";
	public static final String cofDealer = "cofDealer";
	public static final String cofDealerIp = "cofDealerIp";
	public static final String cofTime = "cofTime";
	public static final String cofResult = "cofResult";
	
	public long getOrderId(){
		try{
			// The Long cast is unboxed to long. A missing entry raises NullPointerException during
			// unboxing, and a value stored as some other type, such as an Integer, raises
			// ClassCastException. Both are caught, so 0 means missing or mistyped, not only zero.
			return (Long)getEntry(EbankOrder.orderId);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setOrderId(long orderId){
		setEntry(EbankOrder.orderId,orderId);
		// This passes the key name orderId rather than the id value.
		setPrimayKey(EbankOrder.orderId);
	}
	
	public String getBankName(){
		try{
			return (String)getEntry(EbankOrder.bankName);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setBankName(String bankName){
		setEntry(EbankOrder.bankName,bankName);
	}
	
	public String getOrderType(){
		try{
			return (String)getEntry(EbankOrder.orderType);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setOrderType(String orderType){
		setEntry(EbankOrder.orderType,orderType);
	}
	
	/**
	 * account is held as a long and aeid as a String, under separate keys, so setting one never
	 * fills the other.
	 */
	public long getAccount(){
		try{
			return (Long)getEntry(EbankOrder.account);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setAccount(long account){
		setEntry(EbankOrder.account,account);
	}
	
	public String getAeid(){
		try{
			return (String)getEntry(EbankOrder.aeid);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setAeid(String aeid){
		setEntry(EbankOrder.aeid,aeid);
	}

	public String getCurrency(){
		try{
			return (String)getEntry(EbankOrder.currency);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setCurrency(String currency){
		setEntry(EbankOrder.currency,currency);
	}
	
	public double getMoney(){
		try{
			// For example, setMoney(12.5) followed by getMoney() returns 12.5. If something under
			// this key is not a Double, the cast fails and 0.0 is returned instead.
			return (Double)getEntry(EbankOrder.money);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setMoney(double money){
		setEntry(EbankOrder.money,money);
	}
	
	public String getComment(){
		try{
			return (String)getEntry(EbankOrder.comment);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setComment(String comment){
		setEntry(EbankOrder.comment,comment);
	}
	
	public String getUserName(){
		try{
			return (String)getEntry(EbankOrder.userName);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setUserName(String userName){
		setEntry(EbankOrder.userName,userName);
	}
	
	public String getIpAddress(){
		try{
			return (String)getEntry(EbankOrder.ipAddress);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setIpAddress(String ipAddress){
		setEntry(EbankOrder.ipAddress,ipAddress);
	}
	
	public String getTradeDay(){
		try{
			return (String)getEntry(EbankOrder.tradeDay);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setTradeDay(String tradeDay){
		setEntry(EbankOrder.tradeDay,tradeDay);
	}

	public Date getOrderTime(){
		try{
			// Returns the Date object under orderTime, or null when it is absent or of another
			// type.
			return (Date)getEntry(EbankOrder.orderTime);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setOrderTime(Date orderTime){
		setEntry(EbankOrder.orderTime,orderTime);
	}
	
	public String getOptDealer(){
		try{
			return (String)getEntry(EbankOrder.optDealer);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setOptDealer(String optDealer){
		setEntry(EbankOrder.optDealer,optDealer);
	}
	
	public String getOptDealerIp(){
		try{
			return (String)getEntry(EbankOrder.optDealerIp);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setOptDealerIp(String optDealerIp){
		setEntry(EbankOrder.optDealerIp,optDealerIp);
	}
	
	public Date getOptTime(){
		try{
			return (Date)getEntry(EbankOrder.optTime);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setOptTime(Date optTime){
		setEntry(EbankOrder.optTime,optTime);
	}
	
	public int getSystemResult(){
		try{
			// systemResult, bankResult, dealerConfirm, logLevel and cofResult are all ints that
			// read as 0 when unset. Callers therefore cannot tell a stored code of 0 from a
			// missing one.
			return (Integer)getEntry(EbankOrder.systemResult);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setSystemResult(int systemResult){
		setEntry(EbankOrder.systemResult,systemResult);
	}
	
	public int getBankResult(){
		try{
			return (Integer)getEntry(EbankOrder.bankResult);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setBankResult(int bankResult){
		setEntry(EbankOrder.bankResult,bankResult);
	}
	
	public String getErrorCode(){
		try{
			return (String)getEntry(EbankOrder.errorCode);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setErrorCode(String errorCode){
		setEntry(EbankOrder.errorCode,errorCode);
	}
	
	public String getErrorMsg(){
		try{
			return (String)getEntry(EbankOrder.errorMsg);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setErrorMsg(String errorMsg){
		setEntry(EbankOrder.errorMsg,errorMsg);
	}
	
	public int getLogLevel(){
		try{
			return (Integer)getEntry(EbankOrder.logLevel);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setLogLevel(int logLevel){
		setEntry(EbankOrder.logLevel,logLevel);
	}
	
	public int getDealerConfirm(){
		try{
			return (Integer)getEntry(EbankOrder.dealerConfirm);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setDealerConfirm(int dealerConfirm){
		setEntry(EbankOrder.dealerConfirm,dealerConfirm);
	}
	
	public String getCofDealer(){
		try{
			return (String)getEntry(EbankOrder.cofDealer);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setCofDealer(String cofDealer){
		setEntry(EbankOrder.cofDealer,cofDealer);
	}
	
	public String getCofDealerIp(){
		try{
			return (String)getEntry(EbankOrder.cofDealerIp);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setCofDealerIp(String cofDealerIp){
		setEntry(EbankOrder.cofDealerIp,cofDealerIp);
	}
	
	public Date getCofTime(){
		try{
			// As with the other Date getters, any RuntimeException from getEntry or the cast gives
			// null here.
			return (Date)getEntry(EbankOrder.cofTime);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setCofTime(Date cofTime){
		setEntry(EbankOrder.cofTime,cofTime);
	}
	
	public int getCofResult(){
		try{
			return (Integer)getEntry(EbankOrder.cofResult);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setCofResult(int cofResult){
		setEntry(EbankOrder.cofResult,cofResult);
	}
}
