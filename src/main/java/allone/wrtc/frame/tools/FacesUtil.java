/*
 * Converts between chart data values and AWT pixel positions for a chart drawn right to left,
 * where data unit ids grow leftward from the first data position and values map linearly onto the
 * area height with the maximum at the top. The vertical helpers turn values into y pixels and
 * back. The horizontal helpers turn a mouse x into a data unit id and an id into a bar-centre x.
 * The array builders combine both to produce point lists for trend, forecast and indicator lines.
 * Every method is static, and the face-based helpers read the geometry from the CanvasArea, its
 * DataUnitsRange and its parent WrtcCanvas on each call; the class also builds time-axis tick
 * labels and keeps popup windows on screen.
 */
package allone.wrtc.frame.tools;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.orig.IQuoteSysCtx;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.comm.CoordinateHParam;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.comm.PixFitLocationUnit;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.geom.Line2D;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 窗体相关分析计算封装类
 */
public class FacesUtil {
	/**
	 * 根据最大值，最小值，坐标映射范围,求出data所在的坐标值
	 * 
	 * @param data 原始数据值
	 * @param dataMaxYrdinate 原始数据最大值
	 * @param dataMinYrdinate 原始数据最小值
	 * @param face_MaxYrdinate 最大值对应的坐标
	 * @param face_MinYrdinate 最小值对应的坐标
	 * @return
	 */
	public static int convertToFacesValue(float data, float dataMaxYrdinate,
			float dataMinYrdinate, int face_MaxYrdinate, int face_MinYrdinate) {
		// The mapping is linear; the branch only chooses which end, min or max, serves as the
		// anchor, taking the one nearer to data (max on a tie). Example: data 15, range 10..20,
		// faceMax 0, faceMin 100: it is a tie, so the anchor is max, and the slope (100-0)/(10-20)
		// = -10 gives (15-20)*-10+0 = 50. The int pixel difference divided by the float value
		// difference is float division, and Math.round returns the nearest int.
		if (Math.abs(data - dataMinYrdinate) > Math.abs(data - dataMaxYrdinate))// 比较源数据和dataMinYrdinate的大小，selection。
			return Math
					.round((face_MinYrdinate - face_MaxYrdinate)
							/ (dataMinYrdinate - dataMaxYrdinate)
							* (data - dataMinYrdinate) + face_MinYrdinate);
		else
			return Math.round((face_MinYrdinate - face_MaxYrdinate)
					/ (dataMinYrdinate - dataMaxYrdinate)
					* (data - dataMaxYrdinate) + face_MaxYrdinate);
	}

	/**
	 * 根据坐标位置反求原始数据值
	 */
	public static long convertToOrigValue(int pos, long dataMaxData,
			long dataMinData, int maxYcoord, int minYcoord) {

		// Integer arithmetic: the product is formed before the division, so truncation toward zero
		// happens only once. The anchor is the pixel end nearer to pos. Example: pos 50, values
		// 100..200, maxYcoord 0, minYcoord 100: it is a tie, so the else branch gives
		// 100*(50-0)/(0-100)+200 = 150. Equal maxYcoord and minYcoord divide by zero and throw
		// ArithmeticException.
		if (Math.abs(pos - minYcoord) > Math.abs(pos - maxYcoord)) // 比较坐标和minYcoord的距离，selection。
			return ((dataMaxData - dataMinData) * (pos - minYcoord) / (maxYcoord - minYcoord))
					+ dataMinData;
		else
			return ((dataMaxData - dataMinData) * (pos - maxYcoord) / (maxYcoord - minYcoord))
					+ dataMaxData;
	}
	
	/**
	 * 根据坐标位置反求原始数据值
	 */
	public static double convertToOrigValue(int pos, double dataMaxData,
			double dataMinData, int maxYcoord, int minYcoord) {

		// Same anchor choice as the long overload but in double arithmetic, so nothing is
		// truncated; equal pixel anchors give an infinite or NaN result instead of an exception.
		// converToOrigiValue and calcGlobeValueRange reach this overload because their float
		// arguments widen to double.
		if (Math.abs(pos - minYcoord) > Math.abs(pos - maxYcoord)) // 比较坐标和minYcoord的距离，selection。
			return ((dataMaxData - dataMinData) * (pos - minYcoord) / (maxYcoord - minYcoord))
					+ dataMinData;
		else
			return ((dataMaxData - dataMinData) * (pos - maxYcoord) / (maxYcoord - minYcoord))
					+ dataMaxData;
	}

