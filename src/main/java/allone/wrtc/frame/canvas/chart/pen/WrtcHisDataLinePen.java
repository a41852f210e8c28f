/*
 * Turns an array of historical quote records into pixel positions and draws them as candlesticks,
 * bar (pole) lines, a time-share line or bid/ask tick lines, with floating labels at the highest
 * and lowest visible values. asynchronizedCalculate first runs initCalculate, which compares the
 * chart area's unit range, cycle width, data width, value range and size with cached copies and
 * sets reCalculate when any of them changed. It then refills hisDataAwtPosList with one of three
 * position methods, chosen by the cycle. drawDataLine later reads that list under its lock and
 * picks a drawing routine from the type of the first entry, the cycle and hisDataLineType.
 * calcDataRange returns the vertical range: from the visible records, or for time-share symmetric
 * about the previous close.
 */
package allone.wrtc.frame.canvas.chart.pen;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.chart.ChartHisDataLine;
import allone.wrtc.frame.canvas.chart.QuoteLineType;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.config.WrtcConfig;
import allone.wrtc.frame.canvas.guides.pen.WrtcDataLinePen;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.PixFitLocationUnit;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.DecimalUtil;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * <p>Title: WRTC项目——图形类的子类</p>
 * <p>Description: 历史数据线画笔</p>
 */

public class WrtcHisDataLinePen extends WrtcDataLinePen {

  /*日K线*/
  public static final String HisDataLineType_KLine = "KLINE";
  /*逐个点*/
  public static final String HisDataLineType_Dot= "DOT";
  /**极值*/
  public static final String HisDataLineType_PoleLine = "POLELINE";
  /*买*/
  private static String bid = "Bid";
  /*卖*/
  private static String ask  = "Ask";
  /* 极值 */
  private float              highest = 0.00f;
  /**
   * highest and lowest are the running extremes found by requestMaxAndMin during one K-line or
   * pole pass. maxId and minId are indexes into hisDataAwtPosList, not into hisDatas;
   * driftLocation adds firstHisUnit to reach the matching record.
   */
  private float              lowest  = 0.00f;
  private int                maxId   = 0;
  private int                minId   = 0;
  /*买的字符串所占宽度*/
  private int bidWidth = 0;
  /**图形左端对应的数据单位*/
  private int firstHisUnit = 0;
  /**历史数据*/
  protected HistoryData[] hisDatas;
  /**是否画曲线，包括线、柱、点、实时tik曲线、分时*/
  protected boolean drawHisLine = true;

  /*历史数据线型*/
  protected String hisDataLineType = HisDataLineType_KLine;
  /**前次曲线Cavas对应的Canvas数据单位范围*/
  protected DataUnitsRange canvasDataUnitsRange = new DataUnitsRange();
  /**前次曲线呈现面板大小*/
  protected Dimension origChartAreaSize;
  /**前次曲线呈现面板Y轴值范围*/
  protected ValueRange origVRange;
  /**前次曲线呈现周期宽度*/
  protected int dataCycleWidth;
  /**前次曲线呈现数据宽度*/
  protected int dataWidth;

  /**
   * Rounded-up halves of dataWidth and dataCycleWidth, recomputed by initCalculate on every
   * calculation; for example a dataWidth of 7 gives 4.
   */
  private int halfDataWidth;
  private int halfCycleWidth;
  /* 最高、最低价的浮动标注 */
  private FloatingArticleProperty acmeFAP   = new FloatingArticleProperty();
  private FloatingArticleProperty nadirFAP  = new FloatingArticleProperty();
  /**
   * Set by driftLocation to the list entries holding the extremes, and read right after by
   * drawHighestLowest; both stay null until the first K-line or pole draw.
   */
  private CycleDataAwtPos maxPos;
  private CycleDataAwtPos minPos;
  /*行情类型*/
  protected ChartDataTypeParam chartDataType;
  /**画笔默认字体*/
  protected Font              font = new java.awt.Font("Dialog", 0, 12);
  /**
   * Set when the data, chart type, line type or geometry change, and cleared by
   * asynchronizedCalculate once the positions have been rebuilt.
   */
  protected boolean reCalculate = true;
  /**AWT历史数据位移对象列表*/
  protected ArrayList<HisDataAwtPos> hisDataAwtPosList = new ArrayList<HisDataAwtPos> ();
  /*线属性定义*/
  protected HisDataLineProperty hisDataLineProperty = new HisDataLineProperty();

  public void setHisDataLine(ChartHisDataLine hisDataLine) {
    setDataLine(hisDataLine);
  }

  public ChartHisDataLine getHisDataLine() {
    return (ChartHisDataLine) getDataLine();
  }

  /**根据x坐标，确定其对应的位移对象*/
  public PixFitLocationUnit fitToHisData(int x) {
    // 将该坐标定位到一个数据单位
    int dist = 1000;
    int index = -1;
    HisDataAwtPos t = null;

    // dist starts at 1000, so an entry 1000 or more pixels from x never matches. The comparison is
    // strict, so on a tie the earlier entry wins. Example: locations 50, 40, 30 with x = 42 give
    // distances 8, 2, 12, so index 1 is returned.
    synchronized(hisDataAwtPosList) {
      for (int i = 0; i < hisDataAwtPosList.size(); i++) {
        HisDataAwtPos dp = hisDataAwtPosList.get(i);
        int d = Math.abs(x - dp.location);
        if (dist > d) {
          dist = d;
          index = i;
          t = dp;
        }
      }
    }
    // Null when the list is empty or no entry lies within range.
    if ( (index < 0) || (t == null))
      return null;
    else
      return new PixFitLocationUnit(index, t);
  }

