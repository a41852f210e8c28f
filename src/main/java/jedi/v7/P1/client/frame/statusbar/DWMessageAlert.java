/*
 * Shows a corner popup listing the texts delivered by the "NAME_ON_DW_COMPLETE" station event.
 * Each event is handled on the Swing event thread. If the popup is already visible, the text is
 * pushed onto the front of a list capped at five, the text area is refreshed and the timeout is
 * set again. Otherwise the list is cleared, the content pane is rebuilt around that one text, and
 * the popup is configured and shown. The text area and the bottom close button are created lazily
 * and reused across rebuilds, so text written to the area reaches whichever panel is currently
 * shown.
 */
package jedi.v7.P1.client.frame.statusbar;

import com.jidesoft.alert.Alert;
import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.swing.JideButton;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;

public class DWMessageAlert extends Alert implements API_IDEventListener{
	private static final long serialVersionUID = -5648609510319580525L;
	private JTextArea msgArea;
	private GradientButton closeButton;
	/**
	 * Newest text first. Only refreshTextArea trims it.
	 */
	private LinkedList<String> msgList=new LinkedList<String>();
	/**
	 * Applied in refreshTextArea: adding a sixth entry drops the oldest, which leaves five.
	 */
	private static final int MSG_MAX_SHOW_SIZE=5;	
    public DWMessageAlert(){
    	super();
    	// Registration happens in the constructor, so events can arrive before any popup has been
    	// built. onStationEvent covers that case by building the content before showing it.
    	API_IDEventCaptain.getIDEventInvoker().addListener(this, "NAME_ON_DW_COMPLETE");
    }
	/**
	 * Adds the text without trimming to MSG_MAX_SHOW_SIZE and then rebuilds the whole content
	 * pane. onStationEvent clears the list first, so a fresh popup starts with one entry.
	 */
	public void initMessage(String msg) {
		msgList.addFirst(msg);
		initComponent();
	}
	
