/*
 * Shows the prompt that asks which bank to withdraw through, with one button for each choice. Each
 * button closes the shared WithdrawMainDialog_HXB window, then hands off: one opens HXB_Manager's
 * operate dialog, the other calls OB_Manager.forward().
 */
package jedi.v7.P1.client.frame.bank.HXB;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.hxBank.HXB_Manager;
import jedi.v7.P1.client.frame.bank.otherBank.OB_Manager;

public class WithdrawDialog_HXB_MainPanel extends JPanel {

	private static final long serialVersionUID = 7362352417734962770L;

	public WithdrawDialog_HXB_MainPanel() {
		initComponents();
	}

	private void initComponents() {
		this.setLayout(new BorderLayout());

		add(createTopPanel(), BorderLayout.NORTH);
		add(createButtonPanel(), BorderLayout.CENTER);

		// Fixed preferred size of 300 by 120 pixels; the owning dialog's pack() sizes its window
		// from it.
		this.setPreferredSize(new Dimension(300, 120));

	}

	private JPanel createTopPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel confirmLabel = new JLabel(Lang.Commlabel_Confirm_SelectBank);
		panel.add(confirmLabel);
		return panel;
	}

	private JPanel createButtonPanel() {
		// Centred row with 30-pixel horizontal and 5-pixel vertical gaps around the two 80 by 50
		// buttons.
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 5));

		JButton desButton = new JButton(Lang.Commlabel_HX_Bank);
		desButton.setPreferredSize(new Dimension(80, 50));
		desButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Disposing the chooser first means it is not left open behind the next dialog.
				WithdrawMainDialog_HXB.getInstance().close();
				HXB_Manager.getInstance().showOperateDialog();

			}
		});

		JButton withButton = new JButton(Lang.Commlabel_Other_Bank);
		withButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				WithdrawMainDialog_HXB.getInstance().close();

				OB_Manager.forward();
			}
		});
		withButton.setPreferredSize(new Dimension(80, 50));

		buttonPanel.add(desButton);
		buttonPanel.add(withButton);
		return buttonPanel;
	}
}
