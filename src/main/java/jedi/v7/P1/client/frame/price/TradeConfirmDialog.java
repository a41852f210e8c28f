/*
 * Asks the user to confirm a market CFD trade described by a TradeDetail and then sends it. The
 * window shows instrument, direction, current price, lots and, only when opening, the required
 * margin. setValue fills these values once at construction and again on every quote the dialog
 * hears as an APIDataChangeListener, so the constructor registers with the listener proxy and
 * dispose unregisters. Submit disables the button, may queue a progress box, and starts one of
 * three trade methods; each sends the trade on a worker thread, closes the progress box, and
 * passes the result to dealWithResult on the event thread. Result code 0 closes the dialog and
 * opens a result window; any other code shows an error box.
 */
package jedi.v7.P1.client.frame.price;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.LoadProgressPanel;
import jedi.v7.P1.client.dialog.UndecorateModalDialogManager;
import jedi.v7.P1.client.frame.component.AbstractTradeResultPanel;
import jedi.v7.P1.client.frame.component.TradeResultPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TradeCtrl;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.trade.TradeResult_orderCFD;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;

public class TradeConfirmDialog extends JDialog implements APIDataChangeListener {
	private static final long serialVersionUID = 8389779695341997131L;
	private JLabel instrumentLabel;
	private JLabel showInstruLablel;

	private JLabel priceLabel;
	private JLabel showPriceLabel;

	private JLabel lotLabel;
	private JLabel showLotLabel;
	
	private JLabel maginPriceLable;
	private JLabel showMaginPriceLabel;

	private JLabel direLabel;
	private JLabel showDireLabel;
	
	private TradeDetail tradeDetail;

	/**
	 * isOpenPosition chooses the open path and adds the margin row. When it is false, isN chooses
	 * closing the listed tickets (closePosition_n_Fun) over closing part of one trade
	 * (closePosition_1_Fun).
	 */
	private boolean isOpenPosition, isN;

	/**
	 * Replaced on each submit press. The worker threads find the progress window to dispose
	 * through this panel's window ancestor, so it is assigned before any trade method starts.
	 */
	private JPanel loadProgressPanel;

	private JButton okBtn;

