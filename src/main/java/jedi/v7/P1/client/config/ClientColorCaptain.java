package jedi.v7.P1.client.config;

import allone.util.resource.KeyValueResource;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import jedi.v7.Unchangeable;

/**
 * 客户端颜色管理器: loads a colour Style file (config/color/<Style fileName>) into the ClientColor
 * fields, then asks every open component that is an UpdateColorHandler to repaint itself.
 */
public class ClientColorCaptain implements Unchangeable {
	private static String colorName;

	public static String getColorName() {
		return colorName;
	}

	/**
	 * Applies the default Style of clientConfig.xml.
	 */
	public static void updateColor() {
		LookAndFeelInfo info = Configuration.getDefaultColorInfo();
		if (info != null) {
			updateColor(info.getName());
		}
	}

	/**
	 * An unknown style or a file that fails to load leaves the current colours as they are.
	 */
	public static void updateColor(String styleName) {
		LookAndFeelInfo info = Configuration.getColorInfo(styleName);
		if (info == null) {
			return;
		}
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator
				+ "color" + File.separator + info.getFileName();
		KeyValueResource kvr;
		try {
			kvr = KeyValueResource.getKeyValueResource(filePath, Configuration.getPropFileEncoding());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		ClientColor.resetLookAndFeelParam();
		HashMap map = kvr.getParamMap();
		for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			try {
				Field field = ClientColor.class.getField(key);
				field.set(null, kvr.getParam(key));
			} catch (Exception e) {
				// keys without a matching field of that type are skipped
			}
		}
		colorName = styleName;
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			updateComponentColor(windows[i]);
			windows[i].repaint();
		}
	}

	private static void updateComponentColor(Component c) {
		if (c instanceof UpdateColorHandler) {
			((UpdateColorHandler) c).updateColor();
		}
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++) {
				updateComponentColor(children[i]);
			}
		}
	}
}
