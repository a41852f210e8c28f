/*
 * Draws a value label on a right-side ordinate axis at a chosen height: a short tick, a filled
 * box, its border and the formatted value. Mouse moves and presses over a focused area turn the
 * pointer's y into a value through the area's vertical range, while history updates can instead
 * set it to a close price; either path sets calcCrossLineData. asynchronizedCalculate then maps
 * that value back to a y offset in awtLocate and formats the text, clearing the flag, while
 * synchronizedCalculate forces the flag when the area asks and resets x. drawShape paints only
 * when isVisible allows.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.DecimalUtil;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.MathUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Locale;

public class CrossLineLabel extends WrtcComponent implements MouseListener,MouseMotionListener {
    /**
     * 坐标值刻度与标签边缘间距
     */
    public static final int axisToLabelGap = 2;
    /**
     * Created on first call to getHistoryDataUnitChangeListener and then reused, so every caller
     * registers the same instance.
     */
    private HistoryDataUnitChangeListener crossLabelHisUnitChangeListener = null;

    /**
     * 十字线价格Y轴坐标
     */
    protected float crossLinePos;
    /**
     * 价格轴交叉线标签描述字符串
     */
    protected String crossLineLabel = "";
    /**
     * 十字线是否计算标记
     */
    protected boolean calcCrossLineData = true;
    //  所属OrdinateArea
    protected OrdinateArea ordinateArea;
    /**
     * 十字线显示的各项参数
     */
    protected CrossLineProperty crossLineProperty = new CrossLineProperty();

    public CrossLineLabel(OrdinateArea ordinateArea) {
        super();
        this.ordinateArea = ordinateArea;
        // Stays hidden until a mouse event or a history update sets visible.
        this.visible = false;
    }

    public void drawShape(Graphics g) {
        if (isVisible())
            drawCrossLineLabel(g);
    }

    /**
     * Work runs only while the flag is set and the flag is cleared afterwards, so repeated paints
     * reuse the last label until a mouse event, a history update or a forced recalculation sets it
     * again.
     */
    public void asynchronizedCalculate() {
        if (calcCrossLineData) {
            calcCrossLineData();
            calcCrossLineData = false;
        }
    }

    public CrossLineProperty getCrossLineProperty() {
        return crossLineProperty;
    }

    public void setCrossLineProperty(CrossLineProperty crossLineProperty) {
        if (crossLineProperty != null)
            this.crossLineProperty = crossLineProperty;
    }

    public void synchronizedCalculate() {
        // The label's y is derived from the area's vertical range, so when the area forces its
        // children to revalidate the y and text must be recomputed even if the value is unchanged.
        if (ordinateArea.isForceValidChildComp()) {
            /*
             十字线坐标是与FaceVertRange中的值作为对照
            */
            calcCrossLineData = true;
        }
        if (calcCrossLineData) {
            initCalculate();
        }
    }

    /**
     * 绘制坐标轴交叉线标识值
     * @param g Graphics
     */
    protected void drawCrossLineLabel(Graphics g) {
        // The rectangle starts at 0,0 with the area's size, so the check fails when the computed y
        // falls outside 0..height (a value outside the shown range), and nothing is drawn then.
        Rectangle rect = new Rectangle(ordinateArea.getSize());
        if (rect.contains(awtLocate)) {    //鼠标位于FacesArea时显示CrossLineLabel
            drawCrossLine(g);
            drawBackgroundRight(g);
            drawLabelBorder(g);
            drawLabelText(g);
       }
    }

    /**
     * 绘制交叉线
     * @param g Graphics
     */
    protected void drawCrossLine(Graphics g) {
        if (ordinateArea.isDrawCross()) {
            // Tick runs from x -7 to 5 at y 0, so all drawing here treats y 0 as the line's
            // height.
            int labelStartX = -7;
            int endX = 5;
            g.drawLine(labelStartX,0,endX, 0);
        }
    }

    /**
     * 绘制鼠标附着处的背景
     * @param g Graphics
     */

    protected void drawBackgroundRight(Graphics g) {
        Color c = crossLineProperty.getCrossLineLabel_bg();
        g.setColor(c);
        int labelStartX = 2;
        // Box width matches the text; with a font height of 14 the box spans y -7 to 7, centred on
        // the line, starting at x 5.
        int strWidth = g.getFontMetrics().stringWidth(this.crossLineLabel);
        int strHeight = g.getFontMetrics().getHeight();
        g.fillRect(labelStartX+3,0-strHeight/2,strWidth,strHeight);
    }
    /**
     * 绘制十字线标签的边框
     * @param g Graphics
     */
    protected void drawLabelBorder(Graphics g) {
        Color c = crossLineProperty.getCrossLineLabelBorderColor();
        g.setColor(c);
        int labelStartX = 2;
        int strWidth = g.getFontMetrics().stringWidth(this.crossLineLabel);
        int strHeight = g.getFontMetrics().getHeight();
        // Same rectangle as the background fill; AWT's drawRect covers one extra pixel in width
        // and height, so the border encloses the filled area.
        g.drawRect(labelStartX+3,0-strHeight/2,strWidth,strHeight);
    }
    /**
     * 绘制坐标交叉线的标签值
     * @param g Graphics
     */
    protected void drawLabelText(Graphics g) {
        Color c = crossLineProperty.getCrossLineLabel_fg();
        g.setColor(c);
        int strH = g.getFontMetrics().getHeight();
        int labelStartX = 2;
        // Text starts at x 6, one pixel inside the box; the baseline sits at a quarter of the font
        // height below the line, e.g. 4 for a height of 16.
        g.drawString(crossLineLabel,labelStartX+4, strH / 4);

    }

    private void initCalculate() {
        // Only x is fixed here; y is set by calcCrossLineData from crossLinePos.
        awtLocate.x =  7;

    }
    protected void calcCrossLineData() {
        ValueRange fvr = ordinateArea.getFaceVertRange();
        Dimension size = ordinateArea.getSize();
        // Converts the stored value to a pixel y within 0..height using the range's max and min,
        // the inverse of the conversion done in the mouse handlers.
        awtLocate.y = FacesUtil.convertToFacesValue(crossLinePos,fvr.getMaxValue(),
                fvr.getMinValue(), 0, size.height);
        OrdinateType currentType = ordinateArea.getOrdinateType();
        switch (currentType) {   //特殊风格的刻度，其值需单独处理
            case Right_TimeShare:  //分时
                ChartDataTypeParam dataInfoParam = ordinateArea.getParentCanvas().getFaceDataInfo();
                // Time-share axes label the value as a percentage against the previous close of
                // the chart's instrument; e.g. close 100 and value 102 give 0.02, formatted with 2
                // decimals.
                double yclosePrice = OrigDataCaptain.getInstance().getYclosePrice(dataInfoParam.getInstrument().getInstrument());
                crossLineLabel = DecimalUtil.formatNumberToPercent(Math.abs((this.crossLinePos - yclosePrice) / yclosePrice), 2);
                break;
            default:
                // All other axis types show the raw value in the area's scale format.
                crossLineLabel = MathUtil.formatParam(crossLinePos,ordinateArea.getScaleFormatPattern());
        }

    }

    public void mousePressed(MouseEvent e) {
        if (ordinateArea.isFocusOwner()) {
            Point p = e.getPoint();
            ValueRange vRange = ordinateArea.getFaceVertRange();
            Dimension size = ordinateArea.getSize();
            // The event point is shifted by the area's y location to get a y within the area, then
            // mapped to a value with the same range and height used to draw it.
            crossLinePos = (float) (FacesUtil.convertToOrigValue(p.y- ordinateArea.getAwtLocation().y,
                    vRange.getMaxValue(), vRange.getMinValue(), 0,
                    size.height));
            calcCrossLineData = true;
            this.visible = true;
        }else
            this.visible =false;
    }
    /**
     * Dragging leaves the value and label as they are.
     */
    public void mouseDragged(MouseEvent e) {

    }

    /**
    判断是否应该显示
     并且确保鼠标指针位于FacesArea但不位于选中GuidesArea中时显示
     @return boolean
     */

    public boolean isVisible() {
        //是OrdinateArea右侧坐标轴时才行，其余类型，目前不显示
        boolean visible = false;
        // Only the two right-side axis types can show the label.
        switch (ordinateArea.getOrdinateType()) {
            case Right_Common:
            case Right_TimeShare:
                visible = true;
                break;
            default:
                break;
        }
        // The local variable shadows the visible field, so the flag set by mouse and history
        // events is not read here; the result depends on axis type, area visibility, data count,
        // focus and no selected chart component.
        visible = visible && ordinateArea.isVisible() && visible && ordinateArea.getParentCanvas().getDataNum()>0
                && ordinateArea.isFocusOwner() && !ordinateArea.getParentCanvas().isSelectedChartComponent();
        return visible;
    }

    /**
     * Resets all four colours from WrtcColor, creating a property object first if none exists.
     */
    public void updateClientColor() {
        if(crossLineProperty == null)
            crossLineProperty = new CrossLineProperty();

        crossLineProperty.setCrossLineColor(WrtcColor.Color_CrossLine);
        crossLineProperty.setCrossLineLabel_bg(WrtcColor.Color_CrossLineLabel_bg);
        crossLineProperty.setCrossLineLabel_fg(WrtcColor.Color_CrossLineLabel_fg);
        crossLineProperty.setCrossLineLabelBorderColor(WrtcColor.Color_CrossLineLabel_Border);
    }

    public void changeLookAndFeel(String lafName) {
        updateClientColor();
    }



    public void changeLanguage(Locale locale) {
        updateUIText();
    }

    public void updateUIText() {

    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
    public void updataCrossLineLabel(float closePrice){
         //最新的历史数据到达
        if(drawState){
            // The line moves to the close price only while drawState is true; visibility and
            // recalculation are requested either way.
            crossLinePos=closePrice;
        }
        visible = true;
        calcCrossLineData = true;

    }
    /**
     * False by default, so history updates do not move the line until setDrawState(true).
     */
    private boolean drawState=false;
    public void setDrawState(boolean bol){
        this.drawState=bol;
    }
    public void mouseMoved(MouseEvent e) {
        if (ordinateArea.isFocusOwner()) {
            Point p = e.getPoint();
            ValueRange vRange = ordinateArea.getFaceVertRange();
            Dimension size = ordinateArea.getSize();
            crossLinePos = (float) (FacesUtil.convertToOrigValue(p.y- ordinateArea.getAwtLocation().y,
                    vRange.getMaxValue(), vRange.getMinValue(), 0,
                    size.height));
            calcCrossLineData = true;
            this.visible = true;
        }else
            this.visible =false;
    }

    public HistoryDataUnitChangeListener getHistoryDataUnitChangeListener() {
        if( crossLabelHisUnitChangeListener == null ){
            crossLabelHisUnitChangeListener = new CrossLabelHisUnitChangeListener();
        }
        return crossLabelHisUnitChangeListener;
    }

    class CrossLabelHisUnitChangeListener implements HistoryDataUnitChangeListener {
        public void historyDataUnitChanged(int newUnit) {
           // Skips updates while the label is not attached to an area with a parent canvas.
           if(CrossLineLabel.this.ordinateArea == null || CrossLineLabel.this.ordinateArea.getParentCanvas() == null){
               return;
           }
            // The parent canvas must be a ChartCanvas or the cast throws; data that is not
            // CycleData is ignored.
            HistoryData  hisData = ((ChartCanvas)
                    CrossLineLabel.this.ordinateArea.getParentCanvas()).getHistoryDataByIndex(newUnit);
            if(hisData instanceof CycleData){
                CycleData cycleData = (CycleData)hisData;
                updataCrossLineLabel(cycleData.getClosePrice());
            }
        }

        /**
         * Same close-price update for data pushed directly rather than looked up by unit index.
         */
        public void currentUnitHisDataChanged(HistoryData hisData) {
            if(hisData instanceof CycleData){
                CycleData cycleData = (CycleData)hisData;
                updataCrossLineLabel(cycleData.getClosePrice());
            }
        }
    }

}
