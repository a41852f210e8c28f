package allone.wrtc.frame.canvas;

/**
 * 多语言属性接口.
 * 
 */
public interface LangPropertyInterface {
	
	/** 周期名称前缀. */
	String prefix_CycleTag = "WRTC_CycleTag_";
	
	/** 背景线名称前缀. */
	String prefix_GuidesTag = "GuidesName_";
	
	/** 货币对名称前缀. */
	String prefix_CurrencyTag = "CurrencyTag_";
}
