/*
 * Loads and saves the recent-trade part of a content panel's XML settings. parseUserSetting stores
 * an instrument-to-trade-time table, and initContentPanel later replays it into the
 * RecentTradeContentPanel, so parsing must come first. Saving writes a ClientCaptain element that
 * holds the first table's properties. After them comes a RecentTrade element with one Instrument
 * element per instrument, carrying id and tradeTime attributes formatted by TimeUtil. Because the
 * table keys on the instrument id, a duplicate id in the file keeps only the last time parsed.
 */
package jedi.v7.P1.client.frame.trace;

import com.ximpleware.VTDNav;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTable;

import jedi.v7.P1.client.config.DefaultTableContentPanelCfgHandler;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.util.TimeUtil;

public class RecentTradeTableContentPanelCfgHandler extends DefaultTableContentPanelCfgHandler {
	private static final String splitToken_Instrument = ";";
	
	private static final String nodeName_RecentTrade = "RecentTrade";
	private static final String nodeName_Instrument = "Instrument";
	private static final String AttrName_ID = "id";
	private static final String AttrName_TradeTime = "tradeTime";
	
	/**
	 * Holds the instrument id to Date map filled by parseUserSetting, and stays null until then.
	 */
	private Hashtable recentTradeTable;
	
	public RecentTradeTableContentPanelCfgHandler(ContentPanel contentPanel, File configFile) {
		super(contentPanel, configFile);
		
	}
	
	/**
	 * Replays each stored pair with isTableRecord false, in Hashtable key order rather than file
	 * order. Any exception, including a null table or a panel of another type, is printed and
	 * makes it return false.
	 */
	private boolean initRecentTrade() {		
		try {
			RecentTradeContentPanel contentPanel = (RecentTradeContentPanel)getContentPanel();		
			
			Set keySet = recentTradeTable.keySet();
			String[] instruArray =  (String[])keySet.toArray(new String[0]);
			for (int i = 0; i < instruArray.length; i++) {
				contentPanel.addRecentTradeRecord(instruArray[i], (Date)recentTradeTable.get(instruArray[i]), false);
			}
			
			return true;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	@Override
	public boolean initContentPanel() {
		// Because of short-circuit evaluation, recent trades are replayed only when the inherited
		// initialization succeeds.
		if (super.initContentPanel() && initRecentTrade()) {
			return true;
		}
		return false;
	}
  
	/**
	 * Enters the first RecentTrade child and parses it, then returns to the parent so the
	 * inherited parsing starts from the same node. A missing element yields an empty table.
	 */
	private static Hashtable parseRecentTradeConfig(VTDNav vn) {
		Hashtable map = new Hashtable();
		
		try {
			if (vn.toElement(VTDNav.FC, nodeName_RecentTrade)) {
				map = parseRecentTradeRecord(vn);
				vn.toElement(VTDNav.P);	
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return map;
	}
	
	/**
	 * Walks the Instrument siblings and keeps an entry only when the id exists and tradeTime
	 * parses. For example, id="X" with tradeTime="bad" is printed and skipped, and an element
	 * without an id is skipped silently. The cursor then moves back to the parent.
	 */
	private static Hashtable parseRecentTradeRecord(VTDNav vn) {		
		Hashtable set = new Hashtable();
				
		try {
			if (vn.toElement(VTDNav.FC, nodeName_Instrument)) {	
				do {
					int index = vn.getAttrVal(AttrName_ID);
					String instrument = null;
					Date tradeTime = null;
					if (index >= 0) {
						instrument = vn.toString(index).trim();
						
						index = vn.getAttrVal(AttrName_TradeTime);
						if (index >= 0) {
							String timeStr = vn.toString(index).trim();
							try {
								tradeTime = TimeUtil.parseDBDateStr(timeStr);
							}
							catch(Exception e) {
								e.printStackTrace(); 
							}
						}
					}								
					
					if (instrument != null && tradeTime != null) {
						set.put(instrument, tradeTime);
					}
				} while(vn.toElement(VTDNav.NS, nodeName_Instrument));
				vn.toElement(VTDNav.P);
			}		
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return set;
	}
  
	@Override
	protected boolean parseUserSetting(VTDNav vn) {		
		// The table is assigned before, and regardless of, the result of the inherited and
		// table-property parsing.
		recentTradeTable = parseRecentTradeConfig(vn);
		
		if (super.parseUserSetting(vn) && parseTableProperty(vn)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public String getUserSettingInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<ClientCaptain>\r\n");
		
		// Only the first element of tableSet is saved, and only when it is a JTable.
		Iterator iter = tableSet.iterator();
		if (iter.hasNext()) {			
			Object obj = iter.next();
			if (obj instanceof JTable) {
				String tableProp = saveTableInfoToString((JTable)obj);
				sb.append(tableProp);	
			}
		}		
		
		sb.append(saveRecentTradeRecordToString());		
		
		sb.append("</ClientCaptain>\r\n");
		
		return sb.toString();
	}
	
	private String saveRecentTradeRecordToString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + nodeName_RecentTrade + ">\r\n");
		
		sb.append(getRecentTradeText());
		
		sb.append("</" + nodeName_RecentTrade + ">\r\n");
		return sb.toString();
	}
	
	private String getRecentTradeText() {
		StringBuffer sb = new StringBuffer();
		String[] recentTrade = ((RecentTradeContentPanel)getContentPanel()).getInstruments();
		if (recentTrade != null && recentTrade.length > 0) {
			for (int i = 0; i < recentTrade.length; i++) {
				Date recentTime = ((RecentTradeContentPanel)getContentPanel()).getRecentTradeTime(recentTrade[i]);
				// Each entry is written as <Instrument id="..." tradeTime="..."></Instrument>,
				// using the time the panel reports for that id.
				sb.append("<" + nodeName_Instrument + " " + AttrName_ID + "=" + "\"" + recentTrade[i] + "\"" + " " + AttrName_TradeTime + "=" + "\"" + TimeUtil.formatToDBTime(recentTime) +"\"" + ">");
				sb.append("</" + nodeName_Instrument + ">\r\n");
			}
		}		
		
		return sb.toString();
	}
}
