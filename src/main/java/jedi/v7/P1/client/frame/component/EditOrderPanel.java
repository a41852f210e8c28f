/*
 * Lets the user edit or delete an existing pending order for one instrument. The constructor keeps
 * the order and its instrument, then builds stacked sub-panels: price and account, expiry,
 * stop/limit, margin, buttons and an optional error panel. It then seeds them from the current
 * quote. Quotes arrive through recQuoteData, which moves onto the event thread and refreshes the
 * bid/ask fields, the open-price colour, the limit/stop type and the margin. Nearly every derived
 * value reads the open price typed into priceSpinner, through precalcOpenPrice.
 * TradePositionConfig.isShowSpreanPanel picks one of two stop/limit layouts, and commit reads
 * whichever one was built. Delete and commit check input on the event thread and call TradeAPI on
 * a new thread.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;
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
import jedi.v7.P1.client.frame.openorder.OpenOrderListener;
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
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/********************************
 * 编辑交易单的主面板
 *
 */
public class EditOrderPanel extends TradePanelFather implements QuoteReceiver, OpenOrderListener, FreshUIInterface {

    /** 买价 */
    private JTextField buyPriceField;
    /**
     * Shows the raw bid, while buyPriceField shows the ask after PriceUtil applies this account's
     * shift.
     */
    private JTextField sellPriceField;

    /** 开单帐号 */
    private JLabel accountBox;

    /** 开单方向 */
    private JLabel direcLabel;
    /** 开单价格类型 */
    private JTextField typeField;
    /** 开单币别 */
    private JTextField currencyField;
    /** 开单价格 */
    private JSpinner priceSpinner;
    /** 开单交易单位 */
    private ComboBoxSpinner tradeUnitSpinner;
    /** 最小交易单位 */
    private JLabel tradeUnitLabel;
    /** 实时服务器时间 */
    private JLabel currentTimeLabel;

    /** 失效时间选择组 */
    private JRadioButton beforeCancelButton;
    /**
     * Together with beforeCancelButton and cancelDatePicker, this exists only when createOldPanel
     * runs, which is for an expiry type other than "D" or "W". For those two types all three stay
     * null.
     */
    private JRadioButton cancelTimeButton;
    private JDatePicker cancelDatePicker;

    /** 止损 */
    private ValueRangeSpinner stopSpinner;
    /** 止盈 */
    private ValueRangeSpinner limitSpinner;
    /** 止损预测 */
    private JLabel stopForecastLabel;
    /** 止盈预测 */
    private JLabel limitForecastLabel;
    /** 确保止损*/
    private JCheckBox ensureStopCheckBox;

    /**确保止损附加点差标签*/
    private JLabel ensureGapLabel;
    /**止损标签*/
    private JLabel stopLabel;
    /**止盈标签*/
    private JLabel limitLabel;

    /** 保证金 */
    private JLabel reqMarginField;
    /**开单价格类型标签*/
    private JLabel typeLabel;
    /**新面板的止损*/
    private ValueRangeSpinner _stopSpinner;

    /**新面板的止盈*/
    private ValueRangeSpinner _limitSpinner;

    /** 单据 */
    private TOrders4CFD order;

    /** 列出所有开单时，要禁止的控件 */
    private Vector commitCompVec = new Vector();

    /**
     * 品种参数
     */
    private Instrument inst;
    /**
     * Symbol copied from the order at construction. The absolute-price layout helpers use it,
     * while the other methods read order.getInstrument() each time.
     */
    private String instrument;

    /**
     * Sentinel returned by the absolute-price spinner getters when reading fails; the commit
     * handler rejects it.
     */
    public static final int VALUE_NONE = -1;

    JLabel currentDayTimeLabel;
    JLabel currentWeekTimeLabel;


    /**
     构造
     */
    public EditOrderPanel(TOrders4CFD order) {
        // The parent constructor runs before the order is stored, so nothing in it can depend on
        // this panel's fields.
        super();
        this.order = order;
        instrument = order.getInstrument();
        // Both order and inst must be set before initComponent, because the builders and the
        // absolute-price spinners read them.
        this.inst = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        initComponent();
    }

