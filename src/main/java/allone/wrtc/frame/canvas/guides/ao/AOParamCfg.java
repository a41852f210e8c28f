package allone.wrtc.frame.canvas.guides.ao;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the AO guide.
 */
public class AOParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return AODataConverter.ID;
	}

}
