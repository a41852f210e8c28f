/*
 * Builds a Swing form where the user picks an instrument, a price type (Ask, Bid or Middle) and a
 * compare direction, enters a warning price and submits it as a new price warning. Incoming quotes
 * arrive through recQuoteData and are kept in quote only when they match the selected instrument.
 * getPriceLevel turns that quote into a reference level a few points past the market, and that
 * level feeds both the prompt label and isWarnPriceLevel. Selection changes, text edits and
 * accepted quotes all lead to resetPriceField, which repaints the field background and the prompt
 * on the event thread. Submission runs the trade call on a worker thread and reports the outcome
 * through dialogs.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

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

public class PriceWarningCfgPanel extends JPanel implements QuoteReceiver
{
    private static final long serialVersionUID = 2751351227774750887L;
    /** 商品 */
    private JComboBox instrumentBox;
    /** 价位 */
    private JTextField priceField;
    /** 价格类型 */
    private JComboBox priceTypeBox;
    /** 引用行情 */
    private QuoteData quote;
    
    /** 输入提示标签 */
    private JLabel inputPromptLabel;
    /** 提交按钮 */
    private GradientButton commitButton;
    /** 大于按钮 */
    private JRadioButton biggerButton;
    /** 小于按钮 */
    private JRadioButton smallerButton;
    
    /** 初始化面板 */
    public PriceWarningCfgPanel()
    {
        // Must run first, because layoutComponent places the controls this creates and
        // resetPriceField reads them.
        initComponent();
        
        layoutComponent();
        
        // Draws the initial background and prompt; the work is queued on the event thread, so it
        // runs only after the whole constructor has finished.
        resetPriceField();
    }
    
    /** 初始化控件 */
    private void initComponent()
    {
        // 初始化商品
        initInstrumentBox();
        
        // 初始化价位
        initPriceField();
        
        // 初始化价格类型
        initPriceTypeBox();
        
        // 初始化对比方式
        initCompareWayBox();
        
        //获取对应报价
        recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(getSelectedInstrument()));
    }
    
    /** 初始化价位 */
    private void initPriceField()
    {
        priceField = new JTextField(12);
        
        // Needs instrumentBox to exist, because the document's precision comes from the selected
        // instrument; this is why initInstrumentBox runs before initPriceField.
        resetPriceFieldDocument();
        
        inputPromptLabel = new JLabel();
    }

    /** 初始化商品下拉框 */
    private void initInstrumentBox()
    {
        instrumentBox = new JComboBox();
    
        // 排序
        Instrument[] instruments = InstrumentDoc.getInstrumentDoc().getInstruments();
        // Sorts a copy, so the array returned by InstrumentDoc keeps its own order.
        ArrayList list = new ArrayList(Arrays.asList(instruments));
        Collections.sort(list, new Comparator()
        {
            @Override
            public int compare(Object o1, Object o2)
            {
                // Orders instrument codes alphabetically ignoring case, e.g. "eurusd" before
                // "GBPUSD"; any element that is not an Instrument sorts ahead of the Instrument
                // ones.
                if (o1 == o2)
                {
                    return 0;
                } else if (!(o1 instanceof Instrument))
                {
                    return -1;
                } else if (!(o2 instanceof Instrument))
                {
                    return 1;
                } else
                {
                    return ((Instrument) o1).getInstrument().compareToIgnoreCase(
                            ((Instrument) o2).getInstrument());
                }
            }
        });
        for (int i = 0; i < list.size(); i++)
        {
            // The box holds the plain code strings; the renderer below changes only what is
            // displayed.
            instrumentBox.addItem(((Instrument) list.get(i)).getInstrument());
        }
        
        //添加事件
        instrumentBox.addItemListener(new ItemListener(){
        
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // Deferred so the work sees the box's new selection; itemStateChanged fires for
                // both the deselected and the selected item, so one change queues this refresh
                // twice.
                SwingUtilities.invokeLater(new Runnable()
                {
                
                    @Override
                    public void run()
                    {
                        String instrument = getSelectedInstrument();
                        // Drops the previous instrument's quote so getPriceLevel cannot pair it
                        // with the new instrument's digits; recQuoteData refills it only when
                        // InstrumentDoc has a quote whose code matches.
                        quote = null;
                        //回复行情信息
                        recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument));
                        
                        //重置文本框
                        resetPriceFieldDocument();
                        // Runs after the document swap, which empties the field, so the refresh
                        // sees the cleared text together with the new quote.
                        resetPriceField();
                        
                        //行情
                        JEDIUIUtil.requireQuotes();
                    }
                });
            }
        
        });
        
        instrumentBox.setRenderer(new DefaultListCellRenderer()
                {
                    public Component getListCellRendererComponent(JList list,
                            Object value, int index, boolean isSelected,
                            boolean cellHasFocus)
                    {
                        JLabel label = (JLabel) super.getListCellRendererComponent(
                                list, value, index, isSelected, cellHasFocus);
                        // Displays the tag GlobeParamSet gives for the code, while the selected
                        // item itself stays the code that getSelectedInstrument returns.
                        String text = GlobeParamSet.getInstrumentTag(value + "");
                        label.setText(text);
                        return label;
                    }
                });
        
        // 选中
        String instrument = getSelectedInstrument();
        // JComboBox selects the first item added, so this is the first sorted code, or null when
        // there are no instruments.
        if (instrument != null)
        {
            instrumentBox.setSelectedItem(instrument);
        }
    }
    
    /** 设置商品
     * @param instrument
     *
     */
    public void setInstrument(String instrument)
    {
        // A null instrument leaves the selection unchanged, and so does a code missing from the
        // list, since the box is not editable; a real change fires the item listener above.
        if (instrument != null)
            instrumentBox.setSelectedItem(instrument);
    }

    /** 初始化价格类型下拉框 */
    private void initPriceTypeBox()
    {
        priceTypeBox = new JComboBox();
        
        // 价格类型：2=Ask，1=Bid，3=Middle
        priceTypeBox.addItem(2);
        priceTypeBox.addItem(1);
        priceTypeBox.addItem(3);
        
        priceTypeBox.addItemListener(new ItemListener()
        {
            
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // The reference level depends on Ask, Bid or Middle, so the background and the
                // prompt are redrawn.
                resetPriceField();
            }
        });
        
        priceTypeBox.setRenderer(new DefaultListCellRenderer()
                {
                    public Component getListCellRendererComponent(JList list,
                            Object value, int index, boolean isSelected,
                            boolean cellHasFocus)
                    {
                        JLabel label = (JLabel) super.getListCellRendererComponent(
                            list, value, index, isSelected, cellHasFocus);
                        String text = "";
                        // Any value other than 2, 1 or 3 renders as empty text.
                        if (value instanceof Integer)
                        {
                            int priceType = ((Integer) value).intValue();
                            switch (priceType)
                            {
                            case 2:
                                text = Lang.CommLabel_PriceType_Ask;
                                break;
                            case 1:
                                text = Lang.CommLabel_PriceType_Bid;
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
    
    /** 比较方式：1=大于，2=小于 */
    private int compareWay = 1;

    /** 初始化比较方式按钮 */
    private void initCompareWayBox()
    {
        biggerButton = new JRadioButton(Lang.CommLabel_CompareWay_Bigger);
        biggerButton.setOpaque(false);
        biggerButton.addChangeListener(new ChangeListener()
        {
            
            @Override
            public void stateChanged(ChangeEvent e)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        // ChangeListener also fires on rollover and press, so compareWay is
                        // written only while this button is actually selected.
                        if (biggerButton.isSelected())
                        {
                            compareWay = 1;
                            
                            // 重置价位
                            resetPriceField();
                        }
                    }
                });
            }
        });
    
        smallerButton = new JRadioButton(Lang.CommLabel_CompareWay_Smaller);
        smallerButton.setOpaque(false);
        smallerButton.addChangeListener(new ChangeListener()
        {
            
            @Override
            public void stateChanged(ChangeEvent e)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        if (smallerButton.isSelected())
                        {
                            compareWay = 2;
                            
                            // 重置价位
                            resetPriceField();
                        }
                    }
                });
            }
        });
    
        // 添加到按钮组
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(biggerButton);
        btnGroup.add(smallerButton);
    
        // Brings the radio buttons in line with the default compareWay of 1; selecting fires the
        // change listener, which queues a refresh.
        if (compareWay == 1)
        {
            biggerButton.setSelected(true);
        } else
        {
            smallerButton.setSelected(true);
        }
    }

    /** 刷新价格文本框 */
    private void resetPriceField()
    {
        // All UI updates are queued on the event dispatch thread, so recQuoteData, the document
        // listener and the item listeners can call this from wherever they run.
        SwingUtilities.invokeLater(new Runnable()
        {
        
            @Override
            public void run()
            {
                //背景色
                JTextField field = priceField;
                // The background takes the warning colour whenever isWarnPriceLevel is true, which
                // includes an empty field.
                if (field != null)
                    field.setBackground(isWarnPriceLevel() ? ClientColor.Color_PriceWarning_Warning : Color.WHITE);
                
                //提示
                Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(getSelectedInstrument());
                String text = "";
                switch (getCompareWay())
                {
                case 1:
                    // With Ask 1.2347, 4 digits and extra digit 1, compareWay 1 gives ">" followed
                    // by 1.2352, passed to DecimalUtil with 5 as the digit count.
                    text = new StringBuilder(">")
                        .append(DecimalUtil.formatDoubleParam(getPriceLevel(),instru.getDigits()+instru.getExtraDigit())).toString();
                    break;
                case 2:
                    text = new StringBuilder("<")
                        .append(DecimalUtil.formatDoubleParam(getPriceLevel(),
                                instru.getDigits()+instru.getExtraDigit())).toString();
                    break;
                }
                inputPromptLabel.setText(text);
            }
        });
    }

    /** 重置价格文本框Document */
    private void resetPriceFieldDocument()
    {
        JTextField field = priceField;
        if (field != null)
        {
            Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(getSelectedInstrument());
            // Each instrument gets a fresh document whose last argument is digits plus extra
            // digit, the same precision the prompt uses; replacing the document also empties the
            // field.
            NumberDocument doc = new NumberDocument(4, 10,instru.getDigits()+instru.getExtraDigit());
            field.setDocument(doc);
            // Any edit recomputes the background and the prompt; the listener belongs to this
            // document, so a document replaced on an instrument change takes its listener with it.
            field.getDocument().addDocumentListener(new DocumentListener()
            {
            
                @Override
                public void changedUpdate(DocumentEvent e)
                {
                    resetPriceField();
                }
            
                @Override
                public void insertUpdate(DocumentEvent e)
                {
                    resetPriceField();
                }
            
                @Override
                public void removeUpdate(DocumentEvent e)
                {
                    resetPriceField();
                }
            
            });
        }
    }

    /**
     * @return 当前选中的商品
     */
    public String getSelectedInstrument()
    {
        // Null when the box is empty.
        return (String) instrumentBox.getSelectedItem();
    }
    
    /**
     * @return 价格类型
     */
    private int getPriceType()
    {
        // Casts the selected Integer back to its code: 2, 1 or 3.
        return ((Integer)priceTypeBox.getSelectedItem()).intValue();
    }
    
    /**
     * @return 比较方式
     */
    private int getCompareWay()
    {
        return compareWay;
    }

    /** 布局 */
    private void layoutComponent()
    {
        setLayout(new BorderLayout());
    
        JPanel panel = new JPanel();
        // Wrapping the form in a FlowLayout panel keeps it at its preferred size and centred,
        // instead of stretched over the BorderLayout centre.
        panel.add(createInputPanel());
    
        add(panel);
        add(createButtonPanel(), BorderLayout.SOUTH);
    }
    
    /**
     * 获取当前对应的预警值
     * 
     * 大于，加 5*10^(-digits)
     * 小于，减 5*10^(-digits)
     */
    private double getPriceLevel()
    {
        double pricelevel = 0;
        
        //按价格类型取当前报价
        QuoteData lastQuote = quote;
        // Without a quote the base stays 0, so the result is just the offset added below.
        if(lastQuote != null)
        {
            switch (getPriceType())
            {
            case 2:
                pricelevel = lastQuote.getAsk();
                break;
            case 1:
                pricelevel = lastQuote.getBid();
                break;
            case 3:
                // Middle is the mean of ask and bid, e.g. (1.2347 + 1.2345) / 2 = 1.2346.
                pricelevel = (lastQuote.getAsk() + lastQuote.getBid()) / 2;
                break;
            }
        }
        
        //增加点数
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(getSelectedInstrument());
        switch (getCompareWay())
        {
        case 1:
            // The offset is 5 units of the last standard digit and ignores the extra digit: with 4
            // digits it is 5 * 10^-4 = 0.0005, so an Ask of 1.2347 becomes 1.2352 for bigger and
            // 1.2342 for smaller.
            pricelevel+=5*Math.pow(10, (-1)*instru.getDigits());
            break;
        case 2:
            pricelevel-=5*Math.pow(10, (-1)*instru.getDigits());
            break;
        }
        return pricelevel;
    }
    
    /**
     * 检查当前是否达到预警值
     * 
     * 如果达到预警，返回true
     * 如果没有达到预警，返回false
     */
    private boolean isWarnPriceLevel()
    {
        //商品
        Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(getSelectedInstrument());
        
        //范围
        double margin = Math.pow(10, (-1)*(instru.getDigits()+instru.getExtraDigit()))*0.9;
        
        //当前报价值
        double priceLevel = getPriceLevel();
        
        //获得对比的方式
        int compareWay = getCompareWay(); 
        
        //获得输入框的价格
        String priceStr = priceField.getText().trim();
        // An empty field skips the comparison and falls through to true.
        if(priceStr.length()>0)
        {
            //解析
            double warningPrice = Double.parseDouble(priceStr);
            switch (compareWay)
            {
            case 1:
                // The margin is 0.9 of one unit at full precision, so 4 digits plus extra digit 1
                // give 0.000009. For bigger, with a level of 1.2352, an entry of 1.2350 or one
                // within the margin counts as reached, while 1.2360 does not.
                if(Math.abs(priceLevel-warningPrice)<margin)
                    return true;
                else if(priceLevel>warningPrice)
                    return true;
                else 
                    return false;
            case 2:
                // Mirror rule for smaller: reached when the entry is within the margin of the
                // level or above it.
                if(Math.abs(priceLevel-warningPrice)<margin)
                    return true;
                else if(priceLevel<warningPrice)
                    return true;
                else 
                    return false;
            }
        }
        
        // Also reached for an empty field or for a compareWay other than 1 or 2.
        return true;
    }
    
    /** 创建输入面板
     *
     * @return
     */
    private JPanel createInputPanel()
    {
        JPanel container = new JPanel();
        container.setOpaque(false);
        // Two columns side by side, labels on the left and inputs on the right, with 20-pixel
        // struts at both ends.
        container.setLayout(new JideBoxLayout(container,JideBoxLayout.X_AXIS,5));
        
        // 标签Panel
        JPanel labelPanel = new JPanel();
        labelPanel.setOpaque(false);
        labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.Y_AXIS, 5));
        // Rows are paired only by order, so the labels and inputPanel must keep the same sequence:
        // instrument, price type, compare way, price, each column framed by 1-pixel fixed struts.
        labelPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
            labelPanel.add(new JLabel(Lang.CommLabel_Instrument, SwingUtilities.RIGHT));
            labelPanel.add(new JLabel(Lang.CommLabel_WarningPriceType, SwingUtilities.RIGHT));
            labelPanel.add(new JLabel(Lang.CommLabel_CompareWay, SwingUtilities.RIGHT));
            labelPanel.add(new JLabel(Lang.CommLabel_WarningPrice, SwingUtilities.RIGHT));
            labelPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
            
        // 输入PANEL
        JPanel inputPanel = new JPanel();
        inputPanel.setOpaque(false);
        inputPanel.setLayout(new JideBoxLayout(inputPanel, JideBoxLayout.Y_AXIS, 5));
        inputPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
            JPanel instrumentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
            instrumentPanel.setOpaque(false);
            instrumentPanel.add(instrumentBox);
            inputPanel.add(instrumentPanel,JideBoxLayout.FIX);
            JPanel priceTypePanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
            priceTypePanel.setOpaque(false);
            priceTypePanel.add(priceTypeBox);
            inputPanel.add(priceTypePanel,JideBoxLayout.FIX);
            JPanel compareWayPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
            compareWayPanel.setOpaque(false);
            compareWayPanel.add(biggerButton);
            compareWayPanel.add(smallerButton);
            inputPanel.add(compareWayPanel,JideBoxLayout.FIX);
            JPanel pricePanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
            pricePanel.setOpaque(false);
            pricePanel.add(priceField);
            pricePanel.add(inputPromptLabel);
            inputPanel.add(pricePanel,JideBoxLayout.FIX);
        inputPanel.add(Box.createVerticalStrut(1),JideBoxLayout.FIX);
        
        // 拼接
        container.add(Box.createHorizontalStrut(20));
        container.add(labelPanel);
        container.add(inputPanel);
        container.add(Box.createHorizontalStrut(20));
        
        return container;
    }

    /** 创建按钮Panel
     *
     * @return
     */
    private JPanel createButtonPanel()
    {
        JPanel container = new JPanel();
        container.setOpaque(false);
        container.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 3));
    
        commitButton = new GradientButton(Lang.CommLabel_Commit);
        commitButton.setLabelMargin(new Insets(3, 4, 3, 4));
        container.add(commitButton);
    
        commitButton.addActionListener(new ActionListener()
        {
            
            // Rejects a non-empty price that isWarnPriceLevel reports as already reached; an empty
            // price falls through to the error in the else branch.
            @Override
            public void actionPerformed(ActionEvent e)
            {
                //检查是否已达到预警值
                if(priceField.getText().trim().length()>0 && isWarnPriceLevel())
                {
                    //错误
                    JOptionPane.showMessageDialog(commitButton, Lang.Error_WarningPrice, Lang.DialogTitle_PriceWarning, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                //获得输入框的价格
                String priceStr = priceField.getText().trim();
                // The 0.0 start value is never sent, because the empty-text path only shows an
                // error.
                double warningPrice = 0.0;
                if(priceStr.length()>0)
                {
                    //检查是否已达到预警值
                    if(isWarnPriceLevel())
                    {
                        //确认
                        int option = JOptionPane.showConfirmDialog(commitButton,
                                Lang.Warning_WarningPriceReached,
                                Lang.DialogTitle_PriceWarning,
                                JOptionPane.OK_CANCEL_OPTION);
                        if(option!=JOptionPane.OK_OPTION)
                            return;
                    }
                    
                    //解析
                    warningPrice = Double.parseDouble(priceStr);
                    
                    //禁用按钮，防止重复点击
                    commitButton.setEnabled(false);
                    
                    //报送预警
                    final double price = warningPrice;
                    // Reads the selections on the event thread before the worker starts, so the
                    // request carries the values from the moment of the click and the worker reads
                    // no controls.
                    final String selectedInstrument = getSelectedInstrument();
                    final int selectedPriceType = getPriceType();
                    final int selectedCompareWay = getCompareWay();
                    new Thread(){
                        @Override
                        public void run()
                        {
                            try
                            {
                                // Runs off the event thread; the returned warning is passed to
                                // APIDataChangeListenerProxy.onPriceWarningReached before the
                                // success message is queued.
                                PriceWarning priceWarning = TradeAPI.getInstance().addPriceWarning(CommDataUtil.getDefaultAccount(), 
                                        selectedInstrument, 
                                        price,
                                        selectedPriceType,
                                        selectedCompareWay);
                                
                                //获取返回
                                APIDataChangeListenerProxy.getInstance().onPriceWarningReached(priceWarning);
                                
                                //提示信息
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        JOptionPane.showMessageDialog(commitButton, Lang.AddPriceWarningSucceed, Lang.DialogTitle_PriceWarning, JOptionPane.PLAIN_MESSAGE);
                                    }
                                });
                            }
                            catch (final Exception ex)
                            {
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Any exception from the request or from the proxy call is
                                        // shown as its toString text.
                                        JOptionPane.showMessageDialog(commitButton, ex.toString(), Lang.DialogTitle_PriceWarning, JOptionPane.ERROR_MESSAGE);
                                    }
                                });
                            }
                            finally
                            {
                                //启用按钮
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // The finally block runs on both success and failure, so
                                        // the button disabled before the thread started is always
                                        // enabled again.
                                        commitButton.setEnabled(true);
                                    }
                                });
                            }
                        }
                    }.start();
                }
                else
                {
                    //错误
                    JOptionPane.showMessageDialog(commitButton, Lang.Error_PleaseInputWarningPrice, Lang.DialogTitle_PriceWarning, JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        
        return container;
    }

    /**
     * Receives quotes for any instrument; only a non-null quote whose code matches the selection,
     * ignoring case, replaces quote and triggers a refresh. With nothing selected the match fails
     * and the quote is ignored.
     */
    @Override
    public void recQuoteData(QuoteData quoteData)
    {
        // 可能是当前面板需要刷新的商品
        if (quoteData != null)
            if (quoteData.getInstrument().equalsIgnoreCase(getSelectedInstrument()))
            {
                // 更新所有的行情
                quote = quoteData;
                
                // 刷新输入框的值
                resetPriceField();
            }
    }

    @Override
    public void updateUI()
    {
        super.updateUI();
        
        // JPanel's constructor calls updateUI before commitButton is assigned, hence the null
        // check; later look-and-feel changes reapply the button colours.
        if (commitButton != null)
            JEDIUIUtil.initJEDIButtonColor(commitButton);
    }
}
