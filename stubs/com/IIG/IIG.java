// Stand-in for the maker's icon fallback library class com.IIG.IIG (not available).
package com.IIG;

import java.net.URL;

import javax.swing.ImageIcon;

/** Loads an icon image from the class path: the file name itself, or under images/. */
public class IIG {

    /** The icon, or null when the class path has no such image. */
    public ImageIcon getII(String fileName) {
        if (fileName == null)
            return null;
        ClassLoader loader = IIG.class.getClassLoader();
        URL url = loader.getResource(fileName);
        if (url == null)
            url = loader.getResource("images/" + fileName);
        return url == null ? null : new ImageIcon(url);
    }
}
