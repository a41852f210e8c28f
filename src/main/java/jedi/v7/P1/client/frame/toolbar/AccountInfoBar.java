/*
 * A gradient status bar with a toggle button, labelled with the default account's basic-currency
 * short name, and next to it an account status panel when the user has accounts. Selecting the
 * toggle hides the status panel and clearing it shows the panel again, with the icon swapped to
 * match. The constructor publishes the instance as JEDIContext.accountInfoBar and registers it for
 * UI refreshes. freshUI and onMoneyAccountChanged forward to the status panel, and updateColor
 * recolours the buttons and the gradient.
 */
package jedi.v7.P1.client.frame.toolbar;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.GradientPanel;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AccountInfoBar extends GradientPanel implements APIDataChangeListener, FreshUIInterface, UpdateColorHandler {


	/**
	 * Null when the user has no account stores; every use checks for this.
	 */
	private AccountStatusPanel2 accStatusPanel;
	/**
	 * Holds the toggle button; updateColor recolours each entry according to its runtime type.
	 */
	private List btnList = new ArrayList();

    /**
     * The default account store and its basic currency must be available when this runs, because
     * the button label is read from them without null checks.
     */
    public AccountInfoBar(){
        initComponent();

		JEDIContext.accountInfoBar = this;

		FreshUIHandler.addFreshUIInterface(this);

    }

    private void initComponent(){
        setPaintType(PaintType_Vertical);
        setLayout(new BorderLayout());

		JPanel accInfoCtrlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		accInfoCtrlPanel.setOpaque(false);

		AccountStore accStore = CommDataUtil.getDefaultAccountStore();
		BasicCurrency bc = SystemDoc.getSystemDoc().getBasicCurrency(accStore.getBasicCurrency());
		// For example, if the basic currency's short name is USD, the button reads USD.
		GradientToggleButton accDisplayButton = new GradientToggleButton(bc.getShortName());
		accDisplayButton.setIcon(IconImageFactory.getImageIcon(ClientImage.Icon_AccounStatusShow));
		accDisplayButton.setSelected(false);
        JEDIUIUtil.initJEDIToggleButtonColor(accDisplayButton);
		btnList.add(accDisplayButton);
		accDisplayButton.setFont(ClientFont.Font_AccountStatusButton);
		accDisplayButton.setLabelMargin(new Insets(0, 2, 0, 2));
		final GradientToggleButton finalAccDisplayButton = accDisplayButton;
		// Selected means hidden: the panel's visibility is set to the opposite of the selection.
		// Selecting shows Icon_AccounStatusHide and clearing restores Icon_AccounStatusShow.
		accDisplayButton.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {

				// Without a status panel the toggle changes nothing, not even its icon.
				if(accStatusPanel != null){
					accStatusPanel.setVisible(!finalAccDisplayButton.isSelected());
					accStatusPanel.revalidate();
					accStatusPanel.repaint();

					if(finalAccDisplayButton.isSelected()){
						finalAccDisplayButton.setIcon(IconImageFactory.getImageIcon(ClientImage.Icon_AccounStatusHide));
					}else{
						finalAccDisplayButton.setIcon(IconImageFactory.getImageIcon(ClientImage.Icon_AccounStatusShow));
					}

					accStatusPanel.updateUI();
				}

			}
		});

		accInfoCtrlPanel.add(accDisplayButton);

        JPanel accContainer = new JPanel(new BorderLayout());
        accContainer.setOpaque(false);
        accContainer.add(accInfoCtrlPanel, BorderLayout.WEST);
        // The status panel is built only when the user document holds at least one account store;
        // a null or empty array leaves just the button.
        AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
       if (store != null && store.length > 0) {

           accStatusPanel = new AccountStatusPanel2();

           accStatusPanel.setOpaque(false);
           accContainer.add(accStatusPanel);
       }

        add(accContainer);

    }

    /**
     * Passes the change on only if the status panel exists; the other data callbacks here do
     * nothing.
     */
    public void onMoneyAccountChanged(Long accountID) {
		if(accStatusPanel != null){
			accStatusPanel.onMoneyAccountChanged(accountID);
		}
    }

    public void onInstrumentAccountCfgChanged(long accountID, String instrumentID) {

    }

    public void onInstrumentChanged(String instrumentID) {

    }

    public void onInstrumentGroupCfgChanged(String groupID, String instrumentID) {

    }

    public void onInstrumentTypeChanged(String instrumentType) {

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

    /**
     * Refresh hook of FreshUIInterface; it reloads the status panel's account store when that
     * panel exists.
     */
    public void freshUI() {
		if(accStatusPanel != null){
			accStatusPanel.updateAccountStore();
		}
    }

    /**
     * Reapplies button colours by runtime type, then sets the three gradient stops of the bar from
     * ClientColor, so a new colour scheme reaches both the buttons and the background.
     */
    public void updateColor() {
        for(int i = 0; i < btnList.size(); i++){
            Object obj = btnList.get(i);
            // GradientButton is checked first; an entry of neither type is skipped.
            if(obj instanceof GradientButton){
                JEDIUIUtil.initJEDIButtonColor((GradientButton)obj);
            }else
            if(obj instanceof GradientToggleButton){
                JEDIUIUtil.initJEDIToggleButtonColor((GradientToggleButton)obj);
            }
        }

        setStartColor(ClientColor.Color_StatusBar_Startbg);
        setMidColor(ClientColor.Color_StatusBar_Midbg);
        setEndColor(ClientColor.Color_StatusBar_Endbg);
    }

    public void onOrderTrade(final Long orderID) {

    }

    public void onMessageReceive(final MessageToAccount message) {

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
