/*
 * Non-modal, always-on-top alert for one reached price warning that beeps every second until
 * dismissed. The static factory builds the dialog and centres it. The constructor fills the
 * content and then starts a one-second Swing timer that plays the warning sound while the dialog
 * is visible. Both the submit button and closing the window stop the timer.
 */
package jedi.v7.P1.client.frame.pricewarning;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.Timer;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.SoundPlayer;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.station.comm.ui.util.GeneralUIUtil;

public class PriceWarningReachedInfoDialog extends JDialog {
	private static final long serialVersionUID = 4648724070197383741L;
	private PriceWarning priceWarning;
	// 定时播放提示音.
	private Timer timer;
	private PriceWarningReachedInfoDialog_panel pwPanel = null;

	/**
	 * Each call creates a new dialog with its own timer, so several reached warnings stack as
	 * separate beeping dialogs.
	 */
	public static void showPriceWarningReachInfo(PriceWarning priceWarning) {
		PriceWarningReachedInfoDialog dia = new PriceWarningReachedInfoDialog(priceWarning);

		GeneralUIUtil.centerShow(dia, null);
	}

	private PriceWarningReachedInfoDialog(PriceWarning priceWarning) {
		this.priceWarning = priceWarning;
		// Non-modal so the rest of the client stays usable while the alert is shown.
		setModal(false);
		setAlwaysOnTop(true);

		this.setTitle(Lang.DialogTitle_PriceWarning);
		setResizable(false);
		setSize(300,140);

		// Content is built before the listener; the button handler reads timer, which is only
		// assigned in initListener but is set by the time the button can be clicked.
		initComponent();
		initListener();
	}

	private void initComponent() {
		pwPanel = new PriceWarningReachedInfoDialog_panel(priceWarning);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pwPanel, BorderLayout.CENTER);

		JPanel bottomPanel = new JPanel(new FlowLayout());
		bottomPanel.setBackground(Color.YELLOW);
		JButton button = new JButton(Lang.CommLabel_submit);
		button.setBackground(Color.YELLOW);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The timer is stopped before dispose; otherwise the Swing timer would keep firing
				// after the dialog is gone.
				timer.stop();
				dispose();
			}
		});
		bottomPanel.add(button);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
	}

	private void initListener() {
		// 当窗口关闭时，要把timer停掉
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				timer.stop();
			}
		});

		// Fires every 1000 ms on the event thread and runs until one of the two stop paths runs.
		timer = new Timer(1000, new ActionListener() {// 1秒触发一次.
					public void actionPerformed(ActionEvent ev) {
						onTimerAction();
					}
				});
		
		timer.start();
	}

	void onTimerAction() {
		// The sound only plays while the dialog is visible.
		if (isVisible()) {
			SoundPlayer.playPriceWarningSound();
		}
	}
}
