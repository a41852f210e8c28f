package allone.wrtc.frame.canvas.actionListener;

import allone.wrtc.frame.doc.event.KeyStrokeInterface;

import javax.swing.JComponent;

/**
 * 功能：注册KeyStroke的接口
 */
public interface RegisterKeyStroke {
	
	/**
	 * 注册键盘事件的方法
	 * @param jComponent
	 * @param keyStrokeInterface
	 */
	public void registerKeyStroke(JComponent jComponent,KeyStrokeInterface keyStrokeInterface);
	
}
