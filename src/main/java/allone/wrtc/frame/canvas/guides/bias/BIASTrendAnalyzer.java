/*
 * Turns the BIAS series in a guides container into zero-line crossing signals, one for each bar
 * except the oldest. Index i+1 is the bar just before i, because the converter stores bars newest
 * first.
 */
package allone.wrtc.frame.canvas.guides.bias;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

/**
 * Gives +100 where BIAS crosses above 0 between i+1 and i, -100 where it crosses below, and 0
 * otherwise. Index length-1 gets no entry.
 */
public class BIASTrendAnalyzer implements TrendForecastAnalyzer {

	@Override
	public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
		if (dataContainer == null) {
			return null;
		}
		GuidesData[] datas = dataContainer.getGuidesDataByGuidesID(BIASDataConverter.BIASDataID);
		ArrayList<TrendForecastData> list = new ArrayList<TrendForecastData>(50);
		// A container without BIAS data gives an empty array, while a null container gives null.
		if (datas == null) {
			return new TrendForecastData[0];
		}
		// With fewer than two values the loop never runs, so the result is empty.
		for (int i = datas.length - 2; i >= 0; i--) {
			double value = 0D;
			// Zero counts only on the starting side: -2.1 then 1.4 gives +100, but 0 then 0 gives
			// 0.
			if (datas[i + 1].getData() <= 0 && datas[i].getData() > 0) {
				value = 100D;
			} else if (datas[i + 1].getData() >= 0 && datas[i].getData() < 0) {
				value = -100D;
			}
			TrendForecastData trendForecastData = new TrendForecastData();
			trendForecastData.setIndex(i);
			trendForecastData.setValue(value);
			// Because i falls while each entry goes in at the front, element k holds index k.
			list.add(0, trendForecastData);
		}
		return list.toArray(new TrendForecastData[0]);
	}

	@Override
	public String getGuideID() {
		return BIASDataConverter.ID;
	}
}
