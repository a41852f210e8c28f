/*
 * Turns an OSMA series into zero-crossing signals. It emits one entry per series element, indexed
 * like the series and built from the last index toward 0. Each entry compares the element with its
 * neighbour at the next higher index.
 */
package allone.wrtc.frame.canvas.guides.osma;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class OSMATrendAnalyzer implements TrendForecastAnalyzer {
    @Override
    public String getGuideID() {
        return OSMADataConverter.ID;
    }

    @Override
    public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
        if (dataContainer == null) {
            return null;
        }

        ArrayList<TrendForecastData> osmaList = new ArrayList<TrendForecastData>(50);
        GuidesData[] guidesOsmaData = dataContainer.getGuidesDataByGuidesID(OSMADataConverter.ID);
        
        double value = 0;
        TrendForecastData trendForecastData = null;
        trendForecastData = new TrendForecastData();
        // The last index has no higher neighbour, so its value is fixed at 0.
        trendForecastData.setIndex(guidesOsmaData.length - 1);
        trendForecastData.setValue(value);
        osmaList.add(0, trendForecastData);
        
        for (int i = guidesOsmaData.length - 2; i >= 0; i--) {
            // The comparisons are strict, so an exact 0 on either side counts as no crossing.
            // Example: a value of 0.2 at i+1 and −0.1 at i gives −100, and the reverse gives 100.
            if (guidesOsmaData[i + 1].getData() > 0 && guidesOsmaData[i].getData() < 0) {
                value = -100;
            } else if (guidesOsmaData[i + 1].getData() < 0 && guidesOsmaData[i].getData() > 0) {
                value = 100;
            } else {
                value = 0;
            }
            trendForecastData = new TrendForecastData();
            trendForecastData.setIndex(i);
            trendForecastData.setValue(value);
            // Inserting at the head keeps list position equal to the index stored in each entry.
            osmaList.add(0, trendForecastData);

        }

        return osmaList.toArray(new TrendForecastData[0]);
    }
}
