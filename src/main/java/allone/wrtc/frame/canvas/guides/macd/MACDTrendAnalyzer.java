/*
 * Turns MACD series into a score for each index. For each pair of adjacent entries i and i+1, it
 * compares the DIF and MACD_MACD values and emits a TrendForecastData that holds index i and a
 * score of ±60, ±100 or 0. When both series keep the same sign across the pair and move the same
 * way, the score is ±60. When MACD_MACD changes sign between the pair, the score is ±100.
 */
package allone.wrtc.frame.canvas.guides.macd;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class MACDTrendAnalyzer implements TrendForecastAnalyzer {

    @Override
    public String getGuideID() {
        return "MACD"; //$NON-NLS-1$
    }

    @Override
    public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer cont) {
        if (cont == null) {
            return null;
        }
        final double GoodTrend = 60.0D;
        final double BadTrend = 100.0D;

        GuidesData[] difValues, deaValues, macdValues;

        ArrayList<TrendForecastData> trendList = new ArrayList<TrendForecastData>(
                50);

        double value = 0.0D;

        difValues = cont.getGuidesDataByGuidesID("DIF");
        deaValues = cont.getGuidesDataByGuidesID("DEA");
        macdValues = cont.getGuidesDataByGuidesID("MACD_MACD"); //$NON-NLS-1$

        TrendForecastData trendData = null;
        int i = macdValues.length - 2;
        // Walks from the second-to-last index down to 0, so i+1 is always in range.
        for (; i >= 0; i--) {

            // Example: DIF 0.5 then 0.3 and MACD 0.2 then 0.1 at i and i+1 are all positive with i
            // higher in both, which gives 60. With the same signs and i lower in both, the score
            // is -60; for all-negative values the signs of the scores are reversed.
            if (difValues[i].getData() > 0 && difValues[i + 1].getData() > 0
                    && macdValues[i].getData() > 0
                    && macdValues[i + 1].getData() > 0
                    && difValues[i].getData() > difValues[i + 1].getData()
                    && macdValues[i].getData() > macdValues[i + 1].getData()) {
                value = GoodTrend;
            } else if (difValues[i].getData() > 0
                    && difValues[i + 1].getData() > 0
                    && macdValues[i].getData() > 0
                    && macdValues[i + 1].getData() > 0
                    && difValues[i].getData() < difValues[i + 1].getData()
                    && macdValues[i].getData() < macdValues[i + 1].getData()) {
                value = -GoodTrend;
            } else if (difValues[i].getData() < 0
                    && difValues[i + 1].getData() < 0
                    && macdValues[i].getData() < 0
                    && macdValues[i + 1].getData() < 0
                    && difValues[i].getData() < difValues[i + 1].getData()
                    && macdValues[i].getData() < macdValues[i + 1].getData()) {
                value = -GoodTrend;
            } else if (difValues[i].getData() < 0
                    && difValues[i + 1].getData() < 0
                    && macdValues[i].getData() < 0
                    && macdValues[i + 1].getData() < 0
                    && difValues[i].getData() > difValues[i + 1].getData()
                    && macdValues[i].getData() > macdValues[i + 1].getData()) {
                value = GoodTrend;
            } else if (macdValues[i + 1].getData() > 0
                    && macdValues[i].getData() < 0) {
                value = -1.0D * BadTrend;
            } else if (macdValues[i + 1].getData() < 0
                    && macdValues[i].getData() > 0) {
                value = 1.0D * BadTrend;
            } else {
                value = 0.0D;
            }

            trendData = new TrendForecastData();
            trendData.setIndex(i);
            trendData.setValue(value);
            // Inserting at the front while counting down leaves the list in ascending index order.
            trendList.add(0, trendData);

        }
        return trendList.toArray(new TrendForecastData[0]);
    }

}
