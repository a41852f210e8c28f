/*
 * Holds the colours for drawing history data lines, each overridable per instance, and is
 * serializable. Getters return the stored colour or, when it is null, a WrtcColor default, so
 * passing null to a setter restores the default.
 */
package allone.wrtc.frame.canvas.chart.pen;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

/**
 * 历史数据线的样式属性
 */
public class HisDataLineProperty implements  Serializable,Cloneable {

	/**
	 * Fixes the version id of the serialized form, so stored instances stay readable while it is
	 * unchanged.
	 */
	private static final long serialVersionUID = -6560718448361041746L;

	// KChart绘制的颜色
	// 日线颜色、分时图的颜色、TICK线的颜色、昨收盘线
	protected Color hisDataLine_Dot_Color, hisDataLine_Tik_Buy_Color, hisDataLine_Tik_Sell_Color,
			hisDataLine_TimeShare_Color, yclosePrice_Color;

	/**
	 * The rise and fall colours start null, so getRiseColor and getFallColor return the WrtcColor
	 * defaults until they are set.
	 */
	protected Color fallColor;

	public Color getFallColor() {
		return fallColor == null ? WrtcColor.Color_HisDataLine_Fall : fallColor;
	}


	public Color getRiseColor() {
		return riseColor == null ? WrtcColor.Color_HisDataLine_Rise : riseColor;
	}


	public void setFallColor(Color fallColor) {
		this.fallColor = fallColor;
	}

	public void setRiseColor(Color riseColor) {
		this.riseColor = riseColor;
	}

	protected Color riseColor;

	/**
	 * Unlike every other getter, this one has no WrtcColor fallback and returns null until a
	 * colour is set.
	 */
	public Color getHisDataLine_Dot_Color() {
		return hisDataLine_Dot_Color;
	}

	public void setHisDataLine_Dot_Color(Color hisDataLine_Dot_Color) {
		this.hisDataLine_Dot_Color = hisDataLine_Dot_Color;
	}

	public Color getHisDataLine_Tik_Buy_Color() {
		return hisDataLine_Tik_Buy_Color == null ? WrtcColor.Color_HisDataLine_Tik_Buy : hisDataLine_Tik_Buy_Color;
	}

	public void setHisDataLine_Tik_Buy_Color(Color hisDataLine_Tik_Buy_Color) {
		this.hisDataLine_Tik_Buy_Color = hisDataLine_Tik_Buy_Color;
	}

	public Color getHisDataLine_Tik_Sell_Color() {
		return hisDataLine_Tik_Sell_Color == null ? WrtcColor.Color_HisDataLine_Tik_Sell : hisDataLine_Tik_Sell_Color;
	}

	public void setHisDataLine_Tik_Sell_Color(Color hisDataLine_Tik_Sell_Color) {
		this.hisDataLine_Tik_Sell_Color = hisDataLine_Tik_Sell_Color;
	}

	public Color getHisDataLine_TimeShare_Color() {
		return hisDataLine_TimeShare_Color == null ? WrtcColor.Color_HisDataLine_TimeShare
				: hisDataLine_TimeShare_Color;
	}

	public void setHisDataLine_TimeShare_Color(Color hisDataLine_TimeShare_Color) {
		this.hisDataLine_TimeShare_Color = hisDataLine_TimeShare_Color;
	}

	public Color getHisDataLine_YClosePrice() {
		return yclosePrice_Color == null ? WrtcColor.Color_HisDataLine_YClosePrice : yclosePrice_Color;
	}

	public void setHisDataLine_YClosePrice(Color yclosePrice_Color) {
		this.yclosePrice_Color = yclosePrice_Color;
	}

	@Override
	public Object clone() {
		try {
			// Object.clone copies every field, so the copy holds the same Color references, and
			// its setters do not change the original.
			return super.clone();
		} catch (Exception e) {
			return this;
		}
	}
}
