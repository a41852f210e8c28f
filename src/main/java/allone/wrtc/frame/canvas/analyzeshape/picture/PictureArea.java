/*
 * Draws a named image, framed by a rectangle, as an analysis shape on a chart area, together with
 * a linked text box held in textrec. The shape keeps two positions: rect in pixels relative to the
 * chart area, and origP in chart terms (data unit across, value up). calcAwtLocation turns origP
 * into rect and calcOrigLocation does the reverse. A mouse press while PREDRAWING places the
 * picture centred on the click and switches the shape to INITIALIZED. Later presses select the
 * picture or the text box, drags move the selection by per-event deltas and refresh origP, and
 * release clears the drag state; asynchronizedCalculate rebuilds rect from origP, shifting one
 * data unit first if leftMove was called.
 */
package allone.wrtc.frame.canvas.analyzeshape.picture;

import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.IconImageFactory;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 通过图片分析
 */
public class PictureArea extends AnalyzeShape {

    protected String        pictureName;
    
    /**
     * Frame in pixels relative to the chart area; containsPoint, dragging and the selection
     * outline all use it.
     */
    protected Rectangle2D.Float rect = new Rectangle2D.Float();
    /**
     * Set to rect when a press lands on the picture and not on the text box; while non-null, drags
     * move the picture; cleared on release.
     */
    protected Rectangle2D.Float selectRect;

    /** 拖动起始位置点 鼠标位置点 */
    protected Point dragStart;
    protected Point dragEnd;
    /**
     * Frame size is the picture size plus 2*(margin+lineWidth); e.g. a 32x32 image with margins 1
     * and line width 1 gives a 36x36 frame.
     */
    protected int strHeight;
    protected int strWidth;
    protected int strMargin = 1;
    protected int tbMargin  = 1;
    //图片宽高
    protected int pictureWidth  = 1;
    protected int pictureHeight = 1;
    
    /** 正确的点位置 */
    private Point2D.Float origP = new Point2D.Float();
    
    /**
     * Loaded in the constructor and, if that failed, retried on each paint in drawShape.
     */
    private Image picture = null;
    
    /**
     * Set by leftMove and consumed by the next asynchronizedCalculate that runs, which clears it.
     */
    private boolean leftMove = false;

    /**
     * Frame size is worked out only when the image loads; otherwise strWidth and strHeight stay 0
     * until drawShape loads it.
     */
    public PictureArea(String pictureName){
        this.pictureName = pictureName;
        ImageIcon imageIcon = IconImageFactory.getImageIcon(pictureName);
        if (imageIcon != null) {
            picture = imageIcon.getImage();
        }
        if (picture != null) {
            pictureWidth = picture.getWidth(null);
            pictureHeight = picture.getHeight(null);

            strWidth = pictureWidth + 2 * (strMargin + lineWidth);
            strHeight = pictureHeight + 2 * (tbMargin + lineWidth);
            
            rect.height = strHeight;
            rect.width = strWidth;
            
        }

    }
    
    //------------------------------------------------------------------------
	//继承自父类
    
	@Override
	public boolean containsPoint(Point point) {
        // The point is already relative to the chart area, which is how rect is stored.
        Point p = new Point(point);
        
        // A hit on either the frame or the linked text box counts as a hit on the shape.
        boolean bolRect = textrec.contains(p);

        if (!rect.contains(p) && !bolRect) {
            return false;
        }
        return true;
        
	}

