package allone.wrtc.frame.component;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * Extends UIResource, the Swing marker that separates look-and-feel-supplied objects from ones the
 * application sets. The bounds argument lets callers limit how much is repainted.
 */
public abstract interface Painter extends UIResource
{
	/**
	 * Paints the specified component appropriately for the look and feel.
	 * This method is passed the component's graphics to paint on,
	 * the component to paint and it's width and height. This method
	 * is only called when the component's background is opaque. In all
	 * other cases it is expected that getPaint returns the appropriate
	 * background color.
	 *
	 * @param component the component to paint.
	 * @param g the Graphics object you should paint with.
	 * @param bounds 需要优化更新的可视图区域，提供给外部控制重绘量
	 * @param width the width to paint
	 * @param height the height to paint
	 */
	public abstract void paint(JComponent component, Graphics g,Rectangle bounds,
			int width, int height);
}
