package allone.wrtc.frame.canvas.doc;

import allone.wrtc.frame.canvas.analyzeshape.TextEditPanel;

/**
 * The text and font editor of an analysis region: the shape editor, bound to no shape.
 */
public class RegionTextEditPanel extends TextEditPanel {
	private static final long serialVersionUID = 2390526718744530419L;

	public RegionTextEditPanel() {
		super(null);
	}
}
