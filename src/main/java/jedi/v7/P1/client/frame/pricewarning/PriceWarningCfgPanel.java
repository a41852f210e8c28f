/*
 * Lets the user set a price alert for one instrument and submit it to the trading API. The user
 * picks the instrument, the quote side (Ask, Bid or Middle), whether the price must rise above or
 * fall below a level, and the alert price. The latest quote for the selected instrument is kept in
 * quote, which recQuoteData fills. Changes to the instrument, side, direction, typed text or quote
 * each call resetPriceField, which recolours the input and shows the nearest price the alert may
 * use. The constructor builds the widgets, then lays them out, then refreshes the prompt.
 */
package jedi.v7.P1.client.frame.pricewarning;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * 行情提醒设置窗体
 */
public class PriceWarningCfgPanel extends JPanel implements QuoteReceiver {

	/** UID. */
	private static final long serialVersionUID = -1814730271914096222L;

	/** 商品选择框. */
	private JComboBox instrumentBox;

	/** 提醒价格框. */
	private JTextField priceField;

	/** 价格类型框. */
	private JComboBox priceTypeBox;

	/** 实时报价对象. */
	private QuoteData quote;

	/** 表达提示信息标签 */
	private JLabel inputPromptLabel;

	/** 提交按钮. */
	private GradientButton commitButton;

	/** 比较方式按钮 */
	private JRadioButton biggerButton, smallerButton;

	/**
	 * constructor.
	 * 
	 */
	public PriceWarningCfgPanel() {
		// initComponent must run before layoutComponent, because the layout adds the boxes,
		// buttons, field and label that initComponent creates.
		initComponent();
		layoutComponent();
		resetPriceField();
	}

