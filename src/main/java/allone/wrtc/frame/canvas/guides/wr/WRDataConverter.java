package allone.wrtc.frame.canvas.guides.wr;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.ArrayList;

public class WRDataConverter implements GuidesDataConverter {

	public static String ID = "WR";

	public static String WRDataID = "WR";

	public static final String ParamKey_period = "period";

	@Override
	public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,
			GuidesParam guidesType) {
		// Only bar data (CycleData[]) can produce WR. Any other input returns null.
		if(hisData != null && hisData instanceof CycleData[])
		{
			GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
			// 1、数据转换
			ArrayList WRList = new ArrayList((hisData == null) ? 0 : hisData.length);
			CycleData[] cycleData = (CycleData[]) hisData;
			int period = guidesType.getParam(ParamKey_period).intValue();
			// A period below 1 has no window; the loop below would start past the last bar.
			if (period < 1) {
				return null;
			}
			
			float wrValue = 0.0f;
			float tempMax = 0;
			float tempMin = Float.MAX_VALUE;
			float closePrice = 0f;
			// Each window covers bars i..i+period-1, so i starts at length-period. With 20 bars
			// and period 14, i runs 6..0 and window 6 spans bars 6..19.
			for (int i = hisData.length - period; i >= 0; i--) {
				wrValue = 0.0f;
				tempMax = 0;
				tempMin = Float.MAX_VALUE;
				closePrice = 0f;
				// WR = -100 * (周期内最高价 - 收盘价) / (周期内最高价 - 周期内最低价)
				CycleData priceNode = cycleData[i];
				// The close comes from bar i, the newest bar of its window (bars are newest first).
				closePrice = priceNode.getClosePrice();
				for (int j = i; j < i + period; j++) {

					priceNode = cycleData[j];
					if (tempMax < priceNode.getHighPrice()) {
						tempMax = priceNode.getHighPrice();
					}

					if (tempMin > priceNode.getLowPrice()) {
						tempMin = priceNode.getLowPrice();
					}
				}
				// For example, high 12, low 8, close 11 gives -100 * (12 - 11) / (12 - 8) = -25.
				// A flat window (highest high equal to lowest low) keeps 0 instead of 0/0 = NaN.
				if (tempMax != tempMin) {
					wrValue = -100 * (tempMax - closePrice) / (tempMax - tempMin);
				}
				GuidesData node = new GuidesData(WRDataID);
				node.setName(WrtcLangCaptain.getLangItem(WrtcLang.WRDataName));
				node.setCycle(period);
				node.setData(wrValue);
				// i runs downward and each node is inserted at the front, so result index k
				// matches bar k.
				WRList.add(0, node);
			}
			WRList.trimToSize();
			dataContainer.setGuidesDatas(WRDataID, (GuidesData[]) WRList.toArray(new GuidesData[0]));
			return dataContainer;
		}
		return null;
	}

	@Override
	public String getGuideID() {

		return ID;
	}

}