    /**
     * 初始化控件
     */
    private void initComponent() {
        setOpaque(false);
        // Lays the sub-panels out vertically with a 3-pixel gap; each is added as FIX so it keeps
        // its preferred height.
        setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS, 3));
        add(Box.createVerticalStrut(2), JideBoxLayout.FIX);

        // 开单价格和帐号
        JPanel pricePanel = createPricePanel();
        add(pricePanel, JideBoxLayout.FIX);

        // 有效期
        JPanel validDatePanel = createValidDatePanel();
        add(validDatePanel, JideBoxLayout.FIX);

        // 止损止盈
        if (TradePositionConfig.isShowSpreanPanel()) {
            JPanel ifPanel = createIFPanel();
            add(ifPanel, JideBoxLayout.FIX);

        } else {
            JPanel ifPanel = createNewIfPanel();
            add(ifPanel, JideBoxLayout.FIX);
        }
        // 保证金
        JPanel reqPanel = createReqPanel();
        add(reqPanel, JideBoxLayout.FIX);


        // 按钮区
        JPanel buttonPanel = createButtonPanel();
        add(buttonPanel, JideBoxLayout.FIX);

        // 创建错误信息面板
        errMsgPanel = getErrorMsgPanel();
        if (errMsgPanel != null) {
            add(errMsgPanel, JideBoxLayout.FIX);
        }

        // The only FLEXIBLE child, so any extra height goes to this strut and the fixed panels
        // stay packed at the top.
        add(Box.createVerticalStrut(2), JideBoxLayout.FLEXIBLE);

        // 准备界面数据
        QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(order.getInstrument());
        // recQuoteData skips its refresh unless the commit controls are enabled and the quote
        // matches the order's instrument.
        recQuoteData(quoteData);
        // Called directly as well, so the bid/ask fields are filled even when recQuoteData skipped
        // its refresh.
        resetPriceField();
        refreshTypeField();
        try {
            // Only does work in the point-gap layout. A missing quote or unparsable price makes it
            // throw, and that is logged rather than aborting construction.
            refreshStopLimitIFDForeCast();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Registered last, so the ancestor callback's freshUI finds currentTimeLabel already
        // created.
        registerAncestorListener();
    }

    /**
     * 取消注册时，不再调用freshUI
     */
    private void registerAncestorListener() {
        addAncestorListener(
                new AncestorListener() {
                    public void ancestorAdded(AncestorEvent event) {
                        // Fills the clock label at once, then registers with FreshUIHandler for
                        // periodic updates. Removal unregisters, so a detached panel stops
                        // receiving them.
                        freshUI();
                        FreshUIHandler.addFreshUIInterface(EditOrderPanel.this);
                    }

                    public void ancestorMoved(AncestorEvent event) {

                    }

                    public void ancestorRemoved(AncestorEvent event) {
                        FreshUIHandler.removeFreshUIInterface(EditOrderPanel.this);
                    }
                }
        );
    }

    /**
     * 是否允许删除或修改
     *
     * @return
     */
    private boolean isCanModify() {
        /**已到价的单据不可修改*/
        if ((order.getIsPriceReached()) != 1) return true;
        return false;
    }

    /**
     * 做价格和数量输入面板
     *
     * @return
     */
    private JPanel createPricePanel() {
        JPanel container = new JPanel();
        container.setOpaque(false);
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());

        JPanel contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.X_AXIS, 6));

        // 标签区
        JPanel labelPanel = new JPanel();
        // The label column and the input column are built row by row in the same order. The 1- and
        // 2-pixel struts keep each label level with its input, so rows must be added in pairs.
        labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS));

        JLabel label = new JLabel(Lang.CommLabel_CurrentPrice, SwingConstants.RIGHT);
        labelPanel.add(label);
        label = new JLabel(Lang.CommLabel_Account, SwingConstants.RIGHT);
        labelPanel.add(label);
        label = new JLabel(Lang.CommLabel_Direction, SwingConstants.RIGHT);
        labelPanel.add(label);
        label = new JLabel(Lang.CommLabel_OpenPrice, SwingConstants.RIGHT);
        label.setForeground(ClientColor.Color_InputPrompt);
        labelPanel.add(label);

        labelPanel.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);

        label = new JLabel(Lang.CommLabel_Type, SwingConstants.RIGHT);
        labelPanel.add(label);
        label = new JLabel(Lang.CommLabel_TradeUnits, SwingConstants.RIGHT);
        label.setForeground(ClientColor.Color_InputPrompt);
        labelPanel.add(label);

        labelPanel.add(Box.createVerticalStrut(2), JideBoxLayout.FIX);

        label = new JLabel(Lang.CommLabel_Currency, SwingConstants.RIGHT);
        labelPanel.add(label);
        // 输入区
        JPanel inputPanel = new JPanel();
        inputPanel.setOpaque(false);
        inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS, 2));

        JPanel pricePanel = new JPanel();
        pricePanel.setOpaque(false);
        pricePanel.setLayout(new JideBoxLayout(pricePanel, JideBoxLayout.X_AXIS));

        buyPriceField = new JTextField();
        buyPriceField.setColumns(8);
        buyPriceField.setEditable(false);

        sellPriceField = new JTextField();
        sellPriceField.setColumns(8);
        sellPriceField.setEditable(false);

        // Displayed as "bid / ask": the sell field comes first, then the buy field.
        pricePanel.add(sellPriceField, JideBoxLayout.FIX);
        pricePanel.add(new JLabel("/"), JideBoxLayout.FIX);
        pricePanel.add(buyPriceField, JideBoxLayout.FIX);
        pricePanel.add(Box.createHorizontalStrut(10));

        inputPanel.add(pricePanel);
        accountBox = new JLabel("" + order.getAccount());
        inputPanel.add(accountBox);

        // A buysell value of 1 means buy; any other value is shown as sell.
        direcLabel = new JLabel((order.getBuysell() == 1) ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);
        inputPanel.add(direcLabel);

        JPanel priceSpinnerPanel = new JPanel();
        priceSpinnerPanel.setOpaque(false);
        priceSpinnerPanel.setLayout(new JideBoxLayout(priceSpinnerPanel, JideBoxLayout.X_AXIS));

        // Must run before the spinner is added here, since it creates priceSpinner.
        initPriceSpinner();
        priceSpinnerPanel.add(priceSpinner, JideBoxLayout.FIX);
        priceSpinnerPanel.add(Box.createHorizontalStrut(10));

        inputPanel.add(priceSpinnerPanel);

        JPanel typePanel = new JPanel();
        typePanel.setOpaque(false);
        typePanel.setLayout(new JideBoxLayout(typePanel, JideBoxLayout.X_AXIS));

        // A blank placeholder that refreshTypeField shows in place of typeField when the price is
        // inside the safe band and the type is undetermined.
        typeLabel = new JLabel(" ");
        typeLabel.setVisible(false);

        typeField = new JTextField();
        typeField.setEditable(false);
        typePanel.add(typeField, JideBoxLayout.FIX);
        typePanel.add(Box.createHorizontalStrut(10));
        inputPanel.add(typeLabel);

        inputPanel.add(typePanel);

        JPanel tradeUnitPanel = new JPanel();
        tradeUnitPanel.setOpaque(false);
        tradeUnitPanel.setLayout(new JideBoxLayout(tradeUnitPanel, JideBoxLayout.X_AXIS));

        initTradeUnitSpinner();
        tradeUnitPanel.add(tradeUnitSpinner, JideBoxLayout.FIX);

        // The raw double is shown here; refreshOrderInfo later rewrites it with zero or one
        // decimal.
        double minLots = CommDataUtil.getMinLots(order.getAccount(), order.getInstrument());
        tradeUnitLabel = new JLabel("(" + Lang.CommLabel_TradeUnitsLowLevel + minLots + ")");
        tradeUnitPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
        tradeUnitPanel.add(tradeUnitLabel, JideBoxLayout.FIX);
        tradeUnitPanel.add(Box.createHorizontalStrut(10));

        inputPanel.add(tradeUnitPanel);

        JPanel currencyPanel = new JPanel();
        currencyPanel.setOpaque(false);
        currencyPanel.setLayout(new JideBoxLayout(currencyPanel, JideBoxLayout.X_AXIS));

        currencyField = new JTextField(instru.getCurrencyName());
        currencyField.setColumns(8);
        currencyField.setEditable(false);
        currencyPanel.add(currencyField, JideBoxLayout.FIX);
        currencyPanel.add(Box.createHorizontalStrut(10));
        inputPanel.add(currencyPanel);

        contentPanel.add(labelPanel);
        contentPanel.add(inputPanel);

        container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
        container.add(contentPanel);
        container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
        //设置边框
        container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

        JEDIUIUtil.setContainerLimpidity(labelPanel);

        return container;
    }

    /**
     * 做有效期的面板·
     *
     * @return
     */
    private JPanel createValidDatePanel() {

        JPanel container = new JPanel();
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new JideBoxLayout(topPanel, JideBoxLayout.X_AXIS, 3));

        topPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
        // Always created, because freshUI writes to it unconditionally. It is only placed in the
        // layout for expiry type "O".
        currentTimeLabel = new JLabel(Lang.CommLabel_Current);

        JLabel validTimeLable = new JLabel();
        topPanel.add(validTimeLable);

        // The expiry type comes from the ValidTradeTimeCaptain singleton and is compared
        // case-insensitively. The same test repeats below and in the commit handler, so those
        // branches must stay in step.
        if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
            topPanel.add(currentTimeLabel);
            validTimeLable.setText(Lang.ValidPeriodTo);
        }

        container.add(topPanel);

        // "O" and any unrecognised type get the radio buttons and date picker. "D" and "W" only
        // change the caption and build no controls.
        if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
            JPanel bottomPanel = createOldPanel();
            container.add(bottomPanel);

        } else if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("D")) {
            validTimeLable.setText(Lang.LANG10037);
        } else if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("W")) {
            validTimeLable.setText(Lang.LANG10038);
        } else {
            JPanel bottomPanel = createOldPanel();
            container.add(bottomPanel);
        }
        if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
            // The buttons share a ButtonGroup: an order without expiry selects good-till-cancelled.
            if (order != null && order.getExpiryTime() == null) {
                // The buttons share a ButtonGroup, so selecting this one clears the cancel-time
                // default that createOldPanel set.
                beforeCancelButton.setSelected(true);
            } else if (order != null) {
                cancelTimeButton.setSelected(true);
                try {
                    // Sets the picker again from the order's expiry; createCancelDatePanel already
                    // did this once. A failure is logged and leaves the picker's previous date.
                    cancelDatePicker.setSelectedDate(order.getExpiryTime());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);

        JEDIUIUtil.setContainerLimpidity(container);
        return container;
    }

    /**
     * 有效期 创建旧的面板
     *
     * @return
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

        // Default choice. For type "O", createValidDatePanel then overrides it from the order's
        // expiry; for unrecognised types it stays selected.
        cancelTimeButton.setSelected(true);

        // Must come after both radio buttons exist, because createCancelDatePanel adds
        // cancelTimeButton to its own row and attaches a listener to it.
        bottomPanel.add(createCancelDatePanel());
        bottomPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
        bottomPanel.add(beforeCancelButton);
        return bottomPanel;
    }

    /**
     * 创建当日面板
     *
     * @return
     */
    private JPanel createDayPanel() {
        JPanel dayPanel = new JPanel();

        return dayPanel;
    }

    /**
     * 创建当周面板
     *
     * @return
     */
    private JPanel createWeekPanel() {
        return new JPanel();
    }


    private JPanel createCancelDatePanel() {
        JPanel container = new JPanel();
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 3));

        container.add(cancelTimeButton, JideBoxLayout.FIX);

        // Created with JDatePicker.STYLE_CN_DATETIME1.
        cancelDatePicker = new JDatePicker(JDatePicker.STYLE_CN_DATETIME1);
        // Gates the picker on whether the order may be modified; its enabled state is set once
        // more from the radio button before this method returns.
        cancelDatePicker.setEnabled(isCanModify());
        container.add(cancelDatePicker, JideBoxLayout.FIX);
        container.add(Box.createHorizontalStrut(5));

        cancelTimeButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Keeps the picker enabled only while a fixed expiry is chosen, so a
                // good-till-cancelled order cannot carry a date.
                cancelDatePicker.setEnabled(cancelTimeButton.isSelected());
            }
        });

        // Orders without an expiry leave the picker at its own default date.
        if (order.getExpiryTime() != null) {
            try {
                cancelDatePicker.setSelectedDate(order.getExpiryTime());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The listener only reacts to later changes, so the current selection is applied here once
        // by hand.
        cancelDatePicker.setEnabled(cancelTimeButton.isSelected());

        JEDIUIUtil.setContainerLimpidity(container);

        return container;
    }

    /**
     * 做IF (if done，If Cancels，If Cancelled)
     */
    private JPanel createIFPanel() {
        // The instrument's guarantee-stop flag decides below whether the checkbox is shown at all.
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());

        JPanel container = new JPanel();
        container.setOpaque(false);
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

        // 确保止损
        ensureStopCheckBox = new JCheckBox(Lang.CommLabel_EnsureStop);
        ensureStopCheckBox.setEnabled(isCanModify());
        ensureStopCheckBox.setOpaque(false);

        JPanel headerPanel = new JPanel();
        headerPanel.setOpaque(false);
        headerPanel.setLayout(new JideBoxLayout(headerPanel, JideBoxLayout.X_AXIS));
        headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
        headerPanel.add(new JLabel(Lang.CommLabel_IFOrder));
        container.add(headerPanel);

        JPanel contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.X_AXIS, 5));

        JPanel labelPanel = new JPanel();
        labelPanel.setOpaque(false);
        labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS));

        labelPanel.add(new JLabel(Lang.TableHeader_Stop, SwingConstants.RIGHT));
        labelPanel.add(new JLabel(" "));
        labelPanel.add(new JLabel(Lang.CommLabel_Limit, SwingConstants.RIGHT));

        // Both spinners must exist before createStopPanel and createLimitPanel add them to their
        // rows.
        initStopSpinner();
        initLimitSpinner();

        JPanel limitPanel = createLimitPanel();
        JPanel stopPanel = createStopPanel();

        // Attached after the stop row exists, because the handler writes to stopLabel and
        // stopSpinner.
        initEnsureStopCheckBox();

        JPanel inputPanel = new JPanel();
        inputPanel.setOpaque(false);
        inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS));

        inputPanel.add(stopPanel);

        JPanel ensureStopPanel = new JPanel();
        ensureStopPanel.setOpaque(false);
        ensureStopPanel.setLayout(new JideBoxLayout(ensureStopPanel, JideBoxLayout.X_AXIS, 3));

        /**保证金止损启用*/
        boolean boxVisible = instru.getCanUseGuaranteeStop() == 1;
        if (boxVisible) {
            ensureStopCheckBox.setVisible(true);
            // ensureGapLabel is created only here, so it stays null for instruments without a
            // guaranteed stop.
            ensureGapLabel = new JLabel();
            ensureStopPanel.add(ensureStopCheckBox, JideBoxLayout.FIX);
            ensureStopPanel.add(ensureGapLabel);

            inputPanel.add(ensureStopPanel);
        } else {
            // A hidden checkbox is also disabled and cleared, so isGuarateed reports false and the
            // ordinary safe gap applies.
            ensureStopCheckBox.setVisible(false);
            ensureStopCheckBox.setEnabled(false);
            ensureStopCheckBox.setSelected(false);
            inputPanel.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
        }

        inputPanel.add(limitPanel);

        contentPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
        contentPanel.add(inputPanel);

        container.add(contentPanel);
        container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
        container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

        return container;
    }

    private JPanel createLimitPanel() {
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        JPanel limitPanel = new JPanel();
        limitPanel.setOpaque(false);
        limitPanel.setLayout(new JideBoxLayout(limitPanel, JideBoxLayout.X_AXIS));

        limitPanel.add(limitSpinner, JideBoxLayout.FIX);
        limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
        limitPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice), JideBoxLayout.FIX);
        limitPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
        // The limit minimum is always the instrument's safe gap; the guaranteed-stop setting never
        // changes it.
        limitLabel = new JLabel("(" + Lang.CommLabel_LowLevel + instru.getSafeGap4OpenOrder() + ")");
        limitPanel.add(limitLabel);

        limitForecastLabel = new JLabel();
        limitForecastLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // A fixed preferred width of 120 keeps the row from shifting when the forecast text
        // appears or clears.
        limitForecastLabel.setPreferredSize(new Dimension(120, 0));
        limitPanel.add(limitForecastLabel);
        return limitPanel;
    }

    private JPanel createStopPanel() {
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        JPanel stopPanel = new JPanel();
        stopPanel.setOpaque(false);
        stopPanel.setLayout(new JideBoxLayout(stopPanel, JideBoxLayout.X_AXIS));
        //初始化最小拔点
        int stopMinGap = (isGuarateed()) ? instru.getGuaranteeStopMinPriceGap() : instru.getSafeGap4OpenOrder();

        stopLabel = new JLabel("(" + Lang.CommLabel_LowLevel + stopMinGap + ")");

        stopPanel.add(stopSpinner, JideBoxLayout.FIX);
        stopPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
        stopPanel.add(new JLabel(Lang.CommLabel_DiffOpenPrice), JideBoxLayout.FIX);
        stopPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
        stopPanel.add(stopLabel);

        stopForecastLabel = new JLabel();
        stopForecastLabel.setHorizontalAlignment(SwingConstants.CENTER);
        stopForecastLabel.setPreferredSize(new Dimension(120, 0));
        stopPanel.add(stopForecastLabel);
        return stopPanel;
    }

    /**
     * 初始化确保止损
     */
    private void initEnsureStopCheckBox() {
        ensureStopCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                try {
                    // Updates the extra-gap text, the minimum label and the forecasts before the
                    // spinner's baseline is reset. A failure is only logged so the baseline still
                    // changes.
                    resetGuarateed();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
                int stopMinGap = (isGuarateed()) ? instru.getGuaranteeStopMinPriceGap() : instru.getSafeGap4OpenOrder();
                // Gives the spinner the minimum gap for the current checkbox state, e.g. the
                // guarantee minimum while ticked and the safe gap once unticked.
                stopSpinner.setBaseLineData(stopMinGap);
            }
        });
    }

    /**
     * 做保证金面板
     *
     * @return
     */
    private JPanel createReqPanel() {
        JPanel container = new JPanel();
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new JideBoxLayout(headerPanel, JideBoxLayout.X_AXIS));
        headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
        headerPanel.add(new JLabel(Lang.CommLabel_Req));
        container.add(headerPanel);

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.X_AXIS, 5));

        inputPanel.add(Box.createHorizontalStrut(10), JideBoxLayout.FIX);
        inputPanel.add(new JLabel(Lang.CommLabel_ReqMargin), JideBoxLayout.FIX);

        // A label with a border standing in for a field; refreshReqMargin writes the amount and
        // currency here.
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

    /**
     * 创建按钮区面板
     *
     * @return
     */
    private JPanel createButtonPanel() {
        JPanel container = new JPanel();

        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 5));

        JPanel topContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));

        GradientButton delButton = new GradientButton(Lang.CommLabel_Delete);
        JEDIUIUtil.initJEDIButtonColor(delButton);
        delButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Recorded before the request is sent.
                JEDIUIUtil.addRecentTradeRecord(order.getInstrument(), new Date(), false);
                // Disables every commit control before the request, so the order cannot be deleted
                // twice or edited while the delete is pending.
                setEnableCommitComponents(false);
                new Thread() {
                    public void run() {
                        // Runs off the event thread so the UI stays responsive while waiting for
                        // the server.
                        final boolean bol = TradeAPI.getInstance().doDeleteOrderTrade(order.getAccount(), order.getOrderID());
                        // The result is shown back on the event thread. On success or failure
                        // alike the window is closed, so the panel is never re-enabled here.
                        SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                        if (bol) {
                            JOptionPane.showMessageDialog(EditOrderPanel.this,
                                    Lang.DelOrderSucceed,
                                    Lang.TradeName_DeleteOrder,
                                    JOptionPane.PLAIN_MESSAGE);
                            Window window = SwingUtilities.getWindowAncestor(EditOrderPanel.this);
                            if (window != null) {
                                window.dispose();
                            }
                        } else {
                            JOptionPane.showMessageDialog(EditOrderPanel.this,
                                    Lang.Error_DelOrderFailed,
                                    Lang.TradeName_DeleteOrder,
                                    JOptionPane.ERROR_MESSAGE);

                            Window window = SwingUtilities.getWindowAncestor(EditOrderPanel.this);
                            if (window != null) {
                                window.dispose();
                            }
                        }
                        }
                        });
                    }
                }.start();
            }
        });

        commitCompVec.add(delButton);

        topContainer.add(delButton);


        JPanel bottomContainer = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        GradientButton cancelButton = new GradientButton(Lang.CommLabel_Cancel);
        JEDIUIUtil.initJEDIButtonColor(cancelButton);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closes the window without sending anything.
                Window window = SwingUtilities.getWindowAncestor(EditOrderPanel.this);
                if (window != null) {
                    window.dispose();
                }
            }
        });

        GradientButton commitButton = new GradientButton(Lang.CommLabel_Commit);
        // Commit is disabled up front for orders whose price flag is 1, matching the other inputs.
        commitButton.setEnabled(isCanModify());
        JEDIUIUtil.initJEDIButtonColor(commitButton);
        commitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The picker exists only for type "O", so validation is restricted to that type.
                if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O"))
                    cancelDatePicker.validateSelectedDate();
                JEDIUIUtil.addRecentTradeRecord(order.getInstrument(), new Date(), false);
                // The checks are deferred with invokeLater so they run after pending edit events,
                // including any commit of the price text, have been processed.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Re-reads the order from UserDoc; if it has disappeared, the user is told
                        // and the window closes without a request.
                        TOrders4CFD tempOrder = UserDoc.getUserDoc().getOrder4CFD(order.getOrderID());
                        if (tempOrder != null) {
                            double stopPrice = 0;
                            double limitPrice = 0;
                            double lots = 0;

                            // The lots check runs first. The first failing check shows an error
                            // through the inherited helper and returns, leaving the controls
                            // enabled.
                            if (!tradeUnitSpinner.isValueValid()) {
                                EditOrderPanel.this.showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
                                return;
                            }

                            try {
                                lots = tradeUnitSpinner.getSelectedValue();
                            } catch (Exception e2) {
                                EditOrderPanel.this.showErrorInDispatcherThread(Lang.Error_TradeUnitsFormat);
                                return;
                            }

                            // 0 means the open price parsed and lies outside the safe band around
                            // the market. 1 (inside the band) and -1 (unparsable) are both
                            // rejected.
                            if (isOpenPriceValid() != 0) {
                                EditOrderPanel.this.showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
                                return;
                            }

                            try {
                                // Only one of limitPrice and stopPrice becomes the open price,
                                // chosen by isLimitNotStop; the other stays 0.
                                limitPrice = getLimitPrice();
                            } catch (Exception ex) {
                                EditOrderPanel.this.showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
                                return;
                            }

                            if (isOpenPriceValid() != 0) {
                                EditOrderPanel.this.showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
                                return;
                            }

                            try {
                                stopPrice = getStopPrice();
                            } catch (Exception ex) {
                                EditOrderPanel.this.showErrorInDispatcherThread(Lang.Error_OrderPriceFormat);
                                return;
                            }

                            // Buy when buysell is 1; this picks the side used for the point-gap
                            // stop/limit prices.
                            boolean buysell = order.getBuysell() == 1;

                            double stopIFDPrice, limitIFDPrice;

                            // The absolute-price layout reads the spinner values directly as
                            // prices; the point-gap layout converts gaps into prices.
                            if (!TradePositionConfig.isShowSpreanPanel()) {
                                //止损的验证
                                if (_stopSpinner.isValueValid() != 0) {
                                    showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
                                    return;
                                }
                                try {
                                    stopIFDPrice = _getIFStopSpinnerValue();
                                    // -1 comes from _getIFStopSpinnerValue when reading the
                                    // spinner failed.
                                    if (stopIFDPrice == -1) {
                                        showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
                                        return;
                                    }
                                } catch (Exception e2) {
                                    showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
                                    return;
                                }
                                //获取止盈
                                if (_limitSpinner.isValueValid() != 0) {
                                    showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
                                    return;
                                }

                                try {
                                    limitIFDPrice = _getIFLimitSpinnerValue();
                                    if (limitIFDPrice == -1) {
                                        showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
                                        return;
                                    }
                                } catch (Exception e2) {
                                    showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
                                    return;
                                }


                            } else {


                                if (stopSpinner.isValueValid() != 0) {
                                    showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
                                    return;
                                }
                                try {
                                    // Gap 0, or a disabled spinner, yields a price of 0 here
                                    // rather than an error.
                                    stopIFDPrice = getStopPriceIFD(buysell);
                                } catch (Exception e2) {
                                    showErrorInDispatcherThread(Lang.Error_StopPriceFormat);
                                    return;
                                }

                                if (limitSpinner.isValueValid() != 0) {
                                    showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
                                    return;
                                }

                                try {
                                    limitIFDPrice = getLimitPriceIFD(buysell);
                                } catch (Exception e2) {
                                    showErrorInDispatcherThread(Lang.Error_LimitPriceFormat);
                                    return;
                                }

                            }


                            // For type "O" the expiry comes from the controls, and null means
                            // good-till-cancelled. For other types the order's existing expiry is
                            // resent unchanged, formatted for the database, or null.
                            String expireTime = null;
                            if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
                                try {
                                    expireTime = getExpireTime();
                                } catch (Exception ex) {
                                    showErrorInDispatcherThread(Lang.Error_ExpireTimeFormat);
                                    return;
                                }
                            } else if (order.getExpiryTime() == null) {
                                expireTime = null;
                            } else {
                                expireTime = TimeUtil.formatToDBTime(order.getExpiryTime());
                            }

                            // Controls are disabled only after every check has passed, so a
                            // rejected input leaves the form editable.
                            setEnableCommitComponents(false);
                            //临时变量，为new Thread中访问服务
                            final double tempStopPrice = stopPrice;
                            final double tempLimitPrice = limitPrice;
                            final double tempStopIFDPrice = stopIFDPrice;
                            final double tempLimitIFDPrice = limitIFDPrice;
                            final double tempLots = lots;
                            final String tempExpireTime = expireTime;
                            new Thread() {
                                public void run() {
                                    // The order's existing stop move gap is passed through
                                    // unchanged; this panel offers no way to edit it.
                                    TradeResult_orderCFD result = TradeAPI.getInstance().doModifyOrder(
                                            order.getAccount(),
                                            order.getOrderID(),
                                            tempLots,
                                            order.getStopMoveGap(),
                                            tempLimitPrice,
                                            tempStopPrice,
                                            tempExpireTime,
                                            tempLimitIFDPrice,
                                            tempStopIFDPrice,
                                            isGuarateed()
                                    );
                                    // The inherited handler receives the server result and the
                                    // edit-order trade type.
                                    dealWithResult(result, CommDataUtil.TradeType_EditOrder);

                                }
                            }.start();

                        } else {
                            JOptionPane.showMessageDialog(EditOrderPanel.this,
                                    Lang.Error_OpenPositionNotExist,
                                    Lang.TradeName_EditOpenPosition,
                                    JOptionPane.INFORMATION_MESSAGE);
                            Window window = SwingUtilities.getWindowAncestor(EditOrderPanel.this);
                            if (window != null) {
                                window.dispose();
                            }
                        }
                    }
                });

            }
        });

        // The cancel button is not added, so it stays usable while a request runs.
        commitCompVec.add(commitButton);

        bottomContainer.add(cancelButton);

        bottomContainer.add(commitButton);

        container.add(topContainer);
        container.add(bottomContainer);

        JEDIUIUtil.setContainerLimpidity(container);
        return container;
    }

    /**
     * 取得失效时间
     *
     * @return
     * @throws java.text.ParseException
     */
    private String getExpireTime() throws ParseException {
        if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
            // A selected good-till-cancelled button returns null, i.e. no expiry.
            if (beforeCancelButton.isSelected()) {
                return null;
            } else {
                // Formats the picked date for the database; a ParseException reaches the caller,
                // which shows the expiry format error.
                return TimeUtil.formatToDBTime(cancelDatePicker.getSelectedDate());
            }
        } else if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("D")) {
            // The "D" and "W" branches return those labels' text; nothing above reaches them,
            // because the commit handler calls this method only for type "O".
            return currentDayTimeLabel.getText();
        } else if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("W")) {
            return currentWeekTimeLabel.getText();
        }
        return null;
    }

    private double getStopPrice() throws Exception {
        // The open price is sent as a stop price only when isLimitNotStop is -1. For example, a
        // buy at 1.2020 against an ask of 1.2000 with a 10-point band of 0.0001 per point gives
        // -1, so 1.2020 is returned; otherwise 0.
        double price = precalcOpenPrice();
        return (isLimitNotStop() == -1) ? price : 0;
    }

    private double getLimitPrice() throws Exception {
        // Mirror of getStopPrice. For example, a buy at 1.1980 against an ask of 1.2000 is below
        // the market, isLimitNotStop gives 1, and 1.1980 is returned; otherwise 0.
        double price = precalcOpenPrice();
        return (isLimitNotStop() == 1) ? price : 0;
    }

    /**
     * 接收报价并刷新界面
     *
     * @param quoteData
     */
    public void recQuoteData(final QuoteData quoteData) {
        // Quote feeds may call from any thread. Off the event thread the call re-enters itself
        // through invokeAndWait, blocking the caller until the UI has been updated.
        if (SwingUtilities.isEventDispatchThread()) {
            // Skips updates while the commit controls are disabled, so the shown values do not
            // change during a pending request. setEnableCommitComponents fetches a fresh quote
            // when they come back on.
            if (isCommitComponentsEnabled() && quoteData != null && order != null) {
                // Quotes for other instruments are ignored.
                if (quoteData.getInstrument().equals(order.getInstrument())) {
                    resetPriceField();
                    refreshOpenPriceField();
                    refreshTypeField();
                    refreshReqMargin();

                }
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


    /**
     * 准备报价数据
     */
    private void resetPriceField() {
        String instrument = order.getInstrument();

        // With no stored quote, both fields keep their previous text and nothing flashes.
        QuoteData lastQuote = QuoteDataStore.getQuoteData(instrument);
        if (lastQuote != null) {
            double price = PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), order.getAccount(), instrument);
            buyPriceField.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument).formatPrice(price));
            sellPriceField.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument).formatPrice(lastQuote.getBid()));

            // buy的闪动
            SwingTaskSequenceUtil.flashComponent(buyPriceField,
                    new Runnable() {
                        public void run() {
                            buyPriceField.setBackground(getPriceFieldBg(true));
                            buyPriceField.setForeground(getPriceFieldFg(true));
                        }
                    },
                    new Runnable() {
                        public void run() {
                            buyPriceField.setBackground(ClientColor.QuoteDefault_Bg);
                            buyPriceField.setForeground(ClientColor.QuoteDefault_Fg);
                        }
                    }
            );
            // sell的闪动
            SwingTaskSequenceUtil.flashComponent(sellPriceField,
                    new Runnable() {
                        public void run() {
                            sellPriceField.setBackground(getPriceFieldBg(false));
                            sellPriceField.setForeground(getPriceFieldFg(false));
                        }
                    },
                    new Runnable() {
                        public void run() {
                            sellPriceField.setBackground(ClientColor.QuoteDefault_Bg);
                            sellPriceField.setForeground(ClientColor.QuoteDefault_Fg);
                        }
                    }
            );
        }
    }

    //返回bid和ask的背景颜色
    private Color getPriceFieldBg(boolean buysell) {
        String instrument = order.getInstrument();
        // Compares the current quote with the previous one held by QuoteDataStore. With no
        // previous quote it returns null, and the component's colour is set to null.
        QuoteData origQuoteData = QuoteDataStore.getLastQuoteData(instrument);
        QuoteData lastQuote = QuoteDataStore.getQuoteData(instrument);
        if (origQuoteData == null) return null;
        if (buysell) {
            // A rise of at least 0.00001 counts as up. For example, an ask going from 1.23456 to
            // 1.23458 rises by 0.00002 and gets the rise colour, while an unchanged ask
            // (difference 0) gets the fall colour.
            return (lastQuote.getAsk() - origQuoteData.getAsk() >= 0.00001) ? ClientColor.Color_Change_Rise : ClientColor.Color_Change_Fall;
        } else {
            return (lastQuote.getBid() - origQuoteData.getBid() >= 0.00001) ? ClientColor.Color_Change_Rise : ClientColor.Color_Change_Fall;
        }
    }

    //返回bid和ask的前景颜色
    private Color getPriceFieldFg(boolean buysell) {
        String instrument = order.getInstrument();
        QuoteData origQuoteData = QuoteDataStore.getLastQuoteData(instrument);
        QuoteData lastQuote = QuoteDataStore.getQuoteData(instrument);
        if (origQuoteData == null) return null;
        if (buysell) {
            // Uses the same 0.00001 threshold as getPriceFieldBg, so background and text colour
            // always agree on the direction.
            return (lastQuote.getAsk() - origQuoteData.getAsk() >= 0.00001) ? ClientColor.QuoteRise_Fg : ClientColor.QuoteFall_Fg;
        } else {
            return (lastQuote.getBid() - origQuoteData.getBid() >= 0.00001) ? ClientColor.QuoteRise_Fg : ClientColor.QuoteFall_Fg;
        }

    }

    /**
     * 初始化开单价格
     */
    private void initPriceSpinner() {
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());

        // Total decimals shown is the instrument's digits plus its extra digit; both the step and
        // the display pattern are built from it.
        int digits = instru.getExtraDigit() + instru.getDigits();

        // 生成最小的步长
        double step = 1;
        // Divides 1 by ten once per decimal; for example 4 digits plus 1 extra digit gives a step
        // of 0.00001.
        for (int i = 0; i < digits; i++) {
            step = step / 10;
        }

        // A limit price below 0.0001 is treated as absent, and the current stop price is used as
        // the starting value instead.
        double price = (order.getLimitPrice() < 0.0001) ? order.getCurrentStopPrice() : order.getLimitPrice();
        // The model accepts any value from 0 up to Integer.MAX_VALUE.
        priceSpinner = new JSpinner(new SpinnerNumberModel(price * 1.0, 0, Integer.MAX_VALUE, step));

        priceSpinner.setEnabled(isCanModify());
        // With 5 decimals the pattern becomes "#0.00000"; with 0 decimals it is just "#0" and has
        // no point.
        StringBuffer sb = new StringBuffer("#0");
        if (digits > 0) {
            sb.append(".");
            for (int i = 0; i < digits; i++) {
                sb.append("0");
            }
        }


        final JSpinner.NumberEditor textField = ((JSpinner.NumberEditor) priceSpinner.getEditor());
        // The formatter takes the spinner's own model, so typed values are parsed with this
        // pattern.
        NumberFormatter formatter = new NumberEditorFormatter((SpinnerNumberModel) priceSpinner.getModel(), new DecimalFormat(sb.toString()));
        DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
        textField.getTextField().setFormatterFactory(factory);

        textField.getTextField().getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
            }

            // Deferred with invokeLater because a Swing document may not be changed from inside
            // its own listener callback, and the truncation below rewrites the text.
            public void insertUpdate(final DocumentEvent de) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        try {
                            String str = de.getDocument().getText(0, de.getDocument().getLength());
                            int index = str.indexOf(".");

                            if (index >= 0) {
                                // Counts the characters after the decimal point. For example, with
                                // 5 decimals "1.234567" has 6, so the value is reset and the
                                // formatter shows "1.23457".
                                boolean bol = (str.length() - index - 1 > digits);
                                if (bol) {
                                    try {
                                        priceSpinner.setValue(precalcOpenPrice());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        // If the reformatted text will not commit, the editor
                                        // falls back to the model's value.
                                        priceSpinner.commitEdit();
                                    } catch (Exception e) {
                                        textField.getTextField().setValue(priceSpinner.getValue());
                                    }
                                    // Moves the caret to the end so typing continues after the
                                    // rewritten text.
                                    textField.getTextField().setCaretPosition(textField.getTextField().getText().length());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After each keystroke the colour, forecasts, margin and type are
                        // recomputed from the new text.
                        refreshOpenPriceField();
                        try {
                            refreshStopLimitIFDForeCast();
                        } catch (Exception e) {
                            // A forecast failure, such as an unparsable price, triggers a commit
                            // attempt or a revert to the last model value, so the text returns to
                            // a number.
                            try {
                                priceSpinner.commitEdit();
                            } catch (Exception e1) {
                                textField.getTextField().setValue(priceSpinner.getValue());
                            }
                        }
                        refreshReqMargin();
                        refreshTypeField();

                        /**更新源的UI*/
                        onDataChange(order.getBuysell() == 1);

                    }
                });
            }

            // Deletions refresh the same views but skip the decimal truncation and the
            // onDataChange update.
            public void removeUpdate(DocumentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        refreshOpenPriceField();
                        try {
                            refreshStopLimitIFDForeCast();
                        } catch (Exception e) {
                            try {
                                priceSpinner.commitEdit();
                            } catch (Exception e1) {
                                textField.getTextField().setValue(priceSpinner.getValue());
                            }
                        }
                        refreshReqMargin();
                        refreshTypeField();
                    }
                });
            }
        });
        // 给数字宽度，否则显示界面将会超出边界
        textField.getTextField().setColumns(7);
    }

    /**
     * 校验输入价格，实时显示前景色，并对非法输入进行处理
     */
    private void refreshOpenPriceField() {
        final JSpinner.NumberEditor textField = ((JSpinner.NumberEditor) priceSpinner.getEditor());

        // 0 (outside the band) is shown as valid, and 1 (too close to the market) gets the error
        // colour.
        switch (isOpenPriceValid()) {
            case 0:
                textField.getTextField().setBackground(ClientColor.Color_InputValid);
                break;

            case 1:
                textField.getTextField().setBackground(ClientColor.Color_InputError);
                break;

            // -1 means the text could not be parsed. The edit is committed if possible, else the
            // text reverts to the model value; either way the field is shown as valid.
            case -1:
                try {
                    priceSpinner.commitEdit();
                    textField.getTextField().setBackground(ClientColor.Color_InputValid);
                } catch (ParseException e) {
                    textField.getTextField().setValue(priceSpinner.getValue());
                    textField.getTextField().setBackground(ClientColor.Color_InputValid);
                }
                break;

            default:
                break;


        }

    }


    /**
     * 判断开仓单价格的合法性
     *
     * @return
     */
    private int isOpenPriceValid() {
        String instrument = order.getInstrument();
        // A buy is compared with the account-shifted ask and a sell with the bid.
        QuoteData lastQuote = QuoteDataStore.getQuoteData(instrument);

        double price = 0;
        try {
            // 单独捕获该异常
            price = precalcOpenPrice();
        } catch (Exception e) {
            // -1 is reserved for text that precalcOpenPrice cannot parse.
            return -1;
        }

        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        // The band half-width in price terms is safe-gap points times the value of one point. For
        // example, 10 points at 0.0001 per point gives 0.0010.
        double gap = instru.getSafeGap4OpenOrder() * InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).getOnePointPrice();

        if (order.getBuysell() == 1) {
            double basicPrice = PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), order.getAccount(), order.getInstrument());
            // With an ask of 1.2000 and a gap of 0.0010, 1.2015 or 1.1985 returns 0 (allowed).
            // 1.2005, or exactly 1.2010, returns 1, because both comparisons are strict.
            if (price > basicPrice + gap || price < basicPrice - gap)
                return 0;
            return 1;
        }

        double basicPrice = lastQuote.getBid();
        if (price > basicPrice + gap || price < basicPrice - gap)
            return 0;

        return 1;
    }


    /**
     * 初始化交易单位选择框
     */
    private void initTradeUnitSpinner() {
        double maxLots = CommDataUtil.getMaxLots(order.getAccount(), order.getInstrument());
        double minLots = CommDataUtil.getMinLots(order.getAccount(), order.getInstrument());
        // Starts at the order's current lots, with the preset unit list and the account's max and
        // min lots as bounds.
        tradeUnitSpinner = new ComboBoxSpinner((float) order.getLots(), 15,
                CommDataUtil.getPresetTradeUnits(), 1, 0, (float) maxLots, (float) minLots);
        tradeUnitSpinner.setEnabled(isCanModify());
        tradeUnitSpinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Changing lots changes the margin. The type is refreshed too, though it depends
                // only on the price.
                refreshReqMargin();
                refreshTypeField();
            }
        });
    }


    /**
     * 保证金刷新
     */
    private void refreshReqMargin() {
        try {
            double tradeUnit = tradeUnitSpinner.getSelectedValue();
            Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
            BasicCurrency basicCur = SystemDoc.getSystemDoc().getBasicCurrency(instru.getCurrencyName());

            double price = 0;
            // Takes the open price as either the limit or the stop. When the type is 0
            // (undetermined) the price stays 0, so a price-based margin shows 0.
            if (isLimitNotStop() == 1) {
                price = getLimitPrice();
            } else if (isLimitNotStop() == -1) {
                price = getStopPrice();
            }

            //以下方式计算出来的是报价币别
            double openMarginPercent = CommDataUtil.getOpenMarginPercentage(order.getAccount(), order.getInstrument());
            double marginToUse = 0;
            // Margin type 0 is lots × amount per lot × price × margin percentage. For example, 2 ×
            // 100000 × 1.2 × 0.01 = 2400. Any other type uses lots × percentage only.
            if (instru.getMarginType() == 0) {
                marginToUse = tradeUnit * instru.getAmountPerLot() * price * openMarginPercent;
            } else {
                marginToUse = tradeUnit * openMarginPercent;
            }

            String str = DecimalUtil.formatMoney(marginToUse, instru.getCurrencyName());
            // The short name appended here is looked up from SystemDoc by the instrument's
            // currency name.
            reqMarginField.setText(str + " " + basicCur.getShortName());
        } catch (Exception e) {
            // A bad lots value or missing data leaves the previous margin text in place.
            e.printStackTrace();
        }
    }


    private void refreshTypeField() {
        try {
            // 1 shows the limit caption and -1 the stop caption. 0 hides the field and shows the
            // blank placeholder label, keeping the row height.
            if (isLimitNotStop() == 1) {
                setTypeFieldVisiable(true);
                typeLabel.setVisible(false);
                typeField.setText(" " + Lang.CommLabel_Limit);
            } else if (isLimitNotStop() == -1) {
                setTypeFieldVisiable(true);
                typeLabel.setVisible(false);
                typeField.setText(" " + Lang.TableHeader_Stop);
            } else {
                typeLabel.setVisible(true);
                setTypeFieldVisiable(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the field is emptied but left visible.
            typeField.setText("");
        }
    }

    private void setTypeFieldVisiable(boolean isVisible) {
        // Calls setVisible only when the state actually differs.
        boolean c_isVisible = typeField.isVisible();
        if (isVisible) {
            if (!c_isVisible) typeField.setVisible(isVisible);
        } else {
            if (c_isVisible) typeField.setVisible(isVisible);
        }
    }

    /**
     * 当前开仓价是限价单还是止损单
     */
    private int isLimitNotStop() throws Exception {
        String instrument = order.getInstrument();
        QuoteData lastQuote = QuoteDataStore.getQuoteData(instrument);
        // Anything other than a valid price (inside the band or unparsable) is reported as 0, i.e.
        // neither limit nor stop.
        if (isOpenPriceValid() != 0) return 0;
        double price = precalcOpenPrice();
        Instrument instrumentNode = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument());
        double comparePrice = (order.getBuysell() == 1) ?
                PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), order.getAccount(), order.getInstrument()) :
                lastQuote.getBid();

        int minGap = instrumentNode.getSafeGap4OpenOrder();
        // A negative configured gap is treated as 0, so the band collapses to the market price
        // itself.
        if (minGap <= 0) minGap = 0;
        double comparePrice_top = comparePrice + minGap * instrumentUtil.getOnePointPrice();
        double comparePrice_low = comparePrice - minGap * instrumentUtil.getOnePointPrice();

        // Repeats the band test with strict bounds. For example, with an ask of 1.2000 and a
        // 10-point gap at 0.0001, prices strictly between 1.1990 and 1.2010 give 0.
        if (price < comparePrice_top && price > comparePrice_low) {
            return 0;
        }
        int limitNotStop;

        // A buy below the market is a limit (1) and above it a stop (-1). A sell is the reverse:
        // above the bid is a limit, below it a stop.
        if (order.getBuysell() == 1) {
            limitNotStop = (price < comparePrice) ? 1 : -1;
        } else {
            limitNotStop = (price > comparePrice) ? 1 : -1;
        }
        return limitNotStop;
    }


    /**
     * 随着价格的调整必须要能把止损预测和止盈的预测最新到最新的浮点上
     *
     * @throws Exception
     */
    private void refreshStopLimitIFDForeCast() throws Exception {
        // Only the point-gap layout has forecast labels; the absolute-price layout is refreshed by
        // onDataChange instead.
        if(TradePositionConfig.isShowSpreanPanel()){
            refreshStopIFDForeCast();
            refreshLimitIFDForeCast();
        }
    }

    private void refreshStopIFDForeCast() throws Exception {
        String instrument = order.getInstrument();
        QuoteData lastQuote = QuoteDataStore.getQuoteData(instrument);
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(lastQuote.getInstrument());
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        // The minimum follows the guarantee checkbox, like the stop label.
        int minStopGap = (isGuarateed()) ? instru.getGuaranteeStopMinPriceGap() : instru.getSafeGap4OpenOrder();
        // Shows "buy/sell" stop prices only when the gap exceeds the minimum. For example, an open
        // of 1.2000 and a gap of 30 points at 0.0001 give "1.1970/1.2030"; a gap at or below the
        // minimum clears the label.
        String stopString = (Math.round((float) stopSpinner.getValue()) > minStopGap) ? instrumentUtil.formatPrice(getStopPriceIFD(true)) + "/" + instrumentUtil.formatPrice(getStopPriceIFD(false)) : "";
        stopForecastLabel.setText(stopString);
    }

    private void refreshLimitIFDForeCast() throws Exception {
        String instrument = order.getInstrument();
        QuoteData lastQuote = QuoteDataStore.getQuoteData(instrument);
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(lastQuote.getInstrument());
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        // The spinner value is rounded to whole points before comparison.
        int minLimitGap = Math.round((float) limitSpinner.getValue());
        String limitString = (minLimitGap > instru.getSafeGap4OpenOrder()) ? instrumentUtil.formatPrice(getLimitPriceIFD(true)) + "/" + instrumentUtil.formatPrice(getLimitPriceIFD(false)) : "";
        // The limit minimum label is rewritten on every refresh.
        limitLabel.setText("(" + Lang.CommLabel_LowLevel + instru.getSafeGap4OpenOrder() + ")");
        limitForecastLabel.setText(limitString);

    }


    /**
     * 是否选中确保止损
     *
     * @return
     */
    private boolean isGuarateed() {
        // Returns false before the checkbox is created, which is why initStopSpinner, running
        // earlier, always uses the non-guaranteed gap.
        if (ensureStopCheckBox != null) return ensureStopCheckBox.isSelected();
        return false;
    }

    /**
     * 获取IF的止损
     *
     * @param buysell
     * @return
     * @throws Exception
     */
    public double getStopPriceIFD(boolean buysell) throws Exception {
        double price = precalcOpenPrice();
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument());
        double ifdStopPrice = 0;
        // A disabled spinner or a gap of 0 or less leaves the result at 0.
        if (stopSpinner.isSpinnerEnabled()) {
            int ifdStopGap = Math.round((float) stopSpinner.getValue());
            if (ifdStopGap > 0)
                if (buysell)
                    ifdStopPrice = price - (ifdStopGap) * instrumentUtil.getOnePointPrice();
                else
                    ifdStopPrice = price + (ifdStopGap) * instrumentUtil.getOnePointPrice();
        }
        return ifdStopPrice;
    }

    /**
     * 获取IF的止盈
     *
     * @return
     * @throws Exception
     */
    public double getLimitPriceIFD(boolean buysell) throws Exception {
        double price = precalcOpenPrice();
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument());
        double ifdLimitPrice = 0;

        // Same rule as getStopPriceIFD, but with directions reversed: a buy's limit lies above the
        // open price.
        if (limitSpinner.isSpinnerEnabled()) {
            int ifdLimitGap = Math.round((float) limitSpinner.getValue());
            if (ifdLimitGap > 0) {
                if (buysell)
                    ifdLimitPrice = price + (ifdLimitGap) * instrumentUtil.getOnePointPrice();
                else
                    ifdLimitPrice = price - (ifdLimitGap) * instrumentUtil.getOnePointPrice();
            }
        }
        return ifdLimitPrice;
    }

    /**
     * 初始化止损
     */
    private void initStopSpinner() {

        double stopPrice = order.getIFDStopPrice();
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
        // The reference price is the limit price, or the current stop price when the limit is
        // below 0.0001, matching initPriceSpinner.
        double price = (order.getLimitPrice() < 0.0001) ? order.getCurrentStopPrice() : order.getLimitPrice();

        QuoteData quote = QuoteDataStore.getQuoteData(order.getInstrument());
        // The default gap is the current spread in points plus the minimum stop gap. isGuarateed
        // is still false at this point.
        int gap = calcStopSafeGap(quote, order.getAccount(), isGuarateed());
        if (stopPrice >= 0.0001) {
            // An existing stop replaces the default with its distance in points. Only getDigits is
            // used here, not the extra digit. For example, 1.2000 against 1.1950 with 4 digits
            // gives 0.0050 × 10000 = 50.
            gap = (int) Math.round(Math.abs(price - stopPrice) * Math.pow(10, instru.getDigits()));
        }


        int stopMinGap = (isGuarateed()) ? instru.getGuaranteeStopMinPriceGap() : instru.getSafeGap4OpenOrder();
        stopSpinner = new ValueRangeSpinner(Lang.TableHeader_Stop, gap, stopMinGap, 1, 0, false) {
            // The spinner's own lower bound is 0.
            protected double getSpinnerMinValue() {
                return 0.0;
            }
        };

        // Each value change recomputes the buy/sell stop forecast.
        stopSpinner.addValueUpdateListener(new ValueUpdateListener() {
            public void valueUpdated() {
                try {
                    refreshStopIFDForeCast();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        if (order != null) {
            // The spinner starts enabled only if the order already carries a stop price of at
            // least 0.0001.
            stopSpinner.setSpinnerEnabled((order.getIFDStopPrice() >= 0.0001));
        }

    }

    /**
     * For example, a spread of 3 points plus a safe gap of 10 gives 13; with the guarantee ticked,
     * the guarantee minimum replaces the safe gap.
     */
    private static int calcStopSafeGap(QuoteData quoteData, long account, boolean isGuarateed) {
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(quoteData.getInstrument());
        int sg = (isGuarateed) ? instru.getGuaranteeStopMinPriceGap() : instru.getSafeGap4OpenOrder();
        int qg = getQuoteGap(quoteData, account);
        return qg + sg;
    }

    private static int getQuoteGap(QuoteData quoteData, long account) {
        int qg = 0;
        // With no quote the spread counts as 0.
        if (quoteData != null) {
            double ask = PriceUtil.getShiftedAskPrice(quoteData.getAsk(),
                    account, quoteData.getInstrument());
            Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(quoteData.getInstrument());
            // The spread is measured between the account-shifted ask and the raw bid, in the
            // instrument's digits.
            qg = getGap(ask, quoteData.getBid(), instrument.getDigits());
        }
        return qg;
    }

    private static int getGap(double value1, double value2, int digit) {
        // Scales the absolute difference to points and rounds. For example, |1.2003 − 1.2000| ×
        // 10^4 = 3.
        return (int) Math.round(Math.abs(value1 - value2) * Math.pow(10, digit));
    }


    /**
     * 重置确保止损的显示
     *
     * @throws Exception
     */
    private void resetGuarateed() throws Exception {
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());

        if (isGuarateed()) {
            int chargePoint = instru.getGuaranteeStopChargePoint();
            // Only reachable when the checkbox is ticked, which requires it to be visible, so
            // ensureGapLabel exists on this branch.
            ensureGapLabel.setText("(" + Lang.CommLabel_ExtraDiffPrice + "+/-" + chargePoint + ")");
        } else if (ensureGapLabel != null) {
            ensureGapLabel.setText("");
        }
        int stopMinGap = (isGuarateed()) ? instru.getGuaranteeStopMinPriceGap() : instru.getSafeGap4OpenOrder();
        // Rewrites the stop minimum label for the current checkbox state before the forecasts are
        // refreshed.
        stopLabel.setText("(" + Lang.CommLabel_LowLevel + stopMinGap + ")");

        refreshStopLimitIFDForeCast();

    }


    /**
     * 初始化止盈
     */
    private void initLimitSpinner() {
        double limitPrice = order.getIFDLimitPrice();
        double price = (order.getLimitPrice() < 0.0001) ? order.getCurrentStopPrice() : order.getLimitPrice();

        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());


        QuoteData quote = QuoteDataStore.getQuoteData(order.getInstrument());
        // The default limit gap is the safe gap minus the spread, floored at 0. For example, 10 −
        // 3 = 7, while a spread of 12 gives 0.
        int gap = calcLimitSafeGap(quote, order.getAccount());
        if (limitPrice >= 0.0001) {
            // An existing limit replaces the default with its distance from the reference price in
            // points, using getDigits only.
            gap = (int) Math.round(Math.abs(price - limitPrice) * Math.pow(10, instru.getDigits()));
        }

        limitSpinner = new ValueRangeSpinner(Lang.CommLabel_Limit, gap, instru.getSafeGap4OpenOrder(), 1, 0, false) {
            protected double getSpinnerMinValue() {
                return 0.0;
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

        if (order != null) {
            // Enabled only when the order already has a limit of at least 0.0001.
            limitSpinner.setSpinnerEnabled((order.getIFDLimitPrice() >= 0.0001));
        }

    }


    private static int calcLimitSafeGap(QuoteData quoteData, long account) {
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(quoteData.getInstrument());
        int sg = instru.getSafeGap4OpenOrder();

        int qg = getQuoteGap(quoteData, account);

        // Math.max keeps the default from going negative when the spread exceeds the safe gap.
        return Math.max(sg - qg, 0);
    }


    /**
     * 计算开仓单价格
     *
     * @return
     */
    private double precalcOpenPrice() throws Exception {
        // Parses the editor's current text rather than the model value, so uncommitted typing is
        // included. Text the editor's DecimalFormat cannot parse throws ParseException, which
        // callers treat as an invalid price.
        JSpinner.NumberEditor textField = ((JSpinner.NumberEditor) priceSpinner.getEditor());
        DecimalFormat formater = textField.getFormat();
        return formater.parse(textField.getTextField().getText()).doubleValue();
    }

    public void openOrderChanged(long orderID) {
        if (orderID == order.getAccount()) {
            // Re-reads the order by id. If it still exists it replaces the field and the
            // order-related views are refreshed on the event thread.
            TOrders4CFD tempOrder = UserDoc.getUserDoc().getOrder4CFD(order.getOrderID());
            if (tempOrder != null) {
                this.order = tempOrder;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        refreshOrderInfo();
                    }
                });
            }
        }
    }


    /**
     * 刷新界面上单据相关的数据，比如买卖方向等等
     */
    private void refreshOrderInfo() {
        if (order != null) {
            Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());

            //方向
            accountBox.setText(order.getAccount() + "");
            direcLabel.setText((order.getBuysell() == 1) ? Lang.CommLabel_Buy : Lang.CommLabel_Sell);

            //手数
            tradeUnitSpinner.setMinStep((float) CommDataUtil.getMinLots(order.getAccount(), order.getInstrument()));
            tradeUnitSpinner.setValueRange((float) CommDataUtil.getMinLots(order.getAccount(), order.getInstrument()),
                    CommDataUtil.getMaxLots(order.getAccount(), order.getInstrument()));
            tradeUnitSpinner.setValue((float) order.getLots());
            // Multiplies the minimum by 10 and checks the remainder to choose the label's
            // decimals. For example, 1.0 gives 10 % 10 = 0 and no decimals, while 0.1 gives 1 and
            // 2.5 gives 25 % 10 = 5, so one decimal each.
            boolean intLots = Math.round(CommDataUtil.getMinLots(order.getAccount(), order.getInstrument()) * 10) % 10 == 0;
            DecimalFormat formater = DecimalUtil.createDecimalFormat(((intLots) ? 0 : 1));
            tradeUnitLabel.setText(
                    "(" + Lang.CommLabel_LowLevel +
                            formater.format(CommDataUtil.getMinLots(order.getAccount(), order.getInstrument())) + ")"
            );
            //币别
            currencyField.setText(instru.getCurrencyName());
            refreshReqMargin();
            refreshTypeField();
            try {
                refreshStopLimitIFDForeCast();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    protected AbstractErrMsgPanel createErrorMsgPanel() {
        // Supplies the error area that initComponent adds below the buttons.
        return new DefaultErrorMsgPanel();
    }


    protected JComponent[] getCommitComponents() {
        ArrayList list = new ArrayList();
        list.addAll(commitCompVec);
        // The input controls are added after the two buttons, so one call enables or disables the
        // whole form.
        list.add(priceSpinner);
        list.add(tradeUnitSpinner);
        list.add(beforeCancelButton);
        list.add(cancelTimeButton);
        if (ValidTradeTimeCaptain.getInstance().getType().equalsIgnoreCase("O")) {
            // The picker is included only while a fixed expiry is chosen, so re-enabling the form
            // never enables it for good-till-cancelled orders.
            if (cancelTimeButton.isSelected()) list.add(cancelDatePicker);
        }
        list.add(stopSpinner);
        list.add(limitSpinner);

        list.add(ensureStopCheckBox);
        return (JComponent[]) list.toArray(new JComponent[0]);
    }

    protected void setEnableCommitComponents(boolean bol) {
        // After the parent toggles the controls, re-enabling pulls the latest quote, because
        // recQuoteData ignored quotes while they were disabled.
        super.setEnableCommitComponents(bol);
        if (isCommitComponentsEnabled() && order != null) {
            QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(order.getInstrument());
            recQuoteData(quoteData);
        }
    }

    public void freshUI() {
        // Uses the local clock, formatted with the same database time format used for the expiry.
        currentTimeLabel.setText(Lang.CommLabel_Current + TimeUtil.formatToDBTime(new Date(System.currentTimeMillis())));
    }




    /**
     * 创建止损止盈面板
     *
     * @return
     */
    private JPanel createNewIfPanel() {
        JPanel container = new JPanel();
        container.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        container.setOpaque(false);
        container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));

        JPanel headerPanel = new JPanel();
        headerPanel.setOpaque(false);
        headerPanel.setLayout(new JideBoxLayout(headerPanel, JideBoxLayout.X_AXIS));
        headerPanel.add(Box.createHorizontalStrut(7), JideBoxLayout.FIX);
        headerPanel.add(new JLabel(Lang.CommLabel_IFOrder));

        container.add(headerPanel);

        // Both spinners must exist before the rows that place them are built.
        _initStopSpinner();
        _initLimitSpinner();
        container.add(_createStopPanel(), JideBoxLayout.FIX);
        container.add(_createLimitPanel(), JideBoxLayout.FIX);

        return container;
    }

    private JLabel stopDireLabel;
    private JLabel showStopPriceLabel;

    private JPanel _createStopPanel() {
        JPanel stopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        stopPanel.setOpaque(false);
        // The stop must be below the shown price for a buy, hence "<", and above it for a sell.
        stopDireLabel = new JLabel(order.getBuysell() == 1 ? "<" : ">");

        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
        double stopPrice = 0.0;
        try {
            // The initial shown price is the nearest allowed stop. If the open price cannot be
            // parsed, 0 is shown instead.
            stopPrice = _getStopPriceIFD(order.getBuysell() == 1);
        } catch (Exception e) {
            // do nothing
        }
        showStopPriceLabel = new JLabel(instrumentUtil.formatPrice(stopPrice));
        stopPanel.add(Box.createHorizontalStrut(5));
        stopPanel.add(_stopSpinner);
        stopPanel.add(stopDireLabel);
        stopPanel.add(showStopPriceLabel);
        return stopPanel;
    }

    private JLabel limitDireLabel;
    private JLabel showLimitPriceLabel;

    private JPanel _createLimitPanel() {
        JPanel limitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        limitPanel.setOpaque(false);
        // Limit direction is the mirror of the stop: ">" for a buy and "<" for a sell.
        limitDireLabel = new JLabel(order.getBuysell() == 1 ? ">" : "<");
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
        double stopPrice = 0.0;
        try {
            // Holds the nearest allowed limit price despite the variable's name; 0 is shown when
            // the open price cannot be parsed.
            stopPrice = _getLimitPriceIFD(order.getBuysell() == 1);
        } catch (Exception e) {
            // do nothing
        }
        showLimitPriceLabel = new JLabel(instrumentUtil.formatPrice(stopPrice));
        limitPanel.add(Box.createHorizontalStrut(5));
        limitPanel.add(_limitSpinner);
        limitPanel.add(limitDireLabel);
        limitPanel.add(showLimitPriceLabel);
        return limitPanel;
    }

    private double getStep() {
        Instrument instr = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        // Builds the smallest price increment as text. For example, a length of 5 gives "0.00001".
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
        // A length of 0 produces "0.", which parses to 0, so the step is forced to 1.
        if (stepLength == 0) {
            step = 1;
        }
        return step;
    }

    /**
     * 数据变化的时候，更新控制面板
     */
    private void onDataChange(boolean buyNotSell) {

        // Does nothing in the point-gap layout, where the underscore-prefixed spinners and labels
        // do not exist.
        if (TradePositionConfig.isShowSpreanPanel()) return;
        double stopPrice = 0;

        try {
            stopPrice = _getStopPriceIFD(buyNotSell);
        } catch (Exception e) {
            stopPrice = 0;
        }
        // Places the stop one step beyond the nearest allowed price. For example, a buy opening at
        // 1.2000 with a 10-point gap at 0.0001 and a step of 0.00001 gives a baseline of 1.1990
        // and a value of 1.19899.
        double stopValue = buyNotSell ? stopPrice - getStep() : stopPrice + getStep();
        boolean stopLess = buyNotSell;

        InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
        try {
            showStopPriceLabel.setText(util.formatPrice(_getStopPriceIFD(buyNotSell)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopDireLabel.setText(buyNotSell ? "<" : ">");


       	// Overwrites whatever stop the user had entered each time the open price text grows.
       	_stopSpinner.setValue(stopValue);
        _stopSpinner.setBaseLineData(stopPrice);
        // A buy's stop must stay below the baseline, a sell's above it.
        _stopSpinner.setLessThan(stopLess);



        //更新止盈的设置
        double limitPirce = 0.0;

        try {
            limitPirce = _getLimitPriceIFD(buyNotSell);

        } catch (Exception e) {
            // An unparsable open price gives the -1 sentinel as the limit baseline.
            limitPirce = VALUE_NONE;
        }

        // Mirror of the stop: for the buy above, the baseline is 1.2010 and the value 1.20101.
        double limitValue = buyNotSell ? limitPirce + getStep() : limitPirce - getStep();
        boolean limitLess = !buyNotSell;
        try {
            showLimitPriceLabel.setText(util.formatPrice(_getLimitPriceIFD(buyNotSell)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        limitDireLabel.setText(buyNotSell ? ">" : "<");
        _limitSpinner.setLessThan(limitLess);
        _limitSpinner.setValue(limitValue);
        _limitSpinner.setBaseLineData(limitPirce);


    }

    /**
     * 初始化止盈
     */
    private void _initLimitSpinner() {

        double limitPirce = 0.0;
        double baseValue = 0.0;
        boolean buyNotSell = false;
        try {

            buyNotSell = order.getBuysell() == 1;
            limitPirce = order.getIFDLimitPrice();
            baseValue = _getLimitPriceIFD(buyNotSell);

        } catch (Exception e) {
            limitPirce = VALUE_NONE;
        }

        // Starts at the order's current limit, with no upper cap. The baseline is the nearest
        // allowed limit, the decimals come from inst, and the final flag matches the less-than
        // setting that onDataChange applies.
        _limitSpinner = new ValueRangeSpinner(Lang.CommLabel_Limit, limitPirce, 0, Double.MAX_VALUE, baseValue, getStep(), 0, inst.getDigits() + inst.getExtraDigit(), !buyNotSell);
        // Enabled only when the order already carries a limit above 0.
        if (order.getIFDLimitPrice() > 0) {
            _limitSpinner.setSpinnerEnabled(true);
        }

    }

    /**
     * 初始化止损的面板
     */
    private void _initStopSpinner() {
        double stopPrice = 0;

        boolean buyNotSell = false;
        double baseLine = 0.0;
        try {
            buyNotSell = order.getBuysell() == 1;
            // If the open price cannot be parsed, the baseline stays 0 and the starting stop price
            // is also set to 0.
            baseLine = _getStopPriceIFD(buyNotSell);
            stopPrice = order.getIFDStopPrice();
        } catch (Exception e) {
            stopPrice = 0;
        }
        // Built like the limit spinner, but with the less-than flag true for a buy, so the stop
        // stays below the baseline.
        _stopSpinner = new ValueRangeSpinner(Lang.TableHeader_Stop, stopPrice, 0, Double.MAX_VALUE, baseLine, getStep(), 0, inst.getDigits() + inst.getExtraDigit(), buyNotSell);
        if (order.getIFDStopPrice() > 0) {
            _stopSpinner.setSpinnerEnabled(true);
        }
    }

    public double _getStopPriceIFD(boolean buysell) throws Exception {


        double price = precalcOpenPrice();
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        double ifdStopPrice = 0;
        // Unlike getStopPriceIFD, this always uses the plain safe gap, even if a guarantee was
        // chosen.
        int stopMinGap = instru.getSafeGap4OpenOrder();
        // For example, open 1.2000, a 10-point gap and 0.0001 per point give 1.1990 for a buy and
        // 1.2010 for a sell.
        if (buysell)
            ifdStopPrice = price - (stopMinGap) * instrumentUtil.getOnePointPrice();
        else
            ifdStopPrice = price + (stopMinGap) * instrumentUtil.getOnePointPrice();
        return ifdStopPrice;
    }

    public double _getLimitPriceIFD(boolean buysell) throws Exception {
        double price = precalcOpenPrice();
        InstrumentUtil instrumentUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(instrument);
        double ifdLimitPrice = 0;
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
        // Uses the same safe gap, in the opposite direction: above the open price for a buy, below
        // it for a sell.
        int limitMinGap = instru.getSafeGap4OpenOrder();
        if (buysell)
            ifdLimitPrice = price + (limitMinGap) * instrumentUtil.getOnePointPrice();
        else
            ifdLimitPrice = price - (limitMinGap) * instrumentUtil.getOnePointPrice();
        return ifdLimitPrice;
    }

    private double _getIFStopSpinnerValue() {
        try {
            // Any failure while reading the spinner becomes VALUE_NONE, which the commit handler
            // reports as a stop format error.
            return _stopSpinner.getValue();
        } catch (Exception e) {

        }
        return VALUE_NONE;
    }


    private double _getIFLimitSpinnerValue() {
        try {
            return _limitSpinner.getValue();
        } catch (Exception e) {
        }
        // As for the stop, a failed read returns VALUE_NONE, which commit reports as a limit
        // format error.
        return VALUE_NONE;
    }
}
