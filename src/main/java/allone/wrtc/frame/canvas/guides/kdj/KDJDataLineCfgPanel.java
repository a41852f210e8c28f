/*
 * Lays out the KDJ configuration dialog as a horizontal split of two titled boxes, both added with
 * percent 4. The parameter box holds the panel from buildCommonParamPanel, and the reference line
 * box holds the panel built from the data line's guide indexes. The overridden
 * buildCommonParamPanel supplies the KDJ period and color panel, and the dialog asks for a
 * preferred size of 300 by 300.
 */
package allone.wrtc.frame.canvas.guides.kdj;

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
 * KDJ技术指标配置面板.
 * @see KDJCommonDataLineCfgPanel
 */
public class KDJDataLineCfgPanel extends DataLineCfgPanel{

	private static final long serialVersionUID = 3350982490351106555L;

	public KDJDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
		
		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		// Both inherited panel fields are assigned here, after super(dataLine) has returned.
		indexLineCfgPanel = this.buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
		
		commonDataCfgPanel = buildCommonParamPanel(dataLine);
		CommonSplitConstraints constraints = new CommonSplitConstraints(); 
		constraints.percent = 4;

		JPanel container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "参数", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		container.add(commonDataCfgPanel);
		cfgPanel.add(container, constraints);
		
		constraints = new CommonSplitConstraints(); 
		constraints.percent = 4;
		container = new JPanel(new BorderLayout());
		container.setBorder(new TitledBorder(null, "参照线", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		container.add(indexLineCfgPanel);
		cfgPanel.add(container, constraints);

		this.add(cfgPanel);
		this.setPreferredSize(new Dimension(300, 300));
	}

	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine){
		return new KDJCommonDataLineCfgPanel(dataLine);
	}
	
}