	/**根据价格值求对应的AWTpos*/
	public static int convertToFaceValue(float data, BasicChartArea chartArea){
		// Pixel row 0 stands for the range maximum and the area height stands for the minimum, so
		// higher values get smaller y.
		ValueRange valRange = chartArea.getFaceVertRange();
		float Maxval = valRange.getMaxValue();
		float minVal = valRange.getMinValue();
		int maxPos = 0;
		int minPos = chartArea.getSize().height;
		return convertToFacesValue(data, Maxval, minVal, maxPos, minPos);
	}
	
	/**根据AWTpos求对应的价格值*/
	public static float converToOrigiValue(int pos, BasicChartArea chartArea){
		// Inverse of convertToFaceValue with the same 0-to-height mapping; the float values widen
		// to double and select the double overload of convertToOrigValue.
		ValueRange valRange = chartArea.getFaceVertRange();
		float Maxval = valRange.getMaxValue();
		float minVal = valRange.getMinValue();
		int maxPos = 0;
		int minPos = chartArea.getSize().height;
		return (float)convertToOrigValue(pos,Maxval,minVal,maxPos,minPos);
	}
	

	/**
	 * 求awtPos到baseLine的距离 >0:baseLine下边 <0:baseLine上边
	 * */
	public static double getDistance(Point awtPos, BasicAnalyzeLine baseLine) {
		// ptLineDist measures to the infinite line through both ends, not to the segment, and is
		// never negative; the sign is added below.
		double distant = Line2D.ptLineDist(baseLine.getX1(),
				baseLine.getY1(), baseLine.getX2(),
				baseLine.getY2(), awtPos.x,
				(double) awtPos.y);
		if (baseLine.getX1() != baseLine.getX2()) {
			// subY is the line's y at awtPos.x. Example: for line (0,0)-(10,10) and point (5,2),
			// subY = 10-(10-5)*10/10 = 5. The point lies above it (2 < 5, since AWT y grows
			// downward), so the distance of about 2.12 becomes -2.12.
			double subY = baseLine.getY2() - (float) (baseLine.getX2() - awtPos.x)
					* (float) (baseLine.getY2() - baseLine.getY1())
					/ (float) (baseLine.getX2() - baseLine.getX1());
			if (awtPos.y < subY)
				distant = -distant;
		} else {
			// A vertical line has no single y at a given x, so a point to its right counts as
			// negative instead.
			if (awtPos.x > baseLine.getX1())
				distant = -distant;
		}
		return distant;
	}

	/**
	 * 鼠标位置映射到周期数据对象
	 *
	 * @param awtX
	 * @param chartArea
	 *
	 * @return PixFitLocationUnit 如果没有找到，返回NULL
	 */
	public static PixFitLocationUnit fitToCycleData(int awtX, BasicChartArea chartArea) {
		// Can be null when awtX hits no history bar; calcHisUnitByAwtPos_TimeShare checks for
		// that.
		return chartArea.getHisDataLinePen().fitToHisData(awtX);
	}


	/**
	 * 将awt的数据点映射到指标图的数据点
	 *
	 * @param awtPos
	 * @param face
	 *
	 * @return int
	 */
	public static int  calcHisUnitByAwtPos(int awtPos,CanvasArea face, boolean canOutOfHisRange)
	{
		//分时用新的计算方法
		ChartDataTypeParam dataType = face.getChartDataInfo();
		// Time-share charts locate the bar through the history line pen instead of by cycle width;
		// a missing ChartDataTypeParam falls to the width-based path.
		if(  dataType != null && dataType.getCycle() == QuoteInterface.TIMESHARE)
		{
			return calcHisUnitByAwtPos_TimeShare(awtPos,face,canOutOfHisRange);
		}
		else
		{
			return calcHisUnitByAwtPos_Default(awtPos,face,canOutOfHisRange);
		}
	}

