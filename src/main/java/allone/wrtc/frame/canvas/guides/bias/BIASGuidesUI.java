/*
 * Connects the BIAS guide to the chart's guide framework by supplying its pen and marking it as an
 * ordinary guide.
 */
package allone.wrtc.frame.canvas.guides.bias;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * Uses the same "BIAS" ID as BIASDataConverter.ID.
 */
public class BIASGuidesUI extends GuidesUI {
	private static final long serialVersionUID = -2652865372797978369L;

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		// Each call builds a new pen, whose constructor registers the BIAS line colour.
		return new BIASLinePen();
	}

	@Override
	public String getGuidesID() {
		return "BIAS";
	}

	@Override
	public int getType() {
		return GuidesType_Guides;
	}
}
