/*
 * Builds the ATR editor for a data-line settings dialog. It holds a numeric field for the period
 * parameter and a color field for the ATR line, both filled from the line's current guide
 * parameters and line property. The editor is shown on this panel and also kept in basicPanelList.
 */
package allone.wrtc.frame.canvas.guides.atr;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

class ATRCommonDataLineCfgPanel extends CommonDataLineCfgPanel {
    public ATRCommonDataLineCfgPanel(GuidesDataLine dataLine) {
        super(dataLine);
    }

    /**
     * Description:构建周期参数与线条颜色的编辑面板
     */
    @Override
    protected void initComonent() {
        // The parameters come from the data line's own type, so the field shows the period that
        // line currently uses.
        GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
        GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
        BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(ATRDataConverter.ATRDataID,guidesDataLine.getDataLineProperty(ATRDataConverter.ATRDataID),guidesType) {
            @Override
            protected void initComponent() {
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
                layout.setDividerWidth(15);
                setLayout(layout);
                // doubleValue is called on the stored period, so that parameter must already be
                // set on the guide type. The key passed first ties the field back to that
                // parameter.
                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(ATRDataConverter.ParamKey_period, "period", this.guidesType.getParam(ATRDataConverter.ParamKey_period).doubleValue());
                add(doubleParamPanel);
                // Besides being shown through add, each field is registered through the matching
                // helper of the base editor.
                addBasicDoubleParamPanel(doubleParamPanel);
                dataLineProperty.getLineColor();
                BasicColorParamPanel colorPanel = new BasicColorParamPanel(ATRDataConverter.ATRDataID, "", dataLineProperty.getLineColor());
                add(colorPanel);
                addBasicColorParamPanel(colorPanel);
            }
        };

        add(cfgPanel);
        // The editor is both added to the layout and recorded in basicPanelList, which this panel
        // keeps alongside its children.
        basicPanelList.add(cfgPanel);
    }

}
