/*
 * Pairs the MACD indicator with MACDLinePen for drawing, and reports the ID "MACD", which matches
 * MACDDataConverter.ID, along with the GuidesType_Guides type.
 */
package allone.wrtc.frame.canvas.guides.macd;

import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

public class MACDGuidesUI extends GuidesUI{

	public MACDGuidesUI(){
		super();
	}
	
	@Override
	public GuidesDataLinePen createGuidesDataLinePen() {
		return new MACDLinePen();
	}

	@Override
	public String getGuidesID() {
		return "MACD";
	}

	@Override
	public int getType() {
		return GuidesType_Guides;
	}

}
