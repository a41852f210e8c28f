/*
 * A deposit/withdraw switcher: a radio bar on top picks which of two amount panels is shown, and
 * the container answers value, field and panel-ID queries by delegating to that panel. The radio
 * panel's listener calls onSelectedPanelChanged, which hides both panels, shows the selected one
 * and repoints selectedPriceSetter, so callers always read from the visible panel.
 */
package unused.jedi.v7.P1.client.dialog.withdraw.HXB;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.station.comm.ui.panel.radiopanel.RadioPanel;

public class HXB_Container extends JPanel implements HXB_interface {

	private static final long serialVersionUID = -6281590094116525331L;

	private static final String ID_deposit = "ID_deposit";
	private static final String ID_withdraw = "ID_withdraw";

	private HXB_DeposiPanel deposiPanel;
	private HXB_WithdrawPanel withdrawPanel;
	/**
	 * Delegate for getValue, getField and getPanelID, and it must not be null when those are
	 * called.
	 */
	private HXB_interface selectedPriceSetter = null;

	/**
	 * Maps each button ID to the panel it selects, so getSelectedValue returns the panel itself.
	 */
	private RadioPanel<HXB_fatherPanel> radioPanel = new RadioPanel<HXB_fatherPanel>();

	public HXB_Container() {
		deposiPanel = new HXB_DeposiPanel();
		withdrawPanel = new HXB_WithdrawPanel();

		// Set before initComponents so the delegate is the deposit panel even before any radio
		// selection is applied.
		selectedPriceSetter = deposiPanel;

		this.initComponents();
		this.initDefaultData();
	}

	private void initComponents() {
		this.setOpaque(false);// 设置面板为透明
		radioPanel.addButton(ID_deposit, Lang.CommLabel_Deposit, deposiPanel);
		radioPanel.addButton(ID_withdraw, Lang.CommLabel_Withdraw, withdrawPanel);
		radioPanel.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSelectedPanelChanged();
			}
		});
		// Both panels get their own BorderLayout region, so only the visibility toggling in
		// onSelectedPanelChanged keeps one of them on screen.
		this.setLayout(new BorderLayout());
		this.add(radioPanel, BorderLayout.NORTH);
		this.add(deposiPanel, BorderLayout.CENTER);
		this.add(withdrawPanel, BorderLayout.SOUTH);
		this.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
	}

	private void initDefaultData() {
		selectedPriceSetter = deposiPanel;
		radioPanel.select(ID_deposit);
		// Takes whatever the radio panel reports after select, which overrides the assignment two
		// lines up.
		selectedPriceSetter = radioPanel.getSelectedValue();
	}

	/**
	 * For example, picking withdraw hides both panels, shows withdrawPanel and makes getPanelID
	 * return 1.
	 */
	private void onSelectedPanelChanged() {
		deposiPanel.setVisible(false);
		withdrawPanel.setVisible(false);

		radioPanel.getSelectedValue().setVisible(true);
		selectedPriceSetter = radioPanel.getSelectedValue();
	}

	public double getValue() {
		return selectedPriceSetter.getValue();
	}

	public JTextField getField() {
		return selectedPriceSetter.getField();
	}

	public int getPanelID() {
		return selectedPriceSetter.getPanelID();
	}

}
