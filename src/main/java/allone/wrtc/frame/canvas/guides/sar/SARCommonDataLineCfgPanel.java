/*
 * Builds the parameter part of the SAR settings dialog. One row holds two numeric fields for the
 * acceleration step and its maximum, seeded from the guide's current GuidesParam. A second row
 * holds two color pickers for the fall and rise colors, seeded from the SAR line's
 * DataLineProperty. Every field is registered on an anonymous BasicCommonDataLineCfgPanel, and
 * that panel is appended to the inherited basicPanelList.
 */
package allone.wrtc.frame.canvas.guides.sar;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

class SARCommonDataLineCfgPanel extends CommonDataLineCfgPanel {
    private static final long serialVersionUID = -4403854221661732031L;

    public SARCommonDataLineCfgPanel(GuidesDataLine dataLine) {
        super(dataLine);
    }


    @Override
    protected void initComonent() {
        GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
        GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
        // Both the parameter set and the line property are looked up under
        // SARDataConverter.SARDataID, the same key the converter and the pen use.
        BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(SARDataConverter.SARDataID, guidesDataLine.getDataLineProperty(SARDataConverter.SARDataID),
                guidesType) {
            @Override
            protected void initComponent() {
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL);
                setLayout(layout);
                FlowLayout sublayout = new FlowLayout();
                sublayout.setHgap(20);
                sublayout.setVgap(0);
                JPanel doublePanel = new JPanel(sublayout);
                // AF
                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel("Acceleratory", "Acceleratory", this.guidesType.getParam("Acceleratory")
                        .doubleValue());
                doubleParamPanel.setPreferredSize(new Dimension(130, 25));
                doublePanel.add(doubleParamPanel);
                // The literal key "Acceleratory" read above is the key that
                // SARDataConverter.ParamKey_Acceleratory and SARLinePen.getDefaultGuidesType also
                // use, and "Maximum" below works the same way. Renaming one without the others
                // splits them apart.
                this.addBasicDoubleParamPanel(doubleParamPanel);
                // MAX
                doubleParamPanel = new BasicDoubleParamPanel("Maximum", "Maximum", this.guidesType.getParam("Maximum").doubleValue());
                doubleParamPanel.setPreferredSize(new Dimension(120, 25));
                doublePanel.add(doubleParamPanel);
                this.addBasicDoubleParamPanel(doubleParamPanel);

                add(doublePanel);

                sublayout = new FlowLayout();
                sublayout.setHgap(20);
                sublayout.setVgap(0);
                JPanel colorContainer = new JPanel(sublayout);
                // Color pickers carry an empty label and are keyed by the SARLinePen color names,
                // the keys drawGuides reads to choose each dot's color.
                BasicColorParamPanel colorPanel = new BasicColorParamPanel(SARLinePen.SARLine_Fall_Color, "", this.dataLineProperty.getColorParam(SARLinePen.SARLine_Fall_Color));
                colorPanel.setPreferredSize(new Dimension(100, 25));
                colorContainer.add(colorPanel);
                this.addBasicColorParamPanel(colorPanel);

                colorPanel = new BasicColorParamPanel(SARLinePen.SARLine_Rise_Color, "", this.dataLineProperty.getColorParam(SARLinePen.SARLine_Rise_Color));
                colorPanel.setPreferredSize(new Dimension(100, 25));
                colorContainer.add(colorPanel);
                this.addBasicColorParamPanel(colorPanel);
                add(colorContainer);
            }
        };
        // The anonymous panel is both shown and put into basicPanelList; without the second step
        // its fields would be missing from that list.
        add(cfgPanel);
        basicPanelList.add(cfgPanel);
    }

}
