/*
 * Builds the RSI parameter editor as two side-by-side sub-panels: one for the long RSI line and
 * one for the short RSI line. Each sub-panel stacks a numeric period field above a color picker.
 * The period is seeded from the current guide parameters and the color from that line's stored
 * DataLineProperty. Both controls are registered through the sub-panel's base-class hooks, and the
 * outer panel then records each sub-panel in basicPanelList, long first and short second.
 */
package allone.wrtc.frame.canvas.guides.rsi;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

class RSICommonDataLineCfgPanel extends CommonDataLineCfgPanel {

    private static final long serialVersionUID = -4403854221661732031L;

    public RSICommonDataLineCfgPanel(GuidesDataLine dataLine) {
        super(dataLine);
    }

    @Override
    protected void initComonent() {
        // A horizontal split places the long and short sub-panels next to each other, with a
        // 10-pixel divider between them.
        CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL);
        layout.setDividerWidth(10);
        setLayout(layout);

        GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
        GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();

        // The long-line sub-panel is keyed by RSIDataID and takes that key's line property. Its
        // period field reads ParamKey_period, the same key RSIDataConverter uses to size the long
        // series.
        BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
                RSIDataConverter.RSIDataID, guidesDataLine
                        .getDataLineProperty(RSIDataConverter.RSIDataID),
                guidesType) {

            private static final long serialVersionUID = -4597757484269270087L;

            @Override
            protected void initComponent() {
                // Inside each sub-panel, a vertical split puts the period field above the color
                // picker, with a 15-pixel gap.
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
                layout.setDividerWidth(15);
                setLayout(layout);

                // getParam returns a number object that is shown here as a double. The converter
                // later truncates it with intValue, so 14.0 and 14.9 both give a 14-cycle window.
                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel("LongPeriod",
                        "LongPeriod", this.guidesType.getParam(RSIDataConverter.ParamKey_period).doubleValue());
                add(doubleParamPanel);
                addBasicDoubleParamPanel(doubleParamPanel);

                dataLineProperty.getLineColor();
                BasicColorParamPanel colorPanel = new BasicColorParamPanel(
                        RSIDataConverter.RSIDataID, "", dataLineProperty.getLineColor());
                add(colorPanel);
                addBasicColorParamPanel(colorPanel);
            }
        };
        CommonSplitConstraints constraints = new CommonSplitConstraints();
        // Both sub-panels use percent 1, so they get equal shares of the width.
        constraints.percent = 1;
        add(cfgPanel, constraints);
        basicPanelList.add(cfgPanel);

        // The short-line sub-panel mirrors the long one, but it is keyed by RSIDataID_ShortID and
        // reads ParamKey_shortPeriod. Edits here therefore drive the short series and its line
        // color.
        cfgPanel = new BasicCommonDataLineCfgPanel(RSIDataConverter.RSIDataID_ShortID, guidesDataLine
                        .getDataLineProperty(RSIDataConverter.RSIDataID_ShortID),
                guidesType) {

            private static final long serialVersionUID = -5937297225202012540L;

            @Override
            protected void initComponent() {
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
                layout.setDividerWidth(15);
                setLayout(layout);

                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel("ShortPeriod",
                        "ShortPeriod", this.guidesType.getParam(RSIDataConverter.ParamKey_shortPeriod).doubleValue());
                add(doubleParamPanel);
                addBasicDoubleParamPanel(doubleParamPanel);

                dataLineProperty.getLineColor();
                BasicColorParamPanel colorPanel = new BasicColorParamPanel(
                        RSIDataConverter.RSIDataID_ShortID, "", dataLineProperty.getLineColor());
                add(colorPanel);
                addBasicColorParamPanel(colorPanel);
            }
        };
        constraints = new CommonSplitConstraints();
        constraints.percent = 1;
        add(cfgPanel, constraints);
        basicPanelList.add(cfgPanel);
    }
}