	/**
	 * Components are built before initLayout places them and setValue fills them. Registration
	 * comes last, so onNewQuote cannot reach setValue before the labels exist.
	 */
	public TradeConfirmDialog(TradeDetail tradeDetail, boolean isOpenPosition, boolean isN) {
		super(getOwnerWindow());
		setAlwaysOnTop(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(Lang.DialogTitle_EditMKTOrder);
		
		this.tradeDetail = tradeDetail;
		this.isOpenPosition = isOpenPosition;
		this.isN = isN;
		initComponent();
		initLayout();
		setValue();

		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
	}

	/**
	 * The modal dialog the trade was asked from, so that this dialog is not blocked by it; else the main window, which
	 * stays shown: a dialog that is hidden for reuse (the trade dialog) would show this one and its progress box again
	 * when it is shown next. Either way the result window of switchToBCTradeResultPanel has a window to belong to.
	 */
	private static Window getOwnerWindow() {
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (active instanceof Dialog && ((Dialog) active).isModal() && active.isShowing()) {
			return active;
		}
		return MainFrame.getInstance();
	}

	/**
	 * Fills the value labels from tradeDetail and the latest stored quote for its instrument. Buys
	 * show the raw ask and sells the bid, while the trade methods shift the ask for buys before
	 * sending. Nothing happens when tradeDetail is null.
	 */
	private void setValue() {
		if (tradeDetail != null) {
			showInstruLablel.setText(GlobeParamSet
					.getInstrumentTag(tradeDetail.getInstrument()));
			QuoteData quote = QuoteDataStore.getQuoteData(tradeDetail
					.getInstrument());
			double price = 0.0;
			if (tradeDetail.isBuyNotSell()) {
				price = quote.getAsk();
			} else {
				price = quote.getBid();
			}

			showPriceLabel.setText(DecimalUtil.formatPrice(price, tradeDetail.getInstrument()));
			// Opening and closing part of one trade show the formatted lots. Closing n tickets
			// shows the ticket count instead, e.g. 3 for an array of three ids.
			if(isOpenPosition)
				showLotLabel.setText(DecimalUtil.formatTradeUnits(tradeDetail.getLots()));
			else 
				if(isN)
					showLotLabel.setText(new StringBuilder().append(tradeDetail.getToCloseTickets().length).toString());
				else
					showLotLabel.setText(DecimalUtil.formatTradeUnits(tradeDetail.getLots()));
			//calculate the margin price
			double openMarginPercent = CommDataUtil.getOpenMarginPercentage(tradeDetail.getAccount(), tradeDetail.getInstrument());
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(tradeDetail.getInstrument());
			double marginToUse = 0.0;
			// Margin type 0 scales by contract size and price: 2 lots × 100000 per lot × 1.25 ×
			// 0.01 gives 2500. Any other type multiplies lots by the percentage alone, so 2 lots
			// at 0.01 gives 0.02.
			if(instru.getMarginType() == 0){
				marginToUse = tradeDetail.getLots() * instru.getAmountPerLot() * price * openMarginPercent;
			}else{
				marginToUse = tradeDetail.getLots() * openMarginPercent;
			}
			String str = DecimalUtil.formatMoney(marginToUse, instru.getCurrencyName());
			BasicCurrency basicCur = SystemDoc.getSystemDoc().getBasicCurrency(instru.getCurrencyName());
			// The amount is formatted for the instrument's currency and followed by that
			// currency's short name.
			showMaginPriceLabel.setText(new StringBuilder().append(str).append(" ").append(basicCur.getShortName()).toString());
			showDireLabel.setText((tradeDetail.isBuyNotSell()) ? Lang.CommLabel_Buy
					: Lang.CommLabel_Sell);
		}
	}

	private void initComponent() {
		instrumentLabel = new JLabel(Lang.CommLabel_Instrument);
		showInstruLablel = new JLabel();

		priceLabel = new JLabel(Lang.CommLabel_CurrentPrice);
		showPriceLabel = new JLabel();

		lotLabel = new JLabel(Lang.CommLabel_Lots);
		showLotLabel = new JLabel();
		
		maginPriceLable = new JLabel(Lang.CommLabel_ReqMargin);
		showMaginPriceLabel = new JLabel();

		direLabel = new JLabel(Lang.CommLabel_Direction);
		showDireLabel = new JLabel();
	}

	private void initLayout() {
		getContentPane().setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 10));
		// The row count matches the label pairs added below: five with the margin row, four
		// without.
		int row = 5;
		if (isOpenPosition) {
			row = 5;
		} else {
			row = 4;
		}
		mainPanel.setLayout(new GridLayout(row, 2));
		mainPanel.add(instrumentLabel);
		mainPanel.add(showInstruLablel);

		mainPanel.add(direLabel);
		mainPanel.add(showDireLabel);

		mainPanel.add(priceLabel);
		mainPanel.add(showPriceLabel);

		mainPanel.add(lotLabel);
		mainPanel.add(showLotLabel);
		
		if(isOpenPosition){
			mainPanel.add(maginPriceLable);
			mainPanel.add(showMaginPriceLabel);
		}

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		getContentPane().add(createBtnPanel(), BorderLayout.SOUTH);

