/*
 * Shows one PricePairs quote component per instrument inside a scrolling container, with optional
 * paging, a shared absolute-or-percent price-change style, and right-click menus. Instruments
 * arrive through switchToCommMkt or addInstrument. They are kept in order in pricePairsKeyVec and
 * by name in pricePairsMap, and relayout rebuilds the container from that order for the current
 * page. Style changes flow from setProfitLossStyle to every registered ProfitLossStyleListener,
 * including each PricePairs and the top control panel, while page changes flow to
 * PaginationListeners such as the page-size combo box. Quote updates are routed by instrument name
 * to the matching PricePairs, and methods that change the set of pairs run on the Swing event
 * thread, blocking a caller from any other thread until done.
 */
package jedi.v7.P1.client.frame.price;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JidePopupMenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.MyScrollPane;
import jedi.v7.P1.client.frame.component.PageRowsComboBox;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.component.PaginationListener;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.util.CommonActionFactory;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PricePairsPanel extends PriceContentPanel implements
		PriceTypeInterface, ProfitLossStyleListener,PairsTypeInterface {
    
    /**
     * 盈亏风格,默认为1
     */
    public  int profitLossStyle;
    /**
     * Maps instrument name to its PricePairs component; the same names in display order live in
     * pricePairsKeyVec, and addInstrument and removeInstrument keep the two in step.
     */
    private Hashtable pricePairsMap;
    /**
     * Instrument names in display order; paging slices this vector, and its size is the row count
     * used by getAllRows and getPageNum.
     */
    private Vector pricePairsKeyVec;
    private MyScrollPane priceContainer;
    private Vector styleListenerVec; // 对应的为ProfitLossStyleListener对象
    private Vector pageListenerVec; // 对应的为PaginationListener对象
    /**
     * Zero-based index of the page shown; changed only through setCurrentPage so that listeners
     * are told.
     */
    private int currentPage;
    /**
     * Number of pairs per page; a value of 0 or less makes getPageNum report no pages.
     */
    private int pageRows;
    /**
     * Chooses which table's switch actions the popup menus use and whether the float-block action
     * appears; the constructor overwrites the price-table default that initComponent sets.
     */
    private int pairsType ;

	/**
	 * Menu for right-clicks on the empty scroll area: a submenu choosing absolute or percent
	 * change with the current style preselected, then the action that switches this view to a
	 * table. A pairsType outside the three known values leaves both items null and adds no switch
	 * action, so the menu stays empty.
	 */
	private PopupMenuCustomizer optionsCustomizer = new PopupMenuCustomizer() {
		public void customize(JPopupMenu jpopupmenu) {
			jpopupmenu.removeAll();
			JRadioButtonMenuItem absMenuItem = null; 
			JRadioButtonMenuItem percentMenuItem = null;
			switch(pairsType){
			case PairsType_PriceTable:
				absMenuItem = new JRadioButtonMenuItem(
						CommonActionFactory.getSwitchAbsStylePairsAction_PricePanel());
				percentMenuItem =new JRadioButtonMenuItem(
						CommonActionFactory
								.getSwitchPercentStylePairsAction_PricePanel());
				break;
			case PairsType_FocusMktTable:
				absMenuItem = new JRadioButtonMenuItem(
						CommonActionFactory.getSwitchAbsStylePairsAction_FocusMktPanel());
				percentMenuItem =new JRadioButtonMenuItem(
						CommonActionFactory
								.getSwitchPercentStylePairsAction_FocusMktPanel());
				break;
			case PairsType_RecentTradeTable:
				absMenuItem = new JRadioButtonMenuItem(
						CommonActionFactory.getSwitchAbsStylePairsAction_RecentTradePanel());
				percentMenuItem =new JRadioButtonMenuItem(
						CommonActionFactory
								.getSwitchPercentStylePairsAction_RecentTradePanel());
			    break;
			}
			if(absMenuItem!=null&&percentMenuItem!=null){
				JMenu menu = new JMenu(Lang.CommLabel_Action_CurrentPriceChange);
				menu.add(absMenuItem);
				menu.add(percentMenuItem);
				switch (getProfitLossStyle()) {
				case ProfitLossStyle_ABS:
					absMenuItem.setSelected(true);
					break;
				case ProfitLossStype_Percent:
					percentMenuItem.setSelected(true);
					break;
				}
				jpopupmenu.add(menu);
				jpopupmenu.addSeparator();
			}
			
			switch(pairsType){
			case PairsType_PriceTable:
				jpopupmenu.add(
						CommonActionFactory.getSwitchPriceTableAction_PricePanel());
				break;
			case PairsType_FocusMktTable:
				jpopupmenu
				.add(CommonActionFactory.getSwitchPriceTableAction_FocusMktPanel());
				break;
			case PairsType_RecentTradeTable:
				jpopupmenu
				.add(CommonActionFactory.getSwitchPriceTableAction_RecentTradePanel());
				break;				
			}
			
				
		}
	};

    /**
     * priceContainer is assigned only in initComponent, so the calls below depend on that having
     * run during super(dockPanel).
     */
    public PricePairsPanel(DockPanel dockPanel,int priceType,int pairsType) {
        super(dockPanel);
        this.pairsType =pairsType;
        priceContainer.setBackground(ClientColor.Color_TableScroll_bg);
        priceContainer.getScrollPane().addMouseListener(new MouseAdapter() {
        	// Popup triggers arrive on press on some platforms and on release on others, so both
        	// events go through the same check.
        	public void mousePressed(MouseEvent e) {
        		mouseReleased(e);
        	}

        	public void mouseReleased(MouseEvent e) {
        		if (e.isPopupTrigger()) {
        			JidePopupMenu jidepopupmenu = new JidePopupMenu();
    				optionsCustomizer.customize(jidepopupmenu);
    				jidepopupmenu.show(priceContainer.getScrollPane(), e.getX(), e
    						.getY());
        		}
        	}
        });
        // Once the quote list is initialised, every existing pair refreshes itself through
        // onAPIQuoteListInited.
        API_IDEventCaptain.getIDEventInvoker().addListener(new API_IDEventListener(){
    		public void onStationEvent(API_IDEvent event) {
    			onAPIQuoteListInited();
    		}
        },"NAME_ON_QUOTELIST_INITED");
    }
    
    /**
     * Refreshes each PricePairs from a snapshot array of the map values, so map changes during the
     * loop do not disturb iteration; each instrument name is also printed to standard output.
     */
    private void onAPIQuoteListInited(){		
		// 刷新PricePairs
		PricePairs[] ppVec = (PricePairs[]) pricePairsMap.values().toArray(new PricePairs[0]);
		for(int i=0;i<ppVec.length;i++){			    
			System.out.println("*********************"+ppVec[i].getInstrument());                            
			ppVec[i].freshUI();
		}
    }

    /**
     * The control panel is registered as a style listener so its radio buttons follow style
     * changes made elsewhere, such as from the popup menus.
     */
    protected TopControlPanel createTopControlPanel() {
        PricePairsTopControlPanel controlPanel = new PricePairsTopControlPanel();
        addProfitLossStyleListener(controlPanel);
        return controlPanel;
    }

    protected JComponent createWorkSpace() {
        return priceContainer;
    }

    /**
     * Empties the panel on the event thread: style listeners are cut back to the top control panel
     * alone, every PricePairs is destroyed, the container is cleared and the page returns to 0.
     * Called from another thread it blocks in invokeAndWait and re-enters itself there; any
     * exception from that wait is only printed.
     */
    private void resetStatus() {
        if (SwingUtilities.isEventDispatchThread()) {
            synchronized (styleListenerVec) {
                styleListenerVec.clear();
                // Re-adding the control panel keeps its buttons in sync once the listeners of the
                // destroyed pairs are dropped.
                styleListenerVec.add(getTopControlPanel());
            }
            synchronized (pricePairsKeyVec) {
                pricePairsKeyVec.clear();
            }
            synchronized (pricePairsMap) {
                Iterator it=   pricePairsMap.values().iterator();
                while(it.hasNext()){
                   PricePairs pricePairs= ((PricePairs)it.next());
                   pricePairs.destory();
                }
                pricePairsMap.clear();
            }
            priceContainer.removeAll();
            // setCurrentPage relays out and notifies only when the page actually changes; if it
            // was already 0, nothing is fired here.
            setCurrentPage(0, true);

        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        resetStatus();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the shown instruments with market, ordered by ascending getSort and skipping those
     * CommDataUtil reports as invisible. A null market leaves the panel empty after the reset. For
     * sort values 3, 1, 2 the order becomes 1, 2, 3. Quotes are requested only when the container
     * is on screen.
     */
    public void switchToCommMkt(Instrument[] market) {
        resetStatus();
       if(market!=null){
       	ArrayList iList = new ArrayList(Arrays.asList(market));
       	Collections.sort(iList,new Comparator(){
   			public int compare(Object obj1, Object obj2) {
   				Instrument instr1 = (Instrument)obj1;
   				Instrument instr2 = (Instrument)obj2;
   				return instr1.getSort()-instr2.getSort();	
   			}});
           for (int i = 0; i < iList.size(); i++) {
               Instrument instru = (Instrument) iList.get(i);
           	 if (!CommDataUtil.isInstrumentVisible(instru))continue; // 判断品种是否可见,如果不可见则跳过
               addInstrument(instru.getInstrument());
           }
           if(priceContainer.isShowing()){
        	   JEDIUIUtil.requireQuotes();
           }
       }
    }

    public int getProfitLossStyle() {
        return profitLossStyle;
    }

    /**
     * Only a real change is broadcast, which also keeps the radio-button listeners from looping
     * back into another notification.
     */
    public void setProfitLossStyle(int profitLossStyle) {
        if (this.profitLossStyle != profitLossStyle) {
            this.profitLossStyle = profitLossStyle;
            profitLossStyleChanged(profitLossStyle);
        }
    }

    public void addProfitLossStyleListener(ProfitLossStyleListener listener) {
        // Duplicate registrations are ignored, so each listener is called once per change.
        if (styleListenerVec.contains(listener)) {
            return;
        }
        styleListenerVec.add(listener);
    }

    public void removeProfitLossStyleListener(ProfitLossStyleListener listener) {
        styleListenerVec.remove(listener);
    }

    /**
     * Listeners are copied to an array first, so one that adds or removes listeners while being
     * called does not disturb the loop.
     */
    public void profitLossStyleChanged(int profitLossStyle) {
        ProfitLossStyleListener[] listeners = (ProfitLossStyleListener[]) styleListenerVec
                .toArray(new ProfitLossStyleListener[0]);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].profitLossStyleChanged(profitLossStyle);
        }
    }

    /**
     * Drops an instrument from both the order vector and the map. If it had a PricePairs, that
     * component stops listening for style changes, is destroyed and removed, and the page is
     * rebuilt; an unknown name changes nothing. From another thread the call is redone on the
     * event thread through invokeAndWait.
     */
    public void removeInstrument(final String instrument) {
        if (SwingUtilities.isEventDispatchThread()) {
            pricePairsKeyVec.remove(instrument);
            Object obj = pricePairsMap.remove(instrument);
            if (obj instanceof PricePairs) {
                removeProfitLossStyleListener((PricePairs) obj);
                PricePairs temppricepair =(PricePairs)obj;
                temppricepair.destory();
                priceContainer.remove((PricePairs) obj);
                priceContainer.revalidate();
                priceContainer.repaint();
                relayout();
            }

        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        removeInstrument(instrument);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one instrument on the event thread, ignoring a name already in the order vector so
     * repeated calls are harmless. The new PricePairs gets the current style before it is
     * registered, and any older map entry for that name is destroyed and replaced. The pair is
     * seeded with the latest QuoteData held by InstrumentDoc so it does not stay blank until the
     * next quote arrives.
     */
    public void addInstrument(final String instrument) {
        if (SwingUtilities.isEventDispatchThread()) {
            if (pricePairsKeyVec.contains(instrument)) {
                return;
            }
            pricePairsKeyVec.add(instrument);
        	PricePairs pricePairs = new PricePairs(instrument,
                    createPopupMenuCustomizer4PairsHeader(instrument));
            pricePairs.setBorder(null);
            pricePairs.profitLossStyleChanged(profitLossStyle);
            addProfitLossStyleListener(pricePairs);
            if(pricePairsMap.containsKey(instrument)){
                 PricePairs temppricepair =(PricePairs) pricePairsMap.remove(instrument);
                 if(temppricepair!=null ){
                 temppricepair.destory();
                 }
            }
            pricePairsMap.put(instrument, pricePairs);
            // Adding here shows the pair at once; the queued relayout then rebuilds the container
            // so only the current page's pairs remain.
            priceContainer.add(pricePairs);
            priceContainer.validate();
            relayout();
            pricePairs.recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument));
            priceContainer.repaint();

        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        addInstrument(instrument);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the right-click menu for one pair's header. The actions are created once per
     * customizer and reused on every popup, while customize re-evaluates their enabled state each
     * time the menu is shown.
     */
    protected PopupMenuCustomizer createPopupMenuCustomizer4PairsHeader(
            final String instrument) {
        return new PopupMenuCustomizer() {
            private Action chartAction = CommonActionFactory
                    .createChartAction(instrument);

            private Action tradeAction = CommonActionFactory
                    .createTradeAction(instrument);

            private Action orderCommandAction = CommonActionFactory
                    .createOrderCommandAction(instrument);

            private Action appendFocusMktAction = CommonActionFactory
                    .createAppendFocusMktAction(instrument);

            private Action removeFocusMktAction = CommonActionFactory
                    .createRemoveFocusMktAction(instrument);

            private Action instruInfoAction = CommonActionFactory
                    .createLookInstrumentInfo(instrument);

        	private Action floatBolokAction = CommonActionFactory.createFloatBolckAction(instrument);

            public void customize(JPopupMenu jpopupmenu) {
                jpopupmenu.removeAll();
                // The chart action is enabled only when a quote exists for the instrument.
                chartAction.setEnabled(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument) != null);
                if(instrument!=null){
                	Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
                	// Market trading and order placement are checked separately: the trade action
                	// follows isMKTTradeable and the order action follows isTradable.
                	boolean tradable = CommDataUtil.isTradable(instru);
                	boolean mktTradable = CommDataUtil.isMKTTradeable(instru);
                	tradeAction.setEnabled(mktTradable);
                	orderCommandAction.setEnabled(tradable);
                }else{
                	tradeAction.setEnabled(false);
                	orderCommandAction.setEnabled(false);
                }
                jpopupmenu.add(tradeAction);
                jpopupmenu.add(orderCommandAction);
                // The float-block action is offered for every table type except the recent-trade
                // table.
                if(pairsType!=PairsType_RecentTradeTable){
                jpopupmenu.add(floatBolokAction);
                }
                chartAction.setEnabled(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument) != null);
                jpopupmenu.add(chartAction);
                jpopupmenu.add(instruInfoAction);
                JRadioButtonMenuItem absMenuItem = null; 
    			JRadioButtonMenuItem percentMenuItem = null;
    			switch(pairsType){
    			case PairsType_PriceTable:
    				absMenuItem = new JRadioButtonMenuItem(
    						CommonActionFactory.getSwitchAbsStylePairsAction_PricePanel());
    				percentMenuItem =new JRadioButtonMenuItem(
    						CommonActionFactory
    								.getSwitchPercentStylePairsAction_PricePanel());
    				break;
    			case PairsType_FocusMktTable:
    				absMenuItem = new JRadioButtonMenuItem(
    						CommonActionFactory.getSwitchAbsStylePairsAction_FocusMktPanel());
    				percentMenuItem =new JRadioButtonMenuItem(
    						CommonActionFactory
    								.getSwitchPercentStylePairsAction_FocusMktPanel());
    				break;
    			case PairsType_RecentTradeTable:
    				absMenuItem = new JRadioButtonMenuItem(
    						CommonActionFactory.getSwitchAbsStylePairsAction_RecentTradePanel());
    				percentMenuItem =new JRadioButtonMenuItem(
    						CommonActionFactory
    								.getSwitchPercentStylePairsAction_RecentTradePanel());
    			    break;
    			}
    			// Unlike the empty-area menu, here the style submenu and the table-switch action
    			// each come after a separator, since the instrument actions come first.
    			if(absMenuItem!=null&&percentMenuItem!=null){
    				JMenu menu = new JMenu(Lang.CommLabel_Action_CurrentPriceChange);
    				menu.add(absMenuItem);
    				menu.add(percentMenuItem);
    				switch (getProfitLossStyle()) {
    				case ProfitLossStyle_ABS:
    					absMenuItem.setSelected(true);
    					break;
    				case ProfitLossStype_Percent:
    					percentMenuItem.setSelected(true);
    					break;
    				}
    				jpopupmenu.addSeparator();
    				jpopupmenu.add(menu);
    			}
    			
    			switch(pairsType){
    			case PairsType_PriceTable:
    				jpopupmenu.addSeparator();
    				jpopupmenu.add(
    						CommonActionFactory.getSwitchPriceTableAction_PricePanel());
    				break;
    			case PairsType_FocusMktTable:
    				jpopupmenu.addSeparator();
    				jpopupmenu
    				.add(CommonActionFactory.getSwitchPriceTableAction_FocusMktPanel());
    				break;
    			case PairsType_RecentTradeTable:
    				jpopupmenu.addSeparator();
    				jpopupmenu
    				.add(CommonActionFactory.getSwitchPriceTableAction_RecentTradePanel());
    				break;				
    			}
            	
            }
        };
    }

    public String getPanelId() {
        return "pricepairs";
    }

    public String getPanelLabel() {
        return Lang.ContentPanelLabel_PricePairs;
    }

    public PaginationHandler[] getAllPaginationHandler() {
        return new PaginationHandler[] { this };
    }

    public PaginationHandler getCurrentPaginationHandler() {
        return this;
    }

    /**
     * Counts all instruments held, not just those on the current page.
     */
    public int getAllRows() {
        return pricePairsKeyVec.size();
    }

    /**
     * Rounds up: 23 pairs with 10 per page gives 23 / 10 + 1 = 3 pages, while 20 pairs gives
     * exactly 2.
     */
    public int getPageNum() {
        if (pageRows <= 0) {
            return 0;
        }
        return getAllRows() % pageRows == 0 ? getAllRows() / pageRows
                : getAllRows() / pageRows + 1;
    }

    public void setCurrentPage(int pageIndex) {
        setCurrentPage(pageIndex, true);
    }

    /**
     * A new page size moves back to page 0 without relaying out, tells listeners, then relays out
     * once, so the container is rebuilt a single time.
     */
    public void setPageRows(int pageRows) {
        if (this.pageRows != pageRows) {
            this.pageRows = pageRows;
            setCurrentPage(0, false);
            notifyPageRowsChanged(pageRows);
            relayout();            
        }
    }

    private void notifyPageRowsChanged(int pageRows) {
        PaginationListener[] listeners = null;
        synchronized (pageListenerVec) {
            listeners = (PaginationListener[]) pageListenerVec
                    .toArray(new PaginationListener[0]);
        }
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].pageRowsChanged(pageRows);
        }
    }

    /**
     * Setting the same page again does nothing at all; a change updates the field first, so
     * listeners and the deferred relayout see the new index.
     */
    private void setCurrentPage(int pageIndex, boolean relayout) {
        boolean bol = currentPage != pageIndex;
        currentPage = pageIndex;
        if (bol) {
            if (relayout) {
                relayout();
            }
            notifyCurrentPageChanged(currentPage);
        }
    }

    private void notifyCurrentPageChanged(int pageIndex) {
        PaginationListener[] listeners = null;
        synchronized (pageListenerVec) {
            listeners = (PaginationListener[]) pageListenerVec
                    .toArray(new PaginationListener[0]);
        }
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].currentPageChanged(pageIndex);
        }
    }

    public void addPaginationListener(PaginationListener listener) {
        if (pageListenerVec.contains(listener)) {
            return;
        }
        pageListenerVec.add(listener);
    }

    /**
     * Size of the current page: the remainder on the last page, otherwise a full page. With 23
     * pairs, 10 per page and currentPage 2, getPageNum is 3, so this returns 23 % 10 = 3; with 20
     * pairs it returns 10.
     */
    public int getPricePairCount() {
        if ((getPageNum() == currentPage + 1)) {
            return getAllRows() % pageRows == 0 ? pageRows : getAllRows()
                    % pageRows;
        }
        return pageRows;
    }

    /**
     * Queues a rebuild of the container on the event thread, so it runs after the current event
     * and sees the state at that time. Without paging every pair is added in key order. With
     * paging the slice starts at pageRows * currentPage, so page 1 with 10 rows covers indexes 10
     * to 19, and the bound on the vector size stops a short slice from running past the end.
     */
    private void relayout() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                priceContainer.removeAll();
                if (!isPagable()) {
                	for (int i = 0; i < pricePairsKeyVec.size(); i++) {
                		String instrument =  (String) pricePairsKeyVec.get(i);
                		if (instrument != null) {
                			Object obj = pricePairsMap.get(instrument);
                			if (obj instanceof PricePairs) {
                				priceContainer.add((PricePairs) obj);
                			}
                		}
                	}
                }else{
                	final int startIndex  =  pageRows*currentPage;
					for (int i = 0; i < getPricePairCount() && (i+startIndex<pricePairsKeyVec.size()); i++) {
                		String instrument =  (String) pricePairsKeyVec
                		.get(i+startIndex);
                		if (instrument != null) {
                			Object obj = pricePairsMap.get(instrument);
                			if (obj instanceof PricePairs) {
                				priceContainer.add((PricePairs) obj);
                			}
                		}
                	}
                }
                priceContainer.validate();
                priceContainer.repaint();
            }
        });
    }

    public void unloadPanel() {
    }

    public int getPageRows() {
        return pageRows;
    }

    /**
     * Returns every instrument in display order, including those on other pages.
     */
    public String[] getInstruments() {
        return (String[]) pricePairsKeyVec.toArray(new String[0]);
    }

    /**
     * Returns all pairs, not only the ones on the current page.
     */
    public FreshUIInterface[] getAllFreshUIInterface() {
        return (FreshUIInterface[]) pricePairsMap.values().toArray(
                new FreshUIInterface[0]);
    }

    /**
     * Toolbar above the pairs, with two radio buttons for absolute or percent change and a combo
     * box for 10, 20 or 50 pairs per page. It listens for style changes so its buttons follow the
     * panel.
     */
    private class PricePairsTopControlPanel extends TopControlPanel implements
            ProfitLossStyleListener {
        private JRadioButton absButton;

        private JRadioButton percentButton;

        public PricePairsTopControlPanel() {
            initComponent();
            updateColor();
            profitLossStyleChanged(PricePairsPanel.this.profitLossStyle);
        }

        private void initComponent() {
            setLayout(new BorderLayout());
            JPanel controlPanel = new JPanel();
            controlPanel.setOpaque(false);
            controlPanel.setLayout(new JideBoxLayout(controlPanel, JideBoxLayout.X_AXIS, 3));
            JPanel priceControlPanel = new JPanel();
            priceControlPanel.setOpaque(false);
            priceControlPanel.setLayout(new JideBoxLayout(priceControlPanel, JideBoxLayout.X_AXIS, 3));
            priceControlPanel.add(Box.createHorizontalStrut(5), "fix");
            priceControlPanel.add(new JLabel(Lang.CommLabel_IntradayPriceChange), "fix");
            initButton();
            JPanel buttonPanel = new JPanel(new BorderLayout());
            buttonPanel.setOpaque(false);
            buttonPanel.add(absButton, BorderLayout.NORTH);
            buttonPanel.add(percentButton, BorderLayout.SOUTH);
            priceControlPanel.add(buttonPanel, "fix");
            controlPanel.add(priceControlPanel);
            JPanel displayNumPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            displayNumPanel.setOpaque(false);
            displayNumPanel.add(new JLabel(Lang.CommLabel_PricePairPanelCapacity));
            PageRowsComboBox numBox = new PageRowsComboBox(new int[] { 10,20,50 });
            numBox.setPageRows(PricePairsPanel.this.getPageRows());
            // Registering both ways keeps the combo box and the panel in step: the box drives the
            // panel as its pagination handler, and pageRowsChanged updates the box when the size
            // changes elsewhere.
            PricePairsPanel.this.addPaginationListener(numBox);
            numBox.addPaginationHandler(PricePairsPanel.this);
            displayNumPanel.add(numBox);
            controlPanel.add(displayNumPanel);
            add(controlPanel);
            setBorder(BorderFactory.createRaisedBevelBorder());
        }

        private void initButton() {
            ButtonGroup btnGroup = new ButtonGroup();
            absButton = new JRadioButton(Lang.CommLabel_ABS);
            percentButton = new JRadioButton(Lang.CommLabel_Percent);
            absButton.setOpaque(false);
            percentButton.setOpaque(false);
            btnGroup.add(absButton);
            btnGroup.add(percentButton);
            switch (PricePairsPanel.this.getProfitLossStyle()) {
            case ProfitLossStyle_ABS:
                absButton.setSelected(true);
                break;
            case ProfitLossStype_Percent:
                percentButton.setSelected(true);
            }
            // Each button acts only when it ends up selected, and setProfitLossStyle then ignores
            // a style that is already current.
            absButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (absButton.isSelected()) {
                        PricePairsPanel.this.setProfitLossStyle(ProfitLossStyle_ABS);
                    }
                }
            });
            percentButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (percentButton.isSelected()) {
                        PricePairsPanel.this.setProfitLossStyle(ProfitLossStype_Percent);
                    }
                }
            });
        }

        public String getTitleBarLabel() {
            return Lang.CommLabel_Display;
        }

        /**
         * Selecting a button from code raises no action event, so this does not call back into
         * setProfitLossStyle.
         */
        public void profitLossStyleChanged(int profitLossStyle) {
            switch (profitLossStyle) {
            case ProfitLossStyle_ABS:
                absButton.setSelected(true);
                break;
            case ProfitLossStype_Percent:
                percentButton.setSelected(true);
            }
        }
    }
    
    /**
     * Passes a colour refresh to every pair that implements UpdateColorHandler; an exception from
     * any pair stops the loop and is discarded. The container check covers a call made before
     * initComponent has created it.
     */
    public void updateColor(){
		super.updateColor();
		synchronized (pricePairsMap) {
			Collection col = pricePairsMap.values();
			if(col!=null){
				try{
					Iterator iter = col.iterator();
					while(iter.hasNext()){
						Object obj = iter.next();
						if(obj instanceof UpdateColorHandler){
							((UpdateColorHandler)obj).updateColor();
						}
					}
				}catch(Exception e){
				}
			}
		}
		if(priceContainer!=null){
			priceContainer.setBackground(ClientColor.Color_TableScroll_bg);
		}
	}
	
	public void onNewBidVolumn(String instrument,double volume){}
	
	public void onNewAskVolumn(String instrument,double volume){}
	/**
	 * Routes a quote to the pair with the same instrument name; quotes for instruments not in this
	 * panel are dropped.
	 */
	public void onNewQuote(QuoteData quoteData){
		if(quoteData!=null){
			String instrument = quoteData.getInstrument();
			PricePairs pairs = (PricePairs) pricePairsMap.get(instrument);
			if(pairs!=null){
				pairs.recQuoteData(quoteData);
			}
		}
	}
	public void onMoneyAccountChanged(Long accountId){}
    /**
	 * 接收到交易方式变化信息
	 */
	public void onTradeTypeChanged(){}
	
	/**
	 * 接收到品种配置改变的信息
	 * @param instrument
	 */
	public void onInstrumentChanged(String instrument){}
	
	/**
	 * 品种管控设置发生变化
	 * @param accountId
	 * @param instrument
	 */
	public void onInstrumentAccountCfgChanged(long accountId,String instrument){}
	
	/**
	 * 品种组管控设置发生变化
	 * @param groupName
	 * @param instrument
	 */
	public void onInstrumentGroupCfgChanged(String groupName,String instrument){}
	
	/**
	 * 品种类型发生变化
	 * @param instrumentType
	 */
	public void onInstrumentTypeChanged(String instrumentType){}
     
	/**
	 * 接收到隔夜费计算方式改变的信息
	 * @param instrument
	 */
	public void onRolloverChanged(String instrument){}	
	
	/**
	 * 接收到新的交易信息
	 * 
	 * @param tradeId
	 */
	public void onOrderTrade(Long tradeId){}	
	
	/**
	 * 持仓单改变信息
	 * @param tradeId
	 */
	public void onTradeChanged(Long tradeId){}
	
	/**
	 * 收到新的消息
	 * @param message
	 */
	public void onMessageReceive(MessageToAccount message){}
	
	/**
	 * 收到新的订单修改或通知
	 * @param orderId
	 */
	public void onOrderChanged(Long orderId){}
	
	/**
	 * 当收到预警价格到达信息
	 * @param warning
	 */
	public void onPriceWarningReached(PriceWarning warning){}
	
	/**
	 * 得到新消息
	 * @param message
	 */
	public void onSimpleNews(SimpleNewsNode message){}
	   
	/**
	 * 得到了api的新订单信息
	 * @param orderNo
	 * @param orderType
	 */
	public void onMktOrderHasSendToMarket(String orderNo,String orderType){}

	/**
	 * Reads the container's children rather than the map, so with paging only the current page's
	 * instruments are returned.
	 */
	public String[] getShowingInstrument() {
		ArrayList instruList = new ArrayList();
		Component[] comps = priceContainer.getAllChildComponent();
		if(comps!=null){
			for(int i=0;i<comps.length;i++){
				if(comps[i] instanceof PricePairs){
					instruList.add(((PricePairs)comps[i]).getInstrument());
				}
			}
		}
		return (String[])instruList.toArray(new String[0]);
	}

	/**
	 * This panel supplies no config handler, config file or tables, so callers get null from these
	 * three methods.
	 */
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile) {
		return null;
	}

	public JTable[] getAllTableComponents() {
		return null;
	}

	protected File getInitCfgFile(boolean saveNotRead) {
		return null;
	}

	/**
	 * Sets the defaults before other members use them: absolute style, 50 pairs per page, the
	 * price-table type, empty collections and the scroll container. The built-in pagination
	 * listener asks for fresh quotes after a page or page-size change, but only while the
	 * container is on screen.
	 */
	protected void initComponent() {
		profitLossStyle = ProfitLossStyle_ABS;
		pageRows = 50;
		pairsType = PairsType_PriceTable;
		pricePairsMap = new Hashtable();
		pricePairsKeyVec = new Vector();
		priceContainer = new MyScrollPane();

	    styleListenerVec = new Vector();
	    pageListenerVec = new Vector();
        addPaginationListener(new PaginationListener() {
            public void currentPageChanged(int pageIndex) {
            	// 切换页面后,若面板正在显示则重新请求报价
            	if(priceContainer.isShowing()){
            		JEDIUIUtil.requireQuotes();
            	}
            }

			public void pageNumChanged(int pageNum) {					
			}

			public void pageRowsChanged(int pageRows) {		
				// 一页显示的数量改变后,若面板正在显示则重新请求报价
				if(priceContainer.isShowing()){
					JEDIUIUtil.requireQuotes();
				}
            }

			public void rowsNumChanged(int rowNum) {
			}
        });
	}

    /**
     * Paging is on unless setPagable(false) is called; when it is off, relayout shows every pair.
     */
    private boolean pagable = true;
	
	public boolean isPagable() {
		return pagable;
	}
	
	/**
	 * Only a real change triggers a relayout.
	 */
	public void setPagable(boolean pagable) {
		if(this.pagable == pagable) return ;
		this.pagable = pagable;
		relayout();
}
}
