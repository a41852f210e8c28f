/*
 * Holds the screen positions of a cycle bar's open, high, low and close, alongside the inherited
 * record and location.
 */
package allone.wrtc.frame.canvas.chart.pen;

import allone.wrtc.datastore.comm.CycleData;

/**
 * K线图上关键节点的位置
 */
public class CycleDataAwtPos extends HisDataAwtPos {

	public CycleDataAwtPos(CycleData origData) {
		super(origData);
	}

	// 开始位置、最高位置、最低位置、收盘位置
	public int open, high, low, close;

}
