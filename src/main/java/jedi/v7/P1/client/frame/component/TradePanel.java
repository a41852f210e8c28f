/*
 * Provides a Swing panel for placing market CFD orders on one instrument: account choice, trade
 * units, price move gap, sell and buy price buttons, stop and limit point gaps with forecast
 * trigger prices, an optional guaranteed stop, a force-open box and a required-margin readout.
 * Quotes arrive through recQuoteData, which pushes them to the two buttons kept in
 * quoteReceiverVec and recomputes minimum gaps, forecasts and margin. A button click validates the
 * inputs on the event thread, disables the commit components and sends the order on a new thread,
 * keeping its hash ID so that onMktOrderHasSendToMarket can reveal the cancel row. Trade units are
 * shared with other panels through ClickTradeContext, published under MASK_TRADEUNITS and applied
 * from incoming state changes.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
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
import jedi.v7.P1.client.config.model.ConfigModel_PriceMoveGap;
import jedi.v7.P1.client.frame.price.PricePairButtonLabel;
import jedi.v7.P1.client.frame.price.PricePairsButton;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.frame.price.VolumnReceiver;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.station.comm.ui.component.pricegap.PriceMoveGap;
import jedi.v7.station.comm.ui.layout.JediTableLayout;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TradePanel extends TradePanelFather implements QuoteReceiver,
		VolumnReceiver, ClickTradeStateListener {
	/**
	 * Lot count for the next order, mirrored to and from the shared click-trade state for this
	 * instrument through ClickTradeContext.
	 */
	private ComboBoxSpinner tradeUnitSpinner;
	private PriceMoveGap priceMoveGap;
	private JLabel tradeUnitLabel;

	private JTextField currencyField;

	private ValueRangeSpinner stopSpinner;
	private ValueRangeSpinner limitSpinner;

	private JComboBox accountBox;
	private JCheckBox ensureStopCheckBox;
	private JLabel ensureGapLabel;

	private JLabel stopLabel;
	private JLabel limitLabel;

	/**
	 * Show the buy and sell trigger prices that the current stop and limit point gaps would give;
	 * cleared when the matching spinner is disabled or its value is invalid.
	 */
	private IFForecastLabel stopForecastLabel;
	private IFForecastLabel limitForecastLabel;

	private JLabel reqMarginField;
	private JCheckBox forceOpenBox;
	/**
	 * Holds the sell and buy PricePairsButtons; quote and volume updates are fanned out to it, and
	 * its entries are cast to both QuoteReceiver and VolumnReceiver, so anything added must
	 * implement both.
	 */
	private Vector quoteReceiverVec = new Vector();
	private String instrument;
	/**
	 * Last force-open choice the user made, restored when a guaranteed stop is unchecked; starts
	 * true when the force-open option is not shown, otherwise from the trade configuration.
	 */
	private boolean origForceState = DBClientConfig.isShowForceOpenPosition() ? Configuration
			.getTradeConfig().isOpenNew()
			: true;

	/**
	 * Hash ID of the latest order sent from this panel, compared in onMktOrderHasSendToMarket to
	 * pick out this panel's own orders.
	 */
	private String ipHashID;

	/**
	 * Message ID of the order that reached the market, handed to doCancelMktTrade by the cancel
	 * button.
	 */
	private String messageID;

	private JPanel sendToMktPanel;

	private GradientButton cancelButton;

	private JPanel tradeBasicParamPanel;
	
	/**
	 * Rereading the box after initComponent keeps origForceState equal to what the box actually
	 * shows.
	 */
	public TradePanel(String instrument) {
		this.instrument = instrument;
		initComponent();
		origForceState = forceOpenBox.isSelected();
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
		resetQuoteData();
		getPriceMoveGap().setModel(
				ConfigModel_PriceMoveGap.getInstance().getModel(instrument));
	}

	/**
	 * Builds the vertical stack of sections. Order matters: createAccountPanel fills accountBox
	 * before later sections call getSelectedAccount, and the spinners, labels and margin field
	 * must exist before recQuoteData refreshes them at the end. The error panel is added only when
	 * one is returned, and the force-open row only when configured.
	 */
	private void initComponent() {
		this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
		this.setBackground(ClientColor.Color_TableScroll_bg);
		this.forceOpenBox = new JCheckBox(Lang.CommLabel_ForceOpen);
		this.forceOpenBox.setOpaque(false);
		this.forceOpenBox.setSelected(origForceState);
		this.accountBox = new JComboBox();
		this.accountBox.setOpaque(false);

		this.add(Box.createVerticalStrut(2), JideBoxLayout.FIX);
		this.add(createAccountPanel(), JideBoxLayout.FIX);
		this.add(createPricePanel(), JideBoxLayout.FIX);
		this.add(createLimitStopPanel(), JideBoxLayout.FIX);
		JPanel forceOpenPanel = forceOpenPanel();
		if (DBClientConfig.isShowForceOpenPosition()) {
			this.add(forceOpenPanel, JideBoxLayout.FIX);
		}

		this.add(createReqPanel(), JideBoxLayout.FIX);
		errMsgPanel = getErrorMsgPanel();
		if (errMsgPanel != null) {
			add(errMsgPanel, JideBoxLayout.FIX);
		}

		add(Box.createVerticalStrut(2), JideBoxLayout.FLEXIBLE);
		sendToMktPanel = createSendToMktPanel();
		// Stays hidden until onMktOrderHasSendToMarket matches an order sent from this panel.
		sendToMktPanel.setVisible(false);
		add(sendToMktPanel, JideBoxLayout.FIX);

		if (this.instrument != null) {
			this.recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(
					instrument));
		}

		// Listens to shared click-trade state only while the panel is attached to a displayed
		// hierarchy, and reloads the stored trade units each time it is added so a reopened panel
		// picks up changes made elsewhere.
		this.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent ae) {
				ClickTradeContext.getInstance().addClickTradeStateListener(
						TradePanel.this);
				resetTradeUnitsSpinnerValue();
			}

			public void ancestorMoved(AncestorEvent ae) {
			}

			public void ancestorRemoved(AncestorEvent ae) {
				ClickTradeContext.getInstance().removeClickTradeStateListener(
						TradePanel.this);
			}
		});
	}

	/**
	 * Created lazily so setInstrument and the layout code share one instance bound to the
	 * instrument's move-gap model.
	 */
	private PriceMoveGap getPriceMoveGap() {
		if (priceMoveGap == null) {
			priceMoveGap = new PriceMoveGap(ConfigModel_PriceMoveGap
					.getInstance().getModel(instrument));
		}
		return priceMoveGap;
	}

	/**
	 * Loads the click-trade units stored for the selected account and instrument;
	 * getSelectedAccount gives -1 when no account is selected.
	 */
	private void resetTradeUnitsSpinnerValue() {
		float value = CommDataUtil.getClickTradeUnits(getSelectedAccount(),
				instrument);
		tradeUnitSpinner.setValue(value);
	}

	private JPanel createAccountPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS,
				5));
		container.add(new JLabel(Lang.CommLabel_Account), JideBoxLayout.FIX);
		this.initAccountComboBox();
		// The prototype value fixes the combo width to about eight characters, so long account IDs
		// do not resize the row.
		this.accountBox.setPrototypeDisplayValue("AAAAAAAA");
		container.add(accountBox, JideBoxLayout.FIX);
		container.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 0));
		panel.add(container);
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return panel;
	}

	private JPanel createSendToMktPanel() {
		final JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT,
				5, 3));
		container.setOpaque(false);
		JLabel sendToMktLabel = new JLabel(Lang.Description_HasSendToMkt,
				SwingConstants.RIGHT);
		// Shown only when click-trade cancellation is enabled in the configuration.
		cancelButton = new GradientButton(Lang.CommLabel_Cancel);
		cancelButton.setVisible(Configuration.isCancelClickTrade());
		JEDIUIUtil.initJEDIButtonColor(cancelButton);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Disabled so one click sends one cancel. It is enabled again when the next order is sent to market.
				// The cancel call runs on its own thread to keep the UI responsive.
				cancelButton.setEnabled(false);
				
				new Thread(){
					public void run(){
						TradeAPI.getInstance().doCancelMktTrade(messageID);
					}
				}.start();

			}
		});
		container.add(sendToMktLabel);
		container.add(cancelButton);
		return container;
	}

	/**
	 * Fills the box with account IDs as Long values in ascending order; JComboBox selects the
	 * first item added, so the lowest ID becomes the default account. Changing the account
	 * refreshes stop and limit minimums and forecasts, since these use the account-shifted ask
	 * price.
	 */
	private void initAccountComboBox() {

		AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
		ArrayList list = new ArrayList();
		for (int i = 0; i < store.length; i++) {
			list.add(Long.valueOf(store[i].getAccountID()));
		}
		Collections.sort(list);
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			this.accountBox.addItem(iter.next());
		}
		this.accountBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				Object obj = accountBox.getSelectedItem();
				if (obj instanceof Long) {
					try {
						refreshStopLimitForeCast();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		});

	}

	private JPanel createPricePanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
		InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel,
				JideBoxLayout.X_AXIS, 5));
		contentPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		contentPanel.add(getTradeBasicParamPanel(), JideBoxLayout.FIX);
		contentPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		contentPanel.add(createPriceButtonPanel());
		contentPanel.add(Box.createHorizontalStrut(3), JideBoxLayout.FIX);
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		container.add(contentPanel);
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return container;
	}

	/**
	 * Built once and cached; the trade-units spinner is created here, so it exists only after the
	 * first call. Rows hold trade units, the allowed lot range, the instrument currency and the
	 * price-move-gap controls.
	 */
	private JPanel getTradeBasicParamPanel() {
		if(tradeBasicParamPanel==null){
			initTradeUnitSpinner();
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
			long account = getSelectedAccount();
			tradeBasicParamPanel = new JPanel();
			tradeBasicParamPanel.setOpaque(false);
			tradeBasicParamPanel.setLayout(new JediTableLayout(1, 1, new int[] {
					22, 22, 22, 22 }, new int[] { 50, 80 }, 3, 3));
			JLabel lotsLabel = new JLabel(Lang.CommLabel_TradeUnits,
					SwingConstants.RIGHT);
			JLabel currencyLabel = new JLabel(Lang.CommLabel_Currency,
					SwingConstants.RIGHT);
			// Shows the selected account's allowed lot range as "(min--max)".
			tradeUnitLabel = new JLabel("("
					+ CommDataUtil.formatMinLots(account, instrument) + "--"
					+ CommDataUtil.formatMaxLots(account, instrument) + ")");

			currencyField = new JTextField(instru.getCurrencyName());
			currencyField.setColumns(8);
			currencyField.setEditable(false);
			JPanel priceMoveGapBoxPanel = new JPanel();
			priceMoveGapBoxPanel.setOpaque(false);
			priceMoveGapBoxPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0,
					0));

			priceMoveGapBoxPanel.add(getPriceMoveGap().getPriceMoveGap_Box());

			tradeBasicParamPanel.add(lotsLabel, JediTableLayout
					.createLocation(0, 0));
			tradeBasicParamPanel.add(tradeUnitSpinner, JediTableLayout
					.createLocation(0, 1));
			tradeBasicParamPanel.add(tradeUnitLabel, JediTableLayout
					.createLocation(1, 1));
			tradeBasicParamPanel.add(currencyLabel, JediTableLayout
					.createLocation(2, 0));
			tradeBasicParamPanel.add(currencyField, JediTableLayout
					.createLocation(2, 1));
			tradeBasicParamPanel.add(priceMoveGapBoxPanel, JediTableLayout
					.createLocation(3, 0));
			tradeBasicParamPanel.add(getPriceMoveGap()
					.getPriceMoveGap_Spinner(), JediTableLayout
					.createLocation(3, 1));
		}
		return tradeBasicParamPanel;
	}

	/**
	 * Returns -1 when nothing is selected, for example when the user has no accounts; callers pass
	 * it straight on to the lot and price helpers.
	 */
	private long getSelectedAccount() {
		Object obj = accountBox.getSelectedItem();
		if (obj instanceof Long) {
			return ((Long) obj).longValue();
		}
		return -1;
	}

	/**
	 * Recomputes the required margin on the event thread. For margin type 0 it shows a bid/ask
	 * pair of units x amount per lot x price x open margin percentage, e.g. 2 x 100000 x 1.2 x
	 * 0.01 = 2400 on the bid side; other types show units x percentage only. The base currency's
	 * short name is appended.
	 */
	private void refreshReqMargin() {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				try {
					double tradeUnit = tradeUnitSpinner.getSelectedValue();
					Instrument instru = InstrumentDoc.getInstrumentDoc()
							.getInstrument(instrument);
					BasicCurrency basicCur = SystemDoc.getSystemDoc()
							.getBasicCurrency(instru.getCurrencyName());
					QuoteData quote = QuoteDataStore.getQuoteData(instrument);
					double openMarginPercent = CommDataUtil
							.getOpenMarginPercentage(getSelectedAccount(),
									instrument);
					String str = "";
					if (instru.getMarginType() == 0) {
						// Without a quote the bid/ask pair is replaced by a single space.
						str = quote == null ? " " : DecimalUtil.formatMoney(
								tradeUnit
										* instru.getAmountPerLot()
										* quote.getBid() * openMarginPercent,
								instru.getCurrencyName())
								+ "/"
								+ DecimalUtil.formatMoney(tradeUnit
										* instru.getAmountPerLot()
										* quote.getAsk() * openMarginPercent,
										instru.getCurrencyName());
					} else {
						str = DecimalUtil.formatMoney(tradeUnit
								* openMarginPercent, instru.getCurrencyName());
					}

					// Any exception in the block, such as an unreadable spinner value, leaves the
					// previous text in place.
					reqMarginField.setText(str + " "
							+ basicCur.getShortName());
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * The spinner is bounded by the selected account's minimum and maximum lots and starts at the
	 * minimum before resetTradeUnitsSpinnerValue loads the stored click-trade units.
	 */
	private void initTradeUnitSpinner() {
		long account = getSelectedAccount();
		double maxLots = CommDataUtil.getMaxLots(account, instrument);
		double minLots = CommDataUtil.getMinLots(account, instrument);
		tradeUnitSpinner = new ComboBoxSpinner(15, CommDataUtil
				.getPresetTradeUnits(), 1, (float) minLots, (float) maxLots,
				(float) minLots);

		resetTradeUnitsSpinnerValue();
		// Work is deferred to the event thread. The value is published to shared state only when
		// it is valid and the spinner is showing, so hidden panels do not broadcast; the margin
		// readout is refreshed either way.
		tradeUnitSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						boolean bol = tradeUnitSpinner.isValueValid();
						System.out.println("StateChange:" + bol + "::"
								+ tradeUnitSpinner.isShowing());
						if (tradeUnitSpinner.isValueValid()
								&& tradeUnitSpinner.isShowing()) {
							ClickTradeState tradeState = ClickTradeContext
									.getInstance().getClickTradeState(
											instrument);
							try {
								tradeState.setTradeUnits(tradeUnitSpinner
										.getSelectedValue());
								System.out.println(tradeUnitSpinner
										.getSelectedValue());
								// 4: trade units attribute
								ClickTradeContext.getInstance()
										.changeClickTradeState(tradeState, ClickTradeContext.MASK_TRADEUNITS);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						refreshReqMargin();
					}
				});
			}
		});
	}

	/**
	 * Built around calcStopSafeGap for the current quote (0 without one), the same figure the
	 * guaranteed-stop listener later passes to setBaseLineData; isGuarateed reads
	 * ensureStopCheckBox, so that box must already exist. The override keeps the minimum at 0, and
	 * each value update refreshes the stop forecast.
	 */
	private void initStopSpinner() {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		int stopGap = quote == null ? 0 : calcStopSafeGap(quote, getSelectedAccount(),
				isGuarateed());
		stopSpinner = new ValueRangeSpinner(Lang.TableHeader_Stop, stopGap, 1,
				0, false) {
			protected double getSpinnerMinValue() {
				return 0;
			}
		};
		stopSpinner.addValueUpdateListener(new ValueUpdateListener() {
			public void valueUpdated() {
				try {
					refreshStopForeCast();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same pattern as the stop spinner but based on calcLimitSafeGap, which does not depend on the
	 * guaranteed-stop option.
	 */
	private void initLimitSpinner() {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		int limitGap = quote == null ? 0 : calcLimitSafeGap(quote, getSelectedAccount());
		limitSpinner = new ValueRangeSpinner(Lang.CommLabel_Limit, limitGap, 1,
				0, false) {
			protected double getSpinnerMinValue() {
				return 0;
			}
		};
		limitSpinner.addValueUpdateListener(new ValueUpdateListener() {
			public void valueUpdated() {
				try {
					refreshLimitForeCast();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs on user clicks of the guaranteed-stop box. ensureGapLabel exists only when the
	 * instrument allows guaranteed stops, which is also the only case where the box is visible and
	 * enabled. The label shows the extra charge in points as "+/-" plus the charge point value.
	 */
	private void resetGuarateed() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		if (isGuarateed()) {
			int chargePoint = instru.getGuaranteeStopChargePoint();
			ensureGapLabel.setText("(" + Lang.CommLabel_ExtraDiffPrice + "+/-"
					+ chargePoint + ")");
		} else {
			ensureGapLabel.setText("");
		}
		try {
			refreshStopLimitForeCast();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pushes the stored quote for the current instrument to the price buttons, then refreshes
	 * forecasts and margin. A receiver error ends the loop, but the refreshes below still run;
	 * forecasts are deferred to the event thread and refreshReqMargin defers itself.
	 */
	private void resetQuoteData() {
		try {
			Iterator iter = quoteReceiverVec.iterator();
			while (iter.hasNext()) {
				QuoteReceiver receiver = (QuoteReceiver) iter.next();
				receiver.recQuoteData(QuoteDataStore.getQuoteData(instrument));
			}
		} catch (Exception e2) {
		}

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					refreshStopLimitForeCast();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		refreshReqMargin();

	}

	/**
	 * Throws if either refresh does; callers catch and print, and because stop runs first, a stop
	 * failure also skips the limit refresh.
	 */
	private void refreshStopLimitForeCast() throws Exception {
		refreshStopForeCast();
		refreshLimitForeCast();
	}

	/**
	 * Minimum limit distance in points: the open-order safe gap minus the current spread, floored
	 * at 0. Example: safe gap 5 and spread 3 give 2; a spread of 7 gives 0.
	 */
	private static int calcLimitSafeGap(QuoteData quoteData, long account) {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				quoteData.getInstrument());
		int sg = instru.getSafeGap4OpenOrder();
		int qg = getQuoteGap(quoteData, account);
		return Math.max(sg - qg, 0);
	}

	/**
	 * Minimum stop distance in points: the spread plus either the guaranteed-stop minimum gap or
	 * the open-order safe gap. Example: spread 3 and safe gap 5 give 8.
	 */
	private static int calcStopSafeGap(QuoteData quoteData, long account,
			boolean isGuarateed) {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				quoteData.getInstrument());
		int sg = isGuarateed ? instru.getGuaranteeStopMinPriceGap() : instru
				.getSafeGap4OpenOrder();
		int qg = getQuoteGap(quoteData, account);
		return qg + sg;

	}

	/**
	 * Updates the minimum-gap hint, padded with spaces when there is no quote, and shows buy and
	 * sell limit prices only when the spinner is enabled and isValueValid returns 0, which the
	 * code treats as valid.
	 */
	private void refreshLimitForeCast() throws Exception {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		limitLabel.setText("(" + Lang.CommLabel_LowLevel
				+ (quote == null ? "    " : calcLimitSafeGap(quote,
						getSelectedAccount())) + ")");

		if (limitSpinner.isSpinnerEnabled() && limitSpinner.isValueValid() == 0) {
			InstrumentUtil instrumentUtil = InstrumentDoc
					.getInstrumentDoc().getInstrumentUtil(instrument);
			limitForecastLabel.updatePriceInfo(instrumentUtil
					.formatPrice(getLimitPrice(true)), instrumentUtil
					.formatPrice(getLimitPrice(false)));
		} else {
			limitForecastLabel.clearPriceInfo();
		}
	}

	/**
	 * Spread in points between the account-shifted ask and the raw bid, or 0 when there is no
	 * quote.
	 */
	private static int getQuoteGap(QuoteData quoteData, long account) {
		if (quoteData != null) {
			double ask = PriceUtil.getShiftedAskPrice(quoteData.getAsk(),
					account, quoteData.getInstrument());
			Instrument instrument = InstrumentDoc.getInstrumentDoc()
					.getInstrument(quoteData.getInstrument());
			return getGap(ask, quoteData.getBid(), instrument.getDigits());
		} else {
			return 0;
		}
	}

	/**
	 * Converts a price difference to whole points by scaling with 10^digits and rounding, e.g.
	 * |1.2345 - 1.2342| x 10^4 comes out near 2.9999 and rounds to 3; truncating would lose that
	 * point to floating-point error.
	 */
	private static int getGap(double value1, double value2, int digit) {
		return (int) Math.round(Math.abs(value1 - value2)
				* Math.pow(10, digit));
	}

	/**
	 * Same as refreshLimitForeCast for the stop, using the guaranteed flag to pick the minimum gap
	 * shown in the hint.
	 */
	private void refreshStopForeCast() throws Exception {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		stopLabel.setText("(" + Lang.CommLabel_LowLevel
				+ (quote == null ? "    " : calcStopSafeGap(quote,
						getSelectedAccount(), isGuarateed())) + ")");

		if (stopSpinner.isSpinnerEnabled() && stopSpinner.isValueValid() == 0) {
			InstrumentUtil instrumentUtil = InstrumentDoc
					.getInstrumentDoc().getInstrumentUtil(instrument);
			stopForecastLabel.updatePriceInfo(instrumentUtil
					.formatPrice(getStopPrice(true)), instrumentUtil
					.formatPrice(getStopPrice(false)));
		} else {
			stopForecastLabel.clearPriceInfo();
		}
	}

	private JPanel createPriceButtonPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new JideBoxLayout(buttonPanel,
				JideBoxLayout.X_AXIS, 5));
		// Sell button. Its click handler checks units, stop and limit on the event thread in that
		// order and stops at the first error; with no quote for the instrument nothing is sent and
		// no error is shown.
		PricePairsButton sellButton = new PricePairsButton(instrument, false,
				true);

		sellButton
				.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
		PricePairButtonLabel priceLabel = sellButton.getPricePairButtonLabel();
		priceLabel
				.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
		priceLabel
				.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
		priceLabel
				.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);

		sellButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						JEDIUIUtil.addRecentTradeRecord(instrument, new Date(),
								false);
						final QuoteData quote = QuoteDataStore
								.getQuoteData(instrument);
						if (quote != null) {
							double tradeUnits = 0;
							if (!tradeUnitSpinner.isValueValid()) {
								showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
								return;
							}
							try {
								tradeUnits = tradeUnitSpinner
										.getSelectedValue();
							} catch (Exception e1) {
								showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
								return;
							}

							double stopPrice = 0;
							if (stopSpinner.isValueValid() != 0) {
								showErrorInDispatcherThread(Lang.Error_StopGapFormat);
								return;
							}
							try {
								stopPrice = getStopPrice(false);
							} catch (Exception e) {
								showErrorInDispatcherThread(Lang.Error_StopGapFormat);
								return;
							}
							double limitPrice = 0;
							if (limitSpinner.isValueValid() != 0) {
								showErrorInDispatcherThread(Lang.Error_LimitGapFormat);
								return;
							}
							try {
								limitPrice = getLimitPrice(false);
							} catch (Exception e) {
								showErrorInDispatcherThread(Lang.Error_LimitGapFormat);
								return;
							}
							// The configured price move gap for the instrument is sent with the
							// order.
							final int floatGap = ConfigModel_PriceMoveGap
									.getInstance().getPriceMoveGap(instrument);
							final double tradeUnits_immutable = tradeUnits;

							final double tempStopPrice = stopPrice;
							final double tempLimitPrice = limitPrice;

							// Disabling the commit components blocks a second click and makes
							// recQuoteData ignore quotes while the order is in flight.
							setEnableCommitComponents(false);
							// The trade call runs off the event thread; a sell is priced at the
							// captured quote's bid.
							new Thread() {
								public void run() {
									IP_TRADESERV5101 ip5101 = TradeAPI
											.getInstance().createMktCFDTradeIP(
													getSelectedAccount(),
													instrument, false,
													tradeUnits_immutable,
													quote.getBid(), floatGap,
													isOpenNew(), new long[0],
													tempStopPrice,
													tempLimitPrice,
													isGuarateed());
									// Stored before doMKTCFDTrade so that a send-to-market notice
									// arriving during the call can be matched.
									ipHashID = ip5101.get_HashID();
									TradeResult_MktCFD result = TradeAPI
											.getInstance().doMKTCFDTrade(ip5101);
									dealWithResult(result, CommDataUtil.TradeType_MKTTrade);

								}
							}.start();

						}
					}
				});
			}
		});
		// Registered so quote and volume updates reach the button and the button is part of the
		// commit components.
		quoteReceiverVec.add(sellButton);
		buttonPanel.add(sellButton);

		PricePairsButton buyButton = new PricePairsButton(instrument, true,
				true);
		buyButton
				.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
		priceLabel = buyButton.getPricePairButtonLabel();
		priceLabel
				.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
		priceLabel
				.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
		priceLabel
				.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);

		buyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JEDIUIUtil.addRecentTradeRecord(instrument, new Date(),
								false);
						final QuoteData quote = QuoteDataStore
								.getQuoteData(instrument);
						if (quote != null) {
							float tradeUnits = 0;
							if (!tradeUnitSpinner.isValueValid()) {
								showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
								return;
							}
							try {
								tradeUnits = tradeUnitSpinner
										.getSelectedValue();
							} catch (Exception e1) {
								showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
								return;
							}

							// A buy is priced at the account-shifted ask, the same base
							// getStopPrice and getLimitPrice use for buys.
							final double ask = PriceUtil.getShiftedAskPrice(
									quote.getAsk(), getSelectedAccount(),
									instrument);
							double stopPrice = 0;
							if (stopSpinner.isValueValid() != 0) {
								showErrorInDispatcherThread(Lang.Error_StopGapFormat);
								return;
							}

							try {
								stopPrice = getStopPrice(true);
							} catch (Exception e) {
								showErrorInDispatcherThread(Lang.Error_StopGapFormat);
								return;
							}
							double limitPrice = 0;
							if (limitSpinner.isValueValid() != 0) {
								showErrorInDispatcherThread(Lang.Error_LimitGapFormat);
								return;
							}
							try {
								limitPrice = getLimitPrice(true);
							} catch (Exception e) {
								showErrorInDispatcherThread(Lang.Error_LimitGapFormat);
								return;
							}
							final int floatGap = ConfigModel_PriceMoveGap
									.getInstance().getPriceMoveGap(instrument);

							setEnableCommitComponents(false);
							final double tradeUnits_immutable = tradeUnits;

							final double tempStopPrice = stopPrice;
							final double tempLimitPrice = limitPrice;
							new Thread() {
								public void run() {
									IP_TRADESERV5101 ip5101 = TradeAPI
											.getInstance().createMktCFDTradeIP(
													getSelectedAccount(),
													instrument, true,
													tradeUnits_immutable, ask,
													floatGap, isOpenNew(),
													new long[0],
													tempStopPrice,
													tempLimitPrice,
													isGuarateed());
									ipHashID = ip5101.get_HashID();
									TradeResult_MktCFD result = TradeAPI
											.getInstance().doMKTCFDTrade(ip5101);
									dealWithResult(result, CommDataUtil.TradeType_MKTTrade);

								}
							}.start();

						}
					}
				});

			}
		});
		quoteReceiverVec.add(buyButton);
		buttonPanel.add(buyButton);
		container.add(buttonPanel);

		container.add(Box.createVerticalStrut(5));

		return container;
	}

	private boolean isOpenNew() {
		return forceOpenBox.isSelected();
	}

	private boolean isGuarateed() {
		return ensureStopCheckBox.isSelected();
	}

	private JPanel createLimitStopPanel() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		// Fixed 1-pixel insets keep the checkbox compact in its row.
		ensureStopCheckBox = new JCheckBox(Lang.CommLabel_EnsureStop) {
			public Insets getInsets() {
				return new Insets(1, 1, 1, 1);
			}

			public Insets getInsets(Insets insets) {
				if (insets == null) {
					insets = new Insets(1, 1, 1, 1);
				}
				insets.bottom = 1;
				insets.top = 1;
				insets.left = 1;
				insets.right = 1;

				return insets;
			}
		};
		ensureStopCheckBox.setOpaque(false);
		// Locks force-open on while a guaranteed stop is chosen and restores the user's last
		// choice when it is cleared; setSelected fires no ActionEvent, so the force-open listener
		// leaves origForceState alone.
		ensureStopCheckBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				// a guaranteed stop always opens a new position
				if (ensureStopCheckBox.isSelected()) {
					forceOpenBox.setSelected(true);
					forceOpenBox.setEnabled(false);
				} else {
					forceOpenBox.setEnabled(true);
					forceOpenBox.setSelected(origForceState);
				}
				// The stop baseline is recomputed with the new guaranteed flag, which switches
				// between the guarantee minimum and the open-order safe gap.
				QuoteData quote = QuoteDataStore.getQuoteData(instrument);
				if (quote != null) {
					stopSpinner.setBaseLineData(calcStopSafeGap(quote,
							getSelectedAccount(), isGuarateed()));
				}
			}
		});

		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new JideBoxLayout(headerPanel,
				JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
		headerPanel.add(new JLabel(Lang.CommLabel_StopLimit));
		container.add(headerPanel);

		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel,
				JideBoxLayout.X_AXIS, 5));

		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel,
				JideBoxLayout.Y_AXIS, 2));

		JPanel stopPanel = new JPanel();
		stopPanel.setOpaque(false);
		stopPanel.setLayout(new JideBoxLayout(stopPanel, JideBoxLayout.X_AXIS));
		initStopSpinner();
		stopLabel = new JLabel();

		stopPanel.add(stopSpinner, JideBoxLayout.FIX);
		stopPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		stopPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice),
				JideBoxLayout.FIX);
		stopPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		stopPanel.add(stopLabel);
		stopPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		stopForecastLabel = new IFForecastLabel();
		stopPanel.add(stopForecastLabel);

		inputPanel.add(stopPanel);

		JPanel ensureStopPanel = new JPanel();
		ensureStopPanel.setOpaque(false);
		ensureStopPanel.setLayout(new JideBoxLayout(ensureStopPanel,
				JideBoxLayout.X_AXIS, 3));

		ensureStopCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				resetGuarateed();
			}
		});
		// Guaranteed stops are offered only when the instrument's flag equals 1; otherwise the box
		// stays hidden, disabled and unchecked, so isGuarateed returns false.
		boolean boxVisible = (instru.getCanUseGuaranteeStop() == 1);
		if (boxVisible) {
			ensureStopCheckBox.setVisible(true);
			ensureGapLabel = new JLabel();

			ensureStopPanel.add(Box.createHorizontalStrut(15), JideBoxLayout.FIX);
			ensureStopPanel.add(ensureStopCheckBox, JideBoxLayout.FIX);
			ensureStopPanel.add(ensureGapLabel);

			inputPanel.add(ensureStopPanel);

		} else {
			ensureStopCheckBox.setVisible(false);
			ensureStopCheckBox.setEnabled(false);
			ensureStopCheckBox.setSelected(false);
			inputPanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);

		}

		JPanel limitPanel = new JPanel();
		limitPanel.setOpaque(false);
		limitPanel
				.setLayout(new JideBoxLayout(limitPanel, JideBoxLayout.X_AXIS));
		initLimitSpinner();
		limitPanel.add(limitSpinner, JideBoxLayout.FIX);
		limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		limitPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice),
				JideBoxLayout.FIX);
		limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		limitLabel = new JLabel();

		limitPanel.add(limitLabel);
		limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		limitForecastLabel = new IFForecastLabel();
		limitPanel.add(limitForecastLabel);

		inputPanel.add(limitPanel);

		contentPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		contentPanel.add(inputPanel);
		container.add(contentPanel);
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);

		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return container;
	}

	/**
	 * Holds reqMarginField, the label that refreshReqMargin writes to.
	 */
	private JPanel createReqPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new JideBoxLayout(headerPanel,
				JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
		headerPanel.add(new JLabel(Lang.CommLabel_Req));
		container.add(headerPanel);

		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel,
				JideBoxLayout.X_AXIS, 5));
		inputPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		inputPanel.add(new JLabel(Lang.CommLabel_ReqMargin), JideBoxLayout.FIX);
		reqMarginField = new JLabel();
		reqMarginField.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		inputPanel.add(reqMarginField);
		container.add(headerPanel);
		container.add(inputPanel);
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		return container;
	}

	/**
	 * Only user actions on the box update origForceState; programmatic setSelected calls fire no
	 * ActionEvent.
	 */
	private JPanel forceOpenPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS));
		container.add(Box.createHorizontalStrut(45), JideBoxLayout.FIX);
		forceOpenBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				origForceState = forceOpenBox.isSelected();
			}
		});
		container.add(forceOpenBox, JideBoxLayout.FIX);
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return container;
	}

	/**
	 * Acts only on non-null quotes for this panel's instrument, matched case-insensitively, and
	 * only while the commit components are enabled, so prices and forecasts stay put while an
	 * order is in flight.
	 */
	public void recQuoteData(QuoteData quoteData) {
		if (isCommitComponentsEnabled() && quoteData != null
				&& quoteData.getInstrument().equalsIgnoreCase(instrument)) {
			resetQuoteData();
		}
	}

	/**
	 * On re-enabling, the latest quote from the instrument document is replayed, because quotes
	 * that arrived while disabled were ignored.
	 */
	protected void setEnableCommitComponents(boolean bol) {
		super.setEnableCommitComponents(bol);
		this.getPriceMoveGap().setEnable(bol);
		if (isCommitComponentsEnabled()) {
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(
					instrument));
		}
	}

	/**
	 * Stop trigger price, or 0 when the spinner is disabled, there is no quote, or the gap rounds
	 * to 0 or less. A buy stop sits below the shifted ask and a sell stop above the bid, e.g. ask
	 * 1.2345, gap 20, one point 0.0001 gives 1.2325.
	 */
	public double getStopPrice(boolean buysell) throws Exception {
		double ifdStopPrice = 0;
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (this.stopSpinner.isSpinnerEnabled() && quote != null) {
			int ifdStopGap = Math.round((float) stopSpinner.getValue());
			if (ifdStopGap > 0) {
				InstrumentUtil instrumentUtil = InstrumentDoc
						.getInstrumentDoc().getInstrumentUtil(instrument);
				if (buysell) {
					double price = PriceUtil.getShiftedAskPrice(quote.getAsk(),
							getSelectedAccount(), instrument);
					ifdStopPrice = price - ifdStopGap
							* instrumentUtil.getOnePointPrice();
				} else {
					ifdStopPrice = quote.getBid() + ifdStopGap
							* instrumentUtil.getOnePointPrice();
				}
			}
		}

		return ifdStopPrice;
	}

	/**
	 * Mirror of getStopPrice: a buy limit sits above the shifted ask and a sell limit below the
	 * bid, e.g. bid 1.2342 minus 20 points of 0.0001 gives 1.2322.
	 */
	public double getLimitPrice(boolean buysell) throws Exception {
		double ifdLimitPrice = 0;
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (this.limitSpinner.isSpinnerEnabled() && quote != null) {
			int ifdLimitGap = Math.round((float) limitSpinner.getValue());
			if (ifdLimitGap > 0) {
				InstrumentUtil instrumentUtil = InstrumentDoc
						.getInstrumentDoc().getInstrumentUtil(instrument);
				if (buysell) {
					double price = PriceUtil.getShiftedAskPrice(quote.getAsk(),
							getSelectedAccount(), instrument);
					ifdLimitPrice = price + ifdLimitGap
							* instrumentUtil.getOnePointPrice();
				} else {
					ifdLimitPrice = quote.getBid() - ifdLimitGap
							* instrumentUtil.getOnePointPrice();
				}
			}
		}
		return ifdLimitPrice;
	}

	protected AbstractErrMsgPanel createErrorMsgPanel() {
		return new DefaultErrorMsgPanel();
	}

	/**
	 * Lists the controls that change with an order in flight; forceOpenBox is listed only while
	 * enabled, so a box locked by a checked guaranteed stop is not handled with the others.
	 */
	protected JComponent[] getCommitComponents() {
		ArrayList list = new ArrayList();
		list.addAll(quoteReceiverVec);
		list.add(tradeUnitSpinner);

		list.add(accountBox);
		list.add(ensureStopCheckBox);
		list.add(stopSpinner);
		list.add(limitSpinner);

		if (forceOpenBox.isEnabled()) {
			list.add(forceOpenBox);
		}

		return (JComponent[]) list.toArray(new JComponent[0]);
	}

	/**
	 * Forwards ask volume to each price button; the bid variant below does the same.
	 */
	public void onNewAskVolumn(String instrument, double volume) {
		Iterator iter = quoteReceiverVec.iterator();
		while (iter.hasNext()) {
			VolumnReceiver receiver = (VolumnReceiver) iter.next();
			receiver.onNewAskVolumn(instrument, volume);
		}

	}

	public void onNewBidVolumn(String instrument, double volume) {
		Iterator iter = quoteReceiverVec.iterator();
		while (iter.hasNext()) {
			VolumnReceiver receiver = (VolumnReceiver) iter.next();
			receiver.onNewBidVolumn(instrument, volume);
		}

	}

	/**
	 * Reacts only to the order sent last from this panel, and the caller's ipHashID must not be
	 * null. The hidden row becomes visible, so the tree is revalidated and repainted, and the
	 * message ID is kept for the cancel button.
	 */
	public void onMktOrderHasSendToMarket(String ipHashID, String msgID) {
		if (ipHashID.equals(this.ipHashID)) {
			this.sendToMktPanel.setVisible(true);
			this.cancelButton.setEnabled(true);
			this.validate();
			synchronized (this.getTreeLock()) { this.validateTree(); }
			this.repaint();
			this.messageID = msgID;
		}
	}

	/**
	 * Applies trade units from shared state for the same instrument when the attribute mask has
	 * the trade-units bit and isTradeUnitsValid returns 0; other attributes are ignored, and the
	 * update runs on the event thread.
	 */
	public void clickTradeStateChanged(final ClickTradeState state,
			final int attribute) {
		if (state.getInstrument().equals(this.getInstrument())) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// 4: trade units attribute
					if ((attribute & ClickTradeContext.MASK_TRADEUNITS) != 0) {
						if (CommDataUtil.isTradeUnitsValid(state
								.getTradeUnits(), instrument) == 0) {
							tradeUnitSpinner.setValue((float) state
									.getTradeUnits());
						}
					}
				}
			});
		}
	}

	public String getInstrument() {
		return instrument;
	}

}
