/*
 * Binds the generic guide parameter configuration to the SAR guide ID.
 */
package allone.wrtc.frame.canvas.guides.sar;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

public class SARParamCfg extends GuideParamCfg {
    @Override
    public String getGuidesID() {
        return SARDataConverter.ID;
    }
}
