/*
 * Sets up a guides UI for trend results: it creates a TrendLinePen as its data-line pen and a
 * common right-side ordinate area, and it reports the guides type. The guides ID is fixed when the
 * object is constructed.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class TrendResultUI extends GuidesUI {
	
	private static final long serialVersionUID = -4781595962171597365L;
	
	private String guidesID;

	public TrendResultUI(String guidesID) {
		super();
		this.guidesID = guidesID;
	}
	
	
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new TrendLinePen();
	}

	
	public String getGuidesID() {
		return guidesID;
	}
	
	public BasicTrendOrdinateArea createTrendOrdinateArea() {
		return new BasicTrendOrdinateArea(OrdinateType.Right_Common);
	}


	@Override
	public int getType() {
		
		return GuidesType_Guides;
	}

}
