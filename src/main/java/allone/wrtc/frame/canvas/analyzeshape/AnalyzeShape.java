/*
 * Base for interactive analysis shapes drawn on a chart area. It keeps the shape's selection,
 * styling, drawing state and owning CanvasArea, and delegates text to a TextLabel and property
 * editing to a ShapeProPanel, both created in the constructor for this shape. Mouse presses and
 * clicks are converted from window coordinates into chart-area coordinates and hit-tested with
 * containsPoint to set the selection. Subclasses supply the icon, names, proportion, original-data
 * calculation and closest point.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.component.OperableComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.Icon;

/**
 * 功能：分析图形的基类，所有的分析图形都要从此类继承
 */
public abstract class AnalyzeShape extends OperableComponent implements
		AnalyzeShapeLeftMoveListener
{

	/** 分析图形作用于走势图 */
	public static final int AnalyzeShapeType_Chart = 1;
	
	/** 分析图形作用于指导线 */
	public static final int AnalyzeShapeType_Guides = 2;
	
	/** 分析图形作用于走势图和指导线 */
	public static final int AnalyzeShapeType_ChartAndGuides = 3;

	/** 准备绘制完成数据加载完成 */
	public static final int PREDRAWING = 1;

	/** 准备绘制图形状态 */
	public static final int ISDRAWING = 2;

	/** 已经初始化了，等待继续画图的状态 */
	public static final int INITIALIZED = 4;

	/** 文本提示框 */
	protected TextLabel textrec;

	/** 属性拟态框 */
	private ShapeProPanel shapeProPanel;

	/** 判断是否鼠标选中了该图形 */
	protected boolean selected = false;

	/** 判断是否是实心的 */
	protected boolean isOpaque = true;

	/** 判断是否选中文本框 */
	protected boolean textRectSelected = false;

	/** 绘图状态 */
	protected int drawStatus = PREDRAWING;

	/** 所附属哪一个走势图 */
	protected CanvasArea chartArea;

	/** 是否需要计算原始坐标 */
	protected boolean calcOrigLocate = true;

	/** 是否实心 */
	protected boolean opaque = true;

	/** 是否是虚线 */
	protected boolean drawingDash = true;

	/**
	 * Starts true; the roaming callback in AnalyzeLineShape sets it back to true.
	 */
	protected boolean reCalculate = true;

	// 最近选中的编辑块
	protected OperateBlock selectedBlock;

	protected int lineWidth = 1;

	protected Color color;

	/**
	 * Holds which target the shape acts on, one of the AnalyzeShapeType constants; it is fixed at
	 * construction, and the no-argument constructor chooses the chart.
	 */
	private int analyzeShapeType;

	/**
	 * 分析图形的基类构造方法，默认将此分析图形作用于走势图
	 */
	public AnalyzeShape()
	{
		this(AnalyzeShapeType_Chart);
	}

	/**
	 * 分析 图形基类构造方法，可以指定分析图形的作用类型，注意此构造方法仅允许子类调用
	 */
	public AnalyzeShape(int analyzeShapeType)
	{
		this.analyzeShapeType = analyzeShapeType;
		this.textrec = new TextLabel(this);
		this.shapeProPanel = new ShapeProPanel(this);
		// awtLocate is inherited and starts at the origin; setChartArea resets it the same way
		// when the shape moves to another area.
		this.awtLocate = new Point(0,0);
	}

	/**
	 * 功能：获取此分析图形的作用类型
	 */
	public int getAnalyzeShapeType()
	{
		return this.analyzeShapeType;
	}

	/**
	 * 该图形是否被选中
	 * 
	 * @param bol
	 */
	public void setSelected(boolean bol)
	{
		this.selected = bol;
		// Selection is mirrored into the text label so both show the same state.
		this.textrec.setSelected(bol);
	}

	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * 得到图形的文本
	 * 
	 * @return
	 */
	public String getText()
	{
		return textrec.getText();
	}

	/**
	 * 设置文本框内容
	 * 
	 * @param text
	 */
	public void setText(String text)
	{
		this.textrec.setText(text);
	}

	/**
	 * 得到字体
	 * 
	 * @return
	 */
	public Font getFont()
	{
		return textrec.getFont();
	}

	/**
	 * 设置文本框字体
	 * 
	 * @param font
	 */
	public void setFont(Font font)
	{
		this.textrec.setFont(font);
	}

	/**
	 * 判断该文本是否实心
	 * 
	 * @return
	 */
	public boolean isOpaque()
	{
		return this.opaque;
	}

	/**
	 * @param opaque
	 *            The opaque to set.
	 */
	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
	}

	public Color getColor()
	{
		// With no colour set, the scale line colour of the parent canvas's ordinate property is
		// taken and cached, but only for a ChartCanvas; other canvases leave it null. chartArea
		// must be set before this call.
		if (color == null)
		{
			WrtcCanvas wrtcCanvas = chartArea.getParentCanvas();
			if (wrtcCanvas instanceof ChartCanvas)
			{
				ChartCanvas chartCanvas = (ChartCanvas) wrtcCanvas;
				color = chartCanvas.getOrdinateProperty().getScaleLineColor();
			}
		}

		return this.color;
	}

	/**
	 * 设置图形线宽
	 * 
	 * @param lineWidth
	 */
	public void setLineWidth(int lineWidth)
	{
		this.lineWidth = lineWidth;
	}

	/**
	 * 得到图形线宽
	 * 
	 * @return
	 */
	public int getLineWidth()
	{
		return this.lineWidth;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	/**
	 * 得到此图形绘图状态
	 * 
	 * @return
	 */
	public int getDrawStatus()
	{
		return this.drawStatus;
	}

	/**
	 * 设置该图画在哪一个走势图上
	 * 
	 * @param chartArea
	 */
	public void setChartArea(CanvasArea chartArea)
	{
		this.chartArea = chartArea;
		awtLocate = new Point(0,0);
	}

	public abstract Icon getIcon();

	public abstract void calcOrigData();

	public abstract String getProportionName();

	public abstract String getAnalyzeName();

	public abstract float getProportion();

	/**
	 * 功能：获取此分析图形的指导线类型
	 * 
	 * @return
	 */
	public int getAnalyzeShapeGuidesType()
	{
		return 1;
	}

	public void mouseClicked(MouseEvent e)
	{
		final Point p = e.getPoint();

		CanvasArea chartArea = getChartArea();

		final Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();

		Point areaLocate = chartArea.getAwtLocation();

		// 减去主面板和走势图的坐标
		p.x -= (areaLocate.x + canvasLocate.x);
		// Makes the event point relative to the chart area; for example, an event at (150,80) with
		// the canvas at (10,5) and the area at (40,20) gives (100,55). getPoint returns a new
		// Point, so the event itself is unchanged.
		p.y -= (areaLocate.y + canvasLocate.y);

		if (this.containsPoint(p))
		{
			this.selected = true;

			// A double click with the left button on the shape opens the property panel.
			if (e.getButton() == MouseEvent.BUTTON1
					&& e.getClickCount() == 2)
			{
				this.shapeProPanel.doWork(this);
			}
		}
		else
		{
			this.selected = false;
		}
	}

	public void editProperty()
	{
		if (this.shapeProPanel != null)
		{
			this.shapeProPanel.doWork(this);
		}
	}

	public void editTextProperty()
	{
		if (this.shapeProPanel != null)
		{
			// The text editor is static and takes the shape; it opens only when the property panel
			// exists, the same check as in editProperty.
			TextEditPanel.doWork(this);
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		final Point p = e.getPoint();

		CanvasArea chartArea = getChartArea();
		
		final Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();

		Point areaLocate = chartArea.getAwtLocation();

		// 减去主面板和走势图的坐标
		p.x -= (areaLocate.x + canvasLocate.x);
		p.y -= (areaLocate.y + canvasLocate.y);

		if (this.containsPoint(p))
		{
			this.selected = true;
		}
		else
		{
			this.selected = false;
		}
	}

	public boolean isVisible()
	{
		// A shape without a chart area is never visible; otherwise both its own flag and the
		// area's flag must be true.
		if (chartArea == null)
			return false;
		
		if (this.visible && chartArea.isVisible()){
			return true;
		}else{
			return false;
		}
		
	}

	public CanvasArea getChartArea()
	{
		return chartArea;
	}

	public boolean isDrawingDash()
	{
		return this.drawingDash;
	}

	public void setDrawingDash(boolean drawingDash)
	{
		this.drawingDash = drawingDash;
	}

	/**
	 * Does nothing by default, so a proportion passed here is ignored unless a subclass overrides
	 * it.
	 */
	public void setProportion(float prop)
	{
	}

	/**
	 * 功能：点到形状的最近点
	 * 
	 * @param p
	 * @return
	 */
	public abstract Point2D getClosestPoint(Point p);

}
