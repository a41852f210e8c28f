/*
 * Base for history-data listeners that fixes the HistoryDataType at construction and leaves
 * historyDataChanged to subclasses; the type is copied both when stored and when returned.
 */
package allone.wrtc.datastore.comm;

import allone.wrtc.datastore.exception.CycleDataTransferException;

/**
 * 抽象历史数据变更监听类
 */
abstract public class AbstractHistoryDataListener implements HistoryDataListener {

	private static final long serialVersionUID = 2498730748453312312L;
	private HistoryDataType hisDataType = null;

	/**
	 * @param dataType 历史数据类型
	 */
	public AbstractHistoryDataListener(HistoryDataType dataType) {
		super();
		// Cloning gives the listener its own instance; a null dataType fails here with a
		// NullPointerException.
		this.hisDataType = (HistoryDataType)dataType.clone();
	}

	public HistoryDataType getHistoryDataType() {
		return (HistoryDataType)hisDataType.clone();
	}

	public abstract void historyDataChanged(HistoryData[] hisData, boolean complete) throws CycleDataTransferException;
}