  /**
   * Keeps the cached positions and returns false when the type is equal to the stored one.
   * Otherwise it stores the new type and forces a recalculation; when the stored type is null the
   * new one is always taken.
   */
  public boolean updateChartDataType(ChartDataTypeParam chartDataType) {
    if (this.chartDataType != null && this.chartDataType.equals(chartDataType))
      return false;

    this.chartDataType = chartDataType;
    reCalculate = true;
    return true;
  }

  /**
   * 画历史数据图线
   * @param g Graphics
   */
  @Override
  public void drawDataLine(Graphics g) {
    //画昨收盘价格线
    drawYClosePriceLine(g);

    // Measured lazily and cached, because font metrics need a Graphics.
    if(bidWidth == 0)
      bidWidth = g.getFontMetrics(font).stringWidth(bid);

    // Holding the list's lock stops a calculation from clearing or refilling it while it is being
    // drawn.
    synchronized(hisDataAwtPosList) {
      if (hisDataAwtPosList.size() <= 0)
        return;

      // Every position method clears the list before filling it, so the list holds one kind of
      // entry at a time and the first element decides how to draw.
      Object obj = hisDataAwtPosList.get(0);
      if (obj instanceof TikDataAwtPos) {
        drawTikLine(g);
      } else {
        // 根据周期和线型选择画法，周期317为分时
        ChartHisDataLine dataLine = getHisDataLine();
        // The time-share cycle overrides hisDataLineType; a line type matching none of the three
        // constants draws nothing.
        int cycle = dataLine.getChartArea().getChartDataInfo().getCycle();
        if(cycle == QuoteInterface.TIMESHARE) {
          drawTimeShareLine(g);
        }
        else if ( hisDataLineType.equalsIgnoreCase(HisDataLineType_Dot) )
          drawDotLine(g);
        else if ( hisDataLineType.equalsIgnoreCase(HisDataLineType_KLine) )
          drawKLine(g);
        else if ( hisDataLineType.equalsIgnoreCase(HisDataLineType_PoleLine) )
          drawPoleLine(g);
      }
    }
  }

  /*分时图下画昨收盘价线*/
  private void drawYClosePriceLine(Graphics g) {
    BasicChartArea chartArea = ( ( ChartHisDataLine) dataLine).getChartArea();
    if(chartArea == null)
      return;

    ChartDataTypeParam typeParam = chartArea.getChartDataInfo();
    if(typeParam == null)
      return;
    
    int cycle = typeParam.getCycle();
    if(cycle == QuoteInterface.TIMESHARE) {
      // Draws on a copy of the Graphics so the 2-pixel stroke does not carry over to g; the copy
      // is disposed in finally.
      Graphics2D g2 = (Graphics2D) g.create();
      try {
        Color yclosePriceColor = hisDataLineProperty.getHisDataLine_YClosePrice();
        double closePrice = OrigDataCaptain.getInstance().
            getYclosePrice(typeParam.getInstrument().getInstrument());

        ValueRange faceVertRange = chartArea.getGlobeFaceVertRange();
        // Maps the previous close between the face range's maximum and minimum onto the rows
        // 0..height of the chart area, and draws it as a full-width horizontal line.
        int y = FacesUtil.
            convertToFacesValue( (float)closePrice, faceVertRange.getMaxValue(),
                                faceVertRange.getMinValue(), 0, chartArea.getSize().height);
        g2.setStroke(new BasicStroke(2.0f));
        g2.setColor(yclosePriceColor);
        g2.drawLine(0, y, chartArea.getSize().width, y);
      }
      finally {
        g2.dispose();
      }
    }
  }

  /**
   * 画点行情图，默认为空，子类完成
   *
   * @param g Graphics
   */
  protected void drawDotLine(Graphics g) {
  }

  /**
   * 画柱状
   *
   * @param hisDataAwtPos HistoryDataAwtPos
   * @param g Graphics
   */
  public void drawPoleDataParam(CycleDataAwtPos hisDataAwtPos, Graphics g) {
    // 画数据实体、High, Low线，Open, Close点
    int x1 = hisDataAwtPos.location - halfCycleWidth;
    // x1 is the vertical stroke half a cycle left of the entry's location, the open tick reaches
    // left to x2 and the close tick right to x3. Example: location 100, cycle width 10 (half 5)
    // and data width 6 (half 3) give x1 = 95, x2 = 92, x3 = 98.
    int x2 = x1 - halfDataWidth;
    int x3 = x1 + halfDataWidth;

    // Compares pixel rows, not prices: the fall colour is used when the open's row is smaller than
    // the close's.
    if (hisDataAwtPos.open < hisDataAwtPos.close) {
      Color c = hisDataLineProperty.getFallColor();
      g.setColor(c);
    }
    else {
      Color c = hisDataLineProperty.getRiseColor();
      g.setColor(c);
    }
    // 画主体
    g.drawLine(x1, hisDataAwtPos.high, x1,hisDataAwtPos.low);
    // 画起始端
    g.drawLine(x2, hisDataAwtPos.open, x1, hisDataAwtPos.open);
    // 画结束端
    g.drawLine(x1, hisDataAwtPos.close, x3 , hisDataAwtPos.close);
  }

