/*
 * Plugs ROC into the guides UI: it supplies a new ROCLinePen for drawing, reports the ROC ID and
 * classifies itself as GuidesType_Guides.
 */
package allone.wrtc.frame.canvas.guides.roc;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * <p>
 * Title: 变动率指标图形UI类
 * </P>
 * <p>
 * Description: 变动率指标图形UI类
 * </P>
 */
public class ROCGuidesUI extends GuidesUI
{
	@Override
	public GuidesDataLinePen createGuidesDataLinePen()
	{
		return new ROCLinePen();
	}

	@Override
	public String getGuidesID()
	{
		return ROCDataConverter.ID;
	}

	@Override
	public int getType()
	{
		return GuidesType_Guides;
	}
}
