/*
 * Holds the state shared by drawn chart items: a key, pixel bounds, data bounds, drawing style and
 * flags, all read and written through plain accessors. A few getters substitute defaults for unset
 * fields, so callers get a font, a name and a non-zero width without setting them first.
 */
package allone.wrtc.frame.canvas.doc;

import java.awt.Color;
import java.awt.Font;

public class ChartData {
	/**
	 * Protected so subclass constructors can assign it directly from their token.
	 */
	protected String key;
	private boolean isSelect=false;
	private int leftX;
	private int rightX;
	private float beginData;
	private float endData;
	private int lineWidth;
	/**
	 * Starts at 1; the shown code only stores and returns it.
	 */
	private int drawStatus=1;
	private String name;
	private Font font;
	private Color lineColor;
	/**背景*/
	private Color background;

	/**ドラッグされるXポイント*/
	private int draggedX;
	
	/**
	 * Starts true; the shown code only stores and returns it.
	 */
	private boolean reCalculate=true;
	public Color getBackground() {
		return background;
	}
	public void setBackground(Color background) {
		this.background = background;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public int getDraggedX() {
		return draggedX;
	}
	public void setDraggedX(int draggedX) {
		this.draggedX = draggedX;
	}
	public boolean isReCalculate() {
		return reCalculate;
	}
	public void setReCalculate(boolean reCalculate) {
		this.reCalculate = reCalculate;
	}
	public Color getLineColor() {
		return lineColor;
	}
	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}
	public int getLeftX() {
		return leftX;
	}
	public void setLeftX(int leftX) {
		this.leftX = leftX;
	}
	public int getRightX() {
		return rightX;
	}
	public void setRightX(int rightX) {
		this.rightX = rightX;
	}
	public float getBeginData() {
		return beginData;
	}
	public void setBeginData(float beginData) {
		this.beginData = beginData;
	}
	public float getEndData() {
		return endData;
	}
	public void setEndData(float endData) {
		this.endData = endData;
	}
	public Font getFont() {
		// An unset font yields a new plain 12-point Dialog font on each call, not a cached one.
		return font==null?new Font("Dialog",Font.PLAIN,12):font;
	}
	public void setFont(Font font) {
		this.font = font;
	}
	public String getName() {
		// A null name reads as "0".
		return name==null?"0":name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getDrawStatus() {
		return drawStatus;
	}
	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}
	public int getLineWidth() {
		// A width of 0, the field's default, reads as 1; negative values pass through unchanged.
		return lineWidth==0?1:lineWidth;
	}
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}


	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}




}
