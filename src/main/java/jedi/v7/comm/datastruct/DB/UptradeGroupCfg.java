/*
 * Mutable configuration bean holding a group name, a trade type code, a bank string and an account
 * number, each copied in and out by a plain getter and setter.
 */
package jedi.v7.comm.datastruct.DB;

public class UptradeGroupCfg  extends BasicDBData
{

	private static final long serialVersionUID = -2691815783878061824L;

	 /**
	  * The explicit empty constructor leaves the String fields null and the numeric fields zero
	  * until the setters run.
	  */
	 public UptradeGroupCfg()
	 {
		  
	 }
	 
	private String uptradeGroupName; 
	
	private int tradeType;
	private String uptradeBank;
	private long   upAccount;
	
	public String getUptradeGroupName() {
		return uptradeGroupName;
	}
	public void setUptradeGroupName(String uptradeGroupName) {
		this.uptradeGroupName = uptradeGroupName;
	}
	public int getTradeType() {
		return tradeType;
	}
	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}
	public String getUptradeBank() {
		return uptradeBank;
	}
	public void setUptradeBank(String uptradeBank) {
		this.uptradeBank = uptradeBank;
	}
	public long getUpAccount() {
		return upAccount;
	}
	public void setUpAccount(long upAccount) {
		this.upAccount = upAccount;
	}	 
	
	  
	
}
