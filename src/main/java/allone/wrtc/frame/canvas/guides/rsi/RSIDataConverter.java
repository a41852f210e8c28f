/*
 * Turns an array of price cycles into two RSI series, one over the long period and one over the
 * short period, and stores them in a GuidesDataContainer under RSIDataID and RSIDataID_ShortID.
 * Each series starts from a plain average of gains and of absolute changes over a window at the
 * high-index end of the array. It then walks toward index 0, updating both averages with (new +
 * (period-1)*old)/period. If either period is out of range the whole result is null, so callers
 * get both series or neither.
 */
package allone.wrtc.frame.canvas.guides.rsi;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.ArrayList;

public class RSIDataConverter  implements GuidesDataConverter{
    
    /**
     * ID names the guide itself, while RSIDataID keys the long series inside the container. They
     * hold the same text but serve different lookups.
     */
    public static String ID = "RSI";
    
    public static String RSIDataID = "RSI";
    
    public static String RSIDataID_ShortID = "ShortRSI";
    
    public static final String ParamKey_period = "LongPeriod"; 
    
    public static final String ParamKey_shortPeriod = "ShortPeriod"; 

    @Override
    public GuidesDataContainer convertToGuidesData(HistoryData[] hisData, GuidesParam guidesType) {
        // Null or empty input yields null rather than an empty container.
        if(hisData == null || hisData.length <= 0){
            return null;
        }
        if(!(hisData[0] instanceof CycleData)){
            return null;
        }
        GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
        
        CycleData[] cycleData = (CycleData[])hisData;
        ArrayList<GuidesData> RSIList = new ArrayList<GuidesData>(500);
        ArrayList<GuidesData> RSIList1 = new ArrayList<GuidesData>(500);
        
        
        int period = guidesType.getParam(ParamKey_period).intValue();
        // The period must be below the cycle count so that the seed window, indexes len-2 down to
        // len-1-period, stays in bounds. For example, 15 cycles with period 14 yields exactly one
        // RSI value. In general the series has len-period entries.
        if(period < 1 || period >= cycleData.length){
            RSIList.trimToSize();
            return null;
        }
        // maMax accumulates only rises, and maAbs accumulates the size of every change. Their
        // ratio times 100 is gain/(gain+loss)*100, which always falls in 0..100.
        float maMax = 0, maAbs = 0;
        float diff = 0, rsiValue = 0;
        float closePrice1 = 0, closePrice2 = 0;
        CycleData priceNode = cycleData[cycleData.length-1];
        closePrice1 = priceNode.getClosePrice();
        // diff is the close at the lower index minus the close at the next higher index. A "gain"
        // is therefore a higher close at the lower index.
        for(int i=cycleData.length-2; i>=(cycleData.length-2-period+1); i--){
            priceNode = cycleData[i];
            closePrice2 = closePrice1;
            closePrice1 = priceNode.getClosePrice();
            diff = closePrice1 - closePrice2;
            maAbs += Math.abs(diff);
            if(diff < 0){
                diff = 0;
            }
            maMax += diff;
        }
        // Worked seed with period 2: the closes at len-3, len-2 and len-1 are 11, 12 and 10. The
        // diffs are 12-10=2 and 11-12=-1. That gives maAbs=3/2=1.5 and maMax=2/2=1, so RSI=66.67.
        maAbs = maAbs/(float)period;
        maMax = maMax/(float)period;
        // A window with no price change has neither gain nor loss and gives 50, the midline.
        rsiValue = maAbs == 0 ? 50 : maMax/maAbs*100;
        GuidesData node = new GuidesData(RSIDataID);
        node.setName(WrtcLangCaptain.getLangItem(WrtcLang.RSIDataName));
        node.setCycle(period);
        node.setData(rsiValue);
        RSIList.add(0, node);
        // Each step gives the new change weight 1/period and the old average (period-1)/period.
        // Continuing the example with a close of 13 at len-4: diff=2, maAbs=(2+1.5)/2=1.75 and
        // maMax=(2+1)/2=1.5, so RSI=85.71. Inserting at index 0 makes list entry j line up with
        // cycleData[j].
        for(int i=cycleData.length-2-period; i>=0; i--){
            priceNode = cycleData[i];
            closePrice2 = closePrice1;
            closePrice1 = priceNode.getClosePrice();
            diff = closePrice1 - closePrice2;
            maAbs = (Math.abs(diff) + (period-1)*maAbs)/period;
            if(diff < 0){
                diff = 0;
            }
            maMax = (diff + (period-1)*maMax)/period;
            rsiValue = maAbs == 0 ? 50 : maMax/maAbs*100;
            
            GuidesData node1 = new GuidesData(RSIDataID);
            node1.setName(WrtcLangCaptain.getLangItem(WrtcLang.RSIDataName));
            node1.setCycle(period);
            node1.setData(rsiValue);
            RSIList.add(0, node1);
        }
        RSIList.trimToSize();
        
        // The short series repeats the same seed-then-smooth computation with shortPeriod. An
        // invalid short period returns null even though the long series was already computed.
        int shortPeriod = guidesType.getParam(ParamKey_shortPeriod).intValue();
        if(shortPeriod < 1 || shortPeriod >= cycleData.length){
            RSIList1.trimToSize();
            return null;
        }
        float maMax1 = 0, maAbs1 = 0;
        float diff1 = 0, rsiValue1 = 0;
        float closePrice11 = 0, closePrice21 = 0;
        CycleData priceNode1 = cycleData[cycleData.length-1];
        closePrice11 = priceNode1.getClosePrice();
        for(int i=cycleData.length-2; i>=(cycleData.length-2-shortPeriod+1); i--){
            priceNode1 = cycleData[i];
            closePrice21 = closePrice11;
            closePrice11 = priceNode1.getClosePrice();
            diff1 = closePrice11 - closePrice21;
            maAbs1 += Math.abs(diff1);
            if(diff1 < 0){
                diff1 = 0;
            }
            maMax1 += diff1;
        }
        maAbs1 = maAbs1/(float)shortPeriod;
        maMax1 = maMax1/(float)shortPeriod;
        rsiValue1 = maAbs1 == 0 ? 50 : maMax1/maAbs1*100;
        GuidesData node11 = new GuidesData(RSIDataID_ShortID);
        node11.setName(WrtcLangCaptain.getLangItem(WrtcLang.RSIDataName));
        node11.setCycle(shortPeriod);
        node11.setData(rsiValue1);
        RSIList1.add(0, node11);
        for(int i=cycleData.length-2-shortPeriod; i>=0; i--){
            priceNode1 = cycleData[i];
            closePrice21 = closePrice11;
            closePrice11 = priceNode1.getClosePrice();
            diff1 = closePrice11 - closePrice21;
            maAbs1 = (Math.abs(diff1) + (shortPeriod-1)*maAbs1)/shortPeriod;
            if(diff1 < 0){
                diff1 = 0;
            }
            maMax1 = (diff1 + (shortPeriod-1)*maMax1)/shortPeriod;
            rsiValue1 = maAbs1 == 0 ? 50 : maMax1/maAbs1*100;
            
            GuidesData node2 = new GuidesData(RSIDataID_ShortID);
            node2.setName(WrtcLangCaptain.getLangItem(WrtcLang.RSIDataName));
            node2.setCycle(shortPeriod);
            node2.setData(rsiValue1);
            RSIList1.add(0, node2);
        }
        RSIList1.trimToSize();
        
        // Both series are stored only after both periods have passed their range checks.
        dataContainer.setGuidesDatas(RSIDataID, RSIList.toArray(new GuidesData[0]));
        dataContainer.setGuidesDatas(RSIDataID_ShortID, RSIList1.toArray(new GuidesData[0]));
        return dataContainer;
    }

    @Override
    public String getGuideID() {
        return ID;
    }
}
