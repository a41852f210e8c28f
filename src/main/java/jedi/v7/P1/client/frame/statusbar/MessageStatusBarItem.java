/*
 * Shows network state in the status bar: an echelon icon button for connection quality, and a text
 * label with ping time, pings sent and loss rate. Station events drive it. "NAME_PING" updates
 * both parts, "NAME_NETLOST" marks the state lost and shows the lost icon, and "NAME_CONNECTED"
 * restores the top level if the state had been lost. While the state stays lost for at least three
 * seconds, a 500 ms Swing timer keeps re-applying the lost display, so a later ping update is
 * overwritten on the next tick. State fields are guarded by netStatusLock. Clicking the icon opens
 * a menu with a relogin action.
 */
package jedi.v7.P1.client.frame.statusbar;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.event.IDEvent.IDEventData.IDEventData_Ping;
import jedi.v7.P1.client.event.IDEvent.Station_IDEvent;
import jedi.v7.P1.client.event.IDEvent.Station_IDEventCaptain;
import jedi.v7.P1.client.event.IDEvent.Station_IDEventListener;
import jedi.v7.P1.client.frame.component.EchelonValueLabel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.client.station.api.ClientAPI;

public class MessageStatusBarItem extends JPanel implements Station_IDEventListener {
	private static final long serialVersionUID = 6669793790323888888L;

	/**
	 * Milliseconds after the loss event before onNetLostCheck starts re-applying the lost display.
	 */
	private static final long NETLOSTDELAY=3000;
	private JPanel tradeStatusPanel = new JPanel(new BorderLayout(5, 0));
	private JLabel tradeStatusLab = new JLabel();
	
	private EchelonValueLabel netStatusLabel = new EchelonValueLabel(); 
	
	private static final int NETSTATUS_LOST=0;
	private static final int NETSTATUS_CONN=1;
	
	/**
	 * Zero means no pending loss; it is set to the current time when the state turns lost. The
	 * initial value goes unused, because netStatus starts as connected.
	 */
	private long netLostTime=System.currentTimeMillis();
	private int netStatus=NETSTATUS_CONN;
	private Object netStatusLock=new Object();
	private Timer netStatusTimer;	
	private JPopupMenu netCtrlMenu;
	
