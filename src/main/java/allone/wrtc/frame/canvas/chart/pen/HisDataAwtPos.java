/*
 * Pairs one HistoryData record with its drawn location and a validity flag that starts true;
 * subclasses add per-type positions.
 */
package allone.wrtc.frame.canvas.chart.pen;

import allone.wrtc.datastore.comm.HistoryData;

/**
 * 历史数据偏移对象
 */
public class HisDataAwtPos {
	private HistoryData origData;
	public int location;

	public HisDataAwtPos(HistoryData origData) {
		this.origData = origData;
	}

	public HistoryData getOrigData() {
		return origData;
	}

	public boolean vaild = true;

}
