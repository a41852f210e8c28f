/*
 * Abstract type whose subclasses supply a GuidesUI and a GuidesDataConverter.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.datastore.guides.GuidesDataConverter;

/**
 * guides线右边的值显示UI
 *
 */

public abstract class GuideDataUI
{
	public abstract GuidesUI getGuidesDataUI();
	
	public abstract GuidesDataConverter getGuidesDataConverter();
}
