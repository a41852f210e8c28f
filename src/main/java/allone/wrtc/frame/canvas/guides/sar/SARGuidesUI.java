/*
 * Registers SAR as a chart-type guide under SARDataConverter.ID and supplies a new SARLinePen to
 * draw it.
 */
package allone.wrtc.frame.canvas.guides.sar;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class SARGuidesUI extends GuidesUI {

    @Override
    public GuidesDataLinePen createGuidesDataLinePen() {
        return new SARLinePen();
    }

    @Override
    public String getGuidesID() {
        return SARDataConverter.ID;
    }

    @Override
    public int getType() {
        return GuidesType_Chart;
    }

}
