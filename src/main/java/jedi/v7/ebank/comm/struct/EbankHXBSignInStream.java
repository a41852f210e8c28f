/*
 * Keeps one sign-in record as entries in the inherited keyed store. Each property has a string key
 * constant, a setter that writes under that key and a getter that casts the value back. When the
 * read throws a RuntimeException, the getter returns null for objects and 0 for ints. The trade
 * day is the primary key, and it is named as the key only when setTradeDay runs.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankHXBSignInStream extends AbstractBasicData {

	private static final long serialVersionUID = 5181535396499835225L;
	/**
	 * These constants are the entry keys, so changing one of them changes where data is written
	 * and read.
	 */
	public static final String tradeDay = "tradeDay";
	public static final String signState = "signState";
	public static final String signInTime = "signInTime";
	public static final String signOutTime = "signOutTime";
	public static final String isSnapshotCreated = "isSnapshotCreated";
	public static final String isLiquidation = "isLiquidation";
	public static final String isAccountCheck = "isAccountCheck";
	
	public String getTradeDay(){
		try{
			return (String)getEntry(tradeDay);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setTradeDay(String tradeDay){
		// The class-name prefix is needed because the parameter shadows the constant; without it,
		// the trade-day value itself would be used as the key.
		setEntry(EbankHXBSignInStream.tradeDay,tradeDay);
		setPrimayKey(EbankHXBSignInStream.tradeDay);
	}
	
	public String getSignState(){
		try{
			return (String)getEntry(signState);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setSignState(String signState){
		setEntry(EbankHXBSignInStream.signState,signState);
	}
	
	public Date getSignInTime(){
		try{
			return (Date)getEntry(signInTime);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setSignInTime(Date signInTime){
		setEntry(EbankHXBSignInStream.signInTime,signInTime);
	}
	
	public Date getSignOutTime(){
		try{
			return (Date)getEntry(signOutTime);
		}catch(RuntimeException e){
			
		}
		return null;
	}
	
	public void setSignOutTime(Date signOutTime){
		setEntry(EbankHXBSignInStream.signOutTime,signOutTime);
	}
	
	public int getIsSnapshotCreated(){
		try{
			// An absent entry casts to a null Integer, and unboxing it throws
			// NullPointerException, which is caught, so 0 comes back; a 0 from this getter can
			// mean unset as well as zero.
			return (Integer)getEntry(isSnapshotCreated);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setIsSnapshotCreated(int isSnapshotCreated){
		setEntry(EbankHXBSignInStream.isSnapshotCreated,isSnapshotCreated);
	}
	
	public int getIsLiquidation(){
		try{
			return (Integer)getEntry(isLiquidation);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setIsLiquidation(int isLiquidation){
		setEntry(EbankHXBSignInStream.isLiquidation,isLiquidation);
	}
	
	public int getIsAccountCheck(){
		try{
			return (Integer)getEntry(isAccountCheck);
		}catch(RuntimeException e){
			
		}
		return 0;
	}
	
	public void setIsAccountCheck(int isAccountCheck){
		setEntry(EbankHXBSignInStream.isAccountCheck,isAccountCheck);
	}
	
}
