/*
 * Maps an ATR series to trend signals by comparing each value with the one at the next index. A
 * lower value gives -100, a higher one gives 100, and an equal one gives 0. The output is ordered
 * by index and has one element fewer than the ATR data.
 */
package allone.wrtc.frame.canvas.guides.atr;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class ATRTrendAnalyzer implements TrendForecastAnalyzer {

    @Override
    public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
        if (dataContainer == null)
            return null;
        ArrayList atrList = new ArrayList();
        GuidesData[] atrGuidesData = dataContainer.getGuidesDataByGuidesID(ATRDataConverter.ATRDataID);
        TrendForecastData trendForecastData = null;
        double value = 0;
        // Starting at length-2 keeps i+1 in bounds. Null data or fewer than two values skip the
        // loop and give an empty array. For example, the values 5 and 3 give one signal, 100, at
        // index 0.
        for (int i = (atrGuidesData == null ? 0 : atrGuidesData.length) - 2; i >= 0; i--) {
            if (atrGuidesData[i].getData() < atrGuidesData[i + 1].getData()) {
                value = -100;
            } else if (atrGuidesData[i].getData() > atrGuidesData[i + 1].getData()) {
                value = 100;
            } else {
                value = 0;
            }
            trendForecastData = new TrendForecastData();
            trendForecastData.setIndex(i);
            trendForecastData.setValue(value);
            atrList.add(0, trendForecastData);
        }
        return (TrendForecastData[]) atrList.toArray(new TrendForecastData[0]);
    }

    @Override
    public String getGuideID() {
        return ATRDataConverter.ID;
    }
}
