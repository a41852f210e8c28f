package allone.wrtc.frame.canvas.guides.bias;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the BIAS guide.
 */
public class BIASParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return BIASDataConverter.ID;
	}

}
