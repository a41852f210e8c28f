/*
 * Declares the ALLIGATOR line configuration panel type, with no fields or methods.
 */
package allone.wrtc.frame.canvas.guides.alligator;

public class ALLIGATORLineCfgPanel {
}
