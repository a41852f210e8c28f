package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataType;

/**
 * canvas共通操作接口.
 * 
 */
public interface GuidesCommonOperation extends CanvasCommonOperation {

	/**
	 * 切换背景线数据风格方法.
	 * 
	 * @param guidesTypeParam 背景线数据类型.
	 * @param instrumnet 商品对象
	 */
	void switchGuidesDataStyle(GuidesDataType guidesTypeParam, Instrument instrumnet);
	
}
