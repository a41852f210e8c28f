/*
 * Builds a settings tab that lists one instrument's trading properties in a read-only property
 * table. The constructor saves the instrument name and then builds a single tab, filling it from
 * createTabbedPanel. The inner panel looks the instrument up in InstrumentDoc, turns its limits,
 * margin and expiry into rows, and adds a scrollable table.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.grid.PropertyTable;
import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.toolbar.JEDICollapsTabPanel;
import jedi.v7.P1.client.frame.toolbar.SettingTabPanel;
import jedi.v7.P1.client.frame.toolbar.TabbedPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class InstrumentInfoTabPanel extends SettingTabPanel {
	
	private String instrument;

	public InstrumentInfoTabPanel(String instrument) {
		super();
		// Must be set before initComponent, because initComponent calls createTabbedPanel, which
		// passes this name on to the inner panel.
		this.instrument = instrument;
		setOpaque(false);
		initComponent();
	}
	
	private void initComponent(){
		setLayout(new BorderLayout());
		
		// tabbedPane and tabPanel are not declared in this class, so they are fields inherited
		// from SettingTabPanel.
		tabbedPane = new JEDICollapsTabPanel();	
		tabbedPane.setCollapsable(false);
		tabbedPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		tabbedPane.setOpaque(false);
		add(tabbedPane);
		
		tabPanel = createTabbedPanel();
		
		JPanel container = new JPanel(new BorderLayout(0, 3));
		container.setOpaque(false);
		
		// 如果搜索描述不为空，则展示
		container.add(tabPanel);
		// The inner panel returns null here, so for this tab no description label is added above
		// the table.
		String desc = tabPanel.getDescription();
		if(desc != null && desc.length() > 0){
			MultilineLabel label = new MultilineLabel();
			label.setText(desc);
			container.add(label, BorderLayout.NORTH);
		}
		
		container.add(tabPanel);
				
		
		if(container != null){
			// The tab title comes from the inner panel, which gives Lang.TabbedTitle_Trade.
			tabbedPane.setTabText(tabPanel.getTabTitle());
			tabbedPane.addContentPanel(container);
		}
	}

	@Override
	protected TabbedPanel createTabbedPanel() {
		return new InstrumentInfoPanel(instrument);
	}
	
	
	
	private class InstrumentInfoPanel extends TabbedPanel{
		
		private String instrument;

		public InstrumentInfoPanel(String instrument) {
			// Must be stored before initComponent, which reads it through getPropertyTableParams.
			this.instrument = instrument;
			initComponent();
		}
		
		private void initComponent(){
			setLayout(new BorderLayout());
			
			// 创建属性表格
			PropertyTableParam [] ptps = getPropertyTableParams();
			// When the lookup gives null or no rows, nothing is added and the tab stays empty.
			if(ptps != null && ptps.length > 0){
				List<PropertyTableParam> params = Arrays.asList(ptps);
				StripePropertyTableModel tableModel = new StripePropertyTableModel(params);
				PropertyTable propertyTable = new PropertyTable(tableModel);
				propertyTable.setBackground(ClientColor.Color_TableScroll_bg);
				// Clears the default editors for String and Object values, so the cells have no
				// editor to open; all rows are declared as String.
				propertyTable.setDefaultEditor(String.class, null);
				propertyTable.setDefaultEditor(Object.class, null);
				propertyTable.setExpandIconVisible(false);
				// With the expand icon hidden, expandAll shows every row without a toggle.
				propertyTable.expandAll();
				propertyTable.setMarginBackground(ClientColor.Color_TableScroll_bg);
				JScrollPane scrollPane = new JScrollPane(propertyTable);
				((JComponent)propertyTable.getParent()).setBackground(ClientColor.Color_TableScroll_bg);
				add(scrollPane);
			}
		}			
		

		/* (非 Javadoc) 
		 * @see jedi.v7.P1.client.frame.toolbar.TabbedPanel#getDescription() 
		 */
		@Override
		public String getDescription() {
			return null;
		}

		/* (非 Javadoc) 
		 * @see jedi.v7.P1.client.frame.toolbar.TabbedPanel#getTabTitle() 
		 */
		@Override
		public String getTabTitle() {
			return Lang.TabbedTitle_Trade;
		}

		/* (非 Javadoc) 
		 * @see jedi.v7.P1.client.frame.toolbar.TabbedPanel#updateConfig() 
		 */
		@Override
		public void updateConfig() {
		}
		
		/**
		 * Builds six rows in a fixed order: minimum lots, maximum lots, amount per lot, margin,
		 * safe gap for open orders and expiry time. Lot limits and margin are read for the default
		 * account. Numbers are turned into text by concatenating them with an empty string.
		 * Returns null when the instrument is not found.
		 */
		protected PropertyTableParam [] getPropertyTableParams(){
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
			
			if(instru != null){
				PropertyTableParam ptp = null;
				List<PropertyTableParam> plist = new ArrayList<PropertyTableParam>();
				ptp = new PropertyTableParam(Lang.CommLabel_MinTradeUnits, CommDataUtil.formatMinLots(CommDataUtil.getDefaultAccount(), instrument), String.class);
				plist.add(ptp);
				ptp = new PropertyTableParam(Lang.CommLabel_MaxTradeUnits, CommDataUtil.formatMaxLots(CommDataUtil.getDefaultAccount(), instrument), String.class);
				plist.add(ptp);
				ptp = new PropertyTableParam(Lang.CommLabel_AmountPerLot, instru.getAmountPerLot() + "", String.class);
				plist.add(ptp);
				// 获得实时保证金比例，若为固定保证金，则直接展示金额
				double openMarginPerc = CommDataUtil.getOpenMarginPercentage(CommDataUtil.getDefaultAccount(), instrument);
				
				// Margin type 0 is shown through the percent formatter; any other type is shown
				// through formatDoubleParam with argument 1.
				if(instru.getMarginType() == 0){
					ptp = new PropertyTableParam(Lang.CommLabel_Margin, DecimalUtil.getProfitLossPercent(openMarginPerc), String.class);
				}
				else{
					ptp = new PropertyTableParam(Lang.CommLabel_Margin, DecimalUtil.formatDoubleParam(openMarginPerc, 1), String.class);
				}
				plist.add(ptp);
				ptp = new PropertyTableParam(Lang.CommLabel_SafeGap4OpenOrder, instru.getSafeGap4OpenOrder() + "", String.class);
				plist.add(ptp);
				ptp = new PropertyTableParam(Lang.CommLabel_InstrumentExpireTime, CommDataUtil.getInstrumentExpireTime(instru), String.class);
				plist.add(ptp);
				
				return plist.toArray(new PropertyTableParam[0]);
			}
			return null;
		}
	}

}
