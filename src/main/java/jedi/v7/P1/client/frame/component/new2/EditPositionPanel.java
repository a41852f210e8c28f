/*
 * Shows the details of one existing CFD open position and lets the user set limit and stop prices
 * for the order attached to it. The constructor builds three parts in order: an info block, the
 * limit/stop container and a button row. It then pushes the current quote and reloads the position
 * from UserDoc. On commit, a position whose getCorOrderID() is zero or less gets a new order with
 * the entered prices. Otherwise the existing order is deleted when both prices are below 0.0001,
 * and modified when they are not. Each trade call runs on its own thread after the commit
 * components are disabled.
 */
package jedi.v7.P1.client.frame.component.new2;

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
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.AbstractErrMsgPanel;
import jedi.v7.P1.client.frame.component.DefaultErrorMsgPanel;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.TradePanelFather;
import jedi.v7.P1.client.frame.openpos.OpenPositionListener;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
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
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Receives quotes as a QuoteReceiver and position updates as an OpenPositionListener; both
 * callbacks work on the openPosition field.
 */
public class EditPositionPanel extends TradePanelFather implements QuoteReceiver, OpenPositionListener {
	// maintain component
	private JLabel currentPriceLabel;
	private JLabel typeField;
	private JLabel currencyField;

	/**
	 * Despite its name, this is a read-only label showing the formatted open price of the
	 * position.
	 */
	private JLabel priceSpinner;
	private JLabel accountLabel;
	/**
	 * Despite its name, this is a read-only label showing the position's lots; getCommitComponents
	 * also returns it.
	 */
	private JLabel tradeUnitSpinner;
	private JCheckBox ensureStopCheckBox;
	private JLabel ensureGapLabel;
	// members
	private TTrade4CFD openPosition;
	// container
	private Vector commitCompVec = new Vector();
	
	// buttons
	private GradientButton commitButton;
	// limit/stop price setting for the main or the reference instrument
	private LimitStopPriceSetPanelContainer containerPanel;