	private void initComponent(){
		// The old content is removed so repeated calls don't stack panels. The shared text area is
		// placed again in the new layout.
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createSampleAlert(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hidePopup();
            }
        }));
	}
	 private static JideButton createButton(Icon icon) {
	        return new JideButton(icon);
	}
	 /**
	  * Layout: an icon close button on top, a caption and a scrollable text area in the center,
	  * the text close button at the bottom, and blank labels as side margins. Both close controls
	  * hide the popup.
	  */
	 public JComponent createSampleAlert(final ActionListener closeAction) {
	        JPanel panel = new JPanel(new BorderLayout(6, 0));
	        panel.setOpaque(false);
	        /**
	         *创建关闭按钮
	         */
	        JideButton closeButton = createButton(
	        		IconImageFactory.getImageIcon(ClientImage.Icon_AlertClose));
	        closeButton.addActionListener(closeAction);

	        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
	        topPanel.setOpaque(false);
	        topPanel.add(closeButton);
	        panel.add(topPanel, BorderLayout.NORTH);
	        
	        // Filled before it is placed, so the new panel shows the current list.
	        getTextArea().setText(getMsg());	        
	        JPanel labelPanel = new JPanel();
	        labelPanel.setOpaque(false);
	        labelPanel.setLayout(new BorderLayout());	        	       
	        labelPanel.add(createWorkspace());
	        
	        panel.add(labelPanel);
	        panel.add(createButtonPanel(), BorderLayout.SOUTH);

	        panel.add(new JLabel(" "), BorderLayout.WEST);
	        panel.add(new JLabel(" "), BorderLayout.EAST);
	        return panel;
	    }
	 /**
	  * Joins entries newest first, each followed by CRLF. For example, ["b","a"] gives
	  * "b\r\na\r\n", and an empty list gives "".
	  */
	 private String getMsg(){
		 if(!msgList.isEmpty()){
			 StringBuffer sb=new StringBuffer();
			 for(String msg :msgList){
				 sb.append(msg);
				 sb.append("\r\n");
			 }
			 return sb.toString();
		 }
		 return "";
	 }
	 
     /**
      * Example: with five entries, a new text makes six, so the oldest at the end is removed and
      * five remain. One removal per call is enough because each call adds only one entry.
      */
     public void refreshTextArea(String msg){
    	 msgList.addFirst(msg);
    	 if(msgList.size()>MSG_MAX_SHOW_SIZE){
    		 msgList.removeLast();
    	 }
    	 getTextArea().setText(getMsg());
     }	 
	 
	 private JComponent createWorkspace() {
		 JPanel panel = new JPanel(new BorderLayout(3,3));
		 panel.setOpaque(false);
		 
		 panel.add(new JLabel(BankLang.LANG1123), BorderLayout.NORTH);
		 panel.add(new JScrollPane(getTextArea()));
		 return panel;
	 }
	 private JPanel createButtonPanel() {		 
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(getCloseButton());
		return buttonPanel;
		
	}
	 /**
	  * Sets the border, slide-in and slide-out animations bounded by the local screen, a 15000 ms
	  * timeout and resizable and movable flags, then shows the popup in the south-east corner.
	  * Called only when the popup is not visible.
	  */
	 private void showAlertMsg(){
	    	setPopupBorder(BorderFactory.createLineBorder(new Color(10, 30, 106)));

	        CustomAnimation showAnimation = new CustomAnimation();
	        showAnimation.setType(CustomAnimation.TYPE_ENTRANCE);
	        showAnimation.setSpeed(100);
	        showAnimation.setDirection(SwingConstants.NORTH);
	        showAnimation.setVisibleBounds(PortingUtils.getLocalScreenBounds());
	        setShowAnimation(showAnimation);
	        CustomAnimation hideAnimation = new CustomAnimation();
	        hideAnimation.setDirection(SwingConstants.NORTH);
	        hideAnimation.setSpeed(100);
	        hideAnimation.setType(CustomAnimation.TYPE_EXIT);
	        hideAnimation.setVisibleBounds(PortingUtils.getLocalScreenBounds());
	        setHideAnimation(hideAnimation);
	        setResizable(true);
	        setMovable(true);
	        setTimeout(15000);
	        setTransient(false);     
	        setFocusable(true);
	        showPopup(SwingConstants.SOUTH_EAST);
	    }
	 /**
	  * Lazy creation means the listener is attached once, so reusing the button across rebuilds
	  * doesn't add duplicate listeners.
	  */
	 private GradientButton getCloseButton(){
		 if(closeButton==null){
			 closeButton=new GradientButton(Lang.CommLabel_Close);
		     closeButton.addActionListener(new ActionListener(){
		    	 public void actionPerformed(ActionEvent e) {
		    		 hidePopup();
		    	 }}) ;
		 }
	     return closeButton;
	 }
	 /**
	  * Five rows by thirty columns, wrapped and read-only. This single instance is shared by
	  * refreshTextArea and every rebuilt panel.
	  */
	 private JTextArea getTextArea(){
		 if(msgArea==null){
			 msgArea=new JTextArea(5, 30);
			 msgArea.setLineWrap(true); 
			 msgArea.setEditable(false);
		 }
		 return msgArea;
	 }
	@Override
	public void onStationEvent(final API_IDEvent api_idevent) {
		Runnable work = new Runnable(){
			@Override
			public void run() {
				// already showing: prepend to the list, otherwise start a fresh popup
				if(isPopupVisible()){
				    refreshTextArea(api_idevent.getEventData().toString());
			        // Same 15000 ms value that showAlertMsg uses.
			        setTimeout(15000);  
				}else{
					// Drops texts from an earlier, now hidden popup, so the new one lists only
					// this text.
					msgList.clear();
			    	initMessage(api_idevent.getEventData().toString());
				    showAlertMsg();
				}
			}
		};
		// Runs inline when already on the event thread and queues the work otherwise, so every
		// list and component change happens on that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		}else{
			SwingUtilities.invokeLater(work);
		}
	}

}
