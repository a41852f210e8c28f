/*
 * Registers BOLL as a chart-type indicator under the converter's ID and supplies a BOLLLinePen to
 * draw it.
 */
package allone.wrtc.frame.canvas.guides.boll;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class BOLLGuidesUI extends GuidesUI {

	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new BOLLLinePen();
	}

	@Override
	public String getGuidesID() {
		return BOLLDataConverter.ID;
	}

	@Override
	public int getType() {
		return GuidesType_Chart;
	}

}