	/**
	 * 按照指定算法计算awt的数据点
	 *
	 * @param awtPos
	 * @param face
	 *
	 * @return int
	 */
	private static final int  calcHisUnitByAwtPos_Default(int awtPos,CanvasArea face, boolean canOutOfHisRange)
	{
		DataUnitsRange range = face.getCanvasDataUnitsRange();
		int firstHisUnitPos = range.getFirstDataPos();//第一根数据的左边界awt坐标

		int lastHisUnit   = range.getLastDataUnit();//最后一根数据的Id
		int firstHisUnit  = range.getFirstDataUnit();//第一根数据的Id

		WrtcCanvas  wrtcCanvas = face.getParentCanvas();
		int  dataCycleWidth =  wrtcCanvas.getDataCycleWidth();

		//以第一根数据为基准,向左数据Id依次递增
		if( canOutOfHisRange )
		{
			// Ids grow leftward, so a position right of firstHisUnitPos gives a negative offset.
			// Integer division truncates toward zero, and the extra -1 pushes such positions at
			// least one id below firstHisUnit. Example: firstHisUnitPos 500, width 10,
			// firstHisUnit 3: awtPos 505 gives 3+0-1 = 2, awtPos 515 gives 3-1-1 = 1, and awtPos
			// 475 on the left gives 3+25/10 = 5.
			if( firstHisUnitPos - awtPos < 0 )
			{
				return firstHisUnit+ ( firstHisUnitPos - awtPos ) / dataCycleWidth - 1;
			}
			else
			{
				return firstHisUnit+ ( firstHisUnitPos - awtPos ) / dataCycleWidth;
			}
		}
		else if( (firstHisUnit <0) || (lastHisUnit<0 ) )
		{
			// Without out-of-range support, a negative id at either end means no usable data,
			// reported as -1.
			return -1;
		}
		else
		{
			// Positions right of the first bar clamp to firstHisUnit; positions to the left are
			// not compared with lastHisUnit here, so callers needing an in-range id must bound it
			// themselves.
			if(awtPos > firstHisUnitPos)
			{
				return firstHisUnit;
			}
			else
			{
				return firstHisUnit+ ( firstHisUnitPos - awtPos ) / dataCycleWidth;
			}
		}
	}

	/**
	 * 按照分时要求来计算数据
	 *
	 * @param awtPos
	 * @param face
	 *
	 * @return int
	 */
	public static final int  calcHisUnitByAwtPos_TimeShare(int awtPos,CanvasArea face, boolean canOutOfHisRange)
	{
		// The lookup needs the chart area's history pen, so any other CanvasArea kind yields -1.
		if (face instanceof BasicChartArea)
		{
			PixFitLocationUnit  locationUnit = fitToCycleData( awtPos ,(BasicChartArea )face);
			if( locationUnit == null )
			{
				return -1;
			}
			else
			{
				// 获取历史数据
				HistoryData[] hisDatas = face.getHistoryDatas();
				// -1 covers every failure here: no bar under the position, no history array, or no
				// matching object.
				if( hisDatas == null )
				{
					return -1 ;
				}
				else
				{
					for (int i = 0; i < hisDatas.length; i++)
					{
						// Matching uses reference identity, so the located bar must hold the very
						// HistoryData object found in face.getHistoryDatas(); an equal copy would
						// not match. The result is that object's array position.
						if (hisDatas[i] == locationUnit.getDataAwtPos().getOrigData())
						{
							return i;
						}
					}
					return -1;
				}
			}
		}
		else
		{
			return -1;
		}
	}

	// 是否使用居中取整
	public static boolean adjustCenterOrNot()
	{
		return true;
	}


	/**
	 * 根据HisUnit单位值求awt坐标系的x位置
	 *
	 * @param HisUnit
	 * @param face
	 *
	 * @return int
	 */
	//-----------------------------------------------------------------------------
	public static int calcAwtPosByHisUnit(int HisUnit,CanvasArea face)
	{
		DataUnitsRange dataUnitsRange = face.getCanvasDataUnitsRange();
		int firstHisUnitPos = dataUnitsRange.getFirstDataPos();//第一根数据的左边界awt坐标
		int firstUnit = dataUnitsRange.getFirstDataUnit();//第一根数据的Id
		WrtcCanvas  wrtcCanvas = face.getParentCanvas();
		int  dataCycleWidth =  wrtcCanvas.getDataCycleWidth();
		// Gives the bar-centre x: step left from the first bar's position by the unit offset, then
		// half a cycle and one more pixel. Example: firstHisUnitPos 500, firstUnit 3, width 10,
		// unit 5: 500-20-5-1 = 474, and calcHisUnitByAwtPos_Default maps 474 back to 3+26/10 = 5.
		return firstHisUnitPos  - ( HisUnit -  firstUnit ) * dataCycleWidth - dataCycleWidth/2 -1;
	}

	/**
	 * Fractional units place points between bar centres. dataCycleWidth/2 is still integer
	 * division, and the final cast truncates toward zero. Example: with the numbers above and unit
	 * 5.5, 500-25-5-1 = 469.
	 */
	public static int calcAwtPosByHisUnit(double HisUnit,CanvasArea face)
	{
		DataUnitsRange dataUnitsRange = face.getCanvasDataUnitsRange();
		int firstHisUnitPos = dataUnitsRange.getFirstDataPos();//第一根数据的左边界awt坐标
		int firstUnit = dataUnitsRange.getFirstDataUnit();//第一根数据的Id
		WrtcCanvas  wrtcCanvas = face.getParentCanvas();
		int  dataCycleWidth =  wrtcCanvas.getDataCycleWidth();
		return (int)(firstHisUnitPos  - ( HisUnit -  firstUnit ) * dataCycleWidth - dataCycleWidth/2 -1.0);
	}
	//-----------------------------------------------------------------------------

