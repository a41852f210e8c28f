/*
 * Turns a CycleData price series into the three Bollinger bands. convertToGuidesData slides a
 * window of period bars over the closing prices and takes their mean as MID. It adds width times
 * the standard deviation for UP and subtracts it for LOW. The three series are stored in a
 * GuidesDataContainer under the MID, UP and LOW IDs, alongside the source history.
 */
package allone.wrtc.frame.canvas.guides.boll;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.ArrayList;

/**HistoryData与GuidesData之间的转换类，专门处理BOLL标准指标数据的转换*/
public class BOLLDataConverter implements GuidesDataConverter {
	public static final String BOOLDataID_MID = "MID";
	public static final String BOOLDataID_UP = "UP";
	public static final String BOOLDataID_LOW = "LOW";
	
	public static final String ParamKey_period = "period";
	public static final String ParamKey_width = "width";

	public static final String ID = "BOLL";

	/**
	 * Returns null when hisData is null or is not a CycleData[]. It also returns null when period
	 * is below 1 or larger than the array length.
	 */
	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,
			GuidesParam guidesType) {
		if (hisData == null)
			return null;
		if (!(hisData instanceof CycleData[]))
			return null;
		GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
		dataContainer.setHistoryDatas(hisData);

		/*BOLL指标计算方法：
		 * 上轨线=m日移动平均线+m日标准差×n
		 * 中轨线=m日的移动平均线
		 * 下轨线=m日的移动平均线-m日标准差×n*/
		CycleData[] hisPriceNode = (CycleData[]) hisData;
		ArrayList<HistoryData> nodeList = new ArrayList<HistoryData>(500);
		ArrayList<GuidesData> midList = new ArrayList<GuidesData>(500);
		ArrayList<GuidesData> upList = new ArrayList<GuidesData>(500);
		ArrayList<GuidesData> lowList = new ArrayList<GuidesData>(500);
		// Both parameters are truncated to int, so a width of 2.5 is used as 2.
		int period = guidesType.getParam(ParamKey_period).intValue();
		int width = guidesType.getParam(ParamKey_width).intValue();
		// When period equals the array length there is exactly one window and each band gets a
		// single entry.
		if (period < 1 || period > hisPriceNode.length) {
			return null;
		}
		float mid, up, low;
		GuidesData upNode, midNode, lowNode;
		float closePrice = 0.0f;
		CycleData priceNode = null;
		// Window i covers hisData[i] through hisData[i+period-1]. Walking i downward and inserting
		// at the front leaves list entry i matching window i, giving length-period+1 entries; for
		// example, 5 bars with period 3 yield 3 entries.
		for (int i = hisPriceNode.length - period; i >= 0; i--) {
			mid = 0.0f;
			upNode = new GuidesData(BOOLDataID_UP);
			midNode = new GuidesData(BOOLDataID_MID);
			lowNode = new GuidesData(BOOLDataID_LOW);
			for (int j = i; j < i + period; j++) {
				priceNode = (CycleData) hisData[j];
				closePrice = priceNode.getClosePrice();
				mid += closePrice;
			}
			mid = mid / period;
			// The variance divides by period, not period-1. For closes 1, 2 and 3 with width 2,
			// the mean is 2 and s is 2. sqrt(2/3) is about 0.816, so UP is about 3.63 and LOW
			// about 0.37.
			double s = 0.0;
			for (int j = i; j < i + period; j++) {
				priceNode = (CycleData) hisData[j];
				closePrice = priceNode.getClosePrice();
				s += Math.pow((closePrice - mid), 2);
			}
			up = mid + (float) (width * Math.sqrt(s / period));
			low = mid - (float) (width * Math.sqrt(s / period));
			
			upNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.BOOLDataName_UP));
			upNode.setWidth(width);
			upNode.setData(up);
			midNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.BOOLDataName_MID));
			midNode.setWidth(width);
			midNode.setData(mid);
			lowNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.BOOLDataName_LOW));
			lowNode.setWidth(width);
			lowNode.setData(low);
			
			upList.add(0, upNode);
			midList.add(0, midNode);
			lowList.add(0, lowNode);
		}
		dataContainer.setGuidesDatas(BOOLDataID_MID,
				midList.toArray(new GuidesData[0]));
		dataContainer.setGuidesDatas(BOOLDataID_LOW,
				lowList.toArray(new GuidesData[0]));
		dataContainer.setGuidesDatas(BOOLDataID_UP,
				upList.toArray(new GuidesData[0]));

		return dataContainer;
	}

	@Override
	public String getGuideID() {
		return ID;
	}

}
