/*
 * Chart annotation that places one of two images at trend turning points, with a text label beside
 * each. The constructor loads both images and sizes the box. drawShape then walks the TrendResult
 * array: trend 1 puts pictureName's image above that bar's high, and trend 3 puts pictureName1's
 * image below its low. Each drawn result overwrites the single shared rect and origP, so hit tests
 * and getClosestPoint see the box of the last result drawn. synchronizedCalculate raises
 * recalculation flags, and asynchronizedCalculate consumes them by rebuilding rect from origP once
 * the shape has been drawn and no drag is under way.
 */
package allone.wrtc.frame.canvas.guides.analyze;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.IconImageFactory;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * FileName: AnalyzePicture.java
 * 指标标注形状:图片
 */
public class AnalyzePicture extends AnalyzeShape{

    /**
     * Creates a new AnalyzePicture object.
     */
    public AnalyzePicture(String pictureName, String pictureName1,TrendResult[] trendResult,String analyzeName) {
        // A missing image leaves its field null; drawShape tries to load both names again before
        // it draws.
        this.trendResult = trendResult;
        this.pictureName = pictureName;
        this.pictureName1 = pictureName1;
        this.analyzeName = analyzeName;

        ImageIcon imageIcon = IconImageFactory.getImageIcon(pictureName);
        if (imageIcon != null) {
            picture = imageIcon.getImage();
        }
        
        ImageIcon imageIcon1 = IconImageFactory.getImageIcon(pictureName1);
        if (imageIcon1 != null) {
            picture1 = imageIcon1.getImage();
        }
        // The box is sized only from the first image. Without it, strWidth and strHeight stay 0
        // and rect stays empty until drawShape sizes them.
        if (picture != null) {
            pictureWidth = picture.getWidth(null);
            pictureHeight = picture.getHeight(null);
            // Box = image plus margin and line width on each side; a 16×16 image with margins 1
            // and lineWidth 1 gives 16 + 2×(1+1) = 20 by 20.
            strWidth = pictureWidth + 2 *(strMargin + lineWidth);
            strHeight = pictureHeight + 2 *(tbMargin + lineWidth);
            rect.height = strHeight;
            rect.width = strWidth;
        }
    }

    public boolean containsPoint(java.awt.Point point) {
        // Copies the point so the caller's Point is not shifted.
        Point p = new Point(point);
        CanvasArea chartArea = getChartArea();

        Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
        Point areaLocate = chartArea.getAwtLocation();
        // Converts from canvas-level to area-local coordinates by removing both offsets: (250,120)
        // with canvas at (10,5) and area at (40,15) becomes (200,100).
        p.x -= (areaLocate.x+canvasLocate.x);
        p.y -= (areaLocate.y+canvasLocate.y);

        // textrec comes from AnalyzeShape; a hit on either the label box or the picture box
        // counts.
        boolean bolRect = textrec.contains(p);
        
        if (rect.contains(p) || bolRect) {
            return true;
        }
        return false;
    }

    public void calcOrigData() {
    }

    public Icon getIcon() {
        return null;
    }

    public void asynchronizedCalculate() {
        // INITIALIZED is set only by drawShape, so no recalculation happens before the first draw,
        // nor while dragStart marks a drag.
        if (reCalculate && drawStatus == INITIALIZED && dragStart == null) {
            calcAwtLocation();
            reCalculate = false;
            calcOrigLocate = false;
        }
    }

    public void mousePressed(MouseEvent e) {
        // Uses the event point as given, with no canvas or area offset removed.
        Point p = e.getPoint();
        boolean bolRect = textrec.contains(p);
        boolean bolR = rect.contains(p);
        // The label box wins when both boxes contain the point; otherwise a picture hit records
        // rect as the selection.
        if (bolRect) {
            textRectSelected = true;
        }
        
        else if (bolR) {
            selectRect = rect;
        }
    }

