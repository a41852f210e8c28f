/*
 * Turns the RSI series in a guides container into trend signals, one for each adjacent pair of
 * points. Walking back from the second-last point, each pair scores +100 or -100 when its two
 * values lie on opposite sides of 50, 80 or 20, tested in that order, and 0 otherwise. Entries are
 * prepended, so the result is in ascending index order and has one entry fewer than the RSI
 * series. A null container yields null.
 */
package allone.wrtc.frame.canvas.guides.rsi;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class RSITrendAnalyzer implements TrendForecastAnalyzer {

    @Override
    public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
        if (dataContainer != null) {
            ArrayList<TrendForecastData> rsiList = new ArrayList<TrendForecastData>(50);
            GuidesData[] guidesRsiData = dataContainer.getGuidesDataByGuidesID(RSIDataConverter.RSIDataID);
            TrendForecastData trendForecastData = null;
            double value = 0.0;
            // With fewer than two RSI points the loop never runs and an empty array is returned.
            for (int i = guidesRsiData.length - 2; i >= 0; i--) {
                // The 50 test wins over the others: a move from 10 at i+1 to 90 at i scores +100
                // here and never reaches the 80 or 20 branches.
                if (guidesRsiData[i + 1].getData() < 50 && guidesRsiData[i].getData() > 50) {
                    value = 100.0;
                } else if (guidesRsiData[i + 1].getData() > 50 && guidesRsiData[i].getData() < 50) {
                    value = -100.0;
                } else if (guidesRsiData[i + 1].getData() < 80 && guidesRsiData[i].getData() > 80) {
                    value = 100.0;
                } else if (guidesRsiData[i + 1].getData() > 80 && guidesRsiData[i].getData() < 80) {
                    value = -100.0;
                } else if (guidesRsiData[i + 1].getData() > 20 && guidesRsiData[i].getData() < 20) {
                    value = -100.0;
                } else if (guidesRsiData[i + 1].getData() < 20 && guidesRsiData[i].getData() > 20) {
                    value = 100.0;
                } else {
                    value = 0.0;
                }
                trendForecastData = new TrendForecastData();
                trendForecastData.setIndex(i);
                trendForecastData.setValue(value);
                rsiList.add(0, trendForecastData);
            }
            return rsiList.toArray(new TrendForecastData[] {});
        }

        return null;
    }

    @Override
    public String getGuideID() {
        return RSIDataConverter.ID;
    }

}
