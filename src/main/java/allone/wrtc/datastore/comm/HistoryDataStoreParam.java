/*
 * Contract for a store holding history records of one HistoryDataType that also receives quotes
 * and cumulates them: it exposes the records, with or without array cloning, reports their time
 * order and count, merges new records in, and registers HistoryDataCumulateListener instances.
 */
package allone.wrtc.datastore.comm;

import allone.wrtc.datastore.HistoryDataCumulateListener;

import java.io.Serializable;

/**
 * 历史数据参数
 */
public interface HistoryDataStoreParam extends QuoteReceiver,
		QuoteInterface, QuoteDataCumulateHandler, Serializable {

	public HistoryDataType getHistoryDataType();

	public HistoryData[] getHistoryDataArray(boolean cloneArray);

	public HistoryData[] getHistoryDataArray();

	/**
	 * 是否历史数据时间从大到小排序
	 * @return
	 */
	public boolean isSortAsDesc();

	/**
	 * 向历史数据中添加数据
	 * @return
	 */
	public boolean combineHistoryData(HistoryData[] hisData);

	/**
	 * 增加历史数据聚合器
	 * @param hdcListener
	 * @return
	 */
	public boolean addHistoryDataCumulateListener(
			HistoryDataCumulateListener hdcListener);

	/**
	 * 移除历史数据聚合器
	 * @param hdcListener
	 */
	public void removeHistoryDataCumulateListener(
			HistoryDataCumulateListener hdcListener);

	/**
	 * 获取所有数据条数
	 * @return
	 */
	public int getDataNum();

}
