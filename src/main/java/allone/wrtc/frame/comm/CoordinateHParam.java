package allone.wrtc.frame.comm;

/**
 * Layout of the time (horizontal) axis.
 */
public class CoordinateHParam {
	/** least gap in pixels between two time labels */
	public static int timeGap = 20;
}
