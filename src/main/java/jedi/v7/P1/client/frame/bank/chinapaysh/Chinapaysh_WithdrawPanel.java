/*
 * Shows the withdrawal amount input next to the current maximum withdrawable amount, and supplies
 * the entered amount through getMoeny. The constructor builds the components, lays them out left
 * to right and registers the panel with APIDataChangeListenerProxy. Money account, quote, order,
 * trade and rollover events recompute the maximum from WithdrawUtil and update the label. The
 * other listener callbacks do nothing.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

/**
 * 提款面板
 *  
 */
public class Chinapaysh_WithdrawPanel extends Chinapaysh_DWFather implements APIDataChangeListener {
	private static final long serialVersionUID = 4456332701150912050L;
	private JTextField moneyTF;
	private JLabel moneyLabel;
	private JLabel showMoenyLabel;

	public Chinapaysh_WithdrawPanel() {
		initComponent();
		initLayout();
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
	}

	private void initComponent() {
		moneyTF = new JTextField();
		// Replacing the field's default document lets NumberDocument decide which text the field
		// accepts.
		NumberDocument nd = new NumberDocument(2, 20);
		moneyTF.setDocument(nd);
		moneyTF.setColumns(17);
		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);

		// If reading the withdrawable amount throws, the error is printed and zero is formatted
		// and shown instead.
		double money = 0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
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
	 * Does the same computation as initComponent, but updates the existing label's text instead of
	 * creating a new label.
	 */
	private void refreshMaxWithdrawMoney() {
		double money = 0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		showMoenyLabel.setText(Lang.Commlabel_Bank_MaxWithDraw + DecimalUtil.formatMoenyToSysCurrency(money));
	}

	@Override
	public double getMoeny() {
		// Any parse failure, such as empty text, makes this return 0. For example, "" gives 0 and
		// "150.5" gives 150.5.
		try {
			return Double.parseDouble(moneyTF.getText());
		} catch (Exception e) {
		}
		return 0;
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
	public void onInstrumentGroupCfgChanged(String groupId, String groupCfg) {
	}

	@Override
	public void onInstrumentTypeChanged(String instrumentType) {
	}

	@Override
	public void onMessageReceive(MessageToAccount message) {
	}

	@Override
	public void onMktOrderHasSendToMarket(String orderRef, String instrumentId) {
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
		// Every new quote triggers a full recomputation and an update of the label.
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onOrderChanged(Long orderId) {
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onOrderTrade(Long orderId) {
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onPriceWarningReached(PriceWarning warning) {
	}

	@Override
	public void onRolloverChanged(String instrumentId) {
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onSimpleNews(SimpleNewsNode news) {
	}

	@Override
	public void onTradeChanged(Long tradeId) {
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onTradeTypeChanged() {
	}

}
