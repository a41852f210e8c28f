package allone.wrtc.frame.canvas;

/**
 * LookAndFeel变更处理接口.
 * 
 */
public interface LookAndFeelChangeInterface {

	/** 色调变更:深灰色 */
	String HUE_BLACK = "black";
	
	/** 色调变更:淡灰色 */
	String HUE_WHITE = "white";
	
	/** 色调变更：淡蓝色. */
	String HUE_BLUE = "blue";
	
	/**
	 * LookAndFeel变更处理.
	 * 
	 * @param hueName String.
	 */
	void changeLookAndFeel(String hueName);
}
