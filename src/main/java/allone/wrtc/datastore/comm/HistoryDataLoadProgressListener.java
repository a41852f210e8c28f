package allone.wrtc.datastore.comm;

import java.io.Serializable;
import java.util.EventListener;

/**
 * <p>title:历史数据加载进度</p>
 */
public interface HistoryDataLoadProgressListener extends EventListener, Serializable {

	/**
	 * 获取历史数据类型
	 * @return
	 */
	public HistoryDataType getHistoryDataType();
	
	/**
	 * 监听开始
	 */
	public void startLoadHistoryData();
	
	/**
	 * 监听结束
	 * @param loadResult 加载结果
	 */
	public void loadHistoryDataFinished(HistoryDataLoadResult loadResult);
	
}
