/*
 * Creates a new MTMLinePen on each call and reports GuidesType_Guides as its type, whereas MA
 * reports GuidesType_Chart.
 */
package allone.wrtc.frame.canvas.guides.mtm;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * Uses the same "MTM" ID as MTMDataConverter.ID.
 */
public class MTMGuidesUI extends GuidesUI {
	private static final long serialVersionUID = -2652865372797978369L;

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new MTMLinePen();
	}

	@Override
	public String getGuidesID() {
		return "MTM";
	}

	@Override
	public int getType() {
		return GuidesType_Guides;
	}
}
