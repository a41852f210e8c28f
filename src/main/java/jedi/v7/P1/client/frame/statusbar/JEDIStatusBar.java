/*
 * Builds the status bar panel, with the account info bar in the center and the message and network
 * status item at the east. It also creates the order, system-message and, when the config enables
 * it, DW alert popups, each owned by this panel. The alerts are kept in fields rather than added
 * as children. The shown alert constructors register for the events that display them.
 */
package jedi.v7.P1.client.frame.statusbar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jedi.v7.P1.client.config.dwconfig.DWAlertConfig;
import jedi.v7.P1.client.frame.toolbar.AccountInfoBar;

public class JEDIStatusBar extends JPanel{
	private static final long serialVersionUID = -4639413641145335934L;
	private AccountInfoBar accountInfoBar;
	private MessageStatusBarItem messageStatusBarItem;
	private MessageAlert messageAlert;
	private OrderNotifyAlert orderTradeAlert;
	private DWMessageAlert dwAlert;
	public JEDIStatusBar() {
		initComponent();
	}
	private void initComponent() {
		initAccountInfoBar();
		
		//生成订单成交通知
		orderTradeAlert = new OrderNotifyAlert();
		orderTradeAlert.setOwner(this);
		
		messageAlert = new MessageAlert();
		messageAlert.setOwner(this);
		// DW message alert, only when enabled in the config
		if(DWAlertConfig.getInstance().isShowAlert()){
			dwAlert = new DWMessageAlert();
			dwAlert.setOwner(this);
		}
		messageStatusBarItem = new MessageStatusBarItem();
		// Needed for the item to receive connection and ping events; its constructor only starts
		// the check timer.
		messageStatusBarItem.initListener();

		setLayout(new BorderLayout());
		
		// Added without a constraint, so BorderLayout places it in CENTER.
		add(accountInfoBar);
		add(messageStatusBarItem, BorderLayout.EAST);
		
		validate();
	}
	
	private void initAccountInfoBar(){
		accountInfoBar = new AccountInfoBar();
	}
}
