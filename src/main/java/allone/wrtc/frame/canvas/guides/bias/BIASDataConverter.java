package allone.wrtc.frame.canvas.guides.bias;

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
 * BIASDataConverter<br>
 * BIAS计算方法:<br>
 * BIAS = (收盘价 - N周期收盘均价) / N周期收盘均价 * 100<br>
 * Bars are newest first; element k of the result belongs to bar k.
 */
public class BIASDataConverter implements GuidesDataConverter {
	public static final String ID = "BIAS";
	public static final String ParamKey_period = "period";
	public static String BIASDataID = "BIAS";

	/**
	 * Returns null if hisData is null or is not a CycleData array, and an empty container if the
	 * period is outside 1 to the bar count.
	 */
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData, GuidesParam guidesType) {
		if (hisData == null || !(hisData instanceof CycleData[])) {
			return null;
		}
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
		CycleData[] cycleData = (CycleData[]) hisData;
		int period = guidesType.getParam(ParamKey_period).intValue();
		if (period < 1 || period > cycleData.length) {
			return dataContainer;
		}
		ArrayList<GuidesData> biasList = new ArrayList<GuidesData>(cycleData.length);
		double sum = 0;
		for (int j = cycleData.length - period; j < cycleData.length; j++) {
			sum += cycleData[j].getClosePrice();
		}
		for (int i = cycleData.length - period; i >= 0; i--) {
			if (i < cycleData.length - period) {
				sum += cycleData[i].getClosePrice() - cycleData[i + period].getClosePrice();
			}
			double ma = sum / period;
			double bias = ma == 0 ? 0 : (cycleData[i].getClosePrice() - ma) / ma * 100;
			GuidesData node = new GuidesData(BIASDataID);
			node.setCycle(period);
			node.setData((float) bias);
			node.setName(WrtcLangCaptain.getLangItem(WrtcLang.BIASDataName));
			biasList.add(0, node);
		}
		dataContainer.setGuidesDatas(BIASDataID, biasList.toArray(new GuidesData[0]));
		return dataContainer;
	}

	@Override
	public String getGuideID() {
		return ID;
	}
}
