/*
 * Turns a series of price bars into CCI values, one for each bar that has a full window of the
 * configured period, and stores them in a guides data container under the CCI key. For each start
 * index it averages the typical price (high+low+close)/3 over the window and takes the mean
 * absolute deviation from that average. It then divides the start bar's deviation from the average
 * by 0.015 times that mean deviation. Results are kept in bar order, so entry k belongs to bar k.
 */
package allone.wrtc.frame.canvas.guides.cci;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;

import java.util.ArrayList;

public class CCIDataConverter implements GuidesDataConverter
{
    /**
     * ID names the guide and CCIDataID keys the single series stored in the container. Both hold
     * the same text, and the pen, UI and analyzer classes read these fields to find the CCI data.
     */
    public static String ID = "CCI";

    public static String CCIDataID = "CCI";

    // 参数：CCI周期
    public final static String ParamKey_period = "period";

    /**
     * （非 Javadoc）
     * 
     * @see allone.wrtc.datastore.guides.GuidesDataConverter#convertToGuidesData(allone.wrtc.datastore.comm.HistoryData[], allone.wrtc.datastore.guides.GuidesParam)
     */
    @Override
    public GuidesDataContainer convertToGuidesData(HistoryData[] hisData,
            GuidesParam guidesType)
    {
        // Only an array whose runtime type is CycleData[] is accepted, because the bars' high, low
        // and close prices are read; null or any other HistoryData array gives null.
        if ((hisData == null) || !(hisData instanceof CycleData[]))
        {
            return null;
        }

        GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);

        // CCI计算公式:CCI=（TP-MA）/ 0.015MD
        // 其中,TP为资料价格,MA为TP的N日内平均值,MD为绝对平均差.

        CycleData[] hisPriceNode = (CycleData[]) hisData;
        ArrayList CCIList = new ArrayList(500);

        // The period is read from the parameter set and truncated to an int, so 14.0 becomes 14.
        int period = guidesType.getParam(ParamKey_period).intValue();

        // At least period bars are needed. A period below 1, or a series shorter than the
        // period, gives null rather than an empty container.
        if ((period < 1) || (period > hisPriceNode.length))
        {
            return null;
        }

        float cciValue = 0;
        float ma = 0;
        float md = 0;
        float tp = 0;
        float closePrice = 0, maxPrice = 0, minPrice = 0;

        int j = 0;
        // Starts at the last index that still has period bars from i onward and goes down to 0.
        // Example: 20 bars with period 14 gives i = 6..0, seven values; in general
        // length - period + 1 values.
        for (int i = hisPriceNode.length - period; i >= 0; i--)
        {
            // 计算MA.
            ma = 0;
            md = 0;
            tp = 0;

            // 计算 CCI
            cciValue = 0;

            // //计算MA
            for (j = i; j < i + period; j++)
            {
                CycleData priceNode = hisPriceNode[j];
                closePrice = priceNode.getClosePrice();
                maxPrice = priceNode.getHighPrice();
                minPrice = priceNode.getLowPrice();
                // The typical price is recomputed in the second loop instead of being stored, so
                // each window reads every bar twice.
                tp = (maxPrice + minPrice + closePrice) / 3;

                ma += tp;
            }

            ma /= period;

            // 计算MD.
            for (j = i; j < i + period; j++)
            {
                CycleData priceNode = hisPriceNode[j];
                closePrice = priceNode.getClosePrice();
                maxPrice = priceNode.getHighPrice();
                minPrice = priceNode.getLowPrice();
                tp = (maxPrice + minPrice + closePrice) / 3;

                md += Math.abs(tp - ma);
            }
            md /= period;

            // 计算CCI.
            CycleData priceNode = hisPriceNode[i];
            closePrice = priceNode.getClosePrice();
            maxPrice = priceNode.getHighPrice();
            minPrice = priceNode.getLowPrice();
            tp = (maxPrice + minPrice + closePrice) / 3;

            // When every typical price in the window is equal, md is 0 and the value stays 0
            // instead of dividing by zero.
            if (md != 0)
            {
                cciValue = (tp - ma) / (0.015f * md);
            }

            GuidesData node = new GuidesData(getGuideID());
            node.setName(CCIDataID);
            // The period is stored on each node as its cycle.
            node.setCycle(period);
            node.setData(cciValue);

            // Inserting at the front while i counts down leaves the list in ascending bar order.
            CCIList.add(0, node);
        }

        CCIList.trimToSize();
        dataContainer.setGuidesDatas(CCIDataID, (GuidesData[]) CCIList
                .toArray(new GuidesData[0]));
        return dataContainer;
    }

    /**
     * （非 Javadoc）
     * 
     * @see allone.wrtc.datastore.guides.GuidesDataConverter#getGuideID()
     */
    @Override
    public String getGuideID()
    {
        return ID;
    }

}
