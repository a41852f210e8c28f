package allone.wrtc.frame.canvas.guides.macd;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the MACD guide.
 */
public class MACDParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return MACDDataConverter.ID;
	}

}