	/**
	 * When the position is null, no components are built and only the error message is shown. The
	 * fields stay null in that case.
	 */
	public EditPositionPanel(TTrade4CFD _openPos) {
		openPosition = _openPos;
		if (openPosition != null) {
			initComponent();
			// initComponent has already created containerPanel, so this first quote can reach it.
			// recQuoteData still skips the update unless isCommitComponentsEnabled() is true.
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument()));
			// Replaces openPosition with the copy UserDoc currently holds for the same ticket, if
			// UserDoc has one.
			openPositionChanged(openPosition.getAccount());
		}
		else {
			JOptionPane.showMessageDialog(this, Lang.Error_OpenPositionNotExist, Lang.TradeName_EditOpenPosition, JOptionPane.INFORMATION_MESSAGE);
			Window window = SwingUtilities.getWindowAncestor(this);
			if (window != null) window.dispose();
		}
	}

	// init components
	private void initComponent() {
		setOpaque(false);
		// Stacks the parts vertically with a 3-pixel gap.
		this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));

		add(createTopPanel());
		// Creates containerPanel, which the commit handler and recQuoteData both read.
		add(createSelectMainOrRefPanel());
		add(createButtonPanel());

		// The error panel comes from the inherited getErrorMsgPanel and may be null. It is added
		// as FIX so the layout does not stretch it.
		errMsgPanel = getErrorMsgPanel();
		if (errMsgPanel != null)
			add(errMsgPanel, JideBoxLayout.FIX);
	}

	// 创建下面按钮的区域,包括提交,取消按钮
	private JPanel createButtonPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		GradientButton cancelButton = new GradientButton(Lang.CommLabel_Cancel);
		JEDIUIUtil.initJEDIButtonColor(cancelButton);
		commitButton = new GradientButton(Lang.CommLabel_Commit);
		JEDIUIUtil.initJEDIButtonColor(commitButton);
		// commitCompVec collects the components that getCommitComponents hands back for enabling
		// and disabling.
		commitCompVec.add(commitButton);
		
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
				if (window != null) window.dispose();
			}
		});
		commitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The instrument is recorded as a recent trade as soon as Commit is clicked,
				// before any checks and even when validation later fails.
				JEDIUIUtil.addRecentTradeRecord(openPosition.getInstrument(), new Date(), false);

				// The work runs in a later event-thread task, so the click handler returns first.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try {
							// Re-reads the position by ticket. If it no longer exists, the user is
							// told and the window is closed without sending anything.
							TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(openPosition.getTicket());
							if (tempOpenPos == null) {
								JOptionPane.showMessageDialog(EditPositionPanel.this, Lang.Error_OpenPositionNotExist,
										Lang.TradeName_EditOpenPosition, JOptionPane.INFORMATION_MESSAGE);
								Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
								if (window != null) window.dispose();
								return;
							}

							// A cor order ID of zero or less takes the path that places a new
							// order. Any positive ID takes the path that modifies or deletes the
							// existing order.
							if (openPosition.getCorOrderID() <= 0) {
								/**
								 * the open position has no cored order, new
								 * order to add
								 */
								double limitPrice = 0;
								// Only a validity code of 0 lets the flow go on; any other value
								// shows the limit format error. The stop price is checked the same
								// way below.
								if (containerPanel.isLimitValueValid() == 0) {
									try {
										limitPrice = containerPanel.getLimitPrice();
									} catch (Exception e) {
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									}
									double stopPrice = 0;
									if (containerPanel.isStopValueValid() == 0) {
										try {
											stopPrice = containerPanel.getStopPrice();
										} catch (Exception e) {
											showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
											return;
										}
										
										// Commit components are disabled before the worker thread
										// starts. While they are disabled, recQuoteData stops
										// refreshing the panel.
										setEnableCommitComponents(false);
										// Final copies are needed because the anonymous Thread can
										// only capture final locals.
										final double tempLimitPrice = limitPrice;
										final double tempStopPrice = stopPrice;
										// The network call runs off the event dispatch thread. Its
										// result is handed to dealWithResult as an open-order
										// trade.
										new Thread() {
											// A getBuySell() of 0 is passed as true, zero and
											// false fill the next two arguments, and the
											// position's ticket is passed along with the prices.
											public void run() {
												// do add
												final TradeResult_orderCFD result = TradeAPI.getInstance()
														.doOpen_CLOSE_1_FIXED_TRADE_ORDER_CFDTrade(
														openPosition.getAccount(),
														openPosition.getInstrument(),
														openPosition.getBuySell() == 0 ? true : false,
														tempLimitPrice, //
														tempStopPrice, //
														0, false, //
														openPosition.getTicket(), null);
												boolean b = openPosition.getBuySell() == 0 ? true : false;
												// deal with the result
												dealWithResult(result, CommDataUtil.TradeType_OpenOrder);
											};
										}.start();
										return;
									}
									else {
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									}
								}
								else {
									showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
									return;
								}
							}
							else {
								/**
								 * the open position has cored order, order to
								 * be modified or deleted
								 * 
								 */
								double limitPrice = 0;
								// On this path both prices must pass validation before the code
								// chooses between delete and modify.
								if (containerPanel.isLimitValueValid() == 0) {
									try {
										limitPrice = containerPanel.getLimitPrice();
									} catch (Exception e) {
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									}
								}
								else {
									showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
									return;
								}
								double stopPrice = 0;
								if (containerPanel.isStopValueValid() == 0) {
									try {
										stopPrice = containerPanel.getStopPrice();
									} catch (Exception e) {
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									}
								}
								else {
									showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
									return;
								}

								// order to delete when neither a stop price
								// nor a limit price is set
								if (limitPrice < 0.0001 && stopPrice < 0.0001) {
									// Both values under the 0.0001 threshold count as "not set".
									// For example, a limit of 0 and a stop of 0.00005 take this
									// branch and delete the order; a limit of 1.2 sends the flow
									// on to modify instead.
									setEnableCommitComponents(false);
									// delete the cored order
									new Thread() {
										public void run() {
											// The delete call returns only a boolean. The dialog
											// is then shown back on the event thread, and the
											// window is closed whether the delete succeeded or
											// failed.
											final boolean bol = TradeAPI.getInstance().doDeleteOrderTrade(openPosition.getAccount(),
													openPosition.getCorOrderID());
											SwingUtilities.invokeLater(new Runnable() {
											public void run() {
											if (bol) {
												JOptionPane.showMessageDialog(EditPositionPanel.this, Lang.DelOrderSucceed,
														Lang.TradeName_DeleteOrder, JOptionPane.PLAIN_MESSAGE);
												Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
												if (window != null) window.dispose();
											}
											else {
												JOptionPane.showMessageDialog(EditPositionPanel.this, Lang.Error_DelOrderFailed,
														Lang.TradeName_DeleteOrder, JOptionPane.ERROR_MESSAGE);
												Window window = SwingUtilities.getWindowAncestor(EditPositionPanel.this);
												if (window != null) window.dispose();
											}
											}
											});
										};
									}.start();
									return;
								}

								setEnableCommitComponents(false);
								final double tempLimitPrice = limitPrice;
								final double tempStopPrice = stopPrice;
								new Thread() {
									public void run() {
										// The order is looked up again on the worker thread. If it
										// is gone, the error is posted back to the event thread
										// and no modify is sent. Otherwise the modify keeps the
										// position's lots and the order's stop move gap and
										// expiry, and only the limit and stop prices change.
										TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
										if (orderCFD == null) {
											SwingUtilities.invokeLater(new Runnable() {
												public void run() {
													showErrorInDispatcherThread(Lang.Error_OrderNotExist);
												}
											});
											return;
										}
										// do modify
										TradeResult_orderCFD result = TradeAPI.getInstance().doModifyOrder( openPosition.getAccount(),
														openPosition.getCorOrderID(), 
														openPosition.getLots(),
														orderCFD.getStopMoveGap(), 
														tempLimitPrice, //
														tempStopPrice, //
														orderCFD.getExpiryTime() == null ? null : TimeUtil.formatToDBTime(orderCFD.getExpiryTime()),
														0,0, false);
										// deal with the result
										dealWithResult(result, CommDataUtil.TradeType_EditOrder);
									};
								}.start();
								return;
							}
						} catch (Exception e) {
							// Catches exceptions thrown by this event-thread task and shows a
							// generic dialog with a fixed code. Exceptions inside the worker
							// threads started above do not reach this catch.
							JOptionPane.showConfirmDialog(EditPositionPanel.this, "Error:" + 1000011, "Error", JOptionPane.YES_NO_OPTION);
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

	// 创建界面最上面的sell/buy表格面板
	private JPanel createTopPanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		// The Instrument record supplies the currency name shown in the last row.
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());

		JPanel contentPanel = new JPanel();
		// Right-aligned captions go in one column and values in a second column, with matching
		// 6-pixel vertical gaps so the rows line up.
		contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.X_AXIS, 6));
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS, 6));
		// label
		JLabel label = new JLabel(Lang.CommLabel_CurrentPrice, JLabel.RIGHT); // current
																				// price
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Account, JLabel.RIGHT); // account
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_OpenPrice, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Lots, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Direction, JLabel.RIGHT);
		labelPanel.add(label);
		label = new JLabel(Lang.CommLabel_Currency, JLabel.RIGHT);
		labelPanel.add(label);
		// field
		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS, 6));
		// A single space keeps the label at text height until refreshPriceLabel fills it.
		currentPriceLabel = new JLabel(" ");
		inputPanel.add(currentPriceLabel);
		accountLabel = new JLabel(openPosition.getAccount() + "");
		inputPanel.add(accountLabel, JideBoxLayout.FIX);

		priceSpinner = new JLabel();
		priceSpinner.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument())
				.formatPrice(openPosition.getOpenPrice()));
		inputPanel.add(priceSpinner);

		tradeUnitSpinner = new JLabel();
		tradeUnitSpinner.setText(openPosition.getLots() + "");
		inputPanel.add(tradeUnitSpinner);

		typeField = new JLabel();
		// A getBuySell() value of 1 is shown as Buy; any other value is shown as Sell.
		typeField.setText(openPosition.getBuySell() == 1 ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
		inputPanel.add(typeField);
		currencyField = new JLabel(instru.getCurrencyName());
		inputPanel.add(currencyField);

		// A 10-pixel strut indents the two columns from the border.
		contentPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		contentPanel.add(labelPanel, JideBoxLayout.FIX);
		contentPanel.add(inputPanel, JideBoxLayout.FIX);
		container.add(contentPanel);

		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		JEDIUIUtil.setContainerLimpidity(container);
		return container;
	}

	private void refreshCommitButton() throws Exception{
		if (openPosition == null) {
			commitButton.setEnabled(false);
			return;
		}
		
		boolean limitBol = containerPanel.getLimitPrice()==0 ? true : false;
		boolean stopBol = containerPanel.getStopPrice()==0 ? true : false;
		boolean errPanelVisible = errMsgPanel == null ? false : errMsgPanel.isVisible();
		// if the open position has not cored order
		if (openPosition.getCorOrderID() <= 0) {
			commitButton.setEnabled(limitBol && stopBol && !errPanelVisible);
		}
	}
	

	/**
	 * Treats getBuySell() == 1 as buy, the same mapping as the direction label.
	 */
	private boolean isBuyNotSell() {
		if (openPosition.getBuySell() == 1)
			return true;
		else
			return false;
	}

	/**
	 * A call from another thread is re-run on the event dispatch thread with invokeAndWait, so the
	 * caller blocks until the update is done. Quotes for other instruments, and quotes that arrive
	 * while commit components are disabled, are ignored.
	 */
	public void recQuoteData(final QuoteData quoteData) {
		if (quoteData == null) return;
		if (SwingUtilities.isEventDispatchThread()) {
			// the accepted quoteData should be the instrument
			if (isCommitComponentsEnabled() && openPosition != null && quoteData.getInstrument().equals(openPosition.getInstrument())) {
				refreshPriceLabel();
				
				if (containerPanel != null) containerPanel.recQuoteData(quoteData);
			}
		}
		else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						recQuoteData(quoteData);
					}
				});
			} catch (Exception e) {
				// An interrupt, or an exception thrown by the re-run, is only printed.
				e.printStackTrace();
			}
		}
	}

	// refresh the current price of the instrument
	private void refreshPriceLabel() {
		// Uses the latest quote stored in QuoteDataStore, not the quote that triggered the call. A
		// buy position shows the bid; a sell position shows the ask after PriceUtil shifts it for
		// this account and instrument.
		QuoteData lastQuote = QuoteDataStore.getInstance().getQuoteData(openPosition.getInstrument());
		if (isBuyNotSell()) {
			currentPriceLabel.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument())
					.formatPrice(lastQuote.getBid()));
		}
		else {
			double ask = PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), openPosition.getAccount(), openPosition.getInstrument());
			currentPriceLabel.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(openPosition.getInstrument())
					.formatPrice(ask));
		}
	}

	public void openPositionChanged(long account) {
		// Updates for other accounts are ignored. If the ticket is no longer in UserDoc, the old
		// object is kept.
		if (account == openPosition.getAccount()) {
			TTrade4CFD tempOpenPos = UserDoc.getUserDoc().getTrade4CFD(openPosition.getTicket());
			if (tempOpenPos != null)
				openPosition = tempOpenPos;
		}
	}

	protected AbstractErrMsgPanel createErrorMsgPanel() {
		return new DefaultErrorMsgPanel();
	}

	protected JComponent[] getCommitComponents() {
		// Combines commitCompVec with the lots label and the commit button into the array the
		// parent class enables or disables.
		ArrayList list = new ArrayList();
		list.addAll(commitCompVec);
		list.add(tradeUnitSpinner);
		list.add(commitButton);
		return (JComponent[]) list.toArray(new JComponent[0]);
	}

	/**
	 * override the method: setEnableCommitComponents(final boolean bol) to do the
	 * job: refreshPriceLabel()
	 */
	protected void setEnableCommitComponents(final boolean bol) {
		super.setEnableCommitComponents(bol);

		// Quote updates are skipped while components are disabled. Replaying the current quote on
		// re-enable makes the price label and the container current at once.
		if (isCommitComponentsEnabled() && openPosition != null) recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument()));
	}

	private JPanel createSelectMainOrRefPanel() {
		containerPanel = new LimitStopPriceSetPanelContainer(openPosition);
		return containerPanel;
	}
}
