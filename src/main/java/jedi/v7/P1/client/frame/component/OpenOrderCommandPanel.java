/*
 * Builds and runs a Swing form for placing a pending open order on one instrument. The form
 * collects the account, side, open price, lot size, validity and the attached if-done stop and
 * limit, and shows the live bid/ask and the required margin. Edits to the open price reach a
 * shared document listener, and quotes reach recQuoteData. Both paths recolour the price field,
 * work out whether the typed price is a limit or a stop, and recompute the margin. Each of those
 * results comes from comparing the typed price with the current quote plus the instrument's safe
 * gap. A configuration switch decides whether the point-gap spinners or the absolute-price
 * spinners are built for the if-done part. The commit button checks every input on the event
 * thread, disables the inputs and sends the order from a new thread through TradeAPI.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.model.ValidTradeTimeCaptain;
import jedi.v7.P1.client.config.trade.TradePositionConfig;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.SwingTaskSequenceUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_orderCFD;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Relies on TradePanelFather for errMsgPanel, showErrorInDispatcherThread, dealWithResult and
 * enabling or disabling the commit components; recQuoteData and freshUI are the callbacks of the
 * two interfaces.
 */
public class OpenOrderCommandPanel extends TradePanelFather implements
		QuoteReceiver, FreshUIInterface {
	private JLabel buyPriceField;
	private JLabel sellPriceField;
	private JRadioButton sellButton;
	private JRadioButton buyButton;
	private JComboBox accountBox;
	private JTextField typeField;
	private JTextField currencyField;
	private JSpinner priceSpinner;
	private ComboBoxSpinner tradeUnitSpinner;
	private JLabel tradeUnitLabel;

	private JLabel currentTimeLabel;
	private JRadioButton beforeCancelButton;
	private JRadioButton cancelTimeButton;
	private JDatePicker cancelDatePicker;

	/**
	 * Spinners of the legacy if-done panel, whose values are whole-point gaps from the open price.
	 * They are built only when TradePositionConfig.isShowSpreanPanel() is true and stay null
	 * otherwise.
	 */
	private ValueRangeSpinner stopSpinner;
	private ValueRangeSpinner limitSpinner;

	/**
	 * Spinners of the newer if-done panel, whose values are absolute prices. They are built only
	 * when isShowSpreanPanel() is false, so exactly one of the two pairs exists.
	 */
	private ValueRangeSpinner _stopSpinner;
	private ValueRangeSpinner _limitSpinner;

	private JLabel stopForecastLabel;
	private JLabel limitForecastLabel;

	/**
	 * Created only by createIFPanel, so it stays null with the newer panel. isGuarateed reads it
	 * directly, while isIFDGuarateed checks it for null first.
	 */
	private JCheckBox ensureStopCheckBox;
	private JLabel ensureGapLabel;
	private JLabel stopLabel;
	private JLabel limitLabel;

	private JLabel reqMarginField;
	private String instrument;
	private JLabel typeLabel;
	/**
	 * Holds the commit button; getCommitComponents copies it first into the list the base class
	 * enables and disables.
	 */
	private Vector commitCompVec = new Vector();
	private Instrument inst;

	public static final int VALUE_NONE = -1;

	/**
	 * Decimals in a price, extra digit plus digits; for example 4 + 1 gives 5. It sets the spinner
	 * step, the display pattern and how many typed decimals are kept.
	 */
	private int digits = 0;

	private GradientButton commitButton;
	/**
	 * Editor of priceSpinner, reassigned whenever the spinner model is replaced. The deferred
	 * document-listener code reads its text field.
	 */
	JSpinner.NumberEditor textField;
	/**
	 * Created once by getDocumentListener, so the very same instance can be removed and re-added
	 * when the editor's document is replaced.
	 */
	DocumentListener documentListener;

	/**
	 * The instrument lookup and digits must be set before initComponent, because the builders and
	 * the newer if-done spinners read inst. The stop spinners are only disabled afterwards, once
	 * whichever pair the configuration chose exists.
	 */
	public OpenOrderCommandPanel(String instrument) {
		this.instrument = instrument;
		inst = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		digits = inst.getExtraDigit() + inst.getDigits();
		initComponent();

		refreshStopOrderCloseComponenEnable();
	}

	// 不允许止损单时禁用止损输入
	private void refreshStopOrderOpenComponenEnable() {
		if (!PriceUtil
				.checkStopOrder(CommDataUtil.getDefaultAccount(), true)) {
			if (stopSpinner != null) {
				stopSpinner.setEnabled(false);
			}
			if (_stopSpinner != null) {
				_stopSpinner.setEnabled(false);
			}
		}
	}

	// 不允许止损单时禁用止损输入
	private void refreshStopOrderCloseComponenEnable() {
		if (!PriceUtil.checkStopOrder(CommDataUtil.getDefaultAccount(), false)) {
			if (stopSpinner != null) {
				stopSpinner.setEnabled(false);
			}
			if (_stopSpinner != null) {
				_stopSpinner.setEnabled(false);
			}
		}
	}

	/**
	 * Switches the form to another instrument. The lookups come first because every refresh below
	 * reads inst, digits and instrument. recQuoteData runs while the price text still holds the
	 * previous value. updatePriceSpinnerData then installs the new step and pattern, sets the new
	 * bid and reruns onDataChange.
	 */
	public void setInstrument(String instrument) {
		this.instrument = instrument;
		inst = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		digits = inst.getExtraDigit() + inst.getDigits();
		currencyField.setText(inst.getCurrencyName());
		resetTradeUnitSpinner();
		tradeUnitLabel.setText("(" + Lang.CommLabel_TradeUnitsLowLevel
				+ CommDataUtil.getMinLots(getSelectedAccount(), instrument) + ")");
		recQuoteData(QuoteDataStore.getQuoteData(instrument));
		updatePriceSpinnerData();
	}

	private void updatePriceSpinnerData() {
		double step = 1d;
		// Divides by ten once per decimal: 4 digits gives a step of 0.0001, and 0 digits leaves
		// the step at 1.
		for (int i = 0; i < digits; i++) {
			step /= 10;
		}
		// JSpinner builds a fresh default editor for a new model, so the editor is fetched only
		// after this call.
		priceSpinner.setModel(new SpinnerNumberModel(1.0, 0.0,
				Double.MAX_VALUE, step));

		QuoteData quoteData = QuoteDataStore.getInstance().getQuoteData(
				instrument);

		// For 3 decimals the pattern becomes "#0.000"; with 0 decimals it stays "#0" with no
		// point.
		StringBuffer sb = new StringBuffer();
		sb.append("#0");// 最少一位
		if (digits > 0) {
			sb.append(".");
			for (int i = 0; i < digits; i++) {
				sb.append("0");
			}
		}
		textField = ((JSpinner.NumberEditor) priceSpinner.getEditor());
		DecimalFormat decimalFormat = new DecimalFormat(sb.toString());
		NumberFormatter formatter = new NumberEditorFormatter(
				(SpinnerNumberModel) priceSpinner.getModel(), decimalFormat);
		DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
		textField.getTextField().setFormatterFactory(factory);
		// Replacing the document drops every listener of the old one, so the shared listener is
		// attached again below. Removing it first keeps the same instance from being added twice.
		textField.getTextField().setDocument(
				new NumberDocument(2, 100, digits));

		// Set before the listener is attached, so this value does not schedule the deferred
		// refresh; onDataChange is called directly at the end instead.
		priceSpinner.setValue(quoteData == null ? 0 : quoteData.getBid());

		textField.getTextField().getDocument().removeDocumentListener(
				getDocumentListener());
		textField.getTextField().getDocument().addDocumentListener(
				getDocumentListener());

		onDataChange(buyButton.isSelected());
	}

	/**
	 * Sections are stacked top to bottom in this order. The account box must exist before
	 * createPricePanel, which calls getSelectedAccount. The commit button must exist before any
	 * deferred price refresh runs, because refreshOpenPriceField enables and disables it.
	 */
	private void initComponent() {
		setOpaque(false);
		setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));

		// 1 先加一段空白
		add(Box.createVerticalStrut(2), JideBoxLayout.FIX);

		// 2账户，多选框
		JPanel accountPanel = createAccountPanel();
		add(accountPanel, JideBoxLayout.FIX);

		// 3 产品和报价
		JPanel pricePanel = createPricePanel();
		add(pricePanel, JideBoxLayout.FIX);

		// 4和5 时间控制
		JPanel validDatePanel = createValidDatePanel();
		add(validDatePanel, JideBoxLayout.FIX);

		// 根据配置选择以前的止损控制或新的止损控制
		if (TradePositionConfig.isShowSpreanPanel()) {
			JPanel ifPanel = createIFPanel();
			add(ifPanel, JideBoxLayout.FIX);
		} else {
			JPanel ifPanel = createNewIfPanel();
			add(ifPanel, JideBoxLayout.FIX);
		}

		// 6需要量
		JPanel reqPanel = createReqPanel();
		add(reqPanel, JideBoxLayout.FIX);

		// 7按钮
		JPanel buttonPanel = createButtonPanel();
		add(buttonPanel, JideBoxLayout.FIX);

		// 8 错误信息部分
		errMsgPanel = getErrorMsgPanel();
		if (errMsgPanel != null) {
			add(errMsgPanel, JideBoxLayout.FIX);
		}

		// 9 再加一段空白
		add(Box.createVerticalStrut(2), JideBoxLayout.FLEXIBLE);

		// With no instrument, both the first refresh and the ancestor listener are skipped, so
		// freshUI is then never driven.
		if (instrument != null) {
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(
					instrument));
			resetPriceField();
			refreshTypeField();
			resetTradeUnitSpinner();

			registerAncestorListener();
		}
	}

	/**
	 * Validity choice for the "O" mode. beforeCancelButton means no expiry, so getExpireTime
	 * returns null. cancelTimeButton, selected by default, means the order expires at the picked
	 * date. Both buttons must exist before createCancelDatePanel, which adds and listens to
	 * cancelTimeButton.
	 */
	private JPanel createOldPanel() {
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bottomPanel.add(Box.createHorizontalStrut(7));
		beforeCancelButton = new JRadioButton(Lang.CommLabel_BeforeCancel);
		cancelTimeButton = new JRadioButton("");

		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(beforeCancelButton);
		btnGroup.add(cancelTimeButton);
		cancelTimeButton.setSelected(true);
		bottomPanel.add(createCancelDatePanel());
		bottomPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		bottomPanel.add(beforeCancelButton);
		return bottomPanel;
	}

	/**
	 * Registration with FreshUIHandler follows the panel's presence in a shown hierarchy. freshUI
	 * runs at once on add, and removal unregisters the panel so the handler stops calling it.
	 */
	private void registerAncestorListener() {
		addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				freshUI();
				FreshUIHandler.addFreshUIInterface(OpenOrderCommandPanel.this);
			}

			public void ancestorMoved(AncestorEvent event) {
			}

			public void ancestorRemoved(AncestorEvent event) {
				FreshUIHandler
						.removeFreshUIInterface(OpenOrderCommandPanel.this);
			}
		});
	}

	private JPanel createDayPanel() {
		JPanel dayPanel = new JPanel();
		dayPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dayPanel.add(Box.createHorizontalStrut(3));
		dayPanel.add(Box.createHorizontalStrut(7));
		return dayPanel;
	}

	private JPanel createWeekPanel() {
		JPanel dayPanel = new JPanel();
		dayPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dayPanel.add(Box.createHorizontalStrut(3));
		dayPanel.add(Box.createHorizontalStrut(7));
		return dayPanel;
	}

	/**
	 * Lazily creates the one listener shared by every price-editor document. It must stay a single
	 * instance for removeDocumentListener in updatePriceSpinnerData to find it.
	 */
	private DocumentListener getDocumentListener() {
		if (documentListener == null) {
			documentListener = new DocumentListener() {
				// Attribute changes do not alter the price text, so nothing is refreshed here.
				public void changedUpdate(DocumentEvent e) {
				}

				// The work is deferred with invokeLater because a Swing document may not be
				// changed from inside its own notification, and the trimming below rewrites the
				// text.
				public void insertUpdate(final DocumentEvent e) {

					final DocumentEvent de = e;

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								String text = de.getDocument().getText(
										0,
										de.getDocument().getLength());
								// Counts the decimals after the point. For "1.23456" with digits
								// 4, 7 - 1 - 1 = 5 exceeds 4, so the value is reparsed and written
								// back through the formatter, which shows only 4 decimals.
								int index = text.indexOf(".");
								if (index >= 0) {
									boolean exceeds = text.length() - index - 1 > digits;
									if (exceeds) {

										try {
											priceSpinner
													.setValue(precalcOpenPrice());
										} catch (Exception ex) {
											ex.printStackTrace();
										}

										// If the text cannot be committed, the field is reset to
										// the spinner's last good value instead.
										try {
											priceSpinner.commitEdit();
										} catch (Exception e) {
											textField
													.getTextField()
													.setValue(
															priceSpinner
																	.getValue());
										}
										// Moves the caret to the end so that typing continues
										// after the rewritten text.
										textField
												.getTextField()
												.setCaretPosition(
														textField
																.getTextField()
																.getText()
																.length());
									}
								}
							} catch (Exception e) {

								e.printStackTrace();
							}
							// Runs for every insertion, trimmed or not. The order is price colour
							// and commit state, then forecasts, margin and type, and last the
							// newer-panel baselines for the current side.
							refreshOpenPriceField();
							try {
								refreshStopLimitIFDForeCast();
							} catch (Exception e) {
								try {
									priceSpinner.commitEdit();
								} catch (Exception e1) {
									textField.getTextField().setValue(
											priceSpinner.getValue());
								}
							}
							refreshReqMargin();
							refreshTypeField();

							// Overwrites both newer if-done spinners on each insertion, so values
							// the user typed there are replaced whenever the open price is edited.
							onDataChange(buyButton.isSelected());
						}
					});

				}

				// Deletions skip the decimal trimming and onDataChange. The newer-panel baselines
				// therefore follow insertions, side changes and updatePriceSpinnerData, but not
				// pure deletions.
				public void removeUpdate(DocumentEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// 刷新开仓价格字段
							refreshOpenPriceField();
							try {
								refreshStopLimitIFDForeCast();
							} catch (Exception e) {
								try {
									priceSpinner.commitEdit();
								} catch (Exception e1) {
									textField.getTextField().setValue(
											priceSpinner.getValue());
								}
							}
							refreshReqMargin();
							refreshTypeField();
						}
					});
				}
			};
		}
		return documentListener;
	}

	/**
	 * Builds the price spinner at construction. Its step, display pattern and input document all
	 * use getExtraDigit plus getDigits decimals, as updatePriceSpinnerData does later.
	 */
	private void initPriceSpinner() {
		if (instrument != null) {
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
					instrument);

			// This local digits shadows the field; for the constructor's instrument both hold the
			// same sum.
			int digits = instru.getExtraDigit() + instru.getDigits();

			double step = 1d;
			for (int i = 0; i < digits; i++) {
				step /= 10;
			}
			priceSpinner = new JSpinner(new SpinnerNumberModel(1.0, 0.0,
					Double.MAX_VALUE, step));
			StringBuffer sb = new StringBuffer();
			sb.append("#0");// 最少一位
			if (digits > 0) {
				sb.append(".");
				for (int i = 0; i < digits; i++) {
					sb.append("0");
				}
			}
			textField = (JSpinner.NumberEditor) priceSpinner.getEditor();
			DecimalFormat decimalFormat = new DecimalFormat(sb.toString());
			NumberFormatter formatter = new NumberEditorFormatter(
					(SpinnerNumberModel) priceSpinner.getModel(), decimalFormat);
			DefaultFormatterFactory factory = new DefaultFormatterFactory(
					formatter);
			textField.getTextField().setFormatterFactory(factory);
			// An instrument with no decimals gets the two-argument NumberDocument; all others also
			// pass the decimal count.
			if (instru.getExtraDigit() + instru.getDigits() == 0) {
				textField.getTextField().setDocument(new NumberDocument(1, 100));
			} else {
				textField.getTextField().setDocument(
						new NumberDocument(2, 100, instru.getExtraDigit()
								+ instru.getDigits()));
			}
			textField.getTextField().getDocument().addDocumentListener(
					getDocumentListener());
			textField.getTextField().setColumns(10);

			// Places the first price 6 points beyond the safe gap. With a safe gap of 5 and a
			// point of 0.0001 that is 11 × 0.0001 = 0.0011 above the bid, so a bid of 1.2000 gives
			// 1.2011. Sell is already selected, so isLimitNotStop classifies this starting price
			// as a sell limit.
			double gap = (instru.getSafeGap4OpenOrder() + 6)
					* InstrumentDoc.getInstrumentDoc().getInstrumentUtil(
							instrument).getOnePointPrice();
			QuoteData quote = QuoteDataStore.getQuoteData(instrument);
			// The document listener is already attached, so this value schedules a refresh through
			// invokeLater. That refresh runs after the remaining panels are built. An emptied field
			// falls back to this value.
			priceSpinner.setValue(quote == null ? 0 : (quote.getBid() + gap));
		}
	}

	/**
	 * Parses the editor's visible text rather than the spinner model, so it sees keystrokes not
	 * yet committed. Empty or non-numeric text makes it throw, and callers treat that as no price.
	 */
	private double precalcOpenPrice() throws Exception { // 预计算开仓价
		JSpinner.NumberEditor textField = (JSpinner.NumberEditor) priceSpinner
				.getEditor();
		DecimalFormat formater = textField.getFormat();

		return formater.parse(textField.getTextField().getText()).doubleValue();
	}

	/**
	 * Colours the price editor and sets the commit button from the three-way result of
	 * isOpenPriceValid.
	 */
	private void refreshOpenPriceField() {
		JSpinner.NumberEditor textField = (JSpinner.NumberEditor) priceSpinner
				.getEditor();
		switch (isOpenPriceValid()) {
		case VALID:
			textField.getTextField().setBackground(
					ClientColor.Color_InputValid);
			refreshOpenPriceBgByStop();
			break;
		case INVALID:

			textField.getTextField()
					.setBackground(ClientColor.Color_InputError);
			commitButton.setEnabled(false);
			break;
		// Unparsable text is committed, or replaced by the last model value, and then shown as
		// valid. refreshOpenPriceBgByStop then decides the commit state from the restored price.
		case NULLVALID:
			try {

				priceSpinner.commitEdit();
			} catch (ParseException e) {
				textField.getTextField().setValue(priceSpinner.getValue());
			}
			textField.getTextField().setBackground(
					ClientColor.Color_InputValid);
			refreshOpenPriceBgByStop();
			break;
		}
	}

	/**
	 * Overrides the valid colour when the price classifies as a stop and the default account may
	 * not place stop orders; that case also disables commit. Any other classification enables
	 * commit.
	 */
	private void refreshOpenPriceBgByStop() {
		try {
			if (isLimitNotStop() == -1) {
				if (PriceUtil.checkStopOrder(
						CommDataUtil.getDefaultAccount(), true)) {
					textField.getTextField().setBackground(
							ClientColor.Color_InputValid);
					commitButton.setEnabled(true);
				} else {
					textField.getTextField().setBackground(
							ClientColor.Color_InputError);
					commitButton.setEnabled(false);
				}
			} else {
				commitButton.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Return codes of isOpenPriceValid. VALID is 0, which is why the commit handler tests == 0 and
	 * isLimitNotStop tests != 0.
	 */
	private static final int NULLVALID = -1;
	private static final int VALID = 0;
	private static final int INVALID = 1;

	/**
	 * Valid means strictly outside a band of safe gap times one point around the shifted ask (buy)
	 * or the bid (sell). With a reference of 1.2000, a gap of 5 and a point of 0.0001, the band is
	 * 1.1995 to 1.2005. Then 1.1995 is INVALID and 1.1994 is VALID. Without a quote the result is
	 * INVALID.
	 */
	private int isOpenPriceValid() { // 判定开仓价格是否合法

		double price = 0;
		try {
			price = precalcOpenPrice();
		} catch (Exception e) {
			return NULLVALID;
		}
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		double gap = instru.getSafeGap4OpenOrder()
				* InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument)
						.getOnePointPrice();

		QuoteData quote = QuoteDataStore.getQuoteData(instrument);

		if (quote != null) {
			if (isBuyNotSell()) {
				double basicPrice = PriceUtil.getShiftedAskPrice(
						quote.getAsk(), getSelectedAccount(), instrument);
				// 价格须在安全距离之外
				if (price > basicPrice + gap || price < basicPrice - gap) {
					return VALID;
				} else {
					return INVALID;
				}
			} else {
				double basicPrice = quote.getBid();
				// 价格须在安全距离之外
				if (price > basicPrice + gap || price < basicPrice - gap)
					return VALID;
				else
					return INVALID;
			}

		} else {
			return INVALID;
		}

	}

	private JPanel createAccountPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);

		JPanel container = new JPanel();
		container.setOpaque(false);

		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS,
				5));

		JLabel label = new JLabel(Lang.CommLabel_Account);
		container.add(label, JideBoxLayout.FIX);

		initAccountComboBox();
		// A fixed prototype sets the combo width regardless of how long the account numbers are.
		accountBox.setPrototypeDisplayValue("AAAAAAAA");
		container.add(accountBox, JideBoxLayout.FIX);
		container.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 0));
		panel.add(container);
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		return panel;
	}

	/**
	 * Labels go in the left column and inputs in the right column, in the same order. Nothing ties
	 * a label to its input except that order, so adding a row needs a matching entry on both
	 * sides.
	 */
	private JPanel createPricePanel() {

		JPanel containerPanel = new JPanel();
		containerPanel.setOpaque(false);
		containerPanel.setLayout(new JideBoxLayout(containerPanel,
				JideBoxLayout.Y_AXIS));

		JPanel pricePanel = new JPanel();
		pricePanel.setOpaque(false);
		pricePanel.setLayout(new JideBoxLayout(pricePanel,
				JideBoxLayout.X_AXIS, 6));

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new JideBoxLayout(labelPanel,
				JideBoxLayout.Y_AXIS, 3));
		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel
				.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS,
						5));

		JLabel label;
		label = new JLabel(Lang.CommLabel_CurrentPrice, SwingConstants.RIGHT);

		labelPanel.add(label);
		inputPanel.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);

		// 方向
		label = new JLabel(Lang.CommLabel_Direction, SwingConstants.RIGHT);
		label.setForeground(ClientColor.Color_InputPrompt);
		labelPanel.add(label);

		label = new JLabel(Lang.CommLabel_OpenPrice, SwingConstants.RIGHT);
		label.setForeground(ClientColor.Color_InputPrompt);
		labelPanel.add(label);
		// 类型
		label = new JLabel(Lang.CommLabel_Type, SwingConstants.RIGHT);
		labelPanel.add(label);

		label = new JLabel(Lang.CommLabel_TradeUnits, SwingConstants.RIGHT);
		label.setForeground(ClientColor.Color_InputPrompt);

		labelPanel.add(label);

		label = new JLabel(Lang.CommLabel_Currency, SwingConstants.RIGHT);

		labelPanel.add(label);

		// 报价
		JPanel pricePanel2 = new JPanel();
		pricePanel2.setOpaque(false);
		pricePanel2.setLayout(new JideBoxLayout(pricePanel2,
				JideBoxLayout.X_AXIS));

		buyPriceField = new JLabel();
		buyPriceField.setOpaque(true);

		sellPriceField = new JLabel();
		sellPriceField.setOpaque(true);
		// Sell is added before buy, so the row reads bid / shifted ask.
		pricePanel2.add(sellPriceField, JideBoxLayout.FIX);
		pricePanel2.add(new JLabel("/"), JideBoxLayout.FIX);
		pricePanel2.add(buyPriceField, JideBoxLayout.FIX);

		inputPanel.add(pricePanel2);

		// 方向
		JPanel directPanel = new JPanel();
		directPanel.setOpaque(false);
		directPanel
				.setLayout(new JideBoxLayout(directPanel, JideBoxLayout.X_AXIS));

		sellButton = new JRadioButton(Lang.CommLabel_Sell);

		sellButton.setOpaque(false);
		buyButton = new JRadioButton(Lang.CommLabel_Buy);

		buyButton.setOpaque(false);
		// A side change reclassifies the type and recolours the price against the other side of
		// the quote. It then moves the newer-panel baselines to that side.
		sellButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshTypeField();
				refreshOpenPriceField();

				onDataChange(false);
			}

		});
		buyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshTypeField();
				refreshOpenPriceField();

				onDataChange(true);
			}
		});
		// Sell is selected before initPriceSpinner runs, so the starting price and the first
		// newer-panel baselines are computed for the sell side.
		sellButton.setSelected(true);
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(sellButton);
		btnGroup.add(buyButton);
		directPanel.add(sellButton, JideBoxLayout.FIX);
		directPanel.add(buyButton, JideBoxLayout.FIX);

		inputPanel.add(directPanel, JideBoxLayout.FIX);

		// 价格
		JPanel priceSpinnerPanel = new JPanel();
		priceSpinnerPanel.setOpaque(false);
		priceSpinnerPanel.setLayout(new JideBoxLayout(priceSpinnerPanel,
				JideBoxLayout.X_AXIS));

		initPriceSpinner();

		priceSpinnerPanel.add(priceSpinner, JideBoxLayout.FIX);
		inputPanel.add(priceSpinnerPanel);

		// 买入类型
		JPanel typePanel = new JPanel();
		typePanel.setOpaque(false);
		typePanel.setLayout(new JideBoxLayout(typePanel, JideBoxLayout.X_AXIS));

		typeField = new JTextField();
		typeField.setEditable(false);
		typePanel.add(typeField, JideBoxLayout.FIX);

		// Blank placeholder shown instead of typeField when the price gives no order type, or when
		// a stop is not allowed.
		typeLabel = new JLabel(" ");
		typeLabel.setVisible(false);
		inputPanel.add(typeLabel);
		inputPanel.add(typePanel);

		// Spinner
		JPanel tradeUnitPanel = new JPanel();
		tradeUnitPanel.setOpaque(false);
		tradeUnitPanel.setLayout(new JideBoxLayout(tradeUnitPanel,
				JideBoxLayout.X_AXIS));

		initTradeUnitSpinner();

		tradeUnitPanel.add(tradeUnitSpinner, JideBoxLayout.FIX);
		// Shows the minimum lots of the account selected at build time. Only setInstrument
		// rewrites this label; an account change resets the spinner but leaves this text.
		long account = getSelectedAccount();
		double minLots = CommDataUtil.getMinLots(account, instrument);

		tradeUnitLabel = new JLabel("("
				+ Lang.CommLabel_TradeUnitsLowLevel
				+ minLots + ")");
		tradeUnitPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);

		tradeUnitPanel.add(tradeUnitLabel, JideBoxLayout.FIX);
		tradeUnitPanel.add(Box.createHorizontalStrut(10));

		inputPanel.add(tradeUnitPanel);

		// 货币
		JPanel currencyPanel = new JPanel();
		currencyPanel.setOpaque(false);
		currencyPanel.setLayout(new JideBoxLayout(currencyPanel,
				JideBoxLayout.X_AXIS));

		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		currencyField = new JTextField(instru.getCurrencyName());

		currencyField.setColumns(8);

		currencyField.setEditable(false);
		currencyPanel.add(currencyField, JideBoxLayout.FIX);
		currencyPanel.add(Box.createHorizontalStrut(10));

		inputPanel.add(currencyPanel);
		pricePanel.add(labelPanel);
		pricePanel.add(inputPanel);

		containerPanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		containerPanel.add(pricePanel);
		containerPanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		containerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		JEDIUIUtil.setContainerLimpidity(labelPanel);
		return containerPanel;
	}

	/**
	 * Builds the lot spinner with the same default as resetTradeUnitSpinner, but it does not skip
	 * the case of no selected account.
	 */
	private void initTradeUnitSpinner() {
		long account = getSelectedAccount();

		double maxLots = CommDataUtil.getMaxLots(account, instrument);
		double minLots = CommDataUtil.getMinLots(account, instrument);
		double defaultValue = 0;

		if (instrument.toUpperCase().indexOf("MINI") >= 0) {
			defaultValue = minLots;
		} else {
			// Takes the whole number of minimum lots that fits in one lot. A minimum of 0.1 gives
			// 10 × 0.1 = 1.0, and 0.3 gives 3 × 0.3 = 0.9. A minimum of 2 gives 0, which the clamp
			// raises to 2.
			double mul = (int) (1 / minLots);

			defaultValue = mul * minLots;

			defaultValue = Math.max(minLots, Math.min(defaultValue, maxLots));

		}
		tradeUnitSpinner = new ComboBoxSpinner((float) defaultValue, 15,
				CommDataUtil.getPresetTradeUnits(), 1, 0f, (float) maxLots,
				(float) minLots);
		// A lot change affects only the margin and the type display, not the price validity.
		tradeUnitSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				refreshReqMargin();
				refreshTypeField();
			}
		});
	}

	/**
	 * 刷新buy,sell价格字段
	 */
	private void resetPriceField() {
		// Needs a selected account and a quote. The buy field shows the ask shifted for the
		// account and the sell field shows the bid. The previous quote is compared with the quote
		// current when the flash runs, to choose its colours.
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (getSelectedAccount() != -1 && quote != null) {
			double price = PriceUtil.getShiftedAskPrice(quote.getAsk(),
					getSelectedAccount(), instrument);

			// Both prices are formatted by the instrument's InstrumentUtil, so they show its own
			// precision.
			buyPriceField.setText(InstrumentDoc.getInstrumentDoc()
					.getInstrumentUtil(instrument).formatPrice(price));
			sellPriceField.setText(InstrumentDoc.getInstrumentDoc()
					.getInstrumentUtil(instrument)
					.formatPrice(quote.getBid()));
			final QuoteData origQuoteData = QuoteDataStore
					.getLastQuoteData(instrument);

			SwingTaskSequenceUtil.flashComponent(buyPriceField, new Runnable() {
				public void run() {
					buyPriceField.setBackground(getPriceFieldBg(origQuoteData,
							true));
					buyPriceField.setForeground(getPriceFieldFg(origQuoteData,
							true));
				}
			}, new Runnable() {
				public void run() {
					buyPriceField.setBackground(ClientColor.QuoteDefault_Bg);
					buyPriceField.setForeground(ClientColor.QuoteDefault_Fg);
				}
			});
			SwingTaskSequenceUtil.flashComponent(sellPriceField,
					new Runnable() {
						public void run() {
							sellPriceField.setBackground(getPriceFieldBg(
									origQuoteData, false));
							sellPriceField.setForeground(getPriceFieldFg(
									origQuoteData, false));
						}
					}, new Runnable() {
						public void run() {
							sellPriceField
									.setBackground(ClientColor.QuoteDefault_Bg);
							sellPriceField
									.setForeground(ClientColor.QuoteDefault_Fg);
						}
					});
		}
	}

	/**
	 * Legacy stop price: the spinner value is rounded to whole points and placed below the open
	 * price for a buy or above it for a sell. For a buy at 1.2000 with 30 points of 0.0001, that
	 * gives 1.1970. It is 0 when the spinner is disabled or the gap is not positive.
	 */
	public double getStopPriceIFD(boolean buysell) throws Exception {
		double price = precalcOpenPrice();
		InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		double ifdStopPrice = 0;

		if (stopSpinner.isSpinnerEnabled()) {

			int ifdStopGap = Math.round((float) stopSpinner.getValue());

			if (ifdStopGap > 0) {
				if (buysell) {
					ifdStopPrice = price - ifdStopGap
							* instrumentUtil.getOnePointPrice();
				} else {
					ifdStopPrice = price + ifdStopGap
							* instrumentUtil.getOnePointPrice();
				}
			}
		}
		return (ifdStopPrice);
	}

	/**
	 * 取止损输入值，出错时返回 -1
	 */
	private double _getIFStopSpinnerValue() {
		try {
			return _stopSpinner.getValue();
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Same -1 sentinel as the stop getter; the commit handler rejects -1 as a format error.
	 */
	private double _getIFLimitSpinnerValue() {
		try {
			return _limitSpinner.getValue();
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Newer-panel stop baseline: the open price moved by the instrument's safe gap, below it for a
	 * buy and above it for a sell. A buy at 1.2000 with a gap of 5 points of 0.0001 gives 1.1995.
	 */
	public double _getStopPriceIFD(boolean buysell) throws Exception {
		double price = precalcOpenPrice();
		InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		double ifdStopPrice = 0;

		int stopMinGap = instru.getSafeGap4OpenOrder();
		if (buysell) {
			ifdStopPrice = price - stopMinGap
					* instrumentUtil.getOnePointPrice();
		} else {
			ifdStopPrice = price + stopMinGap
					* instrumentUtil.getOnePointPrice();
		}

		return (ifdStopPrice);
	}

	/**
	 * Newer-panel limit baseline, the mirror of the stop: above the open price for a buy and below
	 * it for a sell. A buy at 1.2000 with a gap of 5 points gives 1.2005.
	 */
	public double _getLimitPriceIFD(boolean buysell) throws Exception {
		double price = precalcOpenPrice();
		InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		double ifdLimitPrice = 0;
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		int limitMinGap = instru.getSafeGap4OpenOrder();
		if (buysell) {
			ifdLimitPrice = price + limitMinGap
					* instrumentUtil.getOnePointPrice();
		} else {
			ifdLimitPrice = price - limitMinGap
					* instrumentUtil.getOnePointPrice();
		}

		return (ifdLimitPrice);
	}

	/**
	 * Legacy limit price, the mirror of getStopPriceIFD: a buy at 1.2000 with 30 points gives
	 * 1.2030. It is 0 when disabled or not positive.
	 */
	public double getLimitPriceIFD(boolean buysell) throws Exception {
		double price = precalcOpenPrice();
		InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		double ifdLimitPrice = 0;
		if (limitSpinner.isSpinnerEnabled()) {
			int ifdLimitGap = Math.round((float) limitSpinner.getValue());
			if (ifdLimitGap > 0) {
				if (buysell) {
					ifdLimitPrice = price + ifdLimitGap
							* instrumentUtil.getOnePointPrice();
				} else {
					ifdLimitPrice = price - ifdLimitGap
							* instrumentUtil.getOnePointPrice();
				}
			}
		}
		return (ifdLimitPrice);
	}

	/**
	 * Returns the open price only when it classifies as a stop, else 0. Together with
	 * getLimitPrice this leaves at most one of the two order prices non-zero.
	 */
	private double getStopPrice(boolean buysell) throws Exception {
		double price = precalcOpenPrice();
		return (isLimitNotStop() == -1 ? price : 0);
	}

	/**
	 * Returns the open price only when it classifies as a limit, else 0.
	 */
	private double getLimitPrice(boolean buysell) throws Exception {
		double price = precalcOpenPrice();
		return (isLimitNotStop() == 1 ? price : 0);
	}

	// 止损部分
	private void initStopSpinner() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);

		// The guaranteed-stop minimum replaces the safe gap only while the box is ticked; the
		// checkbox listener later moves the baseline between the two.
		int stopMinGap = isGuarateed() ? instru.getGuaranteeStopMinPriceGap()
				: instru.getSafeGap4OpenOrder();
		stopSpinner = new ValueRangeSpinner(Lang.TableHeader_Stop, stopMinGap,
				1d, 0, false) {
			protected double getSpinnerMinValue() {
				return 0;
			}
		};
		stopSpinner.addValueUpdateListener(new ValueUpdateListener() {
			public void valueUpdated() {
				try {
					refreshStopIFDForeCast();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initLimitSpinner() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		int limitMinGap = instru.getSafeGap4OpenOrder();
		limitSpinner = new ValueRangeSpinner(Lang.CommLabel_Limit, limitMinGap,
				1d, 0, false) {
			protected double getSpinnerMinValue() {
				return 0;
			}
		};
		limitSpinner.addValueUpdateListener(new ValueUpdateListener() {
			public void valueUpdated() {
				try {
					refreshLimitIFDForeCast();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stop first, then limit. An exception from the stop part skips the limit part, and callers
	 * catch it.
	 */
	private void refreshStopLimitIFDForeCast() throws Exception {
		refreshStopIFDForeCast();
		refreshLimitIFDForeCast();
	}

	private void refreshStopIFDForeCast() throws Exception {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (stopSpinner != null) {
			if (stopSpinner.isSpinnerEnabled()
					&& stopSpinner.isValueValid() == 0 && quote != null) {

				InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
						.getInstrumentUtil(quote.getInstrument());
				Instrument instru = InstrumentDoc.getInstrumentDoc()
						.getInstrument(instrument);

				int minStopGap = isGuarateed() ? instru
						.getGuaranteeStopMinPriceGap() : instru
						.getSafeGap4OpenOrder();

				// Shows the buy-side and sell-side stop prices as "buy/sell" only when the gap is
				// strictly above the minimum. For example, 30 points from 1.2000 gives
				// "1.1970/1.2030", while a value equal to the minimum shows nothing.
				String stopString = stopSpinner.getValue() > minStopGap ? (instrumentUtil
						.formatPrice(getStopPriceIFD(true))
						+ "/"
						+ instrumentUtil.formatPrice(getStopPriceIFD(false)))
						: "";
				stopForecastLabel.setText(stopString);
			} else
				stopForecastLabel.setText("");
		}
	}

	private void refreshLimitIFDForeCast() throws Exception {
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (limitSpinner != null) {
			if (limitSpinner.isSpinnerEnabled()
					&& limitSpinner.isValueValid() == 0 && quote != null) {

				Instrument instru = InstrumentDoc.getInstrumentDoc()
						.getInstrument(instrument);

				InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
						.getInstrumentUtil(quote.getInstrument());

				int minStopGap = instru.getSafeGap4OpenOrder();

				// Unlike the stop forecast, the limit value is rounded before the comparison with
				// the minimum gap.
				String limitString = Math.round(limitSpinner.getValue()) > minStopGap ? (instrumentUtil
						.formatPrice(getLimitPriceIFD(true))
						+ "/"
						+ instrumentUtil.formatPrice(getLimitPriceIFD(false)))
						: "";
				limitForecastLabel.setText(limitString);
			} else
				limitForecastLabel.setText("");
		}
	}

	private boolean isGuarateed() {
		return ensureStopCheckBox.isSelected();
	}

	/**
	 * Updates the extra-charge text, only where the label exists, and the minimum-gap hint, then
	 * recomputes both forecasts for the new minimum.
	 */
	private void resetGuarateed() throws Exception {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		if (ensureGapLabel != null) {
			if (isGuarateed()) {
				int chargePoint = instru.getGuaranteeStopChargePoint();
				ensureGapLabel.setText("(" + Lang.CommLabel_ExtraDiffPrice
						+ "+/-" + chargePoint + ")");
			} else {
				ensureGapLabel.setText("");
			}
		}
		int stopMinGap = isGuarateed() ? instru.getGuaranteeStopMinPriceGap()
				: instru.getSafeGap4OpenOrder();

		stopLabel
				.setText("(" + Lang.CommLabel_LowLevel + stopMinGap + ")");
		refreshStopLimitIFDForeCast();
	}

	/**
	 * 刷新交易数量
	 */
	private void resetTradeUnitSpinner() {
		long account = getSelectedAccount();
		// Does nothing when no account is selected, which keeps the previous range and value.
		if (account != -1) {
			double maxLots = CommDataUtil.getMaxLots(account, instrument);
			double minLots = CommDataUtil.getMinLots(account, instrument);
			double defaultValue = 0;
			if (instrument.toUpperCase().indexOf("MINI") >= 0) {
				defaultValue = minLots;
			} else {
				double mul = (int) (1 / minLots);

				defaultValue = mul * minLots;

				defaultValue = Math.max(minLots,
						Math.min(defaultValue, maxLots));
			}

			tradeUnitSpinner.setValueRange(0f, (float) maxLots);
			tradeUnitSpinner.setMinStep((float) minLots);
			tradeUnitSpinner.setValue((float) defaultValue);
		}
	}

	/**
	 * 根据交易数量和价格来计算需要量
	 */
	private void refreshReqMargin() {
		try {
			double tradeUnit = tradeUnitSpinner.getSelectedValue();
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
					instrument);
			BasicCurrency basicCur = SystemDoc.getSystemDoc()
					.getBasicCurrency(instru.getCurrencyName());
			// Both getters check the same classification, so at most one of these is non-zero;
			// price takes the limit when it is at least 0.0001 and the stop otherwise.
			double limitPrice = getLimitPrice(this.isBuyNotSell());
			double stopPrice = getStopPrice(this.isBuyNotSell());
			double price = (limitPrice < 0.0001 ? stopPrice : limitPrice);
			double openMarginPercent = CommDataUtil.getOpenMarginPercentage(
					getSelectedAccount(), instrument);

			double marginToUse;
			// Margin type 0 scales by contract value. For example, 2 lots × 100000 per lot × 1.2 ×
			// 0.01 gives 2400. Any other type multiplies lots by the percentage alone.
			if (instru.getMarginType() == 0) {
				marginToUse = tradeUnit * instru.getAmountPerLot() * price
						* openMarginPercent;
			} else {
				marginToUse = tradeUnit * openMarginPercent;
			}

			String formattedMargin = DecimalUtil.formatMoney(marginToUse, instru
					.getCurrencyName());

			reqMarginField.setText(
					(new StringBuilder(String.valueOf(formattedMargin)))
							.append(" ").append(basicCur.getShortName())
							.toString());
		} catch (Exception e) {

		}
	}

	/**
	 * Rise colour when the side's price went up by at least 0.00001 since the previous quote, else
	 * fall colour; an unchanged price therefore shows as a fall. Without a previous quote, null is
	 * returned.
	 */
	private Color getPriceFieldBg(QuoteData origQuoteData, boolean buysell) {
		if (origQuoteData == null)
			return null;

		QuoteData quote = QuoteDataStore
				.getQuoteData(instrument);

		if (quote != null && origQuoteData != null)
			return buysell ? (quote.getAsk() - origQuoteData.getAsk() >= 0.00001 ? ClientColor.Color_Change_Rise
					: ClientColor.Color_Change_Fall)
					: (quote.getBid() - origQuoteData.getBid() >= 0.00001 ? ClientColor.Color_Change_Rise
							: ClientColor.Color_Change_Fall);
		else
			return null;
	}

	/**
	 * Foreground counterpart of getPriceFieldBg, with the same threshold and the same null cases.
	 */
	private Color getPriceFieldFg(QuoteData origQuoteData, boolean buysell) {
		if (origQuoteData == null)
			return null;

		QuoteData quote = QuoteDataStore
				.getQuoteData(instrument);

		if (quote != null && origQuoteData != null)
			return buysell ? (quote.getAsk() - origQuoteData.getAsk() >= 0.00001 ? ClientColor.QuoteRise_Fg
					: ClientColor.QuoteFall_Fg)
					: (quote.getBid() - origQuoteData.getBid() >= 0.00001 ? ClientColor.QuoteRise_Fg
							: ClientColor.QuoteFall_Fg);
		else
			return null;
	}

	/**
	 * 获取选中的账户
	 * 
	 * @return 选中的账户，未选中时为 -1
	 */
	private long getSelectedAccount() {
		Object obj = accountBox.getSelectedItem();
		if (obj instanceof Long) {
			return (Long) obj;
		}
		return -1;
	}

	/**
	 * Fills the box with account IDs as Long values, in ascending order. getSelectedAccount relies
	 * on the items being Long.
	 */
	private void initAccountComboBox() {
		accountBox = new JComboBox();
		AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
		ArrayList list = new ArrayList();
		for (int i = 0; i < store.length; i++) {
			list.add(Long.valueOf(store[i].getAccountID()));
		}
		Collections.sort(list);
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			accountBox.addItem(iter.next());
		}
		// An item listener is told of both the deselect and the select of one change, and both
		// read the current selection, so this refresh may run twice. The spinner check covers
		// events fired before the lot spinner is built.
		accountBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Object obj = accountBox.getSelectedItem();
				if (obj instanceof Long) {
					if (tradeUnitSpinner != null) {
						resetTradeUnitSpinner();
					}
					resetPriceField();
				}
			}
		});

	}

	/**
	 * Null-safe version of isGuarateed; with the newer panel there is no checkbox, so the order is
	 * sent as not guaranteed.
	 */
	private boolean isIFDGuarateed() {
		if (ensureStopCheckBox != null)
			return ensureStopCheckBox.isSelected();
		else
			return false;
	}

	private boolean isBuyNotSell() {
		return buyButton.isSelected();
	}

	/**
	 * Only the "O" mode with a date chosen returns an expiry, formatted by TimeUtil. "D", "W" and
	 * every other mode return null.
	 */
	private String getExpireTime() throws ParseException {
		if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
			if (beforeCancelButton.isSelected()) {
				return null;
			} else {
				return TimeUtil.formatToDBTime(cancelDatePicker.getSelectedDate());
			}
		} else if (ValidTradeTimeCaptain.getInstance().getType()
				.equalsIgnoreCase("D")) {
			return null;
		} else if (ValidTradeTimeCaptain.getInstance().getType()
				.equalsIgnoreCase("W")) {
			return null;
		} else {
			return null;
		}
	}

	/**
	 * "O" mode shows the current time, the "valid to" text and the radio pair with the date
	 * picker. "D" and "W" show only a label. Any other mode shows the radio pair and picker
	 * without the time label.
	 */
	private JPanel createValidDatePanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS,
				3));
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new JideBoxLayout(topPanel, JideBoxLayout.X_AXIS, 3));
		topPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
		currentTimeLabel = new JLabel(Lang.CommLabel_Current);
		JLabel validTimeLable = new JLabel();
		topPanel.add(validTimeLable);
		topPanel.add(Box.createHorizontalStrut(40));
		if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
			topPanel.add(currentTimeLabel);
			validTimeLable.setText(Lang.ValidPeriodTo);
		}
		container.add(topPanel);
		if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
			container.add(createOldPanel());
		} else if (ValidTradeTimeCaptain.getInstance().getType()
				.equalsIgnoreCase("D")) {
			validTimeLable.setText(Lang.LANG10037);
		} else if (ValidTradeTimeCaptain.getInstance().getType()
				.equalsIgnoreCase("W")) {
			validTimeLable.setText(Lang.LANG10038);
		} else {
			container.add(createOldPanel());
		}
		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		JEDIUIUtil.setContainerLimpidity(container);
		return container;
	}

	/**
	 * The picker starts one day ahead at the current time of day and is enabled only while
	 * cancelTimeButton is selected. The listener keeps that in step, and the last call sets the
	 * initial state.
	 */
	private JPanel createCancelDatePanel() {
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS,
				3));
		container.add(cancelTimeButton, JideBoxLayout.FIX);
		cancelDatePicker = new JDatePicker(JDatePicker.STYLE_CN_DATETIME1);
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.DAY_OF_MONTH, 1);
		try {
			cancelDatePicker.setSelectedDate(cal.getTime());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		container.add(cancelDatePicker, JideBoxLayout.FIX);
		container.add(Box.createHorizontalStrut(5));
		cancelTimeButton.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				cancelDatePicker.setEnabled(cancelTimeButton.isSelected());
			}
		});
		cancelDatePicker.setEnabled(cancelTimeButton.isSelected());
		JEDIUIUtil.setContainerLimpidity(container);
		return container;
	}

	/**
	 * ensureStopCheckBox is created before initStopSpinner because the spinner's minimum gap reads
	 * it. stopLabel and the forecast labels are created here, and refresh code writes to them
	 * later.
	 */
	private JPanel createIFPanel() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);

		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		JPanel contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new JideBoxLayout(contentPanel,
				JideBoxLayout.X_AXIS, 5));

		// Both getInsets overrides force a one-pixel margin on every side.
		ensureStopCheckBox = new JCheckBox(Lang.CommLabel_EnsureStop) {
			public Insets getInsets() {
				return new Insets(1, 1, 1, 1);
			}

			public Insets getInsets(Insets insets) {
				if (insets == null)
					insets = new Insets(1, 1, 1, 1);
				insets.bottom = 1;
				insets.top = 1;
				insets.left = 1;
				insets.right = 1;
				return insets;
			}
		};
		ensureStopCheckBox.setOpaque(false);

		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new JideBoxLayout(headerPanel,
				JideBoxLayout.X_AXIS));

		headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
		headerPanel.add(new JLabel(Lang.CommLabel_IFOrder));

		container.add(headerPanel);

		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS,
				2));

		JPanel stopPanel = new JPanel();
		stopPanel.setOpaque(false);
		stopPanel
				.setLayout(new JideBoxLayout(stopPanel, JideBoxLayout.X_AXIS));
		initStopSpinner();
		int stopMinGap = isGuarateed() ? instru.getGuaranteeStopMinPriceGap()
				: instru.getSafeGap4OpenOrder();
		stopLabel = new JLabel("(" + Lang.CommLabel_LowLevel
				+ stopMinGap + ")");
		stopPanel.add(stopSpinner, JideBoxLayout.FIX);
		stopPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		stopPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice),
				JideBoxLayout.FIX);
		stopPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		stopPanel.add(stopLabel);
		stopForecastLabel = new JLabel();
		stopPanel.add(stopForecastLabel);

		inputPanel.add(stopPanel);

		JPanel ensureStopPanel = new JPanel();
		ensureStopPanel.setOpaque(false);
		ensureStopPanel.setLayout(new JideBoxLayout(ensureStopPanel,
				JideBoxLayout.X_AXIS, 3));
		// A ChangeListener also fires on hover and press, not only on selection. The body only
		// recomputes labels, forecasts and the baseline, so repeated runs give the same result.
		ensureStopCheckBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				try {
					resetGuarateed();
				} catch (Exception e1) {
				}
				Instrument instru = InstrumentDoc.getInstrumentDoc()
						.getInstrument(instrument);
				int stopMinGap = isGuarateed() ? instru
						.getGuaranteeStopMinPriceGap() : instru
						.getSafeGap4OpenOrder();
				stopSpinner.setBaseLineData(stopMinGap);
			}
		});

		// When the instrument cannot use guaranteed stops, the box is hidden, disabled and
		// cleared. isGuarateed then stays false, ensureGapLabel stays null and getCommitComponents
		// leaves the box out.
		boolean boxVisible = instru.getCanUseGuaranteeStop() == 1;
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
		limitPanel.setLayout(new JideBoxLayout(limitPanel,
				JideBoxLayout.X_AXIS));

		initLimitSpinner();
		limitPanel.add(limitSpinner, JideBoxLayout.FIX);

		limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		limitPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice),
				JideBoxLayout.FIX);
		limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		int limitMinGap = instru.getSafeGap4OpenOrder();
		limitLabel = new JLabel("(" + Lang.CommLabel_LowLevel
				+ limitMinGap + ")");
		limitPanel.add(limitLabel);
		limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		limitForecastLabel = new JLabel();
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
	 * Header and margin row; reqMarginField is written only by refreshReqMargin.
	 */
	private JPanel createReqPanel() {
		JPanel container = new JPanel();
		container
				.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new JideBoxLayout(headerPanel,
				JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);

		headerPanel.add(new JLabel(Lang.CommLabel_Req));

		container.add(headerPanel);

		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.X_AXIS,
				5));

		inputPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
		inputPanel.add(new JLabel(Lang.CommLabel_ReqMargin),
				JideBoxLayout.FIX);

		reqMarginField = new JLabel();
		reqMarginField.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		inputPanel.add(reqMarginField);

		container.add(headerPanel);
		container.add(inputPanel);

		container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		JEDIUIUtil.setContainerLimpidity(container);
		return container;
	}

	private JPanel createButtonPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));

		GradientButton cancelButton = new GradientButton(Lang.CommLabel_Cancel);
		JEDIUIUtil.initJEDIButtonColor(cancelButton);
		commitButton = new GradientButton(Lang.CommLabel_Commit);
		JEDIUIUtil.initJEDIButtonColor(commitButton);
		commitCompVec.add(commitButton);

		// Closes the whole window that holds the panel, if there is one.
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities
						.getWindowAncestor(OpenOrderCommandPanel.this);
				if (window != null)
					window.dispose();
			}
		});
		// Validates the date picker only in "O" mode, where it exists.
		commitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ValidTradeTimeCaptain.getInstance().getType()
						.equalsIgnoreCase("O")) {
					cancelDatePicker.validateSelectedDate();
				}
				// The trade is recorded as recent before any input is checked, so a rejected
				// submission is recorded too.
				JEDIUIUtil.addRecentTradeRecord(instrument, new Date(), false);
				// Deferred so that price refreshes already queued by the document listener run
				// before the inputs are read.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						final boolean buysell = isBuyNotSell();

						double limitPrice = 0, stopPrice = 0, ifdStopPrice = 0, ifdLimitPrice = 0, lots = 0;
						// Checks run in a fixed order: open price, limit and stop prices, if-done
						// stop and limit, lots, then expiry. The first failure shows its message
						// and stops the submission.
						if (isOpenPriceValid() == 0) {
							try {
								limitPrice = getLimitPrice(buysell);
							} catch (Exception ex) {
								showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
								return;
							}
							if (isOpenPriceValid() == 0) {
								try {
									stopPrice = getStopPrice(buysell);
								} catch (Exception ex) {
									showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
									return;
								}
								// The newer panel sends the spinners' absolute prices as they are,
								// while the legacy panel converts point gaps into prices from the
								// open price.
								if (TradePositionConfig.isShowSpreanPanel() == false) {
									if (_stopSpinner.isValueValid() != 0) {
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									} else {
										try {
											ifdStopPrice = _getIFStopSpinnerValue();
											if (ifdStopPrice == -1) {
												showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
												return;
											}

										} catch (Exception e) {
											showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
											return;
										}
									}

									if (_limitSpinner.isValueValid() != 0) {
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									} else {
										try {
											ifdLimitPrice = _getIFLimitSpinnerValue();
											if (ifdLimitPrice == -1) {
												showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
												return;
											}
										} catch (Exception e) {
											showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
											return;
										}
									}

								} else {
									if (stopSpinner.isValueValid() != 0) {
										showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
										return;
									} else {
										try {
											ifdStopPrice = getStopPriceIFD(buysell);
										} catch (Exception e) {

											showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
											return;
										}
									}

									if (limitSpinner.isValueValid() != 0) {
										showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
										return;
									} else {
										try {
											ifdLimitPrice = getLimitPriceIFD(buysell);
										} catch (Exception e) {
											showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
											return;
										}
									}
								}
								if (tradeUnitSpinner.isValueValid()) {
									String expireTime;
									try {
										lots = tradeUnitSpinner
												.getSelectedValue();
										// Placeholder only; getExpireTime below sets the real
										// value.
										expireTime = null;
									} catch (Exception e) {
										showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
										return;
									}

									try {
										expireTime = getExpireTime(); // 有效期
									} catch (ParseException e) {
										showErrorInDispatcherThread(Lang.Error_ExpireTimeFormat);
										return;
									}

									// Inputs are disabled before the request starts, and
									// recQuoteData ignores quotes while they stay disabled.
									setEnableCommitComponents(false);

									final boolean isIFDStopGau = isIFDGuarateed();
									final double tempLimitPrice = limitPrice;
									final double tempStopPrice = stopPrice;
									final double tempIFDStopPrice = ifdStopPrice;
									final double tempIFDLimitPrice = ifdLimitPrice;
									final double tempLots = lots;

									final String tempExpireTime = expireTime;
									// The trade call runs on a new thread, so the event thread
									// stays free while the request is pending; the values are
									// copied into finals for it.
									new Thread() {
										public void run() {
											System.out.println("[tempExpireTime]:"
													+ tempExpireTime);
											TradeResult_orderCFD result = TradeAPI
													.getInstance()
													.doOpenNormalOrderCFDTrade(
															getSelectedAccount(),
															instrument,
															buysell,
															tempLots,
															tempLimitPrice,
															tempStopPrice,
															true,
															new long[0],
															tempExpireTime,
															tempIFDLimitPrice,
															tempIFDStopPrice,
															isIFDStopGau);
											// dealWithResult receives the result on the worker
											// thread, tagged as an open order.
											dealWithResult(result, CommDataUtil.TradeType_OpenOrder);
										}
									}.start();
								} else {
									showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
									return;
								}

							} else {
								showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
							}
						} else {
							showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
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
	 * A limit shows its text. A stop shows its text only when the default account may place stops,
	 * and otherwise shows the blank placeholder. No type shows the placeholder as well.
	 */
	private void refreshTypeField() {
		try {
			if (isLimitNotStop() == 1) {
				setTypeFieldVisiable(true);
				typeLabel.setVisible(false);
				typeField.setText(" " + Lang.CommLabel_Limit);
			} else if (isLimitNotStop() == -1) {
				if (PriceUtil.checkStopOrder(
						CommDataUtil.getDefaultAccount(), true)) {
					typeField.setText(" " + Lang.TableHeader_Stop);
					setTypeFieldVisiable(true);
					typeLabel.setVisible(false);
				} else {
					typeLabel.setVisible(true);
					typeField.setVisible(false);
				}
			} else {
				typeLabel.setVisible(true);
				setTypeFieldVisiable(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			typeField.setText("");
		}
	}

	/**
	 * Calls setVisible only when the wanted state differs from the current one.
	 */
	private void setTypeFieldVisiable(boolean isVisible) {
		boolean c_isVisible = typeField.isVisible();
		if (isVisible) {
			if (!c_isVisible) {
				typeField.setVisible(isVisible);
			}
		}
		if (!isVisible) {
			if (c_isVisible) {
				typeField.setVisible(isVisible);
			}
		}
	}

	/**
	 * @return 1 限价方式，0 不入单，-1 止损，
	 * @throws Exception
	 */
	private int isLimitNotStop() throws Exception {
		if (isOpenPriceValid() != 0)
			return 0;
		double price = precalcOpenPrice();
		Instrument instrumentNode = InstrumentDoc.getInstrumentDoc()
				.getInstrument(instrument);
		InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		QuoteData quote = QuoteDataStore.getQuoteData(instrument);
		if (quote == null)
			return 0;

		double comparePrice = isBuyNotSell() ? PriceUtil.getShiftedAskPrice(
				quote.getAsk(), getSelectedAccount(), instrument) : quote
				.getBid();
		int minGap = instrumentNode.getSafeGap4OpenOrder();
		// A negative configured gap is treated as 0, so the band collapses to the reference price
		// itself.
		minGap = (minGap <= 0 ? 0 : minGap);
		double comparePrice_top = comparePrice + minGap
				* instrumentUtil.getOnePointPrice();
		double comparePrice_low = comparePrice - minGap
				* instrumentUtil.getOnePointPrice();
		if (!(price < comparePrice_top && price > comparePrice_low)) {
			if (isBuyNotSell()) {
				return (price < comparePrice) ? 1 : -1;
			} else {
				return (price > comparePrice) ? 1 : -1;
			}
		}
		return 0;
	}

	/**
	 * Always reports 0; inputs are checked in the commit handler instead.
	 */
	public int checkInputMsg() {
		return 0;
	}

	/**
	 * From another thread it hands itself to the event thread and waits until that run finishes.
	 * Quotes for other instruments and null quotes are ignored, as are all quotes while the commit
	 * components are disabled.
	 */
	public void recQuoteData(final QuoteData quoteData) {
		if (SwingUtilities.isEventDispatchThread()) {
			if (isCommitComponentsEnabled() && quoteData != null
					&& quoteData.getInstrument().equals(instrument)) {
				resetPriceField();
				refreshOpenPriceField();
				refreshTypeField();
				refreshReqMargin();
			}
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						recQuoteData(quoteData);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected AbstractErrMsgPanel createErrorMsgPanel() {
		return new DefaultErrorMsgPanel();
	}

	/**
	 * The base class enables and disables this list. The date picker joins only in "O" mode while
	 * cancelTimeButton is selected at call time. The checkbox joins only while it is enabled.
	 */
	protected JComponent[] getCommitComponents() {
		ArrayList list = new ArrayList();
		list.addAll(commitCompVec);
		list.add(sellButton);
		list.add(buyButton);
		list.add(accountBox);
		list.add(priceSpinner);
		list.add(tradeUnitSpinner);
		list.add(beforeCancelButton);
		list.add(cancelTimeButton);
		if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
			if (cancelTimeButton.isSelected()) {
				list.add(cancelDatePicker);
			}
		}
		list.add(stopSpinner);
		list.add(limitSpinner);
		list.add(sellButton);
		if (ensureStopCheckBox != null && ensureStopCheckBox.isEnabled()) {
			list.add(ensureStopCheckBox);
		}
		return (JComponent[]) list.toArray(new JComponent[0]);
	}

	/**
	 * After the inputs are re-enabled, the latest stored quote is applied, since quotes that
	 * arrived while they were disabled were ignored.
	 */
	protected void setEnableCommitComponents(boolean enabled) {
		super.setEnableCommitComponents(enabled);
		if (isCommitComponentsEnabled() && instrument != null) {
			recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(
					instrument));
		}
	}

	/**
	 * Called when the panel is added and then by FreshUIHandler while the panel is registered; it
	 * writes the current time to the label.
	 */
	public void freshUI() {
		currentTimeLabel.setText(Lang.CommLabel_Current
				+ TimeUtil.formatToDBTime(new Date(System.currentTimeMillis())));
	}

	/**
	 * The spinners must be built before the two rows, because the rows add them.
	 */
	private JPanel createNewIfPanel() {

		JPanel container = new JPanel();
		container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		container.setOpaque(false);
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

		JPanel headerPanel = new JPanel();
		headerPanel.setOpaque(false);
		headerPanel.setLayout(new JideBoxLayout(headerPanel,
				JideBoxLayout.X_AXIS));
		headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
		headerPanel.add(new JLabel(Lang.CommLabel_IFOrder));
		container.add(headerPanel);

		_initStopSpinner();
		_initLimitSpinner();
		container.add(_createStopPanel(), JideBoxLayout.FIX);
		container.add(_createLimitPanel(), JideBoxLayout.FIX);
		return container;

	}

	/**
	 * The first label uses the sell side, matching the default side, with ">" because a sell stop
	 * lies above the open price.
	 */
	private JPanel _createStopPanel() {
		JPanel stopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		stopPanel.setOpaque(false);
		stopDireLabel = new JLabel(">");
		InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		double stopPrice = 0;
		try {
			stopPrice = _getStopPriceIFD(false);
		} catch (Exception e) {

		}
		showStopPriceLabel = new JLabel(instrumentUtil.formatPrice(stopPrice));
		stopPanel.add(Box.createHorizontalStrut(5));
		stopPanel.add(_stopSpinner);
		stopPanel.add(stopDireLabel);
		stopPanel.add(showStopPriceLabel);
		return stopPanel;
	}

	/**
	 * Mirror of the stop row; the sell-side limit lies below the open price, hence "<".
	 */
	private JPanel _createLimitPanel() {
		JPanel limitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		limitPanel.setOpaque(false);
		limitDireLabel = new JLabel("<");

		InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		double stopPrice = 0;
		try {
			stopPrice = _getLimitPriceIFD(false);
		} catch (Exception e) {

		}
		showLimitPriceLabel = new JLabel(instrumentUtil.formatPrice(stopPrice));

		limitPanel.add(Box.createHorizontalStrut(5));

		limitPanel.add(_limitSpinner);

		limitPanel.add(limitDireLabel);
		limitPanel.add(showLimitPriceLabel);

		return limitPanel;
	}

	/**
	 * Builds the decimal string with a final 1. For example, 5 decimals give "0.00001", that is
	 * 0.00001. With 0 decimals the loop adds nothing and "0." parses to 0, so the step is set to
	 * 1.
	 */
	private double getStep() {
		Instrument instr = InstrumentDoc.getInstrumentDoc().getInstrument(
				instrument);
		int stepLength = instr.getExtraDigit() + instr.getDigits();
		StringBuffer sb = new StringBuffer();
		sb.append("0.");
		for (int i = 0; i < stepLength; i++) {
			if (i == stepLength - 1) {
				sb.append("1");
				break;
			}
			sb.append("0");
		}
		double step = Double.parseDouble(sb.toString());
		if (stepLength == 0) {
			step = 1;
		}
		return step;
	}

	/**
	 * Does nothing for the legacy panel. Otherwise it moves both spinners to the current side's
	 * baselines and sets each value one step beyond its baseline. It also sets the comparison
	 * direction and the sign shown next to the spinner.
	 */
	private void onDataChange(boolean buyNotSell) {

		if (TradePositionConfig.isShowSpreanPanel()) {
			return;
		}

		double stopPrice = 0;
		try {
			stopPrice = _getStopPriceIFD(buyNotSell);
		} catch (Exception e) {
			stopPrice = 0;
		}
		// For a buy at 1.2000 with a gap of 5 and 4 decimals, the stop baseline is 1.1995 and the
		// value 1.1994, shown with "<". A sell moves the value one step above its baseline
		// instead.
		double stopValue = buyNotSell ? stopPrice - getStep() : stopPrice
				+ getStep();
		boolean stopLess = buyNotSell;
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc()
				.getInstrumentUtil(instrument);
		try {
			if (showStopPriceLabel != null) {
				showStopPriceLabel.setText(util
						.formatPrice(_getStopPriceIFD(buyNotSell)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		_stopSpinner.setFraction(digits);
		stopDireLabel.setText(buyNotSell ? "<" : ">");

		_stopSpinner.setValue(stopValue);
		_stopSpinner.setStep(getStep());
		_stopSpinner.setBaseLineData(stopPrice);
		_stopSpinner.setLessThan(stopLess);

		double limitPirce = 0;

		try {
			limitPirce = _getLimitPriceIFD(buyNotSell);
		} catch (Exception e) {
			limitPirce = -1;
		}

		// For the same buy the limit baseline is 1.2005 and the value 1.2006, shown with ">". If
		// the price cannot be parsed, the baseline is -1.
		double limitValue = buyNotSell ? limitPirce + getStep() : limitPirce
				- getStep();
		boolean limitLess = !buyNotSell;
		try {
			showLimitPriceLabel.setText(util
					.formatPrice(_getLimitPriceIFD(buyNotSell)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		_limitSpinner.setFraction(digits);
		limitDireLabel.setText(buyNotSell ? ">" : "<");
		_limitSpinner.setLessThan(limitLess);
		_limitSpinner.setValue(limitValue);
		_limitSpinner.setStep(getStep());
		_limitSpinner.setBaseLineData(limitPirce);
	}

	/**
	 * Starts from the sell-side limit baseline, with -1 when the price cannot be parsed. The value
	 * handed to the spinner is the baseline minus one step, with the baseline, the step and the
	 * instrument's decimals.
	 */
	private void _initLimitSpinner() {
		double limitPirce = 0;

		try {
			limitPirce = _getLimitPriceIFD(false);
		} catch (Exception e) {
			limitPirce = -1;
		}

		_limitSpinner = new ValueRangeSpinner(Lang.CommLabel_Limit, limitPirce
				- getStep(), 0d, Double.MAX_VALUE, limitPirce, getStep(), 0,
				inst.getDigits() + inst.getExtraDigit(), true);
	}

	/**
	 * Starts from the sell-side stop baseline, with 0 when the price cannot be parsed, and hands
	 * the spinner the baseline plus one step.
	 */
	private void _initStopSpinner() {
		double stopPrice = 0;
		try {
			stopPrice = _getStopPriceIFD(false);
		} catch (Exception e) {

			stopPrice = 0;
		}

		_stopSpinner = new ValueRangeSpinner(Lang.TableHeader_Stop,
				stopPrice + getStep(), 0d, Double.MAX_VALUE, stopPrice,
				getStep(), 0, inst.getDigits() + inst.getExtraDigit(), false);
	}

	/**
	 * Created only by the newer-panel row builders. onDataChange returns before reading them when
	 * the legacy panel is configured.
	 */
	private JLabel stopDireLabel;
	private JLabel showStopPriceLabel;
	private JLabel limitDireLabel;
	private JLabel showLimitPriceLabel;
}
