/*
 * Static helpers for the trading client's Swing screens: they apply the configured fonts and
 * colours to custom buttons and tab panels, gather the instrument names now on screen (dock
 * frames, charts, open dialogs) and ask the trade API for quotes on them from a background thread,
 * style price labels with superscript and subscript ranges cached by start and length, restore
 * table column order, build an instrument tree grouped by type and prune its empty branches, and
 * place and show windows. The quote path shares static state: a request flag taken under a lock,
 * and the last computed display set, which getCurrentDisplayInstruments hands back. The instrument
 * tree root is built once and cached, and later calls only prune it.
 */
package jedi.v7.P1.client.util;

import allone.wrtc.datastore.orig.OrigDataCaptain;

import com.jidesoft.grid.TableUtils;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientColorCaptain;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.TableProperty;
import jedi.v7.P1.client.dialog.EditMktOrderDialog;
import jedi.v7.P1.client.dialog.EditOrderDialog;
import jedi.v7.P1.client.dialog.InstrumentInfoDialog;
import jedi.v7.P1.client.dialog.TradeDialog;
import jedi.v7.P1.client.frame.JEDIDockFrame;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.event.UIInstruemntProvider;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningDialog;
import jedi.v7.P1.client.frame.search.InstrumentTypeWrapper;
import jedi.v7.P1.client.frame.search.InstrumentWrapper;
import jedi.v7.P1.client.frame.toolbar.JEDICollapsTabPanel;
import jedi.v7.P1.client.frame.toolbar.SettingTabPanel;
import jedi.v7.P1.client.frame.toolbar.TermExplainPanel;
import jedi.v7.P1.client.frame.trace.RecentTradeFramePanel;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.ContentPanelInfo;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.InstTypeTree;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class JEDIUIUtil implements Serializable{

	/**
	 * Copies the default button font, the three-stop gradient backgrounds for normal, disabled and
	 * selected states, the enabled and disabled foregrounds and the border colour from the
	 * client's configured constants onto the button; a null button is ignored.
	 */
	public static void initJEDIButtonColor(GradientButton button){
		if(button == null){
			return;
		}
		button.setFont(ClientFont.Font_GradientButton_Default);
		button.setStartbg(ClientColor.Color_Toolbar_ToggleButton_Startbg);
		button.setStartbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Startbg_Unabled);
		button.setStartbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Startbg_Selected);
		button.setMidbg(ClientColor.Color_Toolbar_ToggleButton_Midbg);
		button.setMidbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Midbg_Unabled);
		button.setMidbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Midbg_Selected);
		button.setEndbg(ClientColor.Color_Toolbar_ToggleButton_Endbg);
		button.setEndbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Endbg_Unabled);
		button.setEndbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Endbg_Selected);
		
		button.setForeground_Enabled(ClientColor.Color_Toolbar_Button_fg_Enabled);
		button.setForeground_Unabled(ClientColor.Color_Toolbar_Button_fg_Unabled);
		
		button.setBorderColor(ClientColor.Color_GradientButton_Border_Default);
	}

	/**
	 * Sets the same fonts and colours as initJEDIButtonColor, except that the border takes the
	 * toggle-button border colour.
	 */
	public static void initJEDIToggleButtonColor(GradientToggleButton button){
		if(button == null){
			return;
		}
		
		button.setFont(ClientFont.Font_GradientButton_Default);
		button.setStartbg(ClientColor.Color_Toolbar_ToggleButton_Startbg);
		button.setStartbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Startbg_Unabled);
		button.setStartbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Startbg_Selected);
		button.setMidbg(ClientColor.Color_Toolbar_ToggleButton_Midbg);
		button.setMidbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Midbg_Unabled);
		button.setMidbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Midbg_Selected);
		button.setEndbg(ClientColor.Color_Toolbar_ToggleButton_Endbg);
		button.setEndbg_Unabled(ClientColor.Color_Toolbar_ToggleButton_Endbg_Unabled);
		button.setEndbg_Selected(ClientColor.Color_Toolbar_ToggleButton_Endbg_Selected);
		
		button.setForeground_Enabled(ClientColor.Color_Toolbar_Button_fg_Enabled);
		button.setForeground_Unabled(ClientColor.Color_Toolbar_Button_fg_Unabled);
		
		button.setBorderColor(ClientColor.Color_GradientToggleButton_Border_Default);
	}
	
	/**
	 * True from the moment a quote thread is started until that thread begins to run; it folds a
	 * burst of requireQuotes calls into one request.
	 */
	private static boolean reqQuote = false;
	private static Object reqQuoteLock = new Object();
	/**
	 * Calls that arrive while the flag is set are dropped, so several calls made before the worker
	 * starts produce a single quote request.
	 */
	public static void requireQuotes(){
		synchronized(reqQuoteLock){
			if(reqQuote ==false){
				reqQuote = true;
				new Thread(){
					public void run() {
						// The flag is cleared before the instruments are gathered, so a call made
						// while this thread is still collecting starts a new thread instead of
						// being lost.
						reqQuote = false;
						// Quotes are asked for only when the client reports its network as up;
						// otherwise this round is skipped and not retried.
						if(ClientAPI.getInstance().isNetOK()){
							TradeAPI.getInstance().requireQuotes(getDisplayInstruments(),true);
						}
					};
				}.start();
			}
			
		}
	}
	
	
	/**
	 * Holds the set built by the latest getDisplayInstruments call; each call replaces it with a
	 * new set, and it starts empty.
	 */
	private static HashSet currDisInstruments = new HashSet();
	/**
	 * Returns the stored set itself, so it reflects only the last computation and changes when the
	 * next one runs.
	 */
	public static HashSet getCurrentDisplayInstruments() {
		return currDisInstruments;
	}

	/**
	 * Unions the names shown in dock frames, charts and the five tracked dialogs, and duplicates
	 * collapse in the set; before MainFrame is initialised the result is empty, and that empty set
	 * is still stored as the current display set.
	 */
	public static HashSet getDisplayInstruments(){
		HashSet set = new HashSet();
		if(MainFrame.isInited()){
			set.addAll(getFramePanelInstrument());
			set.addAll(getChartInstrument());	
			set.addAll(getDialogInstrument()); 
		}
		
		currDisInstruments = set;
		
		return set;
	}

	private static HashSet getChartInstrument() {
		String[] instruments = OrigDataCaptain.getInstance().getUsedInstruments();
		return new HashSet(Arrays.asList(instruments));
	}

	/**
	 * Each of the five dialog classes reports one displayed instrument or null; nulls are skipped,
	 * so the set holds only names.
	 */
	private static HashSet getDialogInstrument() {
		HashSet set = new HashSet();
		String instrument = EditOrderDialog.getDiaplayInstrument();
		if(instrument !=null){
			set.add(instrument);
		}

		instrument = EditMktOrderDialog.getDiaplayInstrument();
		if(instrument !=null){
			set.add(instrument);
		}
		instrument = InstrumentInfoDialog.getDiaplayInstrument();
		if(instrument !=null){
			set.add(instrument);
		}
		instrument = PriceWarningDialog.getDiaplayInstrument();
		if(instrument !=null){
			set.add(instrument);
		}
		instrument = TradeDialog.getDiaplayInstrument();
		if(instrument !=null){
			set.add(instrument);
		}

		return set;
	}

	/**
	 * Merges the names from every dock frame; a null frame array yields an empty set.
	 */
	private static HashSet getFramePanelInstrument() {
		HashSet set = new HashSet();
		JEDIDockFrame[] frames = MainFrame.getInstance().getAllJEDIDockFrame();
		if(frames != null){
			for(int i = 0; i < frames.length; i++){
				set.addAll(getFramePanelInstrument(frames[i]));
			}
		}else{
			return set;
		}
		return set;
	}

	/**
	 * A frame contributes only when it is showing, and only through its currently selected content
	 * panel when that panel implements UIInstruemntProvider; hidden frames, other panel types or a
	 * null name array give an empty set.
	 */
	private static HashSet<String> getFramePanelInstrument(JEDIDockFrame str){
		HashSet<String> set = new HashSet<String>();
		if(str == null){
			return set;
		}
		
		if(!str.isShowing()){
			return set;
		}
		
		FramePanel fp = str.getFramePanel();
		ContentPanelInfo info = fp.getCurrentContentPanelInfo();
		if(info != null){
			ContentPanel p = fp.getContentPanel(info.getPanelId());
			if(p instanceof UIInstruemntProvider){
				String[] strs = ((UIInstruemntProvider)p).getShowingInstrument();
				if(strs != null){
					set.addAll(Arrays.asList(strs));
				}
			}
		}
		return set;
	}

	
	/**
	 * 引数のframeKeyから該当するframeの中で表示されているプライスのintegratedインストを返す
	 * 
	 * @param frameKey
	 * 
	 */
	private static HashSet getFrameShowingInstrument(String frameKey){
		HashSet set = new HashSet();

		JEDIDockFrame frame = MainFrame.getInstance().getJEDIDockFrame(frameKey);
		if(frame != null && frame.isShowing()){
			FramePanel fp = frame.getFramePanel();
			ContentPanelInfo info = fp.getCurrentContentPanelInfo();
			if(info != null){
				ContentPanel p = fp.getContentPanel(info.getPanelId());
				// Only a PriceContentPanel counts here; a missing frame, a hidden frame or any
				// other current panel gives an empty set.
				if(p instanceof PriceContentPanel){
					String[] strs = ((PriceContentPanel)p).getShowingInstrument();
					if(strs != null){
						set.addAll(Arrays.asList(strs));
					}
				}
			}
		}
		return set;
	}
	
	/**
	 * Each of these four wrappers passes one fixed frame key to getFrameShowingInstrument.
	 */
	private static HashSet getRecentTradeFrameInstrument(){
		return getFrameShowingInstrument("RecentTradeFrame");
	}

	private static HashSet getFocusFrameInstrument(){
		return getFrameShowingInstrument("FocusMKTFrame");
	}
	
	private static HashSet getPriceFrameInstrument(){
		return getFrameShowingInstrument("PriceFrame");
	}
	
	private static HashSet getOpenPosFrameInstrument(){
		return getFrameShowingInstrument("PositionFrame");
	}
	
	/**
	 * Opens the market-trade dialog only for a non-null name whose Instrument, looked up in
	 * InstrumentDoc, CommDataUtil reports as tradable; otherwise nothing happens.
	 */
	public static void showTradeDialog(String instrument){
		if(instrument != null){
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
			boolean tradable = CommDataUtil.isTradable(instru);
			if(tradable){
				TradeDialog.showTradeDialog(instrument, TradeDialog.Type_MKTTrade);
			}
		}
	}
	
	/**
	 * Makes the same checks as showTradeDialog but opens the dialog in open-order mode.
	 */
	public static void showOpenCommandDialog(String instrument){
		if(instrument != null){
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
			boolean tradable = CommDataUtil.isTradable(instru);
			if(tradable){
				TradeDialog.showTradeDialog(instrument, TradeDialog.Type_OpenOrder);
			}
		}
	}
	
	/**
	 * Applies the configured term and explanation fonts and the term colour; a null panel is
	 * ignored.
	 */
	public static void initTermExplainPanelUI(TermExplainPanel tePanel){
		if(tePanel != null){
			tePanel.setTermFont(ClientFont.Font_TermExplain_Term);
			tePanel.setExplanationFont(ClientFont.Font_TermExplain_Explaination);
			tePanel.setTermForeground(ClientColor.Color_TermExplain_Termfg);
		}
	}
	
	public static void initSettingTabPanel(SettingTabPanel tabbedPanel){
		if(tabbedPanel != null){
			tabbedPanel.setTabbedFont(ClientFont.Font_TabbedPanel);
			tabbedPanel.setTabbedForeground(ClientColor.Color_TabbedPanel_fg);
			tabbedPanel.setTabbedPaneFont(ClientFont.Font_TabbedPanel);
			tabbedPanel.setTabbedPaneForeground(ClientColor.Color_TabbedPanel_fg);
		}
	}
	
	/**
	 * Styles the tab label and the tab pane label with the same tab font and colour.
	 */
	public static void initCollapsTabPanel(JEDICollapsTabPanel tabPanel){
		if(tabPanel != null){
			tabPanel.getTabLabel().setFont(ClientFont.Font_TabbedPanel);
			tabPanel.getTabLabel().setForeground(ClientColor.Color_TabbedPanel_fg);
			
			tabPanel.getTabPaneLabel().setFont(ClientFont.Font_TabbedPanel);
			tabPanel.getTabPaneLabel().setForeground(ClientColor.Color_TabbedPanel_fg);
		}
	}
	
	/**
	 * The URL is the trimmed WebRoot link with a trailing slash, then the current locale, then the
	 * file name twice as folders, then the file name plus ".html"; for example link "R", locale
	 * "L" and file "help" give "R/L/help/help/help.html". A missing WebRoot entry or link yields
	 * an empty string.
	 */
	public static String getHtmlURL(String fileName) throws Exception{
		OtherClientConfig webRoot = APIDocCaptain.getOtherClientConfig("WebRoot");
		if(webRoot != null){
			String content = webRoot.getLink();
			if(content == null){
				return "";
			}
			content = content.trim();
			if(!content.endsWith("/")){
				content += "/";
			}
			StringBuffer buff = new StringBuffer(content);
			
			buff.append(ClientLanguageCaptain.getCurrentLocale()).append("/");
			buff.append(fileName).append("/");
			buff.append(fileName).append("/");
			buff.append(fileName).append(".html");
			
			return buff.toString();
		}
		return "";
	}
	
	/**
	 * For an MTP3ClientTable the sortable wrapper is unwrapped to its underlying model, a
	 * structure-change event is fired on that model and the table is laid out again before its
	 * columns are reset; any other table gets JIDE's auto-resize of all columns.
	 */
	public static void resetAllTableColumn(JTable table){
		if(table instanceof MTP3ClientTable){
			TableModel tableModel = ((MTP3ClientTable)table).getModel();
			
			if(tableModel instanceof MTP3SortableTableModel){
				tableModel = ((MTP3SortableTableModel)tableModel).getActualModel();
			}
			if(tableModel instanceof AbstractTableModel){
				((AbstractTableModel)(tableModel)).fireTableStructureChanged();
			}
			if(table instanceof MTP3ClientTable){
				((MTP3ClientTable)table).doLayoutForMtp3Table();
			}
		}
		if(table instanceof MTP3ClientTable){
			((MTP3ClientTable)table).resetAllTableColumn();
		}else{
			TableUtils.autoResizeAllColumns(table);
		}
	}
	
	/**
	 * Rebuilds the column model so that only the model columns listed in the property remain, in
	 * the property's order; for example visible {2,0} on a table showing model columns 0,1,2
	 * leaves column 2 then column 0. Listed indices with no matching column are skipped, and a
	 * null or empty list leaves the table untouched.
	 */
	public static void setTableStatus(TableProperty tableProp,JTable table){
		if(tableProp == null || table == null){
			return;
		}		
		int[] visCol = tableProp.getVisibleColumns();	
		if(visCol == null || visCol.length <= 0){
			return;
		}
		
		
		ArrayList colList = new ArrayList();
		
		TableColumnModel colModel = table.getColumnModel();
		for(int i = 0 ;i < visCol.length ;i ++){
			// Columns are matched by model index, because the user may have moved columns and view
			// positions need not equal model positions.
			for(int j = 0; j < colModel.getColumnCount(); j++) {
				TableColumn column = colModel.getColumn(j);
				int index = table.convertColumnIndexToModel(j);
				
				if(index == visCol[i]){
					colList.add(column);
					break;
				}
			}
		}
		
		// Columns are copied into a list first, so that removal is not done while walking the
		// model's own enumeration.
		Enumeration colEnum = colModel.getColumns();
		ArrayList tempList = new ArrayList();
		while(colEnum.hasMoreElements()) {
			tempList.add((TableColumn) colEnum.nextElement());
		}		
		for (int i = 0; i < tempList.size(); i++) {
			colModel.removeColumn((TableColumn) tempList.get(i));
		}
		
		// The same TableColumn objects are added back, so their widths and renderers carry over.
		for(int i = 0;i < colList.size() ;i++){
			colModel.addColumn((TableColumn) colList.get(i));
		}
	}
	
	
	/**
	 * Cache of StyleRange objects keyed by the string "start_length", shared by the superscript
	 * and subscript builders.
	 */
	private static Hashtable  styleRangeTable = new Hashtable();
	/**
	 * Instrument tree root, built on the first createInstrumentRoot call and reused afterwards.
	 */
	private static TreeNode instruRoot;
	
	/**
	 * Marks the leading part of a price text as superscript so that the trailing digits stand out:
	 * with one dot and two or more decimals the last two characters stay plain, with one decimal
	 * the last three do, and with no dot the last two. For example "1.2345" gets superscript over
	 * (0,4), leaving "45" plain, and "12.5" gets (0,1), leaving "2.5" plain. Texts too short for a
	 * range get plain text with no styles.
	 */
	public static void resetInstrumentLabelStyleRange(StyledLabel label,String text){
		String[] strArray = text.split("[.]");
		if(strArray.length == 2){
			if(strArray[1].length() >= 2){
				StyleRange range = getStyleSuperScriptRange(0,text.length()-2);
				setStyleRangeToStyledLabel(label,new StyleRange[]{range},text);
			}else{
				if(text.length() > 3){
					StyleRange range = getStyleSuperScriptRange(0,text.length()-3);
					setStyleRangeToStyledLabel(label,new StyleRange[]{range},text);	
				}else{
					label.clearStyleRanges();
					label.setText(text);
				}
			}
		}else{
			if(text.length() > 2){
				StyleRange range = getStyleSuperScriptRange(0,text.length()-2);
				setStyleRangeToStyledLabel(label,new StyleRange[]{range},text);
			}else{
				label.clearStyleRanges();
				label.setText(text);
			}
		}	
	}
	
	/**
	 * Existing ranges are cleared first, so repeated calls on one label replace the styling rather
	 * than piling up ranges.
	 */
	private static void setStyleRangeToStyledLabel(StyledLabel label,StyleRange[] range,String text){
		StyleRange[] ranges = label.getStyleRanges();
		if(ranges != null){
			label.clearStyleRanges();
			label.setText(text);
			label.addStyleRanges(range);				
		}else{
			label.setText(text);
			label.addStyleRanges(range);
		}
	}
		
	/**subscriptのstyleRangeを取得する*/
	private static StyleRange getStyleSubScriptRange(int start,int length){	
		final String key = start+"_" + length;
		
		// Ranges are reused from styleRangeTable, so each start and length pair builds only one
		// StyleRange object.
		StyleRange range = (StyleRange)styleRangeTable.get(key);
		if(range == null){
			// 64: subscript style
			range = new StyleRange(start,length,Font.PLAIN,StyleRange.STYLE_SUBSCRIPT);  
			styleRangeTable.put(key,range);
		}
		return range;
	}
	
	/**superscriptのstyleRangeを作成する*/
	private static StyleRange getStyleSuperScriptRange(int start,int length){
		final String key = start + "_" + length;
		
		StyleRange range = (StyleRange)styleRangeTable.get(key);
		if(range == null){
			// 32: superscript style
			range = new StyleRange(start,length,Font.PLAIN,StyleRange.STYLE_SUPERSCRIPT);  
			styleRangeTable.put(key,range);
		}
		return range;
	}
	
	/**
	 * Looks the Instrument up by name in InstrumentDoc and delegates to the Instrument overload.
	 */
	public static void addRecentTradeRecord(String instrument,Date tradeTime,boolean isTableRecord){
		addRecentTradeRecord(InstrumentDoc.getInstrumentDoc().getInstrument(instrument),tradeTime,isTableRecord);
	}
	
	/**
	 * Forwards the record to the recent-trade frame's panel; with no such frame nothing happens,
	 * and any exception, including a panel of another type, is swallowed by the empty catch.
	 */
	public static void addRecentTradeRecord(Instrument instrument,Date tradeTime,boolean isTableRecord){
		JEDIDockFrame frame = MainFrame.getInstance().getJEDIDockFrame("RecentTradeFrame");
		if(frame != null){
			try {
				RecentTradeFramePanel panel = (RecentTradeFramePanel)frame.getFramePanel();
				if(panel != null){
					panel.addRecentTradeRecord(instrument,tradeTime,isTableRecord);
				}
			} catch (Exception e) {										
			}
		}
	}
	
	/**
	 * Formats the value with digit + extraDigit decimals, styles the text without the extra digits
	 * by the rules of the String overload, and marks the extra digits as subscript. For example,
	 * if the formatted text is "1.23456" with extraDigit 1, tempStr is "1.2345", superscript
	 * covers (0,4), "45" stays plain and subscript covers (6,1).
	 */
	public static void resetInstrumentLabelStyleRange(StyledLabel label, double value, int digit,int extraDigit){
		String text = DecimalUtil.formatDoubleParam(value, digit + extraDigit);
		if (extraDigit > 0) {
				
			String tempStr = text.substring(0, text.length() - extraDigit);
		
			String[] strArray = tempStr.split("[.]");
			if (strArray.length == 2) {

				if (strArray[1].length() >= 2) {
					StyleRange range1 = getStyleSuperScriptRange(0, tempStr.length() - 2);
					StyleRange range2 = getStyleSubScriptRange(tempStr.length(), extraDigit);
					setStyleRangeToStyledLabel(label, new StyleRange[] { range1, range2 }, text);
				} else {
					if (tempStr.length() > 3) {
						StyleRange range1 = getStyleSuperScriptRange(0, tempStr.length() - 3);
						StyleRange range2 = getStyleSubScriptRange(tempStr.length(), extraDigit);
						setStyleRangeToStyledLabel(label, new StyleRange[] { range1, range2 }, text);
					} else {
						label.clearStyleRanges();
						label.setText(text);
					}
				}
			} else {
				if (text.length() > 2) {
					StyleRange range1 = getStyleSuperScriptRange(0, tempStr.length() - 2);
					StyleRange range2 = getStyleSubScriptRange(tempStr.length(), extraDigit);
					setStyleRangeToStyledLabel(label, new StyleRange[] { range1, range2 }, text);
				} else {
					label.clearStyleRanges();
					label.setText(text);
				}
			}
		} else {
			// With no extra digits there is nothing to mark as subscript, so the String overload
			// styles the whole text.
			resetInstrumentLabelStyleRange(label, text);
		}
	}
	
	/**
	 * Makes the container and all its JComponent descendants non-opaque.
	 */
	public static void setContainerLimpidity(JComponent container){
		setContainerLimpidity(container,false);
	}
	
	/**
	 * Only the given container takes the opaque argument; its JComponent descendants are always
	 * set non-opaque, because the recursion goes through the one-argument overload.
	 */
	public static void setContainerLimpidity(JComponent container,boolean opaque){
		if(container != null){
			container.setOpaque(opaque);
			Component[] components = container.getComponents();
			if(components != null && components.length > 0){
				for(int i = 0;i < components.length;i ++){
					if(components[i] instanceof JComponent){
						setContainerLimpidity((JComponent)components[i]);
					}
				}
			}
		}	
	}
	
	/**
	 * Demo window that shows a label styled for value 12 with four decimals plus one subscript
	 * digit.
	 */
	public static void main(String[] args){
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		StyledLabel label = new StyledLabel();
 		resetInstrumentLabelStyleRange(label, 12, 4, 1);
		frame.getContentPane().add(label);
		frame.pack();
		frame.setVisible(true);
		
	}
	
	/**
	 * Adds one check-box item per configured colour scheme name (trimmed), labelled through the
	 * language lookup; choosing an item passes that name to ClientColorCaptain.updateColor, and
	 * the item for the scheme now in use starts checked. A null menu or a null name list returns
	 * the menu unchanged.
	 */
	public static JPopupMenu getLookAndFeelMenu(JPopupMenu popupMenu) {
		if (popupMenu != null) {
			String[] names = Configuration.getAllColorNames();
			if (names != null) {
				for (int i = 0; i < names.length; i++) {
					final String colorName = names[i].trim();
					AbstractAction action = new AbstractAction() {

						@Override
						public void actionPerformed(ActionEvent e) {
							ClientColorCaptain.updateColor(colorName);
						}
					};
					
					action.putValue(Action.NAME, ClientLanguageCaptain.getParamLang(colorName));
					
					JCheckBoxMenuItem item = new JCheckBoxMenuItem(action);
					if(colorName.equals(ClientColorCaptain.getColorName())){
						item.setSelected(true);
					}
					
					popupMenu.add(item);
				}
				return popupMenu;
			}
		}
		return popupMenu;
	}

	/**
	 * The tree is built once from the type nodes and every instrument in InstrumentDoc, but it is
	 * pruned on each call, so type branches left with no instruments are removed then.
	 */
	public static TreeNode createInstrumentRoot() {
		if(instruRoot == null){	
			InstTypeTree[] trees = APIDocCaptain.getInstTreeNodeVec();
			Instrument[] instruments = InstrumentDoc.getInstrumentDoc().getInstruments();
			JEDIUIUtil.instruRoot = JEDIUIUtil.createInstrumentTree(trees, instruments);
		}
		cleanNullTreeNode((DefaultMutableTreeNode)instruRoot);
		return instruRoot;
	}
	
	/**
	 * Sorts instruments and type nodes by their sort values, creates one node per type name, links
	 * each to its parent type or to the root, then places each visible instrument under the node
	 * named by its tree node name. Instruments whose name matches no type go into an "other" node
	 * added last at the root, and empty type branches are pruned at the end. The passed objects
	 * are changed where parents or tree node names are unknown.
	 */
	public static DefaultMutableTreeNode createInstrumentTree(InstTypeTree[] treeParams, Instrument[] instruments) {
		ArrayList instrList = new ArrayList(Arrays.asList(instruments));
		Collections.sort(instrList,new Comparator(){
			public int compare(Object o1, Object o2) {
				Instrument instr1 = (Instrument)o1;
				Instrument instr2 = (Instrument)o2;
				return instr1.getSort() - instr2.getSort();
			}
		});
		instruments = (Instrument[])instrList.toArray(new Instrument[0]);
		
		ArrayList list = new ArrayList(Arrays.asList(treeParams));
		java.util.Collections.sort(list,new Comparator(){
			public int compare(Object o1, Object o2) {
				InstTypeTree instr1 = (InstTypeTree)o1;
				InstTypeTree instr2 = (InstTypeTree)o2;
				return instr1.getSort() - instr2.getSort();
			}
		});
		treeParams = (InstTypeTree[])list.toArray(new InstTypeTree[0]);
		
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
		HashMap treeTypeNodeMap = new HashMap();
		for(int i = 0; i < treeParams.length; i++) {
			DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(new InstrumentTypeWrapper(treeParams[i].getTypeName()));
			// A type name that appears twice maps to a single node, the one created last.
			treeTypeNodeMap.put(treeParams[i].getTypeName(), treeNode);
		}
	
		for(int i = 0; i < treeParams.length; i++) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)treeTypeNodeMap.get(treeParams[i].getTypeName());
			
			String parentType = treeParams[i].getParentType();
			if(parentType == null) {
				rootNode.add(treeNode);
			}
			else {
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)treeTypeNodeMap.get(parentType);
				if(parentNode == null) {
					// A parent type with no node is written back as null into the caller's
					// InstTypeTree, and the type is attached at the root.
					treeParams[i].setParentType(null);
					rootNode.add(treeNode);
				}
				else {
					parentNode.add(treeNode);
				}
			}
		}
	
		// The map is rebuilt by walking the linked tree and keyed through each wrapper's
		// getInstrumentType, so later lookups see only nodes attached under the root.
		treeTypeNodeMap.clear();
		scanAndAddTreeNodeToMapForInstType(rootNode, treeTypeNodeMap);
	
		DefaultMutableTreeNode otherNode = null;
		for(int i = 0; i < instruments.length; i++) {
			// Instruments that CommDataUtil reports as not visible are left out of the tree.
			if(CommDataUtil.isInstrumentVisible(instruments[i]) == false){
				continue;
			}
			if(treeTypeNodeMap.containsKey(instruments[i].getTreeNodeName()) == true) {
				DefaultMutableTreeNode typeNode = (DefaultMutableTreeNode)treeTypeNodeMap.get(instruments[i].getTreeNodeName());
				typeNode.add(new DefaultMutableTreeNode(new InstrumentWrapper(instruments[i])));
			}
			else {
				// Clears the tree node name on the caller's Instrument, recording that it was
				// filed under the other group.
				instruments[i].setTreeNodeName(null);
					
				if(otherNode == null) {
					// The other node is created only when needed, so it is absent when every
					// visible instrument has a type node.
					otherNode = new DefaultMutableTreeNode(Lang.InstrumentTreeNode_Other);
				}
				otherNode.add(new DefaultMutableTreeNode(new InstrumentWrapper(instruments[i])));
			}
		}
	
		if(otherNode != null) {
			rootNode.add(otherNode);
		}
		
		cleanNullTreeNode(rootNode);
		return rootNode;
	}
	
	
	/**
	 * Removes every type branch with no instrument leaf below it, while keeping the root even when
	 * it is empty; for example root→A→B with no leaves and root→C→instrument loses A with B.
	 * Children are visited from last to first, so removing one does not shift the indices still to
	 * be visited.
	 */
	private static void cleanNullTreeNode(DefaultMutableTreeNode rootNode){
		if(rootNode.getUserObject() instanceof InstrumentWrapper){
			return;
		}
		if(hasInstruments(rootNode) || rootNode.isRoot()){
			for(int i = rootNode.getChildCount() - 1; i >= 0; i--){
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) rootNode.getChildAt(i);
				cleanNullTreeNode(child);
			}
		}else{
			((DefaultMutableTreeNode)rootNode.getParent()).remove(rootNode);
		}
		
	}
	/**
	 * Depth-first search that returns as soon as any instrument node is found below the given
	 * node.
	 */
	private static boolean hasInstruments(DefaultMutableTreeNode treeNode){
		if(treeNode.getUserObject() instanceof InstrumentWrapper){
			return true;
		}else{
			Enumeration children = treeNode.children();
			while(children.hasMoreElements()){
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
				boolean found = hasInstruments(child);
				if(found == true){
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Records nodes whose user object is an InstTypeTree or an InstrumentTypeWrapper; nodes with
	 * other user objects, such as the root, are not added, but their children are still scanned.
	 */
	private static void scanAndAddTreeNodeToMapForInstType(DefaultMutableTreeNode rootNode, HashMap map) {
		if(rootNode.getUserObject() instanceof InstTypeTree){
			InstTypeTree instType = (InstTypeTree)rootNode.getUserObject();
			map.put(instType.getTypeName(), rootNode);
		}
		else if(rootNode.getUserObject() instanceof InstrumentTypeWrapper){
			InstrumentTypeWrapper instType = (InstrumentTypeWrapper)rootNode.getUserObject();
			map.put(instType.getInstrumentType(), rootNode);
		}
		
		if(rootNode.isLeaf()){
			return;
		}

		int childCount =  rootNode.getChildCount();
		for(int i = 0; i < childCount; i++){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)rootNode.getChildAt(i);
			scanAndAddTreeNodeToMapForInstType(child, map);
		}
	}
	
	
	/**
	 * Centres the window on its owner when the owner exists and is showing, otherwise on the
	 * screen. For example an owner at (100,50) sized 800x600 and a dialog sized 400x300 give
	 * (300,200); a window larger than its owner gets negative offsets.
	 */
	public static void locateOwnerCenter(Window dialog){
		Window window = dialog.getOwner();
		if(window == null || !window.isShowing()){
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize  = dialog.getSize();
			dialog.setLocation((screenSize.width - frameSize.width) / 2, 
					(screenSize.height - frameSize.height) / 2);
			return;
		}
	
		Point ownerLocate = window.getLocation();
		Dimension screenSize = window.getSize();
		Dimension frameSize = dialog.getSize();
	
		dialog.setLocation(ownerLocate.x + (screenSize.width  - frameSize.width) / 2,
				ownerLocate.y + (screenSize.height - frameSize.height) / 2);
	}

    /** テーブルをモデル化した時のインデックスを配列に変換*/
	public static int[] getVisibleColumnIndexArray(JTable table){
		int count = table.getColumnCount();
		int[] visibleColumns = new int[count];
		
		for(int i = 0;i < count;i ++){
			// The result is in view order, which is the form setTableStatus takes to restore the
			// same columns and order.
			visibleColumns[i] = table.convertColumnIndexToModel(i);
		}
		return visibleColumns;
	}
	
	/** Fontのサイズ変更とスタイル変更を行う*/
	public static void updateFont(JComponent comp,Font font){
		// Keeps the component's font family, taking only style and size from the given font; a
		// null font or a component with no font is left unchanged.
		if(font == null || comp.getFont() == null){
			return;
		}
		Font origFont = comp.getFont();
		origFont = origFont.deriveFont(font.getStyle(),font.getSize());
		comp.setFont(origFont);
	}

	
	/**
	 * The owner must be a Frame or a Dialog, the two kinds a JDialog is built for here; when
	 * isModel is true the dialog is modal and setVisible blocks until it closes, so the dialog is
	 * returned only after it is hidden.
	 */
	public static JDialog showAtDialog(Window owner, JComponent comp, String title, boolean isModel) {
		JDialog dialog = null;
		if(owner instanceof Frame)
			dialog = new JDialog((Frame)owner, isModel);
		if(owner instanceof Dialog)
			dialog = new JDialog((Dialog)owner, isModel);
		
		dialog.setTitle(title);
		dialog.getContentPane().add(comp);
		dialog.pack();
		JEDIUIUtil.locateOwnerCenter(dialog);
		dialog.setVisible(true);
		
		return dialog;
	}

	/**
	 * A new frame has no owner, so locateOwnerCenter places it at the centre of the screen.
	 */
	public static JFrame showAtFrame(JComponent comp, String title) {
		JFrame frame = new JFrame(title);
		frame.setTitle(title);
		frame.getContentPane().add(comp);
		frame.pack();
		JEDIUIUtil.locateOwnerCenter(frame);
		frame.setVisible(true);
		
		return frame;
	}
	
	/**指定URLをブラウザで表示*/
	public static void showInBrowser(String link) {
		// Nothing happens when the desktop or its browse action is not supported; a
		// NullPointerException from a null link and I/O errors from browsing are swallowed.
		if(Desktop.isDesktopSupported()) {
			try {
				URI uri = URI.create(link);
				Desktop dp = Desktop.getDesktop();
				if(dp.isSupported(Desktop.Action.BROWSE))
					dp.browse(uri);
			} catch (NullPointerException | IOException e) {;}
		}
	}
}
