/*
 * Turns each settled-trade row into display text and alignment for the closed-position table. For
 * every cell it resets the font, picks the text by column id, and centers the identifier, price
 * and time columns while right-aligning money and lot amounts. Money columns use the base currency
 * of the default account, and prices use the formatter of the row's instrument.
 */
package jedi.v7.P1.client.frame.closeposition;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediAbstractTableCellRender;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class ClosePositionTableCellRenderer extends JediAbstractTableCellRender<TSettled4CFD> implements ClosePositionTableConstant
{
	/**
	 * Captured at construction and reapplied to every cell, so each cell starts from the default
	 * table font.
	 */
	private Font origFont;
	
	public ClosePositionTableCellRenderer()
	{
		this.origFont = ClientFont.Font_DefaultTableCellRenderer;
	}
	
	@Override
	public Component getTableCellRendererComponentWithID(JLabel label, JediFilterableSortTable<TSettled4CFD> table, TSettled4CFD t, boolean isSelected, boolean hasFocus, int row, int column, String columnID)
	{
		label.setFont(this.origFont);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(this.convertToText(columnID, t));
		label.setHorizontalAlignment(this.getHorizontalRendererAlignment(columnID));
		return label;
	}

	/**
	 * 表格列内容的横向显示位置. </br>
	 * @param columnID
	 * @return
	 */
	private int getHorizontalRendererAlignment(String columnID)
	{
		// Ticket, instrument, trade type, both prices and both times are centered; every other id,
		// including commission, rollover, profit/loss and lots, falls through to RIGHT.
		if(columnID.equals(SettledColumnID_Ticket) ||
				columnID.equals(SettledColumnID_ClosePrice) ||
				columnID.equals(SettledColumnID_Instrument) ||
				columnID.equals(SettledColumnID_TradeType) ||
				columnID.equals(SettledColumnID_OpenPrice)||
				columnID.equals(SettledColumnID_OpenTime) || 
				columnID.equals(SettledColumnID_CloseTime))
		{
			return SwingConstants.CENTER;
		}

		return SwingConstants.RIGHT;
	}
	
	/**
	 * 表格列内容的显示文本. </br>
	 * 
	 * @param columnID
	 * @param settled
	 * @return
	 */
	private String convertToText(String columnID, TSettled4CFD settled)
	{
		// Column ids that match no branch, such as Reason, render as this empty string.
		String text = "";

		if (columnID.equals(SettledColumnID_Ticket))
		{
			// Shows the ticket with its split number in parentheses: ticket 12345 with split 2
			// gives "12345(2)". The table panel parses the split number out of the report ticket.
			text = settled.getTicket() + "(" + settled.getSplitno() + ")";
		}

		else if (columnID.equals(SettledColumnID_Instrument))
		{
			text = GlobeParamSet.getInstrumentTag(settled.getInstrument());
		}

		else if (columnID.equals(SettledColumnID_ClosePrice))
		{
			text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(settled.getInstrument()).formatPrice(settled.getClosePrice());
		}
		
		else if (columnID.equals(SettledColumnID_CloseTime))
		{
			return TimeUtil.formatToDBTime(settled.getCloseTime());
		}
		
		else if (columnID.equals(SettledColumnID_Commision))
		{
			String accCur = UserDoc.getUserDoc().getAccountStore(CommDataUtil.getDefaultAccount()).getBasicCurrency();
			// Opening and closing commission are added before formatting, so a trade charged 1.5
			// to open and 1.5 to close shows a single amount of 3 in the account currency.
			return DecimalUtil.formatMoney(settled.getCommision_4Close()+settled.getCommision_4open(),accCur);
		}
		
		else if (columnID.equals(SettledColumnID_Lots))
		{
			// Lots are stored unsigned, so the sign comes from the side: buysell 1 gives "+", any
			// other value gives "-".
			text = (settled.getBuysell() == 1 ? "+" : "-") + DecimalUtil.formatTradeUnits(settled.getLots());
		}
		
		else if (columnID.equals(SettledColumnID_OpenPrice))
		{
			text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(settled.getInstrument()).formatPrice(settled.getOpenPrice());
		}
		
		else if (columnID.equals(SettledColumnID_ProfitLoss))
		{
			String accCur = UserDoc.getUserDoc().getAccountStore(CommDataUtil.getDefaultAccount()).getBasicCurrency();
			text = DecimalUtil.formatMoney(settled.getProfitLoss(),accCur);
		}
		
		else if (columnID.equals(SettledColumnID_OpenTime))
		{
			text =(TimeUtil.formatToDBTime(settled.getOpenTime()));
		}
		
		else if (columnID.equals(SettledColumnID_Rollover))
		{
			String accCur = UserDoc.getUserDoc().getAccountStore(CommDataUtil.getDefaultAccount()).getBasicCurrency();
			text = DecimalUtil.formatMoney(settled.getRollover(),accCur);
		}
		
		else if (columnID.equals(SettledColumnID_TradeType))
		{
			// Uses the same buysell test as the lots column, so a row showing "-" lots is labelled
			// Sell.
			text = (settled.getBuysell() == 1) ? Lang.CommLabel_Buy : Lang.CommLabel_Sell;
		}
			
		return text;
	}

}
