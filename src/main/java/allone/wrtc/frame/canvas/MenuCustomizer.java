package allone.wrtc.frame.canvas;

import javax.swing.JMenu;

/**
 * ContextMenu事件接口.
 * 
 */
public interface MenuCustomizer {
	
	/**
	 * menu customize.
	 * 
	 * @param menu JMenu.
	 */
	void customize(JMenu menu);
}
