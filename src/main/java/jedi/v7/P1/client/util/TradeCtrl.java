/*
 * Reports whether the trade-control progress setting in DBClientConfig is on, printing the value
 * to standard output before returning it.
 */
package jedi.v7.P1.client.util;

import jedi.v7.P1.client.config.DBClientConfig;

public class TradeCtrl {
	
	
	public static boolean isUseStrategy(){
		
		
		System.out.println(DBClientConfig.isTradeCtrlProgress()+" ==================== ");
		
		return DBClientConfig.isTradeCtrlProgress();
	}

}
