/*
 * Refreshes the display strings held in WrtcLang by reflection. changeLanguage rebuilds the class
 * list, then updateLangInfo copies a snapshot of it. For each public static non-final String
 * field, updateLangInfo asks CanvasContainerCaptain for the text keyed by the field's name and
 * writes back any non-null result.
 */
package allone.wrtc.frame.canvas.config;

import allone.wrtc.frame.CanvasContainerCaptain;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;

public class WrtcLangCaptain implements Serializable {
	protected static ArrayList classList = new ArrayList();

	/**
	 * 初始化类
	 */
	private static void initClassList() {
		synchronized (classList) {
			classList.clear();
			classList.add(WrtcLang.class);
		}
	}

	/**
	 * 根据语言更新内容
	 */
	public static boolean changeLanguage(Locale loc) {
		try {
			// Only null is checked; the locale itself is never passed on, so the text comes from
			// whatever properties CanvasContainerCaptain holds when this runs.
			if (loc != null) {
				initClassList();
				updateLangInfo();
			}
		} catch (Exception ex) {

		}
		return false;
	}

	/**
	 * 更新语言信息
	 */
	private static void updateLangInfo() {
		Class[] classArray = (Class[]) null;
		synchronized (classList) {
			// Copying the list under the lock lets the slower reflective loop run without holding
			// classList.
			classArray = (Class[]) classList.toArray(new Class[0]);
		}

		for (int i = 0; i < classArray.length; i++) {
			Field[] fields = classArray[i].getFields();
			for (int j = 0; j < fields.length; j++) {
				if (fields[j] != null) {
					String typeName = fields[j].getType().equals(String.class) ? "String"
							: "";
					if (!typeName.equals(""))
						if (Modifier.isStatic(fields[j].getModifiers())) {
							if (Modifier.isPublic(fields[j].getModifiers())) {
								if (!Modifier.isFinal(fields[j].getModifiers())) {

									String name = fields[j].getName();
									String value = CanvasContainerCaptain
											.getInstance().getLangProperty(name);
									if (value != null) {
										try {
											fields[j].set(null, value);
										} catch (Exception ex) {
										}
									}
								}
							}
						}

				}
			}
		}
	}

	public static String getLangItem(String langProp) {
		return CanvasContainerCaptain.getInstance().getLangProperty(langProp);
	}
}
