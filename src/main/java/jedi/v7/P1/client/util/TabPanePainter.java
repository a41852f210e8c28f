/*
 * Paints a tab shape for a Swing component. paint draws into the RepaintManager's offscreen
 * buffer, fills a red polygon whose left side curves and then slants down from the top-left
 * corner, and copies the buffer onto the given Graphics. createCroppedTabClip builds that polygon
 * from the point arrays set up in the constructor and the component's bounds.
 */
package jedi.v7.P1.client.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;

public class TabPanePainter implements SwingConstants
	{
		protected Color _shadow = Color.RED;
		protected Polygon tabRegion = null;

		protected JComponent _tabPane;
		protected Color _selectColor1 = null;
		protected Color _selectColor2 = null;
		protected Color _selectColor3 = null;

		protected Color _unselectColor1 = null;

		protected Color _unselectColor2 = null;
		protected Color _unselectColor3 = null;

		private int[] xArc1;

		private int[] yArc1;

		private static final int CROP_SEGMENT = 12;

		/**
		 * xArc1 and yArc1 hold ten points from (0,0) to (9,9). Their y steps grow
		 * (0,1,1,1,2,2,3,4,6,9), so the edge starts nearly flat and then turns steeply downward.
		 */
		public TabPanePainter(JComponent tabPanel)
			{
				super();
				int[] xs = new int[10];
				xs[1] = 1;
				xs[2] = 2;
				xs[3] = 3;
				xs[4] = 4;
				xs[5] = 5;
				xs[6] = 6;
				xs[7] = 7;
				xs[8] = 8;
				xs[9] = 9;
				xArc1 = xs;
				int[] ys = new int[10];
				ys[1] = 1;
				ys[2] = 1;
				ys[3] = 1;
				ys[4] = 2;

				ys[5] = 2;

				ys[6] = 3;
				ys[7] = 4;
				ys[8] = 6;
				ys[9] = 9;
				yArc1 = ys;
				this._tabPane = tabPanel;
			}

		public void paint(Graphics g)
			{

				Dimension size = this._tabPane.getSize();
				// Draws into the shared Swing offscreen buffer, sized to the component, and then
				// copies it to g with a single drawImage.
				RepaintManager rm = RepaintManager.currentManager(this._tabPane);
				Image off = rm.getOffscreenBuffer(this._tabPane, size.width, size.height);
				Graphics og = off.getGraphics();
				if (og != null)
					{
						try
							{
								og.setColor(Color.RED);
								Polygon tabClip = createCroppedTabClip(SwingConstants.TOP, new Rectangle(0, 0, size.width, size.height), 100);
								og.setClip(tabClip);
								((Graphics2D) og).fillPolygon(tabClip);

								g.drawImage(off, 0, 0, this._tabPane);
							}
						finally
							{
								// Both the buffer's Graphics and the g passed in are disposed
								// here, so the caller cannot draw on g after paint returns.
								og.dispose();
								g.dispose();
							}
					}

			}

		/**
		 * Builds 13 vertices: the ten arc points offset by the rectangle's origin, then (x+height,
		 * y+height), (x+width, y+height) and (x+width, y). The Polygon closes back to the first
		 * point. For a 100x20 rectangle at the origin, the curve runs from (0,0) to (9,9), a
		 * diagonal runs to (20,20), the bottom edge runs to (100,20) and the right edge rises to
		 * (100,0).
		 */
		private Polygon createCroppedTabClip(int tabPlacement, Rectangle tabRect, int cropline)
			{
				int[] xp = new int[xArc1.length + 3];
				int[] yp = new int[yArc1.length + 3];
				for (int i = 0; i < xArc1.length; i++)
					xp[i] = tabRect.x + xArc1[i];
				xp[xArc1.length] = tabRect.x + tabRect.height;

				xp[xArc1.length + 1] = tabRect.x + tabRect.width;
				xp[xArc1.length + 2] = tabRect.x + tabRect.width;
				for (int i = 0; i < yArc1.length; i++)
					yp[i] = tabRect.y + yArc1[i];
				yp[yArc1.length] = tabRect.y + tabRect.height;

				yp[yArc1.length + 1] = tabRect.y + tabRect.height;
				yp[yArc1.length + 2] = tabRect.y;

				Polygon poly = new Polygon(xp, yp, xp.length);

				return poly;
			}

		private static List addToList(int[] data)
			{
				List list = new ArrayList();
				for (int i = 0; i < data.length; i++)
					{
						list.add(data[i]);
					}
				return list;
			}
	}
