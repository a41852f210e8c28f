/*
 * Holds the four colours of the cross line and its label. Each getter falls back to a WrtcColor
 * default when its field is null, so passing null to a setter restores the default. The line
 * colour falls back to the cross-line default, while the label background, foreground and border
 * fall back to the horizontal time-label colours.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

public class CrossLineProperty implements Serializable {

    private static final long serialVersionUID = -2826688151036884653L;
    /**
     * 十字线颜色
     */
    protected Color crossLineColor;
    /** 价格轴十字线标签背景色 */
    protected Color crossLineLabel_bg;
    /** 价格轴十字线标签前景色 */
    protected Color crossLineLabel_fg;
    /**
     * 十字线标签边框颜色
     */
    protected Color crossLineLabelBorderColor;


    public CrossLineProperty() {
    }


    public Color getCrossLineColor() {
        return this.crossLineColor == null ? WrtcColor.Color_CrossLine : this.crossLineColor;
    }

    public Color getCrossLineLabel_bg() {
        // Default comes from the time-label colours, not the cross-line label colours that
        // updateClientColor assigns.
        return this.crossLineLabel_bg == null ? WrtcColor.Color_HCoordinate_TimeLabel_bg : crossLineLabel_bg;
    }

    public void setCrossLineLabel_bg(Color crossLineLabel_bg) {
        this.crossLineLabel_bg = crossLineLabel_bg;
    }

    public Color getCrossLineLabel_fg() {
        return this.crossLineLabel_fg == null ? WrtcColor.Color_HCoordinate_TimeLabel_fg : crossLineLabel_fg;
    }

    public void setCrossLineLabel_fg(Color crossLineLabel_fg) {
        this.crossLineLabel_fg = crossLineLabel_fg;
    }
    public void setCrossLineColor(Color crossLineColor) {
        this.crossLineColor = crossLineColor;
    }




    public Color getCrossLineLabelBorderColor() {
        return this.crossLineLabelBorderColor == null ? WrtcColor.Color_HCoordinate_TimeLabel_Border :
                crossLineLabelBorderColor;
    }

    public void setCrossLineLabelBorderColor(Color crossLineLabelBorderColor) {
        this.crossLineLabelBorderColor = crossLineLabelBorderColor;
    }
}
