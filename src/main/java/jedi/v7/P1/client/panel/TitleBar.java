/*
 * Horizontal bar holding a right-aligned flow panel, followed by a flexible strut; components
 * given to addTitlBarComponent go into the flow panel with 3 pixels between them.
 */
package jedi.v7.P1.client.panel;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.UpdateColorHandler;

public class TitleBar extends JPanel implements UpdateColorHandler {
	protected FramePanel framePanel;
	private JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 0));

	public TitleBar(FramePanel framePanel) {
		this.framePanel = framePanel;

		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 5));

		flowPanel.setOpaque(false);
		setOpaque(false);
		this.add(flowPanel);
		// The flexible strut takes up spare width. FramePanel adds its toggle button with add, not
		// addTitlBarComponent, so the button sits after the strut rather than in the flow panel.
		this.add(Box.createHorizontalStrut(10), JideBoxLayout.FLEXIBLE);

	}

	public void addTitlBarComponent(JComponent comp) {
		flowPanel.add(comp);
	}

	public void updateColor() {

	}

}
