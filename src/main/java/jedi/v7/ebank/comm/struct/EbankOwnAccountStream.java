/*
 * Keeps one movement record for an account as entries in the inherited keyed store. Each setter
 * writes under a string key constant, and each getter casts back with a default of null or 0 on
 * any RuntimeException. guid is the primary key, named only when setGuid runs. account is stored
 * as a long, while currencyName and tradeDay are Strings.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankOwnAccountStream extends AbstractBasicData {

	private static final long serialVersionUID = 1500294091044702498L;
	public static final String guid = "guid";
	public static final String account = "account";
	public static final String currencyName = "currencyName";
	public static final String type = "type";
	public static final String amount = "amount";
	public static final String tradeDay = "tradeDay";
	public static final String streamTime = "streamTime";
	public static final String comments = "comments";
	
	public long getGuid(){
		try{
			return (Long)getEntry(EbankOwnAccountStream.guid);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setGuid(long guid){
		setEntry(EbankOwnAccountStream.guid,guid);
		// The primary key is registered by the key name guid, not by the guid number.
		setPrimayKey(EbankOwnAccountStream.guid);
	}
	
	public long getAccount(){
		try{
			// A missing account comes back as 0 because the NullPointerException from unboxing is
			// caught.
			return (Long)getEntry(EbankOwnAccountStream.account);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setAccount(long account){
		setEntry(EbankOwnAccountStream.account,account);
	}
	
	public String getCurrencyName(){
		try{
			return (String)getEntry(EbankOwnAccountStream.currencyName);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setCurrencyName(String currencyName){
		setEntry(EbankOwnAccountStream.currencyName,currencyName);
	}
	
	public int getType(){
		try{
			// type is an int code with 0 as the unset default, so 0 cannot serve as a distinct
			// stored type without ambiguity.
			return (Integer)getEntry(EbankOwnAccountStream.type);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setType(int type){
		setEntry(EbankOwnAccountStream.type,type);
	}
	
	public double getAmount(){
		try{
			// amount is cast as a Double. For example, a stored 100.0 returns 100.0, while a
			// missing or non-Double entry returns 0.0.
			return (Double)getEntry(EbankOwnAccountStream.amount);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setAmount(double amount){
		setEntry(EbankOwnAccountStream.amount,amount);
	}
	
	public String getTradeDay(){
		try{
			return (String)getEntry(EbankOwnAccountStream.tradeDay);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setTradeDay(String tradeDay){
		setEntry(EbankOwnAccountStream.tradeDay,tradeDay);
	}
	
	public Date getStreamTime(){
		try{
			return (Date)getEntry(EbankOwnAccountStream.streamTime);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setStreamTime(Date streamTime){
		setEntry(EbankOwnAccountStream.streamTime,streamTime);
	}
	
	public String getComments(){
		try{
			return (String)getEntry(EbankOwnAccountStream.comments);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setComments(String comments){
		setEntry(EbankOwnAccountStream.comments,comments);
	}

}
