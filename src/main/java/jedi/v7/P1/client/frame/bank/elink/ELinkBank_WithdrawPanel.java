/*
 * Panel for entering an ELink withdrawal amount next to a label that shows the current maximum
 * withdrawable amount. At construction it registers itself with the API data-change proxy. The
 * money-account, quote, order, trade and rollover callbacks then recompute that maximum through
 * WithdrawUtil and rewrite the label, and every other callback does nothing. getMoeny is what the
 * surrounding dialog reads as the requested amount.
 */
package jedi.v7.P1.client.frame.bank.elink;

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

public class ELinkBank_WithdrawPanel extends ELinkBank_DWFather implements APIDataChangeListener
{

	private static final long serialVersionUID = 4456332701150912050L;

	private JTextField moneyTF;

	private JLabel moneyLabel;

	private JLabel showMoenyLabel;

	public ELinkBank_WithdrawPanel()
	{
		// Components must exist before the registration below, because any callback reaches
		// refreshMaxWithdrawMoney, which writes showMoenyLabel.
		initComponent();
		initLayout();
		// 注册事件监听器
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
	}

	private void initComponent()
	{
		moneyTF = new JTextField();
		moneyTF.setColumns(17);
		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);
		double money = 0;
		// If the lookup throws, the stack trace is printed and the label starts out showing a zero
		// amount.
		try
		{
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		showMoenyLabel = new JLabel(Lang.Commlabel_Bank_MaxWithDraw + DecimalUtil.formatMoenyToSysCurrency(money));
	}

	private void initLayout()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(moneyLabel);
		add(Box.createHorizontalStrut(20));
		add(moneyTF);
		add(Box.createHorizontalStrut(5));
		add(showMoenyLabel);
	}

	/**
	 * 数据变动，更新显示的可提款的数目
	 */
	private void refreshMaxWithdrawMoney()
	{
		double money = 0;
		// Same fallback as at construction: a failed lookup shows zero rather than keeping the old
		// figure.
		try
		{
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		showMoenyLabel.setText(Lang.Commlabel_Bank_MaxWithDraw + DecimalUtil.formatMoenyToSysCurrency(money));
	}

	@Override
	public double getMoeny()
	{
		try
		{
			// Blank or non-numeric text such as "12a" makes parseDouble throw and yields 0, while
			// "250.5" yields 250.5.
			return Double.parseDouble(moneyTF.getText());
		} catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public void onAccountFundDepositChanged(long accountId) {}

	@Override
	public void onInstrumentAccountCfgChanged(long accountId, String instrumentId) {}

	@Override
	public void onInstrumentChanged(String instrumentId) {}

	@Override
	public void onInstrumentGroupCfgChanged(String groupId, String configName) {}

	@Override
	public void onInstrumentTypeChanged(String instrumentType) {}

	@Override
	public void onMessageReceive(MessageToAccount message) {}

	@Override
	public void onMktOrderHasSendToMarket(String orderId, String instrumentId) {}

	@Override
	public void onMoneyAccountChanged(Long accountId)
	{
		// Any change to the money account rewrites the displayed maximum.
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onNewAskVolumn(String instrumentId, double volume) {}

	@Override
	public void onNewBidVolumn(String instrumentId, double volume) {}

	@Override
	public void onNewQuote(QuoteData quote)
	{
		// Runs on every incoming quote, so the withdrawable amount is recomputed as often as
		// quotes arrive.
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onOrderChanged(Long orderId)
	{
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onOrderTrade(Long orderId)
	{
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onPriceWarningReached(PriceWarning warning) {}

	@Override
	public void onRolloverChanged(String instrumentId)
	{
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onSimpleNews(SimpleNewsNode news) {}

	@Override
	public void onTradeChanged(Long tradeId)
	{
		refreshMaxWithdrawMoney();
	}

	@Override
	public void onTradeTypeChanged() {}

}
