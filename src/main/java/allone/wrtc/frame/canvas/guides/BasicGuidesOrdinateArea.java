/*
 * Ordinate area for a guides panel whose scale labels take their decimal count from the canvas's
 * current instrument.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.tools.MathUtil;

public class BasicGuidesOrdinateArea extends OrdinateArea
{
	public BasicGuidesOrdinateArea(OrdinateType ordinateType)
	{
		super(ordinateType);
	}
	
	public void setGuidesCanvas(GuidesCanvas guidesCanvas)
	{
		this.setWrtcCanvas(guidesCanvas);
	}
	
	public String getScaleFormatPattern()
	{
		// 4 stays if the lookup throws, a null instrument gives 2, and otherwise digit +
		// extraDigit is used; digit 5 with extraDigit 0 gives 5 decimals.
		int fraction = 4;
		try
        {
			Instrument instru = parentCanvas.getFaceDataInfo().getInstrument();
			fraction = (instru == null? 2 : instru.getDigit() + instru.getExtraDigit());
	        }
	        catch(Exception e)
	        {
	        	
	        }
        	return MathUtil.getDecimalFormatPatten(fraction);
	}
}
