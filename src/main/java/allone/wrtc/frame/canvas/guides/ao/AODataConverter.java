package allone.wrtc.frame.canvas.guides.ao;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.ArrayList;

/**
 * AODataConverter (Awesome Oscillator)<br>
 * AO = 中间价(最高+最低)/2 的 短周期均值 - 长周期均值<br>
 * Bars are newest first; element k of the result belongs to bar k.
 */
public class AODataConverter implements GuidesDataConverter {
	public static final String ID = "AO";
	public static final String ParamKey_shortPeriod = "shortPeriod";
	public static final String ParamKey_longPeriod = "longPeriod";
	public static String AODataID = "AO";

	/**
	 * Returns null if hisData is null or is not a CycleData array, and an empty container unless
	 * 1 <= short period < long period <= bar count.
	 */
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData, GuidesParam guidesType) {
		if (hisData == null || !(hisData instanceof CycleData[])) {
			return null;
		}
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
		CycleData[] cycleData = (CycleData[]) hisData;
		int shortPeriod = guidesType.getParam(ParamKey_shortPeriod).intValue();
		int longPeriod = guidesType.getParam(ParamKey_longPeriod).intValue();
		if (shortPeriod < 1 || shortPeriod >= longPeriod || longPeriod > cycleData.length) {
			return dataContainer;
		}
		ArrayList<GuidesData> aoList = new ArrayList<GuidesData>(cycleData.length);
		for (int i = cycleData.length - longPeriod; i >= 0; i--) {
			double value = average(cycleData, i, shortPeriod) - average(cycleData, i, longPeriod);
			GuidesData node = new GuidesData(AODataID);
			node.setCycle(longPeriod);
			node.setData((float) value);
			node.setName(WrtcLangCaptain.getLangItem(WrtcLang.AODataName));
			aoList.add(0, node);
		}
		dataContainer.setGuidesDatas(AODataID, aoList.toArray(new GuidesData[0]));
		return dataContainer;
	}

	/** mean of the median prices of bars from..from+period-1 */
	private static double average(CycleData[] datas, int from, int period) {
		double sum = 0;
		for (int j = from; j < from + period; j++) {
			sum += ((double) datas[j].getHighPrice() + datas[j].getLowPrice()) / 2;
		}
		return sum / period;
	}

	@Override
	public String getGuideID() {
		return ID;
	}
}
