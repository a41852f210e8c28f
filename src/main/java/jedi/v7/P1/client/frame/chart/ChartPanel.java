/*
 * Content panel whose workspace is a BorderLayout panel holding one ChartTopPanel, to which it
 * forwards chart work. Settings get and set, adding a chart by instrument, the toolbar and
 * incoming quotes all go to that ChartTopPanel. Every delegating method and createWorkSpace use
 * fields set in initComponent, so they fail or return null if called before it. Of the API
 * listener callbacks, only onNewQuote does anything.
 */
package jedi.v7.P1.client.frame.chart;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.awt.BorderLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.quote.common.QuoteData;

public class ChartPanel extends ContentPanel implements APIDataChangeListener{

	
	private JScrollPane workSpace;
	
	private JPanel contentPane;
	
	private ChartTopPanel container;
	
	/**
	 * Exposed through getHashMap; this class never adds to it.
	 */
	private HashMap chartMap = new HashMap();
	
	public ChartPanel(DockPanel dockPanel) {
		super(dockPanel);
		
		updateColor();
		updateIcon();
	}

	public ChartTopPanelCfgInfo getChartTopPanelCfgInfo(){
		
		return container.getChartTopPanelCfgInfo();
	}
	
	public void setChartTopPanelCfgInfo(ChartTopPanelCfgInfo cfgInfo){
		container.setChartTopPanelCfgInfo(cfgInfo);
	}
	public void addChartPanel(String instrument){
		container.addNewChart(instrument);
	}
	public ChartToolBar getToolBar(){
		
			return container.getToolBar();
	}
	
	@Override
	public void updateColor() {
		
		super.updateColor();
	}

	public void updateIcon() {
		
	}

	
	
	public HashMap getHashMap() {
		return chartMap;
	}

	/**
	 * No content-level handler; chart settings are saved by the frame panel's handler, which
	 * reaches this panel through get/setChartTopPanelCfgInfo.
	 */
	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(
			File initCfgFile) {
		
		return null;
	}

	@Override
	protected TopControlPanel createTopControlPanel() {
		
		return null;
	}

	@Override
	protected JComponent createWorkSpace() {
		
		// Returns the panel built in initComponent, or null if that has not run yet.
		return contentPane;
	}

	@Override
	public JTable[] getAllTableComponents() {
		
		return null;
	}

	@Override
	protected File getInitCfgFile(boolean saveNotRead) {
		
		return null;
	}

	@Override
	public String getPanelId() {
		
		// This id matches ChartFramePanel's frame key and is the id ChartFramePanel makes current.
		return "ChartFrame";
	}

	@Override
	public String getPanelLabel() {
		
		return null;
	}

	@Override
	protected void initComponent() {

		// Builds the delegate first so that contentPane can wrap it in the center position.
		container = new ChartTopPanel();
		
		contentPane = new JPanel();
		
		contentPane.setLayout(new BorderLayout());
		contentPane.add(container,BorderLayout.CENTER);
		
	}

	/**
	 * This and the other empty callbacks below leave the charts unchanged when those events
	 * arrive.
	 */
	@Override
	public void onInstrumentAccountCfgChanged(long accountId, String instrument) {
		
	}

	@Override
	public void onInstrumentChanged(String instrument) {
		
	}

	@Override
	public void onInstrumentGroupCfgChanged(String group, String value) {
		
	}

	@Override
	public void onInstrumentTypeChanged(String instrumentType) {
		
	}

	@Override
	public void onMessageReceive(MessageToAccount message) {
		
	}

	@Override
	public void onMoneyAccountChanged(Long moneyAccount) {
		
	}

	@Override
	public void onNewQuote(QuoteData quoteData) {
		// Every quote is passed to the top panel unfiltered.
		container.recQuoteData(quoteData);
	}

	@Override
	public void onOrderChanged(Long orderId) {
		
	}

	@Override
	public void onOrderTrade(Long orderId) {
		
	}

	@Override
	public void onRolloverChanged(String instrument) {
		
	}

	@Override
	public void onSimpleNews(SimpleNewsNode news) {
		
	}

	@Override
	public void onTradeChanged(Long tradeId) {
	
	}

	@Override
	public void onTradeTypeChanged() {
		
	}

	@Override
	public void onNewAskVolumn(String instrument, double volume) {
		
	}

	@Override
	public void onNewBidVolumn(String instrument, double volume) {
	
	}

	@Override
	public void onMktOrderHasSendToMarket(String orderKey, String instrument) {
	
	}
	
	
}
