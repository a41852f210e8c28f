package allone.wrtc.frame.canvas.config;

/**
 * Font set of the chart. The chart's components hold their own fonts, so there is nothing to load
 * here; the method stays as the point WrtcCaptain.init calls.
 */
public class WrtcFontCaptain {
	private WrtcFontCaptain() {
	}

	public static void updateFont() {
	}
}
