/*
 * Loads ImageIcons by file name and caches them in a static map keyed by that name. A file under
 * user.dir/images wins; otherwise IIG's getII is tried. Names that load nothing are not cached, so
 * they are looked up again on every call.
 */
package jedi.v7.P1.client.frame.util;

import com.IIG.IIG;

import java.awt.Toolkit;
import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public class IconImageFactory implements Serializable {
	
	private static final long serialVersionUID = 1584363715315141763L;

	private static Hashtable imageMap = new Hashtable();

	private static IIG iig = new IIG();

	public static ImageIcon getImageIcon(String fileName) {

		if (fileName == null)
			return null;

		ImageIcon img = (ImageIcon) imageMap.get(fileName);

		if (img != null) {
			return img;

		}

		// 构造本系统的Icon路径名

		ImageIcon icon = null;

		try {

			String filePath = System.getProperty("user.dir") + File.separator
					+ "images" + File.separator + fileName;
			
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				URL url = file.toURL();
				icon = new javax.swing.ImageIcon(Toolkit.getDefaultToolkit()
						.createImage(url));
				
			}
	
			
			if (icon==null){
				icon = iig.getII(fileName);
			}

			if (icon == null) {
				return null;
			}

			imageMap.put(fileName, icon);
			return icon;

		} catch (Exception ex) {

			ex.printStackTrace();
			// img is always null here, since a cache hit returned earlier, so an exception yields
			// null and nothing is cached.
			return img;

		}

	}

}
