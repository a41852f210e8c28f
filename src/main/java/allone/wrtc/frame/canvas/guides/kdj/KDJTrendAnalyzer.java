/*
 * Reads the K, D and J series from one computed container and scores each pair of adjacent bars,
 * walking from the oldest pair to the newest. Each score is stored with its bar index, so the
 * returned array runs from index 0 upwards.
 */
package allone.wrtc.frame.canvas.guides.kdj;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

/**
 * KDJ走势分析器: +100 where K crosses above D between i+1 and i (a buy cross), -100 where it
 * crosses below; failing a cross, J above 100 gives -100 and J below 0 gives +100; else 0.
 * Index length-1 gets no entry.
 */
public class KDJTrendAnalyzer implements TrendForecastAnalyzer {

	@Override
	public String getGuideID() {
		return KDJDataConverter.ID;
	}

	@Override
	public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
		if (dataContainer == null) {
			// A null container gives null, but a missing series gives an empty array, so callers
			// must handle both.
			return null;
		}
		GuidesData[] k = dataContainer.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_KLine);
		GuidesData[] d = dataContainer.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_DLine);
		GuidesData[] j = dataContainer.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_JLine);
		ArrayList<TrendForecastData> list = new ArrayList<TrendForecastData>(50);
		if (k == null || d == null || j == null) {
			return new TrendForecastData[0];
		}
		// The shortest series sets the length, so i+1 stays in bounds for all three. For example,
		// lengths 10, 10 and 9 give length 9, and the loop starts at i=7.
		int length = Math.min(k.length, Math.min(d.length, j.length));
		for (int i = length - 2; i >= 0; i--) {
			double value;
			// The test uses <= at i+1, so a touch counts as the start of a cross. For example,
			// K=40 and D=40 at i+1, then K=45 and D=42 at i, gives +100.
			if (k[i + 1].getData() <= d[i + 1].getData() && k[i].getData() > d[i].getData()) {
				value = 100D;
			} else if (k[i + 1].getData() >= d[i + 1].getData() && k[i].getData() < d[i].getData()) {
				value = -100D;
			} else if (j[i].getData() > 100) {
				value = -100D;
			} else if (j[i].getData() < 0) {
				value = 100D;
			} else {
				value = 0D;
			}
			TrendForecastData trendData = new TrendForecastData();
			trendData.setIndex(i);
			trendData.setValue(value);
			// Inserting at the front while i falls leaves the list in ascending index order.
			list.add(0, trendData);
		}
		return list.toArray(new TrendForecastData[0]);
	}
}
