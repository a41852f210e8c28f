package allone.wrtc.frame.tools;

import java.awt.Component;

import javax.swing.JComponent;

public class MySwingUtil {
	private MySwingUtil() {
	}

	/** Makes the component and every component in it transparent. */
	public static void setContainerLimpidity(JComponent comp) {
		comp.setOpaque(false);
		for (Component child : comp.getComponents()) {
			if (child instanceof JComponent) {
				setContainerLimpidity((JComponent) child);
			}
		}
	}
}
