/*
 * Registers DMI as a guides-type indicator, pairing a new DMILinePen with the DMIDataConverter ID.
 */
package allone.wrtc.frame.canvas.guides.dmi;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * <p>Title: DMI指标线界面</p>
 *
 */

public class DMIGuidesUI extends GuidesUI {

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new DMILinePen();
	}

	@Override
	public String getGuidesID() {
		return DMIDataConverter.ID;
	}

	@Override
	public int getType() {
		return GuidesType_Guides;
	}

}
