/*
 * Lays out the body of the WR configuration panel as a horizontal split holding a titled parameter
 * section and a titled reference-line section. The parameter section comes from
 * buildCommonParamPanel, overridden here to supply the WR period and color fields. The
 * reference-line section is built from the data line's guide indexes.
 */
package allone.wrtc.frame.canvas.guides.wr;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class WRDataLineCfgPanel extends DataLineCfgPanel {

	private static final long serialVersionUID = 45177678805490302L;

	public WRDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);

		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));

		indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
		// Dispatches to the override below, so this panel gets a WRCommonDataLineCfgPanel.
		commonDataCfgPanel = buildCommonParamPanel(dataLine);

		CommonSplitConstraints constraints = new CommonSplitConstraints();
		// The parameter section is given percent 4 and the reference-line section percent 10 in
		// the split layout.
		constraints.percent = 4;
		JPanel container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "参数", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		container.add(this.commonDataCfgPanel);
		cfgPanel.add(container, constraints);

		constraints = new CommonSplitConstraints();
		constraints.percent = 10;
		container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "参照线", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		container.add(indexLineCfgPanel);
		cfgPanel.add(container, constraints);

		this.add(cfgPanel);

		this.setPreferredSize(new Dimension(300, 230));
	}

	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine) {
		return new WRCommonDataLineCfgPanel(dataLine);
	}

}
