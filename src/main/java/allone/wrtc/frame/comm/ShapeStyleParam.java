package allone.wrtc.frame.comm;

/**
 * 主要功能：图线参数封装
 */
public class ShapeStyleParam {
}
