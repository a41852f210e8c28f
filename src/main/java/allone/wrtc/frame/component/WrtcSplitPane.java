package allone.wrtc.frame.component;

import com.jidesoft.swing.JideSplitPane;

/**
 * Split pane holding the main chart and its guide panels, one pane each.
 */
public class WrtcSplitPane extends JideSplitPane {
	private static final long serialVersionUID = 4120381532958420215L;

	public WrtcSplitPane(int orientation) {
		super(orientation);
	}
}
