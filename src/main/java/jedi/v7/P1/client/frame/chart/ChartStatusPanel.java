/*
 * Shows a status bar under a chart: a float-price button, the selected bar's price and change
 * values or a tick's ask, bid and time, and a pair of sell/buy trade buttons.
 * bindToCavnasAreaContainer attaches the two inner listeners to a CanvasAreaContainer. Those
 * listeners call fixUIByCycle to choose which labels are visible for the cycle, and
 * changeDataLabelValue to fill them from the HistoryData at the current unit. recQuoteData passes
 * quotes on to the trade buttons, and freshUI, registered with FreshUIHandler in the constructor,
 * enables or disables those buttons from the instrument's tradable flags. The areaContainer field
 * is the state that the listeners, the button handlers and freshUI all read.
 */
package jedi.v7.P1.client.frame.chart;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.event.HisDataTypeChangeListener;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.tools.WrtcTimeUtil;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.floatBlock.FloatBlockPopupPane;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.frame.tools.ComponentInstanceLocator;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * 画布状态面板
 * 
 */
public class ChartStatusPanel extends JPanel implements QuoteReceiver,
FreshUIInterface {

	/**
	 * 关联的画布容器
	 */
	private CanvasAreaContainer areaContainer;

	/**
	 * 数据单位区间监听器
	 */
	private DataUnitRangeListener4StatusBar dataUnitRangeListener = new DataUnitRangeListener4StatusBar();

	/**
	 * 历史数据类型改变监听器
	 */
	private HisDataTypeChangeListener dataTypeListener = new HisDataTypeChangeListener4StatusPanel();

	// 报价标题
	private JLabel askLabel;
	// 委买价格标题
	private JLabel bidLabel;

	// 当前报价
	private JLabel askValueLabel;
	// 当前委买价格
	private JLabel bidValueLabel;
	// 当前行情时间标题
	private JLabel tikTimeNameLabel;
	// 报价时间
	private JLabel tikTimeLabel;

	/**
	 * 现价标题
	 */
	private JLabel priceLabel;

	/**
	 * 开盘价标题
	 */
	private JLabel openPriceLabel;

	/**
	 * 收盘价标题
	 */
	private JLabel closePriceLabel;
	/**
	 * 最高价标题
	 */
	private JLabel highPriceLabel;

	/**
	 * 最低价标题
	 */
	private JLabel lowPriceLabel;

	/**
	 * R-F标题
	 */
	private JLabel hisDataRFLabel;
	/**
	 * R-F Range标题
	 */
	private JLabel hisDataRFRangeLabel;

	/**
	 * 现价.
	 */
	private JLabel priceValueLabel;

	/**
	 * 开盘价.
	 */
	private JLabel openPriceValueLabel;
	/**
	 * 收盘价
	 */
	private JLabel closePriceValueLabel;
	/**
	 * 最高价格
	 */
	private JLabel highPriceValueLabel;

	/**
	 * 最低价格
	 */
	private JLabel lowPriceValueLabel;
	/**
	 * R-F
	 */
	private JLabel hisDataRFValueLabel;
	/**
	 * R-F Range
	 */
	private JLabel hisDataRFRangeValueLabel;
	/**
	 * K线时间
	 */
	private JLabel hisTimeLabel;

	/**
	 * K线时间标题
	 */
	private JLabel hisTimeNameLabel;

	/**
	 * Opens a float price block for the chart's instrument, centred over the bound container;
	 * enableLabels turns it on only while a container is bound.
	 */
	private JideButton priceButton;

	/**
	 * Buy button, built with true; it holds the chart's instrument and receives quotes through
	 * recQuoteData.
	 */
	private ChartTradeButton buyTradeButton;

	/**
	 * Sell button, built with false; it is set up the same way as the buy button.
	 */
	private ChartTradeButton sellTradeButton;

	/**
	 * 工具条
	 */
	private CommandBar commandBar;

	/**
	 * K线状态条
	 */
	public ChartStatusPanel() {
		// initComponent must run first because it creates the command bar and every label and
		// button; the calls below dereference them and would throw NullPointerException if the
		// order were reversed.
		this.initComponent();
		this.setLayout(new BorderLayout());
		this.add(this.commandBar);
		// The panel starts unbound, so labels are disabled and hidden, which undoes the MIN5
		// visibility that initComponent applied through fixUIByCycle.
		this.enableLabels(false);
		this.hideAllLabel();
		// Registers this panel so later freshUI calls recompute the trade buttons' enabled state.
		FreshUIHandler.addFreshUIInterface(this);
	}

	/**
	 * 初始化买卖交易按钮
	 */
	private void initBuySellTradeButton() {
		this.buyTradeButton = new ChartTradeButton(true);
		this.buyTradeButton.setCursor(Cursor
				.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.sellTradeButton = new ChartTradeButton(false);
		this.sellTradeButton.setCursor(Cursor
				.getPredefinedCursor(Cursor.HAND_CURSOR));

		// One listener serves both buttons and takes the instrument from whichever button fired
		// the event.
		ActionListener listener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String instrument = null;
				if (e.getSource().equals(buyTradeButton)) {
					instrument = buyTradeButton.getInstrument();
				} else if (e.getSource().equals(sellTradeButton)) {
					instrument = sellTradeButton.getInstrument();
				}
				// Buttons without an instrument, as after binding a container with no chart data
				// type, make a click do nothing.
				if (instrument != null) {
					Instrument instru = InstrumentDoc.getInstrumentDoc()
					.getInstrument(instrument);
					boolean tradable = CommDataUtil.isTradable(instru);
					boolean mktTradable = CommDataUtil.isMKTTradeable(instru);
					// Only the tradable flag decides whether any dialog opens; when it is true,
					// market tradability picks the trade dialog and otherwise the open-command
					// dialog is shown.
					if (tradable)
						if (mktTradable) {
							JEDIUIUtil.showTradeDialog(instrument);
						} else {
							JEDIUIUtil.showOpenCommandDialog(instrument);
						}
				}
			}
		};

		this.buyTradeButton.addActionListener(listener);
		this.sellTradeButton.addActionListener(listener);

	}

	/**
	 * 初始化组件
	 */
	private void initComponent() {
		this.initBuySellTradeButton();

		// Horizontal, not a menu bar and not floatable, so the bar stays docked inside this panel.
		this.commandBar = new CommandBar();
		this.commandBar.setOrientation(CommandBar.HORIZONTAL);
		this.commandBar.setMenuBar(false);
		this.commandBar.setFloatable(false);

		this.priceButton = new JideButton(IconImageFactory
				.getImageIcon(ClientImage.Icon_PriceFloatBlock));
		this.priceButton
		.setToolTipText(Lang.CommLabel_Action_FloatBlockPrice);
		this.priceButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reads the field once so that the null check and every later use refer to the
				// same container.
				CanvasAreaContainer canvasContainer = areaContainer;
				if (canvasContainer != null) {
					ChartDataTypeParam dataType = canvasContainer
					.getChartDataType();
					if (dataType != null) {
						FloatBlockPopupPane floatBlockPopupPane = FloatBlockPopupPane
						.getFloatBlockPopupPane(dataType
								.getInstrument()
								.getInstrument());
						// Packs before sizes are read, so getSize returns the laid-out size that
						// the centring below needs.
						floatBlockPopupPane.pack();

						// 在画布中央显示浮动报价块
						Point exactpoint = new Point(0, 0);
						SwingUtilities.convertPointToScreen(exactpoint,
								canvasContainer);
						Dimension canvasSize = canvasContainer.getSize();
						Dimension blockSize = floatBlockPopupPane.getSize();
						// Centres the block over the container with integer division: a container
						// at screen (100,200) sized 800x600 and a 200x100 block give (100+300,
						// 200+250) = (400,450).
						Point location = new Point(exactpoint.x
								+ (canvasSize.width - blockSize.width) / 2,
								exactpoint.y
								+ (canvasSize.height - blockSize.height)
								/ 2);
						ComponentInstanceLocator.displayedExactAtScreen(
								floatBlockPopupPane, location);
						floatBlockPopupPane.showPopupBlock();
						floatBlockPopupPane.validate();
					}
				}

			}
		});

		// The trade buttons and price button must already exist here, because initDataLabel adds
		// them to the command bar.
		this.initStatusPanel();
		// Starts with the five-minute layout: open, high, low, close and bar time visible.
		this.fixUIByCycle(QuoteInterface.MIN5);// 默认周期
	}

	/**
	 * Hides the value labels, their captions and both trade buttons; the R-F labels and the price
	 * button are not touched here, so they stay visible while unbound.
	 */
	private void hideAllLabel() {
		this.priceValueLabel.setVisible(false);
		this.openPriceValueLabel.setVisible(false);
		this.closePriceValueLabel.setVisible(false);
		this.highPriceValueLabel.setVisible(false);
		this.lowPriceValueLabel.setVisible(false);
		this.hisTimeLabel.setVisible(false);
		this.hisTimeNameLabel.setVisible(false);
		this.priceLabel.setVisible(false);
		this.openPriceLabel.setVisible(false);
		this.closePriceLabel.setVisible(false);
		this.highPriceLabel.setVisible(false);
		this.lowPriceLabel.setVisible(false);
		this.askLabel.setVisible(false);
		this.bidLabel.setVisible(false);
		this.askValueLabel.setVisible(false);
		this.bidValueLabel.setVisible(false);
		this.tikTimeNameLabel.setVisible(false);
		this.tikTimeLabel.setVisible(false);
		this.buyTradeButton.setVisible(false);
		this.sellTradeButton.setVisible(false);
	}

	/**
	 * Picks one of three layouts: tick shows ask, bid and tick time; time-share shows the current
	 * price and bar time; any other cycle shows open, high, low, close and bar time. The R-F
	 * labels are not changed here.
	 */
	private void fixUIByCycle(int cycle) {
		// 300为tik周期, 317为分时周期
		boolean isTik = cycle == QuoteInterface.TIK;
		boolean isTimeShare = cycle == QuoteInterface.TIMESHARE;

		// Example: for MIN5 both flags are false, so only the open, close, high, low and bar-time
		// labels come up.
		this.priceValueLabel.setVisible(isTimeShare);
		this.openPriceValueLabel.setVisible(!isTik && !isTimeShare);
		this.closePriceValueLabel.setVisible(!isTik && !isTimeShare);
		this.highPriceValueLabel.setVisible(!isTik && !isTimeShare);
		this.lowPriceValueLabel.setVisible(!isTik && !isTimeShare);
		this.hisTimeLabel.setVisible(!isTik);
		this.hisTimeNameLabel.setVisible(!isTik);
		this.priceLabel.setVisible(isTimeShare);
		this.openPriceLabel.setVisible(!isTik && !isTimeShare);
		this.closePriceLabel.setVisible(!isTik && !isTimeShare);
		this.highPriceLabel.setVisible(!isTik && !isTimeShare);
		this.lowPriceLabel.setVisible(!isTik && !isTimeShare);
		this.askLabel.setVisible(isTik);
		this.bidLabel.setVisible(isTik);
		this.askValueLabel.setVisible(isTik);
		this.bidValueLabel.setVisible(isTik);
		this.tikTimeNameLabel.setVisible(isTik);
		this.tikTimeLabel.setVisible(isTik);
		// The trade buttons are shown for every cycle; freshUI decides whether they are enabled.
		this.buyTradeButton.setVisible(true);
		this.sellTradeButton.setVisible(true);
	}

	/**
	 * 初始化值标签
	 */
	private void initDataLabel() {
		this.priceLabel = new JLabel();

		// Captions are the localized item plus a colon; the two R-F captions below come from Lang
		// instead of WrtcLangCaptain.
		this.priceLabel
		.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_Price)
				+ ":");

		this.openPriceLabel = new JLabel();
		this.openPriceLabel.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_OpenPrice)
				+ ":");

		this.highPriceLabel = new JLabel();
		this.highPriceLabel
		.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_HighPrice)
				+ ":");

		this.lowPriceLabel = new JLabel();
		this.lowPriceLabel.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_LowPrice)
				+ ":");

		this.closePriceLabel = new JLabel();
		this.closePriceLabel.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_ClosePrice)
				+ ":");

		this.askLabel = new JLabel();
		this.askLabel.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_Ask)
				+ ":");

		this.bidLabel = new JLabel();
		this.bidLabel.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_Bid)
				+ ":");

		this.hisTimeNameLabel = new JLabel();
		this.hisTimeNameLabel.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_TimeName)
				+ ":");

		this.hisDataRFLabel = new JLabel();
		this.hisDataRFLabel.setText(Lang.DataLabel_HisData_RF + ":");
		this.hisDataRFRangeLabel = new JLabel();
		this.hisDataRFRangeLabel.setText(Lang.DataLabel_HisData_RFRange + ":");
		// 当前tik柱时间标签
		this.tikTimeNameLabel = new JLabel();
		this.tikTimeNameLabel
		.setText(WrtcLangCaptain
				.getLangItem(WrtcLang.DataLabel_TimeName)
				+ ":");

		this.hisDataRFRangeValueLabel = new JLabel();
		// Fixed preferred sizes keep each value slot the same width whatever text it holds, so the
		// bar does not reflow as values change.
		this.hisDataRFRangeValueLabel.setPreferredSize(new Dimension(60, 12));
		this.hisDataRFValueLabel = new JLabel();
		this.hisDataRFValueLabel.setPreferredSize(new Dimension(60, 12));

		this.priceValueLabel = new JLabel();
		this.priceValueLabel.setPreferredSize(new Dimension(50, 12));
		this.openPriceValueLabel = new JLabel();
		this.openPriceValueLabel.setPreferredSize(new Dimension(50, 12));
		this.closePriceValueLabel = new JLabel();
		this.closePriceValueLabel.setPreferredSize(new Dimension(50, 12));
		this.highPriceValueLabel = new JLabel();
		this.highPriceValueLabel.setPreferredSize(new Dimension(50, 12));
		this.lowPriceValueLabel = new JLabel();
		this.lowPriceValueLabel.setPreferredSize(new Dimension(50, 12));

		this.askValueLabel = new JLabel();
		this.askValueLabel.setPreferredSize(new Dimension(50, 12));

		this.bidValueLabel = new JLabel();
		this.bidValueLabel.setPreferredSize(new Dimension(50, 12));

		this.hisTimeLabel = new JLabel();
		this.hisTimeLabel.setPreferredSize(new Dimension(120, 12));

		this.tikTimeLabel = new JLabel();
		this.tikTimeLabel.setPreferredSize(new Dimension(120, 12));

		// Order of adds is the left-to-right order on the bar: price button, two 5-pixel struts,
		// bar values, R-F values, bar time, then tick values, sell, a 3-pixel strut and buy.
		this.commandBar.add(this.priceButton);
		this.commandBar.add(Box.createHorizontalStrut(5));
		this.commandBar.add(Box.createHorizontalStrut(5));

		this.commandBar.add(this.priceLabel);
		this.commandBar.add(this.priceValueLabel);
		this.commandBar.add(this.openPriceLabel);
		this.commandBar.add(this.openPriceValueLabel);
		this.commandBar.add(this.highPriceLabel);
		this.commandBar.add(this.highPriceValueLabel);
		this.commandBar.add(this.lowPriceLabel);
		this.commandBar.add(this.lowPriceValueLabel);
		this.commandBar.add(this.closePriceLabel);
		this.commandBar.add(this.closePriceValueLabel);
		this.commandBar.add(this.hisDataRFLabel);
		this.commandBar.add(this.hisDataRFValueLabel);
		this.commandBar.add(this.hisDataRFRangeLabel);
		this.commandBar.add(this.hisDataRFRangeValueLabel);
		this.commandBar.add(this.hisTimeNameLabel);
		this.commandBar.add(this.hisTimeLabel);

		// Tick group places bid before ask, and the sell button before buy.
		this.commandBar.add(this.bidLabel);
		this.commandBar.add(this.bidValueLabel);
		this.commandBar.add(this.askLabel);
		this.commandBar.add(this.askValueLabel);
		this.commandBar.add(this.tikTimeNameLabel);
		this.commandBar.add(this.tikTimeLabel);
		this.commandBar.add(this.sellTradeButton);
		this.commandBar.add(Box.createHorizontalStrut(3));
		this.commandBar.add(this.buyTradeButton);
	}

	/**
	 * 初始化状态条
	 */
	private void initStatusPanel() {
		this.initDataLabel();

	}

	/**
	 * 绑定容器
	 * 
	 * @param container
	 *            画布容器
	 */
	public void bindToCavnasAreaContainer(CanvasAreaContainer container) {
		// Rebinding the same container skips all of this and only refreshes the button state
		// below. Both listeners are removed from the previous container.
		if (this.areaContainer != container) {
			// Detaches both listeners so the previous container stops updating this panel.
			if (this.areaContainer != null) {
				this.areaContainer
				.removeHistoryDataUnitChangeListener(this.dataUnitRangeListener);
				this.areaContainer.removeHisDataTypeListener(this.dataTypeListener);
			}
			this.areaContainer = container;
			if (container != null) {
				this.areaContainer
				.addHistoryDataUnitChangeListener(this.dataUnitRangeListener);
				this.areaContainer.addHisDataTypeListener(this.dataTypeListener);
				ChartDataTypeParam dataType = this.areaContainer
				.getChartDataType();
				// With a data type, the layout, the trade buttons' instrument and their initial
				// quote all follow the chart's instrument and cycle.
				if (dataType != null) {
					this.fixUIByCycle(dataType.getCycle());
					String instrument = dataType.getInstrument()
					.getInstrument();
					this.buyTradeButton.setInstrument(instrument);
					this.sellTradeButton.setInstrument(instrument);
					// Passes the trade buttons the quote QuoteDataStore returns for the
					// instrument, without waiting for the next update.
					this.recQuoteData(QuoteDataStore
							.getQuoteData(instrument));
				} else {
					// No data type: the buttons are cleared, so clicks do nothing, and the default
					// MIN5 layout is used.
					this.buyTradeButton.setInstrument(null);
					this.sellTradeButton.setInstrument(null);
					this.fixUIByCycle(QuoteInterface.MIN5);
				}
				this.enableLabels(true);
				// Fills values from the bar at the container's current unit only when that index
				// is inside the array; otherwise the labels keep their previous text.
				HistoryData[] hisDatas = this.areaContainer.getHistoryDatas();
				int units = this.areaContainer.getUnit();
				if (units >= 0 && hisDatas != null && hisDatas.length > units) {
					this.changeDataLabelValue(hisDatas[units]);
				}
			} else {
				// Unbinding (null) returns the panel to its initial disabled, hidden state.
				this.enableLabels(false);
				this.hideAllLabel();
			}
		}
		// Runs on every call, including a rebind of the same container, so button enablement
		// always follows the current instrument.
		this.freshUI();
	}

	/**
	 * 设置所有标签的可用状态
	 */
	private void enableLabels(boolean enabled) {
		// Covers the price button and the caption and value labels; the trade buttons' enablement
		// belongs to freshUI and the R-F labels are left as they are.
		this.priceButton.setEnabled(enabled);
		this.priceLabel.setEnabled(enabled);
		this.openPriceLabel.setEnabled(enabled);
		this.closePriceLabel.setEnabled(enabled);
		this.highPriceLabel.setEnabled(enabled);
		this.lowPriceLabel.setEnabled(enabled);
		this.priceValueLabel.setEnabled(enabled);
		this.openPriceValueLabel.setEnabled(enabled);
		this.closePriceValueLabel.setEnabled(enabled);
		this.highPriceValueLabel.setEnabled(enabled);
		this.lowPriceValueLabel.setEnabled(enabled);
		this.tikTimeNameLabel.setEnabled(enabled);
		this.hisTimeNameLabel.setEnabled(enabled);
		this.askLabel.setEnabled(enabled);
		this.bidLabel.setEnabled(enabled);
		this.askValueLabel.setEnabled(enabled);
		this.bidValueLabel.setEnabled(enabled);
		this.tikTimeNameLabel.setEnabled(enabled);
		this.tikTimeLabel.setEnabled(enabled);
		this.tikTimeLabel.setEnabled(enabled);
		this.hisTimeLabel.setEnabled(enabled);
	}

	/**
	 * 获取涨跌值
	 * 
	 * @param data
	 * @param chartDataType
	 * @return 涨跌值
	 */
	private double getRFValue(CycleData data, ChartDataTypeParam chartDataType) {
		// Time-share change is measured against getYclosePrice for the instrument; other cycles
		// use the bar's own open. Example: close 1.2350, open 1.2300 gives 0.0050.
		if (chartDataType.getCycle() == QuoteInterface.TIMESHARE) {
			return data.getClosePrice()
			- OrigDataCaptain.getInstance().getYclosePrice(
					chartDataType.getInstrument().getInstrument());
		} else {
			return data.getClosePrice() - data.getOpenPrice();
		}
	}

	/**
	 * 获取区间值
	 * 
	 * @param data
	 * @param chartDataType
	 * @return 涨跌幅
	 */
	private double getRFRangeValue(CycleData data,
			ChartDataTypeParam chartDataType) {
		// Divides the change by the same base that getRFValue subtracted: 0.0050 / 1.2300 ≈
		// 0.004065, then shown through formatUpDownFormat.
		if (chartDataType.getCycle() == QuoteInterface.TIMESHARE) {
			return getRFValue(data, chartDataType)
			/ OrigDataCaptain.getInstance().getYclosePrice(
					chartDataType.getInstrument().getInstrument());
		} else {
			return getRFValue(data, chartDataType) / data.getOpenPrice();
		}
	}

	/**
	 * 改变数据标签值
	 * 
	 * @param hisData
	 */
	private void changeDataLabelValue(HistoryData hisData) {
		// Does nothing while unbound; the container's chart data type supplies the cycle that the
		// time text and the change values depend on.
		if (this.areaContainer != null) {
			ChartDataTypeParam chartDataParam = this.areaContainer
			.getChartDataType();
			if (hisData instanceof CycleData) {
				CycleData cycleData = (CycleData) hisData;
				// The instrument's digit count sets the decimal places of every price shown below.
				allone.wrtc.datastore.comm.Instrument instru = OrigDataCaptain
				.getInstance().getInstrument(
						cycleData.getInstrument());
				this.openPriceValueLabel.setText(DecimalUtil
						.formatDoubleParam(cycleData.getOpenPrice(), instru
								.getDigit()));
				this.closePriceValueLabel.setText(DecimalUtil
						.formatDoubleParam(cycleData.getClosePrice(), instru
								.getDigit()));
				this.highPriceValueLabel.setText(DecimalUtil
						.formatDoubleParam(cycleData.getHighPrice(), instru
								.getDigit()));
				this.lowPriceValueLabel.setText(DecimalUtil
						.formatDoubleParam(cycleData.getLowPrice(), instru
								.getDigit()));
				// The current-price slot shows the close; it is only visible in the time-share
				// layout.
				this.priceValueLabel.setText(DecimalUtil
						.formatDoubleParam(cycleData.getClosePrice(), instru
								.getDigit()));

				// If the quote day fails to parse, the trace is printed and the bar time keeps its
				// old text, while the change values below are still updated.
				try {
					Date quoteDay = TimeUtil.parseDayStr(cycleData
							.getQuoteDay());
					String timeStr = WrtcTimeUtil.getWholeTime(quoteDay,
							new Date(cycleData
									.getDataTime()), chartDataParam
									.getCycle());
					this.hisTimeLabel.setText(timeStr);
				} catch (Exception e) {
					e.printStackTrace();
				}

				double upDown = getRFValue(cycleData, chartDataParam);
				double upDownRf = getRFRangeValue(cycleData, chartDataParam);
				// Zero or positive change gets a "+" prefix on both values; for a negative change
				// no prefix is added.
				if (upDown >= 0) {
					this.hisDataRFRangeValueLabel.setText("+"
							+ DecimalUtil.formatUpDownFormat(upDownRf));
					this.hisDataRFValueLabel.setText("+"
							+ DecimalUtil.formatDoubleParam(upDown, instru
									.getDigit()));
				} else {
					this.hisDataRFRangeValueLabel.setText(DecimalUtil
							.formatUpDownFormat(upDownRf));
					this.hisDataRFValueLabel.setText(DecimalUtil
							.formatDoubleParam(upDown, instru.getDigit()));
				}
			} else if (hisData instanceof TikData) {// tik处理
				// Tick data fills only ask, bid and tick time, passing the tick time as both date
				// arguments to getWholeTime.
				TikData tikData = (TikData) hisData;
				allone.wrtc.datastore.comm.Instrument instru = OrigDataCaptain
				.getInstance().getInstrument(tikData.getInstrument());
				this.askValueLabel.setText(DecimalUtil.formatDoubleParam(
						tikData.getAsk(),
						instru.getDigit()));
				this.bidValueLabel.setText(DecimalUtil.formatDoubleParam(
						tikData.getBid(),
						instru.getDigit()));
				Date dataTime = new Date(tikData.getDataTime());
				String timeStr = WrtcTimeUtil.getWholeTime(dataTime, dataTime,
						chartDataParam.getCycle());
				this.tikTimeLabel.setText(timeStr);
			} else {
				// Any other type, including the null sent by historyDataUnitChanged, blanks the
				// bar and tick values; tikTimeLabel is not cleared here.
				this.priceValueLabel.setText("");
				this.openPriceValueLabel.setText("");
				this.closePriceValueLabel.setText("");
				this.highPriceValueLabel.setText("");
				this.lowPriceValueLabel.setText("");
				this.askValueLabel.setText("");
				this.bidValueLabel.setText("");
				this.hisDataRFValueLabel.setText("");
				this.hisDataRFRangeValueLabel.setText("");
				this.hisTimeLabel.setText("");
			}
		}
	}

	/**
	 * 历史数据类型改变监听器.
	 * 
	 * 
	 */
	protected class HisDataTypeChangeListener4StatusPanel implements
	HisDataTypeChangeListener {

		/**
		 * 构造实体.
		 */
		public HisDataTypeChangeListener4StatusPanel() {
			super();
		}

		/**
		 * A new data type re-lays out the bar for the cycle, points both buttons at the new
		 * instrument and passes them its quote; the bar values are not refreshed here.
		 */
		public void hisDataStyleChanged(ChartDataTypeParam chartDataType) {
			fixUIByCycle(chartDataType.getCycle());
			String instrument = chartDataType.getInstrument().getInstrument();
			buyTradeButton.setInstrument(instrument);
			sellTradeButton.setInstrument(instrument);
			recQuoteData(QuoteDataStore.getQuoteData(instrument));
		}

	}

	/**
	 * 数据区间监听器
	 * 
	 * 
	 */
	protected class DataUnitRangeListener4StatusBar implements
	HistoryDataUnitChangeListener {

		/**
		 * 构造实体
		 */
		public DataUnitRangeListener4StatusBar() {
			super();
		}

		public void currentUnitHisDataChanged(HistoryData hisData) {
			// Null is ignored here, so the labels keep their values; historyDataUnitChanged
			// instead clears them for an unusable unit.
			if (hisData != null) {
				changeDataLabelValue(hisData);
			}
		}

		/**
		 * 历史数据单位发生改变.
		 * 
		 * @param unit
		 *            数据单位
		 */
		public void historyDataUnitChanged(int unit) {
			// Reads the shared field once so the check and the array lookup use the same
			// container.
			CanvasAreaContainer canvasContainer = areaContainer;
			if (canvasContainer != null) {
				HistoryData[] hisDatas = canvasContainer.getHistoryDatas();
				// A negative unit, missing array or index past the end clears the labels through
				// the null branch of changeDataLabelValue.
				if (unit >= 0 && hisDatas != null && hisDatas.length > unit) {
					changeDataLabelValue(hisDatas[unit]);
				} else {
					changeDataLabelValue(null);
				}
			}
		}

	}

	@Override
	public void recQuoteData(QuoteData quoteData) {
		// The panel itself shows no live quote; only the trade buttons use it.
		this.buyTradeButton.recQuoteData(quoteData);
		this.sellTradeButton.recQuoteData(quoteData);
	}

	/**
	 * @see jedi.v7.P1.client.util.FreshUIInterface#freshUI()
	 */
	public void freshUI() {
		// Both buttons are disabled when unbound or without a data type; otherwise they are
		// enabled when the instrument is tradable or market-tradable, and disabled only when both
		// flags are false.
		ChartDataTypeParam chartDataParam = null;
		if (this.areaContainer != null) {
			chartDataParam = this.areaContainer.getChartDataType();
		}
		if (chartDataParam == null) {
			this.buyTradeButton.setEnabled(false);
			this.sellTradeButton.setEnabled(false);
		} else {
			Instrument instru = InstrumentDoc
			.getInstrumentDoc().getInstrument(
					chartDataParam.getInstrument().getInstrument());
			boolean tradable = CommDataUtil.isTradable(instru);
			boolean mktTradable = CommDataUtil.isMKTTradeable(instru);
			if (tradable == false && mktTradable == false) {
				this.buyTradeButton.setEnabled(false);
				this.sellTradeButton.setEnabled(false);
			} else {
				this.buyTradeButton.setEnabled(true);
				this.sellTradeButton.setEnabled(true);
			}
		}

	}
}
