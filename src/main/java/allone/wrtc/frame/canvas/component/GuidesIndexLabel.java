/*
 * Draws the guide index label on the ordinate area: a short tick, a filled box with a border, and
 * then the value text, all placed around the row y = 0. When the shared reCalculate flag is set,
 * asynchronizedCalculate converts the index value into a y pixel in the ordinate area and stores
 * it in awtLocate.y. synchronizedCalculate fixes x at 7 and raises the flag when the area forces
 * child revalidation. Colors come from the shared property, with WrtcColor defaults when a color
 * is unset.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Locale;

/**
 * Guides指示线标签
 */
public class GuidesIndexLabel extends WrtcComponent {

	/**
	 * The box's left edge sits 3 px further right than this gap, at x = 5.
	 */
	public static final int axisToLabelGap = 2;	// 标签与坐标轴的间隔
	
	protected OrdinateArea ordinateArea;
	
	/** 指示线标签位置 */
	protected int indexLabelPos;
	/** 指示线 */
	private GuidesIndex guidesIndex;

	public GuidesIndexLabel(GuidesIndex guidesIndex) {
		super();
		this.guidesIndex = guidesIndex;
	}

	public void initGuidesIndexLabel(OrdinateArea ordinateArea) {
		this.ordinateArea = ordinateArea;
	}

	public void drawShape(Graphics graphics) {

		// The label draws only while awtLocate lies inside the ordinate area's bounds from (0,0),
		// so a value outside the visible range hides it.
		Rectangle rect = new Rectangle(ordinateArea.getSize());
		if (isVisible() && rect.contains(awtLocate)) {
			drawIndexLine(graphics);
			drawBackgroundRight(graphics);
			drawLabelBorder(graphics);
			drawLabelText(graphics);
		}
	}

	/**
	 * 绘制指示线
	 * 
	 * @param graphics
	 */
	protected void drawIndexLine(Graphics graphics) {
		GuidesIndexProperty indexProperty = guidesIndex
				.getGuidesIndexProperty();
		Color c = indexProperty.getLineColor() == null ? WrtcColor.Color_GuidesIndexLine
				: indexProperty.getLineColor();
		graphics.setColor(c);
		int labelStartX = axisToLabelGap;
		// The tick runs from x = -7 to axisToLabelGap + 3 = 5 and meets the box's left edge.
		graphics.drawLine(-7, 0, labelStartX + 3, 0);
	}
	
	@Override
	protected void drawBackgroundRight(Graphics graphics) {

		GuidesIndexProperty indexProperty = guidesIndex
				.getGuidesIndexProperty();
		Color c = indexProperty.getBgColor_Label() == null ? WrtcColor.Color_GuidesIndexLabel_bg
				: indexProperty.getBgColor_Label();
		graphics.setColor(c);
		
		int labelStartX = axisToLabelGap;
		// The box width is the pixel width of the value rendered as a float string; for example, a
		// value of 50 is rendered as "50.0".
		int strWidth = graphics.getFontMetrics().stringWidth(
				"" + indexProperty.getIndexValue());
		int strHeight = graphics.getFontMetrics().getHeight();

		// The box is centered on row 0: its top is at -height/2 and it is one font height tall.
		graphics.fillRect(labelStartX + 3, 0 - strHeight / 2, strWidth,
				strHeight);
	}

	/**
	 * 绘制文本框的边框
	 * 
	 * @param graphics
	 */
	protected void drawLabelBorder(Graphics graphics) {
		GuidesIndexProperty indexProperty = guidesIndex
				.getGuidesIndexProperty();
		// The border uses the line color when one is set, otherwise Color_GuidesIndexLabel_border.
		Color c = indexProperty.getLineColor() == null ? WrtcColor.Color_GuidesIndexLabel_border
				: indexProperty.getLineColor();
		graphics.setColor(c);
		int labelStartX = axisToLabelGap;
		int strWidth = graphics.getFontMetrics().stringWidth(
				"" + indexProperty.getIndexValue());
		int strHeight = graphics.getFontMetrics().getHeight();

		graphics.drawRect(labelStartX + 3, 0 - strHeight / 2, strWidth,
				strHeight);

	}

	/**
	 * 绘制文本框文字
	 * 
	 * @param graphics
	 */
	protected void drawLabelText(Graphics graphics) {
		GuidesIndexProperty indexProperty = guidesIndex
				.getGuidesIndexProperty();
		Color c = indexProperty.getFgColor_Label() == null ? WrtcColor.Color_GuidesIndexLabel_fg
				: indexProperty.getFgColor_Label();
		graphics.setColor(c);
		int strH = graphics.getFontMetrics().getHeight();
		int labelStartX = axisToLabelGap;
		// A baseline a quarter of the font height below row 0 places the text near the middle of
		// the box.
		graphics.drawString("" + indexProperty.getIndexValue(), labelStartX + 2, strH / 4);
	}

	public void asynchronizedCalculate() {
		// Skips the conversion unless a property change or an area revalidation has raised the
		// shared flag.
		if (guidesIndex.reCalculate) {
			calcIndexLabelLocation();
		}
	}

	/**
	 * 计算GuidesIndex指示线标签位置
	 */
	protected void calcIndexLabelLocation() {
		
		if (ordinateArea.isForceValidChildComp()) {
			guidesIndex.reCalculate = true;
		}
		if (guidesIndex.reCalculate) {
			ValueRange vRange = ordinateArea.getFaceVertRange();
			float maxOrig = vRange.getMaxValue();
			float minOrig = vRange.getMinValue();
			GuidesIndexProperty indexProperty = guidesIndex.getGuidesIndexProperty();
			// Maps the index value from the area's min..max range to a pixel in 0..height of the
			// ordinate area; that pixel becomes the label row.
			indexLabelPos = FacesUtil.convertToFacesValue(
					indexProperty.getIndexValue(), maxOrig, minOrig, 0,
					ordinateArea.getSize().height);
			awtLocate.y = indexLabelPos;
		}
	}

	public void synchronizedCalculate() {
		// x is reset to 7 on every synchronous pass, whatever the calculation set.
		awtLocate.x = 7;	// 与坐标轴间距
		if (ordinateArea!= null && ordinateArea.isForceValidChildComp()) {
			guidesIndex.reCalculate = true;
		}
	}
	
	public void changeLookAndFeel(String hue) {
		updateClientColor();
	}

	public void updateClientColor() {
		if (guidesIndex != null) {
			GuidesIndexProperty indexProperty = guidesIndex
					.getGuidesIndexProperty();
			// Overwrites any custom colors with theme defaults; GuidesIndexLine does the same, so
			// a theme change resets the property twice.
			indexProperty.setBgColor_Label(WrtcColor.Color_GuidesIndexLabel_bg);
			indexProperty.setFgColor_Label(WrtcColor.Color_GuidesIndexLabel_fg);
			indexProperty.setLineColor(WrtcColor.Color_GuidesIndexLine);
		}
	}

	public void changeLanguage(Locale locale) {
		updateUIText();
	}

	public void updateUIText() {

	}
}
