/*
 * Turns the +DM and -DM series of a DMI container into crossover signals, one for each index from
 * 0 to length-2, where length is the shortest of the ADX, ADXR, +DM and -DM arrays. Each index is
 * compared with index i+1, which is taken as the previous bar: 100 marks +DM crossing above -DM,
 * -100 marks it crossing below, and 0 means neither. The list is filled from the front, so results
 * come out in ascending index order. A null container yields null.
 */
package allone.wrtc.frame.canvas.guides.dmi;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

/**
 * DMI技术指标的趋势分析类,实现了{@link TrendForecastAnalyzer}接口.
 * @see TrendForecastAnalyzer
 */
public class DMITrendAnalyzer implements TrendForecastAnalyzer{

	@Override
	public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
		if(dataContainer != null){
			ArrayList<TrendForecastData> dmiList = new ArrayList<TrendForecastData>();
			
			GuidesData[] adxGuidesData = dataContainer.getGuidesDataByGuidesID("ADX");
			GuidesData[] adxrGuidesData = dataContainer.getGuidesDataByGuidesID("ADXR");
			GuidesData[] plusDmGuidesData = dataContainer.getGuidesDataByGuidesID("+DM");
			GuidesData[] minusDmGuidesData = dataContainer.getGuidesDataByGuidesID("-DM");
			int adxLength = Math.min(adxGuidesData.length, adxrGuidesData.length);
			int dmLength = Math.min(plusDmGuidesData.length, minusDmGuidesData.length);
			// ADX and ADXR only bound the length here; taking the minimum of all four arrays keeps
			// every read at i and i+1 in range.
			int length = Math.min(adxLength, dmLength);
			
			double value = 0;
			TrendForecastData trendForecastData = null;
			// Starting at length-2 leaves room for i+1: with length 5 the loop visits 3, 2, 1 and
			// 0, and with length 0 or 1 it runs no times and an empty array is returned.
			for (int i=length - 2; i>=0; i--) {
				double curPlusDm = plusDmGuidesData[i].getData();
				double curMinusDm = minusDmGuidesData[i].getData();
				
				double lastPlusDm = plusDmGuidesData[i+1].getData();
				double lastMinusDm = minusDmGuidesData[i+1].getData();

				//+DM上穿-DM
				if((lastPlusDm <= lastMinusDm) && (curPlusDm > curMinusDm)){
					value = 100;
				} else if((lastPlusDm < lastMinusDm) && (curPlusDm >= curMinusDm)) { //+DM上穿-DM
					value = 100;
				} else if((lastPlusDm >= lastMinusDm) && (curPlusDm < curMinusDm)) { //+DM下穿-DM
					value = -100;
				} else if((lastPlusDm > lastMinusDm) && (curPlusDm <= curMinusDm)) { //+DM下穿-DM
					value = -100;
				} else {
					value = 0;
				}
				
				trendForecastData = new TrendForecastData();
				trendForecastData.setIndex(i);
				trendForecastData.setValue(value);
				dmiList.add(0, trendForecastData);
			}
			return dmiList.toArray(new TrendForecastData[0]);
		}
		return null;
	}

	@Override
	public String getGuideID() {
		return DMIDataConverter.ID;
	}

}
