package allone.wrtc.frame.canvas.guides.ma;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the MA guide.
 */
public class MAParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return MADataConverter.ID;
	}

}
