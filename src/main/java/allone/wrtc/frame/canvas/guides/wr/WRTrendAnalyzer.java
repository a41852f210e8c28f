/*
 * Turns the WR series in a guide container into a signal series of -100, 0 or 100 by checking
 * where each adjacent pair crosses the -20, -50 and -80 levels. A null container gives null.
 */
package allone.wrtc.frame.canvas.guides.wr;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class WRTrendAnalyzer implements TrendForecastAnalyzer {
	@Override
	public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
		 if (dataContainer != null) {

		 	ArrayList wrList = new ArrayList();

			// 1、数据转换
			GuidesData[] wrGuidesData = dataContainer.getGuidesDataByGuidesID(WRDataConverter.WRDataID);

			TrendForecastData trendForecastData = null;

			double value = 0.0f;

			// 相邻两点穿越 -20、-50、-80 时给出 -100 或 100 的信号，否则为 0
			for (int i = wrGuidesData.length - 2; i >= 0; i--) {

				// Checks run in order and the first match wins. A move from -15 to -60 crosses
				// both -20 and -50 but yields -100 from this first test.
				if (wrGuidesData[i + 1].getData() > -20.0f && wrGuidesData[i].getData() < -20.0f) {

					value = -100.00f;
				} else if (wrGuidesData[i + 1].getData() > -50.0f && wrGuidesData[i].getData() < -50.0f) {

					value = -100.00f;
				} else if (wrGuidesData[i + 1].getData() < -80.0f && wrGuidesData[i].getData() > -80) {

					value = 100.00f;
				} else if (wrGuidesData[i + 1].getData() < -50.0f && wrGuidesData[i].getData() > -50) {

					value = 100.00f;
				} else if (wrGuidesData[i + 1].getData() > -80.0f && wrGuidesData[i].getData() < -80.0f) {

					value = -100.00f;
				} else {

					value = 0.00f;
				}

				trendForecastData = new TrendForecastData();
				trendForecastData.setIndex(i);
				trendForecastData.setValue(value);
				wrList.add(0, trendForecastData);
			}

			return (TrendForecastData[]) wrList.toArray(new TrendForecastData[0]);
		} else {
			return null;
		}
	}

	@Override
	public String getGuideID() {
		return WRDataConverter.ID;
	}
}
