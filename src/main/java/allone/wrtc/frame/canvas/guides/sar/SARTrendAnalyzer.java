/*
 * Turns the SAR nodes' rise flags into trend signals, one per node. The last node, which
 * SARDataConverter fills with its seed, scores 0 when its flag is rise and 100 otherwise. Each
 * earlier node i scores +100 when the flag is rise at i+1 and fall at i, -100 for the opposite
 * change, and 0 when it stays the same. Entries are prepended, so the result is in ascending index
 * order. A null container yields null, and one without SAR data an empty array.
 */
package allone.wrtc.frame.canvas.guides.sar;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class SARTrendAnalyzer implements TrendForecastAnalyzer {

    @Override
    public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer) {
        if (dataContainer != null) {
            ArrayList sarList = new ArrayList();
            GuidesData[] sarGuidesData = dataContainer.getGuidesDataByGuidesID(SARDataConverter.SARDataID);
            if (sarGuidesData == null) {
                return new TrendForecastData[0];
            }
            HistoryData[] historyData = dataContainer.getHistoryDataByHistoryID();
            TrendForecastData trendForecastData = new TrendForecastData();
            double value = 0.0;
            if (sarGuidesData[sarGuidesData.length - 1].isRiseNotFall()) {
                value = 0;
            } else {
                value = 100;
            }
            trendForecastData.setIndex(sarGuidesData.length - 1);
            trendForecastData.setValue(value);
            sarList.add(0, trendForecastData);
            // Each node is compared with its successor, so flags fall, rise, rise give +100, 0 and
            // 0.
            for (int i = sarGuidesData.length - 2; i >= 0; i--) {
                double closePrice = 0;
                if (historyData instanceof CycleData[]) {
                    CycleData[] cycleData = (CycleData[]) historyData;
                    closePrice = cycleData[i].getClosePrice();
                }
                if (sarGuidesData[i + 1].isRiseNotFall() == true && sarGuidesData[i].isRiseNotFall() == false) {
                    value = 100;
                } else if (sarGuidesData[i + 1].isRiseNotFall() == false && sarGuidesData[i].isRiseNotFall() == true) {
                    value = -100;
                } else {
                    value = 0;
                }

                trendForecastData = new TrendForecastData();
                trendForecastData.setIndex(i);
                trendForecastData.setValue(value);
                sarList.add(0, trendForecastData);
            }
            return (TrendForecastData[]) sarList.toArray(new TrendForecastData[0]);
        }
        return null;
    }

    @Override
    public String getGuideID() {
        return SARDataConverter.ID;
    }

}