	@Override
	public void calcOrigData() {
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	@Override
	public void asynchronizedCalculate() {
		// Runs only for a placed shape with recalculation pending and no drag in progress, so it
		// does not move rect under the mouse.
		if(reCalculate && drawStatus == INITIALIZED && dragStart == null){
            Rectangle rectangle = textrec.getBounds();
        	//保存文字框相对图片框的水平偏移
        	int textrecX = (int)(rect.getX()-rectangle.x);
        	//左移时原始点后移一个数据单元，再重新计算显示位置，文字框随之移动
        	if(leftMove){
        		// A higher data unit maps further left, so adding 1 moves the frame left by one
        		// dataCycleWidth; the text box keeps its offset, e.g. frame at 200 and text at 180
        		// give offset 20, so after the frame moves to 195 (width 5) the text goes to 175.
        		origP.x += 1;
        		calcAwtLocation();
        		rectangle.x = (int)rect.getX()-textrecX;
        		
        		textrec.setRect(rectangle);
        		// After the text box moves, its link position and logical location are refreshed
        		// to match.
        		textrec.calcLinkPostion();
        		textrec.calcOrigLocation();
        		leftMove = false;
        	} else {
        		// With no shift, both shapes re-derive their pixels from their logical positions.
        		calcAwtLocation();
        		textrec.calcAwtLocation();
        	}
    		reCalculate = true;
            calcOrigLocate = true;
		}
	}

	@Override
	public void changeLookAndFeel(String lafName) {
	}

	@Override
	public void updateClientColor() {
	}

	@Override
	public Point2D getClosestPoint(Point p) {
        // Always the frame's centre, whatever point is passed.
        return new Point2D.Float((float) rect.getCenterX(), (float) rect.getCenterY());
	}

	@Override
	public void keyPressed(KeyEvent keyevent) {
	}

	/**
	 * 每鼠标按键释放时调用该方法
	 * @param mouseevent
	 */
	@Override
	public void mouseReleased(MouseEvent mouseevent) {
		// Clearing dragStart gives the next drag a zero first delta and lets
		// asynchronizedCalculate run again.
		dragEnd = null;
        dragStart = null;
        textrec.mouseReleased(mouseevent);
        selectRect = null;
        textRectSelected = false;
	}

	@Override
	public void mousePressed(MouseEvent mouseevent) {
        Point p = mouseevent.getPoint();
        Point pp = new Point();
        Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
        Point areaLocate = chartArea.getAwtLocation();
        
        if (drawStatus == PREDRAWING) {
        	drawStatus = INITIALIZED;

            // Event coordinates are made relative to the chart area by subtracting the area's and
            // its parent canvas's offsets.
            pp.x = p.x - (areaLocate.x + canvasLocate.x);
            pp.y = p.y - (areaLocate.y + canvasLocate.y);
            rect.setRect(pp.x-strWidth/2, pp.y-strHeight/2, strWidth, strHeight);
            
            
            // Text box goes 40 px above the frame top, or 40 px below it when above would be
            // negative; e.g. top 25 gives -15, so 65 is used.
            int tempY = (int)(rect.getY() - 40);
            if (tempY < 0)
                tempY = (int) (rect.getY() + 40);
            textrec.initPosition(new Point((int)(rect.getX() + rect.getMaxX())/2, tempY));
            // Stores the placement in chart terms so later recalculations keep it.
            calcOrigLocation();  
        } else if (drawStatus == INITIALIZED) {
        	setSelected(true);
            pp.x = p.x - (areaLocate.x + canvasLocate.x);
            pp.y = p.y - (areaLocate.y + canvasLocate.y);
        	boolean bolRect = textrec.contains(pp);
			boolean bolR = rect.contains(pp);

			// When the press point is inside both, the text box wins.
			if (bolRect) {
				textRectSelected = true;
			} else if (bolR) {
				selectRect = rect;
			}
        }
	}

	@Override
	public void mouseDragged(MouseEvent mouseevent) {
        if (!isVisible() || drawStatus != INITIALIZED)  {
            return;
        }
        Point p = mouseevent.getPoint();
        Point canvasLocate = getChartArea().getParentCanvas().getAwtLocation();
        Point areaLocate = getChartArea().getAwtLocation();
        Point pp = new Point();

        pp.x = p.x - areaLocate.x - canvasLocate.x;
        pp.y = p.y - areaLocate.y - canvasLocate.y;
        dragEnd = pp;
        // The first drag event has no start point, so its delta is zero.
        if (dragStart == null)
            dragStart = dragEnd;
        int distX = dragEnd.x - dragStart.x;
        int distY = dragEnd.y - dragStart.y;
        //被选中状态和确定状态下才可以移动和画
        if (isSelected() && drawStatus == INITIALIZED) {
        	if (selectRect != null) {
        		// The pixel position is truncated to int before the delta is added; e.g. a frame
        		// at (100,60) dragged from (110,70) to (115,68) moves to (105,58).
        		int tempx = (int)rect.getX();
        		int tempy = (int)rect.getY();
        		tempx += distX;
        		tempy += distY;
        		rect.setRect(tempx, tempy, strWidth, strHeight);
        		calcOrigLocation();
        		// The text box is dragged with the picture so the two stay together.
        		textrec.mouseDragged(mouseevent);
    		}
    		if (textRectSelected) {
    			textrec.mouseDragged(mouseevent);
    		}
        }
        // Deltas are measured between successive events, not from the press.
        dragStart = dragEnd;
	}

	@Override
	public void mouseMoved(MouseEvent mouseevent) {
	}

	@Override
	public void keyReleased(KeyEvent keyevent) {
	}

	@Override
	public void keyTyped(KeyEvent keyevent) {
	}

	@Override
	public void drawShape(Graphics g) {
        if (isVisible() && drawStatus == INITIALIZED) {
        	// Works on a copy of the Graphics so colour, font and stroke changes stay local; the
        	// copy is disposed in finally.
        	Graphics2D g2 = (Graphics2D) g.create();
        	try {
        		g2.setColor(getColor());
            	g2.setFont(getFont());
		        g2.setStroke(new BasicStroke(getLineWidth()));

                try {
                	if(picture == null){
                    	// Retries the image load if the constructor could not get it.
                    	ImageIcon imageIcon = IconImageFactory.getImageIcon(pictureName);
                    	if (imageIcon != null) {
                    		picture =  imageIcon.getImage();
                    	}
                	}
                	
                    textrec.drawShape(g2);
                    if(picture!=null){
                        // Frame size is recomputed on each paint from the loaded image, which is
                        // drawn centred: a 36 px frame around a 32 px image offsets it by 2.
                        pictureWidth = picture.getWidth(null);
                        pictureHeight = picture.getHeight(null);

                        strWidth = pictureWidth + 2 * (strMargin + lineWidth);
                        strHeight = pictureHeight + 2 * (tbMargin + lineWidth);
                        rect.height = strHeight;
                        rect.width = strWidth;
                        g2.drawImage(picture, (int)rect.x + (strWidth-pictureWidth)/2, (int)rect.y + (strHeight-pictureHeight)/2, null);
                    }
                } catch (Exception localException) {
                }
                // Any exception from loading or drawing is caught above, so the selection outline
                // is still drawn.
                if (isSelected()) {
                    g2.draw(rect);
                }
            } finally {
                g2.dispose();
            }
        }
	}

	@Override
	public void synchronizedCalculate() {
		// Only flags recalculation when the chart forces child components to revalidate;
		// asynchronizedCalculate does the work.
		if(chartArea.isForceValidChildComp()){
			reCalculate = true;
			calcOrigLocate = true;
		}
	}
    
	@Override
	public void analyzeShapeDataChange(TrendResult[] trendResults) {
	}
    
	@Override
	public String getAnalyzeName() {
		// The picture name is returned as the analysis name.
		return pictureName;
	}

	@Override
	public float getProportion() {
		return 0;
	}

	@Override
	public String getProportionName() {
		return null;
	}

	//---------------------------------------------------------------------------
	//专门针对PictureArea
	
    private void calcAwtLocat() {
    	calcAwtLocation();
    	calcOrigLocation();
    }
    /**
     * 通过逻辑位置计算出显示位置
     */
    private void calcAwtLocation() {
        Point locate = new Point();
        CanvasArea chartArea = getChartArea();
        DataUnitsRange canvasRange = chartArea.getCanvasDataUnitsRange();
        int firstUnitPos = canvasRange.getFirstDataPos();
        ValueRange faceVertRange = chartArea.getFaceVertRange();
        Dimension chartSize = chartArea.getSize();
        int dataCycleWidth = chartArea.getDataCycleWidth();
        int firstUnit = canvasRange.getFirstDataUnit();
        // Data units grow leftward from the first unit's pixel; e.g. first pos 500, first unit 10,
        // width 5 and origP.x 20 give 500 - 10*5 = 450.
        locate.x = (int) (firstUnitPos - (origP.x - firstUnit) * dataCycleWidth);
        // The value is scaled from the chart's vertical value range onto 0..chart height by
        // FacesUtil.
        locate.y = FacesUtil.convertToFacesValue(origP.y, faceVertRange.getMaxValue(), faceVertRange.getMinValue(), 0, chartSize.height);
        rect.setRect(locate.x, locate.y, strWidth, strHeight);
    }
    /**
     * 根据显示位置计算出逻辑位置
     */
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
					//（第一个数据位置－图片框横坐标）/一个数据周期的像素宽度＋第一个数据单元
        float origX = (float) ((firstUnitPos - rect.getX()) / dataCycleWidth + firstUnit);
        // rect.y is truncated to int before it is converted back to a value.
        float origY = (float) FacesUtil.convertToOrigValue((int) rect.getY(), max, min, 0, size.height);
        origP.setLocation(origX, origY);
    }
    
    @Override
    public void leftMove() {
    	// Only sets a flag; the shift happens on the next asynchronizedCalculate that runs.
    	leftMove = true;
    }



}
