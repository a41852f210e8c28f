package allone.wrtc.frame.canvas;

import javax.swing.JPopupMenu;

/**
 * 菜单扩展接口 (该接口需要实现为线程安全)
 * 
 */
public interface PopupMenuCustomizer
{
	/** 注入目标菜单 */
	void customize(JPopupMenu objectMenu);
}
