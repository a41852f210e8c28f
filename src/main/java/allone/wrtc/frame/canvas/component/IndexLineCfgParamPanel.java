/*
 * An editing row for one GuidesIndex: a check box for visibility, a text field for the index value
 * and a colour button. updateProperty copies these three back and repaints the index.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IndexLineCfgParamPanel extends JPanel 
{
	private static final long serialVersionUID = 2775291864621778360L;
	private GuidesIndex guidesIndex;
	private JCheckBox checkBox;
	private JTextField textField;
	private CButton cbutton;
	private int index;
	
	public IndexLineCfgParamPanel(GuidesIndex guidesIndex, int index)
	{
		this.guidesIndex = guidesIndex;
		this.index = index;
		CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
		layout.setDividerWidth(10);
		setLayout(layout);
		intComponent();
	}

	private void intComponent()
	{
		GuidesIndexProperty property = guidesIndex.getGuidesIndexProperty();
		float value = property.getIndexValue();
		Color lineColor = property.getLineColor();
		checkBox = new JCheckBox("参照线"+index+":");
		boolean visible = guidesIndex.isVisible();
		checkBox.setSelected(visible);
		textField = new JTextField();
		// The float is shown in its default string form; for example, 1.5f shows as 1.5.
		textField.setText(""+value);
		cbutton = new CButton(lineColor);
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		constraints.percent = 0.8f;
		this.add(checkBox, constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 0.8f;
		this.add(textField, constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 1f;
		this.add(cbutton, constraints);
	}
	
	public void updateProperty()
	{
		GuidesIndexProperty property = guidesIndex.getGuidesIndexProperty();
		property.setLineColor(cbutton.getColor());
		// Text that is empty or not a number makes Float.parseFloat throw NumberFormatException,
		// so visibility, the property write-back and the repaint are skipped.
		property.setIndexValue(Float.parseFloat(textField.getText().trim()));
		guidesIndex.setVisible(checkBox.isSelected());
		guidesIndex.setGuidesIndexProperty(property);
		guidesIndex.repaint();
	}
	
}
