/*
 * Builds a Swing panel for placing market CFD orders on one instrument. It holds an account
 * selector, a trade-units spinner, optional stop and limit gap spinners with a guaranteed-stop
 * box, a force-open box, a required-margin readout, and sell and buy price buttons. Quote updates
 * reach recQuoteData, which passes the stored quote to the two price buttons in quoteReceiverVec
 * and refreshes the stop/limit forecasts and the margin text. A price-button click checks the
 * inputs on the event thread, disables the commit components, and then, on a worker thread, either
 * sends the order through TradeAPI or opens a TradeConfirmDialog. The trade-units value is kept in
 * step with ClickTradeContext in both directions, and the panel is registered as a listener only
 * while it is attached to a displayed hierarchy.
 */
package jedi.v7.P1.client.frame.component.new2;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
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
import jedi.v7.P1.client.config.LoadProgressPanel;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentRelationConfig;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentsRelationNode;
import jedi.v7.P1.client.config.model.ConfigModel_PriceMoveGap;
import jedi.v7.P1.client.config.trade.TradePositionConfig;
import jedi.v7.P1.client.dialog.UndecorateModalDialogManager;
import jedi.v7.P1.client.frame.component.AbstractErrMsgPanel;
import jedi.v7.P1.client.frame.component.ComboBoxSpinner;
import jedi.v7.P1.client.frame.component.DefaultErrorMsgPanel;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.IFForecastLabel;
import jedi.v7.P1.client.frame.component.TradePanelFather;
import jedi.v7.P1.client.frame.component.ValueRangeSpinner;
import jedi.v7.P1.client.frame.component.ValueUpdateListener;
import jedi.v7.P1.client.frame.price.PricePairButtonLabel;
import jedi.v7.P1.client.frame.price.PricePairsButton;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.frame.price.TradeConfirmDialog;
import jedi.v7.P1.client.frame.price.TradeDetail;
import jedi.v7.P1.client.frame.price.VolumnReceiver;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TradeCtrl;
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

/**
 * 交易信息
 */
