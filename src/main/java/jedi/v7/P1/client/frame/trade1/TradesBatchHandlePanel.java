/*
 * Shows the user's open CFD trades for one instrument and one direction in a filtered table, and
 * closes the selected ones with a single market order at the current quote. The constructor builds
 * the table model, lays out the table, the price-gap control, one close button and a cancel
 * button, and then subscribes to quotes from QuoteDataStore. Quotes are stored in lastQuote and
 * passed on to the price button only while the commit components are enabled. A click disables
 * those components, does the work on a background thread (a direct close or a confirm dialog), and
 * then re-enables them, which pulls a fresh quote.
 */
package jedi.v7.P1.client.frame.trade1;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.model.ConfigModel_PriceMoveGap;
import jedi.v7.P1.client.config.trade.TradePositionConfig;
import jedi.v7.P1.client.frame.component.AbstractErrMsgPanel;
import jedi.v7.P1.client.frame.component.DefaultErrorMsgPanel;
import jedi.v7.P1.client.frame.component.TradePanelFather;
import jedi.v7.P1.client.frame.price.PricePairButtonLabel;
import jedi.v7.P1.client.frame.price.PricePairsButton;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.frame.price.TradeConfirmDialog;
import jedi.v7.P1.client.frame.price.TradeDetail;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.station.comm.ui.component.pricegap.PriceMoveGap;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterCreaterInterface;
import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterInterface;
import jedi.v7.station.comm.ui.table.filter.notify.JediTableColumnFilterChangedListener;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 批量处理CFD组件主面板
 */
public class TradesBatchHandlePanel extends TradePanelFather implements QuoteReceiver {
    
    /** 买入还是卖出 */
    private boolean buySell = false;
    
    /** 交易品种 */
    private String instrument;
    
    /** 批量处理表格 */
    private TradeTable table;
    
    /** 批量处理表格模型 */
    private TradeTableModel tradeTableModel;
    
    /** 滑点组件 */
    private PriceMoveGap priceMoveGap;
    
    /** 报价数据接收者 */
    private Vector quoteReceiverVec = new Vector();
    
    /** 提交组件 */
    private List<JComponent> commitCompVec = new ArrayList<JComponent>();
    
    /** 当前报价 */
    private QuoteData lastQuote;
    
    /** 构造函数,品种及买卖类型,true为买入,false为卖出 */
    public TradesBatchHandlePanel(String instrument, boolean buySell) {
        // instrument and buySell must be set before initComponent and layoutComponent, because the
        // table model's trade filter and the price panel both read them.
        this.instrument = instrument;
        this.buySell = buySell;
        // The order matters: layoutComponent's createTablePanel dereferences table, which
        // initComponent creates. registerListener comes last because recQuoteData forwards to
        // quoteReceiverVec, which is only filled by createPricePanel during layout.
        initComponent();
        layoutComponent();
        registerListener();
    }
    
    private void registerListener() {
        // Registers for pushed quotes, then feeds in the quote already stored so the button can
        // show a price before the next tick. recQuoteData ignores null, so an instrument with no
        // quote yet leaves lastQuote null.
        QuoteDataStore.getInstance().addQuoteReceiver(this);
        recQuoteData(QuoteDataStore.getQuoteData(instrument));
    }
    
    private void initComponent() {
        initTable();
    }
    
