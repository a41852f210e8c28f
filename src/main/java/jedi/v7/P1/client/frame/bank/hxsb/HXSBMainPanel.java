/*
 * Shows the bank choice made before deposit or withdrawal: a row with a checkbox and a bank
 * button, added only when the withdrawal settings list the bank ID "hxsb", plus commit and cancel
 * buttons. Clicking the bank button ticks its checkbox through checkBoxMap. Commit always submits
 * "hxsb": it fetches the default account's bank profile, hands it to HXSB_PerCaptain and then
 * disposes the window holding this panel, while cancel only disposes it. The constructor creates
 * the bank button before the layout so the row can place it.
 */
package jedi.v7.P1.client.frame.bank.hxsb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.withdrawconfig.WithdrawConfig;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.bank.trade.BankServAPI;

/**
 * 华夏银行主界面选择面板
 * 
 * 
 */
public class HXSBMainPanel extends JPanel {

	private static final long serialVersionUID = 5783664708799774037L;
	public static final String BANK_ID_HXSB = "hxsb";
	private GradientButton hxsbButton;
	/**
	 * Filled by createSelBtnPanel, so it stays empty when the bank is not configured and no row is
	 * built.
	 */
	private HashMap<String, JCheckBox> checkBoxMap = new HashMap<String, JCheckBox>();
	/**
	 * Shared by every checkbox row so that ticking one box clears the others.
	 */
	private ButtonGroup bg = new ButtonGroup();

	public HXSBMainPanel() {
		initComponent();
		layoutComponent();
	}

	private void initComponent() {
		initHXSBButton();
	}

	private void selCheckBox(String key) {
		// An empty map means no row was built, so the click does nothing.
		if (!checkBoxMap.isEmpty()) {
			JCheckBox checkBox = checkBoxMap.get(key);
			checkBox.setSelected(true);
		}
	}

	private void initHXSBButton() {
		hxsbButton = createBankButton(Lang.LANG10091);
		// A mouse listener, not an action listener: the click only ticks the checkbox and does not
		// submit anything.
		hxsbButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				selCheckBox(BANK_ID_HXSB);
			}
		});
	}

	private void layoutComponent() {
		this.setLayout(new BorderLayout());
		add(createWorkspace(), BorderLayout.CENTER);
		add(createBtnPanel(), BorderLayout.SOUTH);
	}

	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		// getWindowAncestor returns null when the panel is not inside a window, and then nothing
		// is disposed.
		if (window != null) {
			window.dispose();
		}
	}

	private JPanel createBtnPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton(Lang.CommLabel_Commit);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onSubmit(BANK_ID_HXSB);
			}
		});
		JButton cancelButton = new JButton(Lang.CommLabel_Cancel);
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});

		panel.add(okButton);
		panel.add(cancelButton);
		return panel;
	}

	/**
	 * Fetches the user's bank profile, opens the signing or the deposit/withdraw dialog by its state and
	 * then disposes of the window holding this panel. Other bank IDs are ignored.
	 */
	private void onSubmit(String bankId) {
		if (bankId.equals(BANK_ID_HXSB)) {
			HXSB_PerCaptain.showHXSBDialog(BankServAPI.getInstance()
					.getUserBankProfile(CommDataUtil.getDefaultAccount()).getProfile());
			closeWindow();
		}
	}

	private Component createWorkspace() {
		JPanel workspace = new JPanel();
		workspace.setBorder(BorderFactory
				.createTitledBorder(Lang.LANG10046));
		workspace.setLayout(new JideBoxLayout(workspace, JideBoxLayout.Y_AXIS,
				5));
		// Without the bank in the withdrawal settings the titled area stays empty, though commit
		// still submits "hxsb".
		if (WithdrawConfig.getInstance().isBankExits(BANK_ID_HXSB)) {
			workspace.add(createSelBtnPanel(BANK_ID_HXSB, hxsbButton));
		}
		return workspace;
	}

	private JPanel createSelBtnPanel(String key, GradientButton btn) {
		JPanel component = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JCheckBox box = new JCheckBox();
		bg.add(box);
		checkBoxMap.put(key, box);
		component.add(box);
		component.add(btn);
		return component;
	}

	private GradientButton createBankButton(String name) {
		GradientButton button = new GradientButton(name);
		// A fixed preferred size keeps the bank button at 200 by 30 pixels in the left-aligned
		// row.
		button.setPreferredSize(new Dimension(200, 30));
		return button;
	}
}
