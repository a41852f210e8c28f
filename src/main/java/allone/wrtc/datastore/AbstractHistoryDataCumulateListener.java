/*
 * Base for cumulate listeners whose history type is fixed at construction; the given type is
 * cloned when stored and again on each getHistoryDataType call, leaving subclasses only
 * newHistoryDataCreated to write.
 */
package allone.wrtc.datastore;

import allone.wrtc.datastore.comm.HistoryDataType;

public abstract class AbstractHistoryDataCumulateListener implements HistoryDataCumulateListener {
	private static final long serialVersionUID = 6193021318868254113L;
	private final HistoryDataType hisDataType;

	public AbstractHistoryDataCumulateListener(HistoryDataType dataType) {
		this.hisDataType = (HistoryDataType) dataType.clone();
	}

	public HistoryDataType getHistoryDataType() {
		return (HistoryDataType) hisDataType.clone();
	}
}
