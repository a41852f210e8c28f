/*
 * Draws a three-level risk bar as three right-aligned gradient rectangles, each as wide as its
 * share of level1, level2 or level3. They sit over a white band and under a border, with an
 * optional percentage label beside them. The same paintImg routine serves both a Swing component
 * (RiskLevelImageBar) and an off-screen image that getImage rebuilds only when needed. Every
 * setter that changes a value calls setCreateFlag, which marks the cached image stale and asks the
 * component to repaint.
 */
package jedi.v7.station.comm.ui.progressbar.risklevel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.JFrame;

import jedi.v7.station.comm.ui.progressbar.imgprogressbar.PercentageProgressImagePaintable;
import jedi.v7.station.comm.ui.util.GraphicsUtil;

import sun.font.FontDesignMetrics;

public class RiskLevelImageCreator implements IRiskLevelImageBarCreator, IRiskLevelImageCreator,
		PercentageProgressImagePaintable {
	/**
	 * Builds an instance that owns a RiskLevelImageBar, so getProgressBar returns a live component
	 * and getSize follows that component's actual size.
	 */
	public static IRiskLevelImageBarCreator newRiskLevelBarCreater() {
		return new RiskLevelImageCreator(true);
	}

	/**
	 * Builds an instance without a component: getProgressBar returns null, and drawing uses the
	 * size given to setSize, which starts at 10x10.
	 */
	public static IRiskLevelImageBarCreator newRiskLevelImageCreater() {
		return new RiskLevelImageCreator(false);
	}

	// 百分比格式化
	private DecimalFormat valueFormat = new DecimalFormat("0.00%");
	// 字体颜色
	private Color foreground = Color.blue;

	// Level1~Level3的渐变色
	private Color progColor_L1 = Color.GREEN;

	private Color progColor_L2 = Color.YELLOW;
	private Color progColor_L3 = Color.RED;
	// Level区域背景颜色
	private Color levelBg = Color.WHITE;
	// 边框颜色
	private Color borderColor = Color.BLACK;
	// 标签字体
	private Font labelFont = new Font("Dialog", Font.PLAIN, 11);
	// 边框粗细
	private int borderStroke = 2;
	// 尺寸信息
	private Dimension size = new Dimension(10, 10);

	// 生成的图片
	private Image img;
	// 是否显示标签
	private boolean showLabel = false;
	/** The progress bar component. */
	private RiskLevelImageBar progressBar = null;

	private RiskLevelImageCreator() {
		this(true);
	}

	private RiskLevelImageCreator(boolean toCreateBar) {
		// Fixes the format at exactly two decimals with no grouping, so 0.4 renders as "40.00%"
		// and 12.5 as "1250.00%".
		valueFormat.setGroupingUsed(false);
		valueFormat.setMaximumFractionDigits(2);
		valueFormat.setMinimumFractionDigits(2);

		if (toCreateBar) {
			this._initLabel();
		}
	}

	private void _initLabel() {
		progressBar = new RiskLevelImageBar(this);
	}

	private void _refreshLabel() {
		if (progressBar != null) {
			progressBar.repaint();
		}
	}

	/**
	 * Renders into a fresh RGB image sized from the size field, and paintImg disposes that image's
	 * Graphics when it is done.
	 */
	protected Image createImage() {
		Image tempImg = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		this.paintImg(tempImg.getGraphics());
		return tempImg;
	}

	private Object lock = new Object();
	/**
	 * True while img is stale, and it starts true so that the first getImage call renders the
	 * image.
	 */
	private boolean createFlag = true;

	/**
	 * Returns the cached image and renders again only after a setter has marked it stale, so
	 * repeated calls with no changes reuse the same image.
	 */
	public Image getImage() {
		if (createFlag) {
			createFlag = false;
			img = createImage();
		}
		return img;
	}

	/**
	 * Marks the image stale and asks the component, if one exists, to repaint; both steps run
	 * under lock.
	 */
	private void setCreateFlag() {
		synchronized (lock) {
			createFlag = true;

			_refreshLabel();
		}
	}

	public Color getBorderColor() {
		return borderColor;
	}

	/**
	 * Null and unchanged colors are ignored, so neither triggers a redraw.
	 */
	public void setBorderColor(Color borderColor) {
		if (borderColor == null) {
			return;
		}
		if (!this.borderColor.equals(borderColor)) {
			this.borderColor = borderColor;
			setCreateFlag();
		}
	}

	public int getBorderStroke() {
		return borderStroke;
	}

	/**
	 * Zero or negative widths are ignored, so the stroke stays at least 1.
	 */
	public void setBorderStroke(int borderStroke) {
		if (borderStroke <= 0) {
			return;
		}
		if (this.borderStroke != borderStroke) {
			this.borderStroke = borderStroke;
			setCreateFlag();
		}
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		if (foreground == null) {
			return;
		}
		if (!this.foreground.equals(foreground)) {
			this.foreground = foreground;
			setCreateFlag();
		}
	}

	public Font getLabelFont() {
		return labelFont;
	}

	public void setLabelFont(Font labelFont) {
		if (labelFont == null) {
			return;
		}
		if (!this.labelFont.equals(labelFont)) {
			this.labelFont = labelFont;
			setCreateFlag();
		}
	}

	/**
	 * When a component exists, its real size overrides the stored one, so setSize then only
	 * changes the field that createImage reads.
	 */
	public Dimension getSize() {
		if (progressBar != null) {
			return progressBar.getSize();
		}
		return size;
	}

	/**
	 * Gives the width left for the level rectangles after the label and a 1-pixel margin; for
	 * example, a 200x60 bar with a 50-pixel label leaves 149x60.
	 */
	public Dimension getLevelSize(int labelWidth) {
		return new Dimension(this.getSize().width - labelWidth - 1, this.getSize().height);
	}

	public void setSize(Dimension size) {
		if (size == null) {
			return;
		}
		if (!this.size.equals(size)) {
			this.size = size;
			setCreateFlag();
		}
	}

	protected String convertValueToText(double value) {
		// DecimalFormat is not thread-safe, so all formatting is serialized on this one shared
		// instance.
		synchronized (valueFormat) {
			return valueFormat.format(value);
		}
	}

	/**
	 * Draws the band, the levels and the label first and the border last, so the border lies on
	 * top; g is disposed at the end, so callers must pass a Graphics they can give up.
	 */
	public void paintImg(Graphics g) {
		this.drawBackground(g);
		this.drawBorder(g);

		g.dispose();
	}

	private void drawBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(getBorderColor());
		g2.setStroke(new BasicStroke(getBorderStroke()));

		// The border sits 3 pixels in from the top and the bottom, matching the white band that
		// drawBackground fills.
		g2.drawRect(0, 3, getSize().width, getSize().height - 3 * 2);
	}

	/**绘制各个组件*/
	private void drawBackground(Graphics g) {
		// Draws the white band first, then L1, L2 and L3 in that order. With the defaults 0.9 >
		// 0.7 > 0.4, each later, narrower rectangle covers the right part of the wider one,
		// leaving all three colors visible as stripes.
		this.fillRect(new Rectangle(0, 3, (getSize().width - 1), getSize().height - 3 * 2), levelBg, g);
		// When the label is shown, its width is taken from the right of the level area.
		int labelWidth = showLabel ? this.drawLabel(g) : 0;
		this.drawBackground_L1(g, labelWidth);
		this.drawBackground_L2(g, labelWidth);
		this.drawBackground_L3(g, labelWidth);
	}

	private Rectangle calcRect_L1(int lableWidth) {
		return calcRect(getLevel1(), lableWidth);
	}

	/**
	 * Level rectangles are shortened by topBottomGap at the top and at the bottom, but they start
	 * at startYPos, one pixel below the band's y of 3.
	 */
	private final int topBottomGap = 3;
	private final int startYPos = 4;

	/**按数值计算Level区域矩形, 靠右对齐, 宽度与数值成比例*/
	private Rectangle calcRect(double value, int lableWidth) {
		// Example: a 200x60 bar with no label gives a level size of 199x60 and a height of 54. A
		// value of 0.4 then gives x = (int)(199*0.6) = 119 and a width of 80, so the result is
		// Rectangle(119, 4, 80, 54). A value above 1 gives a negative x.
		Dimension size = getLevelSize(lableWidth);
		int height = size.height - topBottomGap * 2;
		int x = (int) (size.width * (1 - value));
		int width = size.width - x;
		int y = startYPos;
		return new Rectangle(x, y, width, height);
	}

	private Rectangle calcRect_L2(int lableWidth) {
		return calcRect(getLevel2(), lableWidth);
	}

	private Rectangle calcRect_L3(int lableWidth) {
		return calcRect(getLevel3(), lableWidth);
	}

	private void fillRect(Rectangle rect, Color color, Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Paints through GraphicsUtil.drawGradientRanktangle in the given color.
		GraphicsUtil.drawGradientRanktangle(g2, rect.x, rect.y, rect.width, rect.height, color);
	}

	private void drawBackground_L1(Graphics g, int lableWidth) {
		Rectangle rect = calcRect_L1(lableWidth);
		fillRect(rect, progColor_L1, g);
	}

	private void drawBackground_L2(Graphics g, int lableWidth) {
		Rectangle rect = calcRect_L2(lableWidth);
		fillRect(rect, progColor_L2, g);
	}

	private void drawBackground_L3(Graphics g, int lableWidth) {
		Rectangle rect = calcRect_L3(lableWidth);
		fillRect(rect, progColor_L3, g);
	}

	/**绘制百分比控件*/
	private int drawLabel(Graphics g) {
		// font init
		Graphics2D g2 = (Graphics2D) g;
		// The label always shows level3, formatted as a two-decimal percentage.
		String text = convertValueToText(getLevel3());
		Font font = getLabelFont();
		g2.setFont(font);
		g2.setColor(getForeground());
		// draw string
		FontMetrics fm = FontDesignMetrics.getMetrics(font);
		int width = fm.stringWidth(text);
		int height = fm.getMaxAscent();
		// The text is right-aligned at the bar's edge; for a height of 60 and an ascent of 11, the
		// baseline is (60 - 3 + 11) / 2 = 34.
		g2.drawString(text, (getSize().width - width), (getSize().height - topBottomGap + height) / 2);
		// Returns the text width so that calcRect shrinks the level area by that amount.
		return width;
	}

	public JComponent getProgressBar() {
		return progressBar;
	}

	private double level1 = 0.9;
	private double level2 = 0.7;
	private double level3 = 0.4;

	public double getLevel1() {
		return level1;
	}

	public void setLevel1(double value) {
		// Changes of 1e-5 or less are ignored, so tiny changes cause no redraw.
		if (Math.abs(level1 - value) > 1e-5) {
			level1 = value;
			setCreateFlag();
		}
	}

	public double getLevel2() {
		return level2;
	}

	public void setLevel2(double value) {
		if (Math.abs(level2 - value) > 1e-5) {
			level2 = value;
			setCreateFlag();
		}
	}

	public double getLevel3() {
		return level3;
	}

	public void setLevel3(double value) {
		if (Math.abs(level3 - value) > 1e-5) {
			level3 = value;
			setCreateFlag();
		}
	}

	/**
	 * Demo: shows the bar in a 200x60 frame and raises level3 by 0.02 every half second, 150
	 * times.
	 */
	public static void main(String[] args) {
		IRiskLevelImageBarCreator bar = newRiskLevelBarCreater();
		JFrame frame = new JFrame();
		frame.setSize(new Dimension(200, 60));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(bar.getProgressBar());
		frame.setVisible(true);
		double v = 0;
		for (int i = 0; i < 150; i++) {
			v += 0.02;
			bar.setLevel3(v);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
