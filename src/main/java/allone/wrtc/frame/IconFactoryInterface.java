/*
 * Callback that supplies an ImageIcon for a given icon name.
 */
package allone.wrtc.frame;

import javax.swing.ImageIcon;

public interface IconFactoryInterface {
    public ImageIcon getImagIcon(String iconName);
}
