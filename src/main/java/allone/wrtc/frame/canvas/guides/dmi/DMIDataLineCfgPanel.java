/*
 * Assembles the full DMI settings dialog: a horizontal split with the DMI parameter panel on one
 * side and the reference-line panel on the other, each inside a titled border. The constructor
 * fills the inherited indexLineCfgPanel and commonDataCfgPanel fields, and the
 * buildCommonParamPanel override makes the parameter side a DMICommonDataLineCfgPanel.
 */
package allone.wrtc.frame.canvas.guides.dmi;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <p>Title: DMI指标线配置面板</p>
 *
 */

public class DMIDataLineCfgPanel extends DataLineCfgPanel {
  
  private static final long serialVersionUID = -6646656917387670627L;

	public DMIDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));

		indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
		// This goes through the override below, so the parameter side is always the DMI-specific
		// panel.
		commonDataCfgPanel = buildCommonParamPanel(dataLine);

		CommonSplitConstraints constraints = new CommonSplitConstraints();
		// Percents 5 and 4 give the parameter side a larger share than the reference-line side.
		constraints.percent = 5f;
		JPanel container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "\u53c2\u6570", 
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        null, null));
		container.add(commonDataCfgPanel);
		cfgPanel.add(container, constraints);

		constraints = new CommonSplitConstraints();
		constraints.percent = 4f;
		container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "\u53c2\u7167\u7ebf", 
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        null, null));
		container.add(indexLineCfgPanel);
		cfgPanel.add(container, constraints);

		add(cfgPanel);

		setPreferredSize(new Dimension(300, 320));
	}

	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine) {
		return new DMICommonDataLineCfgPanel(dataLine);
	}
}
