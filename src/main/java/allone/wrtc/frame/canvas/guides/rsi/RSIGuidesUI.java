/*
 * Plugs RSI into the guide framework. It supplies the RSILinePen that draws the two series and a
 * right-side RSIOrdinateArea with fixed 0 to 100 scales. It also reports the "RSI" guide id and
 * the GuidesType_Guides type.
 */
package allone.wrtc.frame.canvas.guides.rsi;

import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.guides.BasicGuidesOrdinateArea;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class RSIGuidesUI extends GuidesUI {

    private static final long serialVersionUID = 5625117562829762453L;

    @Override
    public GuidesDataLinePen createGuidesDataLinePen() {
        return new RSILinePen();
    }

    @Override
    public BasicGuidesOrdinateArea createGuidesOrdinateArea() {
        return new RSIOrdinateArea(OrdinateType.Right_Common);
    }

    @Override
    public String getGuidesID() {
        return RSIDataConverter.ID;
    }

    @Override
    public int getType() {
        return GuidesType_Guides;
    }
}
