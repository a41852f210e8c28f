/*
 * Abstract base that joins WrtcComponent with the mouse, mouse-motion and key listener interfaces,
 * leaving the handlers to subclasses.
 */
package allone.wrtc.frame.canvas.component;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public abstract class OperableComponent extends WrtcComponent implements MouseListener,MouseMotionListener,KeyListener
{
	
}
