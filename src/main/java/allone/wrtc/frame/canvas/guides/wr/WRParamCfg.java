/*
 * Binds the generic guide parameter configuration to the WR guide ID.
 */
package allone.wrtc.frame.canvas.guides.wr;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

public class WRParamCfg extends GuideParamCfg {
	@Override
	public String getGuidesID() {
		return WRDataConverter.ID;
	}
}
