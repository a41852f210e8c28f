/*
 * Colour helpers that darken a colour by scaling its RGB channels and that pull channels toward
 * mid-grey. They also fill a rectangle as two gradient halves that use the darkened shade. FACTOR
 * is the default darkening factor.
 */
package jedi.v7.station.comm.ui.util;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class GraphicsUtil {

	private static final double FACTOR = 0.8;

	public static void drawGradientRanktangle(Graphics2D g, int x, int y,
			int width, int height, Color color) {
		drawGradientRanktangle(g, x, y, width, height, color, FACTOR);
	}

	public static void drawGradientRanktangle(Graphics2D g, int x, int y,
			int width, int height, Color color, double fractor) {
		// Height is split with integer division, so for height 21 each half is 10 rows and the
		// last row is left unfilled.
		Rectangle rectangle1 = new Rectangle(x, y, width, height / 2);
		Rectangle rectangle2 = new Rectangle(x, y + height / 2, width,
				height / 2);
		JideSwingUtilities.fillGradient(g, rectangle1, color, GraphicsUtil
				.getDarkerColor(color, fractor), true);
		JideSwingUtilities.fillGradient(g, rectangle2, GraphicsUtil
				.getDarkerColor(color, fractor), color, true);
	}

	public static Color getDarkerColor(Color color) {
		return getDarkerColor(color, FACTOR);
	}

	public static Color getDarkerColor(Color color, double fractor) {
		// A factor above 1 returns the colour unchanged, so this method can only darken; for
		// example, (200,100,50) at 0.8 gives (160,80,40).
		if (fractor > 1) {
			return color;
		}
		return getDarkerColor(color, fractor, fractor, fractor);
	}

	public static Color getDarkerColor(Color color, double redFractor,
			double greenFractor, double blueFractor) {
		// Each factor is capped at 1, and Math.max keeps negative products at 0, so every channel
		// stays within 0..255. The result is built from RGB alone and is opaque.
		if (redFractor > 1) {
			redFractor = 1;
		}
		if (greenFractor > 1) {
			greenFractor = 1;
		}
		if (blueFractor > 1) {
			blueFractor = 1;
		}
		return new Color(Math.max((int) (color.getRed() * redFractor), 0), Math
				.max((int) (color.getGreen() * greenFractor), 0), Math.max(
				(int) (color.getBlue() * blueFractor), 0));
	}

	public static Color getGreyishColor(Color color, double fractor) {
		if (fractor > 1) {
			return color;
		}
		int r = getGreyishBasicColor(color.getRed(), fractor);
		int g = getGreyishBasicColor(color.getGreen(), fractor);
		int b = getGreyishBasicColor(color.getBlue(), fractor);

		return new Color(r, g, b);
	}

	private static int getGreyishBasicColor(int color, double fractor) {
		if (fractor > 1) {
			return color;
		}
		// Keeps fractor of each channel's distance from 127. At 0.5, 255 gives 127+64=191, and 0
		// gives 127-63=64 because the cast truncates toward zero.
		int seed = color - 127;
		return Math.min(255, Math.max(0, 127 + (int) (seed * fractor)));
	}
}