@SuppressWarnings("unchecked")
public class TradePanel extends TradePanelFather implements QuoteReceiver,
		VolumnReceiver, ClickTradeStateListener {

	/**
	 * Lot count for the next order. It is created inside getTradeBasicParamPanel, and while the
	 * panel is showing, its valid changes are pushed into ClickTradeContext for this instrument.
	 */
	private ComboBoxSpinner tradeUnitSpinner;
	private PriceMoveGap priceMoveGap;
	private JLabel tradeUnitLabel;
	private JTextField currencyField;
	/**
	 * Stop and limit gap spinners, in points. Both are created only by createLimitStopPanel, which
	 * runs when either the stop or the limit field is configured to show.
	 */
	private ValueRangeSpinner stopSpinner;
	private ValueRangeSpinner limitSpinner;
	private JComboBox accountBox;
	/**
	 * Created only by createLimitStopPanel. It must exist before initStopSpinner runs, because
	 * isGuarateed reads it whenever the stop is shown.
	 */
	private JCheckBox ensureStopCheckBox;
	private JLabel ensureGapLabel;
	private JLabel stopLabel;
	private JLabel limitLabel;
	private IFForecastLabel stopForecastLabel;
	private IFForecastLabel limitForecastLabel;

	private JLabel reqMarginField;
	private JCheckBox forceOpenBox;

	/**
	 * Holds the sell button and then the buy button. Quotes and volumes are fanned out to them,
	 * and they are all part of the commit components.
	 */
	private java.util.Vector quoteReceiverVec = new java.util.Vector();
	private String instrument;
	/**
	 * Remembers the user's own force-open choice. When the guaranteed stop is unticked, the box is
	 * restored to this value; action events update it, while programmatic setSelected calls do
	 * not.
	 */
	private boolean origForceState = DBClientConfig.isShowForceOpenPosition()?Configuration.getTradeConfig().isOpenNew():true;

	/**
	 * Hash ID of the last order this panel sent. It is written on the worker thread before the
	 * request goes out, so a send-to-market notice that arrives during the call can still match
	 * it.
	 */
	private String ipHashID;
	/**
	 * Market message ID taken from the send-to-market notice for ipHashID. The cancel button sends
	 * it.
	 */
	private String messageID;
	private JPanel sendToMktPanel;
	private GradientButton cancelButton;
	private JPanel tradeBasicParamPanel;

	private JLabel buyPriceLabel;
	private JLabel sellPriceLabel;
	private JLabel instrNameLabel;
	private JPanel bsPanel;

	/**
	 * The instrument must be set before initComponent, because every builder looks it up.
	 * initComponent must also run before refreshComponenEnable, which touches stopSpinner.
	 */
	public TradePanel(String instrument) {
		this.instrument = instrument;
		initComponent();
		origForceState = forceOpenBox.isSelected();
		refreshComponenEnable();
	}

	/**
	 * Checks stop-order permission for the default account, not the selected one. A false result
	 * disables the stop spinner.
	 */
	private void refreshComponenEnable() {
		if(!PriceUtil.checkStopOrder(CommDataUtil.getDefaultAccount(), false)){
			stopSpinner.setEnabled(false);
		}
	}

	/**
	 * Pushes the current quote for the new instrument to the buttons, refreshes the forecasts and
	 * margin, and swaps the price-move-gap model in place. Labels built at construction, such as
	 * currency and lot range, are not rebuilt here.
	 */
	public void setInstrument(String instrument) {
		this.instrument = instrument;
		resetQuoteData();
		this.getPriceMoveGap().setModel(ConfigModel_PriceMoveGap.getInstance()
				.getModel(instrument));
	}

	/**
	 * The order of the add calls sets the vertical order of the sections. forceOpenBox and
	 * accountBox are created first: the account panel fills accountBox, the parameter panel reads
	 * the selected account, and the guaranteed-stop listener writes forceOpenBox.
	 */
	private void initComponent() {
		this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
		this.setBackground(ClientColor.Color_TableScroll_bg);
		forceOpenBox = new JCheckBox(Lang.CommLabel_ForceOpen);

		forceOpenBox.setOpaque(false);
		forceOpenBox.setSelected(origForceState);

		this.accountBox = new JComboBox();
		accountBox.setOpaque(false);

		// With JideBoxLayout, "fix" sections keep their preferred height, while the later
		// "flexible" strut takes the spare space, which pushes the send-to-market panel to the
		// bottom.
		this.add(Box.createVerticalStrut(2), "fix");

		this.add(createAccountPanel(), "fix");

		this.add(createPricePanel(), "fix");

		// The stop and limit spinners and the guaranteed-stop box are created when either is
		// shown.
		if (DBClientConfig.showMktTradeLimit()
				|| DBClientConfig.showMktTradeStop()) {
			this.add(createLimitStopPanel(), "fix");
		}

		// Built even when not shown, because building it attaches the listener that records
		// origForceState.
		JPanel forceOpenPanel = forceOpenPanel();
		if(DBClientConfig.isShowForceOpenPosition()){
			this.add(forceOpenPanel, "fix");
		}

		this.add(createReqPanel(), "fix");

		// errMsgPanel is inherited and is added only when the superclass supplies one.
		errMsgPanel = getErrorMsgPanel();
		if (errMsgPanel != null) {
			this.add(errMsgPanel, "fix");
		}
		this.add(Box.createVerticalStrut(2), "flexible");

		// Stays hidden until onMktOrderHasSendToMarket matches an order from this panel.
		sendToMktPanel = createSendToMktPanel();
		sendToMktPanel.setVisible(false);
		this.add(sendToMktPanel, "fix");

		// recQuoteData acts only when the commit components are enabled and the quote's instrument
		// matches.
		if (instrument != null) {
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(
					instrument));
		}

		// Ties the ClickTradeContext subscription to the panel being in a shown hierarchy. Each
		// time the panel is added, the trade units are also reloaded for the selected account.
		this.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				ClickTradeContext.getInstance().addClickTradeStateListener(
						TradePanel.this);
				resetTradeUnitsSpinnerValue();
			}

			public void ancestorMoved(AncestorEvent event) {
			}

			public void ancestorRemoved(AncestorEvent event) {
				ClickTradeContext.getInstance().removeClickTradeStateListener(
						TradePanel.this);
			}

		});

	}

	/**
	 * Lazily created with the model for the current instrument. setInstrument later replaces the
	 * model instead of building a new gap control.
	 */
	private PriceMoveGap getPriceMoveGap() {
		if (priceMoveGap == null) {
			priceMoveGap = new PriceMoveGap(ConfigModel_PriceMoveGap
					.getInstance().getModel(instrument));
		}
		return priceMoveGap;
	}

	/**
	 * Loads the stored click-trade units for the selected account. The spinner's change listener
	 * may then push this value back into ClickTradeContext.
	 */
	private void resetTradeUnitsSpinnerValue() {
		float value = CommDataUtil.getClickTradeUnits(getSelectedAccount(),
				instrument);
		this.tradeUnitSpinner.setValue(value);
	}

	/**
	 * Account combo on the left. If the instrument has a configured relation, it is followed by
	 * bsPanel, whose name, ask and bid labels for the reference instrument are filled by
	 * refreshReqMargin.
	 */
	private JPanel createAccountPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS,
				5));
		container.add(new JLabel(Lang.CommLabel_Account), "fix");

		initAccountComboBox();
		// The prototype fixes the combo width regardless of how long the account IDs are.
		accountBox.setPrototypeDisplayValue("AAAAAAAA");
		
		bsPanel = new JPanel();
		instrNameLabel = new JLabel();
		buyPriceLabel = new JLabel();
		sellPriceLabel = new JLabel();
		bsPanel.add(instrNameLabel);
		bsPanel.add(buyPriceLabel);
		bsPanel.add(new JLabel("/"),"fix");
		bsPanel.add(sellPriceLabel);
		
		bsPanel.setOpaque(false);
		
		container.add(accountBox, "fix");
		String instrName = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument).getInstrument();
		if(InstrumentRelationConfig.isExist(instrName)){
			container.add(bsPanel);
		}
		container.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 0));
		panel.add(container);
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return panel;
	}

	/**
	 * Shown after an order reaches the market. The cancel button appears only when Configuration
	 * allows cancelling click trades.
	 */
	private JPanel createSendToMktPanel() {
		JPanel container = new JPanel(
				new FlowLayout(FlowLayout.RIGHT, 5, 3));
		container.setOpaque(false);
		JLabel sendToMktLabel = new JLabel(Lang.Description_HasSendToMkt,
				SwingConstants.RIGHT);
		cancelButton = new GradientButton(
				Lang.CommLabel_Cancel);
		cancelButton.setVisible(Configuration.isCancelClickTrade());
		JEDIUIUtil.initJEDIButtonColor(cancelButton);
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Disabled first so one click sends one cancel request; enabled again when the next
				// order is sent to market. The request runs off the event thread.
				cancelButton.setEnabled(false);
				new Thread() {
					@Override
					public void run() {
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
	 * Accounts are added as Long IDs in ascending order, so the lowest ID becomes the initial
	 * selection. The listener is attached after the items, so filling the box does not trigger it.
	 */
	private void initAccountComboBox() {
		AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();

		java.util.ArrayList<Long> list = new java.util.ArrayList<Long>();
		for (int i = 0; i < store.length; i++) {
			list.add(store[i].getAccountID());
		}
		java.util.Collections.sort(list);
		java.util.Iterator iter = list.iterator();
		while (iter.hasNext()) {
			accountBox.addItem(iter.next());
		}
		accountBox.addItemListener(new ItemListener() {
			// Fires for both the deselected and the selected item, so forecasts refresh twice per
			// change. Both safe gaps depend on the account through the shifted ask.
			public void itemStateChanged(ItemEvent e) {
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

	/**
	 * Places the parameter table on the left and the sell/buy buttons on the right, inside an
	 * etched border.
	 */
	private JPanel createPricePanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		InstrumentDoc.getInstrumentDoc().getInstrument(this.instrument);

		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel,
				JideBoxLayout.X_AXIS, 5));
		contentPanel.add(Box.createHorizontalStrut(10), "fix");
		contentPanel.add(getTradeBasicParamPanel(), "fix");

		contentPanel.add(Box.createHorizontalStrut(5), "fix");
		contentPanel.add(createPriceButtonPanel());
		contentPanel.add(Box.createHorizontalStrut(3), "fix");
		container.add(Box.createVerticalStrut(3), "fix");
		container.add(contentPanel);
		container.add(Box.createVerticalStrut(3), "fix");
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return container;
	}

	/**
	 * Built once. initTradeUnitSpinner runs first, so tradeUnitSpinner exists before it is placed
	 * in the table.
	 */
	private JPanel getTradeBasicParamPanel() {
		if (tradeBasicParamPanel == null) {
			initTradeUnitSpinner();

			Instrument instrument = InstrumentDoc.getInstrumentDoc()
					.getInstrument(this.instrument);
			long account = getSelectedAccount();

			tradeBasicParamPanel = new JPanel();
			tradeBasicParamPanel.setOpaque(false);
			tradeBasicParamPanel.setLayout(new JediTableLayout(1, 1, new int[] {
					22, 22, 22, 22 }, new int[] { 50, 80 }, 3, 3));
			JLabel lotsLabel = new JLabel(Lang.CommLabel_TradeUnits,
					SwingConstants.RIGHT);
			JLabel currencyLabel = new JLabel(Lang.CommLabel_Currency,
					SwingConstants.RIGHT);

			// The lot range shown, as "(min--max)", comes from the account that was selected when
			// the panel was built.
			tradeUnitLabel = new JLabel("("
					+ CommDataUtil.formatMinLots(account, this.instrument)
					+ "--"
					+ CommDataUtil.formatMaxLots(account, this.instrument)
					+ ")");

			currencyField = new JTextField(instrument.getCurrencyName());
			currencyField.setColumns(8);
			currencyField.setEditable(false);

			JPanel priceMoveGapBoxPanel = new JPanel();
			priceMoveGapBoxPanel.setOpaque(false);
			priceMoveGapBoxPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			// The price-move-gap control appears only when configured. Otherwise orders pass
			// Integer.MAX_VALUE as the gap.
			if (DBClientConfig.showMktTradePriceMoveGap())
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

			if (DBClientConfig.showMktTradePriceMoveGap()) {
				tradeBasicParamPanel.add(priceMoveGapBoxPanel, JediTableLayout.createLocation(3, 0));
				tradeBasicParamPanel.add(getPriceMoveGap().getPriceMoveGap_Spinner(), JediTableLayout.createLocation(3, 1));
			}

		}
		return tradeBasicParamPanel;
	}

	/**
	 * Returns -1 when nothing is selected, for example when the user has no accounts.
	 */
	private long getSelectedAccount() {
		Object obj = accountBox.getSelectedItem();
		if (obj instanceof Long) {
			return ((Long) obj).longValue();
		}
		return -1;
	}

	/**
	 * Deferred to the event thread. For margin type 0, the text is "bid margin/ask margin", each
	 * computed as lots × amount per lot × price × open-margin percent; for example, 2 × 100000 ×
	 * 1.2 × 0.01 gives 2400. Other margin types use lots × percent. Any exception is swallowed and
	 * leaves the previous text.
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
					double openMarginPercent = CommDataUtil.getOpenMarginPercentage(getSelectedAccount(),instrument);
					String str = "";
					if (instru.getMarginType() == 0) {
						// Without a stored quote the per-price margins can't be computed, so a
						// single space is shown before the currency name.
						str = quote == null ? " " : DecimalUtil.formatMoney(
								tradeUnit * instru.getAmountPerLot()
										* quote.getBid() * openMarginPercent,
										instru.getCurrencyName())
								+ "/"
								+ DecimalUtil.formatMoney(tradeUnit
										* instru.getAmountPerLot()
										* quote.getAsk() * openMarginPercent,
										instru.getCurrencyName());
					} else {
						str = DecimalUtil.formatMoney(tradeUnit * openMarginPercent,
								instru.getCurrencyName());
					}
					reqMarginField
					.setText(str + " " + basicCur.getShortName());
					
					String instrName = InstrumentDoc.getInstrumentDoc().getInstrument(instrument).getInstrument();
					// The buy label shows the reference instrument's ask, and the sell label shows
					// its bid.
					if(InstrumentRelationConfig.isExist(instrName)){
						InstrumentsRelationNode realtionNode = InstrumentRelationConfig.getInstrumentsRelationNode(instrName);
						QuoteData newQuote = QuoteDataStore.getQuoteData(realtionNode.getRefInst());
						instrNameLabel.setText(GlobeParamSet.getInstrumentTag(newQuote.getInstrument()));
						buyPriceLabel.setText(DecimalUtil.formatPrice(newQuote.getAsk(), newQuote.getInstrument()));
						sellPriceLabel.setText(DecimalUtil.formatPrice(newQuote.getBid(), newQuote.getInstrument()));
					}
				} catch (Exception exp) {
				}
			}
		});
	}

	/**
	 * The spinner is bounded by the selected account's minimum and maximum lots and starts at the
	 * minimum. It is then reset to the stored click-trade units.
	 */
	private void initTradeUnitSpinner() {
		long account = getSelectedAccount();
		double maxLots = CommDataUtil.getMaxLots(account, instrument);
		double minLots = CommDataUtil.getMinLots(account, instrument);
		tradeUnitSpinner = new ComboBoxSpinner(15, CommDataUtil
				.getPresetTradeUnits(), 1, (float) minLots, (float) maxLots,
				(float) minLots);
		resetTradeUnitsSpinnerValue();
		tradeUnitSpinner.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent event) {
				// Work is deferred to the event thread. The value is pushed into ClickTradeContext
				// only when it is valid and the spinner is showing, so hidden panels don't
				// overwrite the shared state. The margin is refreshed either way.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						boolean bol = tradeUnitSpinner.isValueValid();
						System.out.println("StateChange:" + bol + "::" + tradeUnitSpinner.isShowing());
						if (tradeUnitSpinner.isValueValid()
								&& tradeUnitSpinner.isShowing()) {
							ClickTradeState tradeState = ClickTradeContext
									.getInstance().getClickTradeState(
											instrument);
							try {
								tradeState.setTradeUnits(tradeUnitSpinner
										.getSelectedValue());
								System.out.println(tradeUnitSpinner.getSelectedValue());
								ClickTradeContext.getInstance()
										.changeClickTradeState(tradeState,
												ClickTradeContext.MASK_TRADEUNITS);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						refreshReqMargin();
					}
				});
			}
		});
	}

	/**
	 * The starting value is the minimum stop gap, or 0 without a quote. The override sets the
	 * lower bound to 0.
	 */
	private void initStopSpinner() {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		int stopGap = quote == null ? 0 : calcStopSafeGap(quote, getSelectedAccount(),
				isGuarateed());
		stopSpinner = new ValueRangeSpinner(Lang.TableHeader_Stop, stopGap,
				1.0, 0, false) {

			@Override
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
	 * The starting value is the minimum limit gap, or 0 without a quote. Edits refresh the limit
	 * forecast.
	 */
	private void initLimitSpinner() {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		int limitGap = quote == null ? 0 : calcLimitSafeGap(quote, getSelectedAccount());
		limitSpinner = new ValueRangeSpinner(Lang.CommLabel_Limit, limitGap,
				1.0, 0, false) {

			@Override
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
	 * Called from user clicks on the guaranteed-stop box. ensureGapLabel exists in that case,
	 * because the box is only usable when the instrument allows guaranteed stops. The label shows
	 * the extra charge as "+/-" and the charge points.
	 */
	private void resetGuarateed() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		if (isGuarateed()) {
			int chargePoint = instru.getGuaranteeStopChargePoint();
			ensureGapLabel.setText('(' + Lang.CommLabel_ExtraDiffPrice + '+'
					+ '/' + '-' + chargePoint + ')');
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
	 * Receiver exceptions are swallowed, so the forecast and margin refreshes below still run. The
	 * forecasts are queued on the event thread.
	 */
	private void resetQuoteData() {
		try {
			java.util.Iterator<QuoteReceiver> iter = quoteReceiverVec
					.iterator();
			while (iter.hasNext()) {
				QuoteReceiver receiver = iter.next();
				receiver.recQuoteData(QuoteDataStore.getQuoteData(instrument));
			}
		} catch (Exception exp) {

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
		this.refreshReqMargin();
	}

	/**
	 * Refreshes only the fields that are configured to show.
	 */
	private void refreshStopLimitForeCast() throws Exception {
		if (DBClientConfig.showMktTradeStop())
			refreshStopForeCast();
		if (DBClientConfig.showMktTradeLimit())
			refreshLimitForeCast();
	}

	/*
	 * Minimum limit gap: the instrument's safe gap minus the current quote
	 * gap, never below zero.
	 */
	private static int calcLimitSafeGap(QuoteData quoteData, long account) {
		// Example: safe gap 10 and quote gap 3 give 7. A quote gap of 12 would give -2, which is
		// clamped to 0.
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				quoteData.getInstrument());
		int sg = instru.getSafeGap4OpenOrder();

		int qg = getQuoteGap(quoteData, account);

		int num = sg - qg;
		return Math.max(num, 0);
	}

	/*
	 * Minimum stop gap: the current quote gap plus the safe gap (the
	 * guaranteed-stop minimum gap when the stop is guaranteed).
	 */
	private static int calcStopSafeGap(QuoteData quoteData, long account,
			boolean isGuarateed) {
		// Example: quote gap 3 plus a safe gap of 10 gives 13. With a guaranteed stop, the
		// instrument's guaranteed-stop minimum gap replaces the safe gap.
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				quoteData.getInstrument());
		int sg = isGuarateed ? instru.getGuaranteeStopMinPriceGap() : instru
				.getSafeGap4OpenOrder();
		int qg = getQuoteGap(quoteData, account);
		return qg + sg;
	}

	/**
	 * The label shows the minimum gap, or spaces without a quote. The buy and sell limit prices
	 * are forecast only when the spinner is enabled and isValueValid returns 0, which this class
	 * treats as valid.
	 */
	private void refreshLimitForeCast() throws Exception {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		limitLabel
				.setText('('
						+ Lang.CommLabel_LowLevel
						+ (quote == null ? "    " : Integer
								.valueOf(calcLimitSafeGap(quote,
										getSelectedAccount()))) + ')');
		if (limitSpinner.isSpinnerEnabled()
				&& limitSpinner.isValueValid() == 0) {
			InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
					.getInstrumentUtil(instrument);
			limitForecastLabel.updatePriceInfo(instrumentUtil
					.formatPrice(getLimitPrice(true)), instrumentUtil
					.formatPrice(getLimitPrice(false)));
		} else {
			limitForecastLabel.clearPriceInfo();
		}
	}

	/**
	 * Returns the spread in points, using the account-shifted ask against the raw bid, or 0
	 * without a quote.
	 */
	private static int getQuoteGap(QuoteData quoteData, long account) {
		if (quoteData != null) {
			double ask = PriceUtil.getShiftedAskPrice(quoteData.getAsk(),
					account, quoteData.getInstrument());
			Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(quoteData.getInstrument());
			return getGap(ask, quoteData.getBid(), instrument.getDigits());
		} else {
			return 0;
		}
	}

	/**
	 * Example: with 4 digits, 1.2003 and 1.2000 give 0.0003 × 10^4 = 3. Rounding absorbs floating
	 * error such as 2.9999. abs makes the argument order irrelevant.
	 */
	private static int getGap(double value1, double value2, int digit) {
		return (int) Math.round(Math.abs(value1 - value2)
				* Math.pow(10d, digit));
	}

	/**
	 * Same pattern as the limit forecast, but the minimum depends on the selected account and on
	 * whether the stop is guaranteed.
	 */
	private void refreshStopForeCast() throws Exception {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		stopLabel
				.setText('('
						+ Lang.CommLabel_LowLevel
						+ (quote == null ? "    " : Integer.valueOf(calcStopSafeGap(
								quote, getSelectedAccount(), isGuarateed())))
						+ ')');
		if (stopSpinner.isSpinnerEnabled()
				&& stopSpinner.isValueValid() == 0) {
			InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
					.getInstrumentUtil(instrument);
			stopForecastLabel.updatePriceInfo(instrumentUtil
					.formatPrice(getStopPrice(true)), instrumentUtil
					.formatPrice(getStopPrice(false)));
		} else {
			stopForecastLabel.clearPriceInfo();
		}

	}

	/**
	 * Builds the sell button first and the buy button second. Both register as quote receivers,
	 * and each click runs the same validate-then-send sequence for its side.
	 */
	private JPanel createPriceButtonPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new JideBoxLayout(buttonPanel,
				JideBoxLayout.X_AXIS, 5));

		final PricePairsButton sellButton = new PricePairsButton(instrument,
				false, true);
		sellButton.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
		PricePairButtonLabel priceLabel = sellButton.getPricePairButtonLabel();
		priceLabel
				.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
		priceLabel
				.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
		priceLabel
				.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);

		sellButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Deferred to the event thread. The recent-trade record is written before
				// validation. Without a stored quote the click does nothing.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JEDIUIUtil.addRecentTradeRecord(instrument,
								new Date(), false);
						final QuoteData quote = QuoteDataStore
								.getQuoteData(instrument);

						if (quote != null) {
							// Checks run in order: units, then stop, then limit. The first failure
							// shows an error and returns before any component is disabled.
							double tradeUnits = 0;
							if (!tradeUnitSpinner.isValueValid()) {
								showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
								return;
							} else {
								try {
									tradeUnits = tradeUnitSpinner
											.getSelectedValue();
								} catch (Exception e1) {
									showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
									return;
								}
							}
							double stopPrice = 0;
							if (DBClientConfig.showMktTradeStop()) {
								if (stopSpinner.isValueValid() != 0) {
									showErrorInDispatcherThread(Lang.Error_StopGapFormat);
									return;
								}
								try {
									// Sell side: the stop lies above the bid.
									stopPrice = getStopPrice(false);
								} catch (Exception e) {
									showErrorInDispatcherThread(Lang.Error_StopGapFormat);
									return;
								}
							}
							double limitPrice = 0;
							if (DBClientConfig.showMktTradeLimit()) {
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
							}
							// Read at click time from the per-instrument price-move-gap setting.
							// Integer.MAX_VALUE is passed when that control is hidden.
							int floatGap = DBClientConfig.showMktTradePriceMoveGap() ? ConfigModel_PriceMoveGap
									.getInstance().getPriceMoveGap(instrument)
									: Integer.MAX_VALUE;

							// Final copies let the anonymous Runnable and Thread capture the
							// checked values.
							final double tempTradeUnits = tradeUnits;
							final double tempStopPrice = stopPrice;
							final double tempLimitPrice = limitPrice;
							final int tempFloatGap = floatGap;

							// Disabling the commit components also makes recQuoteData ignore
							// quotes until they are re-enabled.
							setEnableCommitComponents(false);
							final JPanel loadProgressPanel = LoadProgressPanel
									.createLoadProgressPanel();
							// The modal progress dialog is shown only for strategy trading without
							// a confirm dialog. It is queued with invokeLater so the current
							// handler can return and start the worker first.
							if (TradeCtrl.isUseStrategy()&&!TradePositionConfig.isVisiableConfirmDialog_OpenPosition()) {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										JDialog modalDialog = UndecorateModalDialogManager
												.createModalDialog(sellButton,
														loadProgressPanel);
										if (modalDialog != null)
											modalDialog.setVisible(true);
									}
								});
							}
							new Thread() {
								@Override
								public void run() {
									// The confirm-dialog setting is read again on the worker
									// thread to pick the branch.
									if(!TradePositionConfig.isVisiableConfirmDialog_OpenPosition()){
										// The sell order is priced at the raw bid from the quote
										// captured at click time.
										IP_TRADESERV5101 ip5101 = TradeAPI
												.getInstance().createMktCFDTradeIP(
														TradePanel.this
																.getSelectedAccount(),
														instrument, false, tempTradeUnits,
														quote.getBid(), tempFloatGap,
														isOpenNew(), new long[0],
														tempStopPrice, tempLimitPrice,
														isGuarateed());
										ipHashID = ip5101.get_HashID();
										TradeResult_MktCFD result;
										try {
											result = TradeAPI.getInstance()
													.doMKTCFDTrade(ip5101);
										} finally {
											// Runs in finally, so the progress dialog closes even
											// when doMKTCFDTrade throws. If the dialog isn't on
											// screen yet, the window lookup returns null and
											// nothing is closed.
											if (TradeCtrl
													.isUseStrategy()) {
												SwingUtilities
														.invokeLater(new Runnable() {
															@Override
															public void run() {
																Window parentWindow = SwingUtilities
																		.getWindowAncestor(loadProgressPanel);
																if (parentWindow != null) {
																	parentWindow
																			.dispose();
																}
															}
														});
											}
										}
										dealWithResult(result,
												CommDataUtil.TradeType_MKTTrade);
										
									}else{
										// The confirm path hands the checked values to
										// TradeConfirmDialog instead of sending them, and then
										// re-enables the commit components itself.
										TradeDetail tradeDetail = new TradeDetail();
										tradeDetail.setAccount(getSelectedAccount());
										tradeDetail.setInstrument(instrument);
										tradeDetail.setBuyNotSell(false);
										tradeDetail.setLots(tempTradeUnits);
										tradeDetail.setToOpenNew(isOpenNew());
										tradeDetail.setMktPriceGap(tempFloatGap);
										tradeDetail.setIFDStopPrice(tempStopPrice);
										tradeDetail.setIFDLimitPrice(tempLimitPrice);
										tradeDetail.setIFDIsGuarateed(isGuarateed());
										TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(
												tradeDetail, true, false);
										tradeConfirmDialog.setVisible(true);
										setEnableCommitComponents(true);
									}
								}
							}.start();
						}
					}
				});

			}
		});
		quoteReceiverVec.add(sellButton);
		buttonPanel.add(sellButton);
		final PricePairsButton buyButton = new PricePairsButton(instrument,
				true, true);
		buyButton.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
		priceLabel = buyButton.getPricePairButtonLabel();
		priceLabel
				.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
		priceLabel
				.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
		priceLabel
				.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);
		// Same sequence as the sell button, but the price is the account-shifted ask, and the
		// stop/limit prices are computed for the buy side.
		buyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						JEDIUIUtil.addRecentTradeRecord(instrument,
								new Date(), false);
						QuoteData quote = QuoteDataStore
								.getQuoteData(instrument);
						if (quote != null) {
							float tradeUnits = 0;
							if (!tradeUnitSpinner.isValueValid()) {
								showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
								return;
							} else {
								try {
									tradeUnits = tradeUnitSpinner
											.getSelectedValue();
								} catch (Exception e1) {
									showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
									return;
								}
							}
							// The shifted ask is captured at click time, so the order carries the
							// price the user saw rather than the price at send time.
							final double ask = PriceUtil.getShiftedAskPrice(quote
									.getAsk(), getSelectedAccount(), instrument);

							double stopPrice = 0;
							if (DBClientConfig.showMktTradeStop()) {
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
							}

							double limitPrice = 0;
							if (DBClientConfig.showMktTradeLimit()) {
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
							}

							int floatGap = DBClientConfig.showMktTradePriceMoveGap() ? ConfigModel_PriceMoveGap
									.getInstance().getPriceMoveGap(instrument)
									: Integer.MAX_VALUE;
							setEnableCommitComponents(false);

							final double tempTradeUnits = tradeUnits;
							final double tempStopPrice = stopPrice;
							final double tempLimitPrice = limitPrice;
							final int tempFloatGap = floatGap;
							final JPanel loadProgressPanel = LoadProgressPanel
									.createLoadProgressPanel();
							// Progress dialog for the buy side; it is disposed in the worker's
							// finally block, as on the sell side.
							if (TradeCtrl.isUseStrategy()&&!TradePositionConfig.isVisiableConfirmDialog_OpenPosition()) {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										JDialog modalDialog = UndecorateModalDialogManager
												.createModalDialog(buyButton,
														loadProgressPanel);
										if (modalDialog != null)
											modalDialog.setVisible(true);
									}
								});
							}
							new Thread() {
								@Override
								public void run() {
									if(!TradePositionConfig.isVisiableConfirmDialog_OpenPosition()){
										IP_TRADESERV5101 ip5101 = TradeAPI
												.getInstance().createMktCFDTradeIP(
														TradePanel.this
																.getSelectedAccount(),
														instrument, true, tempTradeUnits,
														ask, tempFloatGap, isOpenNew(),
														new long[0], tempStopPrice,
														tempLimitPrice, isGuarateed());
										// Stored before the request so that a send-to-market
										// notice arriving during the call can be matched.
										ipHashID = ip5101.get_HashID();
										TradeResult_MktCFD result;
										try {
											result = TradeAPI.getInstance()
													.doMKTCFDTrade(ip5101);
										} finally {
											if (TradeCtrl
													.isUseStrategy()) {
												SwingUtilities
														.invokeLater(new Runnable() {
															@Override
															public void run() {
																Window parentWindow = SwingUtilities
																		.getWindowAncestor(loadProgressPanel);
																if (parentWindow != null) {
																	parentWindow
																			.dispose();
																}
															}
														});
											}
										}
										dealWithResult(result,
												CommDataUtil.TradeType_MKTTrade);
									}else{
										// Buy-side confirm path. The dialog receives the same
										// checked values that a direct send would use.
										TradeDetail tradeDetail = new TradeDetail();
										tradeDetail.setAccount(getSelectedAccount());
										tradeDetail.setInstrument(instrument);
										tradeDetail.setBuyNotSell(true);
										tradeDetail.setLots(tempTradeUnits);
										tradeDetail.setToOpenNew(isOpenNew());
										tradeDetail.setMktPriceGap(tempFloatGap);
										tradeDetail.setIFDStopPrice(tempStopPrice);
										tradeDetail.setIFDLimitPrice(tempLimitPrice);
										tradeDetail.setIFDIsGuarateed(isGuarateed());
										TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(
												tradeDetail, true, false);
										tradeConfirmDialog.setVisible(true);
										setEnableCommitComponents(true);
									}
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
	
	/**
	 * Reads the box directly, so a guaranteed stop, which forces the box on, also forces the order
	 * to open a new position.
	 */
	private boolean isOpenNew(){
		return forceOpenBox.isSelected();
	}

	/**
	 * True only when the stop is shown. ensureStopCheckBox is created by createLimitStopPanel,
	 * which runs whenever stop or limit is shown.
	 */
	private boolean isGuarateed() {
		return DBClientConfig.showMktTradeStop() ? ensureStopCheckBox
				.isSelected() : false;
	}

	/**
	 * ensureStopCheckBox is created before initStopSpinner because the spinner's starting value
	 * calls isGuarateed. Both spinners are always created here, but each row is added only if
	 * configured.
	 */
	private JPanel createLimitStopPanel() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		this.ensureStopCheckBox = new JCheckBox(Lang.CommLabel_EnsureStop) {

			@Override
			public Insets getInsets() {
				return new Insets(1, 1, 1, 1);
			}

			@Override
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
		// ChangeListener also fires on rollover and press, so this block can run without the
		// selection changing. Its work gives the same result when repeated.
		ensureStopCheckBox.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				// A guaranteed stop forces the force-open box on and locks it. Unticking unlocks
				// the box and restores the user's remembered choice.
				if (ensureStopCheckBox.isSelected()) {
					forceOpenBox.setSelected(true);
					forceOpenBox.setEnabled(false);
				} else {
					forceOpenBox.setEnabled(true);
					forceOpenBox.setSelected(origForceState);
				}
				QuoteData quote = QuoteDataStore.getQuoteData(instrument);
				// The minimum stop gap depends on whether the stop is guaranteed, so the baseline
				// is recomputed on every change once a quote is known.
				if (quote != null)
					stopSpinner.setBaseLineData(calcStopSafeGap(quote,
							getSelectedAccount(), isGuarateed()));
			}

		});
		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel
				.setLayout(new JideBoxLayout(headerPanel, JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(7), "fix");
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
		stopPanel.add(stopSpinner, "fix");
		stopPanel.add(Box.createHorizontalStrut(5), "fix");
		stopPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice), "fix");
		stopPanel.add(Box.createHorizontalStrut(5), "fix");
		stopPanel.add(stopLabel);
		stopPanel.add(Box.createHorizontalStrut(5), "fix");
		stopForecastLabel = new IFForecastLabel();
		stopPanel.add(stopForecastLabel);
		if (DBClientConfig.showMktTradeStop())
			inputPanel.add(stopPanel);

		JPanel ensureStopPanel = new JPanel();
		ensureStopPanel.setOpaque(false);
		ensureStopPanel.setLayout(new JideBoxLayout(ensureStopPanel,
				JideBoxLayout.X_AXIS, 3));
		// Uses an ActionListener so that only user clicks update the extra-charge label and the
		// forecasts.
		ensureStopCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetGuarateed();
			}
		});

		// A value of 1 allows guaranteed stops. Otherwise the box is hidden, disabled and
		// unselected, so isGuarateed returns false, and ensureGapLabel is never created.
		boolean boxVisible = instru.getCanUseGuaranteeStop() == 1;
		if (boxVisible) {
			ensureStopCheckBox.setVisible(true);

			this.ensureGapLabel = new JLabel();
			ensureStopPanel.add(Box.createHorizontalStrut(15), "fix");
			ensureStopPanel.add(ensureStopCheckBox, "fix");
			ensureStopPanel.add(ensureGapLabel);
			inputPanel.add(ensureStopPanel);
		} else {
			ensureStopCheckBox.setVisible(false);
			ensureStopCheckBox.setEnabled(false);
			ensureStopCheckBox.setSelected(false);
			inputPanel.add(Box.createVerticalStrut(3), "fix");
		}

		JPanel limitPanel = new JPanel();
		limitPanel.setOpaque(false);
		limitPanel.setLayout(new JideBoxLayout(limitPanel, JideBoxLayout.X_AXIS));
		initLimitSpinner();
		limitPanel.add(limitSpinner, "fix");
		limitPanel.add(Box.createHorizontalStrut(5), "fix");
		limitPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice), "fix");
		limitPanel.add(Box.createHorizontalStrut(5), "fix");
		limitLabel = new JLabel();
		limitPanel.add(limitLabel);
		limitPanel.add(Box.createHorizontalStrut(5), "fix");
		limitForecastLabel = new IFForecastLabel();
		limitPanel.add(limitForecastLabel);
		if (DBClientConfig.showMktTradeLimit())
			inputPanel.add(limitPanel);
		contentPanel.add(Box.createHorizontalStrut(10), "fix");
		contentPanel.add(inputPanel);
		container.add(contentPanel);
		container.add(Box.createVerticalStrut(3), "fix");
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return container;
	}

	/**
	 * Shows the margin text that refreshReqMargin fills in.
	 */
	private JPanel createReqPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel
				.setLayout(new JideBoxLayout(headerPanel, JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(7), "fix");
		headerPanel.add(new JLabel(Lang.CommLabel_Req));
		container.add(headerPanel);
		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.X_AXIS,
				5));
		inputPanel.add(Box.createHorizontalStrut(10), "fix");
		inputPanel.add(new JLabel(Lang.CommLabel_ReqMargin), "fix");
		reqMarginField = new JLabel();
		reqMarginField.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		inputPanel.add(reqMarginField);
		container.add(headerPanel);
		container.add(inputPanel);
		container.add(Box.createVerticalStrut(3), "fix");
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return container;
	}

	/**
	 * The user's clicks are recorded in origForceState. Programmatic changes from the
	 * guaranteed-stop listener fire no action event and so leave it unchanged.
	 */
	private JPanel forceOpenPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container,
				JideBoxLayout.X_AXIS));
		container.add(Box.createHorizontalStrut(45), "fix");
		forceOpenBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				origForceState = forceOpenBox.isSelected();
			}
		});
		container.add(forceOpenBox, "fix");
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return container;
	}

	/**
	 * Quotes are ignored while an order is in flight, which freezes the display. The instrument
	 * match ignores case.
	 */
	@Override
	public void recQuoteData(QuoteData quoteData) {
		if (isCommitComponentsEnabled() && quoteData != null
				&& quoteData.getInstrument().equalsIgnoreCase(instrument)) {
			resetQuoteData();
		}
	}

	/**
	 * The superclass runs first so that isCommitComponentsEnabled reflects the new state. On
	 * re-enable, the latest quote is applied at once, because updates were skipped while the
	 * components were disabled.
	 */
	@Override
	protected void setEnableCommitComponents(boolean bol) {
		super.setEnableCommitComponents(bol);
		getPriceMoveGap().setEnable(bol);
		if (isCommitComponentsEnabled())
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(
					instrument));

	}

	/**
	 * Gap values are rounded to whole points. Buy: shifted ask minus gap × one-point price; for
	 * example, 1.2003 − 20 × 0.0001 = 1.1983. Sell: bid plus gap × one-point price. A disabled
	 * spinner, no quote, or a gap of 0 or less returns 0.
	 */
	public double getStopPrice(boolean buysell) throws Exception {
		double ifdStopPrice = 0;
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (stopSpinner.isSpinnerEnabled() && quote != null) {
			float f = (float) stopSpinner.getValue();
			int ifdStopGap = Math.round(f);
			if (ifdStopGap > 0) {
				InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
				if (buysell)
					ifdStopPrice = PriceUtil.getShiftedAskPrice(quote.getAsk(),this.getSelectedAccount(),instrument)
							- ifdStopGap * instrumentUtil.getOnePointPrice();
				else
					ifdStopPrice = quote.getBid() + ifdStopGap * instrumentUtil.getOnePointPrice();
			}
		}
		return ifdStopPrice;
	}

	/**
	 * Mirrors the stop price on the other side of the market. Buy: shifted ask plus gap ×
	 * one-point price. Sell: bid minus gap × one-point price; for example, 1.2000 − 15 × 0.0001 =
	 * 1.1985. The same cases return 0.
	 */
	public double getLimitPrice(boolean buysell) throws Exception {
		double ifdLimitPrice = 0;
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (limitSpinner.isSpinnerEnabled() && quote != null) {
			float f = (float) limitSpinner.getValue();
			int ifdLimitGap = Math.round(f);
			if (ifdLimitGap > 0) {
				InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
				if (buysell)
					ifdLimitPrice = PriceUtil.getShiftedAskPrice(quote.getAsk(),this.getSelectedAccount(),instrument) 
							+ ifdLimitGap * instrumentUtil.getOnePointPrice();
				else
					ifdLimitPrice = quote.getBid() - ifdLimitGap * instrumentUtil.getOnePointPrice();
			}
		}
		return ifdLimitPrice;

	}

	@Override
	protected AbstractErrMsgPanel createErrorMsgPanel() {
		return new DefaultErrorMsgPanel();
	}

	/**
	 * forceOpenBox is included only while enabled, so re-enabling the commit components won't
	 * unlock it while a guaranteed stop holds it.
	 */
	@Override
	protected JComponent[] getCommitComponents() {
		java.util.ArrayList<JComponent> list = new java.util.ArrayList<JComponent>();
		list.addAll(quoteReceiverVec);
		list.add(tradeUnitSpinner);
		list.add(accountBox);
		list.add(ensureStopCheckBox);
		list.add(stopSpinner);
		list.add(limitSpinner);
		if (forceOpenBox.isEnabled())
			list.add(forceOpenBox);
		return list.toArray(new JComponent[0]);
	}

	/**
	 * Each element of quoteReceiverVec is cast to VolumnReceiver and given the new ask volume.
	 */
	public void onNewAskVolumn(String instrument, double volume) {
		java.util.Iterator<QuoteReceiver> iter = quoteReceiverVec.iterator();
		while (iter.hasNext()) {
			VolumnReceiver receiver = (VolumnReceiver) iter.next();
			receiver.onNewAskVolumn(instrument, volume);
		}
	}

	public void onNewBidVolumn(String instrument, double volume) {
		java.util.Iterator<QuoteReceiver> iter = quoteReceiverVec.iterator();
		while (iter.hasNext()) {
			VolumnReceiver receiver = (VolumnReceiver) iter.next();
			receiver.onNewBidVolumn(instrument, volume);
		}
	}

	/**
	 * Only the notice for this panel's last order is handled. It reveals the cancel panel, re-arms
	 * the cancel button and stores the message ID for the cancel request.
	 */
	public void onMktOrderHasSendToMarket(String ipHashID, String msgID) {
		if (ipHashID.equals(this.ipHashID)) {
			sendToMktPanel.setVisible(true);
			cancelButton.setEnabled(true);
			this.validate();
			// Container.validateTree must be called while holding the component tree lock.
			synchronized (this.getTreeLock()) { this.validateTree(); }
			this.repaint();

			this.messageID = msgID;
		}

	}

	/**
	 * Only states for this panel's instrument are handled. The spinner is updated on the event
	 * thread, and only when the trade-units bit is set in the mask and CommDataUtil reports the
	 * units valid (0).
	 */
	@Override
	public void clickTradeStateChanged(final ClickTradeState state, final int attribute) {
		if(state.getInstrument().equals(this.getInstrument())){
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					if ((attribute & ClickTradeContext.MASK_TRADEUNITS) != 0
							&& CommDataUtil.isTradeUnitsValid(state.getTradeUnits(),
									instrument) == 0)
						tradeUnitSpinner.setValue((float) state.getTradeUnits());
				}
			});
				
		}
	}

	@Override
	public String getInstrument() {
		return instrument;
	}
}
