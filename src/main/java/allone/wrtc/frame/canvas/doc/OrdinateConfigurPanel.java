/*
 * Edits an OrdinateData's line and background colours in an OK/Cancel dialog. doWork copies the
 * data's colours into the two buttons, then shows backPane over the canvas's display component.
 * The buttons' colours are written back only when OK is chosen, so cancelling discards anything
 * picked in the colour choosers. backPane, not this pane, is the content that appears.
 */
package allone.wrtc.frame.canvas.doc;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class OrdinateConfigurPanel extends JOptionPane {


	OrdinateData ordinateData;
	
	
	OrdinateColorButton lineColorButton;
	OrdinateBgColorPanel bgColorButton;
	JPanel lPanel;

	JPanel backPane;

	/** コンストラクター */
	public OrdinateConfigurPanel(OrdinateData ordinateData) {
		this.ordinateData = ordinateData;
		jbInit();
	}

	/**
	 * Builds the layout once: each colour button beside a localized label, both inside a titled
	 * panel wrapped by backPane.
	 */
	private void jbInit() {


		lineColorButton = new OrdinateColorButton(this);
		bgColorButton = new OrdinateBgColorPanel(this);

		JLabel lineLabel = new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_AnalyzeForeColor )+ ":"); 
		JPanel linePanel = new JPanel();
		linePanel.setLayout(new FlowLayout());
		linePanel.add(lineLabel);
		linePanel.add(lineColorButton);

		JLabel bgLabel = new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_AnalyzeBgColor )+ ":"); 
		JPanel bgPanel = new JPanel();
		bgPanel.setLayout(new FlowLayout());
		bgPanel.add(bgLabel);
		bgPanel.add(bgColorButton);


		lPanel = new JPanel();
		lPanel.setLayout(new FlowLayout());
		lPanel.add(linePanel);
		lPanel.add(bgPanel);	
		
		lPanel.setBorder(BorderFactory.createTitledBorder(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_BasicProp )));
		
		{
			backPane = new JPanel();
			backPane.setLayout(new FlowLayout());
			backPane.add(lPanel);
		}
	}

	/**
	 * Reached from the button callback and from setParam; setDefaultColor does not call back into
	 * this panel.
	 */
	public void setColor(Color color) {
		lineColorButton.setDefaultColor(color);
	}

	public Color getColor() {
		return lineColorButton.getColor();
	}

	public void setBgColor(Color color) {
		bgColorButton.setDefaultColor(color);
	}

	public Color getBgColor() {
		return bgColorButton.getColor();
	}

	public void setParam(OrdinateData ordinateData) {
		setColor(ordinateData.getLineColor());
		setBgColor(ordinateData.getBackground());
	}

	/**
	 * Writes back both colours even when only one was changed.
	 */
	public void setShapeParam(OrdinateData ordinateData) {
		ordinateData.setLineColor(getColor());
		ordinateData.setBackground(getBgColor());
	}
	
	public void doWork(OrdinateData ordinateData,CanvasArea canvasArea){
		setParam(ordinateData);
		int result = showOptionDialog(canvasArea.getParentCanvas()
				.getDisplayComponent(), backPane, 
				WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_Property ), 
				OK_CANCEL_OPTION,
				PLAIN_MESSAGE, null, null, null);
		// Any result other than OK, including closing the window, leaves ordinateData untouched.
		if (result == OK_OPTION) {
			setShapeParam(ordinateData);
		}	
	}
	


}
