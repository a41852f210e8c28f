/*
 * Base for load-progress listeners that stores a HistoryDataType and leaves the start and finish
 * callbacks to subclasses.
 */
package allone.wrtc.datastore.comm;

/**
 * <p>title:抽象历史数据加载进度</p>
 */
abstract public class AbstractHistoryDataLoadProgressListener implements HistoryDataLoadProgressListener {

	private static final long serialVersionUID = -3833347388453496648L;
	private HistoryDataType hisDataType = null;

	/**
	 * @param dataType 历史数据类型
	 */
	public AbstractHistoryDataLoadProgressListener(HistoryDataType dataType) {
		super();
		// Kept as given, without cloning, so the getter returns this same object.
		this.hisDataType = dataType;
	}

	public HistoryDataType getHistoryDataType() {
		return hisDataType;
	}
}
