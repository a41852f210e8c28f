/*
 * Wraps an integer settle type and renders codes 1 to 4 as the localized day, week, month and
 * never labels; any other code renders as an empty string.
 */
package jedi.v7.P1.client.frame.toolbar;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.comm.datastruct.DB.MTP4CommDataInterface;

public class AccountSettleType implements MTP4CommDataInterface {

	private int settleType;


	public AccountSettleType(int settleType){
		this.settleType = settleType;
	}

	public int getBalanceWay(){
		return this.settleType;
	}

	public String toString(){
		switch(settleType){
			case 1 : {
				return Lang.CommLabel_SettleType_Day;
			}
			case 2 : {
				return Lang.CommLabel_SettleType_Week;
			}
			case 3 : {
				return Lang.CommLabel_SettleType_Month;
			}
			case 4 :{
				return Lang.CommLabel_SettleType_Never;
			}
			default:{
				return "";
			}
		}
	}

	/**
	 * equals and hashCode both use only the code, so two instances for code 2 are equal and both
	 * hash to 2.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof AccountSettleType){
			return ((AccountSettleType) obj).getBalanceWay() == this.getBalanceWay();
		}else
			return false;
	}

	public int hashCode() {
		return this.settleType;
	}
}
