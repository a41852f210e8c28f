/*
 * A Swing panel that closes one open CFD position at market, either whole or for a chosen number
 * of lots, from a single price button on the closing side. Quotes arrive through recQuoteData, are
 * kept in lastQuote and passed on to that button, and a 500 ms timer rewrites the floating P/L
 * text from the held position. A click re-reads the position by ticket on the event thread, then a
 * worker thread either sends the close request through TradeAPI and hands the result to
 * dealWithResult, or builds a TradeDetail and opens a confirmation dialog instead.
 * openPositionChanged swaps in the fresh position and rescales the lot spinner,
 * onMktOrderHasSendToMarket reveals the cancel row when the hash of the last sent request matches,
 * and destroy must be called to stop the timer.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.ClickTradeContext;
import jedi.v7.P1.client.ClickTradeState;
import jedi.v7.P1.client.ClickTradeStateListener;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.LoadProgressPanel;
import jedi.v7.P1.client.config.model.ConfigModel_PriceMoveGap;
import jedi.v7.P1.client.config.trade.TradePositionConfig;
import jedi.v7.P1.client.dialog.UndecorateModalDialogManager;
import jedi.v7.P1.client.frame.openpos.OpenPositionListener;
import jedi.v7.P1.client.frame.price.PricePairButtonLabel;
import jedi.v7.P1.client.frame.price.PricePairsButton;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.frame.price.TradeConfirmDialog;
import jedi.v7.P1.client.frame.price.TradeDetail;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TradeCtrl;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.station.comm.ui.component.pricegap.PriceMoveGap;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Listens for quote pushes, open-position changes and click-trade state changes; the last one is
 * registered only while the panel sits in a window and is otherwise ignored.
 */
public class ClosePositionPanel extends TradePanelFather implements QuoteReceiver, OpenPositionListener, ClickTradeStateListener
{
	private static final long	serialVersionUID	= 3041402658223371222L;

	/**
	 * The position being closed; every builder and handler reads it, and openPositionChanged
	 * replaces it on the event thread with the copy UserDoc currently holds for the same ticket.
	 * buySell 1 gets a sell-labelled close button, 0 a buy-labelled one.
	 */
	private TTrade4CFD			openPosition;

	private JTextField			currencyField, floatPLField;

	private JLabel				typeField;

	/**
	 * Lot count for a partial close; it is only read when the close-all box is unchecked, and its
	 * range is 0 up to the position's lots plus 1e-05.
	 */
	private ComboBoxSpinner		tradeUnitSpinner;

	private PriceMoveGap 		priceMoveGap;

	private JLabel				tradeUnitLabel;

	private JCheckBox			allCloseBox;

	/**
	 * Receivers that resetQuoteData feeds with lastQuote; it holds the one price button that
	 * createPriceButtonPanel builds.
	 */
	private Vector<QuoteReceiver>	quoteReceiverVec	= new Vector<QuoteReceiver>();

	/**
	 * Newest quote for this instrument, or null until a matching quote arrives while commit
	 * components are enabled; getMKTPrice reads it from worker threads.
	 */
	private QuoteData			lastQuote;

	/**
	 * Components that TradePanelFather enables and disables around a send; it holds the price
	 * button.
	 */
	private Vector<Component>	commitCompVec		= new Vector<Component>();
	
	private JPanel 				sendToMktPanel; 
	
	/**
	 * Message ID recorded by onMktOrderHasSendToMarket and passed to doCancelMktTrade when the
	 * cancel button is pressed.
	 */
	private String				messageID; 
	
	/**
	 * Hash of the most recent close request, written just before it is sent, so a later
	 * send-to-market notice can be matched to this panel.
	 */
	private String 				ipHashID; 
	
