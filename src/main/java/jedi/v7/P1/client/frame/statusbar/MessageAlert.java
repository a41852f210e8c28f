/*
 * Pops up a notice for unread account messages delivered through the data-change listener proxy;
 * onMessageReceive is the only callback here with a body. It hands the message to the event
 * thread, where setMessage rebuilds the content with the message time and title, and showAlertMsg
 * animates the popup into the south-west corner and plays a sound. The context button fetches the
 * full message by guid on a new thread. It then shows that message in a dialog, closes this popup
 * and passes it to the message content panel of the main frame when one exists. The message field
 * is shared state: both the built content and the fetched guid come from the last message set.
 */
package jedi.v7.P1.client.frame.statusbar;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.alert.Alert;
import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.MessageToAccountDialog;
import jedi.v7.P1.client.frame.JEDIDockFrame;
import jedi.v7.P1.client.frame.component.KVLabel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.SoundPlayer;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public class MessageAlert  extends Alert  implements APIDataChangeListener {
	
	/**
	 * Last message given to setMessage. createSampleAlert reads it, so it must be set before the
	 * content is built.
	 */
	private MessageToAccount message;
	
	public MessageAlert(){
		// Registered for the lifetime of the instance. The empty callbacks below exist only to
		// satisfy the listener interface.
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);		
	}
	
	/**
	 * Replaces the content on each call, so a new message while the popup is up swaps its contents
	 * rather than adding to them.
	 */
	public void setMessage(MessageToAccount message){
		this.message = message;
		initComponent();
	}
	
	private void initComponent(){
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
	 * Layout: an icon close button on top; a bold caption with time and title rows stacked
	 * vertically in the center; a toolbox-style context button at the bottom; and blank side
	 * labels as margins. The given listener serves the icon button and also closes the popup after
	 * the dialog opens.
	 */
	public JComponent createSampleAlert(final ActionListener closeActionListener) {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.setOpaque(false);
        
        JideButton closeButton = createButton(IconImageFactory.getImageIcon(ClientImage.Icon_AlertClose));
        closeButton.addActionListener(closeActionListener);

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
        topPanel.setOpaque(false);
        topPanel.add(closeButton);
        panel.add(topPanel, BorderLayout.NORTH);
        
        JPanel labelPanel = new JPanel();
        labelPanel.setOpaque(false);
        labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS,5));
        
        JLabel newMessageLabel = new JLabel(Lang.CommLabel_NewSystemMessage);
        Font newMessageLabelFont = newMessageLabel.getFont();
        newMessageLabel.setFont(newMessageLabelFont.deriveFont(Font.BOLD));
        labelPanel.add(newMessageLabel, JideBoxLayout.FIX);
        
        // The first two arguments are the same label. The time value goes through
        // TimeUtil.formatToDBTime.
        KVLabel kvLabel = new KVLabel(
        		Lang.CommLabel_Message_Time, 
        		Lang.CommLabel_Message_Time, 
        		TimeUtil.formatToDBTime(message.getTime()));
        kvLabel.setKeyFont(kvLabel.getKeyFont().deriveFont(Font.BOLD));
        kvLabel.setOpaque(false);
        labelPanel.add(kvLabel, JideBoxLayout.FIX);
        
        kvLabel = new KVLabel(
        		Lang.CommLabel_Message_Title, 
        		Lang.CommLabel_Message_Title,
        		message.getTitle());
        kvLabel.setKeyFont(kvLabel.getKeyFont().deriveFont(Font.BOLD));
        kvLabel.setOpaque(false);
        labelPanel.add(kvLabel, JideBoxLayout.FIX);
        
        panel.add(labelPanel);
        
        JPanel areaContainer = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        areaContainer.setOpaque(false);
        
        JideButton contextBtn = new JideButton(Lang.CommLabel_LookContext);
        contextBtn.setButtonStyle(JideButton.TOOLBOX_STYLE);
        contextBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent tempevent) {
                // The query runs off the event thread. A null result does nothing, which leaves
                // the popup open.
                new Thread() {
					public void run() {
						// The field is read when the thread runs, so the guid comes from whatever
						// message is set at that moment.
						MessageToAccount msg =  TradeAPI.getInstance().queryMessage(message.getGuid());
						if(msg != null) {
	                    	// The dialog and the close step run on the event thread, and the
	                    	// original click event is passed to the close listener.
	                    	SwingUtilities.invokeLater(new Runnable() {
	                    		public void run() {
	                    			MessageToAccountDialog.showMessageDialog(new MessageToAccount[]{msg},false);
	                        		closeActionListener.actionPerformed(tempevent);
	                    		}
							});
	                    	// Runs on the worker thread right after the dialog is queued. It is
	                    	// skipped when there is no frame named "MessageFrame" or no content
	                    	// panel named "message".
	                    	JEDIDockFrame dockFrame = MainFrame.getInstance().getJEDIDockFrame("MessageFrame");
                    		if(dockFrame != null) {
                    			ContentPanel contentPanel = dockFrame.getFramePanel().getContentPanel("message");
                    			if(contentPanel != null)
                    				contentPanel.onMessageReceive(msg);
                    		}
	                    }
                    	
					}
                }.start();
            }
        });
        areaContainer.add(contextBtn);
        
        panel.add(areaContainer, BorderLayout.SOUTH);

        panel.add(new JLabel(" "), BorderLayout.WEST);
        panel.add(new JLabel(" "), BorderLayout.EAST);
        return panel;
    }

	@Override
	public void onOrderTrade(Long tradeId) {
	}

	/**
	 * Same steps as the DW alert, but with an 8000 ms timeout and south-west placement, followed
	 * by the sound.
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
        setTimeout(8000);
        setTransient(false);     
        setFocusable(true);
        showPopup(SwingConstants.SOUTH_WEST);
        playMessageSound();
    }
	
	private void playMessageSound(){
        // New messages reuse the price warning sound.
        SoundPlayer.playPriceWarningSound();
    }

	@Override
	public void onInstrumentAccountCfgChanged(long accountId, String instrumentId) {
	}

	@Override
	public void onInstrumentChanged(String instId) {
	}

	@Override
	public void onInstrumentGroupCfgChanged(String name, String cfg) {
	}

	@Override
	public void onInstrumentTypeChanged(String instType) {
	}

	@Override
	public void onMoneyAccountChanged(Long moneyAccountId) {
	}

	@Override
	public void onNewQuote(QuoteData quote) {
	}

	@Override
	public void onOrderChanged(Long orderId) {
	}

	@Override
	public void onRolloverChanged(String instId) {
	}

	@Override
	public void onSimpleNews(SimpleNewsNode newsNode) {
	}

	@Override
	public void onTradeChanged(Long tradeId) {
	}

	@Override
	public void onTradeTypeChanged() {
	}

	@Override
	public void onMessageReceive(MessageToAccount msg) {
		// Ignores null messages and any message whose read flag is nonzero; only a read flag of 0
		// raises the popup.
		if (msg == null || msg.getIsRead() != 0)
			return;
		final MessageToAccount receivedMessage = msg;
		// Both steps run in one queued task, so the content is rebuilt before the popup is shown.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MessageAlert.this.setMessage(receivedMessage);
				MessageAlert.this.showAlertMsg();
			}
		});
	}
	@Override
	public void onNewAskVolumn(String instrumentId, double newAskVolumn) {
	}
	@Override
	public void onNewBidVolumn(String instrumentId, double newBidVolumn) {
	}
	@Override
	public void onPriceWarningReached(PriceWarning priceWarning) {
	}

	@Override
	public void onMktOrderHasSendToMarket(String order_instruId, String orderId) {
	}

	@Override
	public void onAccountFundDepositChanged(long accountId) {
	}
	
}
