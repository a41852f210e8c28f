/*
 * Builds a bordered panel with a labelled text field and a button that asks the canvas container
 * to save its current state under the typed template name. The constructor stores the container
 * before building the controls because the button's listener calls it on click. Names are trimmed,
 * and an empty one brings up a message dialog instead of a save.
 */
package allone.wrtc.frame.component;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * 主要功能：保存模板的面板
 */
public class SaveTemplatePanel extends JPanel {
	private JTextField tempNameField = new JTextField();

	private CanvasAreaContainer canvasContainer;

	public SaveTemplatePanel(CanvasAreaContainer canvasContainer) {
		this.canvasContainer = canvasContainer;
		layoutComponent();
	}

	private void layoutComponent() {
		// The vertical box stacks a spacer, the label-and-field row, the button row and another
		// spacer, and the whole stack fills the centre of this panel.
		JPanel newTemplatePanel = new JPanel();
		newTemplatePanel.setLayout(new AFABoxLayout(newTemplatePanel,
				BoxLayout.Y_AXIS, 5));

		newTemplatePanel.add(Box.createVerticalStrut(5), "fix");

		JPanel tempFieldPanel = new JPanel();
		tempFieldPanel.setLayout(new AFABoxLayout(tempFieldPanel,
				BoxLayout.X_AXIS, 5));

		tempFieldPanel.add(new JLabel(WrtcLangCaptain
				.getLangItem(WrtcLang.CommLabel_CreateTemplate)),
				"fix");
		tempFieldPanel.add(tempNameField, "fix");
		newTemplatePanel.add(tempFieldPanel);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 3));

		// Declared final so the listener can use the button as the dialog's parent.
		final JButton newTemplateButton = new JButton(WrtcLangCaptain
				.getLangItem(WrtcLang.CommLabel_CreateTemplate));
		newTemplateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String template = getNewTemplate();
				// Because the name is trimmed, input of only spaces is rejected the same way as an
				// empty field.
				if (template.length() <= 0) {
					JOptionPane.showMessageDialog(newTemplateButton,
							WrtcLangCaptain
									.getLangItem(WrtcLang.Message_PleaseInputTemplateName),
							WrtcLangCaptain
									.getLangItem(WrtcLang.OperationName_CreateNewTemplate),
							JOptionPane.PLAIN_MESSAGE);
					return;
				}

				// The field keeps its text after saving.
				canvasContainer.saveCanvasStatus(template);
			}
		});
		buttonPanel.add(newTemplateButton);
		newTemplatePanel.add(buttonPanel);
		newTemplatePanel.add(Box.createVerticalStrut(5));
		newTemplatePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		setLayout(new BorderLayout());
		add(newTemplatePanel, BorderLayout.CENTER);
	}

	public String getNewTemplate() {
		return this.tempNameField.getText().trim();
	}
}
