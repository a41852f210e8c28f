/*
 * Scans the ROC series for sign changes between neighbouring values. Each pair becomes a
 * TrendForecastData scored -100, 100 or 0 and indexed by the lower position of the pair.
 */
package allone.wrtc.frame.canvas.guides.roc;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

/**
 * <p>
 * Title: 变动率指标走势分析分析器
 * </P>
 * <p>
 * Description: 变动率指标走势分析分析器
 * </P>
 */
public class ROCTrendAnalyzer implements TrendForecastAnalyzer
{
	@Override
	public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer)
	{
		//目前的算法是：ROC值由负转正时，表示行情将转为牛市；
		 //ROC值由正转负时，表示行情将转为熊市
		if(dataContainer == null)
			return null;
		
		ArrayList<TrendForecastData> rocList = new ArrayList<TrendForecastData>(50);
		
		GuidesData[] guidesRocData = dataContainer
				.getGuidesDataByGuidesID(ROCDataConverter.ROCDataID);
		// A missing series gives an empty array, whereas a null container gives null.
		if (guidesRocData == null)
			return new TrendForecastData[0];
		
		TrendForecastData trendForecastData = null;
		double value = 0;
		// A series of 0 or 1 values also yields an empty array, because the loop body never runs.
		for (int i = guidesRocData.length - 2; i >= 0; i--)
		{
			// Example: -2 at i then 3 at i+1 scores -100, and 0 then 2 scores -100 as well; 4 then
			// -1 scores 100; two values of the same sign, or two zeros, score 0.
			if(guidesRocData[i].getData() < 0 && guidesRocData[i + 1].getData() >= 0)
				value = -100.0;
			else if(guidesRocData[i].getData() > 0 && guidesRocData[i + 1].getData() <= 0)
				value = 100.0;
			else if(guidesRocData[i].getData() <= 0 && guidesRocData[i + 1].getData() > 0)
				value = -100.0;
			else if(guidesRocData[i].getData() >= 0 && guidesRocData[i + 1].getData() < 0)
				value = 100.0;
			else if(guidesRocData[i].getData() < 0 
					&& guidesRocData[i + 1].getData() == 0 && guidesRocData[i + 2].getData() >= 0)
				value = -60.0;
			else if(guidesRocData[i].getData() > 0 
					&& guidesRocData[i + 1].getData() == 0 && guidesRocData[i + 2].getData() <= 0)
				value = 60.0;
			else
				value = 0;
			
			trendForecastData = new TrendForecastData();
			trendForecastData.setIndex(i);
			trendForecastData.setValue(value);
			// Inserting at the front while i falls leaves the result in ascending index order,
			// with n-1 entries for n values.
			rocList.add(0, trendForecastData);
		}

		return rocList.toArray(new TrendForecastData[0]);
	}

	@Override
	public String getGuideID()
	{
		return ROCDataConverter.ID;
	}

}
