/*
 * Assembles the full OSMA settings panel. It builds the parameter editor and the reference-line
 * editor, stores them in the inherited fields, wraps each one in a titled border, and puts both
 * into one horizontal split.
 */
package allone.wrtc.frame.canvas.guides.osma;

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
 * 指标线OSMA（异平滑移动平均线）的配置面板。提供指标线的配置及显示效果设置；布局设置为参数面板
 * 与参照线并列显示，且左右的比例为5:4；
 * 
 * 
 */
public class OSMADataLineCfgPanel extends DataLineCfgPanel {

	private static final long serialVersionUID = -2657782731851388643L;

	public OSMADataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
		JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));

		// Both editors are created before wrapping, because the inherited fields are expected to
		// hold the editors themselves, not their bordered containers.
		indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
		// This dispatches to the override below, so the parameter side is always an
		// OSMACommonDataLineCfgPanel.
		commonDataCfgPanel = buildCommonParamPanel(dataLine);
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		constraints.percent = 5;

		JPanel container = new JPanel(new BorderLayout());
		// The title 参数 marks the parameter side.
		container.setBorder(new TitledBorder(null, "参数", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		container.add(commonDataCfgPanel);
		cfgPanel.add(container, constraints);

		constraints = new CommonSplitConstraints();
		constraints.percent = 4;

		container = new JPanel(new BorderLayout());
		// The title 参照线 marks the reference-line side.
		container.setBorder(new TitledBorder(null, "参照线", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		container.add(indexLineCfgPanel);
		cfgPanel.add(container, constraints);

		add(cfgPanel);
		// The preferred size is fixed at 300 by 320 pixels.
		setPreferredSize(new Dimension(300, 320));
	}

	/**
	 * 创建OSMA技术指标线的参数配置面板；
	 * 
	 * @param dataLine
	 *            OSMA技术指标线。当前面板的配置信息将作用于指定的指标线；
	 * @return 返回创建的参数面板；
	 */
	@Override
	protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine) {
		return new OSMACommonDataLineCfgPanel(dataLine);
	}
}
