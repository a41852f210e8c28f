/*
 * Marker interface for indicator canvases, adding nothing to CanvasCommonOperation.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.frame.canvas.CanvasCommonOperation;

public interface GuidesOperation extends CanvasCommonOperation {

}
