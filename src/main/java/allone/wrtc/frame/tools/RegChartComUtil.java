/*
 * Builds a Swing KeyStroke from a key code and a modifier mask.
 */
package allone.wrtc.frame.tools;

import javax.swing.KeyStroke;

public class RegChartComUtil {
	private RegChartComUtil() {
	}

	public static KeyStroke getKeyStroke(int keyCode, int modifiers) {
		return KeyStroke.getKeyStroke(keyCode, modifiers);
	}
}
