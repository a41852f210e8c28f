/*
 * Base pen that holds the data line being drawn and the selected history unit, and leaves drawing
 * and value-range calculation to subclasses.
 */
package allone.wrtc.frame.canvas.guides.pen;

import allone.wrtc.frame.canvas.component.CanvasAreaDataLine;
import allone.wrtc.frame.canvas.component.GUIDataCalculater;
import allone.wrtc.frame.canvas.config.WrtcColorHandler;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Graphics;

public abstract class WrtcDataLinePen  implements WrtcColorHandler,
        GUIDataCalculater {

    protected CanvasAreaDataLine dataLine ;

    /**
     * Absolute data-unit number of the current selection, not an index into the visible range.
     */
    protected int selectedHisUnit ;

    protected void setDataLine(CanvasAreaDataLine dataLine){
        this.dataLine = dataLine;
    }

    public CanvasAreaDataLine getDataLine(){
        return dataLine;
    }

    public abstract void drawDataLine(Graphics g);

    public abstract ValueRange calcDataRange();
}
