/*
 * Callback CButton calls with the new colour after OK changes it.
 */
package allone.wrtc.frame.canvas.component;

import java.awt.Color;
import java.util.EventListener;

public interface ColorChangeListener extends EventListener{
	public void colorChanged(Color newColor);
}
