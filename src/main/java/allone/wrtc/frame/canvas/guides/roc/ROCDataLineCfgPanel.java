/*
 * Assembles the ROC configuration panel as a horizontal split with two titled sections. The
 * parameter section is filled by the panel from buildCommonParamPanel, and the reference-line
 * section is built from the data line's guide indexes. Both built panels are kept in inherited
 * fields before being wrapped.
 */
package allone.wrtc.frame.canvas.guides.roc;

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
 * <P>变动率指标参数配置面板</P>
 * <P>变动率指标参数配置面板</P>
 */
public class ROCDataLineCfgPanel extends DataLineCfgPanel
{

	private static final long serialVersionUID = -915689366417804972L;

	public ROCDataLineCfgPanel(GuidesDataLine dataLine)
	{
		super(dataLine);
		
		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
		// buildCommonParamPanel is overridden below, so this call made during construction yields
		// a ROCCommonDataLineCfgPanel.
		commonDataCfgPanel = buildCommonParamPanel(dataLine);
		
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		// Each section gets its own constraints object, because the percent value differs between
		// the parameter and reference-line sections.
		constraints.percent = 4;
		JPanel container = new JPanel(new BorderLayout());
		container.setBorder( new TitledBorder(null, "参数", TitledBorder.DEFAULT_JUSTIFICATION,
                   TitledBorder.DEFAULT_POSITION, null, null));
		container.add(commonDataCfgPanel);
		cfgPanel.add(container, constraints);
	
		constraints = new CommonSplitConstraints();
		constraints.percent = 10;
		container = new JPanel(new BorderLayout());
		container.setBorder( new TitledBorder(null, "参照线", TitledBorder.DEFAULT_JUSTIFICATION,
                   TitledBorder.DEFAULT_POSITION, null, null));
		container.add(indexLineCfgPanel);
		cfgPanel.add(container, constraints);
		
		this.add(cfgPanel);
		
		this.setPreferredSize(new Dimension(300, 230));	
	}
	
	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine)
	{
		return new ROCCommonDataLineCfgPanel(dataLine);
	}
}
