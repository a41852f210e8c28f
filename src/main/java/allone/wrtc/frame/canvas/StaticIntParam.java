package allone.wrtc.frame.canvas;

/**
 * 公用参数
 * 
 */
public class StaticIntParam
{
	/** 单位数据对应宽度 */
	public final static int[] datawidtharray = { 1, 1, 3, 5, 7, 11, 15, 21, 29, 39, 53 };

	// 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10
	/** 日周期下单位数据对应宽度 */
	public final static int[] cyclewidtharray = { 1, 3, 5, 9, 11, 17, 21, 29, 37, 49, 63 };

	// 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10
	/** 纵坐标轴与坐标标签数字之间的间隔 */
	public final static int axisToLabelGap = 4;

	/** 纵坐标长刻度线长度 */
	public final static int longScaleLineLength = 7;

	/** 纵坐标短刻度线长度 */
	public final static int shortScaleLineLength = 5;

	/** 纵坐标轴位置（与canvas边线的距离） **/
	public final static int axisPos = 7;
}