	/**
	 * 初始化组件.
	 * 
	 */
	private void initComponent() {
		// The instrument box is built first because initPriceField and the initial quote lookup
		// both read the selected instrument to get its digits.
		initInstrumentBox();
		initPriceField();
		initPriceTypeBox();
		initCompareWayBox();
		// 初始化当前盘面
		recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(
				getSelectedInstrument()));
	}

	/**
	 * 初始化提醒价格框.
	 */
	private void initPriceField() {
		priceField = new JTextField(12);
		// Gives the field a document limited to the instrument's digits plus extra digit as
		// decimal places.
		resetPriceFieldDocument();
		inputPromptLabel = new JLabel();
	}

	/**
	 * 初始化商品选择框.
	 */
	private void initInstrumentBox() {
		instrumentBox = new JComboBox();
		// 为商品排序
		Instrument[] instruments = InstrumentDoc.getInstrumentDoc()
				.getInstruments();
		// Copies into an ArrayList so the sort does not write through to the array returned by
		// getInstruments, as sorting an Arrays.asList view would.
		List<Instrument> list = new ArrayList<Instrument>(Arrays
				.asList(instruments));
		// Orders instruments by code ignoring case, and sorts any value that is not an Instrument
		// first.
		Collections.sort(list, new Comparator() {

			public int compare(Object o1, Object o2) {
				if (o1 == o2) {
					return 0;
				}
				if (!(o1 instanceof Instrument)) {
					return -1;
				}
				if (!(o2 instanceof Instrument)) {
					return 1;
				}
				return ((Instrument) o1).getInstrument().compareToIgnoreCase(
						((Instrument) o2).getInstrument());
			}
		});
		// Only instruments that CommDataUtil reports as visible are listed. The box holds code
		// strings, not Instrument objects, which is why getSelectedInstrument casts to String.
		for (int i = 0; i < list.size(); i++) {
			if (CommDataUtil.isInstrumentVisible(list.get(i)))
				instrumentBox.addItem(list.get(i).getInstrument());
		}
		instrumentBox.addItemListener(new ItemListener() {

			public void itemStateChanged(final ItemEvent e) {
				// Swing fires itemStateChanged for both the deselected and the selected item, and
				// the work is deferred so it reads the box after the selection has settled.
				// Clearing quote first means a price from the previous instrument is not kept when
				// no quote is cached for the new one.
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						String instrument = getSelectedInstrument();
						quote = null;
						recQuoteData(InstrumentDoc.getInstrumentDoc()
								.getQuoteData(instrument));
						// 重新设置价格输入框中输入的精度以及更新当前价格
						resetPriceFieldDocument();
						resetPriceField();
						JEDIUIUtil.requireQuotes();
					}
				});

			}

		});
		/* 设置ListCell的Renderer */
		instrumentBox.setRenderer(new DefaultListCellRenderer() {

			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(
						list, value, index, isSelected, cellHasFocus);
				// The box holds codes and the shown text comes from
				// GlobeParamSet.getInstrumentTag; value + "" turns a null value into "null"
				// instead of throwing.
				String text = GlobeParamSet.getInstrumentTag(value + "");
				label.setText(text);
				return label;
			}
		});
		String instrument = getSelectedInstrument();
		if (instrument != null)
			instrumentBox.setSelectedItem(instrument);
	}

	/**
	 * 由外部设置instrument
	 * 
	 * @param instrument
	 */
	public void setInstrument(String instrument) {
		// A null instrument leaves the current selection alone. Choosing a different item fires
		// the item listener above, which reloads the quote and the precision.
		if (instrument != null) {
			instrumentBox.setSelectedItem(instrument);
		}
	}

	/**
	 * 初始化价格类型框.
	 */
	private void initPriceTypeBox() {
		priceTypeBox = new JComboBox();
		// 2: Ask, 1: Bid, 3: Middle
		priceTypeBox.addItem(2);
		priceTypeBox.addItem(1);
		priceTypeBox.addItem(3);

		priceTypeBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				resetPriceField();
			}
		});
		priceTypeBox.setRenderer(new DefaultListCellRenderer() {

			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(
						list, value, index, isSelected, cellHasFocus);
				// Any value other than 1, 2 or 3 renders as an empty label.
				String text = "";
				if (value instanceof Integer) {
					int priceType = (Integer) value;
					switch (priceType) {
					case 1:
						text = Lang.CommLabel_PriceType_Bid;
						break;
					case 2:
						text = Lang.CommLabel_PriceType_Ask;
						break;
					case 3:
						text = Lang.CommLabel_PriceType_Middle;
						break;
					}
				}
				label.setText(text);
				return label;
			}
		});
	}

	/** 比较方式(1: 大于, 2: 小于). */
	private int compareWay = 1;

	/**
	 * Only a selected button changes compareWay. Its starting value of 1 decides which button is
	 * selected at the end of this method.
	 */
	private void initCompareWayBox() {

		biggerButton = new JRadioButton(Lang.CommLabel_CompareWay_Bigger);
		biggerButton.setOpaque(false);
		biggerButton.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				// ChangeListener also fires on rollover, press and arm, so the isSelected check
				// filters those events out. invokeLater lets the ButtonGroup finish deselecting
				// the other button first.
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						if (biggerButton.isSelected()) {
							compareWay = 1;
							resetPriceField();
						}
					}
				});
			}

		});

		smallerButton = new JRadioButton(Lang.CommLabel_CompareWay_Smaller);
		smallerButton.setOpaque(false);
		smallerButton.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						if (smallerButton.isSelected()) {
							compareWay = 2;
							resetPriceField();
						}
					}
				});
			}

		});

		// The group makes the two buttons exclusive, so once one is set below, exactly one
		// direction is selected.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(biggerButton);
		btnGroup.add(smallerButton);

		if (compareWay == 1) {
			biggerButton.setSelected(true);
		} else {
			smallerButton.setSelected(true);
		}
	}

	/**
	 * 重新设置提醒价格框并根据外部当前价格信息设定相应的背景色
	 */
	private void resetPriceField() {
		// Runs later on the event thread because it is called from recQuoteData as well as from UI
		// listeners. It reads quote, the boxes and the field only when it runs, so queued calls
		// all show the latest state.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// 设置背景色
				if (priceField != null) {
					// The warning colour means the typed price is on the wrong side of
					// getPriceLevel or within 0.9 of the finest step of it. Empty text also
					// counts, so an empty field shows the warning colour.
					priceField
							.setBackground(isWarnPriceLevel() ? ClientColor.Color_PriceWarning_Warning
									: Color.WHITE);
				}
				// 更新输入提示
				Instrument instru = InstrumentDoc.getInstrumentDoc()
						.getInstrument(getSelectedInstrument());
				String text = "";
				// Example: Ask 1.2345, 4 digits, 1 extra digit, direction 1. getPriceLevel gives
				// 1.2345 + 0.0005 = 1.2350, and the label shows ">" followed by that value,
				// formatted with 5 as the digit count.
				switch (getCompareWay()) {
				case 1:
					text = ">"
							+ DecimalUtil.formatDoubleParam(getPriceLevel(),
									instru.getDigits() + instru.getExtraDigit());
					break;
				case 2:
					text = "<"
							+ DecimalUtil.formatDoubleParam(getPriceLevel(),
									instru.getDigits() + instru.getExtraDigit());
					break;
				default:
					break;
				}
				inputPromptLabel.setText(text);
			}
		});

	}

	/**
	 * 重新设置价格输入框中输入精度.
	 */
	private void resetPriceFieldDocument() {
		// 设置输入框
		if (priceField != null) {
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
					this.getSelectedInstrument());
			// The decimal count is digits plus extra digit, for example 4 + 1 = 5.
			NumberDocument doc = new NumberDocument(
					4, 10,
					instru.getDigits() + instru.getExtraDigit());
			priceField.setDocument(doc);
			// The listener must be added again each time because the old one stayed on the
			// replaced document. Each edit then refreshes the colour and the prompt.
			priceField.getDocument().addDocumentListener(
					new DocumentListener() {

						public void changedUpdate(DocumentEvent e) {
							resetPriceField();
						}

						public void insertUpdate(DocumentEvent e) {
							resetPriceField();
						}

						public void removeUpdate(DocumentEvent e) {
							resetPriceField();
						}

					});
		}
	}

	/**
	 * 得到当前选择的商品.
	 * 
	 * @return 当前选择的商品
	 */
	public String getSelectedInstrument() {
		// Returns null when the box has no items.
		return (String) instrumentBox.getSelectedItem();
	}

	/**
	 * 得到当前选择的价格类型.
	 * 
	 * @return 当前选择的价格类型
	 */
	private int getPriceType() {
		// Unboxing would throw on a null selection. initPriceTypeBox adds three items and the
		// first added item becomes selected, so a value is present.
		return (Integer) priceTypeBox.getSelectedItem();
	}

	/**
	 * 得到比较方式
	 * 
	 * @return 比较方式
	 */
	private int getCompareWay() {
		return compareWay;
	}

	/**
	 * 布局组件.
	 * 
	 */
	private void layoutComponent() {
		this.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		// Wrapping the input panel in a default FlowLayout JPanel keeps it at its preferred size
		// and centred, instead of stretched over the BorderLayout centre.
		panel.add(createInputPanel());
		this.add(panel);
		this.add(createButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * 取得当前输入的价格等级.
	 * 
	 * @return 返回输入的价格
	 */
	private double getPriceLevel() {
		// With no quote yet the base stays 0, so the level is only the offset, for example 0.0005
		// for 4 digits.
		double pricelevel = 0f;
		// Reads quote once so the null check and the reads below use the same object even if
		// recQuoteData replaces it in between.
		QuoteData lastQuote = quote;
		if (lastQuote != null) {
			int priceType = getPriceType();
			switch (priceType) {
			case 1:
				pricelevel = lastQuote.getBid();
				break;
			case 2:
				pricelevel = lastQuote.getAsk();
				break;
			case 3:
				// Middle is the average of ask and bid, for example (1.2347 + 1.2343) / 2 =
				// 1.2345.
				pricelevel = (lastQuote.getAsk() + lastQuote.getBid()) / 2;
				break;
			}
		}
		// 根据比较方式进行调整
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				getSelectedInstrument());
		// Moves the level 5 units of the last regular digit away from the market in the chosen
		// direction: added for "bigger" and subtracted for "smaller". With 4 digits that is 5 ×
		// 10^-4 = 0.0005. The extra digit is left out here, though it is used for the margin and
		// the display.
		switch (getCompareWay()) {
		case 1:
			pricelevel += 5 * Math.pow(10, -1 * instru.getDigits());
			break;
		case 2:
			pricelevel -= 5 * Math.pow(10, -1 * instru.getDigits());
			break;
		default:
			break;
		}
		return pricelevel;
	}

	/**
	 * 判断设定的价格是否能够触动提醒.
	 * 
	 * @return 如果价格能够触动提醒则返回 true, 否则返回 false
	 */
	private boolean isWarnPriceLevel() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
				getSelectedInstrument());
		// 最低波动点
		double margin = Math.pow(10, -1 * (instru.getDigits() + instru
				.getExtraDigit()))
				* 0.9;

		double priceLevel = getPriceLevel();
		int compareWay = getCompareWay();
		// 输入框中的预警价格
		String priceStr = priceField.getText().trim();
		// Empty text counts as a price that would trigger. Commit checks for empty input
		// before using this result.
		if (priceStr.length() > 0) {
			double warningPrice = Double.parseDouble(priceStr);
			switch (compareWay) {
			case 1:
				// Direction 1 needs the typed price above the level. With a level of 1.2350,
				// typing 1.2350 (within the margin) or 1.2349 (below) returns true, while 1.2351
				// returns false.
				if (Math.abs(priceLevel - warningPrice) < margin)
					return true;
				else if (priceLevel > warningPrice) {
					return true;
				}
				return false;
			case 2:
				// Direction 2 mirrors this: the typed price must be below the level, so with a
				// level of 1.2340 a price of 1.2339 returns false.
				if (Math.abs(priceLevel - warningPrice) < margin)
					return true;
				else if (priceLevel < warningPrice) {
					return true;
				}
				return false;

			default:
				break;
			}
		}
		// Reached for empty text and for any direction other than 1 or 2.
		return true;
	}

	/**
	 * 创建输入部分.
	 * 
	 * @return 创建输入部分GUI对象
	 */
	private JPanel createInputPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		// Builds two columns side by side, labels on the left and inputs on the right, with
		// 20-pixel struts at both ends. Rows pair up by position, so the four labels must stay in
		// the same order as the four input rows.
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS,
				5));
		JPanel labelPanel = new JPanel();
		labelPanel.setOpaque(false);
		labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS,
				5));
		labelPanel.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);
		labelPanel.add(new JLabel(Lang.CommLabel_Instrument, JLabel.RIGHT));
		labelPanel
				.add(new JLabel(Lang.CommLabel_WarningPriceType, JLabel.RIGHT));
		labelPanel.add(new JLabel(Lang.CommLabel_CompareWay, JLabel.RIGHT));
		labelPanel.add(new JLabel(Lang.CommLabel_WarningPrice, JLabel.RIGHT));
		labelPanel.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);

		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS,
				5));
		inputPanel.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);
		
		// Each input row sits in a left-aligned FlowLayout with no vertical gap and is added with
		// FIX, so it keeps its preferred height.
		JPanel instrumentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		instrumentPanel.setOpaque(false);
		instrumentPanel.add(instrumentBox);
		inputPanel.add(instrumentPanel, JideBoxLayout.FIX);

		JPanel priceTypePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		priceTypePanel.setOpaque(false);
		priceTypePanel.add(priceTypeBox);
		inputPanel.add(priceTypePanel, JideBoxLayout.FIX);

		JPanel compareWayPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		compareWayPanel.setOpaque(false);
		compareWayPanel.add(biggerButton);
		compareWayPanel.add(smallerButton);
		inputPanel.add(compareWayPanel, JideBoxLayout.FIX);

		JPanel pricePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		pricePanel.setOpaque(false);
		pricePanel.add(priceField);
		pricePanel.add(inputPromptLabel);
		inputPanel.add(pricePanel, JideBoxLayout.FIX);
		
		inputPanel.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);

		container.add(Box.createHorizontalStrut(20));
		container.add(labelPanel);
		container.add(inputPanel);
		container.add(Box.createHorizontalStrut(20));
		return container;
	}

	/**
	 * 创建提交按钮部分.
	 * 
	 * @return 创建提交按钮部分GUI对象
	 */
	private JPanel createButtonPanel() {
		JPanel container = new JPanel();
		container.setOpaque(false);
		container.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 3));
		commitButton = new GradientButton(Lang.CommLabel_Commit);
		commitButton.setLabelMargin(new Insets(3, 4, 3, 4));
		container.add(commitButton);

		commitButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// 判断预警价格是否领界
				if (priceField.getText().trim().length() > 0 && isWarnPriceLevel()) {
					JOptionPane.showMessageDialog(commitButton,
							Lang.Error_WarningPrice,
							Lang.DialogTitle_PriceWarning,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				// 如果设定了提醒价格，则向服务器提交
				String priceStr = priceField.getText().trim();
				final double warningPrice;
				if (priceStr.length() > 0) {
					if (isWarnPriceLevel()) {
						int option = JOptionPane.showConfirmDialog(
								commitButton,
								Lang.Warning_WarningPriceReached,
								Lang.DialogTitle_PriceWarning,
								JOptionPane.OK_CANCEL_OPTION);
						if (option != JOptionPane.YES_OPTION) {
							return;
						}
					}
					warningPrice = Double.parseDouble(priceStr);
					// The button stays disabled until the request thread ends, so repeated clicks
					// cannot send duplicates. The finally block enables it again after success, a
					// null result or an exception.
					commitButton.setEnabled(false);
					final double price = warningPrice;
					// The selections are copied before the thread starts, so the request uses the
					// values at the moment of the click rather than later edits.
					final String selectedInstrument = getSelectedInstrument();
					final int selectedPriceType = getPriceType();
					final int selectedCompareWay = getCompareWay();
					// The API call runs on its own thread so the event thread is not blocked while
					// the request is pending.
					new Thread() {

						public void run() {
							try {
								// The instrument, price type and compare way are those of the click.
								PriceWarning priceWarning = TradeAPI
										.getInstance()
										.addPriceWarning(
												CommDataUtil.getDefaultAccount(),
												selectedInstrument, price,
												selectedPriceType, selectedCompareWay);
								// a refused or unanswered request gives no warning
								if (priceWarning == null) {
									JOptionPane.showMessageDialog(commitButton,
											Lang.CommLabel_CommitFailed,
											Lang.DialogTitle_PriceWarning,
											JOptionPane.ERROR_MESSAGE);
									return;
								}

								APIDataChangeListenerProxy.getInstance()
										.onPriceWarningReached(priceWarning);
								JOptionPane.showMessageDialog(commitButton,
										Lang.AddPriceWarningSucceed,
										Lang.DialogTitle_PriceWarning,
										JOptionPane.CLOSED_OPTION);
							} catch (Exception ex) {
								// Any exception, including one from getDefaultAccount, shows the
								// same failure message as a null result.
								JOptionPane.showMessageDialog(commitButton,
										Lang.CommLabel_CommitFailed,
										Lang.DialogTitle_PriceWarning,
										JOptionPane.ERROR_MESSAGE);
							} finally {
								commitButton.setEnabled(true);
							}
						}
					}.start();
				} else {
					// Reached only when the trimmed text is empty.
					JOptionPane.showMessageDialog(commitButton,
							Lang.Error_PleaseInputWarningPrice,
							Lang.DialogTitle_PriceWarning,
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		return container;
	}

	/**
	 * @see jedi.v7.P1.client.frame.price.QuoteReceiver#recQuoteData(jedi.v7.quote.common.QuoteData)
	 */
	public void recQuoteData(QuoteData quoteData) {
		// Null quotes and quotes for other instruments (compared ignoring case) are ignored, so
		// callers may pass quotes for any instrument.
		if (quoteData != null
				&& quoteData.getInstrument().equalsIgnoreCase(
						getSelectedInstrument())){
			quote = quoteData;
			resetPriceField();
		}
	}
	
	public void updateUI() {
		// The JPanel constructor calls updateUI before commitButton is assigned, hence the null
		// check. On later look-and-feel changes the button colours are applied again.
		super.updateUI();
		if (commitButton != null) {
			JEDIUIUtil.initJEDIButtonColor(commitButton);
		}
	}
}
