/*
 * A pop-up alert that gathers order-trade notices in a read-only text area and slides in at the
 * bottom-right of the screen. The constructor builds the content and then registers the instance
 * with the API data-change proxy. Of the listener callbacks, only onOrderTrade does anything: it
 * appends a line on the Swing event thread and then shows the popup. Lines build up while the
 * popup is open and are cleared whenever it hides or is cancelled, so each new showing starts
 * empty.
 */
package jedi.v7.P1.client.frame.statusbar;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.alert.Alert;
import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.swing.JideButton;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public class OrderNotifyAlert extends Alert implements APIDataChangeListener{

    /**
     * Shared by three places: createSampleAlert creates it, onOrderTrade appends to it, and the
     * popup listener clears it. It stays null until createSampleAlert runs.
     */
    private JTextArea orderMessageArea;

    /**
     * initComponent runs before registration so that orderMessageArea exists before any callback
     * can reach it.
     */
    public OrderNotifyAlert(){
        initComponent();

        APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
    }

    private void initComponent(){
        getContentPane().setLayout(new BorderLayout());
        // The close button hides the popup, which fires the listener below and clears the text.
        getContentPane().add(createSampleAlert(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hidePopup();
            }
        }));

        // Clearing on both cancel and hide means messages from one showing never carry into the
        // next.
        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent e) {
                orderMessageArea.setText("");
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                orderMessageArea.setText("");
            }

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }
        });

    }

    private static JideButton createButton(Icon image) {
        return new JideButton(image);
    }

    /**
     * Builds a row with the close button on top and, below it, an etched panel with a caption and
     * the scrolling message area. As a side effect it assigns orderMessageArea, so it must run
     * before any message is appended.
     */
    public JComponent createSampleAlert(ActionListener closeAction) {
        JPanel contentPanel = new JPanel(new BorderLayout(6, 0));
        contentPanel.setOpaque(false);

        JideButton closButton = createButton(IconImageFactory.getImageIcon(ClientImage.Icon_AlertClose));
        closButton.addActionListener(closeAction);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
        panel.setOpaque(false);
        panel.add(closButton);
        contentPanel.add(panel, BorderLayout.NORTH);


        JPanel tempPanel = new JPanel(new BorderLayout(0, 3));
        tempPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        tempPanel.setOpaque(false);
        orderMessageArea = new JTextArea();
        orderMessageArea.setRows(10);
        orderMessageArea.setEditable(false);
        JScrollPane orderMessageScroll = new JScrollPane(orderMessageArea);
        // The fixed 250x60 preferred size, not the ten-row setting, decides how much room the
        // scroll pane asks for; any extra lines scroll.
        orderMessageScroll.setPreferredSize(new Dimension(250, 60));
        tempPanel.add(new JLabel(Lang.CommLabel_OrderTradePrompt), BorderLayout.NORTH);
        tempPanel.add(orderMessageScroll);
        contentPanel.add(tempPanel);


        return contentPanel;
    }

    /**
     * The Long is unboxed on the calling thread, so a null ID throws here before anything is
     * queued. The text work is posted to the event thread because Swing components should only be
     * touched there. The //OrderID// placeholder in the language string is replaced by the ID,
     * followed by CR LF. For example, ID 1052 gives the message with 1052 in place of the
     * placeholder.
     */
    public void onOrderTrade(final Long orderIdValue) {
        final long orderID = orderIdValue;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                String temp = Lang.OrderTradeMessage + "";
                temp = temp.replace("//OrderID//", orderID + "");
                orderMessageArea.append(temp + "\r\n");

                showAlertMsg();
            }
        });

    }



    /**
     * Sets the border, entrance and exit animations against the current local screen bounds, a
     * timeout of 20000, and non-transient, focusable behaviour, then shows the popup at
     * SOUTH_EAST. All of this is reapplied on every call, so a change in screen bounds takes
     * effect the next time the popup shows.
     */
    private void showAlertMsg(){
        setPopupBorder(BorderFactory.createLineBorder(new Color(10, 30, 106)));
        CustomAnimation showAnimation = new CustomAnimation();
        showAnimation.setType(CustomAnimation.TYPE_ENTRANCE);
        showAnimation.setSpeed(100);
        showAnimation.setDirection(SwingConstants.NORTH);
        Rectangle bounds = PortingUtils.getLocalScreenBounds();
        showAnimation.setVisibleBounds(bounds);
        setShowAnimation(showAnimation);

        CustomAnimation hideAnimation = new CustomAnimation();
        hideAnimation.setDirection(SwingConstants.NORTH);
        hideAnimation.setSpeed(100);
        hideAnimation.setType(CustomAnimation.TYPE_EXIT);
        hideAnimation.setVisibleBounds(PortingUtils.getLocalScreenBounds());
        setHideAnimation(hideAnimation);

        setResizable(true);
        setMovable(true);
        setTimeout(20000);

        setTransient(false);
        setFocusable(true);

        showPopup(SwingConstants.SOUTH_EAST);
    }


    public static void main(String[] args){

    }

    /**
     * This and the remaining callbacks do nothing; the alert reacts only to onOrderTrade.
     */
    public void onInstrumentAccountCfgChanged(long accountID, String instrumentID) {

    }

    public void onInstrumentChanged(String instrumentID) {

    }

    public void onInstrumentGroupCfgChanged(String groupID, String instrumentID) {

    }

    public void onInstrumentTypeChanged(String instrumentType) {

    }

    public void onMoneyAccountChanged(Long accountID) {

    }

    public void onNewQuote(QuoteData quote) {

    }

    public void onOrderChanged(Long orderID) {

    }

    public void onRolloverChanged(String instrumentID) {

    }

    public void onSimpleNews(SimpleNewsNode news) {

    }

    public void onTradeChanged(Long tradeID) {

    }

    public void onTradeTypeChanged() {

    }

    public void onMessageReceive(MessageToAccount message) {

    }

    public void onNewAskVolumn(String instrumentID, double volumn) {

    }

    public void onNewBidVolumn(String instrumentID, double volumn) {

    }

    public void onPriceWarningReached(PriceWarning priceWarning) {

    }

    public void onMktOrderHasSendToMarket(String orderID, String mktName) {

    }

    public void onAccountFundDepositChanged(long accountID) {

    }



}
