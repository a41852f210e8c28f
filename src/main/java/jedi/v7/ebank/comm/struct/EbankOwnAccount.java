/*
 * Keeps one account record as entries in the inherited keyed store. Typed getters cast each entry
 * back and return null or 0 when the read throws a RuntimeException. Setters write under the same
 * string constants. accountid becomes the primary key once setAccountid is called.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankOwnAccount extends AbstractBasicData {

	private static final long serialVersionUID = 3838423930167840521L;
	public static final String accountid = "accountid";
	public static final String bankName = "bankName";
	public static final String bankCustName = "bankCustName";
	public static final String bankCustNo = "bankCustNo";
	public static final String cerNo = "cerNo";
	public static final String lastMoney = "lastMoney";
	public static final String lastTime = "lastTime";
	
	public long getAccountid(){
		try{
			return (Long)getEntry(EbankOwnAccount.accountid);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setAccountid(long accountid){
		setEntry(EbankOwnAccount.accountid,accountid);
		// This designates the key by its name, accountid, not by the numeric value just stored.
		setPrimayKey(EbankOwnAccount.accountid);
	}
	
	public String getBankName(){
		try{
			return (String)getEntry(EbankOwnAccount.bankName);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setBankName(String bankName){
		setEntry(EbankOwnAccount.bankName,bankName);
	}
	
	public String getBankCustName(){
		try{
			return (String)getEntry(EbankOwnAccount.bankCustName);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setBankCustName(String bankCustName){
		setEntry(EbankOwnAccount.bankCustName,bankCustName);
	}
	
	public String getBankCustNo(){
		try{
			return (String)getEntry(EbankOwnAccount.bankCustNo);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setBankCustNo(String bankCustNo){
		setEntry(EbankOwnAccount.bankCustNo,bankCustNo);
	}
	
	public String getCerNo(){
		try{
			return (String)getEntry(EbankOwnAccount.cerNo);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setCerNo(String cerNo){
		setEntry(EbankOwnAccount.cerNo,cerNo);
	}
	
	public double getLastMoney(){
		try{
			// A missing lastMoney entry fails on unboxing and is caught, so 0.0 is returned; a
			// zero balance and an unset one look the same.
			return (Double)getEntry(EbankOwnAccount.lastMoney);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setLastMoney(double lastMoney){
		setEntry(EbankOwnAccount.lastMoney,lastMoney);
	}
	
	public Date getLastTime(){
		try{
			// Returns the stored Date, or null if none is present or the value is not a Date.
			return (Date)getEntry(EbankOwnAccount.lastTime);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setLastTime(Date lastTime){
		setEntry(EbankOwnAccount.lastTime,lastTime);
	}
}
