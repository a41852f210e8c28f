package allone.wrtc.frame.canvas.guides.roc;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

/**
 * <p>
 * Title: 变动率指标参数配置类
 * </P>
 * <p>
 * Description: 变动率指标参数配置类
 * </P>
 */
public class ROCParamCfg extends GuideParamCfg
{

	@Override
	public String getGuidesID()
	{
		// Binds this parameter config to the ROC indicator through the shared ID.
		return ROCDataConverter.ID;
	}

}
