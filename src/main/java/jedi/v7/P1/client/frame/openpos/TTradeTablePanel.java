/*
 * Shows the open CFD positions of every account of the logged-in user in one sortable, pageable
 * table inside a price content panel. initComponent builds a TTradeTableModel and its table from
 * each account's group document. createWorkSpace wraps that table in a scroll pane and reads
 * openPositionTable, so initComponent has to have run before it. After that, onTradeChanged
 * reloads one account's rows and onNewQuote passes quotes to the model. Paging and refresh calls
 * all delegate to the same model, which is also the pagination handler, while setIntegrate
 * switches the model's mode and keeps a separate visible-column set for each mode.
 */
package jedi.v7.P1.client.frame.openpos;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.DefaultTableContentPanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.TableConfigNode;
import jedi.v7.P1.client.config.TableProperty;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.frame.util.TablePopMenuCustomizer;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TableColumnInitUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.TradeDoc4CFD;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TTradeTablePanel extends PriceContentPanel{
    
    /**
     * Sortable table built in initOpenOrderTable; the scroll pane, colour updates, column hiding
     * and the config handler all work on this one instance.
     */
    private MTP3ClientTable openPositionTable;

    /**
     * Single data model shared by the table, the pagination calls, the refresh interface list and
     * the quote feed.
     */
    private TTradeTableModel openPositionTableModel;

    /**
     * Visible-column snapshots, one per mode, taken when the table leaves that mode; each stays
     * null until the panel first switches away from its mode.
     */
    private TableProperty integrateProperty;
    private TableProperty normalProperty;
    
    public TTradeTablePanel(DockPanel frame) {
        super(frame);
    }

    /**
     * Saves the current mode's visible columns, flips the model, then restores the new mode's
     * saved columns if any. Example: normal to integrate the first time fills normalProperty, and
     * integrateProperty is still null so nothing is restored; switching back fills
     * integrateProperty and restores normalProperty.
     */
    public void setIntegrate(boolean bol){
        // Returns early when the requested mode is already active, so the snapshot of the current
        // mode is not overwritten by the same state.
        if(isIntegrate() == bol){
            return;
        }
        if(openPositionTableModel.isIntegrate()){
            integrateProperty = new TableProperty();
            integrateProperty.setVisibleColumns(JEDIUIUtil.getVisibleColumnIndexArray(openPositionTable));
        }else{
            normalProperty = new TableProperty();
            normalProperty.setVisibleColumns(JEDIUIUtil.getVisibleColumnIndexArray(openPositionTable));
        }
        
        // The model is switched between saving the old columns and restoring the new ones, so the
        // restored set is applied to the table in its new mode.
        openPositionTableModel.setIntegrate(bol);
        
        if(openPositionTableModel.isIntegrate()){
            if(integrateProperty != null){
                JEDIUIUtil.setTableStatus(integrateProperty, openPositionTable);
            }
        }else{
            if(normalProperty != null){
                JEDIUIUtil.setTableStatus(normalProperty, openPositionTable);
            }
        }
    }
    /**
     * Reads the mode from the model, so it only works once initComponent has created the model.
     */
    public boolean isIntegrate(){
        return openPositionTableModel.isIntegrate();
    }
    
    /**
     * Builds the model from the "openposition" table config, creates the sortable table, loads
     * every account's positions, requests quotes and hides four view columns.
     */
    private void initOpenOrderTable() {
        TableConfigNode node = Configuration.getTableConfig("openposition");
        // When there is no "openposition" config node, the model is given a null type.
        openPositionTableModel = new TTradeTableModel(false, node == null ? null: node.getType());
        
        openPositionTable = new TTradeTable(new MTP3SortableTableModel(openPositionTableModel));
        
        openPositionTable.setCellSelectionEnabled(true);
        openPositionTable.setRowSelectionAllowed(true);
        openPositionTable.setColumnSelectionAllowed(true);
        
        // The "NoCommissionCol" model type selects the simple comparator and renderer; any other
        // type gets the full ones.
        if(openPositionTableModel.getModelType().equals("NoCommissionCol")){
            ((MTP3SortableTableModel)openPositionTable.getModel()).setComparator(new TTradeCFDComparator_Simple());
            openPositionTable.setDefaultCellRenderer(new TTradeTableCellRenderer_Simple());
        }else{
            ((MTP3SortableTableModel)openPositionTable.getModel()).setComparator(new TTradeCFDComparator());
            openPositionTable.setDefaultCellRenderer(new TTradeTableCellRenderer());
        }
        
        // Cells whose column class is TTrade4CFD are edited with the stop-move editor.
        openPositionTable.setDefaultEditor(TTrade4CFD.class, new TradeTableCellEditor());
        
        // Each account's positions come from its group document; accounts with no group document
        // are skipped.
        AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
        
        if(store != null){
            for(int i = 0; i < store.length; i ++){
                GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(store[i].getAccountID());
                if(groupDoc != null){
                    TradeDoc4CFD orders = groupDoc.getTradeDoc4CFD();
                    
                    TTrade4CFD[] torders = orders.getTTrade4CFD();
                    for(int k = 0; torders != null && k < torders.length; k ++){
                        // Rows are added with false as the second argument, and a single
                        // data-changed event is fired per account after its positions are in.
                        openPositionTableModel.addData(torders[k], false);
                    }
                    openPositionTableModel.fireTableDataChanged();
                }
            }
            
            // Quotes are requested only while the table is on screen.
            if(openPositionTable.isShowing()){
                JEDIUIUtil.requireQuotes();
            }
            
            // Column fitting runs only when the account list exists.
            TableColumnInitUtil.initFitTable(openPositionTable);
        }
        
        // 隐藏这几列
        openPositionTable.getColumnModel().removeColumn(openPositionTable.getColumnModel().getColumn(15));
        // These indexes are view positions taken from highest to lowest, so each removal leaves
        // the lower indexes still pointing at the same columns. Removing 10 first would shift the
        // later columns down by one. Only the column model drops them; the table model still holds
        // the data.
        openPositionTable.getColumnModel().removeColumn(openPositionTable.getColumnModel().getColumn(13));
        openPositionTable.getColumnModel().removeColumn(openPositionTable.getColumnModel().getColumn(11));
        openPositionTable.getColumnModel().removeColumn(openPositionTable.getColumnModel().getColumn(10));
            
    }
    
    @Override
    public void onTradeChanged(Long accountID) {
        openPositionTableModel.removeOrderIDByAccount(accountID, false);
        
        AccountStore accStore = UserDoc.getUserDoc().getAccountStore(accountID);
        if(accStore != null){
            GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(accStore.getAccountID());
            if(groupDoc != null){
                TradeDoc4CFD orders = groupDoc.getTradeDoc4CFD();
                
                TTrade4CFD[] torders = orders.getTTrade4CFD();
                // With positions present, addDataArray adds them; the other branches fire a data
                // change so that the removal of the old rows is still shown.
                if(torders != null && torders.length > 0){
                    openPositionTableModel.addDataArray(torders);
                }else{
                    openPositionTableModel.fireTableDataChanged();
                }
            }else{
                openPositionTableModel.fireTableDataChanged();
            }
        }else{
            openPositionTableModel.fireTableDataChanged();
        }
        
        if(openPositionTable.isShowing()){
            JEDIUIUtil.requireQuotes();
        }
        
        TableColumnInitUtil.initFitTable(openPositionTable);
    }
    @Override
    public PaginationHandler[] getAllPaginationHandler() {
        PaginationHandler handler = getCurrentPaginationHandler();
        if(handler != null){
            return new PaginationHandler[]{getCurrentPaginationHandler()};
        }
        return null;
    }
    @Override
    public PaginationHandler getCurrentPaginationHandler() {
        return openPositionTableModel;
    }
    @Override
    protected TopControlPanel createTopControlPanel() {
        // Returning null gives this panel no top control panel.
        return null;
    }
    @Override
    protected JComponent createWorkSpace() {
        JPanel workSpace = new JPanel(new BorderLayout());
        workSpace.add(new JScrollPane(openPositionTable));
        // After the table is added to a JScrollPane its parent is the viewport, so this colours
        // the area below the rows.
        openPositionTable.getParent().setBackground(ClientColor.Color_TableScroll_bg);
        
        // Adds the column-choice popup to the table.
        TablePopMenuCustomizer.installColumnSelectUnit(openPositionTable);
        return workSpace;
    }
    @Override
    public String getPanelId() {
        return "position";
    }
    @Override
    public String getPanelLabel() {
        return Lang.ContentPanelLabel_OpenPosition;
    }
    @Override
    public int getAllRows() {
        return openPositionTableModel.getAllRows();
    }
    @Override
    public int getPageNum() {
        return openPositionTableModel.getPageNum();
    }
    @Override
    public void setCurrentPage(int pageIndex) {
        openPositionTableModel.setCurrentPage(pageIndex);
    }
    @Override
    public void setPageRows(int pageRows) {
        openPositionTableModel.setPageRows(pageRows);
    }
    @Override
    public int getPageRows() {
        return openPositionTableModel.getPageRows();
    }
    @Override
    public FreshUIInterface[] getAllFreshUIInterface() {
        return new FreshUIInterface[]{openPositionTableModel};
    }
    @Override
    public void updateColor() {
        if(openPositionTable != null){
            openPositionTable.updateColor();
            Container container = openPositionTable.getParent();
            if(container != null){
                container.setBackground(ClientColor.Color_TableScroll_bg);
            }
        }
        if(openPositionTableModel != null){
            openPositionTableModel.fireTableDataChanged();
        }
    }
    @Override
    public String[] getInstruments() {
        return openPositionTableModel.getInstruments().toArray(new String[0]);
    }
    @Override
    public JTable[] getAllTableComponents() {
        return new JTable[]{openPositionTable};
    }

    @Override
    protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile) {
        return new DefaultTableContentPanelCfgHandler(this, initCfgFile){
            @Override
            public String saveTableInfoToString(JTable table) {
                return TTradeTablePanel.this.isIntegrate() ? "" : super.saveTableInfoToString(table);
            }
        };
    }
    @Override
    protected File getInitCfgFile(boolean saveNotRead) {
        InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("OpenPos");
        if(initCaptainInfo != null && initCaptainInfo.isEnable()){
            String fileName = initCaptainInfo.getFileName();
            
            String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator 
                    + "clientUICfg" + File.separator + ClientAPI.getUserName() + "_" + fileName;
            
            File file = new File(filePath);
            
            if(saveNotRead){
                return file;
            }
            
            if(file.exists() && file.isFile()){
                return file;
            }
            
            filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator 
                    + "clientUICfg" + File.separator + "DefaultOpenPos.xml";
            
            return new File(filePath);
        }else{
            if(!saveNotRead){
                String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator 
                        + "clientUICfg" + File.separator + "DefaultOpenPos.xml";
                return new File(filePath);
            }
        }
        
        return null;
    }
    
    @Override
    protected void initComponent() {
        initOpenOrderTable();
    }
    @Override
    public boolean isPagable() {
        return openPositionTableModel.isPagable();
    }
    @Override
    public void switchToCommMkt(Instrument[] instruments) {
        
    }

    @Override
    public void onNewQuote(QuoteData quoteData) {
        if(openPositionTableModel != null){
            openPositionTableModel.recQuoteData(quoteData);
        }
    }

    @Override
    public void onMktOrderHasSendToMarket(String mktOrderID, String status) {
        
    }

    @Override
    public String[] getShowingInstrument() {
        return getInstruments();
    }
}
