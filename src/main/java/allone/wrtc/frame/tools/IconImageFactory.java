package allone.wrtc.frame.tools;

import allone.wrtc.frame.IconFactoryInterface;

import javax.swing.ImageIcon;

/**
 * Icons of the chart, from the factory the host installs through WrtcCaptain.init.
 */
public class IconImageFactory {
	private static IconFactoryInterface iconFactory;

	private IconImageFactory() {
	}

	public static void setIconFactoryInterface(IconFactoryInterface factory) {
		iconFactory = factory;
	}

	/**
	 * @return the icon, or null when no factory is installed or it has no such icon
	 */
	public static ImageIcon getImageIcon(String iconName) {
		IconFactoryInterface factory = iconFactory;
		return factory == null || iconName == null ? null : factory.getImagIcon(iconName);
	}
}
