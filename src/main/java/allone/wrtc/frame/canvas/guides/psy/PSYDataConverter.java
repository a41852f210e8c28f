/*
 * Turns a price history into the PSY series by counting, in each window of period consecutive
 * bars, the steps where a bar closes above the bar after it, as a percentage of period. The series
 * is returned in a GuidesDataContainer under PSYDataID.
 */
package allone.wrtc.frame.canvas.guides.psy;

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
 * PSYDataConverter<br>
 * PSY计算方法:<br>
 * PSY =(N日内上涨周期数 / N ) *100<br>
 */
public class PSYDataConverter implements GuidesDataConverter {
	public static final String ID = "PSY";
	public static final String ParamKey_period = "period";
	public static String PSYDataID = "PSY";
	
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,
			GuidesParam guidesType) {
		// Only CycleData arrays are handled, and any other input yields null rather than an empty
		// container.
		if (hisData == null || !(hisData instanceof CycleData[])) {
			return null;
		}
		
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
		ArrayList<GuidesData> PSYList = new ArrayList<GuidesData>(500);
		CycleData[] cycleData = (CycleData[]) hisData;
		int period = guidesType.getParam(ParamKey_period).intValue();
		// Out-of-range periods return the container with no series set, so a 20-period PSY on 20
		// or fewer bars produces nothing.
		if (period < 1 || period >= cycleData.length) {//周期错误
			return dataContainer;
		}
		
		CycleData priceNode = null;
		float psyValue = 0f;
		//上涨个数
		float upNumber = 0f;
		float closePrice, closePrice2;//依次比较的两个收盘价
		// Windows start at i from length-1-period down to 0, so every j+1 stays in range and the
		// series gets length-period points. Inserting at index 0 keeps entry k aligned with the
		// window that starts at bar k.
		for (int i = cycleData.length - 1 - period; i >= 0; i--) {
			upNumber = 0;
			closePrice = closePrice2 = 0f;
			for (int j = i; j < i + period; j++) {
				priceNode = cycleData[j];
				closePrice = priceNode.getClosePrice();
				priceNode = cycleData[j + 1];
				closePrice2 = priceNode.getClosePrice();
				if (closePrice > closePrice2) {
					upNumber += 1;
				}
			}
			// This is float division, so 12 rising steps with period 20 give 12/20*100 = 60.0.
			psyValue = upNumber / period * 100.0f;
			
			GuidesData node = new GuidesData(PSYDataID);
			node.setCycle(period);
			node.setData(psyValue);
			node.setName(WrtcLangCaptain.getLangItem(WrtcLang.PSYDataName));
			PSYList.add(0, node);
		}
		dataContainer.setGuidesDatas(PSYDataID, PSYList
				.toArray(new GuidesData[0]));
		
		return dataContainer;
	}
	
	@Override
	public String getGuideID() {
		return ID;
	}
	
}
