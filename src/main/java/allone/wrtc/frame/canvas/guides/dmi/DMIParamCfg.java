/*
 * Binds the shared guide parameter configuration to the DMI guide ID.
 */
package allone.wrtc.frame.canvas.guides.dmi;

import allone.wrtc.frame.canvas.trendAllGuides.GuideParamCfg;

import java.io.Serializable;

public class DMIParamCfg extends GuideParamCfg implements Serializable{

	public DMIParamCfg() {
		super();
	}
	@Override
	public String getGuidesID() {
		return DMIDataConverter.ID;
	}
}
