/*
 * Assembles the MTM settings dialog from the reference-line panel and the MTM-specific period and
 * colour panel. Each is wrapped in a titled section, and the two are laid out along the
 * HORNIZONTAL axis of a CommonSplitLayout, with the dialog asking for 300 by 230 pixels.
 */
package allone.wrtc.frame.canvas.guides.mtm;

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
 * MTM settings dialog with two sections: "参数" for the period and colour, and "参照线" for reference
 * lines.
 */
public class MTMDataLineCfgPanel extends DataLineCfgPanel {
	private static final long serialVersionUID = -7656154703266389885L;
	
	public MTMDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		
		indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
		// Uses the override below, so the period and colour panel is the MTM one.
		commonDataCfgPanel = buildCommonParamPanel(dataLine);
		
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		// The parameter section gets percent 4 against 10 for the reference-line section;
		// normalised, that is 4/14, about 29% of the length.
		constraints.percent = 4;
		JPanel container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "参数", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		container.add(commonDataCfgPanel);
		cfgPanel.add(container, constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 10;
		container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "参照线", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		container.add(indexLineCfgPanel);
		cfgPanel.add(container, constraints);
		
		// Only the split panel is added to the dialog itself; both sections reach it through their
		// titled containers.
		add(cfgPanel);
		setPreferredSize(new Dimension(300, 230));
	}
	
	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(
			GuidesDataLine dataLine) {
		return new MTMCommonDataLineCfgPanel(dataLine);
	}
}
