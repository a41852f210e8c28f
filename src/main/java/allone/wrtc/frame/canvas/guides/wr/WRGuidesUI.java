/*
 * Registers WR as an ordinary guide type whose drawing is done by a new WRLinePen, under the same
 * ID as WRDataConverter.
 */
package allone.wrtc.frame.canvas.guides.wr;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class WRGuidesUI extends GuidesUI
{

	@Override
	public GuidesDataLinePen createGuidesDataLinePen()
	{
		return new WRLinePen();
	}

	@Override
	public String getGuidesID()
	{
		return WRDataConverter.ID;
	}

	@Override
	public int getType()
	{
		return GuidesType_Guides;
	}

}
