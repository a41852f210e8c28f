/*
 * A panel that paints one line of text, left-aligned and vertically centred over its background
 * colour. setText stores the string and repaints. The bar border colour and insets are stored and
 * returned, but the painting code does not read them.
 */
package jedi.v7.P1.client.frame.trade1;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class TextLabelCell extends JPanel {
	private Color barBorderColor = Color.black;
	private Insets barInsets = new Insets(0, 0, 0, 0);
	private String text = "";

	public void setText(String pText) {
		// 更新当前文本
		this.text = pText;
		repaint();
	}

	public String getText() {
		return this.text;
	}

	// 覆盖组件绘制的方法
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Only the width and height of the bounds are used, so the panel's position in its parent
		// does not affect drawing.
		Rectangle rect = getBounds();

		Graphics2D g2 = (Graphics2D) g;

		g2.setColor(this.getBackground());
		// 绘制背景色
		g2.fillRect(0, 0, rect.width, rect.height);

		// 计算文本高度，注意要根据文本字体计算
		FontMetrics fm = g2.getFontMetrics(g2.getFont());
		// Height minus descent gives the space above the baseline. The baseline then sits at (h +
		// strH) / 2, and the text is drawn one pixel higher. For example, h=20 and strH=12 give
		// 16, so the text is drawn at 15.
		int strH = fm.getHeight() - fm.getDescent();
		int strX = 0;
		int strY = (rect.height + strH) / 2;

		g2.setColor(this.getForeground());
		// 绘制文本
		g2.drawString(this.getText(), strX, strY - 1);
	}

	public Color getBarBorderColor() {
		return barBorderColor;
	}

	public void setBarBorderColor(Color barBorderColor) {
		this.barBorderColor = barBorderColor;
	}

	public Insets getBarInsets() {
		return barInsets;
	}

	public void setBarInsets(Insets barInsets) {
		this.barInsets = barInsets;
	}
}
