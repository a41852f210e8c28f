/*
 * Button that shows its colour as a filled inset rectangle and, on click, opens a modal colour
 * chooser. On OK the chosen colour is stored and passed to the owning RegionConfigurPanel's
 * setColor. setDefaultColor only stores and repaints, for loading initial values without notifying
 * the panel.
 */
package allone.wrtc.frame.canvas.doc;

import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

public class RegionColorButton extends JButton implements ActionListener {

	protected Color color;
	protected RegionConfigurPanel panel;
	protected JColorChooser jcc;
	protected JDialog d;

	public RegionColorButton() {
		setPreferredSize(new Dimension(60, 25));
		addActionListener(this);
	}

	public RegionColorButton(RegionConfigurPanel panel) {
		this();
		this.panel = panel;
	}

	public void setColor(Color color) {
		this.color = color;
		if (panel != null) {
			// Skipped when the button was built without a panel, so it can be used on its own.
			panel.setColor(color);
		}
		repaint();
	}
	
	public void setDefaultColor(Color color) {
		this.color = color;
		repaint();
	}
	
	public Color getColor() {
		return color;
	}

	public void paintComponent(Graphics g) {
		g.setColor(color);
		super.paintComponent(g);
		// Inset 8 pixels on each side, e.g. a 44x9 rectangle at the preferred 60x25 size.
		g.fillRect(8, 8, getWidth() - 16, getHeight() - 16);
	}

	public void actionPerformed(ActionEvent e) {
		jcc = new JColorChooser();
		// Modal; YListener runs only on OK, so cancelling leaves the colour unchanged.
		d = JColorChooser.createDialog(this,
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Color_config), true, jcc,
				new YListener(), null);
		jcc.setColor(color);
		d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		d.show();
	}

	class YListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setColor(jcc.getColor());
		}
	}



}
