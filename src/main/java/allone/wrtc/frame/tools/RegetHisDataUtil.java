package allone.wrtc.frame.tools;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.comm.DataUnitsRange;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads older bars when the chart is scrolled to the oldest bar it holds.
 */
public class RegetHisDataUtil {
	/** bars asked for at a time */
	public static final int REGET_DATA_NUM = 200;
	/** type key and oldest time of each request made, so each is made once */
	private static final Set<String> requested = new HashSet<String>();

	private RegetHisDataUtil() {
	}

	/**
	 * When the oldest bar shown is the oldest bar held, asks (on its own thread) for the bars
	 * before it; the data stores hand the merged bars to the chart.
	 *
	 * @return true when a request was started
	 */
	public static boolean regetHistoryData(CanvasArea canvasArea) {
		if (canvasArea == null || !(canvasArea.getParentCanvas() instanceof ChartCanvas)) {
			return false;
		}
		ChartCanvas canvas = (ChartCanvas) canvasArea.getParentCanvas();
		final HistoryDataType type = canvas.getHisDataType();
		HistoryData[] datas = canvas.getHistoryDatas();
		DataUnitsRange range = canvasArea.getCanvasDataUnitsRange();
		if (type == null || datas == null || datas.length == 0 || range == null
				|| range.getLastDataUnit() < datas.length - 1) {
			return false;
		}
		final long oldestTime = datas[datas.length - 1].getDataTime();
		synchronized (requested) {
			if (!requested.add(type.getKey() + "_" + oldestTime)) {
				return false;
			}
		}
		new Thread("RegetHisData") {
			@Override
			public void run() {
				try {
					CycleDataCaptain.getInstance().regetHistoryData(type, oldestTime, REGET_DATA_NUM);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return true;
	}
}
