package allone.wrtc.datastore.orig;

import allone.wrtc.datastore.ITradeDayChangeListener;

import java.util.Date;

/**
 * 管理交易系统上下文。<br>
 * 所有实现类需要是线程安全。
 * 
 */
public interface IQuoteSysCtx {

	/**
	 * 获取当前交易日。
	 * 
	 * @return 当前交易日
	 */
	String getCurrentTradeDay();

	/**
	 * 设置当前交易日。如果不同，则触发交易日发生变化。
	 * 
	 * @param currentTradeDay
	 */
	void setCurrentTradeDay(String currentTradeDay);

	/**
	 * 获取品种的开盘时间，用于计算当前交易日。
	 * 
	 * @param instrument
	 * @return 开盘时间
	 * @throws Exception
	 */
	Date getMktOpenTime(String instrument) throws Exception;

	/**
	 * 获取品种的收盘时间，用于计算当前交易日。
	 * 
	 * @param instrument
	 * @return 收盘时间
	 * @throws Exception
	 */
	Date getMktCloseTime(String instrument) throws Exception;

	/**
	 * 设置品种的开盘时间。
	 * 
	 * @param instrument
	 * @param mktOpenTime
	 */
	void setMktOpenTime(String instrument, Date mktOpenTime);

	/**
	 * 设置预设的开盘时间。
	 * 
	 * @see #setMktOpenTime(String, Date)
	 * @param mktOpenTime
	 */
	void setMktOpenTime(Date mktOpenTime);

	/**
	 * 监听交易日发生变化。
	 * 
	 * @param tradeDayListener
	 */
	void addTradeDayChangeListener(ITradeDayChangeListener tradeDayListener);

	/**
	 * 移除交易日发生变化的监听。<br>
	 * 
	 * @param tradeDayListener
	 */
	void removeTradeDayChangeListener(ITradeDayChangeListener tradeDayListener);
}
