/*
 * Swing panel with a text field for an amount and a label showing the current maximum withdrawable
 * amount from WithdrawUtil, formatted as system currency. On construction it builds the
 * components, lays them out and registers itself with the APIDataChangeListenerProxy singleton.
 * The callbacks for money account, quote, order, trade and rollover changes recompute that maximum
 * and rewrite the label; the other callbacks do nothing. getMoeny parses whatever the user typed.
 */
package jedi.v7.P1.client.frame.bank.aip;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public class AipBank_WithdrawPanel extends AipBank_DWFather implements APIDataChangeListener{
	

	

	private static final long serialVersionUID = 4456332701150912050L;
	private JTextField moneyTF;
	private JLabel moneyLabel;
	private JLabel showMoenyLabel;
	

	public AipBank_WithdrawPanel() {	
		initComponent();
		initLayout();
		// Registering only after initComponent means showMoenyLabel already exists when a
		// refreshing callback reaches this panel through the proxy.
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
		
	}

	private void initComponent() {
	
		moneyTF = new JTextField();
		moneyTF.setColumns(17);
		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);
		// Starts at zero, so a failed lookup still yields a label showing the formatted zero
		// amount.
		double money = 0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		showMoenyLabel = new JLabel(Lang.Commlabel_Bank_MaxWithDraw + DecimalUtil.formatMoenyToSysCurrency(money));
	
	}
	
	private void initLayout() {
		
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(moneyLabel);
		add(Box.createHorizontalStrut(20));
		add(moneyTF);
		add(Box.createHorizontalStrut(5));
		add(showMoenyLabel);
	
	}
	
	/**
	 * Repeats the lookup done at construction; on any exception the label shows zero instead of
	 * keeping the previous maximum.
	 */
	private void refreshMaxWithdrawMoney() {
		double money;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception ex) {
			money = 0;
			ex.printStackTrace();
		}
		
		showMoenyLabel.setText(Lang.Commlabel_Bank_MaxWithDraw + DecimalUtil.formatMoenyToSysCurrency(money));
	}

	@Override
	public double getMoeny() {
		try {
			// Empty or non-numeric text such as "12a" makes parseDouble throw and yields 0;
			// surrounding spaces are trimmed, and "1e3" parses as 1000.0.
			return Double.parseDouble(moneyTF.getText());
		} catch (Exception e) {
			return 0;
		}
	}
	

	@Override
	public void onAccountFundDepositChanged(long accountId) {
	}
	@Override
	public void onInstrumentAccountCfgChanged(long accountId, String instrumentId) {
	}
	@Override
	public void onInstrumentChanged(String instrumentId) {
	}
	@Override
	public void onInstrumentGroupCfgChanged(String groupId, String configName) {
	}
	@Override
	public void onInstrumentTypeChanged(String instrumentType) {
	}
	@Override
	public void onMessageReceive(MessageToAccount message) {
	}
	@Override
	public void onMktOrderHasSendToMarket(String orderId, String instrumentId) {
	}
	@Override
	public void onMoneyAccountChanged(Long accountId) {
		refreshMaxWithdrawMoney();
	}
	@Override
	public void onNewAskVolumn(String instrumentId, double volume) {
	}
	@Override
	public void onNewBidVolumn(String instrumentId, double volume) {
	}
	@Override
	public void onNewQuote(QuoteData quote) {
		refreshMaxWithdrawMoney();
	}
	@Override
	public void onOrderChanged(Long orderId) {
		refreshMaxWithdrawMoney();
	}
	@Override
	public void onOrderTrade(Long tradeId) {
		refreshMaxWithdrawMoney();
	}
	@Override
	public void onPriceWarningReached(PriceWarning priceWarning) {
	}
	@Override
	public void onRolloverChanged(String instrumentId) {
		refreshMaxWithdrawMoney();
	}
	@Override
	public void onSimpleNews(SimpleNewsNode simpleNewsNode) {
	}
	@Override
	public void onTradeChanged(Long tradeId) {
		refreshMaxWithdrawMoney();
	}
	@Override
	public void onTradeTypeChanged() {
	}
}
