/*
 * Swing panel for editing the stop and limit prices of the order tied to one open CFD position. It
 * shows the position's details as read-only labels and keeps a current price and two price
 * spinners in step with incoming quotes. The spinners' baselines are derived from the latest quote
 * plus instrument gap settings. On commit, the position is re-checked on the event thread, both
 * spinners are validated and the commit controls are disabled. A background thread then asks
 * TradeAPI to create a closing order when the position has no linked order, to delete the linked
 * order when both prices are cleared, or to modify it otherwise.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.openpos.OpenPositionListener;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_orderCFD;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Receives quotes through recQuoteData and position updates through openPositionChanged; both
 * refresh the same labels and spinner baselines.
 */
public class EditPositionPanel extends TradePanelFather implements QuoteReceiver, OpenPositionListener {
	private JLabel currentPriceLabel;
	private JLabel typeField;
	private JLabel currencyField;
	/**
	 * Despite its name this is a label showing the position's formatted open price.
	 */
	private JLabel priceSpinner;
	private JLabel accountLabel;
	/**
	 * A label showing the position's lot count, not an editable spinner.
	 */
	private JLabel tradeUnitSpinner;
	private ValueRangeSpinner stopSpinner, limitSpinner;	
	
	private JCheckBox ensureStopCheckBox;
	private JLabel ensureGapLabel;	
	
	/**
	 * Replaced by a fresh copy from UserDoc whenever openPositionChanged finds the ticket for this
	 * account.
	 */
	private TTrade4CFD openPosition;
	
	/**
	 * Read by getMktPrice, so every safe stop or limit calculation depends on it being set.
	 */
	private QuoteData lastQuote;
	
	/**
	 * Holds the commit button; getCommitComponents merges it with the other controls, so the
	 * button is listed twice there.
	 */
	private Vector commitCompVec = new Vector();
	
	private GradientButton commitButton;	
	
