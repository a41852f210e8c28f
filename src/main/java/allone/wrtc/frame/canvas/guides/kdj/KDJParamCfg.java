package allone.wrtc.frame.canvas.guides.kdj;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the KDJ guide.
 */
public class KDJParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return KDJDataConverter.ID;
	}

}