  @Override
  public void asynchronizedCalculate() {
    ChartHisDataLine dataLine = (ChartHisDataLine) super.dataLine;
    BasicChartArea chartArea = dataLine.getChartArea();

    if(chartArea != null) {
      ChartDataTypeParam hisDataType = chartArea.getChartDataInfo();
      // A forced validity on the chart area sets reCalculate before initCalculate, so the
      // positions are rebuilt even when the geometry is unchanged.
      if(chartArea.isForceValidChildComp()) {
        reCalculate = true;
      }
      // initCalculate runs first so that the cached size, value range and widths are current
      // before the position methods read them.
      //初始化参数
      initCalculate();
      // The tick cycle uses tick positions, time-share uses session-time positions, and every
      // other cycle uses evenly spaced candles.
      if(reCalculate) {
        //计算点线的位置，周期300为Tik线，317为分时
        int cycle = hisDataType.getCycle();
        if(cycle == QuoteInterface.TIK)
          calcTikDataLinePos();
        else if(cycle == QuoteInterface.TIMESHARE) {
          calcTimeShareDataLinePos();
        }
        else
          calcCycleDataLinePos();
        // Cleared only after the position method returns; a failure caught inside
        // calcTimeShareDataLinePos still clears it.
        reCalculate = false;
      }
    }
  }

  private void calcTimeShareDataLinePos() {
    try{
      ChartHisDataLine dataLine = (ChartHisDataLine) super.dataLine;
      BasicChartArea chartArea = dataLine.getChartArea();
      ChartDataTypeParam hisDataType  =chartArea.getChartDataInfo();

      String instrument = hisDataType.getInstrument().getInstrument();
      OrigDataCaptain.getInstance().getYclosePrice(instrument);
      Date openTime = OrigDataCaptain.getInstance().getMktOpenTime(instrument);
      Date closeTime = OrigDataCaptain.getInstance().getMktCloseTime(instrument);

      // The market open and close times give the horizontal span of the time-share chart.
      long beginTime = openTime.getTime();
      long endTime = closeTime.getTime();

      synchronized(hisDataAwtPosList) {
        hisDataAwtPosList.clear();

        if (hisDatas != null && hisDatas.length > 0) {
          // The width and height come from the size cached by initCalculate, but the value range
          // is read live from the chart area.
          Dimension size = origChartAreaSize;
          ValueRange vRange = chartArea.getGlobeFaceVertRange();

          for(HistoryData hisData : hisDatas) {
            CycleData cycleData = (CycleData)hisData;
            long quotetime = cycleData.getDataTime();
            CycleDataAwtPos pos = new CycleDataAwtPos(cycleData);

            // The horizontal position comes from the record's time within the open..close span,
            // mapped onto 0..width.
            pos.location = FacesUtil.convertToFacesValue(quotetime, beginTime, endTime, 0, size.width);
            // Invalid records are still added, with only a location; drawTimeShareLine filters
            // them out.
            pos.vaild = hisData.isValid();
            if(pos.vaild) {
              pos.close = FacesUtil.convertToFacesValue(cycleData.getClosePrice(), vRange.getMaxValue(),
                  vRange.getMinValue(), 0, size.height);
            }
            hisDataAwtPosList.add(pos);
          }
        }
      }

    }catch(Exception ex) {
      // An exception before the lock leaves the previous list untouched; one inside the loop
      // leaves the list partly filled.
      ex.printStackTrace();
    }
  }

  /**
   * This pen does all its work in asynchronizedCalculate.
   */
  @Override
  public void synchronizedCalculate() {
  }

  /**计算前如果发现关键参数改变，需要重新计算*/
  private void initCalculate() {
    ChartHisDataLine dataLine = (ChartHisDataLine) super.dataLine;
    BasicChartArea chartArea = dataLine.getChartArea();

    DataUnitsRange dataUnitsRange = chartArea.getCanvasDataUnitsRange();

    // Each flag compares the cached snapshot with the chart area's current value.
    boolean dataUnitsRangeEqual = canvasDataUnitsRange.equals(dataUnitsRange);
    boolean dataCycleEqual = dataCycleWidth == chartArea.getParentCanvas().
        getDataCycleWidth();
    boolean dataWidthEqual = dataWidth == chartArea.getParentCanvas().
        getDataWidth();
    boolean vRangeEqual = true;
    // A null snapshot means nothing has been calculated yet, which forces a recalculation.
    if(origVRange == null) {
      vRangeEqual = false;
    }
    else {
      if(! origVRange.equals(chartArea.getGlobeFaceVertRange()))
        vRangeEqual = false;
    }
    boolean canvasSizeEqual = true;
    if(origChartAreaSize == null)
      canvasSizeEqual = false;
    else {
      if(! origChartAreaSize.equals(chartArea.getSize()))
        canvasSizeEqual = false;
    }
    if (!dataUnitsRangeEqual || !dataCycleEqual || !dataWidthEqual ||
        !vRangeEqual || !canvasSizeEqual) {
      // A clone of the unit range is stored; size and value range are stored as returned by the
      // chart area.
      canvasDataUnitsRange = (DataUnitsRange) dataUnitsRange.clone();
      dataCycleWidth = chartArea.getParentCanvas().getDataCycleWidth();
      dataWidth = chartArea.getParentCanvas().getDataWidth();
      origChartAreaSize = chartArea.getSize();
      origVRange = chartArea.getGlobeFaceVertRange();
      reCalculate = true;
    }

    // Recomputed on every call, even when nothing changed; for example dataWidth 5 or 6 both give
    // 3.
    halfDataWidth = (dataWidth + 1) / 2;
    halfCycleWidth = (dataCycleWidth + 1) / 2;
  }

