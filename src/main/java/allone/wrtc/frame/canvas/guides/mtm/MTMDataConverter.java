package allone.wrtc.frame.canvas.guides.mtm;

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
 * MTMDataConverter<br>
 * MTM计算方法:<br>
 * MTM = 收盘价 - N周期前的收盘价<br>
 * Bars are newest first; element k of the result belongs to bar k.
 */
public class MTMDataConverter implements GuidesDataConverter {
	public static final String ID = "MTM";
	public static final String ParamKey_period = "period";
	public static String MTMDataID = "MTM";

	/**
	 * Returns null if hisData is null or is not a CycleData array, and an empty container if the
	 * period is outside 1 to length-1.
	 */
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData, GuidesParam guidesType) {
		if (hisData == null || !(hisData instanceof CycleData[])) {
			return null;
		}
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
		CycleData[] cycleData = (CycleData[]) hisData;
		int period = guidesType.getParam(ParamKey_period).intValue();
		if (period < 1 || period >= cycleData.length) {
			return dataContainer;
		}
		ArrayList<GuidesData> mtmList = new ArrayList<GuidesData>(cycleData.length);
		for (int i = cycleData.length - 1 - period; i >= 0; i--) {
			GuidesData node = new GuidesData(MTMDataID);
			node.setCycle(period);
			node.setData(cycleData[i].getClosePrice() - cycleData[i + period].getClosePrice());
			node.setName(WrtcLangCaptain.getLangItem(WrtcLang.MTMDataName));
			mtmList.add(0, node);
		}
		dataContainer.setGuidesDatas(MTMDataID, mtmList.toArray(new GuidesData[0]));
		return dataContainer;
	}

	@Override
	public String getGuideID() {
		return ID;
	}
}
