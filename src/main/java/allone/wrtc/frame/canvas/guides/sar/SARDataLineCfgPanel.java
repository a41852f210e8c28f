/*
 * Lays out the SAR settings dialog as a horizontal CommonSplitLayout with two titled boxes: the
 * SAR parameter panel, titled "参数" (parameters), and the reference-line panel, titled "参照线"
 * (reference line).
 */
package allone.wrtc.frame.canvas.guides.sar;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class SARDataLineCfgPanel extends DataLineCfgPanel {
    private static final long serialVersionUID = -4202712008063004483L;

    public SARDataLineCfgPanel(GuidesDataLine dataLine) {
        super(dataLine);

        JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));

        // Both fields are inherited; buildCommonParamPanel is overridden below, so this call
        // yields the SAR-specific panel.
        indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
        commonDataCfgPanel = buildCommonParamPanel(dataLine);

        CommonSplitConstraints cons = new CommonSplitConstraints();
        // The parameter box gets percent 3 and the reference-line box percent 4; each add uses its
        // own constraints object.
        cons.percent = 3f;
        JPanel container = new JPanel(new BorderLayout());
        container.setBorder(new TitledBorder(null, "参数", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        container.add(commonDataCfgPanel);
        cfgPanel.add(container, cons);
        cons = new CommonSplitConstraints();
        cons.percent = 4f;
        container = new JPanel(new BorderLayout());
        container.setBorder(new TitledBorder(null, "参照线", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        container.add(indexLineCfgPanel);
        cfgPanel.add(container, cons);

        add(cfgPanel);
        // Fixed preferred size of 320 by 270 pixels for the whole dialog body.
        setPreferredSize(new Dimension(320, 270));
    }

    @Override
    protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine) {
        return new SARCommonDataLineCfgPanel(dataLine);
    }

}
