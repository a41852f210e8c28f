/*
 * Turns a container's CCI series into trend-forecast signals by looking at each value, the next
 * one, and for the band test the one after that. Crossings of the +100 and -100 levels map to
 * fixed scores. Three values inside the band that form a peak or a trough map to -100 or 100, and
 * anything else scores 0. One TrendForecastData is made for each start index, tagged with that
 * index and kept in ascending index order.
 */
package allone.wrtc.frame.canvas.guides.cci;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;

import java.util.ArrayList;

public class CCITrendAnalyzer implements TrendForecastAnalyzer
{

    /**
     * （非 Javadoc）
     * 
     * @see allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer#analyzeToTrendParam(allone.wrtc.datastore.guides.GuidesDataContainer)
     */
    @Override
    public TrendForecastData[] analyzeToTrendParam(
            GuidesDataContainer dataContainer)
    {
        if (dataContainer != null)
        {
            ArrayList cciList = new ArrayList(50);

            GuidesData[] guidesCciData = dataContainer
                    .getGuidesDataByGuidesID(CCIDataConverter.CCIDataID);

            double value = 0;
            TrendForecastData trendForecastData = null;

            // The loop starts at length - 3 so that i + 2 stays in range. A series of 10 values
            // yields indexes 7 down to 0, which is eight results, and fewer than 3 values yield an
            // empty array.
            for (int i = guidesCciData.length - 3; i >= 0; i--)
            {
                value = 0;
                // The tests are tried in order and the first match wins. A rise through -100
                // scores -60, a fall through 100 scores 60, a rise through 100 scores -100, and a
                // fall through -100 scores 100; for example, -120 followed by -80 scores -60.
                // Because the comparisons are strict, a value exactly at 100 or -100 never counts
                // as a crossing.
                if ((guidesCciData[i].getData() < -100)
                        && (guidesCciData[i + 1].getData() > -100))
                {
                    value = -60;
                }
                else if ((guidesCciData[i].getData() > 100)
                        && (guidesCciData[i + 1].getData() < 100))
                {
                    value = 60;
                }
                else if ((guidesCciData[i].getData() < 100)
                        && (guidesCciData[i + 1].getData() > 100))
                {
                    value = -100;
                }
                else if ((guidesCciData[i].getData() > -100)
                        && (guidesCciData[i + 1].getData() < -100))
                {
                    value = 100;
                }
                else if ((guidesCciData[i].getData() < 100)
                        && (guidesCciData[i].getData() > -100)
                        && (guidesCciData[i + 1].getData() < 100)
                        && (guidesCciData[i + 1].getData() > -100)
                        && (guidesCciData[i + 2].getData() < 100)
                        && (guidesCciData[i + 2].getData() > -100))
                {
                    if ((guidesCciData[i].getData() < guidesCciData[i + 1]
                            .getData())
                            && (guidesCciData[i + 1].getData() > guidesCciData[i + 2]
                                    .getData()))
                    {
                        value = -100;
                    }
                    else if ((guidesCciData[i].getData() > guidesCciData[i + 1]
                            .getData())
                            && (guidesCciData[i + 1].getData() < guidesCciData[i + 2]
                                    .getData()))
                    {
                        value = 100;
                    }
                }
                else
                {
                    value = 0;
                }

                trendForecastData = new TrendForecastData();
                trendForecastData.setIndex(i);
                trendForecastData.setValue(value);
                // Prepending while i counts down keeps the results in ascending index order.
                cciList.add(0, trendForecastData);
            }

            return (TrendForecastData[]) cciList
                    .toArray(new TrendForecastData[0]);
        }

        // A null container gives null rather than an empty array.
        return null;
    }

    /**
     * （非 Javadoc）
     * 
     * @see allone.wrtc.datastore.trendanalyze.TrendForecastAnalyzer#getGuideID()
     */
    @Override
    public String getGuideID()
    {
        return CCIDataConverter.ID;
    }

}
