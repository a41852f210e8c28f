/*
 * Shows a non-modal notice dialog owned by the main frame, with one static instance at a time.
 * showDialog disposes any earlier instance before building a new one. Construction alone packs,
 * centres and displays the dialog. Both buttons only dispose the static instance; the trade passed
 * in is kept in a field, and the centre label starts empty.
 */
package jedi.v7.P1.client.frame.trade.deliveryPlat;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

public class Trade_DeliveryPlatformDialog extends JDialog {

	private static final long serialVersionUID = -294113518369993745L;
	
	/**
	 * The one live dialog. The button handlers dispose this static reference rather than the
	 * instance that owns the buttons.
	 */
	private static Trade_DeliveryPlatformDialog dialog;
	
	private JPanel panel;
	private JLabel southLabel;
	private JLabel mainLabel;
	
	private JButton okBtn;
	private JButton cancelBtn;
	
	private TTrade4CFD trade4CFD;
	
	public Trade_DeliveryPlatformDialog(TTrade4CFD trade4CFD) {
		super(MainFrame.getInstance(),Lang.LANG10032,false);	
		this.trade4CFD=trade4CFD;
		initComponent();
		initLayout();
	}
	
	private void initComponent() {
		southLabel=new JLabel(Lang.LANG10031);
		mainLabel=new JLabel();
		panel=new JPanel();	
		okBtn=new JButton(Lang.CommLabel_submit);
		okBtn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {					
				if(dialog != null) {
					dialog.dispose();
				}				
			}	
		});
		
		cancelBtn=new JButton(Lang.CommLabel_Cancel);
		cancelBtn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {					
				if(dialog != null) {
					dialog.dispose();
				}				
			}	
		});
		
		// Right-aligned button row that initLayout places along the south edge.
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel.add(okBtn);
		panel.add(cancelBtn);
	}
	
	private void initLayout() {
	
		JPanel _panel=new JPanel();
		_panel.setLayout(new BorderLayout());
		
		JPanel tempPanel=new JPanel();
		tempPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		tempPanel.add(mainLabel);
		
		_panel.add(tempPanel,BorderLayout.CENTER);
		_panel.add(southLabel,BorderLayout.SOUTH);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_panel,BorderLayout.CENTER);
		
		getContentPane().add(panel,BorderLayout.SOUTH);
		
		// Because the constructor ends here, creating the dialog shows it.
		// setLocationRelativeTo(null) centres it on the screen rather than on the owner.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	
	/**
	 * Replaces any open instance, so at most one dialog made through this method stays undisposed.
	 */
	public static void showDialog(TTrade4CFD trade4CFD) {
		if(dialog != null) {
			dialog.dispose();
		}
		
		dialog = new Trade_DeliveryPlatformDialog(trade4CFD);
	}
	
	
}
