/*
 * Registers the PSY guide as a UI of type GuidesType_Guides with the id "PSY", and returns a new
 * PSYLinePen on each createGuidesDataLinePen call.
 */
package allone.wrtc.frame.canvas.guides.psy;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class PSYGuidesUI extends GuidesUI {
	private static final long serialVersionUID = -2652865372797978369L;

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new PSYLinePen();
	}

	@Override
	public String getGuidesID() {
		return "PSY";
	}

	@Override
	public int getType() {
		return GuidesType_Guides;
	}
}
