/*
 * Holds a tick's drawn buy and sell positions beside the inherited record; toString shows only
 * these two, as in buy=3,sell=5.
 */
package allone.wrtc.frame.canvas.chart.pen;

import allone.wrtc.datastore.comm.TikData;

/**
 * k线图上区域的TIKDATA节点的位置
 */
public class TikDataAwtPos extends HisDataAwtPos {

	public TikDataAwtPos(TikData origData) {
		super(origData);
	}

	// 外盘：（有主动性买单）
	// 内盘：（有主动性的卖单）
	public int buy, sell;

	@Override
	public String toString() {
		return "buy=" + buy + ",sell=" + sell;
	}
}
