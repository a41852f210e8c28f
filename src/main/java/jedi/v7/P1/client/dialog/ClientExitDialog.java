/*
 * Shows a modal, always-on-top, undecorated dialog with the Lang.Error_OnNetLost message, centred
 * on screen. Its Close button disposes the MainFrame when one exists, and otherwise exits the JVM
 * with status 0.
 */
package jedi.v7.P1.client.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;

public class ClientExitDialog extends JDialog {

	private static final long	serialVersionUID	= -6131215103158360480L;
	private JLabel				kickInfoLabel;
	private int					countTime			= 10;
	private JLabel				timeCountLabel;

	/**
	 * Order matters here. Components must exist before layout, and the text must be set before
	 * pack so the dialog is sized to fit it. Calling setLocationRelativeTo(null) after pack
	 * centres the sized dialog on the screen.
	 */
	public ClientExitDialog() {
		// If MainFrame.getInstance() returns null, Swing supplies its shared hidden owner frame.
		super(MainFrame.getInstance(), Lang.DialogTitle_ErrorInfo, true);
		setAlwaysOnTop(true);
		setUndecorated(true);
		initComponent();
		layoutComponent();
		// The trailing spaces widen the label's preferred width, leaving room after the message.
		kickInfoLabel.setText(Lang.Error_OnNetLost + "   ");
		pack();
		setLocationRelativeTo(null);
	}

	private void initComponent() {
		kickInfoLabel = new JLabel();
		kickInfoLabel.setHorizontalAlignment(JLabel.LEFT);
		timeCountLabel = new JLabel();
		timeCountLabel.setFont(ClientFont.Font_KickoutTimeCount);
	}

	private void layoutComponent() {
		JPanel container = new JPanel(new BorderLayout());
		container.add(createMessagePanel());
		container.add(createButtonPanel(), BorderLayout.SOUTH);
		getContentPane().add(container);
	}

	private JPanel createButtonPanel() {
		JPanel container = new JPanel(new BorderLayout());
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 4));
		GradientButton btn = new GradientButton();
		btn.setText(Lang.CommLabel_Close);
		btn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// System.exit runs only when no MainFrame instance exists.
				if (MainFrame.getInstance() != null) {
					MainFrame.getInstance().dispose();
				} else {
					System.out.println("1111111111111111111111111111111111111111");
					System.exit(0);
				}
			}
		});
		btnPanel.add(btn);
		container.add(btnPanel, BorderLayout.EAST);
		return container;
	}

	private JPanel createCountTimePanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		JLabel label = new JLabel(Lang.KickoutTimeCounterLabel);
		label.setFont(ClientFont.Font_KickoutLabel);
		container.add(label);
		container.add(timeCountLabel);
		return container;
	}

	private JPanel createMessagePanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.add(kickInfoLabel);
		// Insets of 10 px on top and sides and 8 px at the bottom separate the message from the
		// edges and the button row.
		container.setBorder(BorderFactory.createEmptyBorder(10, 10, 8, 10));
		return container;
	}
}
