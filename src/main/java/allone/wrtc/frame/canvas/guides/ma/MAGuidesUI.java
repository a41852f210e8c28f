/*
 * Creates a new MALinePen on each call and reports the same "MA" ID as MADataConverter.
 */
package allone.wrtc.frame.canvas.guides.ma;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

/**
 * MA is drawn on the main chart (type 1).
 */
public class MAGuidesUI extends GuidesUI {
	private static final long serialVersionUID = 6051731458712357093L;

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new MALinePen();
	}

	@Override
	public String getGuidesID() {
		return MADataConverter.ID;
	}

	@Override
	public int getType() {
		return GuidesType_Chart;
	}
}
