/*
 * Builds a Swing panel for changing the stop and limit prices attached to one open CFD position,
 * and sends the change through TradeAPI on a background thread. The constructor loads the latest
 * quote and the instrument relation, builds a summary block, one or two stop/limit panels and a
 * button row, then syncs the position from the user document. Incoming quotes (recQuoteData) and
 * position updates (openPositionChanged) keep the market price label and the spinners' baselines
 * current. On commit, a position without an attached order gets a new order in the opposite
 * direction, and one with an order has that order modified, or deleted when both prices are
 * cleared.
 */
package jedi.v7.P1.client.frame.component.new1;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentRelationConfig;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentsRelationNode;
import jedi.v7.P1.client.frame.component.AbstractErrMsgPanel;
import jedi.v7.P1.client.frame.component.DefaultErrorMsgPanel;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.TradePanelFather;
import jedi.v7.P1.client.frame.component.ValueRangeSpinner;
import jedi.v7.P1.client.frame.component.ValueUpdateListener;
import jedi.v7.P1.client.frame.openpos.OpenPositionListener;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.InstrumentRelationUtil;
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
 * Edit the stop and limit prices of an open position
 * 
 * 
 */
public class EditPositionPanel extends TradePanelFather implements
		QuoteReceiver, OpenPositionListener {

	/**
	 * Shows the bid or shifted ask taken from lastQuote; it holds a single space until
	 * refreshPriceLabel fills it.
	 */
	private JLabel currentPriceLabel;

	private JLabel typeField;

	private JLabel currencyField;

	/**
	 * Despite its name, a plain label that shows the position's formatted open price.
	 */
	private JLabel priceSpinner;

	private JLabel accountLabel;

	/**
	 * Despite its name, a plain label that shows the position's lot count.
	 */
	private JLabel tradeUnitSpinner;

	/**
	 * Read on commit for the new stop price; its baseline follows getSafeStopPrice and its step is
	 * one instrument point.
	 */
	private ValueRangeSpinner stopSpinner;

	private ValueRangeSpinner limitSpinner;

	/**
	 * Guaranteed-stop flag; its selection picks the gap used by getSafeStopPrice and the guarantee
	 * flag sent with a new order. Both panel builders leave it disabled.
	 */
	private JCheckBox ensureStopCheckBox;
	
	/**
	 * Created only when the instrument allows guaranteed stops and left without text; otherwise it
	 * stays null.
	 */
	private JLabel ensureGapLabel;

	/**
	 * Snapshot of the position being edited; openPositionChanged replaces it with the copy UserDoc
	 * holds under the same ticket.
	 */
	private TTrade4CFD openPosition;

	/**
	 * Latest quote for the position's instrument; getMktPrice reads it, so it must be set before
	 * any spinner is built.
	 */
	private QuoteData lastQuote;
	
	/**
	 * Extra members of the commit group; the shown code adds only the commit button.
	 */
	private Vector commitCompVec = new Vector();
	
	private GradientButton commitButton;
	
	/**
	 * Stop/limit panel for the main instrument's price; always built, and shown alone when the
	 * instrument has no relation.
	 */
	private JPanel  mainQutoePricePanel;
	
	/**
	 * Stop/limit panel for the reference instrument's price; it joins the layout only for
	 * instruments with a configured relation.
	 */
	private JPanel  refQutoePricePanel;
	
	private JRadioButton mainQuotePriceRB;
	
	/**
	 * Null until createQuotePricePanel runs, which happens only for related instruments;
	 * getSafeStopPrice and getSafeLimitPrice treat null the same as the main price being chosen.
	 */
	private JRadioButton refQuotePriceRB;
	
	/**
	 * Relation config for the position's instrument; it is read before initComponent because
	 * createQuotePricePanel calls isMainInstDefault on it.
	 */
	InstrumentsRelationNode relation;
	
	/**
	 * lastQuote and relation are fetched first because building the spinners and radio buttons
	 * reads them. recQuoteData then fills the current price label and re-baselines the spinners,
	 * and openPositionChanged swaps in the user document's latest copy. With a null position
	 * nothing is built and only a message is shown; a window is disposed only if the panel already
	 * has one.
	 */
	public EditPositionPanel(TTrade4CFD openPos) {
		super();
		this.openPosition = openPos;
		if(openPosition != null){
			this.lastQuote = InstrumentDoc
			.getInstrumentDoc().getQuoteData(openPosition.getInstrument());
			this.relation = InstrumentRelationConfig.getInstrumentsRelationNode(openPosition.getInstrument());
			initComponent();
			recQuoteData(InstrumentDoc
					.getInstrumentDoc().getQuoteData(openPosition.getInstrument()));
			openPositionChanged(openPosition.getAccount());
		}else{
			JOptionPane.showMessageDialog(this,Lang.Error_OpenPositionNotExist,Lang.TradeName_EditOpenPosition,JOptionPane.INFORMATION_MESSAGE);
			Window window = SwingUtilities
			.getWindowAncestor(EditPositionPanel.this);
			if (window != null) {
				window.dispose();
			}
		}
		
	}

	/**
	 * Lays out the sections top to bottom with a 3-pixel gap: summary, stop/limit area, buttons,
	 * and the error panel when the parent supplies one.
	 */
	private void initComponent() {
		setOpaque(false);
		setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS,3));
		
		add(createTopPanel());
		
		 // Both builders assign the same fields (stopSpinner, limitSpinner, ensureStopCheckBox,
		 // ensureGapLabel). The main panel is built second, so after this pair of calls those
		 // fields hold the main panel's widgets.
		 refQutoePricePanel = createRefQuotePricePanel();
		 
		 mainQutoePricePanel = createMainQutoePricePanel();
		
		String instrName = InstrumentDoc.getInstrumentDoc()
			.getInstrument(openPosition.getInstrument())
			.getInstrument();
		
		// instruments with a configured relation get a switch between main and reference quote price
		if(InstrumentRelationConfig.isExist(instrName)){
			// getPanel must run after both panels exist, because createQuotePricePanel inside it
			// sets their visibility from the relation's default.
			add(getPanel());
		}else{
			add(mainQutoePricePanel);	
		} 
		
		add(createButtonPanel());
		 // errMsgPanel is inherited; it is added with FIX so the layout keeps it at its preferred
		 // size.
		 errMsgPanel = getErrorMsgPanel();
		 if(errMsgPanel != null){
		 add(errMsgPanel,JideBoxLayout.FIX);
		 }
	}
	
	/**
	 * Stacks the radio row above the reference panel and the main panel; createQuotePricePanel
	 * hides one of the two, so one set of stop/limit inputs shows at a time.
	 */
	private JPanel getPanel(){
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		container.setLayout(new BorderLayout());
		container.add(createQuotePricePanel(), BorderLayout.NORTH);
		container.add(refQutoePricePanel,BorderLayout.CENTER);
		container.add(mainQutoePricePanel,BorderLayout.SOUTH);
		
		return  container;
	}
	
	/**
	 * Builds the two radio buttons that choose between the main and the reference instrument
	 * price. Each label joins an instrument tag with the price caption; with no relation node the
	 * reference tag is looked up for an empty name.
	 */
	private  JPanel createQuotePricePanel(){
		 Instrument instru  = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
		 JPanel container = new JPanel();
		 container.setOpaque(false);
		 container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS));
		 ButtonGroup btnGroup = new ButtonGroup();
		 mainQuotePriceRB = new JRadioButton(GlobeParamSet.getInstrumentTag(instru.getInstrument())+Lang.CommLabel_Price);
		 InstrumentsRelationNode relationNode = InstrumentRelationConfig.getInstrumentsRelationNode(instru.getInstrument());
		 String refInst = "";
		 if(relationNode != null){
			 refInst = relationNode.getRefInst();
		 }
		 refQuotePriceRB = new JRadioButton(GlobeParamSet.getInstrumentTag(refInst)+Lang.CommLabel_Price);
		 // The relation's default decides the first selection and which panel starts visible.
		 if(relation.isMainInstDefault()){
			 mainQuotePriceRB.setSelected(true);
			 mainQutoePricePanel.setVisible(true);
			 refQutoePricePanel.setVisible(false);
		 }else{
			 refQuotePriceRB.setSelected(true);
			 mainQutoePricePanel.setVisible(false);
			 refQutoePricePanel.setVisible(true);
		} 
		 
		 mainQuotePriceRB.setOpaque(false);
		 mainQuotePriceRB.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				mainQutoePricePanel.setVisible(true);
				refQutoePricePanel.setVisible(false);
				// Re-baselining is needed because getSafeLimitPrice and getSafeStopPrice read
				// which button is selected; with the main button they return the gap-adjusted
				// market prices again.
				limitSpinner.setBaseLineData(getSafeLimitPrice());
				stopSpinner.setBaseLineData(getSafeStopPrice());
			}
		 });
		 
		 refQuotePriceRB.setOpaque(false);
		 refQuotePriceRB.addActionListener(new ActionListener(){
			  public void actionPerformed(ActionEvent e){
				   mainQutoePricePanel.setVisible(false);
				   refQutoePricePanel.setVisible(true);
				   // With the reference button selected both baselines become 0.
				   limitSpinner.setBaseLineData(getSafeLimitPrice());
				   stopSpinner.setBaseLineData(getSafeStopPrice());
			  }
		});
		 	
		 btnGroup.add(mainQuotePriceRB);	
		 btnGroup.add(refQuotePriceRB);	 
		 container.add(mainQuotePriceRB);
		 container.add(refQuotePriceRB);		
	return container;				
	}
	

	/**
	 * Builds Cancel and Commit, right-aligned with 5-pixel gaps; Cancel only closes the enclosing
	 * window.
	 */
	private JPanel createButtonPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		GradientButton cancelButton = new GradientButton(Lang.CommLabel_Cancel);
		JEDIUIUtil.initJEDIButtonColor(cancelButton);
		commitButton = new GradientButton(Lang.CommLabel_Commit);
		JEDIUIUtil.initJEDIButtonColor(commitButton);
		
		commitCompVec.add(commitButton);
		
		// Commit starts enabled only when getCorOrderID is above 0; for a position without an
		// order, refreshCommitButton turns it on once both spinners hold valid values.
		commitButton.setEnabled(openPosition.getCorOrderID()>0);
		
		
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities
						.getWindowAncestor(EditPositionPanel.this);
				if (window != null) {
					window.dispose();
				}

			}

		});
		commitButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Records the instrument as a recent trade, then defers the rest to a later turn
				// of the event queue.
				JEDIUIUtil.addRecentTradeRecord(openPosition.getInstrument(), new  Date(), false);
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						// Re-reads the position by ticket, so a position closed since the panel
						// opened ends with a message and the window closing instead of a trade
						// request.
						TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(openPosition.getTicket());
						if(tempOpenPos != null){
							// Without an attached order, the edit is sent as a new order that
							// carries the position's ticket.
							if(openPosition.getCorOrderID() <= 0){
								// The guarantee flag is read here on the event thread, before the
								// worker thread starts.
								boolean isStopGau = isGuarateed();
								double limitPrice = 0;
								// isValueValid returns 0 for a valid value; any other result, or
								// getValue throwing, stops with a format error and nothing is
								// sent.
								if(limitSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
									return;
								}else{
									try{
										limitPrice = limitSpinner.getValue();
									}catch(Exception ex){
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									}
								}
								double stopPrice = 0;
								if(stopSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
									return;
								}else{
									try{
										stopPrice = stopSpinner.getValue();
									}catch(Exception ex){
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									}
								}
								
								// The commit group is switched off for the length of the request,
								// and recQuoteData skips quotes while it is off.
								setEnableCommitComponents(false);
								
								final double tempLimitPrice = limitPrice;
								final double tempStopPrice = stopPrice;
								// The trade call runs on its own thread so the event thread is not
								// blocked; the buy argument is true only for a sell position
								// (getBuySell 0), so the order opposes the position.
								new Thread(){
									public void run(){
										TradeResult_orderCFD result = TradeAPI.getInstance()
										.doOpen_CLOSE_1_FIXED_TRADE_ORDER_CFDTrade(
												openPosition.getAccount(),
												openPosition.getInstrument(),
												openPosition.getBuySell() == 0,
												tempLimitPrice,
												tempStopPrice,
												0,
												isStopGau,
												openPosition.getTicket(),
												null
												);
										dealWithResult(result,CommDataUtil.TradeType_OpenOrder);
									}
								}.start();
							
							}else{
								// With an attached order, the same limit and stop checks run
								// before the order is changed or removed.
								double limitPrice = 0;
								if(limitSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
									return;
								}else{
									try{
										limitPrice = limitSpinner.getValue();
									}catch(Exception ex){
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									}
								}
								double stopPrice = 0;
								if(stopSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
									return;
								}else{
									try{
										stopPrice = stopSpinner.getValue();
									}catch(Exception ex){
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									}
								}
								
								// Both prices under 0.0001 count as cleared, so the attached order
								// is deleted: limit 0 with stop 0 deletes, while limit 0 with stop
								// 1.2345 modifies.
								if(limitPrice <0.0001 && stopPrice <0.0001){
									setEnableCommitComponents(false);
									
									new Thread(){
										public void run(){
											final boolean bol = TradeAPI.getInstance().doDeleteOrderTrade(
													openPosition.getAccount(),
													openPosition.getCorOrderID()
													);
											// Whatever the outcome, the message is shown on the
											// event thread and the window closes.
											SwingUtilities.invokeLater(new Runnable(){
											public void run(){
											if(bol){
												JOptionPane.showMessageDialog(EditPositionPanel.this,Lang.DelOrderSucceed,Lang.TradeName_DeleteOrder,JOptionPane.PLAIN_MESSAGE);
												Window window = SwingUtilities
												.getWindowAncestor(EditPositionPanel.this);
												if (window != null) {
													window.dispose();
												}
											}else{
												JOptionPane.showMessageDialog(EditPositionPanel.this,Lang.Error_DelOrderFailed,Lang.TradeName_DeleteOrder,JOptionPane.ERROR_MESSAGE);
												Window window = SwingUtilities
												.getWindowAncestor(EditPositionPanel.this);
												if (window != null) {
													window.dispose();
												}
											}
											}
											});
										}
									}.start();
								}else{
									setEnableCommitComponents(false);
									
									final double tempLimitPrice = limitPrice;
									final double tempStopPrice = stopPrice;
									new Thread(){
										public void run(){
											// The order is looked up again on the worker thread;
											// if it is gone the error is shown and no request is
											// sent.
											TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
											if(orderCFD == null){
												SwingUtilities.invokeLater(new Runnable(){
													public void run(){
														showErrorInDispatcherThread(Lang.Error_OrderNotExist);
													}
												});
												return;
											}
											// Lots, stop move gap and expiry are carried over from
											// the position and order so only limit and stop
											// change; a null expiry stays null.
											TradeResult_orderCFD result = TradeAPI.getInstance()
											.doModifyOrder(
													openPosition.getAccount(),
													openPosition.getCorOrderID(),
													openPosition.getLots(),
													orderCFD.getStopMoveGap(),
													
													tempLimitPrice,
													tempStopPrice,
													orderCFD.getExpiryTime() == null?null:TimeUtil.formatToDBTime(orderCFD.getExpiryTime()),
													0,
													0,
													false
													);
											dealWithResult(result,CommDataUtil.TradeType_EditOrder);
										}
									}.start();
								}
							}
						}else{
							JOptionPane.showMessageDialog(EditPositionPanel.this,Lang.Error_OpenPositionNotExist,Lang.TradeName_EditOpenPosition,JOptionPane.INFORMATION_MESSAGE);
							Window window = SwingUtilities
									.getWindowAncestor(EditPositionPanel.this);
							if (window != null) {
								window.dispose();
							}
						}
					}
				});
			}

		});
		container.add(cancelButton);
		container.add(commitButton);
		JEDIUIUtil.setContainerLimpidity(container);
		return container;
	}

	/**
	 * Read-only summary: a column of six right-aligned captions beside a column of values in the
	 * same order (current price, account, open price, lots, direction, currency), with 6-pixel
	 * gaps between rows.
	 */
	private JPanel createTopPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				openPosition.getInstrument());

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new JideBoxLayout(contentPanel,
				JideBoxLayout.X_AXIS, 6));
		
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new JideBoxLayout(labelPanel,
				JideBoxLayout.Y_AXIS, 6));
		JLabel label = null;
		label = new JLabel(Lang.CommLabel_CurrentPrice, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Account, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_OpenPrice, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Lots, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Direction, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Currency, JLabel.RIGHT);
		labelPanel.add(label);
		
		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new JideBoxLayout(inputPanel,
				JideBoxLayout.Y_AXIS, 6));
		currentPriceLabel = new JLabel(" ");
		inputPanel.add(currentPriceLabel);
		
		accountLabel = new JLabel(new StringBuilder().append(
				openPosition.getAccount()).toString());
		inputPanel.add(accountLabel, JideBoxLayout.FIX);
		priceSpinner = new JLabel();
		
		priceSpinner
				.setText(InstrumentDoc
						.getInstrumentDoc()
						.getInstrumentUtil(openPosition.getInstrument())
						.formatPrice(openPosition.getOpenPrice()));
		inputPanel.add(priceSpinner);
		tradeUnitSpinner = new JLabel();
		tradeUnitSpinner.setText(new StringBuilder().append(
				openPosition.getLots()).toString());
		inputPanel.add(tradeUnitSpinner);
		typeField = new JLabel();
		// A buySell of 1 shows Buy; any other value shows Sell, matching isBuyNotSell.
		typeField.setText(openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy
				: Lang.CommLabel_Sell);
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
	 * Rewrites the summary values from the current openPosition and resets both spinners' step to
	 * one instrument point and their baselines, so a changed position shows without rebuilding the
	 * panel. The current price label is left to refreshPriceLabel.
	 */
	private void refreshOpenPositionInfo() {
		if (openPosition != null) {
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
					openPosition.getInstrument());
			InstrumentUtil util = InstrumentDoc.getInstrumentDoc()
					.getInstrumentUtil(openPosition.getInstrument());
			priceSpinner
					.setText(InstrumentDoc
							.getInstrumentDoc()
							.getInstrumentUtil(openPosition.getInstrument())
							.formatPrice(openPosition.getOpenPrice()));
			accountLabel.setText(new StringBuilder().append(
					openPosition.getAccount()).toString());
			typeField.setText(openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy
					: Lang.CommLabel_Sell);
			tradeUnitSpinner.setText(new StringBuilder().append(
					openPosition.getLots()).toString());
			currencyField.setText(instru.getCurrencyName());
			stopSpinner.setStep(util.getOnePointPrice());
			limitSpinner.setStep(util.getOnePointPrice());
			limitSpinner.setBaseLineData(getSafeLimitPrice());
			stopSpinner.setBaseLineData(getSafeStopPrice());
		}
	}
	
	/**
	 * Builds the reference-price stop/limit panel: a header, the stop spinner, an optional
	 * guaranteed-stop row, the limit spinner, and a trailing 3-pixel strut.
	 */
	private JPanel createRefQuotePricePanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container,
				JideBoxLayout.Y_AXIS));
		
		// The checkbox must exist before initStopSpinner because getSafeStopPrice reads it; it is
		// still unselected then, so the first stop baseline uses the ordinary safe gap rather than
		// the guarantee gap.
		ensureStopCheckBox = new JCheckBox(Lang.CommLabel_EnsureStop);
		ensureStopCheckBox.setOpaque(false);
		
		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new JideBoxLayout(headerPanel,
				JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(10),JideBoxLayout.FIX );
		headerPanel.add(new JLabel(Lang.CommLabel_StopLimit));
		container.add(headerPanel);
		
		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel,
				JideBoxLayout.X_AXIS, 5));
		
		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel,
				JideBoxLayout.Y_AXIS));
		
		JPanel stopPanel = new JPanel();
		stopPanel.setOpaque(false);
		stopPanel.setLayout(new JideBoxLayout(stopPanel, JideBoxLayout.X_AXIS));
		initStopSpinner();
		stopPanel.add(stopSpinner, JideBoxLayout.FIX);
	
		inputPanel.add(stopPanel);
		
		JPanel ensureStopPanel = new JPanel();
		ensureStopPanel.setOpaque(false);
		ensureStopPanel.setLayout(new JideBoxLayout(ensureStopPanel,
				JideBoxLayout.X_AXIS, 3));
		ensureStopCheckBox.setEnabled(false);
		boolean guaranteed = false;
		// The checkbox mirrors the attached order's guarantee setting (1 means guaranteed); with
		// no order it stays unchecked.
		TOrders4CFD cfd = UserDoc.getUserDoc().getOrder4CFD(
				openPosition.getCorOrderID());
		if (cfd != null) {
			guaranteed = cfd.getIsStopGuaranteed() == 1;
		}
		ensureStopCheckBox.setSelected(guaranteed);
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				openPosition.getInstrument());
		// The guarantee row appears only when the instrument allows guaranteed stops (flag 1).
		// Otherwise the box is hidden, disabled and cleared, so isGuarateed returns false, and a
		// 3-pixel strut keeps the spacing.
		boolean boxVisible = instru.getCanUseGuaranteeStop() == 1;
		if(boxVisible){
			ensureStopCheckBox.setVisible(true);
			ensureGapLabel = new JLabel();
			ensureStopPanel.add(Box.createHorizontalStrut(15),JideBoxLayout.FIX);
			ensureStopPanel.add(ensureStopCheckBox,JideBoxLayout.FIX);
			ensureStopPanel.add(ensureGapLabel);
			inputPanel.add(ensureStopPanel);
		}else{
			ensureStopCheckBox.setVisible(false);
			ensureStopCheckBox.setEnabled(false);
			ensureStopCheckBox.setSelected(false);
			inputPanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		}

		JPanel limitPanel = new JPanel();
		limitPanel.setOpaque(false);
		limitPanel.setLayout(new JideBoxLayout(limitPanel,JideBoxLayout.X_AXIS));
		initLimitSpinner();
		limitPanel.add(limitSpinner, JideBoxLayout.FIX);
		
		inputPanel.add(limitPanel);
		
		contentPanel.add(Box.createHorizontalStrut(14), JideBoxLayout.FIX);
		contentPanel.add(inputPanel);
		container.add(contentPanel);
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		return container;
	}

	/**
	 * Builds the main-price stop/limit panel the same way as createRefQuotePricePanel, without the
	 * trailing strut; its spinners are the ones commit later reads.
	 */
	private JPanel createMainQutoePricePanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container,
				JideBoxLayout.Y_AXIS));
		
		ensureStopCheckBox = new JCheckBox(Lang.CommLabel_EnsureStop);
		ensureStopCheckBox.setOpaque(false);
		
		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new JideBoxLayout(headerPanel,
				JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(10),JideBoxLayout.FIX );
		headerPanel.add(new JLabel(Lang.CommLabel_StopLimit));
		container.add(headerPanel);
		
		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel,
				JideBoxLayout.X_AXIS, 5));
		
		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel,
				JideBoxLayout.Y_AXIS));
		
		JPanel stopPanel = new JPanel();
		stopPanel.setOpaque(false);
		stopPanel.setLayout(new JideBoxLayout(stopPanel, JideBoxLayout.X_AXIS));
		initStopSpinner();
		stopPanel.add(stopSpinner, JideBoxLayout.FIX);
	
		inputPanel.add(stopPanel);
		
		JPanel ensureStopPanel = new JPanel();
		ensureStopPanel.setOpaque(false);
		ensureStopPanel.setLayout(new JideBoxLayout(ensureStopPanel,
				JideBoxLayout.X_AXIS, 3));
		ensureStopCheckBox.setEnabled(false);
		boolean guaranteed = false;
		TOrders4CFD cfd = UserDoc.getUserDoc().getOrder4CFD(
				openPosition.getCorOrderID());
		if (cfd != null) {
			guaranteed = cfd.getIsStopGuaranteed() == 1;
		}
		ensureStopCheckBox.setSelected(guaranteed);
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				openPosition.getInstrument());
		boolean boxVisible = instru.getCanUseGuaranteeStop() == 1;
		if(boxVisible){
			ensureStopCheckBox.setVisible(true);
			ensureGapLabel = new JLabel();
			ensureStopPanel.add(Box.createHorizontalStrut(15),JideBoxLayout.FIX);
			ensureStopPanel.add(ensureStopCheckBox,JideBoxLayout.FIX);
			ensureStopPanel.add(ensureGapLabel);
			inputPanel.add(ensureStopPanel);
		}else{
			ensureStopCheckBox.setVisible(false);
			ensureStopCheckBox.setEnabled(false);
			ensureStopCheckBox.setSelected(false);
			inputPanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		}

		JPanel limitPanel = new JPanel();
		limitPanel.setOpaque(false);
		limitPanel.setLayout(new JideBoxLayout(limitPanel,JideBoxLayout.X_AXIS));
		initLimitSpinner();
		limitPanel.add(limitSpinner, JideBoxLayout.FIX);
		
		inputPanel.add(limitPanel);
		
		contentPanel.add(Box.createHorizontalStrut(14), JideBoxLayout.FIX);
		contentPanel.add(inputPanel);
		container.add(contentPanel);

		return container;
	}

	/**
	 * Creates limitSpinner with a step of one instrument point, a range from 0 upward and
	 * getSafeLimitPrice as its baseline.
	 */
	private void initLimitSpinner() {
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc()
		.getInstrumentUtil(openPosition.getInstrument());
		
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
			openPosition.getInstrument());
		
		TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
		
		double step = util.getOnePointPrice();
		// The fallback start value sits one point beyond the safe limit: above it for a buy, below
		// it for a sell.
		double preferValue = isBuyNotSell() ? this.getSafeLimitPrice() + util.getOnePointPrice() : this.getSafeLimitPrice()-util.getOnePointPrice();
		// An order limit below 0.5^(digits+1) counts as unset; with 4 digits that threshold is
		// 0.03125, so a stored 0 falls back to the preferred value.
		limitSpinner = new ValueRangeSpinner(Lang.CommLabel_LimitPrice,
				(orderCFD == null || orderCFD.getLimitPrice() < Math.pow(0.5, instru.getDigits() + 1)) ? preferValue :orderCFD.getLimitPrice(),
				0,
				Double.MAX_VALUE, this.getSafeLimitPrice(), step, 0, instru
						.getDigits(),!isBuyNotSell()) {
			@Override
			protected double getSpinnerMinValue() {
				return 0;
			}

			@Override
			protected int getBaseLineLabelFraction() {
				// The baseline label shows the spinner's digits plus the instrument's extra digit.
				return this.getFraction() + instru.getExtraDigit();
			}
		};
		// The spinner is editable only when the attached order already has a limit at or above
		// that threshold.
		limitSpinner.setSpinnerEnabled(orderCFD != null && orderCFD.getLimitPrice() >= Math.pow(0.5, instru.getDigits() + 1));
		limitSpinner.setBaseLineData(this.getSafeLimitPrice());
		limitSpinner.setRangeLabelVisible(true);
		// Each value change re-evaluates the commit button; exceptions are printed, not rethrown.
		limitSpinner.addValueUpdateListener(new ValueUpdateListener() {

			@Override
			public void valueUpdated() {
				try {
					refreshCommitButton();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	/**
	 * For a position without an attached order, enables commit only when both spinners report 0
	 * from isValueValid and no error panel is visible; for a position with an order it leaves the
	 * button as it is.
	 */
	private void refreshCommitButton() throws Exception {
		if (openPosition == null) {
			commitButton.setEnabled(false);
			return;
		}

		boolean limitBol = (limitSpinner.isValueValid() == 0);
		boolean stopBol = (stopSpinner.isValueValid() == 0);
		boolean errPanelVisible = errMsgPanel == null?false:errMsgPanel.isVisible();
		
		if (openPosition.getCorOrderID() <= 0) {
			// 更改持仓单
			commitButton.setEnabled(limitBol && stopBol && !errPanelVisible);
		}
	}


	/**
	 * Buy means getBuySell equals 1; every other value is treated as a sell.
	 */
	private boolean isBuyNotSell() {
		if (openPosition.getBuySell() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the guaranteed-stop box, so it is false whenever the instrument does not allow
	 * guaranteed stops.
	 */
	private boolean isGuarateed() {
		return ensureStopCheckBox.isSelected();
	}

	/**
	 * Works like initLimitSpinner for the stop: the fallback sits one point below the safe stop
	 * for a buy and above it for a sell, the start value is the order's current stop price when
	 * that is set, and the direction flag passed is isBuyNotSell rather than its inverse.
	 */
	private void initStopSpinner() {
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc()
		.getInstrumentUtil(openPosition.getInstrument());
		
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
			openPosition.getInstrument());
		
		TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
		double preferValue = isBuyNotSell() ?this.getSafeStopPrice() - util.getOnePointPrice() : this.getSafeStopPrice() + util.getOnePointPrice();
		stopSpinner = new ValueRangeSpinner(Lang.CommLabel_StopPrice,
				(orderCFD == null || orderCFD.getCurrentStopPrice() < Math.pow(0.5, instru.getDigits() + 1)) ? preferValue : orderCFD.getCurrentStopPrice(),
				0,
				Double.MAX_VALUE, this.getSafeStopPrice(), util.getOnePointPrice(), 0, instru
						.getDigits(),isBuyNotSell()) {
			@Override
			protected double getSpinnerMinValue() {
				return 0;
			}

			@Override
			protected int getBaseLineLabelFraction() {
				return this.getFraction() + instru.getExtraDigit();
			}
		};
		stopSpinner.setSpinnerEnabled(orderCFD != null && orderCFD.getCurrentStopPrice() >= Math.pow(0.5, instru.getDigits() + 1));
		stopSpinner.setBaseLineData(this.getSafeStopPrice());
		stopSpinner.setRangeLabelVisible(true);
		stopSpinner.addValueUpdateListener(new ValueUpdateListener() {

			@Override
			public void valueUpdated() {
				try {
					refreshCommitButton();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Applies a quote for this instrument on the event thread; quotes for other instruments, null
	 * quotes and quotes arriving while the commit group is off are ignored. Off the event thread
	 * it calls itself through invokeAndWait, so the caller blocks until the quote is handled, and
	 * failures there are printed.
	 */
	public void recQuoteData(final QuoteData quoteData) {
		if (SwingUtilities.isEventDispatchThread()) {
			if (isCommitComponentsEnabled() && (quoteData != null) && (openPosition != null)) {
				if (quoteData.getInstrument().equals(
						openPosition.getInstrument())) {
					lastQuote = quoteData;
					refreshPriceLabel();
					limitSpinner.setBaseLineData(this.getSafeLimitPrice());
					stopSpinner.setBaseLineData(this.getSafeStopPrice());
				}
			}
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable(){
					@Override
					public void run() {
							recQuoteData(quoteData);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the bid for a buy position and, for a sell position, the ask shifted by PriceUtil for
	 * the account, formatted by the instrument; getMktPrice makes the same choice.
	 */
	private void refreshPriceLabel() {
		if(this.isBuyNotSell()){
			currentPriceLabel.setText(InstrumentDoc
					.getInstrumentDoc()
					.getInstrumentUtil(openPosition.getInstrument())
					.formatPrice(lastQuote.getBid()));
		}else{
			double ask = PriceUtil.getShiftedAskPrice(lastQuote.getAsk(),openPosition.getAccount(),openPosition.getInstrument());
			currentPriceLabel.setText(InstrumentDoc
					.getInstrumentDoc()
					.getInstrumentUtil(openPosition.getInstrument())
					.formatPrice(ask));
		}
	}
	
	/**
	 * Stop baseline: the market price moved by the minimum gap in points, down for a buy and up
	 * for a sell. The gap is the guarantee gap when the box is checked and the open-order safe gap
	 * otherwise; negative gaps become 0. Example: buy, bid 1.2000, point 0.0001, gap 20 gives
	 * 1.1980. With the reference price selected it returns 0.
	 */
	private double getSafeStopPrice(){
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				openPosition.getInstrument());
		double mktPrice = getMktPrice();
		
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument());
		int minGap = isGuarateed()?instru.getGuaranteeStopMinPriceGap():instru.getSafeGap4OpenOrder();
		if(minGap<=0){
			minGap = 0;
		}

		double stopPrice = mktPrice + (isBuyNotSell()?util.getOnePointPrice()*minGap*-1:util.getOnePointPrice()*minGap);
		
		if(refQuotePriceRB != null){
		 if(refQuotePriceRB.isSelected()){
			 return 0;
		 }
		 return stopPrice;
	    }	
		return stopPrice;
	}
	
	/**
	 * Limit baseline: the market price moved by the open-order safe gap in the opposite sense to
	 * the stop, up for a buy and down for a sell. Example: sell, shifted ask 1.2005, point 0.0001,
	 * gap 20 gives 1.1985. With the reference price selected it returns 0; before the radio
	 * buttons exist it returns the computed price.
	 */
	private double getSafeLimitPrice(){
		final Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				openPosition.getInstrument());
		double mktPrice = getMktPrice();
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument());
		int minGap = instru.getSafeGap4OpenOrder();
		if(minGap<=0){
			minGap = 0;
		}
		
		double limitPrice = mktPrice + (isBuyNotSell()?util.getOnePointPrice()*minGap:util.getOnePointPrice()*minGap*-1);
		
		if(refQuotePriceRB != null){
		 if(refQuotePriceRB.isSelected()){
			// 这里要处理折算价格转换
			InstrumentsRelationNode relationNode = InstrumentRelationConfig.getInstrumentsRelationNode(instru.getInstrument());
			try{
				InstrumentRelationUtil.getMainInstrumentPrice(limitPrice, relationNode);
			}catch(Exception e){
				e.printStackTrace();
			}
			System.out.println("==========>>>>");
			return 0;
		 }
		 System.out.println("==========>>>>" + limitPrice);
		 return limitPrice;
	    }	
		return limitPrice;
	}
	
	/**
	 * Market price for the position's side: the bid for a buy and the account-shifted ask for a
	 * sell; lastQuote must not be null.
	 */
	private double getMktPrice(){
		return this.isBuyNotSell()?lastQuote.getBid():PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), openPosition.getAccount(), openPosition.getInstrument());
	}
	/**
	 * Reacts only to changes for this position's account; it re-fetches by ticket and keeps the
	 * old snapshot when the position is no longer found.
	 */
	@Override
	public void openPositionChanged(long account) {
		if(account == openPosition.getAccount()){
			TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(openPosition.getTicket());
			if(tempOpenPos != null){
				this.openPosition = tempOpenPos;
				refreshOpenPositionInfo();
			}
		}
	}

	/**
	 * Supplies a DefaultErrorMsgPanel as this panel's error display.
	 */
	@Override
	protected AbstractErrMsgPanel createErrorMsgPanel() {
		return new DefaultErrorMsgPanel();
	}

	/**
	 * Collects the commit group: the vector's contents, the lots label, both spinners and the
	 * commit button; the spinners are those the fields hold, from the main panel.
	 */
	@Override
	protected JComponent[] getCommitComponents() {
		ArrayList list = new ArrayList();
		list.addAll(this.commitCompVec);
		list.add(tradeUnitSpinner);
		list.add(stopSpinner);
		list.add(limitSpinner);
		list.add(commitButton);
		return (JComponent[])list.toArray(new JComponent[0]);
	}

	/**
	 * After the parent switches the group, turning it back on re-feeds the latest quote, because
	 * recQuoteData skipped quotes while the group was off.
	 */
	@Override
	protected void setEnableCommitComponents(boolean bol) {
		super.setEnableCommitComponents(bol);
		if(this.isCommitComponentsEnabled() && (openPosition != null)){
			recQuoteData(InstrumentDoc
					.getInstrumentDoc().getQuoteData(openPosition.getInstrument()));
		}
	}
	
}
