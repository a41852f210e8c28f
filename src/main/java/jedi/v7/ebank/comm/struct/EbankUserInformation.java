/*
 * Keeps one user's bank-link record as entries in the inherited keyed store. Each setter writes
 * under a string key constant, and each getter casts back, giving null or 0 when the read throws a
 * RuntimeException. aeid, a String, is the primary key and is named as such only by setAeid.
 */
package jedi.v7.ebank.comm.struct;

public class EbankUserInformation extends AbstractBasicData {

	private static final long serialVersionUID = -7953318222295773556L;

	public static final String aeid = "aeid";
	public static final String bankName = "bankName";
	public static final String effective = "effective";
	public static final String bankInformation = "bankInformation";
	public static final String abcCustName = "abcCustName";
	public static final String abcCustNo = "abcCustNo";

	
	public String getAeid(){
		try{
			return (String)getEntry(EbankUserInformation.aeid);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setAeid(String aeid){
		setEntry(EbankUserInformation.aeid,aeid);
		// This passes the key name aeid to mark the primary key, not the id string itself.
		setPrimayKey(EbankUserInformation.aeid);
	}
	
	public String getBankName(){
		try{
			return (String)getEntry(EbankUserInformation.bankName);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setBankName(String bankName){
		setEntry(EbankUserInformation.bankName,bankName);
	}
	
	public int getEffective(){
		try{
			// An absent effective entry fails on unboxing to int and is caught, so it reads as 0,
			// the same as a stored 0.
			return (Integer)getEntry(EbankUserInformation.effective);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setEffective(int effective){
		setEntry(EbankUserInformation.effective,effective);
	}
	
	public String getBankInformation(){
		try{
			return (String)getEntry(EbankUserInformation.bankInformation);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setBankInformation(String bankInformation){
		setEntry(EbankUserInformation.bankInformation,bankInformation);
	}
	
	public String getAbcCustName(){
		try{
			return (String)getEntry(EbankUserInformation.abcCustName);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setAbcCustName(String abcCustName){
		setEntry(EbankUserInformation.abcCustName,abcCustName);
	}
	
	public String getAbcCustNo(){
		try{
			return (String)getEntry(EbankUserInformation.abcCustNo);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setAbcCustNo(String abcCustNo){
		setEntry(EbankUserInformation.abcCustNo,abcCustNo);
	}
}
