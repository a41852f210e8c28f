/*
 * Hosts a deposit panel and a withdraw panel, lets a radio selector switch between them, and
 * forwards every CIB_interface call to whichever one is current. Each selector action hides both
 * panels, shows the selected value and stores it in selectedPriceSetter, so reads of amount,
 * field, name and password follow the visible panel.
 */
package jedi.v7.P1.client.frame.bank.CIB;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.station.comm.ui.panel.radiopanel.RadioPanel;

public class CIB_Container extends JPanel implements CIB_interface{

	private static final long serialVersionUID = -6281590094116525331L;
	
	/**
	 * Keys for the two radio buttons; initDefaultData selects by ID_deposit, so it must match the
	 * key used in addButton.
	 */
	private static final String ID_deposit="ID_deposit";
	private static final String ID_withdraw="ID_withdraw";
	
	private CIB_DeposiPanel deposiPanel;
	private CIB_WithdrawPanel withdrawPanel;
	/**
	 * Target of all four delegating methods; it starts as the deposit panel so calls made before
	 * any selection still reach a real panel.
	 */
	private CIB_interface selectedPriceSetter = null;
	
    private RadioPanel<CIB_fatherPanel> radioPanel = new RadioPanel<CIB_fatherPanel>();
	
	public CIB_Container(){
		deposiPanel=new CIB_DeposiPanel();
		withdrawPanel=new CIB_WithdrawPanel();
		selectedPriceSetter=deposiPanel;
		initComponents();
		initDefaultData();
	}
	
	private void initComponents(){
		setOpaque(false);
		// The third argument is the panel that getSelectedValue hands back when this button is
		// chosen.
		radioPanel.addButton(ID_deposit, Lang.CommLabel_Deposit, deposiPanel);
		radioPanel.addButton(ID_withdraw, Lang.CommLabel_Withdraw, withdrawPanel);
		
		radioPanel.setActionListener(new ActionListener(){
			@Override
            public void actionPerformed(ActionEvent e){
				onSelectedPanelChanged();
            }
		});
		// Both panels are added at once; visibility, not removal, decides which one shows.
		setLayout(new BorderLayout());
		add(radioPanel,BorderLayout.NORTH);
		add(deposiPanel,BorderLayout.CENTER);
		add(withdrawPanel,BorderLayout.SOUTH);
		
		setBorder(new EtchedBorder(EtchedBorder.LOWERED));
	}
	
	private void initDefaultData(){
		selectedPriceSetter=deposiPanel;
		radioPanel.select(ID_deposit);
		// Reads the selector's value back after select, so the delegate matches what the selector
		// reports.
		selectedPriceSetter = radioPanel.getSelectedValue();

	}
	
	/**
	 * Hides both panels before showing the chosen one, so only the selected form stays visible
	 * whichever button fired.
	 */
	private void onSelectedPanelChanged(){
		deposiPanel.setVisible(false);
		withdrawPanel.setVisible(false);
		radioPanel.getSelectedValue().setVisible(true);
		selectedPriceSetter = radioPanel.getSelectedValue();
	}
	

	/**
	 * Passes through to the current panel; a non-numeric or blank amount makes the panel's parse
	 * throw NumberFormatException.
	 */
	@Override
	public double getValue() {
		return selectedPriceSetter.getValue();
	}
	
	@Override
	public JTextField getField(){
		return selectedPriceSetter.getField();
	}

	@Override
	public String getPanelName() {
		return selectedPriceSetter.getPanelName();
	}
	@Override
	public String getPWD(){
		return selectedPriceSetter.getPWD();
	}
}