	private Timer timer = null;
	public ClosePositionPanel(TTrade4CFD openPos)
	{
		// Must be assigned before initComponent, because every builder reads the account,
		// instrument, ticket and lots from it.
		openPosition = openPos;
		
		initComponent();
		// Fires every 500 ms on the event thread and keeps running until destroy stops it.
		timer = new Timer(500, new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				onTimerInvoke();
			}
		});
		timer.start();
	}

	private void initComponent()
	{
		this.setOpaque(false);
		this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));

		this.add(createPricePanel(), JideBoxLayout.FIX);
		
		this.add(Box.createVerticalStrut(10));
		
		// The parent supplies the error panel, which may be null, in which case nothing is added.
		errMsgPanel = this.getErrorMsgPanel();
		if (errMsgPanel != null)
			this.add(errMsgPanel, JideBoxLayout.FIX);
		
		this.add(Box.createVerticalStrut(2),JideBoxLayout.FLEXIBLE);
		
		// Stays hidden until onMktOrderHasSendToMarket reports that this panel's request reached
		// the market.
		sendToMktPanel = createSendToMktPanel(); 
		sendToMktPanel.setVisible(false); 
		this.add(sendToMktPanel, JideBoxLayout.FIX);

		// Primes the button with the current quote so a price shows before the first push;
		// recQuoteData keeps it only if commit components are enabled at this point.
		this.recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument()));
		
		this.addAncestorListener(new AncestorListener(){

			@Override
			public void ancestorAdded(AncestorEvent event)
			{
				// Registering when the panel gains an ancestor and removing in ancestorRemoved
				// ties the context listener to the panel being in a window; the returned state is
				// not used here.
				ClickTradeContext.getInstance().addClickTradeStateListener(ClosePositionPanel.this);
				ClickTradeContext.getInstance().getClickTradeState(getInstrument());
			}

			@Override
			public void ancestorMoved(AncestorEvent event)
			{
			}

			@Override
			public void ancestorRemoved(AncestorEvent event)
			{
				ClickTradeContext.getInstance().removeClickTradeStateListener(ClosePositionPanel.this);
			}
		});
	}
	
	/**
	 * Created lazily from the instrument's configured model, so the gap component exists only when
	 * the price-move gap is shown.
	 */
	private PriceMoveGap getPriceMoveGap()
	{
		if(priceMoveGap == null)
		{
			priceMoveGap = new PriceMoveGap(ConfigModel_PriceMoveGap.getInstance().getModel(openPosition.getInstrument()));
		}
		return priceMoveGap;
	}
	private JPanel createSendToMktPanel()
	{
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3)); 
		container.setOpaque(false);

		JLabel sendToMktLabel = new JLabel(Lang.Description_HasSendToMkt,JLabel.RIGHT); 
		final GradientButton cancelButton = new GradientButton(Lang.CommLabel_Cancel);
		// The cancel button is visible only when the configuration allows cancelling click trades;
		// the notice label is shown either way.
		cancelButton.setVisible(Configuration.isCancelClickTrade());
		JEDIUIUtil.initJEDIButtonColor(cancelButton); 
		cancelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// Disabled while the cancel request runs on a background thread so it cannot be
				// sent twice; the finally block hides the row and re-enables the button on the
				// event thread even if the call throws.
				cancelButton.setEnabled(false);
				new Thread()
				{
					public void run()
					{
						try
						{
							TradeAPI.getInstance().doCancelMktTrade(messageID); 
						}
						finally
						{
							SwingUtilities.invokeLater(new Runnable(){
								public void run()
								{
									sendToMktPanel.setVisible(false);
									cancelButton.setEnabled(true);
								}
							});
						}
					}
				}.start(); 
			}
		});
		container.add(sendToMktLabel); 
		container.add(cancelButton);
		
		return container; 
	}

	private JPanel createPricePanel()
	{
		// Builds the framed block with a label column, a matching value column and the price
		// button side by side.
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());

		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.X_AXIS, 10));

		JPanel labelPanel = new JPanel();
		labelPanel.setOpaque(false);
		labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS, 3));

		// The label rows line up with the value column: trade units, two blank rows beside the
		// limit label and the close-all box, then direction, currency, floating P/L and ticket.
		JLabel label = new JLabel(Lang.CommLabel_TradeUnits, SwingConstants.RIGHT);
		label.setForeground(ClientColor.Color_InputPrompt);
		labelPanel.add(label);
		
		labelPanel.add(new JLabel(" "));
		
		labelPanel.add(Box.createVerticalStrut(4),JideBoxLayout.FIX);
		
		labelPanel.add(new JLabel(" "));
		
		labelPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
		
		label = new JLabel(Lang.CommLabel_Direction, SwingConstants.RIGHT);
		labelPanel.add(label);
		labelPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
		label = new JLabel(Lang.CommLabel_Currency, SwingConstants.RIGHT);
		labelPanel.add(label);
		labelPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
		label = new JLabel(Lang.CommLabel_FloatPL, SwingConstants.RIGHT);
		labelPanel.add(label);
		labelPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
		label = new JLabel(Lang.TableHeader_OrderID, SwingConstants.RIGHT);
		labelPanel.add(label);

		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS, 3));

		JPanel tradeUnitPanel = new JPanel();
		tradeUnitPanel.setOpaque(false);
		tradeUnitPanel.setLayout(new JideBoxLayout(tradeUnitPanel, JideBoxLayout.X_AXIS));
		initTradeUnitSpinner();
		tradeUnitPanel.add(tradeUnitSpinner, JideBoxLayout.FIX);

		inputPanel.add(tradeUnitPanel);

		// Chooses decimals from the minimum lot: 1.0 gives round(10) % 10 = 0, so whole numbers
		// are shown; 0.1 gives round(1) % 10 = 1, so one decimal is shown.
		boolean intLots = (Math.round(CommDataUtil.getMinLots(openPosition.getAccount(), openPosition.getInstrument()) * 10) %10) == 0; 
		DecimalFormat formater = DecimalUtil.createDecimalFormat(intLots ? 0 : 1);

		// Shows the position's full lot count, which is also the spinner's upper limit.
		tradeUnitLabel = new JLabel("(" + Lang.CommLabel_HighLevel + formater.format(openPosition.getLots()) + ")");
		inputPanel.add(tradeUnitLabel);

		allCloseBox = new JCheckBox(Lang.CommLabel_CloseAllOrder);
		allCloseBox.setOpaque(false);
		// Checking close-all disables the spinner, because a whole close ignores the lot count.
		allCloseBox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e)
			{
				tradeUnitSpinner.setEnabled(!allCloseBox.isSelected());
			}
		});

		inputPanel.add(allCloseBox, JideBoxLayout.FIX);

		typeField = new JLabel();
		// Any value other than 1 is shown as sell.
		typeField.setText(openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
		inputPanel.add(typeField);

		JPanel currencyPanel = new JPanel();
		currencyPanel.setOpaque(false);
		currencyPanel.setLayout(new JideBoxLayout(currencyPanel, JideBoxLayout.X_AXIS));
		currencyField = new JTextField(instru.getCurrencyName());
		currencyField.setColumns(8);
		currencyField.setEditable(false);
		currencyPanel.add(currencyField, JideBoxLayout.FIX);
		inputPanel.add(currencyPanel);

		JPanel plPanel = new JPanel();
		plPanel.setOpaque(false);
		plPanel.setLayout(new JideBoxLayout(plPanel, JideBoxLayout.X_AXIS));
		floatPLField = new JTextField();
		floatPLField.setColumns(15);
		floatPLField.setEditable(false);
		plPanel.add(floatPLField, JideBoxLayout.FIX);
		inputPanel.add(plPanel);

		inputPanel.add(new JLabel(openPosition.getTicket() + ""));

		contentPanel.add(Box.createHorizontalStrut(1), JideBoxLayout.FIX);
		contentPanel.add(labelPanel, JideBoxLayout.FIX);
		contentPanel.add(inputPanel, JideBoxLayout.FIX);
		contentPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		contentPanel.add(this.createPriceButtonPanel());
		contentPanel.add(Box.createHorizontalStrut(1), JideBoxLayout.FIX);

		// Selected only after the listener is attached, so the change also disables the spinner
		// and the panel opens in whole-close mode.
		allCloseBox.setSelected(true);

		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		container.add(contentPanel);
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);

		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		return container;
	}

	private boolean isAllClose()
	{
		return allCloseBox.isSelected();
	}

	private JPanel createPriceButtonPanel()
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 5));

		// sell and buy buttons panel
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 5));

		// button panel
		if (openPosition.getBuySell() == 1)
		{
			final PricePairsButton sellButton = new PricePairsButton(openPosition.getInstrument(), false);
			sellButton.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
			
			PricePairButtonLabel priceLabel = sellButton.getPricePairButtonLabel();
			priceLabel.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
			priceLabel.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
			priceLabel.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);
			
			sellButton.setPickLabelVisible(false);
			sellButton.setDirectionIconVisible(false);
			sellButton.setBuySellLabelText(Lang.PricePairs_Button_ClosePosition_Sell);
			sellButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					// Without a quote the direct send has no price for getMKTPrice, so the click
					// is dropped; the confirmation path goes on without a quote.
					if (lastQuote == null && !TradePositionConfig.isVisiableConfirmDialog_ClosePosition())
						return;
					JEDIUIUtil.addRecentTradeRecord(openPosition.getInstrument(), new java.util.Date(), false);
					// Uses the instrument's configured gap when the gap control is shown;
					// otherwise Integer.MAX_VALUE is sent in its place.
					final int tempFloatGap = DBClientConfig.showMktTradePriceMoveGap() ? ConfigModel_PriceMoveGap.getInstance().getPriceMoveGap(openPosition.getInstrument()) : Integer.MAX_VALUE;
					final JPanel loadProgressPanel = LoadProgressPanel.createLoadProgressPanel();
					// Deferred to the event thread, where the position is re-read by ticket; if it
					// has already closed, the else branch reports it and closes the window.
					SwingUtilities.invokeLater(new Runnable(){
						public void run()
						{
							final TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(
									openPosition.getTicket());

							if (tempOpenPos != null)
							{
								if (isAllClose())
								{
									// Commit components are disabled before the worker starts, so
									// a second click cannot send the close twice.
									setEnableCommitComponents(false);
									new Thread(){
										public void run()
										{
											if (!TradePositionConfig.isVisiableConfirmDialog_ClosePosition())
											{
												
												// The request closes exactly this one ticket; the
												// boolean is true when the position is a sell, so
												// the closing side is a buy, and the price comes
												// from lastQuote.
												IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(
														openPosition.getAccount(), openPosition.getInstrument(), openPosition.getBuySell() == 0,
														getMKTPrice(), tempFloatGap, new long[]{openPosition.getTicket()});
												
												// When strategies are used, a progress dialog is
												// shown on the event thread while doMKTCFDTrade
												// blocks this worker, and the finally block disposes
												// of its window even if the call throws.
												if(TradeCtrl.isUseStrategy())
												{
													SwingUtilities.invokeLater(new Runnable(){
														public void run()
														{
															JDialog modalDialog = UndecorateModalDialogManager.createModalDialog(sellButton, loadProgressPanel);
															if(modalDialog != null)
																modalDialog.setVisible(true);
														}
													});
												}
												
												// Recorded before the blocking call so that a
												// send-to-market notice arriving during the call can
												// match this request.
												ClosePositionPanel.this.ipHashID = ip5101.get_HashID(); 
												
												TradeResult_MktCFD result = null; 
												try
												{
													result = TradeAPI.getInstance().doMKTCFDTrade(ip5101);
												}
												finally
												{
													if(TradeCtrl.isUseStrategy())
													{
														SwingUtilities.invokeLater(new Runnable(){
															public void run()
															{
																Window parentWindow = SwingUtilities.getWindowAncestor(loadProgressPanel);
																if(parentWindow != null)
																	parentWindow.dispose(); 
															}
														});
													}
												}
												
												// An exception from doMKTCFDTrade skips this line
												// once the finally block has run; the result is only
												// passed on when the call returns.
												dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
											}else{
												// Confirmation path: nothing is sent here; the
												// dialog receives the account, side, gap and ticket,
												// and commit components come back once setVisible
												// returns.
												TradeDetail tradeDetail = new TradeDetail(); 
												tradeDetail.setAccount(openPosition.getAccount()); 
												tradeDetail.setInstrument(openPosition.getInstrument()); 
												tradeDetail.setBuyNotSell(openPosition.getBuySell() == 0); 
												tradeDetail.setMktPriceGap(tempFloatGap); 
												tradeDetail.setToCloseTickets(new long[]{openPosition.getTicket()}); 
												
												final TradeDetail confirmDetail = tradeDetail;
												SwingUtilities.invokeLater(new Runnable(){
													public void run()
													{
														TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(confirmDetail, false, true); 
														tradeConfirmDialog.setVisible(true); 
														
														setEnableCommitComponents(true); 
													}
												});
											}										
										}
									}.start();

								}
								else
								{
									double tradeUnits = 0;
									// A failed check returns before anything is disabled, so the
									// panel stays usable and only the error is shown.
									if (!tradeUnitSpinner.isValueValid())
									{
										 showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat); 
										return;
									}
									try
									{
										tradeUnits = tradeUnitSpinner.getSelectedValue();
									}
									catch (Exception ex)
									{
										showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat); 
										return;
									}
									// A final copy is needed because the worker thread's inner
									// class captures it.
									final double tempTradeUnits = tradeUnits;

									setEnableCommitComponents(false);
									new Thread(){
										public void run()
										{
											if (!TradePositionConfig.isVisiableConfirmDialog_ClosePosition())
											{
												if(TradeCtrl.isUseStrategy())
												{
													SwingUtilities.invokeLater(new Runnable(){
														public void run()
														{
															JDialog modalDialog = UndecorateModalDialogManager.createModalDialog(sellButton, loadProgressPanel);
															if(modalDialog != null)
																modalDialog.setVisible(true);
														}
													});
												}
												// Partial close of tempTradeUnits lots from this
												// ticket; the remaining arguments follow the
												// whole-close request.
												IP_TRADESERV5101 ip5101 = 
													TradeAPI.getInstance().createCLOSE_PART_OF_1_TRADE_MKT_CFDTrade(
														openPosition.getAccount(), openPosition.getInstrument(), openPosition.getBuySell() == 0, 
														tempTradeUnits, getMKTPrice(), tempFloatGap, openPosition.getTicket()); 
												
												ClosePositionPanel.this.ipHashID = ip5101.get_HashID(); 
												
												TradeResult_MktCFD result = null; 
												try
												{
													result = TradeAPI.getInstance().doMKTCFDTrade(ip5101); 
													
													
												}
												finally
												{
													if(TradeCtrl.isUseStrategy())
													{
														SwingUtilities.invokeLater(new Runnable(){
															public void run()
															{
																Window parentWindow = SwingUtilities.getWindowAncestor(loadProgressPanel);
																if(parentWindow != null)
																	parentWindow.dispose(); 
															}
														});
													}
												}
												dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
											}else{
												TradeDetail tradeDetail = new TradeDetail(); 
												tradeDetail.setAccount(openPosition.getAccount()); 
												tradeDetail.setInstrument(openPosition.getInstrument()); 
												tradeDetail.setBuyNotSell(openPosition.getBuySell() == 0);
												tradeDetail.setMktPriceGap(tempFloatGap); 
												tradeDetail.setLots(tempTradeUnits); 
												tradeDetail.setCloseTickets(openPosition.getTicket()); 

												final TradeDetail confirmDetail = tradeDetail;
												SwingUtilities.invokeLater(new Runnable(){
													public void run()
													{
														// The third argument is false here and true in the
														// whole-close path, matching setLots plus
														// setCloseTickets versus setToCloseTickets.
														TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(confirmDetail, false, false); 
														
														tradeConfirmDialog.setVisible(true); 
														setEnableCommitComponents(true); 
													}
												});
											}
										}
									}.start();
								}
							}else{
								// The ticket is no longer in UserDoc, so the user is told and the
								// hosting window, if any, is disposed of.
								JOptionPane.showMessageDialog(ClosePositionPanel.this, Lang.Error_OpenPositionNotExist, Lang.TradeName_EditOpenPosition, JOptionPane.INFORMATION_MESSAGE);
								Window window = SwingUtilities.getWindowAncestor(ClosePositionPanel.this);
								if(window != null)
								{
									window.dispose();
								}
							}
						}
					});
				}
			});
			// Inside this branch buySell is 1, so the button is enabled and always lands in
			// commitCompVec.
			sellButton.setEnabled(openPosition.getBuySell() == 1);
			quoteReceiverVec.add(sellButton);
			container.add(sellButton);

			if (sellButton.isEnabled())
				commitCompVec.add(sellButton);
		}
		else if (openPosition.getBuySell() == 0)
		{
			final PricePairsButton buyButton = new PricePairsButton(openPosition.getInstrument(), true);
			buyButton.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
			
			PricePairButtonLabel priceLabel = buyButton.getPricePairButtonLabel();
			priceLabel.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
			priceLabel.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
			priceLabel.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);
			
			buyButton.setPickLabelVisible(false);
			buyButton.setDirectionIconVisible(false);
			buyButton.setBuySellLabelText(Lang.PricePairs_Button_ClosePosition_Buy);
			buyButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					if (lastQuote == null && !TradePositionConfig.isVisiableConfirmDialog_ClosePosition())
						return;
					JEDIUIUtil.addRecentTradeRecord(openPosition.getInstrument(), new java.util.Date(), false);
					
					final int tempFloatGap = DBClientConfig.showMktTradePriceMoveGap() ? ConfigModel_PriceMoveGap.getInstance().getPriceMoveGap(openPosition.getInstrument()) : Integer.MAX_VALUE;
					
					// Unlike the sell branch, the progress panel is created inside this deferred
					// block; the rest of the flow matches the sell button's.
					SwingUtilities.invokeLater(new Runnable(){
						public void run()
						{
							final TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(
									openPosition.getTicket());
							final JPanel loadProgressPanel = LoadProgressPanel.createLoadProgressPanel(); 
							if (tempOpenPos != null)
							{
								if (isAllClose())
								{
									setEnableCommitComponents(false);
									new Thread(){
										public void run()
										{
											if (!TradePositionConfig.isVisiableConfirmDialog_ClosePosition())
											{
												IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(
														openPosition.getAccount(), openPosition.getInstrument(), openPosition.getBuySell() == 0,
														getMKTPrice(), tempFloatGap, new long[]{openPosition.getTicket()});
												
												if(TradeCtrl.isUseStrategy())
												{
													SwingUtilities.invokeLater(new Runnable(){
														public void run()
														{
															JDialog modalDialog = UndecorateModalDialogManager.createModalDialog(buyButton, loadProgressPanel);
															if(modalDialog != null)
																modalDialog.setVisible(true);
														}
													});
												}

												ClosePositionPanel.this.ipHashID = ip5101.get_HashID(); 
												
												TradeResult_MktCFD result = null; 
												try
												{
													result = TradeAPI.getInstance().doMKTCFDTrade(ip5101); 
												}
												finally
												{
													if(TradeCtrl.isUseStrategy())
													{
														SwingUtilities.invokeLater(new Runnable(){
															public void run()
															{
																Window parentWindow = SwingUtilities.getWindowAncestor(loadProgressPanel);
																if(parentWindow != null)
																	parentWindow.dispose(); 
															}
														});
													}
												}
												
												dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
											}else{
												TradeDetail tradeDetail = new TradeDetail(); 
												tradeDetail.setAccount(openPosition.getAccount()); 
												tradeDetail.setInstrument(openPosition.getInstrument()); 
												tradeDetail.setBuyNotSell(openPosition.getBuySell() == 0); 
												tradeDetail.setMktPriceGap(tempFloatGap); 
												tradeDetail.setToCloseTickets(new long[]{openPosition.getTicket()}); 
												
												final TradeDetail confirmDetail = tradeDetail;
												SwingUtilities.invokeLater(new Runnable(){
													public void run()
													{
														TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(confirmDetail, false, true); 
														tradeConfirmDialog.setVisible(true); 
														setEnableCommitComponents(true); 
													}
												});
											}
										}
									}.start();
								}
								else
								{
									double tradeUnits = 0;
									if (!tradeUnitSpinner.isValueValid())
									{
										 showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat); 
										return;
									}
									try
									{
										tradeUnits = tradeUnitSpinner.getSelectedValue();
									}
									catch (Exception ex)
									{
										showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat); 
										return;
									}

									setEnableCommitComponents(false);
									final double tempTradeUnits = tradeUnits;
									new Thread(){
										public void run()
										{
											if (!TradePositionConfig.isVisiableConfirmDialog_ClosePosition())
											{	
												IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createCLOSE_PART_OF_1_TRADE_MKT_CFDTrade(
														openPosition.getAccount(), openPosition.getInstrument(), openPosition.getBuySell() == 0,
														tempTradeUnits, getMKTPrice(), tempFloatGap, openPosition.getTicket()); 
												
												// In this branch the progress dialog is scheduled
												// after the request is built, while the sell branch
												// schedules it first; both still run before the
												// blocking call.
												if(TradeCtrl.isUseStrategy())
												{
													SwingUtilities.invokeLater(new Runnable(){
														public void run()
														{
															JDialog modalDialog = UndecorateModalDialogManager.createModalDialog(buyButton, loadProgressPanel);
															if(modalDialog != null)
																modalDialog.setVisible(true);
														}
													});
												}
												
												ClosePositionPanel.this.ipHashID = ip5101.get_HashID(); 
												
												TradeResult_MktCFD result = null; 
												try
												{
													result = TradeAPI.getInstance().doMKTCFDTrade(ip5101);
												}finally
												{
													if(TradeCtrl.isUseStrategy())
													{
														SwingUtilities.invokeLater(new Runnable(){
															public void run()
															{
																Window parentWindow = SwingUtilities.getWindowAncestor(loadProgressPanel);
																if(parentWindow != null)
																	parentWindow.dispose(); 
															}
														});
													}
												}
												
												dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
											}else{
												TradeDetail tradeDetail = new TradeDetail(); 
												tradeDetail.setAccount(openPosition.getAccount()); 
												tradeDetail.setInstrument(openPosition.getInstrument()); 
												tradeDetail.setBuyNotSell(openPosition.getBuySell() == 0); 
												tradeDetail.setMktPriceGap(tempFloatGap); 
												tradeDetail.setLots(tempTradeUnits); 
												tradeDetail.setCloseTickets(openPosition.getTicket()); 
												
												final TradeDetail confirmDetail = tradeDetail;
												SwingUtilities.invokeLater(new Runnable(){
													public void run()
													{
														TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(confirmDetail, false, false); 
														tradeConfirmDialog.setVisible(true); 
														setEnableCommitComponents(true); 
													}
												});
											}
										}
									}.start();
								}
							}else{
								JOptionPane.showMessageDialog(ClosePositionPanel.this, Lang.Error_OpenPositionNotExist, Lang.TradeName_EditOpenPosition, JOptionPane.INFORMATION_MESSAGE);
								Window window = SwingUtilities.getWindowAncestor(ClosePositionPanel.this);
								if(window != null)
								{
									window.dispose();
								}
							}
						}
					});
				}
			});
			// Inside this branch buySell is 0, so the button is enabled and always lands in
			// commitCompVec.
			buyButton.setEnabled(openPosition.getBuySell() == 0);
			quoteReceiverVec.add(buyButton);
			container.add(buyButton);

			if (buyButton.isEnabled())
				commitCompVec.add(buyButton);
		}

		panel.add(Box.createVerticalStrut(14), JideBoxLayout.FIX);
		panel.add(container, JideBoxLayout.FIX);
		panel.add(Box.createVerticalStrut(7), JideBoxLayout.FIX);
		
		//price move gap at bottom 
		if(DBClientConfig.showMktTradePriceMoveGap())
		{
			panel.add(this.getPriceMoveGap().getPriceMoveGapPanel(),JideBoxLayout.FIX);
		}
		panel.add(Box.createVerticalStrut(10));
		return panel;
	}

	/**
	 * A buy position closes at the bid; a sell position closes at the ask after PriceUtil shifts
	 * it for the account and instrument. Callers need lastQuote to be non-null.
	 */
	private double getMKTPrice()
	{
		return openPosition.getBuySell() == 1 ? lastQuote.getBid() : PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), openPosition.getAccount(), openPosition.getInstrument()); 
	}

	/**
	 * Starts at the full lot count with the minimum lot as the step; the upper bound is lots plus
	 * 1e-05, so 2.0 lots gives 2.00001 and the full amount stays inside the range after the float
	 * casts.
	 */
	private void initTradeUnitSpinner()
	{
		double stepSize = CommDataUtil.getMinLots(openPosition.getAccount(), openPosition.getInstrument());
		tradeUnitSpinner = new ComboBoxSpinner((float) openPosition.getLots(), 15, CommDataUtil.getPresetTradeUnits(), 1, 0.0F, (float) (openPosition.getLots()
				+ 1e-05), (float) stepSize);
	}

	/**
	 * Quotes are taken only while commit components are enabled, so the shown price stays put
	 * during a send; null quotes and other instruments are ignored, with names compared
	 * case-insensitively.
	 */
	public void recQuoteData(QuoteData quoteData)
	{
		if (this.isCommitComponentsEnabled() && quoteData != null && openPosition != null && quoteData.getInstrument().equalsIgnoreCase(openPosition.getInstrument()))
		{
			lastQuote = quoteData;

			resetQuoteData();
		}
	}

	/**
	 * Forwards lastQuote to each receiver in order; the currency lookup's result is not used.
	 */
	private void resetQuoteData()
	{
		Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		
		SystemDoc.getSystemDoc().getBasicCurrency(instrument.getCurrencyName());
		
		Iterator iter = quoteReceiverVec.iterator();
		while (iter.hasNext())
		{
			QuoteReceiver receiver = (QuoteReceiver) iter.next();
			receiver.recQuoteData(lastQuote);
		}
	}

	/**
	 * Each tick reads the floating P/L from whichever position object is currently held, so a
	 * position swapped in by openPositionChanged shows up within 500 ms; the text is the formatted
	 * amount followed by the base currency's short name.
	 */
	private void onTimerInvoke()
	{
		Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		BasicCurrency  basicCurrency = SystemDoc.getSystemDoc().getBasicCurrency(instrument.getCurrencyName()); 
		floatPLField.setText(DecimalUtil.formatMoney(openPosition.get_floatPL(), instrument.getCurrencyName()) + " " + basicCurrency.getShortName());			
	}

	/**
	 * Reacts only to changes on this position's account; the lookup and the updates run on the
	 * event thread, and a ticket that has gone leaves the panel unchanged.
	 */
	public void openPositionChanged(long account)
	{
		if (account == openPosition.getAccount())
		{
			SwingUtilities.invokeLater(new Runnable(){
				public void run()
				{
					TTrade4CFD tempOpenPos = 
						 UserDoc.getUserDoc().getTrade4CFD(openPosition.getTicket());

					if (tempOpenPos != null)	
					{
						openPosition  = tempOpenPos;
								
						try
						{
							// The range, step and value are reset to the new lot count; any
							// exception from the spinner is swallowed so the limit label is still
							// refreshed.
							tradeUnitSpinner.setValueRange(0.0F, (float) (openPosition.getLots() + 1e-05));
							tradeUnitSpinner.setMinStep((float) CommDataUtil.getMinLots(openPosition.getAccount(), openPosition.getInstrument()));
							tradeUnitSpinner.setValue((float) openPosition.getLots());
						}
						catch (Exception e)
						{
						}
						
						refreshTradeUnitsLabel(); 
					}
				}
			});
		}
	}
	/**
	 * Uses the same decimal rule as createPricePanel, so the limit label keeps its format after
	 * the position changes.
	 */
	private void refreshTradeUnitsLabel()
	{
		boolean intLots = (Math.round(CommDataUtil.getMinLots(openPosition.getAccount(), openPosition.getInstrument()) * 10) %10) == 0; 
		DecimalFormat formater = DecimalUtil.createDecimalFormat(intLots ? 0 : 1);

		tradeUnitLabel.setText("(" + Lang.CommLabel_HighLevel + formater.format(openPosition.getLots()) + ")");
	}
	@Override
	protected AbstractErrMsgPanel createErrorMsgPanel()
	{
		return  new DefaultErrorMsgPanel(); 
	}
	/**
	 * After re-enabling, the current quote is pulled in, because recQuoteData ignored every quote
	 * while the components were disabled.
	 */
	protected void setEnableCommitComponents(boolean bol)
	{
		super.setEnableCommitComponents(bol); 
		if(this.isCommitComponentsEnabled() && openPosition != null)
		{
			this.recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument())); 
		}
	}
	/**
	 * Builds a new array on each call; the spinner is included only when close-all is unchecked,
	 * so re-enabling after a send does not wake the spinner in whole-close mode.
	 */
	@Override
	protected JComponent[] getCommitComponents()
	{
		ArrayList list = new ArrayList(); 
		list.addAll(commitCompVec);
		list.add(allCloseBox); 
		if(!allCloseBox.isSelected())
			list.add(tradeUnitSpinner); 
		return (JComponent[])list.toArray(new JComponent[0]); 
	}
	public void onMktOrderHasSendToMarket(String ipHashID, String msgID)
	{
		// Matches only the hash this panel recorded for its last request, so notices for other
		// panels' orders are ignored.
		if(ipHashID.equals(this.ipHashID))
		{
			this.sendToMktPanel.setVisible(true); 
			this.validate(); 
			// The row becomes visible at runtime, so layout is validated again under the tree lock
			// before repainting.
			synchronized (this.getTreeLock()) { this.validateTree(); }
			this.repaint();
			
			this.messageID = msgID; 
			
		}
	}

	/**
	 * Click-trade state changes have no effect on this panel.
	 */
	public void clickTradeStateChanged(ClickTradeState state, int attribute)
	{
		//do nothing
	}
	
	public String getInstrument() 
	{
		return openPosition.getInstrument();
	}

	/**
	 * Stops the P/L timer; without this call it keeps firing every 500 ms and keeps its listener,
	 * and through it this panel, reachable.
	 */
	public void destroy()
	{		
		if(timer != null)
		{
			timer.stop();
		}
	}
	
}