	/**
	 * 根据传入的数据位置Id值求awt坐标系的x位置
	 *
	 * @param index
	 * @param face
	 *
	 * @return int
	 */
	//-----------------------------------------------------------------------------
	public static int calcFirstAwtPosByHisUnit(int index,CanvasArea face)
	{
		DataUnitsRange dataUnitsRange = face.getCanvasDataUnitsRange();
		int firstHisUnitPos = dataUnitsRange.getFirstDataPos();//第一根数据的左边界awt坐标
		int firstUnit = dataUnitsRange.getFirstDataUnit();//第一根数据的Id

		WrtcCanvas  wrtcCanvas = face.getParentCanvas();
		int  dataCycleWidth =  wrtcCanvas.getDataCycleWidth();

		// Gives the x of unit 0 on the same right-to-left scale by stepping firstUnit cycles right
		// of the first bar's position. Example: firstHisUnitPos 500, firstUnit 3, width 10 gives
		// 530.
		return firstHisUnitPos + firstUnit * dataCycleWidth;

	}

	/**
	 * <dl>
	 * <dd>描述 :将TrendResult[] 转换成峰值的点序列
	 *
	 * @param trendResult 趋势计算结果
	 * @param vertRange 数据值域
	 * @param dataUnitRange 窗体数据开始索引,结束索引
	 * @param guidesArea 绘制区域
	 *
	 */
	public static Point[] convertTrendResultToPosArray(
			TrendResult[] trendResult,ValueRange vertRange ,DataUnitsRange dataUnitRange,CanvasArea guidesArea )
	{
		//第一步,确认去存在数据,确认数据的开始和结束值
		if( trendResult == null || trendResult.length <= 1 )
		{
			// At least two results are needed to draw a line, so both null and single-element
			// arrays give null.
			return null;
		}

		int dataCycleWidth = guidesArea.getDataCycleWidth();//数据周期范围例如:50

		int firstUnit = dataUnitRange.getFirstDataUnit();//数据起始点,结束点

		int lastUnit  = dataUnitRange.getLastDataUnit();

		// Subtracting half a cycle moves from the first bar's edge to its centre; each later unit
		// steps one more cycle to the left.
		int firstDataPos = dataUnitRange.getFirstDataPos()-  dataCycleWidth / 2;//数据起始点的awt位置

		float max = vertRange.getMaxValue();//得到指标线数据值域

		float min = vertRange.getMinValue();

		// The ArrayList capacity below is lastUnit-firstUnit+2, and a negative capacity throws
		// IllegalArgumentException, so such a range returns null. When lastUnit is one or two
		// below firstUnit, the loop runs zero times and an empty array comes back.
		if(  lastUnit - firstUnit + 2 < 0  )
		{
			return null;
		}

		java.util.List<Point> posList = new ArrayList<Point>( lastUnit - firstUnit + 2 );

		Dimension canvasSize = guidesArea.getSize();

		for(int i = firstUnit ;  i <=  lastUnit ; i++ )
		{
			// An index past the end of the results ends the loop, so a window wider than the data
			// yields fewer points.
			if( i >= trendResult.length )
			{
				break;
			}
			else
			{
				TrendResult trendRes = trendResult[i];
				Point p = new Point();
				float f =(float)trendRes.getValue();
				int y = convertToFacesValue(f,max,min,0,canvasSize.height);
				// Example: a first data position of 505 with width 10 gives firstDataPos 500, and
				// an offset of 2 gives x = 500-20 = 480. Unlike the forecast and guides builders,
				// this x has no extra -1.
				int x = firstDataPos - ( i - firstUnit ) * dataCycleWidth ;

				p.x = x;
				p.y = y;
				// i-firstUnit always equals the list size at this point, because indices run
				// consecutively from firstUnit, so this insert appends.
				posList.add(i-firstUnit, p);
			}
		}
		return posList.toArray(new Point[0]);
	}

