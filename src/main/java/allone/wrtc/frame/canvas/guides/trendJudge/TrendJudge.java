/*
 * Combines several guides' trend forecast series into one weighted-average series and returns it
 * as trend results. Each guide parameter names a data type to fetch from the forecast store and a
 * weight. The store is read once per guide to find the shortest series, then again to sum the
 * weighted values, so only the first len points of every series are used. With no guide parameters
 * it returns null.
 */
package allone.wrtc.frame.canvas.guides.trendJudge;

import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendanalyze.TrendForecastDataStore;
import allone.wrtc.datastore.trendjudge.GuideTrendParam;
import allone.wrtc.datastore.trendjudge.TrendJudgeSet;
import allone.wrtc.datastore.trendjudge.TrendJudgment;
import allone.wrtc.datastore.trendjudge.TrendResult;

import java.util.ArrayList;

public class TrendJudge implements TrendJudgment {
	@Override
	public TrendResult[] trendJudge(TrendJudgeSet trendjudgeSet,
			TrendForecastDataStore trendForecastDataStore) {
		GuideTrendParam[] guidesTrendParams = trendjudgeSet
				.getAllGuideTrendParam();
		TrendForecastData[] datas = null;
		TrendForecastData[] trendforecastDatas = null;
		ArrayList trendResultList = new ArrayList(50);
		double[] d = null;
		double w = 0;
		int len = 0;
		// 没有指标，不做判断
		if (guidesTrendParams.length == 0) {
			return null;
		}
		datas = trendForecastDataStore
				.getTrendForecastData(guidesTrendParams[0].getGuidesDataType());
		// len ends as the shortest series length, so a guide with fewer forecast points truncates
		// the combined result for all guides.
		len = datas.length;
		if (guidesTrendParams.length > 1) {
			for (int i = 1; i < guidesTrendParams.length; i++) {
				datas = trendForecastDataStore
						.getTrendForecastData(guidesTrendParams[i]
								.getGuidesDataType());
				len = Math.min(datas.length, len);
			}
		}

		if (d == null) {
			d = new double[len];
		}

		for (int i = 0; i < guidesTrendParams.length; i++) {
			datas = trendForecastDataStore
					.getTrendForecastData(guidesTrendParams[i]
							.getGuidesDataType());
			w += guidesTrendParams[i].getWeight();
			for (int j = 0; j < len; j++) {
				d[j] += datas[j].getValue() * guidesTrendParams[i].getWeight();
			}
		}

		if (trendforecastDatas == null) {
			trendforecastDatas = new TrendForecastData[d.length];
		}

		for (int i = 0; i < len; i++) {
			// For example, weights 1 and 3 with values 100 and -100 at one index give (100*1 +
			// -100*3) / 4 = -50.
			d[i] = d[i] / w;
			trendforecastDatas[i] = new TrendForecastData();
			trendforecastDatas[i].setIndex(i);
			trendforecastDatas[i].setValue(d[i]);
		}

		for (int i = 0; i < trendforecastDatas.length; i++) {
			TrendResult trendResult = new TrendResult();
			trendResult.setIndex(i);
			trendResult.setValue(trendforecastDatas[i].getValue());
			trendResultList.add(trendResult);
		}
		return (TrendResult[]) trendResultList.toArray(new TrendResult[0]);
	}

}
