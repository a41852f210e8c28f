package allone.wrtc.frame.canvas.guides.mtm;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the MTM guide.
 */
public class MTMParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return MTMDataConverter.ID;
	}

}
