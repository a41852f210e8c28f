/*
 * Renders each cell of an open-position table whose row value is either a single trade
 * (TTrade4CFD) or an aggregated TradeIntegrateNode, choosing text, alignment and colour by model
 * column. Each call returns either the label produced by the superclass or one shared toggle
 * button, and both are reused for every cell, so every call resets their state first. The price
 * columns fetch the live quote and call isNeedFlash against a stored quote to colour rises and
 * falls. Profit and rollover columns convert amounts into the account's base currency through
 * DocUtil where needed.
 */
package jedi.v7.P1.client.frame.openpos;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DocUtil;

/**
 * Cell renderer for the simple open position table.
 */
public class TTradeTableCellRenderer_Simple extends DefaultTableCellRenderer {
	
	/**
	 * Shared by every cell that renders as a button (trade columns 0 and 6–9), so its icon and
	 * selected state are reset at the start of each call.
	 */
	private GradientToggleButton button = new GradientToggleButton();
	/**
	 * Reapplied to the label on every call, because the label is reused from cell to cell.
	 */
	private Font origFont;
	
	/**
	 * Configures the shared button once: toggle-button colours, 1-pixel outer margin, no label
	 * margin and a 1-pixel white border.
	 */
	public TTradeTableCellRenderer_Simple() {
		JEDIUIUtil.initJEDIToggleButtonColor(button);
		button.setMargin(new Insets(1,1,1,1));
		button.setLabelMargin(new Insets(0,0,0,0));
		button.setBorder(BorderFactory.createLineBorder(Color.WHITE, 1));
		origFont = ClientFont.Font_DefaultTableCellRenderer;
    }

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// DefaultTableCellRenderer returns itself here, so this label is the same object for every
		// cell, and each property set below stays until it is set again.
		JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Clears the instrument icon left by a previous column-0 cell so that other button columns
		// show no icon.
		button.setIcon(null);
		JComponent tmpComp = comp;
    	// Unselected rows alternate background by parity (row 0 uses bg1, row 1 uses bg2).
    	// Selected rows keep the superclass's selection colours, and the button's selected state
    	// follows the row.
    	if (!isSelected) {
    		comp.setBackground(row%2==0 ? ClientColor.Color_TableCell_bg1 : ClientColor.Color_TableCell_bg2);
			comp.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);
			
