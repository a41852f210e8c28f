/*
 * Builds the editor for the CCI line's own settings: a nested panel that shows the period value
 * and the line color, stacked vertically. The nested panel is created with the CCI data ID, the
 * data line's property for that ID and the guide's current parameter set. It is then added to this
 * panel and also listed in basicPanelList, which the base class holds.
 */
package allone.wrtc.frame.canvas.guides.cci;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

class CCICommonDataLineCfgPanel extends CommonDataLineCfgPanel
{
    private static final long serialVersionUID = -4403854221661732031L;

    public CCICommonDataLineCfgPanel(GuidesDataLine dataLine)
    {
        super(dataLine);
    }

    @Override
    protected void initComonent()
    {
        // The current parameter set comes from the data line's type, and its "period" entry seeds
        // the period editor below.
        GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
        GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();

        BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
                CCIDataConverter.CCIDataID, guidesDataLine
                        .getDataLineProperty(CCIDataConverter.CCIDataID),
                guidesType)
        {

            @Override
            protected void initComponent()
            {
                // This is a vertical split with a 15-pixel divider, and both children below carry
                // the same percent value of 6.
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
                layout.setDividerWidth(15);
                this.setLayout(layout);

                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(
                        "period", "period", this.guidesType.getParam("period")
                                .doubleValue());

                CommonSplitConstraints constraints = new CommonSplitConstraints();
                constraints.percent = 6;
                this.add(doubleParamPanel, constraints);
                // Each editor is placed in the layout and also registered through the base panel's
                // add methods.
                this.addBasicDoubleParamPanel(doubleParamPanel);

                dataLineProperty.getLineColor();
                BasicColorParamPanel colorPanel = new BasicColorParamPanel(
                        CCIDataConverter.CCIDataID, "", this.dataLineProperty
                                .getLineColor());

                // A new constraints object is made for the second child instead of reusing the one
                // already passed to add.
                constraints = new CommonSplitConstraints();
                constraints.percent = 6;
                this.add(colorPanel, constraints);
                this.addBasicColorParamPanel(colorPanel);
            }
        };

        this.add(cfgPanel);
        // Besides being added here, the nested panel is listed in the collection the base class
        // keeps of its panels.
        basicPanelList.add(cfgPanel);

    }

}
