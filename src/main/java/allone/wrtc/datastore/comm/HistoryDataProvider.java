package allone.wrtc.datastore.comm;

import allone.wrtc.datastore.exception.RequestHistoryDataException;

import java.io.Serializable;

/**
 * 历史数据提供者接口
 * */
public interface HistoryDataProvider extends Serializable {

	/**
	 * 获取历史数据
	 * @param hisDataType 历史数据类型
	 * @return
	 * @throws RequestHistoryDataException
	 */
	public HistoryData[] getHistoryData(HistoryDataType hisDataType) throws RequestHistoryDataException;

	/**
	 * 获取历史数据
	 * @param hisDataType 历史数据类型
	 * @param beginTime 开始时间
	 * @param endTime 结束时间
	 * @return
	 */
	public HistoryData[] regetHistoryData(HistoryDataType hisDataType,long beginTime,long endTime);
	
	/**
	 * 是否可以重新获取历史数据
	 * @return
	 */
	public boolean isCanRegetHistoryData(HistoryDataType hisDataType);
	
}
