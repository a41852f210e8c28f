package allone.wrtc.frame.canvas.config;

import allone.wrtc.frame.CanvasContainerCaptain;
import allone.wrtc.frame.canvas.LangPropertyInterface;

/**
 * Display names of cycles, guides and instruments, from the language provider.
 */
public class GlobeParamSet {
	private GlobeParamSet() {
	}

	public static String getCycleTag(int cycle) {
		return CanvasContainerCaptain.getLangProperty(LangPropertyInterface.prefix_CycleTag + cycle);
	}

	public static String getGuidesNameTag(String guidesID) {
		return CanvasContainerCaptain.getLangProperty(LangPropertyInterface.prefix_GuidesTag + guidesID);
	}

	public static String getInstrumentTag(String instrument) {
		return CanvasContainerCaptain.getInstrumentTag(instrument);
	}
}