	/**
	 * Order matters: lastQuote is set before initComponent because building the spinners computes
	 * their baselines from it, and recQuoteData then fills the current price label.
	 */
	public EditPositionPanel(TTrade4CFD openPos){
		super();
		openPosition = openPos;
		// With no position nothing is built, so the component fields stay null and only the
		// message and window close run.
		if(openPosition != null) {
			lastQuote = InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument());
			initComponent();
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument()));
			openPositionChanged(openPosition.getAccount());
		}else {
			JOptionPane.showMessageDialog(EditPositionPanel.this, Lang.Error_OpenPositionNotExist, Lang.TradeName_EditOpenPosition, JOptionPane.INFORMATION_MESSAGE);
			Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
			if(window != null) {
				window.dispose();
			}
		}
	}
	
	/**
	 * Stacks the details box, the stop/limit box and the buttons, with the error panel added last
	 * at its fixed preferred height.
	 */
	private void initComponent(){
		this.setOpaque(false);
		this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
		this.add(createTopPanel());
		this.add(createIFPanel());
		this.add(createButtonPanel());
		errMsgPanel = getErrorMsgPanel();
		if(errMsgPanel != null) {
			this.add(errMsgPanel, JideBoxLayout.FIX);
		}
	}
	
	private JPanel createButtonPanel(){
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT,5, 0));
		GradientButton cancelButton = new GradientButton(Lang.CommLabel_Cancel);
		JEDIUIUtil.initJEDIButtonColor(cancelButton);
		commitButton = new GradientButton(Lang.CommLabel_Commit);
		JEDIUIUtil.initJEDIButtonColor(commitButton);
		commitCompVec.add(commitButton);
		// With an existing linked order the button starts enabled; without one it starts disabled
		// and refreshCommitButton enables it once both spinners validate.
		commitButton.setEnabled(openPosition.getCorOrderID() > 0);

		cancelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
				if(window != null){
					window.dispose();
				}
			}			
		});
		
		commitButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The recent-trade record is written before any validation, so it is added even
				// when the commit is later rejected.
				JEDIUIUtil.addRecentTradeRecord(EditPositionPanel.this.openPosition.getInstrument(), new Date(), false);
				
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						// Re-reads the position by ticket so a position closed since the panel
						// opened shows an error and closes the window instead of trading.
						TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(openPosition.getTicket());
						if(tempOpenPos != null) {
							// No linked order (id 0 or less) means a new closing order is placed;
							// otherwise the existing order is deleted or modified.
							if(openPosition.getCorOrderID() <= 0) {
								// The checkbox is read here on the event thread, before the worker
								// thread starts.
								boolean isStopGau = isGuarateed();
								double limitPrice = 0d;
								// A non-zero isValueValid result or a getValue exception both
								// report the same format error and return before any control is
								// disabled.
								if (limitSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
									return;
								}else{
									try{
										limitPrice = limitSpinner.getValue();
									}catch (Exception e2){
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									}
								}
								
								double stopPrice = 0d;
								if (stopSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
									return;
								}else{
									try{									
										stopPrice = stopSpinner.getValue();
									}catch (Exception e2){
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									}
								}
								
								// Controls are disabled before the worker starts so the request
								// cannot be submitted twice; recQuoteData also ignores quotes
								// while they are off.
								setEnableCommitComponents(false);
								// Final copies let the anonymous thread capture the validated
								// prices.
								final double tempLimitPrice = limitPrice;
								final double tempStopPrice = stopPrice;
								new Thread(){
									public void run() {										
										// The direction flag is true exactly when the position is
										// a sell (buySell 0), and the position's ticket links the
										// new order to it.
										TradeResult_orderCFD result = TradeAPI.getInstance().doOpen_CLOSE_1_FIXED_TRADE_ORDER_CFDTrade(
												openPosition.getAccount(), openPosition.getInstrument(), openPosition.getBuySell() == 0, tempLimitPrice, tempStopPrice,
						                        0, isStopGau, openPosition.getTicket(), null);
					                    
					                    dealWithResult(result, CommDataUtil.TradeType_OpenOrder);
									}
								}.start();
							}else {
								double limitPrice = 0d;
								if (limitSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
									return;
								}else{
									try{
										limitPrice = limitSpinner.getValue();
									}catch (Exception e2){
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									}
								}
								
								double stopPrice = 0d;
								if (stopSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
									return;
								}else{
									try{									
										stopPrice = stopSpinner.getValue();
									}catch (Exception e2){
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									}
								}
								// Both prices below 0.0001 count as cleared; for example stop 0
								// and limit 0 delete the linked order rather than sending zero
								// prices.
								if(limitPrice < 0.0001 && stopPrice < 0.0001){
									//delete the order
									setEnableCommitComponents(false);
									new Thread(){
										public void run(){
											// The delete call runs off the event thread; its
											// boolean result is shown back on the event thread,
											// and the window closes on both success and failure.
											final boolean bol = TradeAPI.getInstance().doDeleteOrderTrade(
													openPosition.getAccount(),	openPosition.getCorOrderID());
											
											SwingUtilities.invokeLater(new Runnable(){
											public void run(){
											if(bol) {
												JOptionPane.showMessageDialog(EditPositionPanel.this,
														Lang.DelOrderSucceed,
														Lang.TradeName_DeleteOrder,
														JOptionPane.PLAIN_MESSAGE);
												Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
												if(window != null){
													window.dispose();
												}
											}else {
												JOptionPane.showMessageDialog(EditPositionPanel.this,
														Lang.Error_DelOrderFailed,
														Lang.TradeName_DeleteOrder,
														JOptionPane.ERROR_MESSAGE);
												Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
												if(window != null){
													window.dispose();		
												}										
											}										
											}
											});
										}
									}.start();									
								}else {
									//modify the order
									setEnableCommitComponents(false);
									final double tempLimitPrice = limitPrice;
									final double tempStopPrice = stopPrice;
									new Thread(){
										public void run(){
											// The order is re-read so its stop-move gap and expiry
											// can be passed through unchanged; if it has vanished
											// an error is shown and no request is sent.
											TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
											if(orderCFD == null) {
												SwingUtilities.invokeLater(new Runnable(){
													public void run(){
														showErrorInDispatcherThread(Lang.Error_OrderNotExist);
													}
												});
												return;
											}
											
											// Only the limit and stop change: the position's
											// current lots, the order's stop-move gap and its
											// expiry (DB time format, or null) are kept, and the
											// remaining arguments are fixed at 0, 0 and false.
											TradeResult_orderCFD result = TradeAPI.getInstance().doModifyOrder(
													openPosition.getAccount(),
													openPosition.getCorOrderID(),
													openPosition.getLots(),
													orderCFD.getStopMoveGap(),
													tempLimitPrice,
													tempStopPrice,
													orderCFD.getExpiryTime() == null ? null : TimeUtil.formatToDBTime(orderCFD.getExpiryTime()),
													0d,
													0d,
													false
													);										
											// Tagged as an edit, whereas the new-order path uses
											// TradeType_OpenOrder.
											dealWithResult(result, CommDataUtil.TradeType_EditOrder);
										}
									}.start();	
								}
								
								
							}	
						}else {
							JOptionPane.showMessageDialog(EditPositionPanel.this, Lang.Error_OpenPositionNotExist, Lang.TradeName_EditOpenPosition, JOptionPane.INFORMATION_MESSAGE);
							Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
							if(window != null) {
								window.dispose();
							}
						}						
					}
				});
			}			
		});
		
		// In the right-aligned flow, cancel sits to the left of commit.
		container.add(cancelButton);
		container.add(commitButton);
		JEDIUIUtil.setContainerLimpidity(container);
		
	    return container;
	}
		
	
	/**
	 * Builds two parallel columns with equal 6-pixel gaps, captions on the left and values on the
	 * right; the add order must match row by row (price, account, open price, lots, direction,
	 * currency).
	 */
	private JPanel createTopPanel(){
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.X_AXIS, 6));
		
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS, 6));		
		JLabel label = new JLabel(Lang.CommLabel_CurrentPrice, SwingConstants.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Account, SwingConstants.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_OpenPrice, SwingConstants.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Lots, SwingConstants.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Direction, SwingConstants.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Currency, SwingConstants.RIGHT);
		labelPanel.add(label);
		
		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS, 6));
		// A single space reserves the label's height until refreshPriceLabel writes the first
		// price.
		currentPriceLabel = new JLabel(" ");
		inputPanel.add(currentPriceLabel);
		accountLabel = new JLabel(openPosition.getAccount() + "");		
		inputPanel.add(accountLabel, JideBoxLayout.FIX);
		priceSpinner = new JLabel();
		priceSpinner.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(openPosition.getOpenPrice()));
		inputPanel.add(priceSpinner);
		tradeUnitSpinner = new JLabel();
		tradeUnitSpinner.setText(openPosition.getLots() + "");
		inputPanel.add(tradeUnitSpinner);		
		typeField = new JLabel();
		// buySell 1 shows Buy and any other value shows Sell, matching isBuyNotSell.
		typeField.setText(openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
		inputPanel.add(typeField);		
		currencyField = new JLabel(instru.getCurrencyName());
		inputPanel.add(currencyField);
		
		contentPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		contentPanel.add(labelPanel, JideBoxLayout.FIX);
		contentPanel.add(inputPanel, JideBoxLayout.FIX);
		
		container.add(contentPanel);
		
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		JEDIUIUtil.setContainerLimpidity(container);
		
	    return container;
	}
	
	/**
	 * Rewrites every label from the current openPosition and re-derives spinner step and
	 * baselines; the spinner values and their enabled state are left as they are.
	 */
	private void refreshOpenPositionInfo(){
		if(openPosition != null) {
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
			InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument());
			
			priceSpinner.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(openPosition.getOpenPrice()));
			accountLabel.setText(openPosition.getAccount() + "");
			typeField.setText(openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
			tradeUnitSpinner.setText(openPosition.getLots() + "");
			currencyField.setText(instru.getCurrencyName());
			
			stopSpinner.setStep(util.getOnePointPrice());
			limitSpinner.setStep(util.getOnePointPrice());			
			
			limitSpinner.setBaseLineData(getSafeLimitPrice());
			stopSpinner.setBaseLineData(getSafeStopPrice());
		}
	}
	
	/**
	 * Lays out the stop spinner, an optional guaranteed-stop row, and the limit spinner in one
	 * bordered box.
	 */
	private JPanel createIFPanel(){
		JPanel container = new JPanel();
		container.setOpaque(false);		
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
		
		// The checkbox must exist before initStopSpinner, because getSafeStopPrice reads its
		// selection through isGuarateed.
		ensureStopCheckBox = new JCheckBox(Lang.CommLabel_EnsureStop);
		ensureStopCheckBox.setOpaque(false);
		
		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new JideBoxLayout(headerPanel, JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		headerPanel.add(new JLabel(Lang.CommLabel_StopLimit));
		container.add(headerPanel);
		
		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.X_AXIS, 5));
		
		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS));		
		
		JPanel stopPanel = new JPanel();
		stopPanel.setOpaque(false);
		stopPanel.setLayout(new JideBoxLayout(stopPanel, JideBoxLayout.X_AXIS));
		initStopSpinner();
		stopPanel.add(stopSpinner, JideBoxLayout.FIX);
		inputPanel.add(stopPanel);
		
		JPanel ensureStopPanel = new JPanel();
		ensureStopPanel.setOpaque(false);
		ensureStopPanel.setLayout(new JideBoxLayout(ensureStopPanel, JideBoxLayout.X_AXIS, 3));
		// The checkbox is display-only: it shows the linked order's guaranteed flag, and its
		// selection picks which gap getSafeStopPrice uses.
		ensureStopCheckBox.setEnabled(false);
		boolean guaranteed = false;
		TOrders4CFD cfd = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
		if(cfd != null) {
			guaranteed = cfd.getIsStopGuaranteed() == 1;
		}		
		// Selection is set after initStopSpinner, so the first stop baseline uses the
		// non-guaranteed gap and later refreshes use the order's flag.
		ensureStopCheckBox.setSelected(guaranteed);
		
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		
		// When the instrument forbids guaranteed stops, the box is hidden and forced unselected so
		// the stop gap falls back to the safe gap, and a 3-pixel strut keeps the spacing.
		boolean boxVisible = instru.getCanUseGuaranteeStop() == 1;
		if(boxVisible){
			ensureStopCheckBox.setVisible(true);
			ensureGapLabel = new JLabel();
		    ensureStopPanel.add(Box.createHorizontalStrut(15), JideBoxLayout.FIX);
			ensureStopPanel.add(ensureStopCheckBox, JideBoxLayout.FIX);	
			ensureStopPanel.add(ensureGapLabel);
			inputPanel.add(ensureStopPanel);
		}else {
			ensureStopCheckBox.setVisible(false);
			ensureStopCheckBox.setEnabled(false);
			ensureStopCheckBox.setSelected(false);
			inputPanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		}
		
		JPanel limitPanel = new JPanel();
		limitPanel.setOpaque(false);
		limitPanel.setLayout(new JideBoxLayout(limitPanel, JideBoxLayout.X_AXIS));		
		initLimitSpinner();
		limitPanel.add(limitSpinner, JideBoxLayout.FIX);
		inputPanel.add(limitPanel);
		
		contentPanel.add(Box.createHorizontalStrut(14), JideBoxLayout.FIX);
		contentPanel.add(inputPanel);
		container.add(contentPanel);
		
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		
	    return container;
	}

	/**
	 * Starts from the order's limit when it is at least 0.5^(digits+1), e.g. 0.125 for 2 digits;
	 * otherwise it starts one point beyond the safe limit (above it for a buy, below for a sell).
	 */
	private void initLimitSpinner(){
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument());
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		
		TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
		
		double step = util.getOnePointPrice();		
		double preferValue = isBuyNotSell() ? getSafeLimitPrice() + util.getOnePointPrice() :
			getSafeLimitPrice() - util.getOnePointPrice();
				
	    limitSpinner = new ValueRangeSpinner(Lang.CommLabel_LimitPrice,
	    		orderCFD != null && !(orderCFD.getLimitPrice() < Math.pow(0.5, instru.getDigits() + 1)) ?
	    				orderCFD.getLimitPrice() : preferValue,
	                               0.0D,
	                               Double.MAX_VALUE,
	                               getSafeLimitPrice(),
	                               step,
	                               0,
	                               instru.getDigits(),	                               
	                               !isBuyNotSell()) {
	    	// Overrides the spinner's lower bound to zero.
	    	protected double getSpinnerMinValue() {
	    		return 0d;
	    	}
	    	
	    	// The baseline label shows the instrument's extra digit beyond the price precision.
	    	protected int getBaseLineLabelFraction(){
	    		return getFraction() + instru.getExtraDigit();
	    	}
	    };
	    
	    // Editing is allowed only when the linked order already carries a limit above the same
	    // threshold, so positions without one show a disabled limit field.
	    limitSpinner.setSpinnerEnabled(orderCFD != null && orderCFD.getLimitPrice() >= Math.pow(0.5, instru.getDigits() + 1));
	    limitSpinner.setBaseLineData(getSafeLimitPrice());
	    limitSpinner.setRangeLabelVisible(true);
	    
    	// Every value change re-evaluates the commit button; exceptions are only printed.
    	limitSpinner.addValueUpdateListener(new ValueUpdateListener(){
    		public void valueUpdated() {
    			try{
    				refreshCommitButton();
    			}catch (Exception e) {
    				e.printStackTrace();
    			}	    			
    		}    		
    	});          
	}
	
	/**
	 * Only affects positions without a linked order; with one, the button state set elsewhere
	 * stays unchanged.
	 */
	private void refreshCommitButton() throws Exception {
		if(openPosition == null) {
			commitButton.setEnabled(false);
			return;
		}
		boolean limitBol = limitSpinner.isValueValid() == 0;
		boolean stopBol = stopSpinner.isValueValid() == 0;
		boolean errPanelVisible = (errMsgPanel == null ? false : errMsgPanel.isVisible());
		if(openPosition.getCorOrderID() <= 0) {
			commitButton.setEnabled(limitBol && stopBol && !errPanelVisible);
		}
	}
	
	private boolean isBuyNotSell(){
		if(openPosition.getBuySell() == 1) return true;		
		return false;
	}
	
	private boolean isGuarateed(){
		return ensureStopCheckBox.isSelected();
	}
	
	
	/**
	 * Mirrors initLimitSpinner but uses the order's current stop, and its fallback is one point
	 * further from the market (below the safe stop for a buy, above for a sell).
	 */
	private void initStopSpinner(){
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument());
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());	
		TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
		
		double preferValue = isBuyNotSell() ? getSafeStopPrice() - util.getOnePointPrice() :
			getSafeStopPrice() + util.getOnePointPrice();
		
	    // The final flag is the opposite of the one passed to the limit spinner for the same
	    // position.
	    stopSpinner = new ValueRangeSpinner(Lang.CommLabel_StopPrice,
	    									orderCFD != null && !(orderCFD.getCurrentStopPrice() < Math.pow(0.5, instru.getDigits() + 1)) ?
	    											orderCFD.getCurrentStopPrice() : preferValue,
	                                        0.0D,
	                                        Double.MAX_VALUE,
	                                        getSafeStopPrice(),
	                                        util.getOnePointPrice(),
	                                        0,
	                                        instru.getDigits(),	                                       
	                                        isBuyNotSell()) {
	    	protected double getSpinnerMinValue() {
	    		return 0d;
	    	}
	    	
	    	protected int getBaseLineLabelFraction(){
	    		return getFraction() + instru.getExtraDigit();
	    	}
	    };
	    
	    stopSpinner.setSpinnerEnabled(orderCFD != null && orderCFD.getCurrentStopPrice() >= Math.pow(0.5, instru.getDigits() + 1));
	    stopSpinner.setBaseLineData(getSafeStopPrice());
	    stopSpinner.setRangeLabelVisible(true);
	    
    	stopSpinner.addValueUpdateListener(new ValueUpdateListener(){
    		public void valueUpdated() {
    			try{
    				refreshCommitButton();
    			}catch (Exception e) {
    				e.printStackTrace();
    			}
    		}    		
    	});          
	}
	
	/**
	 * Callers off the event thread block in invokeAndWait until the quote is applied; on the event
	 * thread, quotes are dropped while commit controls are disabled, or when null or for another
	 * instrument.
	 */
	public void recQuoteData(final QuoteData quoteData) {
		if(SwingUtilities.isEventDispatchThread()) {
			if(!isCommitComponentsEnabled()) return;
			if(quoteData == null) return;
			if(openPosition == null) return;
			if(!quoteData.getInstrument().equals(openPosition.getInstrument())) return;
			
			// Must be stored before the label and baselines are refreshed, since both read
			// lastQuote.
			lastQuote = quoteData;
			
			refreshPriceLabel();
			limitSpinner.setBaseLineData(getSafeLimitPrice());
			stopSpinner.setBaseLineData(getSafeStopPrice());
			
		}else {
			try{
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run() {
						recQuoteData(quoteData);										
					}					
				});
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shows the same price getMktPrice uses: bid for a buy, the account-shifted ask for a sell.
	 */
	private void refreshPriceLabel(){
		if(isBuyNotSell()){
			currentPriceLabel.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(lastQuote.getBid()));
		}else{
			double ask = PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), openPosition.getAccount(),
					openPosition.getInstrument());
			currentPriceLabel.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument()).formatPrice(ask));
		}
	}
	
	/**
	 * Example: buy at bid 1.2000, one point 0.0001, gap 20 gives 1.1980; a sell at ask 1.2002
	 * gives 1.2022. The gap is the guaranteed minimum when the box is selected, else the safe gap,
	 * and negatives count as zero.
	 */
	private double getSafeStopPrice(){
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		double mktPrice = getMktPrice();
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument());
		
		int minGap = isGuarateed() ? instru.getGuaranteeStopMinPriceGap() : instru.getSafeGap4OpenOrder();
		if(minGap <= 0) {
			minGap = 0;
		}
	
		double stopPrice = mktPrice + (isBuyNotSell() ? (util.getOnePointPrice() * minGap) * -1 :
			(util.getOnePointPrice() * minGap));
		
		return stopPrice;
	}
	
	/**
	 * Same gap on the opposite side: with the numbers above, a buy gives 1.2020 and a sell gives
	 * 1.1982; the guaranteed gap is never used here.
	 */
	private double getSafeLimitPrice(){
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		double mktPrice = getMktPrice();
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument());		

		int minGap = instru.getSafeGap4OpenOrder();
		if(minGap <= 0) {
			minGap = 0;
		}

		double limitPrice = mktPrice + (isBuyNotSell() ? (util.getOnePointPrice() * minGap) :
			(util.getOnePointPrice() * minGap) * -1);
		
		return limitPrice;
	}	
	
	/**
	 * Buy positions are priced at the bid and sell positions at the ask after PriceUtil's
	 * per-account shift.
	 */
	private double getMktPrice(){
		return isBuyNotSell() ? lastQuote.getBid() :
			PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), openPosition.getAccount(),
					openPosition.getInstrument());
	}

	/**
	 * Updates for other accounts are ignored, and if the ticket is no longer found the old
	 * snapshot is kept.
	 */
	public void openPositionChanged(long account) {
		if(account == openPosition.getAccount()) {
			TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(openPosition.getTicket());
			if(tempOpenPos != null) {
				openPosition = tempOpenPos;
				
				refreshOpenPositionInfo();
			}
		 }
	}

	protected AbstractErrMsgPanel createErrorMsgPanel() {
		return new DefaultErrorMsgPanel();
	}

	/**
	 * Includes the position details label and the commit button, which appears twice because
	 * commitCompVec also holds it.
	 */
	protected JComponent[] getCommitComponents() {
		ArrayList list = new ArrayList();
		list.addAll(commitCompVec);
		list.add(tradeUnitSpinner);
		list.add(stopSpinner);
		list.add(limitSpinner);
		list.add(commitButton);
		return (JComponent[])list.toArray(new JComponent[0]);
	}
	
	/**
	 * After re-enabling, the current quote is re-applied, because recQuoteData ignored quotes
	 * while the controls were disabled and the price label and baselines would otherwise stay
	 * stale.
	 */
	protected void setEnableCommitComponents(boolean bol) {
		super.setEnableCommitComponents(bol);
		
		if(isCommitComponentsEnabled() && openPosition != null) {
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument()));
		}
	}
	

}
