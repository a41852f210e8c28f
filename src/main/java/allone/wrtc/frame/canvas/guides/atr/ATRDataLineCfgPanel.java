/*
 * Lays out the ATR settings dialog as a horizontal split of two titled sections, parameters and
 * reference lines, and fixes its preferred size. The parameter section comes from
 * buildCommonParamPanel, which this class overrides to return the ATR editor. The reference-line
 * section is built from the data line's guide indexes.
 */
package allone.wrtc.frame.canvas.guides.atr;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ATRDataLineCfgPanel extends DataLineCfgPanel {

    /**
     * Description:初始化各组件
     *
     * @param dataLine
     */
    public ATRDataLineCfgPanel(GuidesDataLine dataLine) {
        super(dataLine);

        // 公共参数编辑区域
        JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
        // Both inherited panel fields must be assigned here, before the titled containers below
        // add them.
        indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
        commonDataCfgPanel = buildCommonParamPanel(dataLine);
        CommonSplitConstraints constraints = new CommonSplitConstraints();
        // Each section gets its own constraints object: this one holds 4, and the reference-line
        // section gets a new one holding 10.
        constraints.percent = 4f;
        JPanel container = new JPanel(new BorderLayout());
        container.setBorder(new TitledBorder(null,
                "参数",
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                null, null));
        container.add(commonDataCfgPanel);
        cfgPanel.add(container, constraints);


        // 提示线编辑区域
        constraints = new CommonSplitConstraints();
        constraints.percent = 10f;
        container = new JPanel(new BorderLayout());
        container.setBorder(new TitledBorder(null,
                "参照线",
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                null, null));
        container.add(indexLineCfgPanel);
        cfgPanel.add(container, constraints);
        add(cfgPanel);

        setPreferredSize(new Dimension(300, 230));
    }

    @Override
    protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine) {
        return new ATRCommonDataLineCfgPanel(dataLine);
    }
}
