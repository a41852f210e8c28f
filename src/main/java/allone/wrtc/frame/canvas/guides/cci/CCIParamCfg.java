/*
 * Supplies the CCI guide ID to the shared guide-parameter configuration base class.
 */
package allone.wrtc.frame.canvas.guides.cci;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

public class CCIParamCfg extends GuideParamCfg
{

    /**
     * （非 Javadoc）
     * 
     * @see allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg#getGuidesID()
     */
    @Override
    public String getGuidesID()
    {
        return CCIDataConverter.ID;
    }

}
