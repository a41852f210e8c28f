/*
 * Shows a fixed risk notice: a centred title, notice text from the language table rendered as HTML
 * in a scroll pane, and a right-aligned close button. The close button disposes whichever window
 * holds the panel. initComponent runs before layoutComponent because the workspace adds the title
 * label field, which is null until then.
 */
package jedi.v7.P1.client.menubar.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;

/**
 * 风险警示Panel.
 *
 */
public class RiskTipPanel extends JPanel{

	private static final long	serialVersionUID	= 6271577594116852984L;

	private JLabel titleLabel;

	public RiskTipPanel(){
		initComponent();
		layoutComponent();
		// 600 by 400 pixels is the size a window packing this panel will ask for.
		setPreferredSize(new Dimension(600, 400));
	}

	private JPanel createCommentPanel(String comment){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createLoweredBevelBorder());
		JTextPane textPane = new JTextPane();
		textPane.setEditable(false);
		textPane.setContentType("text/html");
		textPane.setText(comment);
		textPane.setFont(ClientFont.Font_RiskTipContext);

		JScrollPane sPane = new JScrollPane(textPane);
		panel.add(sPane);
		// Resetting the caret to the start makes the scroll pane open at the top of the notice.
		textPane.setCaretPosition(0);
		return panel;
	}

	private void initComponent(){
		titleLabel = new JLabel(Lang.LANG10113);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setFont(ClientFont.Font_RiskTipTitle);
	}

	private void layoutComponent(){
		this.setLayout(new BorderLayout());
		this.add(createWorkspace());
	}

	private Component createWorkspace() {
		JPanel workspace = new JPanel(new BorderLayout(3,3));
		workspace.add(titleLabel, BorderLayout.NORTH);
		workspace.add(createCommentPanel(Lang.LANG10114), BorderLayout.CENTER);
		workspace.add(createButtonPanel(), BorderLayout.SOUTH);
		return workspace;
	}

	private Component createButtonPanel(){
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		GradientButton closeButton = new GradientButton(Lang.CommLabel_Close);
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Disposes only the enclosing window, so the panel must be inside one when the
				// button is pressed.
				SwingUtilities.getWindowAncestor(RiskTipPanel.this).dispose();
			}
		});

		buttonPanel.add(closeButton);
		return buttonPanel;
	}
}