  /**
   * 计算周期数据的位置信息
   */
  protected void calcCycleDataLinePos() {
    // (如果需要)生成位置信息列表
    synchronized(hisDataAwtPosList) {
      hisDataAwtPosList.clear();

      if (hisDatas != null && hisDatas.length > 0) {
        Dimension size = origChartAreaSize;
        ChartHisDataLine dataLine = (ChartHisDataLine) super.dataLine;
        BasicChartArea chartArea = dataLine.getChartArea();
        ValueRange vRange = chartArea.getGlobeFaceVertRange();

        // Kept in the field because driftLocation needs it to turn list indexes back into hisDatas
        // indexes.
        firstHisUnit = canvasDataUnitsRange.getFirstDataUnit();
        int lastHisUnit = canvasDataUnitsRange.getLastDataUnit();
        int firstHisUnitPos = canvasDataUnitsRange.getFirstDataPos();

        // A negative first unit means there is no visible data, and the list stays empty.
        if (drawHisLine && firstHisUnit >= 0) {
          // The capacity never goes below 0; it is the count of visible units plus one spare.
          int cap = lastHisUnit - firstHisUnit + 2;
          hisDataAwtPosList.ensureCapacity(cap > 0 ? cap : 0);

          // Indexes hisDatas directly, so the visible unit range must lie inside the array; every
          // element in it must be a CycleData.
          for (int i = firstHisUnit; i <= lastHisUnit; i++) {
            CycleData cycleData = (CycleData) hisDatas[i];
            CycleDataAwtPos pos = new CycleDataAwtPos(cycleData);
            // Higher indexes move left by one cycle width each. Example: first position 500, cycle
            // width 10, i = firstHisUnit + 3 gives 470.
            pos.location = firstHisUnitPos -
                dataCycleWidth * (i - firstHisUnit);
            // All four prices are mapped between the range's maximum and minimum onto the rows
            // 0..height.
            pos.open = FacesUtil.convertToFacesValue(cycleData.getOpenPrice(),
                vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
            pos.high = FacesUtil.convertToFacesValue(cycleData.getHighPrice(),
                vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
            pos.low = FacesUtil.convertToFacesValue(cycleData.getLowPrice(),
                vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
            pos.close = FacesUtil.convertToFacesValue(cycleData.getClosePrice(),
                vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
            hisDataAwtPosList.add(pos);
          }
        }
      }
    }
  }

  /**计算Tik线的位置*/
  protected void calcTikDataLinePos() {
    // (如果需要)生成位置信息列表
    synchronized(hisDataAwtPosList) {
      hisDataAwtPosList.clear();

      if (hisDatas != null && hisDatas.length > 0) {
        Dimension size = origChartAreaSize;
        ChartHisDataLine dataLine = (ChartHisDataLine) super.dataLine;
        BasicChartArea chartArea = dataLine.getChartArea();
        ValueRange vRange = chartArea.getGlobeFaceVertRange();

        // The local firstHisUnit shadows the field, so a tick calculation leaves the field
        // unchanged.
        int firstHisUnit = canvasDataUnitsRange.getFirstDataUnit();
        int lastHisUnit = canvasDataUnitsRange.getLastDataUnit();
        int firstHisUnitPos = canvasDataUnitsRange.getFirstDataPos();

        if (drawHisLine && firstHisUnit >= 0) {
          int cap = lastHisUnit - firstHisUnit + 2;
          hisDataAwtPosList.ensureCapacity(cap > 0 ? cap : 0);

          for (int i = firstHisUnit; i <= lastHisUnit; i++) {
            TikData tikData = (TikData) hisDatas[i];
            TikDataAwtPos pos = new TikDataAwtPos(tikData);
            // Tick points sit half a cycle left of the candle position. Example: first position
            // 500 and width 9 give 500 - 4 = 496 for the first tick and 487 for the next.
            pos.location = firstHisUnitPos -
                dataCycleWidth * (i - firstHisUnit) - dataCycleWidth / 2;
            pos.buy = FacesUtil.convertToFacesValue(tikData.getBid(),
                vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
            pos.sell = FacesUtil.convertToFacesValue(tikData.getAsk(),
                vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
            hisDataAwtPosList.add(pos);
          }
        }
      }
    }
  }

  /**
   * 画线类型的历史数据图线
   * @param g Graphics
   */
  protected void drawKLine(Graphics g) {
    synchronized(hisDataAwtPosList) {
      // The extremes are reset, then updated candle by candle while drawing. driftLocation places
      // the labels only after the whole scan, and the labels are drawn last so they lie on top.
      // drawDataLine returns before reaching here when the list is empty.
      int num = hisDataAwtPosList.size();
      originalState();
      for (int i = 0; i < num; i++) {
        CycleDataAwtPos curHisDataAwtPos = (CycleDataAwtPos) hisDataAwtPosList.
            get(i);
        requestMaxAndMin(curHisDataAwtPos,i);
        drawKDataParam(curHisDataAwtPos,g);
      }
      driftLocation();
      drawHighestLowest(g);
    }
  }
  /**
   * 画极值线
   * @param g Graphics
   */
  public void drawPoleLine (Graphics g) {
    // Same sequence as drawKLine, with bar-style candles instead of bodies.
    synchronized(hisDataAwtPosList) {
      int num = hisDataAwtPosList.size();
      originalState();
      for (int i = 0; i < num; i++) {
        CycleDataAwtPos curHisDataAwtPos = (CycleDataAwtPos) hisDataAwtPosList.
            get(i);
        requestMaxAndMin(curHisDataAwtPos,i);
        drawPoleDataParam(curHisDataAwtPos,g);
      }
      driftLocation();
      drawHighestLowest(g);
    }
  }
  /**
   * Zeroing both extremes makes the next requestMaxAndMin seed them from the first record.
   */
  private void originalState() {
    maxId = 0;
    minId = 0;
    highest = 0f;
    lowest  = 0f;
  }
  private void drawHighestLowest(Graphics g) {
    g.setColor(Color.CYAN);
    // When the extreme lies right of the label, the connector runs to the label's right end; when
    // it lies left, to the label's start. When the two locations are equal, no connector is drawn.
    if(maxPos.location >acmeFAP.getOptimaLocation())
      g.drawLine(maxPos.location - halfCycleWidth, maxPos.high,
           acmeFAP.getOptimaLocation() + acmeFAP.getDriftWidth(),
           acmeFAP.getDirftY());
    if (maxPos.location < acmeFAP.getOptimaLocation())
      g.drawLine(maxPos.location - halfCycleWidth, maxPos.high,
                 acmeFAP.getOptimaLocation(), acmeFAP.getDirftY());
    // Only the high label gets an underline; the low label below is text only.
    g.drawLine(acmeFAP.getOptimaLocation(), acmeFAP.getDirftY(),
               acmeFAP.getOptimaLocation() + acmeFAP.getDriftWidth(),
               acmeFAP.getDirftY());
    g.drawString(acmeFAP.getValue(), acmeFAP.getOptimaLocation(),
                 acmeFAP.getDirftY());
    if(minPos.location > nadirFAP.getOptimaLocation())
         g.drawLine(minPos.location - halfCycleWidth,minPos.low,
                    nadirFAP.getOptimaLocation()+nadirFAP.getDriftWidth(),
                    nadirFAP.getDirftY());
    if(minPos.location < nadirFAP.getOptimaLocation())
         g.drawLine(minPos.location - halfCycleWidth,
                    minPos.low, nadirFAP.getOptimaLocation()
                    ,nadirFAP.getDirftY());
    g.drawString(nadirFAP.getValue(),
           nadirFAP.getOptimaLocation(),nadirFAP.getDirftY());
  }

  private void driftLocation() {
    int num = hisDataAwtPosList.size();
    // maxId and minId count from the first visible unit, so firstHisUnit is added to reach the raw
    // record whose price is printed.
    CycleData cycleDataMax = (CycleData) hisDatas[firstHisUnit + maxId];
    CycleData cycleDataMin = (CycleData) hisDatas[firstHisUnit + minId];

    // Plain String.valueOf text is the fallback. It is replaced by the instrument's formatted
    // price when formatting succeeds; any exception is ignored.
    String highPriceStr = String.valueOf(cycleDataMax.getHighPrice());
    String lowPriceStr = String.valueOf(cycleDataMin.getLowPrice());
    try {
      String instrument =this.getHisDataLine().getChartArea().
          getChartDataInfo().getInstrument().getInstrument();
      highPriceStr = DecimalUtil.formatPrice(instrument,cycleDataMax.getHighPrice());
      lowPriceStr = DecimalUtil.formatPrice(instrument,cycleDataMin.getLowPrice());
    }catch (Exception ex) {;}
    acmeFAP.setValue(highPriceStr);
    nadirFAP.setValue(lowPriceStr);
    maxPos = (CycleDataAwtPos) hisDataAwtPosList.get(maxId);
    minPos = (CycleDataAwtPos) hisDataAwtPosList.get(minId);
    // Each candle's left body edge and its high or low row are passed to the label objects, whose
    // setOptimaLocation decides where the text sits.
    for(int i = 0; i < num; i++) {
      CycleDataAwtPos curHisDataAwtPos = (CycleDataAwtPos) hisDataAwtPosList.
          get(i);
      int x1 = curHisDataAwtPos.location - halfCycleWidth;
      int x2 = x1 - halfDataWidth + 1;
      // Only on the first pass: the label width becomes 2 * halfDataWidth - 1 (7 for a half of 4),
      // the low label's row is the minimum's low, and the high label is 13 pixels below the
      // maximum's high row. Each label starts from its extreme's location.
      if(i == 0) {
        nadirFAP.setWidth(halfDataWidth*2 - 1);
        acmeFAP.setWidth(halfDataWidth*2 - 1);
        nadirFAP.setDirftY(minPos.low);
        acmeFAP.setDirftY(maxPos.high + 13);
        nadirFAP.init(minPos.location);
        acmeFAP.init(maxPos.location);
      }
      acmeFAP.setEndX(x2);
      nadirFAP.setEndX(x2);
      nadirFAP.setOptimaLocation(nadirFAP.getDirftY(),curHisDataAwtPos.low);
      acmeFAP.setOptimaLocation(curHisDataAwtPos.high,acmeFAP.getDirftY());
    }
    cycleDataMax = null;
    cycleDataMin = null;
  }
  /**
   * While both extremes are below 1e-7, each record reseeds them without changing the ids. After
   * that, strict comparisons keep the earlier index on ties. Example: a first candle with high
   * 1.25 and low 1.20 seeds the extremes; a second with high 1.30 sets maxId to 1.
   */
  private void requestMaxAndMin(CycleDataAwtPos crtHisDataAwtPos, int index) {
    HistoryData hisData = crtHisDataAwtPos.getOrigData();
    if (highest < 1.0e-7 && lowest < 1.0e-7) {
      highest = ((CycleData) hisData).getHighPrice();
      lowest = ((CycleData) hisData).getLowPrice();
    }
    else {
      float high = ((CycleData) hisData).getHighPrice();
      float low = ((CycleData) hisData).getLowPrice();
      if (highest < high) {
        maxId = index;
        highest = high;
      }
      if (lowest > low) {
        minId = index;
        lowest = low;
      }
    }
  }

  // 画K数据的实体
  protected void drawKDataParam(CycleDataAwtPos hisDataAwtPos, Graphics g) {
    // 画数据实体、High, Low线，Open, Close点
    int x1 = hisDataAwtPos.location - halfCycleWidth;
    // x2 is the left edge of a body 2 * halfDataWidth - 1 pixels wide, centred on x1. Example: a
    // half of 4 gives x2 = x1 - 3 and a width of 7, spanning x1 - 3 to x1 + 3.
    int x2 = x1 - halfDataWidth + 1;
    CycleData hisData = (CycleData)hisDataAwtPos.getOrigData();

    Color c = null;
    // The colour comes from the prices with a 1e-7 tolerance, so an equal open and close counts as
    // a rise.
    if (hisData.getClosePrice() >= hisData.getOpenPrice() - 1.0e-7) {
      c =hisDataLineProperty.getRiseColor();
    }
    else {
      c =hisDataLineProperty.getFallColor();
    }

    g.setColor(c);

    // In pixel rows, the open's row is smaller than the close's. The wicks run from the open up to
    // the high row and from the low row to the close, and a filled body of height close - open
    // lies between them.
    if (hisDataAwtPos.open < hisDataAwtPos.close) {
      // 收盘价格小于开盘价格，画实心蜡烛
      // 正斜线, 实心
      g.drawLine(x1, hisDataAwtPos.open, x1,
                hisDataAwtPos.high);
     g.drawLine(x1, hisDataAwtPos.low, x1,
                hisDataAwtPos.close);
     g.fillRect(x2, hisDataAwtPos.open,
                2 * halfDataWidth - 1, hisDataAwtPos.close - hisDataAwtPos.open);

    }
    else if (hisDataAwtPos.open == hisDataAwtPos.close) {
      // 收盘价等于开盘价，画平蜡烛
      // 画主体
      g.drawLine(x1, hisDataAwtPos.close, x1, hisDataAwtPos.high);
      g.drawLine(x1, hisDataAwtPos.low, x1, hisDataAwtPos.open);
      // 画起始端
      g.drawLine(x2, hisDataAwtPos.close,
                 x2 + 2 * halfDataWidth - 2, hisDataAwtPos.close);
    }
    else {
      // 收盘价大于开盘价，画空心蜡烛

      // 负斜线，空心
      // 画主体
      g.drawLine(x1, hisDataAwtPos.close, x1, hisDataAwtPos.high);
      g.drawLine(x1, hisDataAwtPos.low, x1, hisDataAwtPos.open);

      // 画数据体
      // 画结束端
      g.drawRect(x2, hisDataAwtPos.close, 2 * halfDataWidth - 1,
                 hisDataAwtPos.open - hisDataAwtPos.close);
    }

  }

  /**
   * 画分时图
   * @param g Graphics
   */
  protected void drawTimeShareLine(Graphics g) {
    // Only valid records are joined, so a run of invalid ones is bridged by one straight segment.
    List<HisDataAwtPos> posList = filterValidAwtPosList();

    if(posList.isEmpty())
      return;

    // temp starts at the first point, so the first segment has zero length; every later one joins
    // a point to the one before it, one pixel left of the stored location.
    CycleDataAwtPos temp = (CycleDataAwtPos)posList.get(0);
    Color tsColor = hisDataLineProperty.getHisDataLine_TimeShare_Color();

    g.setColor(tsColor);
    for (HisDataAwtPos posData : posList) {
      CycleDataAwtPos pos = (CycleDataAwtPos)posData;

      g.drawLine(pos.location -1, pos.close, temp.location-1, temp.close);
      temp = pos;
    }
  }

  /**过滤出comp 上 valid 为true的awt对象*/
  private List<HisDataAwtPos> filterValidAwtPosList() {
    // Returns a new list, so the caller can iterate it without holding the lock.
    List<HisDataAwtPos> posList = new ArrayList<HisDataAwtPos> ();
    synchronized(hisDataAwtPosList) {
      for (HisDataAwtPos pos : hisDataAwtPosList) {
        if(pos.vaild) {
          posList.add(pos);
        }
      }
      return posList;
    }
  }

  /**
   * 画Tik线
   * @param g Graphics
   */
  protected void drawTikLine(Graphics g) {
    // A negative canvas unit triggers the arrows and Bid/Ask labels at the first entry, which
    // calcTikDataLinePos placed at firstHisUnit.
    int currentHisUnit = canvasDataUnitsRange.getCanvasUnit();
    TikDataAwtPos temp = null;

    synchronized(hisDataAwtPosList) {
      int num = hisDataAwtPosList.size();
      // get(0) relies on drawDataLine having returned early for an empty list.
      temp = (TikDataAwtPos) hisDataAwtPosList.get(0);
      Color tikBuyColor = hisDataLineProperty.getHisDataLine_Tik_Buy_Color();
      Color tikSellColor = hisDataLineProperty.getHisDataLine_Tik_Sell_Color();

      if (currentHisUnit < 0) {
        //在最新的Tik点处画买、卖箭头及标签
        g.setFont(font);
          g.setColor(tikBuyColor);
          // Each arrow is a 5-pixel shaft with two short strokes meeting at location + 5; the Bid
          // text sits 3 pixels above its line.
          g.drawLine(temp.location + 3, temp.buy - 2,
                     temp.location + 5, temp.buy);
          g.drawLine(temp.location + 3, temp.buy + 2, temp.location + 5, temp.buy);
          g.drawLine(temp.location, temp.buy, temp.location + 5, temp.buy);
          g.drawString(bid, temp.location+ 2, temp.buy - 3 );

          g.setColor(tikSellColor);
          g.drawLine(temp.location + 3, temp.sell - 2,
                     temp.location + 5, temp.sell);
          g.drawLine(temp.location + 3, temp.sell + 2, temp.location + 5, temp.sell);
          g.drawLine(temp.location, temp.sell, temp.location + 5, temp.sell);
          // The Ask text is dropped by half the font height plus 3, so it lies below the ask line.
          int height = g.getFontMetrics(font).getHeight();
          g.drawString(ask, temp.location + 2, temp.sell+height/2 + 3);
      }

      // Bid and ask are joined as separate polylines; the first segment has zero length because
      // temp starts at entry 0.
      for (int i = 0; i < num; i++) {
        TikDataAwtPos cur = (TikDataAwtPos) hisDataAwtPosList.get(i);
        g.setColor(tikBuyColor);
        g.drawLine(cur.location - 1, cur.buy, temp.location - 1, temp.buy);
        g.setColor(tikSellColor);
        g.drawLine(cur.location - 1, cur.sell, temp.location - 1, temp.sell);
        temp = cur;
      }
    }
  }

  /**
   * 更新历史数据
   * @param hisDatas HistDatas[]
   */
  public void updateHistoryData(HistoryData[] hisDatas) {
    // The array reference itself is stored. Clearing the positions means nothing is drawn until
    // the next asynchronizedCalculate, which runs because reCalculate is set.
    this.hisDatas = hisDatas;
    synchronized(hisDataAwtPosList) {
      hisDataAwtPosList.clear();
    }
    ((ChartHisDataLine)dataLine).getChartArea().needReCalcDataRange(true);
    reCalculate = true;
  }

  /**
   * Builds a range symmetric about the previous close. Example: previous close 100 with in-session
   * highs and lows from 97 to 104 gives rangeAbs 4 and a range of 104 to 96.
   */
  private ValueRange calcDateRange_TimeShare() {
      HistoryData[] hisDatas = this.hisDatas;
      ChartHisDataLine dataLine = (ChartHisDataLine) super.dataLine;
      BasicChartArea chartArea = dataLine.getChartArea();

      double rangeAbs = 0d;
      ChartDataTypeParam dataInfo = chartArea.getChartDataInfo();
      String instrument = dataInfo.getInstrument().getInstrument();
      boolean valid = false;
      double yclose = OrigDataCaptain.getInstance().getYclosePrice(instrument);

      try {
      Date openTime = OrigDataCaptain.getInstance().getMktOpenTime(instrument);
      Date closeTime = OrigDataCaptain.getInstance().getMktCloseTime(instrument);

      long beginTime = openTime.getTime();
      long endTime = closeTime.getTime();

        if(hisDatas != null && hisDatas.length > 0) {
          for (HistoryData hisData : hisDatas) {
            // Only valid records whose time lies within the session's open and close count.
            if (hisData.isValid() && hisData.getDataTime() >= beginTime &&
                hisData.getDataTime() <= endTime) {
              CycleData cycleData = (CycleData) hisData;

              // A price at or below 1e-6 is treated as missing and does not widen the range.
              if (cycleData.getHighPrice() > 1.0E-6) { //valid
                rangeAbs = Math.max(rangeAbs,
                                    Math.abs(cycleData.getHighPrice() - yclose));
                valid = true;
              }
              if (cycleData.getLowPrice() > 1.0E-6) { //valid
                rangeAbs = Math.max(rangeAbs,
                                    Math.abs(cycleData.getLowPrice() - yclose));
                valid = true;
              }
            }
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      float yclosePrice = (float)OrigDataCaptain.getInstance().getYclosePrice(
          instrument);
      ValueRange range;
      if (valid) {
        range = new ValueRange( (float) (yclose + rangeAbs),
                               (float) (yclose - rangeAbs));
      }
      else { //无有效历史数据时以昨收盘价为范围
        // With no usable record the range collapses to the previous close for both maximum and
        // minimum.
        range = new ValueRange(yclosePrice, yclosePrice);
      }
      return range;
    }
  /**获取默认的数据值范围*/
  private ValueRange calcDataRange_Default() {
    HistoryData[] hisDatas = this.hisDatas;
    ChartHisDataLine dataLine = (ChartHisDataLine) super.dataLine;
    BasicChartArea chartArea = dataLine.getChartArea();
    double min = 1000000;
    double max = -1000000;

    DataUnitsRange canvasDataUnitsRange = chartArea.getCanvasDataUnitsRange();
    // Reads the chart area's current unit range, not the snapshot cached by initCalculate.
    if (hisDatas != null && hisDatas.length > 0 && canvasDataUnitsRange.isValid()) {
      int firstHisDataUnit = canvasDataUnitsRange.getFirstDataUnit();
      int lastHisDataUnit = canvasDataUnitsRange.getLastDataUnit();
      if (hisDatas[0] instanceof TikData) {
        // Every element must be a TikData, or toArray throws ArrayStoreException; the same holds
        // for CycleData below.
        TikData[] tikDatas = Arrays.asList(hisDatas).toArray(new TikData[0]);
        for (int i = firstHisDataUnit; i <= lastHisDataUnit; i++) {
          // Both bid and ask widen the range, so both tick lines fit.
          double high = tikDatas[i].getBid();
          min = min < high ? min : high;
          max = max > high ? max : high;

          double hig = tikDatas[i].getAsk();
          min = min < hig ? min : hig;
          max = max > hig ? max : hig;
        }
      }
      else if (hisDatas[0] instanceof CycleData) {
        CycleData[] cycleDatas = Arrays.asList(hisDatas).toArray(new CycleData[0]);
        for (int i = firstHisDataUnit; i <= lastHisDataUnit; i++) {
          // Invalid candles are skipped.
          if(cycleDatas[i].isValid()) {
            double high = cycleDatas[i].getHighPrice();
            double low = cycleDatas[i].getLowPrice();

            min = min < low ? min : low;
            max = max > high ? max : high;
          }
        }

        ////////////////兼容最新报价//////////
        String instrument = chartArea.getChartDataInfo().getInstrument().
            getInstrument();
        // For the ASK and BID_ASK quote line types, the live ask can raise the maximum so the
        // latest quote stays in view; the minimum is not adjusted.
        QuoteLineType quoteLineType = WrtcConfig.getQuoteLineType();
        switch (quoteLineType) {
          case ASK:
          case BID_ASK: {
            QuoteData quote = OrigDataCaptain.getInstance().getQuoteData(
                instrument);
            if (quote != null) {
                  max = max > quote.getAsk() ? max : quote.getAsk();
            }break;
          }
          case BID:
          default:
            break;
        }
      }
    }
    else {
      // No data, or an invalid unit range, yields a 0..0 range.
      max = 0d;
      min = 0d;
    }

    return new ValueRange((float)max, (float)min);
  }

  @Override
  public ValueRange calcDataRange() {
    ChartHisDataLine dataLine = getHisDataLine();
    // Time-share uses the range around the previous close; every other cycle uses the visible
    // records.
    if(dataLine.getChartArea().getChartDataInfo().getCycle() == QuoteInterface.TIMESHARE)
      return calcDateRange_TimeShare();
    else
      return calcDataRange_Default();
  }

  public String getHisDataLineType() {
    return hisDataLineType;
  }

  public void setHisDataLineType(String hisDataLineType) {
    // A null type is ignored; a different type forces a recalculation.
    if(hisDataLineType == null)
      return;

    if(! this.hisDataLineType.equals(hisDataLineType)) {
      this.hisDataLineType = hisDataLineType;
      reCalculate = true;
    }
  }

  public HisDataLineProperty getHisDataLineProperty() {
    // Returns the result of clone() rather than the field itself.
    return (HisDataLineProperty) hisDataLineProperty.clone();
  }

  public void setHisDataLineProperty(HisDataLineProperty hisDataLineProperty) {
    // Stores the given object itself, so later changes made to it show in the next draw.
    this.hisDataLineProperty = hisDataLineProperty;
  }

  @Override
  public void updateClientColor() {
    // Resets six colours from WrtcColor; the previous-close line colour is not among them.
    hisDataLineProperty.setHisDataLine_Dot_Color(WrtcColor.Color_HisDataLine_Dot);
    hisDataLineProperty.setFallColor(WrtcColor.Color_HisDataLine_Fall);
    hisDataLineProperty.setRiseColor(WrtcColor.Color_HisDataLine_Rise);

    hisDataLineProperty.setHisDataLine_Tik_Buy_Color(WrtcColor.Color_HisDataLine_Tik_Buy);
    hisDataLineProperty.setHisDataLine_Tik_Sell_Color(WrtcColor.Color_HisDataLine_Tik_Sell);
    hisDataLineProperty.setHisDataLine_TimeShare_Color(WrtcColor.Color_HisDataLine_TimeShare);
  }

  @Override
  public void changeLookAndFeel(String lafName) {
    // A look-and-feel change only reloads the colours.
    updateClientColor();
  }
}