		setSize(new Dimension(300, 300));
		// Centers on the screen; showDialog centers again just before showing.
		setLocationRelativeTo(null);
	}

	private JPanel createBtnPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);

		okBtn = new JButton(Lang.CommLabel_submit);
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each press gets a new panel, so a retry after an error gets its own progress
				// window.
				loadProgressPanel = LoadProgressPanel.createLoadProgressPanel();
				if (TradeCtrl.isUseStrategy()) {
					// A modal dialog blocks whoever shows it. It is queued for later so this
					// handler goes on to start the trade first, and it runs before the close step
					// that the trade thread queues when it ends.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							JDialog modalDialog = UndecorateModalDialogManager
									.createModalDialog(okBtn, loadProgressPanel);
							if (modalDialog != null) {
								modalDialog.setVisible(true);
							}
						}
					});
				}
				// The *Fun methods return as soon as their thread starts; the button is enabled
				// again by dealWithResult, or here if starting the trade fails.
				okBtn.setEnabled(false);
				// If a trade method throws here, the re-enable is queued on the event queue and
				// the exception is still rethrown to the dispatcher.
				try {
					if (isOpenPosition) {
						openPositionFun();
					} else {
						if(isN)
							closePosition_n_Fun();
						else
							closePosition_1_Fun();
					}
				} catch (RuntimeException ex) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							okBtn.setEnabled(true);
						}
					});
					throw ex;
				}
			}
		});
		panel.add(okBtn);

		JButton cancelBtn = new JButton(Lang.CommLabel_Cancel);
		cancelBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// dispose also removes this dialog from the listener proxy.
				dispose();
			}
		});
		panel.add(cancelBtn);

		return panel;
	}
	
	/**
	 * Closes part of one trade. The price is read now from the stored quote, and for buys the ask
	 * is shifted by PriceUtil for the account and instrument. The request is built on the calling
	 * thread from the lots and getCloseTickets, and only doMKTCFDTrade runs on the new thread.
	 */
	private void closePosition_1_Fun(){
		QuoteData lastQuote = QuoteDataStore.getQuoteData(tradeDetail.getInstrument());
		double price = (tradeDetail.isBuyNotSell()) ? PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), tradeDetail.getAccount(), tradeDetail.getInstrument()) : lastQuote.getBid();
		IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createCLOSE_PART_OF_1_TRADE_MKT_CFDTrade(tradeDetail.getAccount(), tradeDetail.getInstrument(), 
				tradeDetail.isBuyNotSell(), tradeDetail.getLots(), price, tradeDetail.getMktPriceGap(), tradeDetail.getCloseTickets());
		new Thread(){
			public void run(){
				TradeResult_MktCFD result = null;
				try{
					result = TradeAPI.getInstance().doMKTCFDTrade(ip5101);
				}finally{
					if (TradeCtrl.isUseStrategy()) {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								Window parentWindow = SwingUtilities
										.getWindowAncestor(loadProgressPanel);
								if (parentWindow != null) {
									parentWindow.dispose();
								}
							}
						});
					}
				}
				dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
			}
		}.start();
		
	}
	
	/**
	 * Closes exactly the trades in getToCloseTickets, and no lot count is sent. It uses the same
	 * price rule, worker thread and progress cleanup as closePosition_1_Fun.
	 */
	private void closePosition_n_Fun(){
		QuoteData lastQuote = QuoteDataStore.getQuoteData(tradeDetail.getInstrument());
		double price = (tradeDetail.isBuyNotSell()) ? PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), tradeDetail.getAccount(), tradeDetail.getInstrument()) : lastQuote.getBid();
		
		IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(tradeDetail.getAccount(), tradeDetail.getInstrument(), 
				tradeDetail.isBuyNotSell(), price, tradeDetail.getMktPriceGap(), tradeDetail.getToCloseTickets());
		new Thread(){
			public void run(){
				TradeResult_MktCFD result = null;
				try{
					result = TradeAPI.getInstance().doMKTCFDTrade(ip5101);
				}finally{
					if (TradeCtrl.isUseStrategy()) {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								Window parentWindow = SwingUtilities
										.getWindowAncestor(loadProgressPanel);
								if (parentWindow != null) {
									parentWindow.dispose();
								}
							}
						});
					}
				}
				dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
			}
		}.start();
		
	}

	/**
	 * Opens a new market trade. Unlike the close methods, it builds the request on the worker
	 * thread, with an empty close-ticket array and the IFD stop, limit and guaranteed values from
	 * tradeDetail. The price is fixed before the thread starts.
	 */
	private void openPositionFun() {
		QuoteData quote = QuoteDataStore.getQuoteData(tradeDetail
				.getInstrument());
		double price;
		if (tradeDetail.isBuyNotSell()) {
			price = PriceUtil.getShiftedAskPrice(quote.getAsk(), tradeDetail.getAccount(), tradeDetail.getInstrument());
		} else {
			price = quote.getBid();
		}

		new Thread(){
			public void run(){
				IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createMktCFDTradeIP(
						tradeDetail.getAccount(), tradeDetail.getInstrument(),
						tradeDetail.isBuyNotSell(), tradeDetail.getLots(), price,
						tradeDetail.getMktPriceGap(), tradeDetail.isToOpenNew(),
						new long[] {}, tradeDetail.getIFDStopPrice(), tradeDetail.getIFDLimitPrice(), tradeDetail.isIFDIsGuarateed());
				TradeResult_MktCFD result = null;
				try{
					result = TradeAPI.getInstance().doMKTCFDTrade(ip5101);
				}finally{
					if (TradeCtrl.isUseStrategy()) {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								Window parentWindow = SwingUtilities
										.getWindowAncestor(loadProgressPanel);
								if (parentWindow != null) {
									parentWindow.dispose();
								}
							}
						});
					}
				}
				// MKTTrade, versus CloseOpenPosition for both close paths, is passed to the result
				// panel to say what kind of trade finished.
				dealWithResult(result, CommDataUtil.TradeType_MKTTrade);
			}
		}.start();
		
	}

	/**
	 * Called on a worker thread; all UI work is moved to the event thread. Submit is re-enabled in
	 * every case. A null result does nothing more, code 0 closes this dialog and shows the result
	 * window, and any other code shows the localized error while the dialog stays open for another
	 * try.
	 */
	final protected void dealWithResult(final TradeResult_MktCFD result,
			final int tradeType) {
		final TradeResult_MktCFD tempResult = result;
		final int tempTradeType = tradeType;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						okBtn.setEnabled(true);
						if (tempResult != null) {
							int result = tempResult.getResult();
							switch (result) {
							case 0:
								dispose();
								switchToBCTradeResultPanel(tempResult, tempTradeType);
								break;
							default:
								String errMsg = ClientLanguageCaptain
										.getErrorCodeLabel(tempResult.get_errCode());
								showError(tempResult.get_errCode(), errMsg);
								break;
							}
						}
					}
				});
		
	}

	/**
	 * Delegates directly, so it too must be reached from the event thread, as dealWithResult does.
	 */
	public final void showError(String errCode, String errMsg) {
		showErrorInDispatcherThread(errCode, errMsg);

	}

	public final void showErrorInDispatcherThread(String errCode, String errMsg) {
		try {
			// The code is compared case-insensitively; the trade-disabled code gets its own icon
			// and every other code the standard error icon.
			if(errCode != null && errCode.equalsIgnoreCase("ERR_TradeDisabled")){
				JOptionPane.showMessageDialog(this, errMsg, 
						Lang.DialogTitle_ErrorInfo,
						JOptionPane.ERROR_MESSAGE, IconImageFactory.getImageIcon(ClientImage.Icon_Message_TradeDisabled));
			}else
				{
				JOptionPane.showMessageDialog(this, errMsg, 
						Lang.DialogTitle_ErrorInfo,
						JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception e) {
			// A failure while showing the box is printed and swallowed, so the caller's
			// event-thread task still completes.
			e.printStackTrace();
		}
	}

	public void showDialog() {
		setLocationRelativeTo(null);
		setVisible(true);
	}

	@Override
	public void dispose() {
		// Unregistering first stops further quotes from calling setValue on this dialog once it is
		// released.
		APIDataChangeListenerProxy.getInstance().removeAPIDataChangeListener(this);
		super.dispose();
	}

	/**
	 * Wraps either result type in a TradeResultPanel typed for it. Anything else, including null,
	 * yields null, and then switchToBCTradeResultPanel shows nothing.
	 */
	protected final AbstractTradeResultPanel createBCTradeResultPanel(
			Object result, int tradeType) {
		if (result instanceof TradeResult_MktCFD) {
			return new TradeResultPanel<TradeResult_MktCFD>(
					(TradeResult_MktCFD) result, tradeType);
		} else if (result instanceof TradeResult_orderCFD) {
			return new TradeResultPanel<TradeResult_orderCFD>(
					(TradeResult_orderCFD) result, tradeType);
		} else {
			return null;
		}
	}

	public final void switchToBCTradeResultPanel(
			Object result, int tradeType) {
		
		AbstractTradeResultPanel resultPanel = createBCTradeResultPanel(result, tradeType);
		if (resultPanel != null) {
			// For a window, getWindowAncestor walks up from its parent, which is its owner, so the
			// result window is owned by the window getOwnerWindow chose. An owner that is neither
			// JFrame nor JDialog gives no result window.
			Window window = SwingUtilities.getWindowAncestor(this);
			JDialog dialog = null;
			if (window instanceof JFrame) {
				// The result window is modeless, so it does not block its owner.
				dialog = new JDialog((JFrame) window, false);
			} else if (window instanceof JDialog) {
				dialog = new JDialog((JDialog) window, false);
			}
			if (dialog != null) {
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				dialog.getContentPane().add(resultPanel);
				JEDIUIUtil.setContainerLimpidity(resultPanel);
				// pack sizes the window to the panel before locateOwnerCenter, so centering uses
				// the final size.
				dialog.pack();
				JEDIUIUtil.locateOwnerCenter(dialog);
				dialog.setVisible(true);
			}
		}
	}

	/**
	 * Only onNewQuote, below, has a body; this and the other callbacks ignore their events.
	 */
	@Override
	public void onAccountFundDepositChanged(long accountId) {
		
	}

	@Override
	public void onInstrumentAccountCfgChanged(long accountId,
			String instruCode) {
		
	}

	@Override
	public void onInstrumentChanged(String instruCode) {
		
	}

	@Override
	public void onInstrumentGroupCfgChanged(String instruCode, String groupCode) {
		
	}

	@Override
	public void onInstrumentTypeChanged(String type) {
		
	}

	@Override
	public void onMessageReceive(MessageToAccount message) {
		
	}

	@Override
	public void onNewQuote(QuoteData quoteData) {
		// Reacts to a quote for any instrument: setValue rereads the stored quote of the trade's
		// own instrument rather than using quoteData.
		setValue();
	}

	@Override
	public void onOrderChanged(Long orderId) {
		
	}

	@Override
	public void onOrderTrade(Long orderId) {
		
	}

	@Override
	public void onPriceWarningReached(PriceWarning priceWarning) {
		
	}

	@Override
	public void onMktOrderHasSendToMarket(String clientSource,
			String clientOrderId) {
		
	}

	@Override
	public void onNewAskVolumn(String instruCode, double askVolumn) {
		
	}

	@Override
	public void onNewBidVolumn(String instruCode, double bidVolumn) {
		
	}

	@Override
	public void onMoneyAccountChanged(Long accountId) {
		
	}

	@Override
	public void onRolloverChanged(String instruCode) {
	}

	@Override
	public void onTradeChanged(Long tradeId) {
		
	}

	@Override
	public void onTradeTypeChanged() {
		
	}

	@Override
	public void onSimpleNews(SimpleNewsNode simpleNews) {
		
	}
}
