/*
 * A chart canvas that owns one drawing area and a right and a left ordinate (Y axis) area, and
 * lays them out inside its own size with fixed insets and an outline frame. Subclasses create the
 * three areas through the factory methods called by init(). Most state changes (selection,
 * visibility, cross line, vertical range, calculation) are forwarded to the drawing area and to
 * whichever axes exist, and layout and property changes queue the canvas on the shared calculation
 * thread. Mouse events are routed by hit-testing the point against the areas, and mouse movement
 * publishes the cross line's data unit to history-unit listeners, which the inner listener can
 * also consume. Painting draws both axes, then the drawing area, then the frame.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.component.CrossLineProperty;
import allone.wrtc.frame.canvas.component.OperableComponent;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.event.BasicCanvasEventSpeaker;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.comm.CanvasStyleParam;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.component.WrtcComponentCalcThread;
import allone.wrtc.template.TemplateCaptain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**************************************
 * 绘图工作区最原始的类，图标控件的画布
 *
 */
public abstract class WrtcCanvas extends OperableComponent implements CanvasCommonOperation {
    /**
     * Fixed pixel width that setOrdinateAreaSize gives the right axis, whatever its current size.
     */
    public static final int rigthOrdinateWidth = 63; //右Y轴宽度
    /**
     * Fixed pixel width that setOrdinateAreaSize gives the left axis; the drawing area starts
     * right after it.
     */
    public static final int leftOrdinateWidth = 65;  //左Y轴宽度

    /**
     * Divided by indentUnits in getIndentCycleWidth: |80 / -8| = 10 when indented coordinates are
     * on.
     */
    protected int indent = 80; //分割的份数，默认为80份，在离实际画随态时，才变成实际坐标数
    /**
     * Divided by noindentUnits in getIndentCycleWidth: |40 / -4| = 10 when indented coordinates
     * are off.
     */
    protected int noIndent = 40;
    /**
     * Negative, but getIndentCycleWidth takes the absolute value of the quotient, so the sign does
     * not reach the result.
     */
    public static final int noindentUnits = -4;  //不分割坐标，周期宽度为4个像素
    public static final int indentUnits = -8;    //分栏坐标下，每栏为8个像素
    /**
     * Static and shared by every canvas; top 0, left 1, bottom 1, right 3 feed all layout and
     * frame arithmetic below.
     */
    protected static final Insets insets = new Insets(0, 1, 1, 3);   //面板边缘，包括3个像素的非激活状态面板边框
    /**
     * Added once on the left and top, subtracted twice from the height but only once from the
     * drawing area's width, because the right axis sits flush against the right inset.
     */
    public static final int outlineWidth = 3;

    /**
     * Written by the inner listener and returned to anyone who registers a history-unit listener.
     */
    public int dataUnit = 0;        //指示默认在图面哪个数据类型画右horizonGuidesX
    /**
     * Set only through changeCanvasPinState; separate from the nail state kept by the drawing
     * area.
     */
    protected boolean pinnedCanvas; //是否钉住画布
    /**
     * Recomputed on every mouse press from the event source.
     */
    protected boolean isSelectedChartComponent = false;     //是否选中控件，此属性只有在画图工具条上，当前分析控件才起作用

    protected CanvasStyleParam canvasStyle;            //画布风格
    /**
     * While null, isVisible and isSelected return false and repaint does nothing.
     */
    protected JComponent displayComponent;               //显示画布的Swing组件，为WrtcChartPanel的实例
    protected CanvasArea canvasArea;                     //画布的绘图面板
    protected OrdinateArea rightOrdinateArea;            //画布的坐标面板
    protected OrdinateArea leftOrdinateArea;             //左Y轴标签
    /**
     * Holds the history-unit listeners that fireHistoryDataUnitChanged notifies.
     */
    public BasicCanvasEventSpeaker _basicEventSpeaker = new BasicCanvasEventSpeaker();
    /**
     * Created lazily by getHistoryDataUnitChangeListener and then reused.
     */
    private HistoryDataUnitChangeListener dataUnitChangeListener = null;
    /**
     * getCanvasProperty returns a clone with defaults filled in, not this field.
     */
    protected WrtcCanvasProperty canvasProperty; //由于所有图标控件，只需要一个属性的实例
    public TemplateCaptain templateCaptain;

    protected abstract OrdinateArea createLeftOrdinateArea();

    protected abstract OrdinateArea createRightOrdianteArea();

