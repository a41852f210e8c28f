/*
 * Configuration panel for a CCI data line: a horizontal split that holds a titled parameter
 * section and a titled reference-line section. The parameter section comes from
 * buildCommonParamPanel, which is overridden here to return the CCI editor. The reference-line
 * section is built from the data line's guide indexes.
 */
package allone.wrtc.frame.canvas.guides.cci;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class CCIDataLineCfgPanel extends DataLineCfgPanel
{
    private static final long serialVersionUID = -3266889485957210328L;

    public CCIDataLineCfgPanel(GuidesDataLine dataLine)
    {
        super(dataLine);

        // In this horizontal split the parameter box gets percent 4 and the reference-line box
        // gets the larger value of 10.
        JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));

        // 初始化参照线配置面板.
        this.indexLineCfgPanel = this.buildIndexLineCfgPanel(dataLine
                .getGuidesIndexes());
        // This is called after super returns and goes through the override below, so the inherited
        // field receives the CCI period-and-color editor.
        commonDataCfgPanel = this.buildCommonParamPanel(dataLine);

        CommonSplitConstraints constraints = new CommonSplitConstraints();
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

        this.add(cfgPanel);

        // The whole panel asks for a preferred size of 300 by 230 pixels.
        this.setPreferredSize(new Dimension(300, 230));
    }

    @Override
    protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine)
    {
        // Supplies the editor that fills the parameter box.
        return new CCICommonDataLineCfgPanel(dataLine);
    }

}