			button.setSelected(false);
		} else {
			button.setSelected(true);
		}
		
		comp.setFont(origFont);
    	
    	comp.setHorizontalAlignment(SwingConstants.CENTER);
    	// Uses the model index so that content stays with its column when the user reorders
    	// columns.
    	int c = table.convertColumnIndexToModel(column);
    	// Stays empty for any column no case matches, and for cells whose data is missing.
    	String str = "";
    	
    	comp.setIcon(null);
		comp.setHorizontalAlignment(SwingConstants.CENTER);
		String accCur = null;
    	if (value instanceof TTrade4CFD) {
    		TTrade4CFD trade = (TTrade4CFD) value;
    		switch (c) {
    		case 0: 
    			str = GlobeParamSet.getInstrumentTag(trade.getInstrument()); 
    			tmpComp = button;
    			button.setHorizontalAlignment(SwingConstants.LEFT);
    			Icon icon = IconUtil.getTradeIcon(trade.getInstrument());
    			button.setIcon(icon);
    			break;
			case 1: 
				str = trade.getTicket()+"("+trade.getSplitNo()+")"; 
				comp.setHorizontalAlignment(SwingConstants.CENTER); 
				break;
			case 2: str = trade.getAccount()+""; break;
			// A buy-sell value of 1 means buy and gets "+". Any other value gets "-".
			case 3: str = (trade.getBuySell() == 1 ? "+" : "-")+DecimalUtil.formatTradeUnits(trade.getLots()); break;
			case 4: str = trade.getBuySell() == 1 ?  Lang.CommLabel_Buy : Lang.CommLabel_Sell; break;
			case 5: str = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(trade.getInstrument()).formatPrice(trade.getOpenPrice()); break;
			case 6: {
				tmpComp = button;
				// Buys close at the bid and others at the account-shifted ask. If no quote exists,
				// the text stays empty and origData stays null, so no colour change happens.
				QuoteData qd = InstrumentDoc.getInstrumentDoc().getQuoteData(trade.getInstrument());
				QuoteData origData = null;
				if(qd != null) {
					double param = trade.getBuySell() == 1 ? qd.getBid() : 
					PriceUtil.getShiftedAskPrice(qd.getAsk(), trade.getAccount(), trade.getInstrument());
					str = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(trade.getInstrument()).formatPrice(param);
					origData = QuoteDataStore.getLastQuoteData(qd.getInstrument());
				}
				comp.setHorizontalAlignment(SwingConstants.LEFT);
				// Passes false, so only bids are compared, even for sells. Example: stored bid
				// 1.2000 and new bid 1.2005 with a different quote time give a difference of
				// 0.0005, which is above 0.00001 and selects the rise colour.
				if(isNeedFlash(origData, qd, false) ) {
					Color bkColor = qd.getBid()>origData.getBid() ? ClientColor.Color_Change_Rise : ClientColor.Color_Change_Fall;
					comp.setForeground(bkColor);
				} else {
					comp.setForeground(Color.BLACK);
				}
				
			} break;
			case 7: {
				tmpComp = button;
				// Columns 7–9 read the linked order only when the ID is positive. Prices or gaps
				// at or below 0.00001 count as unset and leave the cell blank.
				if(trade.getCorOrderID() > 0) {
					TOrders4CFD CFDStop = UserDoc.getUserDoc().getOrder4CFD(trade.getCorOrderID());
					if(CFDStop != null && CFDStop.getCurrentStopPrice()>0.00001) {
						str = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(trade.getInstrument()).formatPrice(CFDStop.getCurrentStopPrice());
					}
					
				}
			} break;
			case 8: {
				tmpComp = button;
	    		if(trade.getCorOrderID() > 0) {
	    			TOrders4CFD CFDStop = UserDoc.getUserDoc().getOrder4CFD(trade.getCorOrderID());
	    			if(CFDStop != null && CFDStop.getStopMoveGap() > 0.00001) {
	    				// Plain double-to-string concatenation, not the instrument's price format.
	    				str = CFDStop.getStopMoveGap()+"";
	    			}
				}
			} break;
			case 9: {
				tmpComp = button;
				if(trade.getCorOrderID() > 0) {
					TOrders4CFD CFDStop = UserDoc.getUserDoc().getOrder4CFD(trade.getCorOrderID());
					if(CFDStop != null && CFDStop.getLimitPrice() > 0.00001) {
						str = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(trade.getInstrument()).formatPrice(CFDStop.getLimitPrice());
					}
				}
			} break;
				case 10: str = CommDataUtil.getCurrencyShortName(trade.getInstrument()); break;
			case 11:
				// Profit is shown only once the trade is fixed; otherwise the cell shows "--". The
				// sign test scales by 100000 and rounds: -0.000004 rounds to 0 and gets the rise
				// colour, while -0.000006 rounds to -1 and gets the fall colour.
				if(trade.is_hasBeenFixed()) {
					String cur = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument()).getCurrencyName();
					str = DecimalUtil.formatMoney(trade.get_floatPL(), cur)+" "+CommDataUtil.getCurrencyShortName(trade.getInstrument());
					comp.setHorizontalAlignment(JLabel.RIGHT);
					if(Math.round(trade.get_floatPL()*100000)>=0) {
						comp.setForeground(ClientColor.Color_Change_Rise);
					}
					else {
						comp.setForeground(ClientColor.Color_Change_Fall);
					}
				} else {
					str = "--";
				}
				break;
			case 12:
				if(trade.is_hasBeenFixed()) {
					String cur = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument()).getCurrencyName();
					comp.setHorizontalAlignment(JLabel.RIGHT);
					if(Math.round(trade.get_floatPL()*100000)>=0) {
						comp.setForeground(ClientColor.Color_Change_Rise);
					}
					else {
						comp.setForeground(ClientColor.Color_Change_Fall);
					}
					
					String accCurr = UserDoc.getUserDoc().getAccountStore(trade.getAccount()).getBasicCurrency();
					double param_pl = 0;
					// Converts from the instrument currency to the account base currency. If the
					// conversion throws, param_pl stays 0 and a zero amount is shown.
					try {
						param_pl = DocUtil.exchangeToBalanceMoney(cur, trade.get_floatPL(), accCurr, trade.getAccount());
					}catch (Exception e) {
					}
					str = DecimalUtil.formatMoney(param_pl, accCurr);
				} else {
					str = "--";
				}
				break;
			case 13:
				// This `cur`, declared inside the switch block, is also in scope for cases 14 and
				// 15, which assign it again. A currency missing from SystemDoc shows "Err";
				// otherwise the rollover uses that currency's digit count.
				String cur = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument()).getCurrencyName();
				 BasicCurrency bc = SystemDoc.getSystemDoc().getBasicCurrency(cur);
				 if (bc == null) {
					 str = "Err";
				 }
				 else {
					 str = DecimalUtil.formatPOZDoubleParam(trade.getRollover(), bc.getDigit())+" "+CommDataUtil.getCurrencyShortName(trade.getInstrument());
				 }
				comp.setHorizontalAlignment(JLabel.RIGHT);
				break;
			case 14: {
				cur = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument()).getCurrencyName();
				accCur = UserDoc.getUserDoc().getAccountStore(trade.getAccount()).getBasicCurrency();
				double param_rol = 0;
				try {
					// On a conversion failure the rollover falls back to 0, as in column 12.
					param_rol = DocUtil.exchangeToBalanceMoney(cur, trade.getRollover(), accCur, trade.getAccount());
				}catch (Exception e) {
				}
				str = DecimalUtil.formatMoney(param_rol, accCur);
				
				comp.setHorizontalAlignment(JLabel.RIGHT);
			} break;
			case 15: {
				cur = InstrumentDoc.getInstrumentDoc().getInstrument(trade.getInstrument()).getCurrencyName();
				str = DecimalUtil.formatMoney(trade.get_marginOccupied4OpenTrade(), cur)+" "+CommDataUtil.getCurrencyShortName(trade.getInstrument());
				comp.setHorizontalAlignment(JLabel.RIGHT);
			} break;
			case 16: str = TimeUtil.formatToDBTime(trade.getOpenTime()); break;
			}
    	} else if (value instanceof TradeIntegrateNode){
    		TradeIntegrateNode node = (TradeIntegrateNode) value;
    		switch(c){
    		case 0: str = GlobeParamSet.getInstrumentTag(node.getInstrument());comp.setHorizontalAlignment(JLabel.LEFT);break;
    		case 1: str = node.getAccount()+"";  break;
    		case 2: str = (node.isBuysell()? "+":"-") + DecimalUtil.formatTradeUnits(node.getLots());break;
    		case 3: str = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(node.getInstrument()).formatPrice(node.getOpenPrice());  break;
    		case 4: {
    			QuoteData qd = InstrumentDoc.getInstrumentDoc().getQuoteData(node.getInstrument());
    			QuoteData origData = null;
    			if(qd != null) {
    				double param = node.isBuysell() ? qd.getBid() : 
    				PriceUtil.getShiftedAskPrice(qd.getAsk(), node.getAccount(), node.getInstrument());
    				str = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(node.getInstrument()).formatPrice(param);
    				// Compares against QuoteDataStore.getQuoteData here, while the trade branch
    				// uses getLastQuoteData.
    				origData = QuoteDataStore.getQuoteData(qd.getInstrument());
    			}
    			comp.setHorizontalAlignment(SwingConstants.RIGHT);
    			if(isNeedFlash(origData, qd, false) ) {
    				Color bkColor = qd.getBid()>origData.getBid() ? ClientColor.Color_Change_Rise : ClientColor.Color_Change_Fall;
    				comp.setForeground(bkColor);
    			} else {
    				comp.setForeground(Color.BLACK);
    			}
    		} break;
    		case 5: {
    			// The node's floating profit is formatted in the account base currency as-is, with
    			// no conversion step.
    			accCur = UserDoc.getUserDoc().getAccountStore(node.getAccount()).getBasicCurrency();
    			str = DecimalUtil.formatMoney(node.getFloatPL(), accCur);
    			comp.setHorizontalAlignment(JLabel.RIGHT);
    			if(Math.round(node.getFloatPL()*100000) >= 0) {
    				comp.setForeground(ClientColor.Color_Change_Rise);
    			}
    			else {
    				comp.setForeground(ClientColor.Color_Change_Fall);
    			}
    		} break;
    		case 6: 
    				accCur = UserDoc.getUserDoc().getAccountStore(node.getAccount()).getBasicCurrency();
    				str = DecimalUtil.formatMoney(node.getRollover(), accCur);
    				comp.setHorizontalAlignment(JLabel.RIGHT);
    				break;
    		}
		}
    	// Text is written only to the component being returned, chosen by a type check.
    	if (tmpComp instanceof JLabel) {
    		((JLabel)tmpComp).setText(str);
		} else if (tmpComp instanceof JButton) {
			((JButton)tmpComp).setText(str);
		}
		return tmpComp;
	}
	
	/**
	 * Whether the quote has a newer time than the stored one and its bid (or ask) price moved.
	 */
	private boolean isNeedFlash(QuoteData origQuote, QuoteData quote, boolean buysell) {
		// Missing quotes never flash. An unchanged quote time means the same tick, which also
		// never flashes. Otherwise the ask (when buysell is true) or the bid must move by more
		// than 0.00001.
		if(origQuote == null || quote == null) return false;
		if(origQuote.getQuoteTime() == quote.getQuoteTime()) return false;
		if(buysell) {
			if(Math.abs(quote.getAsk() - origQuote.getAsk())>0.00001) {
				return true;
			}
		} else {
			if(Math.abs(quote.getBid() - origQuote.getBid())>0.00001) {
				return true;
			}
		}
		return false;
	}
}
