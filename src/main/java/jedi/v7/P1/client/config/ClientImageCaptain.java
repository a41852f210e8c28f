/*
 * Loads the fixed key/value file config/image/image under user.dir, with no locale, and writes
 * each value into the public static field of ClientImage that has the same name, using reflection.
 * updateImage rebuilds the class list, loads the file, then copies the values. If loading fails
 * the copy is skipped and ClientImage keeps its current values.
 */
package jedi.v7.P1.client.config;

import allone.util.resource.KeyValueResource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jedi.v7.Unchangeable;

/**
 * 客户端图标管理器类
 */
public class ClientImageCaptain implements Unchangeable {

	/**
	 * 客户端图标配置
	 */
	protected static KeyValueResource kvr;

	/**
	 * 存储ClientImage类的列表
	 */
	protected static ArrayList classList = new ArrayList();

	/**
	 * 图标文件
	 */
	public static final String imageCfgFileName = "image";

	/**
	 * 初始化客户端图标管理器
	 * 
	 * @return 初始化成功返回true，否则返回false
	 */
	private static boolean initClientImageCaptain() {
		// Clearing first keeps ClientImage registered only once across repeated updates.
		initClassList();
		if (!initKVResource()) {
			return false;
		}
		return true;
	}

	/**
	 * 初始化图标类列表;ClientImage.class
	 */
	private static void initClassList() {
		classList.clear();
		// 加入需要初始化的客户端图标类列表
		classList.add(ClientImage.class);
	}

	/**
	 * 初始化图标
	 * 
	 * @return
	 */
	private static boolean initKVResource() {
		// The image path is not locale-dependent, unlike the font and language files.
		String filePath = System.getProperty("user.dir") + File.separator
				+ "config" + File.separator + "image" + File.separator
				+ imageCfgFileName;
		try {
			// If this throws, the previous kvr stays assigned.
			kvr = KeyValueResource.getKeyValueResource(filePath, Configuration
					.getPropFileEncoding());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 动态更新所有客户端图标
	 */
	private static void updateClientImage() {
		try {
			if (kvr != null) {
				/* 获取配置资源文件中的所有图标信息 */
				HashMap langMap = kvr.getParamMap();
				/* 从配置资源文件中获取所有KEY值 */
				Set keySet = langMap.keySet();
				/* 迭代所有KEY值 */
				Iterator iter = keySet.iterator();

				while (iter.hasNext()) {
					/* 获取当前项的KEY值 */
					String key = (String) iter.next();
					/* 根据当前KEY获取配置的值 */
					Object value = kvr.getParam(key);

					// Holding the list lock keeps the class list fixed while one key is applied.
					synchronized (classList) {
						for (int i = 0; i < classList.size(); i++) {
							Class obj = (Class) classList.get(i);

							try {
								// Keys with no matching public field throw, and the empty catch
								// drops them so the remaining keys still apply.
								Field field = obj.getField(key);
								if (field != null) {
									// A value whose type does not fit the String field also fails
									// here and is silently skipped.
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
	 * 更新缓存在类Static变量中的所有图标信息
	 */
	public static void updateImage() {
		if (initClientImageCaptain()) {
			updateClientImage();
		}
	}
}
