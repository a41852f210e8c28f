/*
 * Lays out the BOLL settings dialog. The constructor places the inherited commonDataCfgPanel and
 * indexLineCfgPanel side by side, each in a titled box with equal weight 4. buildCommonParamPanel
 * returns the BOLL-specific parameter form for the given line.
 */
package allone.wrtc.frame.canvas.guides.boll;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class BOLLDataLineCfgPanel extends DataLineCfgPanel {

	public BOLLDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);

		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		constraints.percent = 4f;
		JPanel container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "\u53c2\u6570",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

		// commonDataCfgPanel and indexLineCfgPanel are inherited fields, and they must already be
		// set when super(dataLine) returns because they are added here directly.
		container.add(commonDataCfgPanel);
		cfgPanel.add(container, constraints);

		constraints = new CommonSplitConstraints();
		constraints.percent = 4f;
		container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "\u53c2\u7167\u7ebf",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		container.add(indexLineCfgPanel);
		cfgPanel.add(container, constraints);

		add(cfgPanel);
		this.setPreferredSize(new Dimension(300, 300));

	}

	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(
			GuidesDataLine dataLine) {
		return new BOLLCommonDataLineCfgPanel(dataLine);
	}
}
