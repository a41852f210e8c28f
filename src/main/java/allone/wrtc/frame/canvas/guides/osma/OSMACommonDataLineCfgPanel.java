/*
 * Builds the parameter side of the OSMA settings dialog as three sub-panels placed side by side.
 * The first holds the lower-period editor, the second the upper-period editor, and the third the
 * signal-period editor plus the fall and rise bar colours. Each sub-panel is an anonymous
 * BasicCommonDataLineCfgPanel whose initComponent override lays out its editors and registers them
 * with the base panel. Initial values come from the data line's GuidesParam and, for the colours,
 * from the OSMA data line property. After a sub-panel is added to the layout it is appended to
 * basicPanelList.
 */
package allone.wrtc.frame.canvas.guides.osma;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * OSMA（异平滑移动平均线）参数配置信息的面板的基本容器。控制整个基本参数面板的布局，并构建各周期参数
 * 及颜色参数的配置内容；
 * 
 * 
 */
class OSMACommonDataLineCfgPanel extends CommonDataLineCfgPanel {

    public OSMACommonDataLineCfgPanel(GuidesDataLine dataLine) {
        super(dataLine);
    }

    @Override
    protected void initComonent() {
        // The sub-panels sit side by side with a 10-pixel divider. Their widths follow the percent
        // weights given with each add below: 1, 1 and 2.
        CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL);
        layout.setDividerWidth(10);
        setLayout(layout);

        // 设置ShortMoving参数配置界面
        final GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
        // One GuidesParam is read here and handed to all three sub-panels; each one reads only its
        // own key from it.
        final GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
        // Every sub-panel is built with the same ID and the same OSMADataID line property, so all
        // of them edit one OSMA data line.
        BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(OSMADataConverter.ID,
                guidesDataLine.getDataLineProperty(OSMADataConverter.OSMADataID), guidesType) {

            @Override
            protected void initComponent() {
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
                layout.setDividerWidth(10);
                setLayout(layout);

                // The editor is keyed by ParamKey_LowerPeriod, which is the key OSMADataConverter
                // reads as the short average period.
                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(OSMADataConverter.ParamKey_LowerPeriod,
                        "LowerPeriod", this.guidesType.getParam(OSMADataConverter.ParamKey_LowerPeriod).doubleValue());
                add(doubleParamPanel);
                // add only places the editor in the layout, while addBasicDoubleParamPanel
                // registers it with the base panel as a parameter editor. Both steps are done for
                // every editor.
                addBasicDoubleParamPanel(doubleParamPanel);
            }

        };
        CommonSplitConstraints constraints = new CommonSplitConstraints();
        constraints.percent = 1;
        add(cfgPanel, constraints);
        // basicPanelList receives the sub-panels in this order: lower period, upper period, then
        // signal period.
        basicPanelList.add(cfgPanel);

        // 设置LongMoving参数配置界面
        cfgPanel = new BasicCommonDataLineCfgPanel(OSMADataConverter.ID, guidesDataLine
                .getDataLineProperty(OSMADataConverter.OSMADataID), guidesType) {

            @Override
            protected void initComponent() {
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
                layout.setDividerWidth(10);
                setLayout(layout);

                // ParamKey_UpperPeriod is the key the converter reads as the long average period.
                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(OSMADataConverter.ParamKey_UpperPeriod,
                        "UpperPeriod", this.guidesType.getParam(OSMADataConverter.ParamKey_UpperPeriod).doubleValue());
                add(doubleParamPanel);
                addBasicDoubleParamPanel(doubleParamPanel);
            }

        };
        constraints = new CommonSplitConstraints();
        constraints.percent = 1;
        add(cfgPanel, constraints);
        basicPanelList.add(cfgPanel);

        // 设置信号周期参数配置界面
        cfgPanel = new BasicCommonDataLineCfgPanel(OSMADataConverter.ID, guidesDataLine
                .getDataLineProperty(OSMADataConverter.OSMADataID), guidesType) {

            @Override
            protected void initComponent() {
                CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
                layout.setDividerWidth(10);
                setLayout(layout);

                // 设置信号计算周期参数
                BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(
                        OSMADataConverter.ParamKey_SignalPeriod, "SignalPeriod", this.guidesType.getParam(
                                OSMADataConverter.ParamKey_SignalPeriod).doubleValue());
                // The signal editor is centred between two empty labels weighted 0.5, 1 and 0.5,
                // so it gets 1/(0.5+1+0.5), which is half the row width.
                JPanel doublePanelContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
                CommonSplitConstraints constraints = new CommonSplitConstraints();
                constraints.percent = 0.5f;
                doublePanelContainer.add(new JLabel(), constraints);
                constraints = new CommonSplitConstraints();
                constraints.percent = 1;
                doublePanelContainer.add(doubleParamPanel, constraints);
                constraints = new CommonSplitConstraints();
                constraints.percent = 0.5f;
                doublePanelContainer.add(new JLabel(), constraints);
                // The editor is registered directly, even though it is placed inside
                // doublePanelContainer and not added to the sub-panel itself.
                addBasicDoubleParamPanel(doubleParamPanel);
                add(doublePanelContainer);

                // 设置OSMA下跌及上涨柱线的颜色信息参数
                JPanel colorContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL, 4));

                // The colour key is used both as the parameter name and as the label text. The
                // starting colour is read from the line property that was passed to this
                // sub-panel.
                BasicColorParamPanel colorPanel = new BasicColorParamPanel(OSMALinePen.Color_Key_OSMALine_OSMA_Fall,
                        OSMALinePen.Color_Key_OSMALine_OSMA_Fall, dataLineProperty
                                .getColorParam(OSMALinePen.Color_Key_OSMALine_OSMA_Fall));
                colorContainer.add(colorPanel);
                addBasicColorParamPanel(colorPanel);

                // This is the rise colour. The OSMA pen uses it for bars at or above the zero axis
                // and for the signal period value in the title.
                colorPanel = new BasicColorParamPanel(OSMALinePen.Color_Key_OSMALine_OSMA_Rise,
                        OSMALinePen.Color_Key_OSMALine_OSMA_Rise, dataLineProperty
                                .getColorParam(OSMALinePen.Color_Key_OSMALine_OSMA_Rise));
                colorContainer.add(colorPanel);
                add(colorContainer);
                addBasicColorParamPanel(colorPanel);
            }

        };
        constraints = new CommonSplitConstraints();
        // A weight of 2 against 1 and 1 gives this sub-panel 2/(1+1+2), which is half of the total
        // width.
        constraints.percent = 2;
        add(cfgPanel, constraints);
        basicPanelList.add(cfgPanel);
    }

}
