/*
 * Builds the editor shown in the BIAS dialog's parameter section. An anonymous
 * BasicCommonDataLineCfgPanel keyed by BIASDataID stacks a period field above a colour chooser.
 * The period starts from the guide's GuidesParam under ParamKey_period, and the colour from the
 * line's DataLineProperty for BIASDataID. BIASDataLineCfgPanel obtains this panel through
 * buildCommonParamPanel.
 */
package allone.wrtc.frame.canvas.guides.bias;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

/**
 * Parameter panel for BIAS: one period field and one line-colour chooser, held in a single inner
 * panel.
 */
class BIASCommonDataLineCfgPanel extends CommonDataLineCfgPanel {
	private static final long serialVersionUID = 2336500993493181073L;

	public BIASCommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}

	@Override
	protected void initComonent() {
		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		// Taken from the data line's current GuidesDataType, so the editor opens on the parameters
		// the line already holds.
		final GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
		// The inner panel is keyed by BIASDataID, so its property and colour belong to the same
		// line the pen draws.
		final BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
				BIASDataConverter.BIASDataID, guidesDataLine
						.getDataLineProperty(BIASDataConverter.BIASDataID),
				guidesType) {
			private static final long serialVersionUID = -3200692564304195625L;

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(15);
				setLayout(layout);
				// this.guidesType is the inner panel's own field. A period typed as 6.7 becomes 6
				// through intValue in BIASDataConverter. A period below 1 or above the bar count
				// gives an empty container, so the pen hides the line.
				BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(
						BIASDataConverter.ParamKey_period, "period", this.guidesType
								.getParam(BIASDataConverter.ParamKey_period).doubleValue());
				add(doubleParamPanel);
				addBasicDoubleParamPanel(doubleParamPanel);

				dataLineProperty.getLineColor();
				// The colour chooser is keyed by BIASDataID, has an empty label and starts from
				// the line's current colour.
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						BIASDataConverter.BIASDataID, "", dataLineProperty.getLineColor());
				add(colorPanel);
				addBasicColorParamPanel(colorPanel);
			}
		};

		add(cfgPanel);
		// Besides being shown through add, the inner panel is recorded in the inherited
		// basicPanelList.
		basicPanelList.add(cfgPanel);
	}
}
