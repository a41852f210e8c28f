/*
 * Builds the MTM settings body as one inner panel, bound to the MTM line's property and the
 * guide's parameters, which stacks a period field above a colour chooser. The outer panel holds
 * only that inner panel, and also lists it in basicPanelList with its other parameter panels.
 */
package allone.wrtc.frame.canvas.guides.mtm;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

/**
 * Parameter panel for MTM: one period field and one line-colour chooser, held in a single inner
 * panel.
 */
class MTMCommonDataLineCfgPanel extends CommonDataLineCfgPanel {
	private static final long serialVersionUID = 2336500993493181073L;

	public MTMCommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}

	@Override
	protected void initComonent() {
		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		final GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
		// The inner panel is keyed by MTMDataID, so its property and colour belong to the same
		// line the pen draws.
		final BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
				MTMDataConverter.MTMDataID, guidesDataLine
						.getDataLineProperty(MTMDataConverter.MTMDataID),
				guidesType) {
			private static final long serialVersionUID = -3200692564304195625L;

			@Override
			protected void initComponent() {
				// A vertical split with a 15-pixel divider places the colour chooser under the
				// period field.
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(15);
				setLayout(layout);
				// The period field starts from the guide's current period. The parameters must
				// already hold that key, since doubleValue is called on what getParam returns.
				BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(
						MTMDataConverter.ParamKey_period, "period", this.guidesType
								.getParam(MTMDataConverter.ParamKey_period).doubleValue());
				add(doubleParamPanel);
				// add only places the field in the layout, so this second call also hands it to
				// the inner panel as a parameter field; the colour chooser below is registered the
				// same way.
				addBasicDoubleParamPanel(doubleParamPanel);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						MTMDataConverter.MTMDataID, "", dataLineProperty.getLineColor());
				add(colorPanel);
				addBasicColorParamPanel(colorPanel);
			}
		};

		add(cfgPanel);
		basicPanelList.add(cfgPanel);
	}
}
