/*
 * Builds the MA settings dialog with a single parameter section and a 300x300 preferred size.
 */
package allone.wrtc.frame.canvas.guides.ma;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;

import java.awt.Dimension;

/**
 * MA settings dialog: the kind of average and, per line, the period and colour.
 */
public class MADataLineCfgPanel extends DataLineCfgPanel {
	private static final long serialVersionUID = -2407359346419017364L;

	public MADataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
		// The call goes to the override below, so the section is the MA panel.
		commonDataCfgPanel = buildCommonParamPanel(dataLine);
		add(commonDataCfgPanel);
		setPreferredSize(new Dimension(300, 300));
	}

	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine) {
		return new MACommonDataLineCfgPanel(dataLine);
	}
}
