/*
 * Reloads the client's font settings from a locale-specific key/value file under
 * user.dir/config/font and writes each entry into the public static field of ClientFont that has
 * the same name, using reflection. updateFont drives the sequence: it rebuilds the class list,
 * loads the resource, then copies the values. The locale comes from ClientLanguageCaptain, so a
 * language switch should happen before updateFont. A Font value keeps only its style and size; its
 * family comes from the default JLabel font.
 */
package jedi.v7.P1.client.config;

import allone.util.resource.KeyValueResource;

import java.awt.Font;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;

import jedi.v7.Unchangeable;

/**
 * 客户端字体语言管理器
 */
public class ClientFontCaptain implements Unchangeable {
	
	
	/**
	 * 客户端字体根据语言信息配置
	 */
	protected static KeyValueResource kvr;

	/**
	 * 存储字体类的列表 
	 */
	protected static ArrayList classList = new ArrayList();

	//基础字体
	private static Font OrigFont = new JLabel().getFont();
	
	/**
	 * 初始化客户端字体语言管理器
	 * @return
	 */
	private static boolean initClientFontCaptain() {
		// The list is cleared and refilled on every call, so repeated updates never register
		// ClientFont twice.
		initClassList();
		if(!initKVResource()){
			// On a load failure updateFont skips the copy step, so ClientFont keeps its current
			// fields.
			return false;
		}
		return true;
	}
	/**
	 * 初始化字体类列表
	 */

	private static void initClassList() {
		classList.clear();
		//加入需要初始化的客户端字体类列表
		classList.add(ClientFont.class);
	}

	/**
	 * 初始化客户端字体语言信息
	 * @return
	 */
	private static boolean initKVResource() {
		String fontFileName = Configuration.getFontFileName();
		String filePath = System.getProperty("user.dir") + File.separator
			+ "config" + File.separator + "font"+ File.separator + fontFileName;
		try {
		    // The locale set by the last language change decides which font file variant is read.
		    kvr = KeyValueResource.getKeyValueResource(filePath, ClientLanguageCaptain.getCurrentLocale(), Configuration
					.getPropFileEncoding());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 动态更新客户端字体类ClientFont的字体信息
	 */
	protected static void updateClientFont() {
		try {
			if (kvr != null) {
				HashMap langMap = kvr.getParamMap();
				Set keySet = langMap.keySet();
				Iterator iter = keySet.iterator();

				while (iter.hasNext()) {
					String key = (String) iter.next();
					Object value = kvr.getParam(key);

					synchronized (classList) {
						for (int i = 0; i < classList.size(); i++) {
							Class obj = (Class) classList.get(i);

							try {
								// getField only sees public fields. A key with no matching field
								// throws, and the empty catch drops it so the other keys still
								// apply.
								Field field = obj.getField(key);
								if (field != null) {
									// Example: a configured bold size-14 Font becomes the label
									// default font with bold style at size 14.
									if( value instanceof Font && OrigFont != null){
										Font font = (Font)value;
										value = OrigFont.deriveFont(font.getStyle(), font.getSize());
									}
									// For a static field the target argument is ignored, so
									// passing the Class object works.
									field.set(obj, value);
								}
							} catch (Exception e) {
							}
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Gives callers the same derivation rule from the default label font that the config copy
	 * uses.
	 */
	public static Font deriveFont(int style, float size) {
		return OrigFont.deriveFont(style, size);
	}
	/**
	 * 更新所有字体信息
	 */
	public static void updateFont(){
		if (initClientFontCaptain()) {
			updateClientFont();
		}
	}
}