    protected abstract CanvasArea createCanvasArea();

    /**
     * Does not call init; the areas stay null until a subclass does, and many methods dereference
     * canvasArea and rightOrdinateArea without a null check.
     */
    public WrtcCanvas(TemplateCaptain templateCaptain) {
        this.templateCaptain = templateCaptain;
    }

    /**
     * setCanvasProperty runs last because it pushes gridding, cross-line and background settings
     * into the areas and skips any area that is still null.
     */
    protected void init() {
        canvasArea = createCanvasArea();
        rightOrdinateArea = createRightOrdianteArea();
        leftOrdinateArea = createLeftOrdinateArea();
        setCanvasProperty(new WrtcCanvasProperty());
    }

    public OrdinateArea getRightOrdinateArea() {
        return rightOrdinateArea;
    }

    public OrdinateArea getLeftOrdinateArea() {
        return leftOrdinateArea;
    }

    public TemplateCaptain getTemplateCaptain() {
        return templateCaptain;
    }

    public void setKey(String key) {
        // Only the drawing area receives the key.
        canvasArea.setKey(key);
    }

    /**
     * 获得坐标属性
     * @return
     */
    public OrdinateAreaProperty getOrdinateProperty() {
        // Read from the right axis alone; the setter gives both axes the same object.
        return rightOrdinateArea.getOrdinateProperty();
    }

    /**
     * 设置坐标属性
     * @param ordinateProperty
     */
    public void setOrdinateProperty(OrdinateAreaProperty ordinateProperty) {
        // The right axis is required here; the left one is optional. The canvas is then queued so
        // the new scale is recalculated.
        rightOrdinateArea.setOrdinateProperty(ordinateProperty);
        if (leftOrdinateArea != null) {
            leftOrdinateArea.setOrdinateProperty(ordinateProperty);
        }
        WrtcComponentCalcThread.getInstance().addCalcComponent(this);
    }

    public void setDisplayComponent(JComponent displayPanel) {
        displayComponent = displayPanel;
        // Fails if the panel is null; the background is taken from the global canvas colour, not
        // from canvasProperty.
        displayComponent.setBackground(WrtcColor.Color_Canvas_bg);
    }

