package allone.wrtc.frame.canvas.guides.osma;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the OSMA guide.
 */
public class OSMAParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return OSMADataConverter.ID;
	}

}