	/**
	 * 趋势预测专用
	 *
	 */
	public static Point[] convertTrendForecastDataToPosArray(
			TrendForecastData[] trendForecastData,ValueRange vertRange ,DataUnitsRange dataUnitRange,CanvasArea guidesArea )
	{
		//第一步,确认去存在数据,确认数据的开始和结束值
		if( trendForecastData == null || trendForecastData.length <= 1 )
		{
			// Same checks and layout as convertTrendResultToPosArray, but reading
			// TrendForecastData values.
			return null;
		}

		int dataCycleWidth = guidesArea.getDataCycleWidth();//数据周期范围例如:50

		int firstUnit = dataUnitRange.getFirstDataUnit();//数据起始点,结束点

		int lastUnit  = dataUnitRange.getLastDataUnit();

		int firstDataPos = dataUnitRange.getFirstDataPos()-  dataCycleWidth / 2;//数据起始点的awt位置

		float max = vertRange.getMaxValue();//得到指标线数据值域

		float min = vertRange.getMinValue();

		if(  lastUnit - firstUnit + 2 < 0  )
		{
			return null;
		}

		java.util.List<Point> posList = new ArrayList<Point>( lastUnit - firstUnit + 2 );

		Dimension canvasSize = guidesArea.getSize();

		for(int i = firstUnit ;  i <=  lastUnit ; i++ )
		{
			if( i >= trendForecastData.length )
			{
				break;
			}
			else
			{
				TrendForecastData trendData = trendForecastData[i];
				Point p = new Point();
				float f =(float)trendData.getValue();
				int y = convertToFacesValue(f,max,min,0,canvasSize.height);
				// The extra -1 puts forecast points on the same pixel as calcAwtPosByHisUnit: with
				// firstDataPos 500 and offset 2, x = 479.
				int x = firstDataPos - ( i - firstUnit) * dataCycleWidth -1;

				p.x = x;
				p.y = y;
				posList.add(i-firstUnit, p);
			}
		}
		return posList.toArray(new Point[0]);
	}

	/**
	 * <dl>
	 * <dd>描述 :将Guides[] 转换成其数据序列的awt值
	 *
	 * @param guidesData 指标数据
	 * @param vertRange 数据值域
	 * @param dataUnitRange 窗体数据开始索引,结束索引
	 * @param guidesArea 绘制区域
	 *
	 */

	public static Point[] convertGuidesDataToPosArray(
			GuidesData[] guidesData,ValueRange vertRange ,DataUnitsRange dataUnitRange,CanvasArea guidesArea )
	{
		//第一步,确认去存在数据,确认数据的开始和结束值
		if( !vertRange.isGuidesDataValid() || !dataUnitRange.isValid() || guidesData == null || guidesData.length <= 1 )
		{
			// Besides the null and length checks, an invalid value range or unit range also gives
			// null.
			return null;
		}

		int dataCycleWidth = guidesArea.getDataCycleWidth();//数据周期,例如:50

		int firstUnit = dataUnitRange.getFirstDataUnit();//数据起始点,结束点

		int lastUnit  = dataUnitRange.getLastDataUnit();

		int firstDataPos = dataUnitRange.getFirstDataPos()- dataCycleWidth /2;//数据起始点的awt位置

		float max = vertRange.getMaxValue();//得到指标线数据值域

		float min = vertRange.getMinValue();

		java.util.List<Point> posList = new ArrayList<Point>( lastUnit - firstUnit + 2 );

		Dimension canvasSize = guidesArea.getSize();

		for(int i = firstUnit ;  i <=  lastUnit ; i++ )
		{
			if( i >= guidesData.length )
			{
				break;
			}
			else
			{
				GuidesData node = guidesData[i];
				Point p = new Point();
				float f = node.getData();
				// y puts pixel row 0 at max and the area height at min, as in the other builders;
				// x matches calcAwtPosByHisUnit for unit i.
				int y = convertToFacesValue(f ,max,min,0,canvasSize.height);
				int x = firstDataPos - ( i - firstUnit ) * dataCycleWidth -1;

				p.x = x;
				p.y = y;
				posList.add(i - firstUnit, p);

			}
		}

		return posList.toArray(new Point[0]);

	}

	/**
	 * <dl>
	 * <dd>计算Guides[] 的值域信息
	 * @param guidesArea
	 * @return
	 */

	public static ValueRange calcGuidesDataRange(CanvasArea guidesArea , GuidesData[] guidesDatas)
	{


		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
		// A null data array or an invalid unit range gives null instead of a range.
		if( guidesDatas == null || !dataUnitRange.isValid() )
		{
			return null;
		}

		int firstUnit = dataUnitRange.getFirstDataUnit();//数据起始点,结束点

		int lastUnit  = dataUnitRange.getLastDataUnit();

		// The seeds start inverted so the first value replaces both. If no index in the window
		// lies inside the array, the returned range keeps max -900000 and min 900000.
		float max = -900000;
		float min = 900000;

		for( int f = firstUnit ; f<= lastUnit ; f++)
		{
			// Ids past the array end are skipped rather than ending the loop, unlike in the point
			// builders.
			if( f< guidesDatas.length )
			{
				float d = guidesDatas[f].getData();
				max = Math.max(max,d);
				min = Math.min(min,d);
			}
		}

		ValueRange range = new ValueRange();
		range.setMaxValue(max);
		range.setMinValue(min);
		return range;
	}

