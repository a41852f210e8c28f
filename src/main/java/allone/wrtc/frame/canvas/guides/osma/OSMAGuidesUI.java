/*
 * Registers the OSMA indicator with the chart. It creates a new OSMALinePen on each request,
 * reports the shared ID from OSMADataConverter, and classifies the indicator as GuidesType_Guides.
 */
package allone.wrtc.frame.canvas.guides.osma;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * OSMA(异平滑移动平均线)指标信息的提取工厂类；定义指标的识别码，指标线的画笔类，
 * 技术指标类型等信息；
 * 
 */
public class OSMAGuidesUI extends GuidesUI {

    @Override
    public GuidesDataLinePen createGuidesDataLinePen() {
        return new OSMALinePen();
    }

    @Override
    public String getGuidesID() {
        return OSMADataConverter.ID;
    }

    @Override
    public int getType() {
        return GuidesType_Guides;
    }
}
