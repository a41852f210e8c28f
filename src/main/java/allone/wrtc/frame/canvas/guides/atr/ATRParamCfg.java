package allone.wrtc.frame.canvas.guides.atr;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * Trend-judge parameter settings of the ATR guide.
 */
public class ATRParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		return ATRDataConverter.ID;
	}

}
