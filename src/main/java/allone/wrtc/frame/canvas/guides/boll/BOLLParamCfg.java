package allone.wrtc.frame.canvas.guides.boll;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the BOLL guide.
 */
public class BOLLParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return BOLLDataConverter.ID;
	}

}
