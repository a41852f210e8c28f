/*
 * Shows a withdrawal amount field beside the current withdrawable amount, with the allowed
 * withdrawal time window from the "CCB" ebank config node below it. As an APIDataChangeListener it
 * recomputes the withdrawable amount through refUI when money accounts, quotes, orders, trades or
 * price warnings change, and ignores the other events. getMoeny and isLegal override CCB_DWFather;
 * they give the parsed amount and whether the current time falls inside the configured window.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankConfig;
import jedi.v7.P1.client.config.ebank.EbankConfigNode;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public class CCB_WithdrawPanel extends CCB_DWFather implements APIDataChangeListener{
	private static final long serialVersionUID = 4456332701150912050L;
	/**
	 * 取款金额输入框；
	 */
	private JTextField moneyTF;
	/**
	 * 取款金额标签
	 */
	private JLabel moneyLabel;
	/**
	 * 取款时间显示标签
 */
	private JLabel showMoenyLabel;
	/**
	 * 可取款鑫额标签
	 */
	private JLabel moneyComLabel;
	/**
	 * 银行配置信息节点
	 */
	private EbankConfigNode ebankNode ; 
	public CCB_WithdrawPanel() {
		initComponent();
		initLayout();
	}
	
	private void initComponent() {
		moneyTF = new JTextField();
		moneyTF.setColumns(17);
		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);
		// If WithdrawUtil throws, the stack trace is printed and the label shows zero, so
		// construction still succeeds.
		double money = 0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		moneyComLabel = new JLabel(Lang.CommLabel_withdrawEquity + DecimalUtil.formatMoenyToSysCurrency(money));
		showMoenyLabel = new JLabel();
		// ebankNode stays null when there is no CCB entry; the time label is then left blank and
		// isLegal returns false.
		ebankNode = EbankConfig.getInstance().getEbank("CCB");
		if(ebankNode != null){
			showMoenyLabel.setText(Lang.LANG10009+ebankNode.getW_beginTime()+Lang.LANG10010+ebankNode.getW_endTime());
		}
	}
	/**
	 * Needs a non-null ebankNode. isLegal checks that first; a direct call with no config throws
	 * NullPointerException.
	 */
	public boolean isTimeLegal(){
		String beginTime = ebankNode.getW_beginTime();
		String endTime = ebankNode.getW_endTime();
		return TimeUtil.isLegalTime(beginTime, endTime);
	}
	private void initLayout() {
		setLayout(new BorderLayout());
		
		
		add(createMainPanel(),BorderLayout.CENTER);
		add(createSouthPanel(),BorderLayout.SOUTH);
	}
	private JPanel createMainPanel() {
		JPanel panel= new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(moneyLabel);
		panel.add(Box.createHorizontalStrut(20));
		panel.add(moneyTF);
		panel.add(moneyComLabel);
		return panel;
	}
	
	private JPanel createSouthPanel(){
		JPanel panel = new JPanel(new FlowLayout());
		panel.add(showMoenyLabel);
		return panel;
	}
	
	
	@Override
	public double getMoeny() {
		try {
			// Any parse failure, such as an empty field or "12a", returns 0; "100.5" returns
			// 100.5.
			return Double.parseDouble(moneyTF.getText());
		} catch (Exception e) {
			return 0;
		}
	}
	@Override
	public boolean isLegal() {
		return ebankNode != null && isTimeLegal();
	}
	
	@Override
	public void onAccountFundDepositChanged(long accountId) {
	}

	@Override
	public void onInstrumentAccountCfgChanged(long accountId,
			String instrumentId) {
	}

	@Override
	public void onInstrumentChanged(String instrumentId) {
	}

	@Override
	public void onInstrumentGroupCfgChanged(String groupId, String instrumentId) {
	}

	@Override
	public void onInstrumentTypeChanged(String instrumentType) {
	}

	@Override
	public void onMessageReceive(MessageToAccount message) {
	}

	@Override
	public void onMktOrderHasSendToMarket(String orderId, String marketId) {
	}

	/**
	 * Only callbacks that can change available funds refresh the label; the other listener methods
	 * are empty.
	 */
	@Override
	public void onMoneyAccountChanged(Long accountId) {
		refUI();
	}

	@Override
	public void onNewAskVolumn(String instrumentId, double volume) {
	}

	@Override
	public void onNewBidVolumn(String instrumentId, double volume) {
	}

	@Override
	public void onNewQuote(QuoteData quote) {
		refUI();
	}

	@Override
	public void onOrderChanged(Long orderId) {
		refUI();
	}

	@Override
	public void onOrderTrade(Long orderId) {
		refUI();
	}

	@Override
	public void onPriceWarningReached(PriceWarning warning) {
		refUI();
	}

	@Override
	public void onRolloverChanged(String instrumentId) {
	}

	@Override
	public void onSimpleNews(SimpleNewsNode news) {
	}

	@Override
	public void onTradeChanged(Long tradeId) {
		refUI();
	}

	@Override
	public void onTradeTypeChanged() {
	}
	/**
	 * Repeats the constructor's calculation so the label follows the latest withdrawable amount;
	 * if the calculation throws, it shows zero.
	 */
	public void refUI() {
		double money = 0.0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		moneyComLabel.setText(Lang.CommLabel_withdrawEquity + DecimalUtil.formatMoenyToSysCurrency(money));
	}
}
