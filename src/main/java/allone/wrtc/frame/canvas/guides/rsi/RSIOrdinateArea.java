/*
 * Draws the right-hand scale for the RSI pane. Long scale lines always sit at 100, 50 and 0,
 * mapped to pixels through the current vertical range of the face. Short ticks are added between
 * them, and their count depends on the pixel gap between the 100 and 50 lines.
 */
package allone.wrtc.frame.canvas.guides.rsi;

import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.guides.BasicGuidesOrdinateArea;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.MathUtil;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class RSIOrdinateArea  extends BasicGuidesOrdinateArea {

    public RSIOrdinateArea(OrdinateType ordinateType) {
        super(ordinateType);
    }
    
    @Override
    public void drawShape(Graphics pen) {
       super.drawShape(pen);
    }

    @Override
    public List<OrdinateScaleData> calcOrdinateScale() {
        ArrayList<OrdinateScaleData> scaleList = new ArrayList<OrdinateScaleData>();
        ValueRange vRange = getFaceVertRange();
        float maxOrig = vRange.getMaxValue();
        float minOrig = vRange.getMinValue();
            float[] longScaleValue = {100, 50, 0};
            for(int i=0; i<longScaleValue.length; i++){
                OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
                int sub = FacesUtil.convertToFacesValue(longScaleValue[i],
                        maxOrig, minOrig, 0, size.height);
                scaleData.scaleLinePos = sub;
                scaleData.coordinateLabel = MathUtil.formatParam(longScaleValue[i], getScaleFormatPattern());
                scaleList.add(scaleData);
            }
            // pixel distance between the 100 and 50 scale lines decides the density of short scales
            int maxP = scaleList.get(longScaleValue.length-3).scaleLinePos;
            int minP = scaleList.get(longScaleValue.length-2).scaleLinePos;
            int dist = minP - maxP;
            // The thresholds use integer division. A gap of at least 120 pixels gives 10 steps per
            // half, a tick every 5 units. A gap of at least 60 pixels gives 5 steps, a tick every
            // 10 units. Anything smaller keeps only the three long lines.
            if(dist/20 > 5){
                OrdinateScaleData[] shortScaleArray = getShortScaleData(10, vRange, longScaleValue);
                for(int i=0; i<shortScaleArray.length; i++){
                    scaleList.add(shortScaleArray[i]);
                }
                return scaleList;
            }
            if(dist/10 > 5){
                OrdinateScaleData[] shortScaleArray = getShortScaleData(5, vRange, longScaleValue);
                for(int i=0; i<shortScaleArray.length; i++){
                    scaleList.add(shortScaleArray[i]);
                }
                return scaleList;
            }
            return scaleList;
    }

    private OrdinateScaleData[] getShortScaleData(int scaleNum, ValueRange vRange, float[] longScaleValue){
        ArrayList<OrdinateScaleData> list = new ArrayList<OrdinateScaleData>();
        // The step is (100-50)/scaleNum, for example 5 when scaleNum is 10. That produces ticks at
        // 95 down to 55 and 45 down to 5, which is 18 in total. These labels are plain float text
        // such as "95.0", unlike the long labels, which use the scale format pattern.
        float dist = (longScaleValue[0]-longScaleValue[1])/scaleNum;
        float maxOrig = vRange.getMaxValue();
        float minOrig = vRange.getMinValue();
        for(int j=0; j<longScaleValue.length-1; j++){
            for(int i=1; i<scaleNum; i++){
                float value = longScaleValue[j]-dist*i;
                int sub = FacesUtil.convertToFacesValue(value,
                        maxOrig, minOrig, 0, size.height);
                OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_shortScale);
                scaleData.scaleLinePos = sub;
                scaleData.coordinateLabel = value + "";
                list.add(scaleData);
            }
        }
        return list.toArray(new OrdinateScaleData[0]);
    }
}
