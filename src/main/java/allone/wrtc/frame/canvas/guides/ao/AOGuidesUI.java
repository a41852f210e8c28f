/*
 * Connects the AO guide to the chart's guide framework by supplying its pen and marking it as an
 * ordinary guide.
 */
package allone.wrtc.frame.canvas.guides.ao;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * Uses the same "AO" ID as AODataConverter.ID.
 */
public class AOGuidesUI extends GuidesUI {
	private static final long serialVersionUID = -2652865372797978369L;

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		// Each call builds a new pen, whose constructor registers the AO line colour.
		return new AOLinePen();
	}

	@Override
	public String getGuidesID() {
		return "AO";
	}

	@Override
	public int getType() {
		return GuidesType_Guides;
	}
}