    /**
     * Covers the drawing area and right axis only, while isFocusOwner also checks the left axis.
     */
    void setFocusOwner(boolean focusOwner) {
        CanvasArea canvasArea = this.canvasArea;
        if (canvasArea != null) {
            canvasArea.setFocusOwner(focusOwner);
        }
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.setFocusOwner(focusOwner);
        }
        WrtcComponentCalcThread.getInstance().addCalcComponent(this);
    }

    public boolean isFocusOwner() {
        // True if any existing area has focus; null areas are skipped.
        boolean bol = false;
        CanvasArea canvasArea = this.canvasArea;
        if (canvasArea != null) {
            bol = bol || canvasArea.isFocusOwner();
        }
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            bol = bol || ordinateArea.isFocusOwner();
        }

        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            bol = bol || ordinateArea.isFocusOwner();
        }
        return bol;
    }

    @Override
    public void changeIndentState(boolean indentState) {
        //在画布场合下,indent是指分栏坐标
        canvasArea.changeIndentState(indentState);
    }

    public void changeNailState(boolean isNail) {
        canvasArea.changeNailState(isNail);
    }

    public int getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(int dataUnit) {
        this.dataUnit = dataUnit;
    }

    public boolean isDrawGridding() {
        return canvasArea.isDrawGridding();
    }

    //是否为分栏坐标
    public boolean isSetIndent() {
        return canvasArea.isSetIndent();
    }

    //是否钉住画布
    public boolean isNail() {
        // Reads the drawing area's field directly instead of a getter.
        return canvasArea.nailState; //画布的画线状态由其添加的组件共同操作，因此只记录一个状态即可
    }

    public boolean isDrawCross() {
        return canvasArea.isDrawCross();
    }

    public int getCrossLineHisDataUnit() {
        return canvasArea.getCrossLineHisDataUnit();
    }

    public boolean isPinnedCanvas() {
        return pinnedCanvas;
    }

    /**
     * 设置组件的尺寸
     */
    @Override
    public void setSize(Dimension size) {
        super.setSize(size);
        // Every resize recomputes the positions of all areas and queues a recalculation.
        relayoutCanvas();
    }

    /**
     * 更新坐标系数的Y值
     * @param hParams
     */
    public void updateGriddingCoorVParam(OrdinateScaleData[] hParams) {
        canvasArea.updateGriddingCoorVParam(hParams);
    }

    public int getOrdianteWidth() {
        // Sums the current widths of the axes that exist and are visible; for example 65 + 63 =
        // 128 with both shown, 0 with neither.
        int ordinateAreaWidth = 0;
        OrdinateArea ordinateArea = leftOrdinateArea;
        if (ordinateArea != null && ordinateArea.isVisible()) {
            ordinateAreaWidth += ordinateArea.getSize().width;
        }
        ordinateArea = rightOrdinateArea;
        if (ordinateArea != null && ordinateArea.isVisible()) {
            ordinateAreaWidth += ordinateArea.getSize().width;
        }
        return ordinateAreaWidth;
    }

    protected Point calcCanvasAreaLocation() {
        // With the left axis visible at 65 px: x = 1 + 3 + 65 = 69, y = 0 + 3 = 3.
        int x = insets.left + outlineWidth;
        int y = insets.top + outlineWidth;
        OrdinateArea ordinateArea = leftOrdinateArea;
        if (ordinateArea != null && ordinateArea.isVisible()) {
            x += ordinateArea.getSize().width;
        }
        return new Point(x, y);
    }

    //设置画布上的尺寸，扣除坐标面积的尺寸
    private void setCanvasAreaSize() {
        // Uses the axes' current widths; relayoutCanvas sizes the axes only after this method.
        int ordinateAreaWidth = getOrdianteWidth();
        Dimension chartAreaSize = new Dimension();
        // For a canvas of 800x400 with both axes visible: height = 400 - 0 - 1 - 6 = 393, width =
        // 800 - 128 - 3 - 1 - 3 = 665, so the area spans x 69..734 and meets the right axis.
        chartAreaSize.height = size.height - insets.top - insets.bottom - outlineWidth * 2;
        chartAreaSize.width = size.width - ordinateAreaWidth - insets.right - insets.left - outlineWidth;
        canvasArea.setSize(chartAreaSize);
        canvasArea.setAwtLocation(calcCanvasAreaLocation());
    }

    private void setOrdinateAreaSize() {
        OrdinateArea ordinateArea = rightOrdinateArea;
        // The right axis is laid out only when visible, while the left axis below is laid out
        // whenever it exists.
        if (ordinateArea != null && ordinateArea.isVisible()) {
            Dimension ordinateSize = new Dimension();
            ordinateSize.height = (size.height - insets.top
                    - insets.bottom - outlineWidth * 2);
            ordinateSize.width = rigthOrdinateWidth;
            ordinateArea.setSize(ordinateSize);
            // For width 800: 800 - 63 - 3 = 734, leaving the 3 px right inset outside the axis.
            int awtLocateX = size.width - ordinateSize.width - insets.right;
            ordinateArea.setAwtLocation(new Point(awtLocateX, insets.top
                    + outlineWidth));
        }
        //设置左坐标轴的大小
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            Dimension ordinateSize = new Dimension();
            ordinateSize.height = (size.height - insets.top
                    - insets.bottom - outlineWidth * 2);
            ordinateSize.width = leftOrdinateWidth;
            ordinateArea.setSize(ordinateSize);
            // At x = 1 + 3 = 4, so a 65 px left axis ends at 69, where calcCanvasAreaLocation
            // places the drawing area.
            int awtLocateX = insets.left + outlineWidth;
            ordinateArea.setAwtLocation(new Point(awtLocateX, insets.top
                    + outlineWidth));
        }
    }

    public void updateFaceVertRange(allone.wrtc.frame.comm.ValueRange vRange) {
        // The same range object goes to the drawing area and to each axis, so they share one
        // vertical scale.
        canvasArea.updateFaceVertRange(vRange);
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.updateFaceVertRange(vRange);
        }
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.updateFaceVertRange(vRange);
        }
    }

    /**
     * @param bol 是否选中
     */
    @Override
    public void setSelected(boolean bol) {
        // Updates this component's own flag first, then mirrors it into each area.
        super.setSelected(bol);

        canvasArea.setSelected(bol);
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.setSelected(bol);
        }
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.setSelected(bol);
        }
    }

    /**
     * 判断图标控件是否激活
     */
    @Override
    public boolean isSelected() {
        // Requires both a display panel and visibility, so a canvas whose panel is not showing
        // never counts as selected.
        if (displayComponent == null) {
            return false;
        }
        if (isVisible() && selected) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        // Depends on the Swing panel being on screen as well as on the local flag.
        if (displayComponent == null) {
            return false;
        }
        if (displayComponent.isShowing() && visible) {
            return true;
        }
        return false;
    }

    @Override
    public void setVisible(boolean bol) {
        super.setVisible(bol);

        // The drawing area is required here; the axes are null-checked.
        canvasArea.setVisible(bol);

        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.setVisible(bol);
        }
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.setVisible(bol);
        }
    }

    public int getZoomX() {
        return canvasArea.getZoomX();
    }

    @Override
    public void adjustZoomX(int zoomX) {
        canvasArea.adjustZoomX(zoomX);
    }

    @Override
    public void adjustHisDataUnits(int hisUnits) {
        // Unlike most forwarders, this tolerates a canvas whose drawing area has not been created.
        if (canvasArea != null) {
            canvasArea.adjustHisDataUnits(hisUnits);
        }
    }

    @Override
    public void changeCanvasPinState(boolean pinState) {
        // Only recorded; nothing in this class reads it except isPinnedCanvas.
        pinnedCanvas = pinState;
    }

    @Override
    public void changeDrawCrossState(boolean newState) {
        // Cross-line state goes to all areas so the axes can show the matching labels.
        canvasArea.changeDrawCrossState(newState);
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.changeDrawCrossState(newState);
        }
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.changeDrawCrossState(newState);
        }
    }

    @Override
    public void changeDrawGriddingState(boolean newState) {
        // Gridding concerns only the drawing area; the axes are not told.
        canvasArea.changeDrawGriddingState(newState);
    }

    public ChartDataTypeParam getFaceDataInfo() {
        return canvasArea.getChartDataInfo();
    }

    /**
     * "向上箭头"和"向下箭头"缩放在线上和镜像坐标
     */
    public void adjustZoomY(int zoomY) {
        canvasArea.adjustZoomY(zoomY);
    }

    /**
     * 画布重新布置，包括面板与坐标部件的重新定位
     */
    public void relayoutCanvas() {
        // Drawing area first, then axes, then one queued recalculation for the new geometry.
        this.setCanvasAreaSize();
        this.setOrdinateAreaSize();
        WrtcComponentCalcThread.getInstance().addCalcComponent(this);
    }

    /**
     * Key events are accepted but ignored at canvas level.
     */
    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    public int getDataCycleWidth() {
        return canvasArea.getDataCycleWidth();
    }

    public int getDataWidth() {
        return canvasArea.getDataWidth();
    }


    public allone.wrtc.frame.comm.ValueRange getCanvasVerticalRange() {
        if (canvasArea != null) {
            return canvasArea.getFaceVertRange();
        }
        return null;
    }


    public final allone.wrtc.frame.comm.ValueRange getCanvasGlobeVerticalRange() {
        if (canvasArea != null) {
            return canvasArea.getGlobeFaceVertRange();
        }
        return null;
    }

    public int getIndent() {
        return indent;
    }

    public float getIndentCycleWidth() {
        // Chooses the divisor by the drawing area's indent state; with the current defaults both
        // branches give 10.
        if (!isSetIndent()) {
            return Math.abs(noIndent * 1f / noindentUnits);
        }
        return Math.abs(indent * 1f / indentUnits);
    }

    /**
     * Final so subclasses cannot bypass the null check; exceptions thrown by Swing's repaint are
     * swallowed.
     */
    final public void repaint() {
        try {
            if (displayComponent != null) {
                displayComponent.repaint();
            }
        } catch (Exception e) {
        }
    }

    //获得画布的指标面板
    public CanvasArea getCanvasArea() {
        return canvasArea;
    }

    /**
     * Returns the same object as getRightOrdinateArea.
     */
    public OrdinateArea getRightOridnateArea() {
        return rightOrdinateArea;
    }

    /**
     * 获得数据有效的子控件
     * @return
     */
    public boolean isForceValidChildComp() {
        // False while the drawing area does not exist.
        if (canvasArea == null) {
            return false;
        }
        return canvasArea.isForceValidChildComp();
    }

    public WrtcComponent getSelectedComponent() {
        if (canvasArea == null) {
            return null;
        }
        return canvasArea.getSelectedComponent();
    }

    /**
     * 处理消息事件,此事件为选中事件表现为画华态事件，注意，组件事件是各个组件分别监听的。
     */
    //鼠标释放时被调
    @Override
    public void mouseReleased(MouseEvent e) {
        Point p = e.getPoint();
        // With no selected component, the release goes to whichever of the drawing area or right
        // axis holds the point. With a selection, the drawing area always gets it, even outside
        // its bounds, and the right axis also gets it when it holds the point. The left axis never
        // receives releases.
        if (getSelectedComponent() == null) {
            if (canvasArea.containsPoint(p)) {
                canvasArea.mouseReleased(e);
            } else if (rightOrdinateArea.containsPoint(p)) {
                rightOrdinateArea.mouseReleased(e);
            }
        } else {
            canvasArea.mouseReleased(e);
            //右坐标轴
            if (rightOrdinateArea.containsPoint(p)) {
                rightOrdinateArea.mouseReleased(e);
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        Point p = e.getPoint();
        // The drawing area is tested first; the left axis never receives clicks.
        if (canvasArea.containsPoint(p)) {
            canvasArea.mouseClicked(e);
        } else if (rightOrdinateArea.containsPoint(p)) {
            rightOrdinateArea.mouseClicked(e);
        }
    }

    /**
     * 设置鼠标所在的数据单位
     */
    public void setCrossLineHisDataUnit(int hisUnit) {
        canvasArea.setCrossLineHisDataUnit(hisUnit);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Cleared before dispatch; both areas get the press unconditionally, then the flag is read
        // back from the event source.
        isSelectedChartComponent = false;
        canvasArea.mousePressed(e);
        rightOrdinateArea.mousePressed(e);
        isSelectedChartComponent = isSelectedChartComponent(e);
    }

    /**
     * 判断是否在控件上,左键按住不放，在坐标上拖拽
     * @param e
     * @return
     */
    protected boolean isSelectedChartComponent(MouseEvent e) {
        // Asks the canvas behind the source panel, which need not be this one; any other source
        // yields false.
        if (e.getSource() instanceof ChartPanel) {
            return ((ChartPanel) e.getSource()).getChartCanvas().isSelectedComponent();
        } else {
            return false;
        }
    }

    /**
     * 得到是否鼠标移动不释放，在控件上拖拽状态
     * @return
     */
    public boolean isSelectedChartComponent() {
        return isSelectedChartComponent;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        Point p = e.getPoint();
        if (canvasArea.containsPoint(p)) {
            canvasArea.mouseEntered(e);
        } else if (rightOrdinateArea.containsPoint(p)) {
            rightOrdinateArea.mouseEntered(e);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        Point p = e.getPoint();
        if (canvasArea.containsPoint(p)) {
            canvasArea.mouseExited(e);
        } else if (rightOrdinateArea.containsPoint(p)) {
            rightOrdinateArea.mouseExited(e);
        }
    }

    /*
     * @see allone.wrtc.frame.canvas.component.WrtcComponent#drawShape(java.awt.Graphics)
     */
    @Override
    public void drawShape(Graphics g) {
        // An invisible canvas paints nothing, not even its frame.
        if (!isVisible()) {
            return;
        }
        // Axes are painted first and the drawing area over them, with the frame last so it stays
        // on top.
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.drawComponentShape(g);
        }
        //左Y轴
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.drawComponentShape(g);
        }
        canvasArea.drawComponentShape(g);
        //画选中框
        this.drawRectBorder(g);
    }

    /**
     * 画选中框的边线
     * @param g
     */
    protected void drawRectBorder(Graphics g) {
        // Works on a copy of the graphics so colour changes do not leak to the caller; the finally
        // block disposes of it even if painting throws.
        Graphics2D g2 = (Graphics2D) g.create();
        //运算选中框的尺寸
        try {
            Point location = new Point(outlineWidth + insets.left, outlineWidth + insets.top);
            // For 800x400: the rectangle starts at (4, 3) and is 800 - 3 - 3 - 1 = 793 wide and
            // 400 - 0 - 1 - 6 = 393 high.
            Dimension borderSize = new Dimension(size.width - insets.right - outlineWidth - insets.left, size.height - insets.top - insets.bottom - outlineWidth * 2);
            Rectangle selectBorderRect = new Rectangle(location, borderSize);
            g2.setColor(this.canvasProperty.getShadowBorderColor());
            // computeDifference returns the parts of the full component bounds outside that
            // rectangle; filling them with the shadow colour draws the outer frame.
            Rectangle[] outlineRects = SwingUtilities.computeDifference(new Rectangle(size), selectBorderRect);
            for (Rectangle outlineRect : outlineRects) {
                g2.fill(outlineRect);
            }
            // The focus rectangle is drawn only when isSelected, which also requires visibility.
            if (isSelected()) {
                Color rectColor = canvasProperty.getCanvasFocusRectColor();
                g2.setColor(rectColor);
                g2.draw(selectBorderRect);
            }
        } finally {
            g2.dispose();
        }
    }

    @Override
    public void destroy() {
        // The drawing area is required; the axes are destroyed only if present.
        canvasArea.destroy();
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.destroy();
        }
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.destroy();
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Point p = e.getPoint();
        // The right axis is tested before the drawing area, the reverse of the order used for
        // clicks.
        if (rightOrdinateArea.containsPoint(p)) {
            rightOrdinateArea.mouseDragged(e);
        } else if (canvasArea.containsPoint(p)) {
            canvasArea.mouseDragged(e);
        }
    }

    /**
     * 设置横竖交叉线绘制状态
     */
    public void setCrossDrawState(boolean bol) {
        canvasArea.setCrossDrawState(bol);
    }

    /**
     * 设置坐标轴交叉线标签的绘制状态
     */
    public void setCrossLabelState(boolean bol) {
        // The right axis is required here; the left axis is optional.
        rightOrdinateArea.setCrossDrawState(bol);
        if (leftOrdinateArea != null) {
            leftOrdinateArea.setCrossDrawState(bol);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        //鼠标在画布部分移动时，先关闭横竖交叉线的绘制
        setCrossLabelState(false);
        setCrossDrawState(false);
        // The drawing area handles the move before its cross-line unit is published, so listeners
        // get the unit under the new mouse position.
        canvasArea.mouseMoved(e);
        fireHistoryDataUnitChanged(getCrossLineHisDataUnit());

        // The axes see the move only after listeners have been notified.
        rightOrdinateArea.mouseMoved(e);
        if (leftOrdinateArea != null) {
            leftOrdinateArea.mouseMoved(e);
        }
    }

    /**
     * 获得历史数据单位的范围
     * @return
     */
    public DataUnitsRange getCanvasDataUnitsRange() {
        return canvasArea.getCanvasDataUnitsRange();
    }

    @Override
    public void asynchronizedCalculate() {
        // Runs each area's asynchronous calculation; the right axis must exist.
        canvasArea.invokeAsynCalc();
        rightOrdinateArea.invokeAsynCalc();
        if (leftOrdinateArea != null) {
            leftOrdinateArea.invokeAsynCalc();
        }
    }

    @Override
    public void synchronizedCalculate() {
        // Same set and order as asynchronizedCalculate, using the synchronous calls.
        canvasArea.invokeSynCalc();
        rightOrdinateArea.invokeSynCalc();
        if (leftOrdinateArea != null) {
            leftOrdinateArea.invokeSynCalc();
        }
    }

    public boolean isFaceVertRangeChanged() {
        return canvasArea.isFaceVertRangeChanged();
    }

    protected final void cancelForceValidChildComp() {
        // Clears the force-valid flag in every existing area; the right axis is required.
        canvasArea.cancelForceValidChildComp();
        rightOrdinateArea.cancelForceValidChildComp();
        if (leftOrdinateArea != null) {
            leftOrdinateArea.cancelForceValidChildComp();
        }
    }

    public void resetCanvasCalcState() {
        // Clears the force-valid flags first, then the drawing area's flag for a changed vertical
        // range.
        this.cancelForceValidChildComp();
        canvasArea.resetFaceVertRangeChanged();
    }

    public abstract int getDataNum();

    @Override
    public void updateClientColor() {
    }

    //返回画布当前环境的属性
    public WrtcCanvasProperty getCanvasProperty() {
        //这些属性的信息包括: 背景颜色、激活边框颜色、十字线与网格线属性
        WrtcCanvasProperty canvasProperty = (WrtcCanvasProperty) this.canvasProperty.clone();
        // Null focus and background colours in the clone are replaced by the global defaults.
        Color rectColor = canvasProperty.getCanvasFocusRectColor() == null ? WrtcColor.Color_Canvas_FocusRectColor : canvasProperty
                .getCanvasFocusRectColor();
        Color bg = canvasProperty.getCanvasBackground() == null ? WrtcColor.Color_Canvas_bg : canvasProperty.getCanvasBackground();
        canvasProperty.setCanvasBackground(bg);
        canvasProperty.setCanvasFocusRectColor(rectColor);

        // Cross and gridding line settings are read live from the drawing area, so they reflect
        // its current state rather than what was last stored.
        canvasProperty.setCrossLineProperty(canvasArea.getCrossLine().getCrossLineProperty());
        canvasProperty.setGriddingLineProperty(canvasArea.getGriddingLine().getGriddingLineProperty());

        return canvasProperty;
    }

    /**
     * 设置画布的属性值
     */
    public void setCanvasProperty(WrtcCanvasProperty canvasProperty) {
        // Stored first because getCanvasProperty, called below, clones this field.
        this.canvasProperty = canvasProperty;
        Color ordinateBg = canvasProperty.getOrdinateAreaBackground();
        if (canvasArea != null) {
            canvasArea.getGriddingLine().setGriddingLineProperty(canvasProperty.getGriddingLineProperty());
            canvasArea.getCrossLine().setCrossLineProperty(canvasProperty.getCrossLineProperty());
            // The area background comes from a different getter than the one whose null value gets
            // the default above.
            Color canvasAreabg = getCanvasProperty().getCanvasAreaBackground();
            canvasArea.setBackground(canvasAreabg);
        }
        
        if (rightOrdinateArea != null) {
        	// The axes get the ordinate background as given, even if null.
        	rightOrdinateArea.setBackground(ordinateBg);
        }
        if (leftOrdinateArea != null) {
            leftOrdinateArea.setBackground(ordinateBg);
        }
        // Does nothing until a display panel is set.
        this.repaint();
    }

    public Point getCrossLineLocation() {
        return canvasArea.getCrossLineLocation();
    }

    public JComponent getDisplayComponent() {
        return displayComponent;
    }

    /**
     * 添加时间单位变化事件监听器，返回当前的数据单位
     */
    public int addHistoryDataUnitChangeListener(HistoryDataUnitChangeListener listener) {
        // Returns the current unit so a new listener can align itself immediately.
        _basicEventSpeaker.addHistoryDataUnitChangeListener(listener);
        return getDataUnit();
    }

    public void removeHistoryDataUnitChangeListener(HistoryDataUnitChangeListener listener) {
        _basicEventSpeaker.removeHistoryDataUnitChangeListener(listener);
    }

    /**
     * 通知所有监听器数据单位的变化
     * @param newUnit
     */
    public void fireHistoryDataUnitChanged(int newUnit) {
        // Called on every mouse move with the drawing area's cross-line unit.
        _basicEventSpeaker.fireHistoryDataUnitChanged(newUnit);
    }

    /**
     * 设置坐标轴标签属性
     */
    public void setCrossLineLabelProperty(CrossLineProperty crossLineProperty) {
        // Only the axis cross-line labels change; the drawing area's cross line keeps its own
        // property.
        OrdinateArea ordinateArea = rightOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.getCrossLineLabel().setCrossLineProperty(crossLineProperty);
        }
        ordinateArea = leftOrdinateArea;
        if (ordinateArea != null) {
            ordinateArea.getCrossLineLabel().setCrossLineProperty(crossLineProperty);
        }
    }

    public HistoryDataUnitChangeListener getHistoryDataUnitChangeListener() {
        // Created once and reused, so add and remove calls elsewhere see the same instance.
        if (dataUnitChangeListener == null) {
            dataUnitChangeListener = new HistoryUnitChangeListenr();
        }
        return dataUnitChangeListener;
    }

    public abstract void changeGuidesLineType(GuidesParam param);

    /**
     * Lets another source drive this canvas: it stores the incoming unit and moves the cross line
     * to it, but does not fire a history-unit event itself.
     */
    class HistoryUnitChangeListenr implements HistoryDataUnitChangeListener {

        @Override
        public void historyDataUnitChanged(int newUnit) {
            setDataUnit(newUnit);
            // For the TIMESHARE cycle the data unit is stored but the cross line is left where it
            // is.
            if (WrtcCanvas.this.canvasArea.getChartDataInfo().getCycle() == QuoteInterface.TIMESHARE) {
                //该周期类型下不同步十字线的数据单位
                return;
            }
            setCrossLineHisDataUnit(newUnit);
        }

        @Override
        public void currentUnitHisDataChanged(HistoryData hisData) {
        }
    }

}
