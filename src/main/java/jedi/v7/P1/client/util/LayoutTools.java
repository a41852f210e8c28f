package jedi.v7.P1.client.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Layout helpers.
 */
public class LayoutTools
{
	/**
	 * Bounds of the given size centred on the component (on the screen when it is null or not
	 * showing).
	 */
	public static Rectangle getCenterComponentBounds(int width, int height, Component comp)
	{
		Rectangle area;
		if (comp != null && comp.isShowing())
		{
			Point p = comp.getLocationOnScreen();
			area = new Rectangle(p.x, p.y, comp.getWidth(), comp.getHeight());
		}
		else
		{
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			area = new Rectangle(0, 0, screen.width, screen.height);
		}
		return new Rectangle(area.x + (area.width - width) / 2, area.y + (area.height - height) / 2, width, height);
	}
}