	public MessageStatusBarItem() {
		FlowLayout fLayout = new FlowLayout();
		fLayout.setVgap(0);
		fLayout.setHgap(10);
		fLayout.setAlignment(FlowLayout.RIGHT);
		setLayout(fLayout);
		
		initComponent();
		add(tradeStatusPanel);
		
        // A Swing Timer fires on the event thread, so onNetLostCheck updates the labels on that
        // thread.
        netStatusTimer = new Timer(500, new ActionListener(){
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		onNetLostCheck();
        	}
        });
        netStatusTimer.start();
	}
	
	private void initComponent() {
		netStatusLabel.setBorder(BorderFactory.createEtchedBorder(new Color(200, 200, 255),new Color(0, 0, 255)));
		netStatusLabel.setAbnormalIcon(IconImageFactory.getImageIcon(ClientImage.Icon_ConnectStatus_Reconnecting));
		netStatusLabel.setMaximumSize(new Dimension(20, 20));
		netStatusLabel.setMargin(new Insets(1, 3, 3, 1));
		netStatusLabel.setButtonStyle(JideButton.FLAT_STYLE);
		netStatusLabel.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				// The menu is rebuilt before showing, and a negative y places it above the button.
				getNetCtrlMenu().show(netStatusLabel, 0, 0-getNetCtrlMenu().getHeight());
			}
		});
		tradeStatusPanel.add(netStatusLabel);
		tradeStatusPanel.add(tradeStatusLab,BorderLayout.WEST);
	}
    private JPopupMenu getNetCtrlMenu(){
    	if(netCtrlMenu == null){
    		netCtrlMenu = new JPopupMenu();
    	}
    	// Cleared and refilled on every call, so the menu holds one relogin item instead of one
    	// per click.
    	netCtrlMenu.removeAll();
    	netCtrlMenuCustomizer.customize(netCtrlMenu);
    	return netCtrlMenu;
    }
	
	public String getItemName() {
		return "Message";
	}

	// ping thresholds in ms, slowest first; a slower ping gives a lower echelon value
	private int[] pingStep = new int[]{3000,2000,1200,800,500,200};
	/**
	 * Called with netStatusLock held, but the label updates are queued to the event thread and run
	 * after the lock is released.
	 */
	private void onPing(final long pingTime,final long pingsSent,final double lostRate) {
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run() {
				if(pingTime>=0)
				{
					// Example: pingTime=2500 first exceeds 2000 at i=1, giving 2. pingTime=5000 gives 1.
					// pingTime=3000 gives 2, because the comparison is strict. pingTime=150 exceeds nothing
					// and keeps 6.
					int eValue = pingStep.length;
					for (int i = 0; i < pingStep.length; i++) {
						if(pingStep[i]<pingTime)
						{
							eValue = i+1;
							break;
						}
					}
					netStatusLabel.setEchelonValue(eValue);
				}
				else
				{
					// A negative pingTime shows the same icon state as a lost connection.
					netStatusLabel.setEchelonValue(-1);
				}
				// The text is set even when pingTime is negative. lostRate is multiplied by 100 and formatted
				// to 2 decimals.
				tradeStatusLab.setText(pingTime+"/"+pingsSent+"/"+DecimalUtil.formatDoubleParam(lostRate*100, 2)+"%");
			}
		});
	}
    private PopupMenuCustomizer netCtrlMenuCustomizer = new PopupMenuCustomizer(){
    	@Override
    	public void customize(JPopupMenu jpopupmenu) {
    		jpopupmenu.add(new AbstractAction(Lang.CommLabel_Action_Relogin) {
    			@Override
    			public void actionPerformed(ActionEvent e) {
    				ClientAPI.getInstance().requestToRelogin();
    			}
    		});
    	}
    };
    
	/**
	 * Returns unless the state is lost, a loss time is recorded and at least 3000 ms have passed.
	 * Example: lost at time t, a tick at t+2500 returns, and a tick at t+3000 shows -1 and clears
	 * the text.
	 */
	private void onNetLostCheck() {
		synchronized (netStatusLock)
		{
			if(netStatus!=NETSTATUS_LOST) return;
			if(netLostTime==0) return;
			if((System.currentTimeMillis()-netLostTime<NETLOSTDELAY))
				return;
			netStatusLabel.setEchelonValue(-1);
			tradeStatusLab.setText("");
		}
	}
	
	 public void initListener() {
		   Station_IDEventCaptain.getIDEventInvoker().addListener(this, "NAME_CONNECTED");
		   Station_IDEventCaptain.getIDEventInvoker().addListener(this, "NAME_NETLOST");
		   Station_IDEventCaptain.getIDEventInvoker().addListener(this, "NAME_PING");
	 }
	 
	 @Override
	public void onStationEvent(Station_IDEvent event) {
		if (event.getEventName().equals("NAME_CONNECTED")) {
			synchronized (netStatusLock)
			{
				// Clearing the loss time stops onNetLostCheck from acting, independently of
				// netStatus.
				netLostTime=0;
				if(netStatus==NETSTATUS_LOST) 
				{
					// 6 is the top level, the same as the best ping result.
					netStatusLabel.setEchelonValue(6);
					tradeStatusLab.setText("");
				}
				netStatus=NETSTATUS_CONN;
			}
		} 
		else if(event.getEventName().equals("NAME_NETLOST"))
		{
			synchronized (netStatusLock)
			{
				// Repeated loss events keep the first loss time, so the three-second delay counts
				// from the first event.
				if(netStatus==NETSTATUS_LOST) return;
				netLostTime=System.currentTimeMillis();
				netStatus=NETSTATUS_LOST;
				netStatusLabel.setEchelonValue(-1);
				tradeStatusLab.setText("");
			}
		}  
		else if(event.getEventName().equals("NAME_PING"))
		{
			synchronized (netStatusLock)
			{
				Object data = event.getEventData();
				// Ping events carrying any other data type are ignored.
				if(data instanceof IDEventData_Ping)
				{
					IDEventData_Ping ping = (IDEventData_Ping)data;
					onPing(ping.getPingTime(),ping.getPingsSent(),ping.getLostRate());
				}
			}
		}
	}
}
