/*
 * Turns five moving-average series into a trend score of -100, 0 or 100 for each index.
 * analyzeToTrendParam reads the MA1 to MA5 arrays from the container and compares each index with
 * the next one. The first crossing found between two lines decides the score; if no lines cross, a
 * strictly stacked ordering of all five lines decides it. The scores come back as
 * TrendForecastData in ascending index order, and getGuideID reports MADataConverter's ID.
 */
package allone.wrtc.frame.canvas.guides.ma;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

/**
 * @category MA#走势分析器
 */
public class MATrendAnalyzer implements TrendForecastAnalyzer{

	@Override
	public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
		//若为空，则直接退出
		if(dataContainer != null){
			
			// Raw list for the results; 50 is only the starting capacity, and the raw type is why
			// the later toArray result needs a cast.
			ArrayList maList = new ArrayList(50);
			
			// All five arrays must be non-null, because their lengths are read unconditionally
			// below.
			GuidesData[] ma1GuidesData = dataContainer.getGuidesDataByGuidesID("MA1");
			GuidesData[] ma2GuidesData = dataContainer.getGuidesDataByGuidesID("MA2");
			GuidesData[] ma3GuidesData = dataContainer.getGuidesDataByGuidesID("MA3");
			GuidesData[] ma4GuidesData = dataContainer.getGuidesDataByGuidesID("MA4");
			GuidesData[] ma5GuidesData = dataContainer.getGuidesDataByGuidesID("MA5");
			
			double value = 0;
			TrendForecastData trendForecastData = null;
			//取5组数据中最短的长度进行处理
			int lengthMa12 = Math.min(ma1GuidesData.length, ma2GuidesData.length);
			int lengthMa34 = Math.min(ma3GuidesData.length, ma4GuidesData.length);
			int lengthMa1234 = Math.min(lengthMa12, lengthMa34);
			// Only indexes present in every series are compared; for example, lengths 30, 30, 28,
			// 30 and 29 give 28.
			int length = Math.min(lengthMa1234, ma5GuidesData.length);
			//除第一个动态加载的数据外，均进行走势计算
			for (int i = length-2; i >= 0; i--) {
				// Each step compares index i+1 with index i, so the last index gets no score of
				// its own, and lengths 0 or 1 give no scores at all. Pairs are tested in the fixed
				// order 1-2, 1-3, 1-4, 1-5, 2-3, 2-4, 2-5, 3-4, 3-5, 4-5, and the first crossing
				// wins. A line above the other at i+1 and below it at i gives -100, for example
				// MA1 10 against MA2 9, then 8 against 9.5; the reverse gives 100. Comparisons are
				// strict, so equal values are never a crossing.
				if(ma1GuidesData[i+1].getData() > ma2GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() < ma2GuidesData[i].getData()){
					value = -100;
				}else if(ma1GuidesData[i+1].getData() < ma2GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() > ma2GuidesData[i].getData()){
					value = 100;
				}else if(ma1GuidesData[i+1].getData() > ma3GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() < ma3GuidesData[i].getData()){
					value = -100;
				}else if(ma1GuidesData[i+1].getData() < ma3GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() > ma3GuidesData[i].getData()){
					value = 100;
				}else if(ma1GuidesData[i+1].getData() > ma4GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() < ma4GuidesData[i].getData()){
					value = -100;
				}else if(ma1GuidesData[i+1].getData() < ma4GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() > ma4GuidesData[i].getData()){
					value = 100;
				}else if(ma1GuidesData[i+1].getData() > ma5GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() < ma5GuidesData[i].getData()){
					value = -100;
				}else if(ma1GuidesData[i+1].getData() < ma5GuidesData[i+1].getData() && 
						ma1GuidesData[i].getData() > ma5GuidesData[i].getData()){
					value = 100;
				}else if(ma2GuidesData[i+1].getData() > ma3GuidesData[i+1].getData() && 
						ma2GuidesData[i].getData() < ma3GuidesData[i].getData()){
					value = -100;
				}else if(ma2GuidesData[i+1].getData() < ma3GuidesData[i+1].getData() && 
						ma2GuidesData[i].getData() > ma3GuidesData[i].getData()){
					value = 100;
				}else if(ma2GuidesData[i+1].getData() > ma4GuidesData[i+1].getData() && 
						ma2GuidesData[i].getData() < ma4GuidesData[i].getData()){
					value = -100;
				}else if(ma2GuidesData[i+1].getData() < ma4GuidesData[i+1].getData() && 
						ma2GuidesData[i].getData() > ma4GuidesData[i].getData()){
					value = 100;
				}else if(ma2GuidesData[i+1].getData() > ma5GuidesData[i+1].getData() && 
						ma2GuidesData[i].getData() < ma5GuidesData[i].getData()){
					value = -100;
				}else if(ma2GuidesData[i+1].getData() < ma5GuidesData[i+1].getData() && 
						ma2GuidesData[i].getData() > ma5GuidesData[i].getData()){
					value = 100;
				}else if(ma3GuidesData[i+1].getData() > ma4GuidesData[i+1].getData() && 
						ma3GuidesData[i].getData() < ma4GuidesData[i].getData()){
					value = -100;
				}else if(ma3GuidesData[i+1].getData() < ma4GuidesData[i+1].getData() && 
						ma3GuidesData[i].getData() > ma4GuidesData[i].getData()){
					value = 100;
				}else if(ma3GuidesData[i+1].getData() > ma5GuidesData[i+1].getData() && 
						ma3GuidesData[i].getData() < ma5GuidesData[i].getData()){
					value = -100;
				}else if(ma3GuidesData[i+1].getData() < ma5GuidesData[i+1].getData() && 
						ma3GuidesData[i].getData() > ma5GuidesData[i].getData()){
					value = 100;
				}else if(ma4GuidesData[i+1].getData() > ma5GuidesData[i+1].getData() && 
						ma4GuidesData[i].getData() < ma5GuidesData[i].getData()){
					value = -100;
				}else if(ma4GuidesData[i+1].getData() < ma5GuidesData[i+1].getData() && 
						ma4GuidesData[i].getData() > ma5GuidesData[i].getData()){
					value = 100;
				}else if( (ma1GuidesData[i+1].getData() > ma2GuidesData[i+1].getData()) && 
						(ma2GuidesData[i+1].getData() > ma3GuidesData[i+1].getData()) && 
						(ma3GuidesData[i+1].getData() > ma4GuidesData[i+1].getData()) && 
						(ma4GuidesData[i+1].getData() > ma5GuidesData[i+1].getData()) ) {
					// Reached only when no pair crosses and MA1 > MA2 > MA3 > MA4 > MA5 holds
					// strictly at i+1; the score then follows MA1 alone: -100 if MA1 at i+1 is
					// above MA1 at i, otherwise 100, including when the two are equal.
					if(ma1GuidesData[i+1].getData() > ma1GuidesData[i].getData()){
						value = -100;
					}else{
						value = 100;
					}
				}else if( (ma1GuidesData[i+1].getData() < ma2GuidesData[i+1].getData()) && 
						(ma2GuidesData[i+1].getData() < ma3GuidesData[i+1].getData()) && 
						(ma3GuidesData[i+1].getData() < ma4GuidesData[i+1].getData()) && 
						(ma4GuidesData[i+1].getData() < ma5GuidesData[i+1].getData()) ) {
					// The strictly ascending ordering uses the same MA1-only rule, so both
					// stackings map MA1's movement to the same scores.
					if(ma1GuidesData[i+1].getData() > ma1GuidesData[i].getData()){
						value = -100;
					}else{
						value = 100;
					}
				}else{
					// Any tie or mixed ordering without a crossing gets the neutral score.
					value = 0;
				}
				// A new object is made for each index. Inserting at the front while i counts down
				// leaves the list ordered 0, 1, ..., length-2, so each array position equals its
				// stored index.
				trendForecastData = new TrendForecastData();
				trendForecastData.setIndex(i);
				trendForecastData.setValue(value);
				maList.add(0, trendForecastData);
			}
			// Returns an empty array, not null, when fewer than two common indexes exist.
			return (TrendForecastData[]) maList.toArray(new TrendForecastData[0]);
		}else{
			return null;
		}
	}

	@Override
	public String getGuideID() {
		return MADataConverter.ID;
	}

}
