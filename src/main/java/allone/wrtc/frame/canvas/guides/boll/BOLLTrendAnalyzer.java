/*
 * Turns BOLL bands into per-bar buy or sell scores. For each adjacent pair of bars it checks, in
 * order: a close crossing MID upward (100), crossing MID downward (-100), falling back below UP
 * while all bands were higher at i+1 (-100), or rising above UP while all bands were lower at i+1
 * (100). Anything else scores 0. The MID, UP and LOW series must have equal length and index-align
 * with the history, as BOLLDataConverter produces them.
 */
package allone.wrtc.frame.canvas.guides.boll;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class BOLLTrendAnalyzer implements TrendForecastAnalyzer {
	@Override
	public TrendForecastData[] analyzeToTrendParam(
			GuidesDataContainer dataContainer) {
		if (dataContainer == null)
			return null;
		ArrayList<TrendForecastData> bollList = new ArrayList<TrendForecastData>(
				50);
		GuidesData[] guidesBollData = dataContainer
				.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_MID);
		GuidesData[] guidesUpData = dataContainer
				.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_UP);
		GuidesData[] guidesLowData = dataContainer
				.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_LOW);
		HistoryData[] hisD = dataContainer.getHistoryDataByHistoryID();
		TrendForecastData trendForecastData = null;
		double value = 0.0;
		// When the history is not a CycleData array, the result is an empty array, not null.
		if (hisD instanceof CycleData[]) {
			CycleData[] cycleData = (CycleData[]) hisD;
			// Starts at length-2 because each step reads index i+1, so a series with one entry
			// yields no scores. Entries are prepended, so the result is ordered by i from 0 up to
			// length-2.
			for (int i = guidesBollData.length - 2; i >= 0; i--) {
				/* 收盘价由中轨下方(i+1)穿到中轨上方(i) */
				if (cycleData[i + 1].getClosePrice() < guidesBollData[i + 1]
						.getData()
						&& cycleData[i].getClosePrice() > guidesBollData[i]
								.getData()) {
					// The first matching branch wins, so a bar that crosses MID is never checked
					// against UP.
					value = 100.0;
				}
				/* 收盘价由中轨上方(i+1)穿到中轨下方(i) */
				else if (cycleData[i + 1].getClosePrice() > guidesBollData[i + 1]
						.getData()
						&& cycleData[i].getClosePrice() < guidesBollData[i]
								.getData()) {
					value = -100.0;
				}
				/* 收盘价由上轨上方(i+1)回到上轨下方(i)，且三轨在i+1处均高于i处 */
				else if (cycleData[i + 1].getClosePrice() > guidesUpData[i + 1]
						.getData()
						&& cycleData[i].getClosePrice() < guidesUpData[i]
								.getData()
						&& guidesBollData[i + 1].getData()>guidesBollData[i].getData()
						&& guidesUpData[i + 1].getData()>guidesUpData[i].getData()
						&& guidesLowData[i + 1].getData()>guidesLowData[i].getData()) {
					value = -100.0;
				}
				/* 收盘价由上轨下方(i+1)穿到上轨上方(i)，且三轨在i+1处均低于i处 */
				else if (cycleData[i + 1].getClosePrice() < guidesUpData[i + 1]
						.getData()
						&& cycleData[i].getClosePrice() > guidesUpData[i]
								.getData()
						&& guidesBollData[i + 1].getData()<guidesBollData[i].getData()
						&& guidesUpData[i + 1].getData()<guidesUpData[i].getData()
						&& guidesLowData[i + 1].getData()<guidesLowData[i].getData()) {
					value = 100.0;
				}else{
					value = 0.0;
				}
				// Every pair produces a record holding its bar index i and its score, including 0
				// when no signal is found.
				trendForecastData = new TrendForecastData();
				trendForecastData.setIndex(i);
				trendForecastData.setValue(value);
				bollList.add(0, trendForecastData);
			}

		}
		return bollList.toArray(new TrendForecastData[0]);
	}

	@Override
	public String getGuideID() {
		return BOLLDataConverter.ID;
	}

}
