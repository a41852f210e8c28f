/*
 * Describes one tick on a vertical chart axis: its absolute position, its label, whether it is a
 * long or short tick, and a flag comparing it with the previous close. The time-share flag can
 * only be set through a constructor and is read with isTimeShare.
 */
package allone.wrtc.frame.comm;

/**
 * @function 纵坐标刻度数据定义。
 */
public class OrdinateScaleData {

	/** 刻度的绝对位置。 */
	public int scaleLinePos;

	/** 和昨收比较的标识 0相等 1小于 2大于**/
	public  int  yClosePriceCompare = 0;	
	
	/** 刻度的名称标识。 */
	public String coordinateLabel;

	/** 刻度的类型。 */
	public int scaleType = scaleType_longScale;

	/** 表示分时图中对应百分比的显示位置 */
	private boolean timeShareFlag = false;

	public OrdinateScaleData(int scaleType) {
		// A tick built with only a type is never marked as time-share.
		this(scaleType, false);
	}

	public OrdinateScaleData(int scaleType, boolean timeShareFlag) {
		this.timeShareFlag = timeShareFlag;
		this.scaleType = scaleType;
	}

	public boolean isTimeShare() {
		return timeShareFlag;
	}

	public int getyClosePriceCompare() {
		return yClosePriceCompare;
	}

	public void setyClosePriceCompare(int yClosePriceCompare) {
		this.yClosePriceCompare = yClosePriceCompare;
	}
	
	@Override
	public String toString() {
		// Only position, label and type are printed; the compare flag and the time-share flag are
		// left out.
		return "value=" + scaleLinePos + ",name=" + coordinateLabel
				+ ",scaleType=" + scaleType;
	}

	/** 刻度的类型：长刻度。 */
	public final static int scaleType_longScale = 1;
	/** 刻度的类型：短刻度。 */
	public final static int scaleType_shortScale = 2;
	
	/** 和昨收比较的标识 0相等 **/
	public final static int YClosePriceCompare_Equal = 0;			
	/** 和昨收比较的标识 1小于 **/
	public final static int YClosePriceCompare_Below = 1;			
	/** 和昨收比较的标识 2大于 **/
	public final static int YClosePriceCompare_Upper = 2;			
}