    /**
     * Draws the shape.
     *
     * @param g the rendering surface
     */
    public void drawShape(Graphics g) {
        if (!isVisible()) {
            return;
        }
        // Marked as drawn even when no result produces an image, which enables
        // asynchronizedCalculate.
        drawStatus = INITIALIZED;

        // Works on a copy so the colour, font and stroke changes stay off the caller's Graphics;
        // the finally block disposes it.
        Graphics2D g2 = (Graphics2D) g.create();

        try {
            g2.setColor(getColor());
            g2.setFont(getFont());
            g2.setStroke(new BasicStroke(getLineWidth()));

            try {
            	// Loading is retried whenever either image is missing, so both names are looked up
            	// again.
            	if(picture == null || picture1 == null)
            	{
		            ImageIcon imageIcon = IconImageFactory.getImageIcon(pictureName);
		            if (imageIcon != null) {
		                picture = imageIcon.getImage();
		            }
		            ImageIcon imageIcon1 = IconImageFactory.getImageIcon(pictureName1);
		            if (imageIcon1 != null) {
		                picture1 = imageIcon1.getImage();
		            }
            	}
                // Trend values other than 1 and 3 are skipped. A null array or any exception
                // thrown inside the loop is swallowed by the catch, which ends drawing for the
                // remaining results.
                for (int i = 0; i < trendResult.length; i++) {
                	//找到拐点趋势向下 (trend 1: picture above the high price)
                	if(trendResult[i].getTrend() == 1)
                	{
                		
                		//拐点坐标
                    	int x = FacesUtil.calcAwtPosByHisUnit(trendResult[i].getIndex(), chartArea);
                    	// Stays 0, the top of the area, when the bar at that index is not
                    	// CycleData.
                    	int y = 0;
                        
                        ChartCanvas chartCanvas = (ChartCanvas) chartArea.getParentCanvas();
                        HistoryData hisData = chartCanvas.getHistoryDataByIndex( trendResult[i].getIndex() );
                        if (hisData instanceof CycleData) {
                            CycleData cycleData = (CycleData) hisData;
                            float highPrice = cycleData.getHighPrice();
                            // Subtracting strHeight puts the box's bottom edge on the high price,
                            // so the image sits above the bar.
                            y = FacesUtil.convertToFaceValue(highPrice, (BasicChartArea)chartArea) - strHeight;
                        }
                    	
                       // Centres the box on the bar's x using the current strWidth, which is
                       // recomputed from the image only after this placement.
                       rect.setRect(x - (strWidth / 2), y, strWidth, strHeight);
                       // Stores the box's top-left as unit index and price so
                       // asynchronizedCalculate can place it again after scrolling or rescaling.
                       calcOrigLocation();
                       
                       //绘制图片
                       if(picture != null)
                       {
                          pictureWidth = picture.getWidth(null);
                          pictureHeight = picture.getHeight(null);
                          strWidth = pictureWidth + 2 *(strMargin + lineWidth);
                          strHeight = pictureHeight + 2 *(tbMargin + lineWidth);

                          rect.height = strHeight;
                          rect.width = strWidth;
                          // The offset (strWidth − pictureWidth)/2 equals margin plus line width,
                          // so the image is centred in the box.
                          g2.drawImage(picture, (int) rect.x + (strWidth - pictureWidth) / 2,
                          (int) rect.y + (strHeight - pictureHeight) / 2, null);   
                          g2.setFont(shapeFont);
                          // The baseline is at the box's top edge, so the label is drawn just
                          // above the box.
                          g2.drawString(analyzeName,rect.x,rect.y);
                        }
                	}
                	// trend 3: picture below the low price
                	else if(trendResult[i].getTrend() == 3)
                	{
                		//拐点坐标
                    	int x = FacesUtil.calcAwtPosByHisUnit(trendResult[i].getIndex(), chartArea);
                    	int y = 0;
                        
                        ChartCanvas chartCanvas = (ChartCanvas) chartArea.getParentCanvas();
                        HistoryData hisData = chartCanvas.getHistoryDataByIndex( trendResult[i].getIndex() );
                        if (hisData instanceof CycleData) {
                            CycleData cycleData = (CycleData) hisData;
                            float lowPrice = cycleData.getLowPrice();
                            // No subtraction here: the box's top edge sits on the low price, below
                            // the bar.
                            y = FacesUtil.convertToFaceValue(lowPrice, (BasicChartArea)chartArea);
                        }
                        
                        rect.setRect(x - (strWidth / 2), y, strWidth, strHeight);
                        calcOrigLocation();
                        
                        //绘制图片
                        if(picture1 != null)
                        {
                           pictureWidth = picture1.getWidth(null);
                           pictureHeight = picture1.getHeight(null);
                           strWidth = pictureWidth + 2 *(strMargin + lineWidth);
                           strHeight = pictureHeight + 2 *(tbMargin + lineWidth);

                           rect.height = strHeight;
                           rect.width = strWidth;
                           g2.drawImage(picture1, (int) rect.x + (strWidth - pictureWidth) / 2,
                           (int) rect.y + (strHeight - pictureHeight) / 2, null);   
                           g2.setFont(shapeFont);
                           int textHeight = (int) g2.getFontMetrics().getStringBounds(analyzeName,g2).getHeight();
                           // The baseline is one text height below the box's bottom edge, so the
                           // label sits under the image.
                           g2.drawString(analyzeName,rect.x, rect.y + rect.height + textHeight);
                        }
                	}
                }             
            } catch (Exception e) {
            } 

        } finally {
            // Runs even when drawing throws, releasing the copied Graphics.
            g2.dispose();
        }
    }

