package allone.wrtc.datastore.comm;

import allone.wrtc.datastore.exception.CycleDataTransferException;

import java.io.Serializable;
import java.util.EventListener;

/**
 * 历史数据变更监听类
 */
public interface HistoryDataListener extends EventListener, Serializable {
	/**
	 * 获取历史数据类型
	 * @return
	 */
	public HistoryDataType getHistoryDataType();
	
	/**
	 * 当有新的历史数据出现时触发该事件
	 * @param hisData 变更后的历史数据
	 * @param complete 是否完成历史数据
	 */
	public void historyDataChanged(HistoryData[] hisData,boolean complete) throws CycleDataTransferException;
	
}