    private void layoutComponent() {
        // The table fills the centre with the price row 5 px below it, and the cancel button row
        // sits under both at the bottom of the whole panel.
        JPanel container = new JPanel(new BorderLayout(0,5));
        container.setOpaque(false);
        container.add(createTablePanel());
        container.add(createPricePanel(), BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(container);
        add(createButtonPanel(), BorderLayout.SOUTH);
        
        setBackground(ClientColor.Color_TableScroll_bg);
        setPreferredSize(new Dimension(450,270));
        setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
    }
    
    private JPanel createTablePanel() {
        JPanel container = new JPanel(new BorderLayout());
        container.add(table.createContainerScrollPane());
        return container;
    }
    
    /**
     * Created lazily, once, from the per-instrument gap model. The click handlers read the gap
     * from ConfigModel_PriceMoveGap.getPriceMoveGap, not from this component.
     */
    private PriceMoveGap getPriceMoveGap() {
        if (priceMoveGap == null) {
            priceMoveGap = new PriceMoveGap(ConfigModel_PriceMoveGap.getInstance().getModel(instrument));
        }
        return priceMoveGap;
    }
    
    private void initTable() {
        // initModelOthers registers the model with FreshUIHandler so it takes part in periodic UI
        // refreshes.
        tradeTableModel = new TradeTableModel(false) {
            protected void initModelOthers() {
                FreshUIHandler.addFreshUIInterface(this);
            }
            
            // Keeps trades whose instrument equals this panel's instrument exactly
            // (case-sensitive) and whose direction matches. getBuySell() == 1 counts as buy, so
            // buySell=true keeps trades with 1 and buySell=false keeps trades with any other
            // value.
            protected TTrade4CFD[] getOriginalTrades() {
                TTrade4CFD[] trades = UserDoc.getUserDoc().getTrade4CFDVec();
                List<TTrade4CFD> list = new ArrayList<TTrade4CFD>();
                for (TTrade4CFD trade : trades) {
                    if (trade.getInstrument().equals(TradesBatchHandlePanel.this.instrument))
                        if ((trade.getBuySell() == 1) == TradesBatchHandlePanel.this.buySell)
                            list.add(trade);
                }
                
                return list.toArray(new TTrade4CFD[0]);
            }
            
            // The panel deals only with open trades, so no pending orders are ever listed.
            protected TOrders4CFD[] getOriginalOrders() {
                return new TOrders4CFD[0];
            }
        };
        table = new TradeTable(tradeTableModel, false, true);
        
        // setup table column's filter
        JediTableColumnFilterCreaterInterface filterCreater = new JediTableColumnFilterCreaterInterface() {
            // A fixed filter: only the six listed column IDs are visible and every other column is
            // hidden. getUI returns null because there is no filter UI, and addListener keeps no
            // listeners because the filter never changes.
            JediTableColumnFilterInterface filter = new JediTableColumnFilterInterface() {
                public boolean isVisable(String columnID) {
                    if (columnID.equals("Instrument")
                        || columnID.equals("Lots")
                        || columnID.equals("TradeType")
                        || columnID.equals("OpenPrice")
                        || columnID.equals("OpenTime")
                        || columnID.equals("OrderID")) {
                        return true;
                    }
                    return false;
                }
            };
            public JComponent getUI() {
                return null;
            }
            
            public JediTableColumnFilterInterface getFilter() {
                return filter;
            }
            
            public void addListener(JediTableColumnFilterChangedListener listener) {
            }
        };
        
        // setup table configuration
        JediFilterableSortTable.initJediFilterableSortTable(table, new TradeTableRenderer(),
            null, new TradeTableRowComparator(), filterCreater, null, null);
    }
    
    /**
     * Builds the price row: the gap panel on the left, then exactly one close button. When the
     * panel lists buy trades (buySell true), the button is a sell-side PricePairsButton labelled
     * for closing with a sell; otherwise it is a buy-side button.
     */
    private JPanel createPricePanel() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.X_AXIS, 5));
        JPanel floatGapContainer = new JPanel(new BorderLayout());
        floatGapContainer.setOpaque(false);
        // Put at SOUTH with alignment 1 so the gap panel lines up with the bottom of the taller 70
        // px price button.
        floatGapContainer.add(getPriceMoveGap().getPriceMoveGapPanel(), BorderLayout.SOUTH);
        floatGapContainer.setAlignmentY(1f);
        panel.add(floatGapContainer);
        JPanel container = new JPanel();
        container.setOpaque(false);
        container.setLayout(new JideBoxLayout(container,JideBoxLayout.X_AXIS, 5));
        
        container.add(Box.createHorizontalStrut(10),JideBoxLayout.FIX);
        if (buySell) {
            final PricePairsButton sellButton = new PricePairsButton(instrument, false);
            sellButton.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
            PricePairButtonLabel priceLabel = sellButton.getPricePairButtonLabel();
            priceLabel.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
            priceLabel.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
            priceLabel.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);
            sellButton.setPickLabelVisible(false);
            sellButton.setDirectionIconVisible(false);
            sellButton.setBuySellLabelText(Lang.PricePairs_Button_ClosePosition_Sell);
            sellButton.setPreferredSize(new Dimension(120, 70));
            
            // Records the trade as recent, reads the configured gap and collects the selected
            // tickets. With nothing selected it shows a message and returns before anything is
            // disabled. Otherwise it disables the commit components and runs the trade on a new
            // thread so the Swing event thread is not blocked.
            sellButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JEDIUIUtil.addRecentTradeRecord(instrument, new Date(), false);
                    int floatGap = ConfigModel_PriceMoveGap.getInstance().getPriceMoveGap(instrument);
                    final long[] tickets = getAllCloseTickets();
                    if (tickets.length == 0) {
                        JOptionPane.showMessageDialog(sellButton, Lang.PleaseSelectToClosedPosition);
                        return;
                    }
                    final int tempFloatGap = floatGap;
                    setEnableCommitComponents(false);
                    new Thread() {
                        public void run() {
                            // With confirmation off, the close request for all tickets is built at
                            // getMKTPrice plus the gap and sent, and the result goes to
                            // dealWithResult. getMKTPrice runs on this worker thread, but
                            // recQuoteData drops quotes while the components are disabled, so
                            // lastQuote still holds the last quote accepted before the click.
                            if (!TradePositionConfig.isVisiableConfirmDialog_ClosePosition()) {
                                try {
                                    IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(
                                        CommDataUtil.getDefaultAccount(), instrument, false,
                                        getMKTPrice(), tempFloatGap, tickets);
                                    TradeResult_MktCFD result = TradeAPI.getInstance().doMKTCFDTrade(ip5101);
                                    dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
                                } finally {
                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                            setEnableCommitComponents(true);
                                        }
                                    });
                                }
                            } else {
                                // With confirmation on, account, instrument, sell side, gap and
                                // tickets go into a TradeDetail with no price set. The dialog is
                                // created on the event thread, and the components are re-enabled
                                // once setVisible returns.
                                final TradeDetail tradeDetail = new TradeDetail();
                                tradeDetail.setAccount(CommDataUtil.getDefaultAccount());
                                tradeDetail.setInstrument(instrument);
                                tradeDetail.setBuyNotSell(false);
                                tradeDetail.setMktPriceGap(tempFloatGap);
                                tradeDetail.setToCloseTickets(tickets);
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(tradeDetail,
                                            false, true);
                                        tradeConfirmDialog.setVisible(true);
                                        setEnableCommitComponents(true);
                                    }
                                });
                            }
                        }
                    }.start();
                }
            });
            
            // Inside this branch buySell is true, so the button is enabled and is always added to
            // commitCompVec below.
            sellButton.setEnabled(buySell);
            // Registered so resetQuoteData pushes every accepted quote to the button's price
            // display.
            quoteReceiverVec.add(sellButton);
            container.add(sellButton);
            
            if (sellButton.isEnabled())
                commitCompVec.add(sellButton);
        } else {
            final PricePairsButton buyButton = new PricePairsButton(instrument, true);
            buyButton.setBorderColor(ClientColor.Color_TradePanel_PricePairs_ButtonBorder);
            PricePairButtonLabel priceLabel = buyButton.getPricePairButtonLabel();
            priceLabel.setPriceLabelFont(ClientFont.TradePanel_PricePairsButton_PriceLabel);
            priceLabel.setSubscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SubscriptLabel);
            priceLabel.setSuperscriptLabelFont(ClientFont.TradePanel_PricePairsButton_SuperscriptLabel);
            buyButton.setPickLabelVisible(false);
            buyButton.setDirectionIconVisible(false);
            buyButton.setBuySellLabelText(Lang.PricePairs_Button_ClosePosition_Buy);
            buyButton.setPreferredSize(new Dimension(120, 70));
            
            // Mirrors the sell handler with the buy side (true) and its own empty-selection
            // message; the thread, finally and dialog steps behave the same way.
            buyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JEDIUIUtil.addRecentTradeRecord(instrument, new Date(), false);
                    int floatGap = ConfigModel_PriceMoveGap.getInstance().getPriceMoveGap(instrument);
                    final int tempFloatGap = floatGap;
                    final long[] tickets = getAllCloseTickets();
                    
                    if (tickets.length == 0) {
                        JOptionPane.showMessageDialog(buyButton, Lang.PleaseTrads4Close);
                        return;
                    }
                    
                    setEnableCommitComponents(false);
                    new Thread() {
                        public void run() {
                            if (!TradePositionConfig.isVisiableConfirmDialog_ClosePosition()) {
                                try {
                                IP_TRADESERV5101 ip5101 = TradeAPI.getInstance().createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(
                                    CommDataUtil.getDefaultAccount(), instrument, true, 
                                    getMKTPrice(), tempFloatGap, tickets);
                                TradeResult_MktCFD result = TradeAPI.getInstance().doMKTCFDTrade(ip5101);
                                dealWithResult(result, CommDataUtil.TradeType_CloseOpenPosition);
                                } finally {
                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                            setEnableCommitComponents(true);
                                        }
                                    });
                                }
                            } else {
                                final TradeDetail tradeDetail = new TradeDetail();
                                tradeDetail.setAccount(CommDataUtil.getDefaultAccount());
                                tradeDetail.setInstrument(instrument);
                                tradeDetail.setBuyNotSell(true);
                                tradeDetail.setMktPriceGap(tempFloatGap);
                                tradeDetail.setToCloseTickets(tickets);
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(
                                            tradeDetail, false, true);
                                        tradeConfirmDialog.setVisible(true);
                                        setEnableCommitComponents(true);
                                    }
                                });
                            }
                        }
                    }.start();
                }
            });
            // Inside this branch buySell is false, so the button is enabled and becomes the single
            // commit component.
            buyButton.setEnabled(!buySell);
            quoteReceiverVec.add(buyButton);
            container.add(buyButton);
            if (buyButton.isEnabled()) {
                commitCompVec.add(buyButton);
            }
        }
        
        // 8 px struts frame the fixed-size button container, and contentPanel's default FlowLayout
        // centres the whole row.
        panel.add(Box.createHorizontalStrut(8));
        panel.add(container,JideBoxLayout.FIX);
        panel.add(Box.createHorizontalStrut(8));
        JPanel contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.add(panel);
        return contentPanel;
    }

    /**
     * Closing buy trades is a sell at the raw bid; closing sell trades is a buy at the ask shifted
     * by PriceUtil for the default account and instrument. Both read lastQuote at the moment of
     * the call.
     */
    private double getMKTPrice() {
        return buySell ? lastQuote.getBid() :
            PriceUtil.getShiftedAskPrice(lastQuote.getAsk(), CommDataUtil.getDefaultAccount(), instrument);
    }
    
    /**
     * The cancel button disposes whatever window contains it, found when it is clicked, which
     * closes the whole batch dialog.
     */
    protected JPanel createButtonPanel() {
        JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,3));
        container.setOpaque(false);
        
        JButton closeButton = new JButton(Lang.CommLabel_Cancel);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                SwingUtilities.getWindowAncestor(closeButton).dispose();
            }
        });
        container.add(closeButton);
        
        return container;
    }
    
    /** 提交组件重新启用时刷新报价数据 */
    protected void setEnableCommitComponents(boolean bol) {
        // super runs first so isCommitComponentsEnabled reflects the new state. On re-enable, the
        // quote is reloaded from InstrumentDoc because ticks that arrived while disabled were
        // dropped.
        super.setEnableCommitComponents(bol);
        if (isCommitComponentsEnabled()) {
            recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument));
        }
    }
    
    public void recQuoteData(QuoteData quoteData) {
        // A quote is accepted only when the commit components are enabled, it is non-null, and its
        // instrument matches ignoring case. Others are ignored, which keeps lastQuote fixed while
        // a close is in progress.
        if (isCommitComponentsEnabled() && quoteData != null && 
            quoteData.getInstrument().equalsIgnoreCase(instrument)) {
            lastQuote = quoteData;
            resetQuoteData();
        }
    }
    
    private void resetQuoteData() {
        Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(this.instrument);
        SystemDoc.getSystemDoc().getBasicCurrency(instrument.getCurrencyName());
        // Forwards lastQuote to each registered receiver. Only the close button is ever added, so
        // the cast to QuoteReceiver holds.
        Iterator iter = quoteReceiverVec.iterator();
        while (iter.hasNext()) {
            QuoteReceiver receiver = (QuoteReceiver) iter.next();
            receiver.recQuoteData(lastQuote);
        }
    }
  
    /**
     * Uses the standard error-message panel for trade errors shown by the parent class.
     */
    protected AbstractErrMsgPanel createErrorMsgPanel() {
        return new DefaultErrorMsgPanel();
    }
    
    
    
    /**
     * Copies the selected trades and collects their ticket numbers in selection order. For
     * example, selecting trades with tickets 5 and 9 yields {5, 9}. An empty selection yields a
     * zero-length array, which both click handlers treat as nothing to close.
     */
    private long[] getAllCloseTickets() {
        TTrade4CFD[] trades = tradeTableModel.getSelectedTrades();
        List<TTrade4CFD> tradeList = new ArrayList<TTrade4CFD>();
        if (trades.length > 0) {
            for (TTrade4CFD trade : trades) {
                tradeList.add(trade);
            }
        }
        long[] tickets = new long[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            TTrade4CFD trade = tradeList.get(i);
            tickets[i] = trade.getTicket();
        }
        return tickets;
    }
    
    /**
     * Returns a new array each call. Given the branches in createPricePanel, it holds exactly one
     * component: the enabled close button.
     */
    protected JComponent[] getCommitComponents() {
        return commitCompVec.toArray(new JComponent[0]);
    }
}
