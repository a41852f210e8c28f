/*
 * A tab panel listing read-only trading parameters for the instrument named in the constructor:
 * minimum and maximum trade units, amount per lot, open margin percentage, safe gap for opening
 * orders, minimum guaranteed-stop price gap and expiry time. getPropertyTableParams looks up the
 * instrument in InstrumentDoc and builds one string row per parameter, using the default account
 * where an account is needed. initComponent wraps those rows in a StripePropertyTableModel and a
 * PropertyTable inside a scroll pane. If the lookup finds no instrument, the panel stays empty.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollPane;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class FXTradeTabbedPanePanel extends PropertyTabbedPaneTablePanel {
	private String instrument;
	public FXTradeTabbedPanePanel(String instrument){
		super();
		// The instrument must be set before initComponent, because getPropertyTableParams reads it
		// while building the rows.
		this.instrument = instrument;
		initComponent();
	}
	
	private void initComponent(){
		setLayout(new BorderLayout());
		PropertyTableParam[] propParams = this.getPropertyTableParams();
		if(propParams != null && propParams.length >0){
			List params = Arrays.asList(propParams);
	        StripePropertyTableModel model = new StripePropertyTableModel(params);
	        PropertyTable ptable = new PropertyTable(model);
	        // Clearing the default editors for String and Object means the table supplies no
	        // editor for these text rows.
	        ptable.setDefaultEditor(String.class, null);
	        ptable.setDefaultEditor(Object.class, null);
	        ptable.setExpandIconVisible(false);
	        // The rows are expanded and the expand icon is hidden, so every row shows and the user
	        // cannot collapse them.
	        ptable.expandAll();
	        this.add(new JScrollPane(ptable));	
		}
	}
	
	@Override
	protected PropertyTableParam[] getPropertyTableParams() {
		Instrument instr = InstrumentDoc.getInstrumentDoc().getInstrument(this.instrument);
		PropertyTableParam tempParam = null;
		if(instr != null){
			List<PropertyTableParam> paramList = new ArrayList<PropertyTableParam>();
			tempParam = new PropertyTableParam(Lang.CommLabel_MinTradeUnits, CommDataUtil.formatMinLots(CommDataUtil.getDefaultAccount(), this.instrument), String.class);
			paramList.add(tempParam);
			
			tempParam = new PropertyTableParam(Lang.CommLabel_MaxTradeUnits, CommDataUtil.formatMaxLots(CommDataUtil.getDefaultAccount(), this.instrument), String.class);
			paramList.add(tempParam);
			
			tempParam = new PropertyTableParam(Lang.CommLabel_AmountPerLot, ""+instr.getAmountPerLot(), String.class);
			paramList.add(tempParam);
			
			double openMarginPercent = CommDataUtil.getOpenMarginPercentage(CommDataUtil.getDefaultAccount(), this.instrument);
			// The margin row shows the default account's open-margin percentage, formatted by
			// DecimalUtil.getProfitLossPercent.
			tempParam = new PropertyTableParam(Lang.CommLabel_Margin, DecimalUtil.getProfitLossPercent(openMarginPercent), String.class);
			paramList.add(tempParam);
			
			tempParam = new PropertyTableParam(Lang.CommLabel_SafeGap4OpenOrder, ""+instr.getSafeGap4OpenOrder(), String.class);
			paramList.add(tempParam);
			
			tempParam = new PropertyTableParam(Lang.CommLabel_GuaranteeStopMinPriceGap, ""+instr.getGuaranteeStopMinPriceGap(), String.class);
			paramList.add(tempParam);
			
			tempParam = new PropertyTableParam(Lang.CommLabel_InstrumentExpireTime, CommDataUtil.getInstrumentExpireTime(instr), String.class);
			paramList.add(tempParam);
		
			return paramList.toArray(new PropertyTableParam[0]);
		}
		// Null means no rows; initComponent checks for null and for an empty array before building
		// the table.
		return null;
	}

	@Override
	public String getPanelTitle() {
		// The tab title comes from Lang, so it follows the client's language strings.
		return Lang.TabbedTitle_Trade;
	}
}
