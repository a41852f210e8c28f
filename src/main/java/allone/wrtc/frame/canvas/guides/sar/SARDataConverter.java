/*
 * Computes a parabolic stop-and-reverse series from CycleData bars. getFirstSar seeds the value
 * from the last nday bars and sets the isRise field, which the main loop then reads and flips, so
 * that call must come first in every conversion. The loop walks back from bar length-2 to bar 1.
 * At each bar the value either reverses, resetting the step to the Acceleratory parameter and
 * jumping to the extreme of the last nday bars, or moves toward the bar's high or low by the
 * current step. Nodes are prepended, so for 10 bars the result holds 9 nodes: node j belongs to
 * bar j+1, and the seed sits last at index 8.
 */
package allone.wrtc.frame.canvas.guides.sar;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.ArrayList;

public class SARDataConverter implements GuidesDataConverter {
    public static String SARDataID = "SAR";
    public static String ID = "SAR";

    private boolean isRise = false;// true为升，false为降

    /**
     * Window length used both for the seed and for the reversal jump; a conversion needs at least
     * this many bars.
     */
    public static int nday = 6;

    public static final String ParamKey_Acceleratory = "Acceleratory";
    public static final String ParamKey_Maximum = "Maximum";

    @Override
    public GuidesDataContainer convertToGuidesData(HistoryData[] hisData, GuidesParam guidesType) {
        float af = guidesType.getParam(ParamKey_Acceleratory).floatValue();
        float MAX = guidesType.getParam(ParamKey_Maximum).floatValue();
        if (hisData == null) {
            return null;
        } else if (hisData instanceof CycleData[]) {
            GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
            dataContainer.setHistoryDatas(hisData);
            ArrayList SARList = new ArrayList(500);
            CycleData[] cycleData = (CycleData[]) hisData;
            // 初始化
            float AF = af;
            GuidesData firstNode = new GuidesData(SARDataID);
            float firstSar;
            // With fewer than nday bars getFirstSar throws, and the container comes back holding
            // the history but no SAR series.
            try {
                firstSar = getFirstSar(cycleData);
                // SAR node
                firstNode.setAf(af);
                firstNode.setMax(MAX);
                firstNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.SARDataName));
                firstNode.setData(firstSar);
                firstNode.setRiseNotFall(isRise);
                SARList.add(0, firstNode);
            } catch (Exception e) {
                return dataContainer;
            }
            float tempSar = firstSar;
            // These are sentinels. With isRise true after seeding, the first bar's high beats max
            // = -100000, so unless that bar reverses, the step grows on the very first iteration,
            // e.g. from 0.02 to 0.04.
            float min = 100000;
            float max = -100000;

            // Bar 0 never gets its own node; the loop stops at i = 1 because each step also reads
            // bar i-1.
            for (int i = hisData.length - 2; i > 0; i--) {
                CycleData data = cycleData[i];
                CycleData data0 = cycleData[i - 1];
                if (isRise) {

                    // While this branch continues, the value is at or above the close. A close
                    // above it reverses to the lowest low of bars i-nday+1..i, clamped at bar 0,
                    // so at i = 3 bars 0 to 3 are scanned.
                    if (tempSar < data.getClosePrice()) {
                        AF = af;
                        for (int j = Math.max(i - nday + 1, 0); j <= i; j++) {
                            CycleData low = cycleData[j];
                            tempSar = Math.min(tempSar, low.getLowPrice());
                        }
                        min = tempSar;
                        isRise = false;
                    } else {
                        if (data0.getHighPrice() > max) {
                            max = data0.getHighPrice();
                            // The fixed 0.02 step is capped at Maximum, so with Maximum 0.2
                            // an AF of 0.19 becomes 0.2.
                            if (AF < MAX) {
                                AF = Math.min((float) (AF + 0.02), MAX);
                            }

                        }
                        // The step is applied to the current bar's high, while the extreme that
                        // grows the step comes from bar i-1.
                        tempSar = tempSar + AF * (data.getHighPrice() - tempSar);
                    }
                } else {

                    if (tempSar > data.getClosePrice()) {
                        AF = af;
                        for (int j = Math.max(i - nday + 1, 0); j <= i; j++) {
                            CycleData high = cycleData[j];
                            tempSar = Math.max(tempSar, high.getHighPrice());
                        }
                        max = tempSar;
                        isRise = true;
                    } else {

                        if (data0.getLowPrice() < min) {
                            min = data0.getLowPrice();
                            if (AF < MAX) {
                                AF = Math.min((float) (AF + 0.02), MAX);
                            }
                        }
                        tempSar = tempSar + AF * (data.getLowPrice() - tempSar);
                    }
                }
                // SAR node
                GuidesData node = new GuidesData(SARDataID);
                node.setAf(af);
                node.setMax(MAX);
                node.setName(WrtcLangCaptain.getLangItem(WrtcLang.SARDataName));
                node.setData(tempSar);
                node.setRiseNotFall(isRise);
                SARList.add(0, node);
            }
            SARList.trimToSize();
            dataContainer.setGuidesDatas(SARDataID, (GuidesData[]) SARList.toArray(new GuidesData[] {}));
            return dataContainer;
        } else {
            return null;
        }
    }

    /**
     * Compares the close of bar sum-nday with the last bar's close. A higher last close seeds with
     * the highest high of bars sum-nday..sum-2 and sets isRise true; otherwise it seeds with the
     * lowest low of those bars and sets isRise false. The last bar itself is never scanned.
     */
    private float getFirstSar(CycleData[] cycleData) throws Exception {
        int sum = cycleData.length;
        // 初始化
        if (sum - nday < 0) {
            throw new Exception("SAR DATA ERROR!");
        }
        CycleData priceNode1 = cycleData[sum - nday];
        CycleData priceNoden = cycleData[sum - 1];
        float firstSar;
        if (priceNode1.getClosePrice() < priceNoden.getClosePrice()) {
            firstSar = priceNode1.getHighPrice();
            for (int i = sum - nday; i < (sum - 1); i++) {
                CycleData priceNode = cycleData[i];
                firstSar = Math.max(firstSar, priceNode.getHighPrice());
            }
            isRise = true;
        } else {
            firstSar = priceNode1.getLowPrice();
            for (int i = sum - nday; i < (sum - 1); i++) {
                CycleData priceNode = cycleData[i];
                firstSar = Math.min(firstSar, priceNode.getLowPrice());
            }
            isRise = false;
        }
        return firstSar;
    }

    @Override
    public String getGuideID() {
        return ID;
    }

}
