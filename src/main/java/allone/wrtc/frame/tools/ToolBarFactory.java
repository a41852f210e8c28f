/*
 * Builds a non-floating Swing toolbar whose buttons are the tool actions listed in TOOL_ACTIONS,
 * in that order. It takes them from one ActionFactory that is bound to the canvas container given
 * at construction.
 */
package allone.wrtc.frame.tools;

import allone.wrtc.frame.canvas.CanvasAreaContainer;

import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * The chart's own toolbar: the ActionFactory tool actions of one canvas container.
 */
public class ToolBarFactory {
	/**
	 * A -1 entry stands for a separator. It is never passed to getAction, so the tool groups are
	 * split where the -1 entries sit.
	 */
	private static final int[] TOOL_ACTIONS = { ActionFactory.ZOOM_IN_ACTION,
			ActionFactory.ZOOM_OUT_ACTION, ActionFactory.CHANGE_INDENT_ACTION,
			ActionFactory.CROSSLINE_ACTION, ActionFactory.GRIDDING_ACTION,
			ActionFactory.KLINE_ACTION, ActionFactory.PLINE_ACTION, -1,
			ActionFactory.TANGENT_ACTION, ActionFactory.DYPASS_ACTION,
			ActionFactory.GOLDEN_SECTION_ACTION, ActionFactory.HORIZONTAL_ACTION,
			ActionFactory.ORDINATE_ACTION, ActionFactory.FIBONACCI_ACTION,
			ActionFactory.REGRESSION_ACTION, ActionFactory.GANNUP_ACTION,
			ActionFactory.GANNDOWN_ACTION, ActionFactory.GOLDENARCH_ACTION,
			ActionFactory.LABLE_ACTION, ActionFactory.ANALYZEREGION_ACTION, -1,
			ActionFactory.DEL_ACTION };

	private final ActionFactory actionFactory;

	public ToolBarFactory(CanvasAreaContainer canvasContainer) {
		actionFactory = new ActionFactory(canvasContainer);
	}

	public JToolBar createToolBar() {
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		for (int id : TOOL_ACTIONS) {
			if (id < 0) {
				toolBar.addSeparator();
				continue;
			}
			// An id that has no action gives null. That id is skipped, so the toolbar simply lacks
			// that button instead of failing.
			Action action = actionFactory.getAction(id, true, false);
			if (action != null) {
				toolBar.add(action);
			}
		}
		return toolBar;
	}
}
