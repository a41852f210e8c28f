package jedi.v7.P1.client.frame.closeposition;

/**
 * ClosePositionTableConstant Class. </br>
 * 
 **/
public interface ClosePositionTableConstant
{
	/**
	 * 表头列ID	(单号)
	 */
	public final static String SettledColumnID_Ticket			= "Ticket";
	
	/**
	 * 表头列ID	(品种)
	 */
	public final static String SettledColumnID_Instrument		= "Instrument";
	
	/**
	 * 表头列ID	(买/卖)
	 */
	public final static String SettledColumnID_TradeType		= "TradeType";
	
	/**
	 * 表头列ID	(交易量)
	 */
	public final static String SettledColumnID_Lots				= "Lots";
	
	/**
	 * 表头列ID	(成交价格)
	 */
	public final static String SettledColumnID_OpenPrice		= "OpenPrice";
	
	/**
	 * 表头列ID	(平仓价格)
	 */
	public final static String SettledColumnID_ClosePrice		= "ClosePrice";
	
	/**
	 * 表头列ID	(佣金)
	 */
	public final static String SettledColumnID_Commision		= "Commision";
	
	/**
	 * 表头列ID	(隔夜利息)
	 */
	public final static String SettledColumnID_Rollover		= "Rollover";
	
	/**
	 * 表头列ID	(盈亏)
	 */
	public final static String SettledColumnID_ProfitLoss		= "ProfitLoss";
	
	/**
	 * 表头列ID	(平仓时间)
	 */
	public final static String SettledColumnID_CloseTime		= "CloseTime";
	
	/**
	 * 表头列ID 原因
	 */
	public final static String SettledColumnID_Reason		= "Reason";

	/**
	 * 表头列ID	(开仓时间)
	 */
	public final static String SettledColumnID_OpenTime		= "OpenTime";
}
