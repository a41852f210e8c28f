/*
 * Registers ATR as a guide type for the canvas. It reports the ATR ID, marks itself as
 * GuidesType_Guides, and creates a new ATRLinePen on every pen request.
 */
package allone.wrtc.frame.canvas.guides.atr;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class ATRGuidesUI extends GuidesUI {
    /**
     * Description:根据指标类别创建指标画笔
     *
     * @return
     */
    @Override
    public GuidesDataLinePen createGuidesDataLinePen() {
        return new ATRLinePen();
    }

    /**
     * Description:获得指标唯一标识
     *
     * @return
     */
    @Override
    public String getGuidesID() {
        return ATRDataConverter.ID;
    }

    @Override
    public int getType() {
        return GuidesType_Guides;
    }
}
