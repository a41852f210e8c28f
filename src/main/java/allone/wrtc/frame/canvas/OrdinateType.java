package allone.wrtc.frame.canvas;

/**
 * Side and kind of an ordinate (price) axis.
 */
public enum OrdinateType {
	Left_Common, Left_TimeShare, Right_Common, Right_TimeShare
}