    public void synchronizedCalculate() {
        // Only sets flags; the actual rebuild waits for the next asynchronizedCalculate.
        if (chartArea.isForceValidChildComp()) {
            reCalculate = true;
            calcOrigLocate = true;
        }
    }

    private void calcAwtLocation() {
        Point pp1 = new Point();
        CanvasArea chartArea = getChartArea();

        DataUnitsRange canvasRange = chartArea.getCanvasDataUnitsRange();
        int firstUnitPos = canvasRange.getFirstDataPos();

        ValueRange faceVertRange = chartArea.getFaceVertRange();

        Dimension chartSize = chartArea.getSize();

        int dataCycleWidth = chartArea.getDataCycleWidth();
        int firstUnit = canvasRange.getFirstDataUnit();

        // Inverse of calcOrigLocation's x formula: firstUnitPos 500, firstUnit 100, origP.x 104
        // and cycle width 8 give 500 − 4×8 = 468.
        pp1.x = (int) (firstUnitPos - ((origP.x - firstUnit) * dataCycleWidth));
        // Maps the stored price into the area's pixel height using the current vertical range, so
        // a rescale moves the box.
        pp1.y = FacesUtil.convertToFacesValue(origP.y,
        		faceVertRange.getMaxValue(), faceVertRange.getMinValue(), 0,
                chartSize.height);
        // The stored point becomes the box's top-left corner, with the size computed earlier.
        rect.setRect(pp1.x, pp1.y, strWidth, strHeight);
    }

    private void calcOrigLocation() {
        CanvasArea chartArea = getChartArea();
        int dataCycleWidth = chartArea.getDataCycleWidth();
        DataUnitsRange unitRange = chartArea.getCanvasDataUnitsRange();
        int firstUnit = unitRange.getFirstDataUnit();
        int firstUnitPos = unitRange.getFirstDataPos();
        ValueRange vertRange = chartArea.getFaceVertRange();
        Dimension size = chartArea.getSize();
        float max = vertRange.getMaxValue();
        float min = vertRange.getMinValue();
        // The subtraction is done in double, so fractional units are kept: (500 − 468)/8 + 100 =
        // 104. A zero dataCycleWidth gives an infinite or NaN unit rather than an exception.
        float vert1X = (float) (((firstUnitPos - rect.getX()) / dataCycleWidth) + 
                firstUnit);
        float vert1Y = (float) FacesUtil.convertToOrigValue((int) rect.getY(), max,
                min, 0, size.height);
        origP.setLocation(vert1X, vert1Y);
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
        // Clears every drag and selection field that mousePressed or a drag may have set.
        dragEnd = null;
        dragStart = null;
        selectRect = null;
        textRectSelected = false;
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
     */
    public void mouseDragged(MouseEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
     */
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
    }

    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
    }

    public void leftMove() {
    }

    public void changeLookAndFeel(String lafName) {
    }

    public void updateClientColor() {
    }

    public Point2D getClosestPoint(Point p) {
        // Ignores p and returns the centre of the last box placed.
        return new Point2D.Float((float) rect.getCenterX(), (float) rect.getCenterY());
    }

    public String getAnalyzeName() {
        return analyzeName;
    }

    public void analyzeShapeDataChange(TrendResult[] newTrendResult) {
        // The new array is read by the next drawShape; reCalculate also lets
        // asynchronizedCalculate rebuild rect from origP.
        trendResult = newTrendResult;
        reCalculate = true;
    }

    public float getProportion() {
        return 0;
    }

    public String getProportionName() {
        return null;
    }

    protected String pictureName;
    protected String pictureName1;
    
    /**
     * Shared by every result: placement, hit testing and selection all read this one box.
     */
    protected Rectangle2D.Float rect = new Rectangle2D.Float();
    /**
     * Set to rect when a press lands on the picture box, and cleared on release.
     */
    protected Rectangle2D.Float selectRect;
    /**
     * While non-null, asynchronizedCalculate skips recalculation.
     */
    protected Point dragStart;
    protected Point dragEnd;
    protected int strHeight;
    protected int strWidth;
    /**
     * Horizontal inner margin on each side of the image; tbMargin is the vertical one.
     */
    protected int strMargin = 1;
    protected int tbMargin = 1;
    /**
     * Defaults of 1 apply until an image is loaded and measured.
     */
    protected int pictureWidth = 1;
    protected int pictureHeight = 1;

    /**
     * The box's top-left in data terms, as x = unit index and y = price.
     */
    private Point2D.Float origP = new Point2D.Float();
    private String analyzeName;
    private Image picture = null;
    private Image picture1 = null;
    
    
    private TrendResult[] trendResult;
    
    /**
     * Font for the analyzeName label; drawShape switches to it only when drawing the label.
     */
    private Font shapeFont = new Font("Tahoma", Font.PLAIN, 12);
}