	/**
	 * <dl>
	 * <dd>计算全局的值域</dd>
	 * <dd>描述 :根据主界面的大小高度，计算全局的最大和最小值</dd>
	 * @param range 现在的range值域
	 * @param ancFaceMax 值域最大值对应的坐标
	 * @param ancFaceMin 值域最小值对应的坐标
	 * @param faceHeight 界面高度
	 * @return ValueRange
	 */
	public static ValueRange calcGlobeValueRange(ValueRange range,int ancFaceMax, int ancFaceMin, int faceHeight)
	{
		// Zero height or equal anchors return the input range object itself, which also avoids
		// dividing by a zero pixel span.
		if(faceHeight==0 || ancFaceMax == ancFaceMin )
		{
			return range;
		}
		else
		{
			ValueRange vr = new ValueRange();
			// An invalid input range skips the fill, so the new ValueRange keeps its constructor
			// defaults.
			if( range.isValid() )
			{
				// Extrapolates the known value-to-pixel mapping out to pixel rows 0 and
				// faceHeight. Example: range 100..110 at pixels 20 (max) and 120 (min), height
				// 140. Row 0 gives 10*(0-120)/(20-120)+100 = 112, and row 140 gives
				// 10*(140-20)/(20-120)+110 = 98, so the result is 98..112.
				float value1 = (float)convertToOrigValue(0
						, range.getMaxValue()
						, range.getMinValue() , ancFaceMax , ancFaceMin);
				float value2 = (float)convertToOrigValue(faceHeight
						, range.getMaxValue()
						, range.getMinValue() , ancFaceMax , ancFaceMin);
				// Ordering the two values keeps max above min, whichever anchor is the larger
				// pixel.
				vr.setMaxValue( value1 > value2 ? value1 : value2 );
				vr.setMinValue( value1 < value2 ? value1 : value2 );
			}

			return vr;
		}
	}

