/*
 * Base class for indicator types: each subclass supplies a unique ID, a type constant and a pen
 * factory, and instances are registered in a shared static map so lines can find their type by ID.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 指标UI管理类
 * <p>
 * 对外只暴露一个关键字唯一标识其指标，并负责创建指标画笔
 */
public abstract class GuidesUI implements Serializable {

	private static final long serialVersionUID = -5915612769194380264L;

	/**
	 * GuidesDataLine拥有GuidesIndex的指标类型
	 * <p>
	 * 用于内置指标
	 */
	public static final int GuidesType_Chart = 1;

	/**
	 * GuidesDataLine没有GuidesIndex的指标类型
	 * <p>
	 * 用于外部指标
	 */
	public static final int GuidesType_Guides = 2;

	/**
	 * 所有内置指标注册到该容器中
	 */
	public static ConcurrentHashMap<String, GuidesUI> guidesUIMap = new ConcurrentHashMap<String, GuidesUI>();

	/**
	 * 增加内置指标
	 * 
	 * @param guidesUI
	 */
	public static void addGuidesUI(GuidesUI guidesUI) {
		// Registering a second UI with the same ID replaces the first; a null ID throws, since
		// ConcurrentHashMap rejects null keys.
		guidesUIMap.put(guidesUI.getGuidesID(), guidesUI);
	}

	/**
	 * @param guidesID
	 *            指标ID，唯一确定指标类型
	 */
	public static GuidesUI getGuidesUI(String guidesID) {
		// Returns null for an unregistered ID; a null ID throws NullPointerException.
		return guidesUIMap.get(guidesID);
	}

	/**
	 * 唯一性
	 * 
	 * @return 所管理指标的唯一标识名
	 */
	public abstract String getGuidesID();

	public abstract GuidesDataLinePen createGuidesDataLinePen();

	/**
	 * 创建坐标轴副画布(如：成交量画布)
	 */
	public BasicGuidesOrdinateArea createGuidesOrdinateArea() {
		// Subclasses get a right-side common ordinate area unless they override this.
		return new BasicGuidesOrdinateArea(OrdinateType.Right_Common);
	}

	/**
	 * @return 指标类型
	 */
	public abstract int getType();

}
