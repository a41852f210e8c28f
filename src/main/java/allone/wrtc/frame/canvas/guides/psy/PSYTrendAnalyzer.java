/*
 * Turns a PSY series into signals, giving each point +100, -100 or 0 from its own value and the
 * value of the point after it in the array.
 */
package allone.wrtc.frame.canvas.guides.psy;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class PSYTrendAnalyzer implements TrendForecastAnalyzer {
	
	@Override
	public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
		if (dataContainer == null) {
			return null;
		}
		
		ArrayList<TrendForecastData> psyList = new ArrayList<TrendForecastData>(50);
		GuidesData[] guidesPSyData = dataContainer
		.getGuidesDataByGuidesID(PSYDataConverter.PSYDataID);
		// A container without PSY data gives an empty array. A one-point series also gives an
		// empty array, because the loop starts at length-2.
		if (guidesPSyData == null) {
			return new TrendForecastData[0];
		}
		
		TrendForecastData trendForecastData = null;
		double value = 0D;
		for (int i = guidesPSyData.length - 1 - 1; i >= 0; i--) {
			// A cross of 50 takes precedence over the level checks. For example, 48 at i+1
			// followed by 55 at i gives 100, and 55 followed by 48 gives -100. Only when there is
			// no cross is the point checked for below 20 (100) or above 75 (-100).
			if ((guidesPSyData[i + 1].getData() < 50 && guidesPSyData[i].getData() >= 50)) {
				value = 100D;
			} else if ((guidesPSyData[i + 1].getData() > 50 && guidesPSyData[i].getData() <= 50)) {
				value = -100D;
			} else if ((guidesPSyData[i + 1].getData() <= 50 && guidesPSyData[i].getData() > 50)) {
				value = 100D;
			} else if ((guidesPSyData[i + 1].getData() >= 50 && guidesPSyData[i].getData() < 50)) {
				value = -100D;
			} else if ((guidesPSyData[i].getData() < 20)) {
				value = 100D;
			} else if ((guidesPSyData[i].getData() > 75)) {
				value = -100D;
			} else {
				value = 0D;
			}
			
			// The last element gets no signal, so the result has length-1 entries and entry k
			// carries index k.
			trendForecastData = new TrendForecastData();
			trendForecastData.setIndex(i);
			trendForecastData.setValue(value);
			psyList.add(0, trendForecastData);
		}
		
		return psyList.toArray(new TrendForecastData[0]);
	}
	
	@Override
	public String getGuideID() {
		return PSYDataConverter.ID;
	}
	
}
