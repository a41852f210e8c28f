/*
 * Action listener that also supplies its own key stroke and int condition.
 */
package allone.wrtc.frame.doc.event;

import java.awt.event.ActionListener;

import javax.swing.KeyStroke;


public interface KeyStrokeInterface extends ActionListener{
	
	
	public KeyStroke getKeyStroke();
	public int getKeyStrokeCondition();

}
