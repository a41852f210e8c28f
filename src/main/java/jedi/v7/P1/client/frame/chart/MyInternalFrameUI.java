package jedi.v7.P1.client.frame.chart;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The look of a chart's internal frame in the chart desk: the basic title pane whatever the look
 * and feel; unload takes the title pane and its listeners off before the frame is disposed.
 */
public class MyInternalFrameUI extends BasicInternalFrameUI {
	public MyInternalFrameUI(JInternalFrame frame) {
		super(frame);
	}

	@Override
	protected JComponent createNorthPane(JInternalFrame w) {
		return new BasicInternalFrameTitlePane(w);
	}

	public void unload() {
		setNorthPane(null);
	}
}
