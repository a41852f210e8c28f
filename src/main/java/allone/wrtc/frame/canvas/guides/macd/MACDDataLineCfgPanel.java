/*
 * Lays out the MACD line settings as a row of two titled boxes. The parameter box holds the panel
 * from the overridden buildCommonParamPanel at percent 5, and the reference-line box holds the
 * panel from buildIndexLineCfgPanel at percent 4. The override is what puts
 * DMICommonDataLineCfgPanel's DIF, DEA and MACD fields into this dialog.
 */
package allone.wrtc.frame.canvas.guides.macd;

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
 * MACD线参数配置面板
 */
public class MACDDataLineCfgPanel  extends DataLineCfgPanel {

	private static final long serialVersionUID = -3204786766222037757L;

	public MACDDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
		
		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		
		this.indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
		// Both panels are built and assigned to the inherited fields before the titled containers
		// below wrap them.
		this.commonDataCfgPanel = buildCommonParamPanel(dataLine);
		
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		constraints.percent = 5;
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
		this.setPreferredSize(new Dimension(300, 320));
	}
	
	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine) {
		return new DMICommonDataLineCfgPanel(dataLine);
	}

}
