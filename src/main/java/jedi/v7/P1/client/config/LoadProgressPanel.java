package jedi.v7.P1.client.config;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The panel shown in a small dialog while a trade request is in flight: a moving progress bar.
 */
public class LoadProgressPanel {
	public static JPanel createLoadProgressPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		panel.add(bar, BorderLayout.CENTER);
		return panel;
	}
}
