package allone.wrtc.frame.canvas.guides.psy;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the PSY guide.
 */
public class PSYParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return PSYDataConverter.ID;
	}

}
