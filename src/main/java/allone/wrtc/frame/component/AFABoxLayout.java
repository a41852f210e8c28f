package allone.wrtc.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Container;

/**
 * Box layout of the chart dialogs: a component added with the constraint "fix" keeps its
 * preferred size, the others share the rest; gap is the space between components.
 */
public class AFABoxLayout extends JideBoxLayout {
	private static final long serialVersionUID = -8326207417719669203L;

	public AFABoxLayout(Container target, int axis) {
		super(target, axis);
	}

	public AFABoxLayout(Container target, int axis, int gap) {
		super(target, axis, gap);
	}
}
