/*
 * Connects KDJ to the guides UI framework: it reports the KDJ converter's ID and the
 * GuidesType_Guides type, and each createGuidesDataLinePen call returns a new KDJLinePen.
 */
package allone.wrtc.frame.canvas.guides.kdj;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * KDJ技术指标的用户界面. 为了保持统一性.所有KDJ技术指标的用户界面 类允许继承此类
 * 
 * <p>
 * 此类的主要功能是生成与KDJ技术指标相关的图形绘制类,即{@link GuidesDataLinePen}.
 * 绘图实现代码位于KDJLinePen类中{@link KDJLinePen}
 * </p>
 * 
 */
public class KDJGuidesUI extends GuidesUI {

	@Override
	public String getGuidesID() {
		return KDJDataConverter.ID;
	}

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new KDJLinePen();
	}

	@Override
	public int getType() {
		return GuidesType_Guides;
	}

}