	// 通过历史数据求X坐标轴的参数
	public static OrdinateScaleData[] calcCoorHParamsByHisData(
			CanvasArea canvasArea
			,HistoryData[] hisData
			,FontMetrics fm)
	{
		ChartDataTypeParam dataTypeParam = canvasArea.getChartDataInfo();
		if( dataTypeParam==null )
		{
			// Without chart type info no axis can be built, and null is returned, unlike the empty
			// array used for the other failures below.
			return null;
		}
		int t = dataTypeParam.getCycle();
		SimpleDateFormat dataFormat =  WrtcTimeUtil.getTimeFormater(dataTypeParam.getCycle());
		List<OrdinateScaleData> coordinateHList = new ArrayList<OrdinateScaleData>();

		// Time-share axes span one full day from the instrument's market open time and are laid
		// out by WrtcTimeUtil over the area width, not from the history bars.
		if( t == QuoteInterface.TIMESHARE)
		{
			int width =(int)canvasArea.getSize().getWidth();
			IQuoteSysCtx quoteSysCtx=OrigDataCaptain.getInstance().getQuoteSysCtx();
			try
			{
				long beginTime = quoteSysCtx.getMktOpenTime(dataTypeParam.getInstrument().getInstrument()).getTime();
				long endTime   = beginTime + 3600*24*1000;

				coordinateHList = WrtcTimeUtil.calcTimeScaleData(new Date(beginTime)
						,new Date(endTime), dataFormat, width, fm);
			}
			catch (Exception ex) {
				// Any failure, such as a missing open time, is printed and leaves the list empty,
				// so an empty array is returned.
				ex.printStackTrace();
			}
		}
		else
		{
			DataUnitsRange dataUnitRange = canvasArea.getCanvasDataUnitsRange();
			if( dataUnitRange == null || !dataUnitRange.isValid()  )
			{
				// An absent or invalid unit range gives no ticks.
				return coordinateHList.toArray(new OrdinateScaleData[0]);
			}
			else
			{
				//得到数据的开始索引，结束索引
				int firstDataID  = dataUnitRange.getFirstDataUnit();
				int lastDataID   = dataUnitRange.getLastDataUnit();


				if(hisData == null || dataFormat == null)
				{
					return coordinateHList.toArray(new OrdinateScaleData[0]);
				}
				// Starting far left lets the first qualifying bar always pass the spacing test;
				// after that, tempx holds the x of the last tick added.
				int tempx =-1000000;
				Calendar calendar1 = Calendar.getInstance();
				Calendar calendar2 = Calendar.getInstance();

				String name = "";

				//第一根数据的awt位置
				int firstPos = dataUnitRange.getFirstDataPos();

				// Each step compares bar i-1 with bar i, so the pairs run from the first two bars
				// in view up to the pair ending one bar before lastDataID.
				for (int i = firstDataID +1; i < lastDataID; i++)
				{
					// The window can reach past the loaded history; the loop stops at the array
					// end.
					if (hisData.length <= i)
					{
						break;
					}
					if (hisData.length <= i-1)
					{
						break;
					}
					long date1,date2;
					try
					{
						date1= hisData[i - 1].getDataTime();
						date2= hisData[i].getDataTime();
					}

					catch (Exception e)
					{
						// A failing time read ends the scan and returns the ticks gathered so far.
						System.err.println(i+":日期格式出错:"+e );
						return coordinateHList.toArray(new OrdinateScaleData[0]);
					}
					int cycleWidth=canvasArea.getDataCycleWidth();
					// x1 is bar i-1's centre, the same value calcAwtPosByHisUnit gives. Example:
					// firstPos 500, width 10, i = firstDataID+3: 500-20-5-1 = 474.
					int x1 = firstPos - (i - firstDataID - 1) * cycleWidth - cycleWidth/2-1 ;
					// The label shows the earlier bar's time, so each tick sits on the last bar
					// before a boundary.
					name = dataFormat.format(new Date(date1));
					calendar1.clear();
					calendar1.setTime(new Date(date1));
					calendar2.clear();
					calendar2.setTime(new Date(date2));

					// A null label or an unset day field stops the scan with the ticks found so
					// far.
					if(name == null
							|| !calendar1.isSet(Calendar.DAY_OF_MONTH)
							|| !calendar2.isSet(Calendar.DAY_OF_MONTH))
					{
						return coordinateHList.toArray(new OrdinateScaleData[0]);
					}
					OrdinateScaleData hParam;
					// A tick goes where a calendar field differs between the two bars, and the
					// cycle chooses the field. TIK, MIN1 and TIMESHARE use every tenth index
					// instead. MIN5 to MIN15 use the 12-hour HOUR field, and MIN30 uses
					// HOUR_OF_DAY. HOUR1, MIN90 and MIN180 to HOUR8 use the day of month. DAY,
					// WEEK and unknown cycles use the month, and MONTH and YEAR use the year.
					switch (t)
					{
						case QuoteInterface.TIK:
							// i is the absolute data index, so ticks stay on the same bars as the
							// view scrolls.
							if(i%10 == 0 )
							{
								// This spacing rule is shared by every case: a tick is kept only
								// if its distance from the last kept tick exceeds the label's
								// pixel width plus CoordinateHParam.timeGap, so neighbouring
								// labels have room.
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.MIN1:
						case QuoteInterface.TIMESHARE:
							if(i%10 == 0 )
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.MIN5:
							// HOUR runs 0 to 11, so two bars exactly twelve hours apart compare
							// equal and get no tick.
							if (calendar1.get(Calendar.HOUR) != calendar2
									.get(Calendar.HOUR))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.MIN10:
							if (calendar1.get(Calendar.HOUR) != calendar2
									.get(Calendar.HOUR))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;

						case QuoteInterface.MIN15:
							if (calendar1.get(Calendar.HOUR) != calendar2
									.get(Calendar.HOUR))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.MIN30:
							// HOUR_OF_DAY uses the 0 to 23 clock, so any change of hour within a
							// day is marked.
							if (calendar1.get(Calendar.HOUR_OF_DAY) != calendar2
									.get(Calendar.HOUR_OF_DAY))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.HOUR1:
							// Hourly bars get at most one tick per change of calendar day.
							if (calendar1.get(Calendar.DAY_OF_MONTH) != calendar2
									.get(Calendar.DAY_OF_MONTH))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.MIN90:
							if (calendar1.get(Calendar.DAY_OF_MONTH) != calendar2
									.get(Calendar.DAY_OF_MONTH))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.MIN180:
						case QuoteInterface.HOUR2:
						case QuoteInterface.HOUR4:
						case QuoteInterface.HOUR6:
						case QuoteInterface.HOUR8:
							if (calendar1.get(Calendar.DAY_OF_MONTH) != calendar2
									.get(Calendar.DAY_OF_MONTH))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.DAY:
							// Daily bars are marked only where the month changes.
							if (calendar1.get(Calendar.MONTH) != calendar2
									.get(Calendar.MONTH))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.WEEK:
							if (calendar1.get(Calendar.MONTH) != calendar2
									.get(Calendar.MONTH))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.MONTH:
							// Monthly bars are marked only where the year changes.
							if (calendar1.get(Calendar.YEAR) != calendar2
									.get(Calendar.YEAR))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						case QuoteInterface.YEAR:
							if (calendar1.get(Calendar.YEAR) != calendar2
									.get(Calendar.YEAR))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
						default:
							// Unlisted cycles fall back to month changes, like DAY and WEEK.
							if (calendar1.get(Calendar.MONTH) != calendar2
									.get(Calendar.MONTH))
							{
								if (Math.abs(x1 - tempx) > fm.stringWidth(name) + CoordinateHParam.timeGap )
								{
									hParam = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
									hParam.coordinateLabel = name;// 刻度的String值
									hParam.scaleLinePos = x1;// 刻度所处的位置
									coordinateHList.add(hParam);
									tempx = x1;
								}
							}
							break;
					}
				}
			}
		}
		// Ticks come out in scan order, which runs right to left on screen.
		return coordinateHList.toArray(new OrdinateScaleData[0]);
	}


	/**
	 * 修正指定弹出窗体的坐标位置，防止显示超出屏幕
	 *
	 * @param locate Point 窗体初始位置
	 * @param window Window  指定窗体
	 *
	 * @return Point  修正过的窗体新位置
	 */
	public static Point fixWindowScreenLocate(Point locate , Window window )
	{

		// The default toolkit's screen size sets the bounds.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();//默认屏幕大小
		// Keeps a 20 px margin on the right and 40 px at the bottom. Example: screen width 1920,
		// window width 400, x 1600: 1600+400+20 = 2020 exceeds 1920, so x becomes 1500. Only
		// leftward and upward shifts happen; a position already past the left or top edge is left
		// as it is.
		if ( locate.x + window.getSize().width + 20 > screenSize.width )
		{
			locate.x = screenSize.width - window.getSize().width - 20;
		}
		if ( locate.y + window.getSize().height + 40 > screenSize.height )
		{
			locate.y = screenSize.height - window.getSize().height - 40;
		}


		// The Point passed in is changed in place and returned, so the caller's object changes
		// too.
		return locate;

	}

	/**
	 * <dl>
	 * <dd>描述 :给定一个数据值，根据最大和最小数据值以及其对应的坐标映射位值，
	 * 		     计算出该数据值应该所绘制在坐标系上的坐标值
	 *
	 */
	public static int getYFromData(float data,float maxData,float minData,int face_MaxYrdinate,int face_MinYrdinate)
	{
		// Linear map with no anchor choice: the fraction of the way down from maxData is scaled to
		// the pixel span, and the int cast truncates toward zero. Example: data 15, range 10..20,
		// pixels 0..100: 0+(int)(0.5*100) = 50.
		return face_MaxYrdinate+ (int) (((maxData-data)/(maxData-minData)) * (face_MinYrdinate - face_MaxYrdinate));
	}

	/**
	 * <dd>描述 : 根据传递过来的鼠标坐标值，计算出对应的实际数据值。
	 *
	 * @param y
	 * @param maxData
	 * @param minData
	 * @param maxYcoord
	 * @param minYcoord
	 * @return 该鼠标坐标（Y）对应的数据值
	 */

	public static float getDataFromY(float y,float maxData,float minData,int maxYcoord,int minYcoord)
	{
		// y is float, so the division is float and a fractional y keeps its precision. Example: y
		// 50, maxYcoord 0, minYcoord 100, range 10..20: (-50/-100)*10+10 = 15.
		return ((y-minYcoord)/(maxYcoord-minYcoord))*(maxData-minData)+minData;
	}

	/**
	 *
	 * 根据坐标像素点计算对应的实际数据值。
	 *
	 */
	public static float getDataFromYByPix(int pos,float maxData,float minData,int maxYcoord,int minYcoord)
	{
		// per is the change in value for each pixel moved upward. With range 10..20 over pixels
		// 0..100, per is 0.1, and pos 50 gives 10-(50-100)*0.1 = 15.
		float per = (maxData-minData)/(minYcoord-maxYcoord);
		return minData-(pos-minYcoord)*per;
	}


	/**
	 * <dl>
	 * <dd>描述 :给定一个鼠标X坐标信息，找出该坐标点位上最接近的一根bar的中心位置坐标信息。
	 *
	 */
	public static int getXFromMouseX(int mouseX,int endX,int width)
	{
		int x;
		// Bar centres lie at endX and every width pixels to its left; a mouse position right of
		// endX is returned unchanged.
		if (endX >= mouseX)
		{
			// Adding half a bar rounds to the nearest centre instead of flooring. Example: endX
			// 500, width 10, mouseX 487: 13+5 = 18, and 18/10 = 1, so x is 490; mouseX 484 gives
			// 21/10 = 2, so x is 480. A width of 0 throws ArithmeticException.
			int tempWidth = (endX - mouseX) + width/2  ;
			int num =  tempWidth/width ;
			x = endX - num * width;
		}
		else
		{
			x = mouseX;
		}
		return x;
	}

}
