/*
 * Computes the tick marks for the CCI value axis. Long ticks go on round values: one tick per 20
 * pixels sets the raw step, and that step is snapped to a value from a fixed table. Every multiple
 * of the snapped step that lands inside the visible pixel span gets a labeled long tick. When the
 * first two long ticks are at least 15 pixels apart, four short ticks are added between each
 * neighboring pair. The returned list holds the long ticks first, then the short ones.
 */
package allone.wrtc.frame.canvas.guides.cci;

import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.guides.BasicGuidesOrdinateArea;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class CCIOrdinateArea extends BasicGuidesOrdinateArea
{

    public CCIOrdinateArea(OrdinateType ordinateType)
    {
        super(ordinateType);
    }

    @Override
    public List<OrdinateScaleData> calcOrdinateScale()
    {
        ArrayList<OrdinateScaleData> scaleList = new ArrayList<OrdinateScaleData>();

        ValueRange vRange = getFaceVertRange();

        // 坐标轴最大值
        float maxOrig = vRange.getMaxValue();

        // 坐标轴最小值
        float minOrig = vRange.getMinValue();

        // 坐标轴底端y值(一般为大于0)
        int endY = size.height;

        // 坐标轴顶端y值(一般为0)
        int startY = 0;

        // 每20像素一个刻度时的刻度数及每刻度的值
        int num = (endY - startY) / 20;
        // Example: a range of -200 to 200 on a 400-pixel axis gives num = 20 and perData = 20.
        float perData = (maxOrig - minOrig) / num;

        // 为了计算小数点,要转整数的分步值
        long frasub = 10;

        // 对待转整数的变量赋值
        long temp = (long) (minOrig * frasub);
        // Values are scaled by 10 so the step table can work in whole tenths, which turns perData
        // 20 into 200.
        long perDataScaled = (long) (perData * frasub);

        int gap;
        // The scaled step is snapped to a table value: 200 falls below 220, so it picks gap 200,
        // which is a step of 20.0 after dividing by frasub.
        if (perDataScaled < 80)
        {
            gap = 50;
        }
        else if (perDataScaled < 120)
        {
            gap = 100;
        }
        else if (perDataScaled < 180)
        {
            gap = 150;
        }
        else if (perDataScaled < 220)
        {
            gap = 200;
        }
        else if (perDataScaled < 280)
        {
            gap = 250;
        }
        else if (perDataScaled < 320)
        {
            gap = 300;
        }
        else if (perDataScaled < 600)
        {
            gap = 500;
        }
        else if (perDataScaled < 900)
        {
            gap = 800;
        }
        else
        {
            gap = 1000;
        }

        // 最小值所含gap的整数倍数
        int t = (int) (temp / gap);

        // 起始长刻度的值
        float finalMin = (float) (t * gap) / frasub;

        // 长刻度之间的值间隔
        float finalGap = (float) gap / frasub;

        List<Float> longValuesList = new ArrayList<Float>();

        // The loop runs one step past the maximum, so the example visits -200 through 200 in steps
        // of 20.
        for (float tempdata = finalMin; tempdata < maxOrig + finalGap; tempdata += finalGap)
        {
            int temp1 = FacesUtil.convertToFacesValue(tempdata, maxOrig, minOrig, startY,
                    endY);//计算长刻度出平面时y的位置
            // Only positions strictly between the top and bottom edges are kept, so a tick exactly
            // on an edge gets no label.
            if ((temp1 < endY) && (temp1 > startY))
            {
                OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
                scaleData.scaleLinePos = temp1;
                scaleData.coordinateLabel = MathUtil.formatParam(tempdata,
                        this.getScaleFormatPattern());

                scaleList.add(scaleData);
                longValuesList.add(tempdata);
            }
        }

        //增加不足30的图，开始时由于没有合适的长刻度，导致没有短刻度，造成格式问题
        boolean calcShort = false;
        if (longValuesList.size() > 1)
        {
            int dist = scaleList.get(0).scaleLinePos - scaleList.get(1).scaleLinePos;
            // Short ticks are added only when the first two long ticks are at least 15 pixels
            // apart, since the integer quotient by 5 must reach 3. With one long tick or none, no
            // short ticks are added.
            if (Math.abs(dist) / 5 >= 3)
            {
                calcShort = true;
            }
        }

        if (calcShort)
        {
            OrdinateScaleData[] scales = getShortScaleData(5, vRange, longValuesList.toArray(new Float[0]));
            for (int i = 0; i < scales.length; i++)
            {
                scaleList.add(scales[i]);
            }

            return scaleList;
        }

        return scaleList;
    }

    /**
     * 计算短刻度: <br>
     * 
     * @param scaleNum 要计算的短刻度个数<br>
     * @param vRange 纵坐标的值范围<br>
     * @param longScaleValue 长刻度的值的数组，按照大小排序<br>
     */
    private OrdinateScaleData[] getShortScaleData(int scaleNum, ValueRange vRange,
            Float[] longScaleValue)
    {
        List<OrdinateScaleData> list = new ArrayList<OrdinateScaleData>();

        // 短刻度的值
        float value;
        // 短刻度在平面上的位置
        int sub;

        // 短刻度的长度(值)
        float dist = (longScaleValue[1] - longScaleValue[0]) / scaleNum;

        //纵坐标的最大值
        float maxOrig = vRange.getMaxValue();

        //纵坐标的最小值
        float minOrig = vRange.getMinValue();

        // scaleNum - 1 short ticks go above each long tick except the highest, at v + dist*i. The
        // spacing comes from the first pair of long values.
        for (int j = 0; j < longScaleValue.length - 1; j++)
        {
            // For example, long values -180 and -160 with scaleNum 5 give a dist of 4, so short
            // ticks fall at -176, -172, -168 and -164.
            for (int i = 1; i < scaleNum; i++)
            {
                // 短刻度的值
                value = longScaleValue[j] + dist * i;
                // Short tick positions are not compared with the axis edges, and their labels use
                // plain float text instead of the scale format pattern.
                sub = FacesUtil.convertToFacesValue(value, maxOrig, minOrig, 0, size.height);
                
                OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_shortScale);
                scaleData.scaleLinePos = sub;
                scaleData.coordinateLabel = value + "";

                list.add(scaleData);
            }
        }

        return list.toArray(new OrdinateScaleData[0]);
    }
}
