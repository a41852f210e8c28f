/*
 * Renders each open-order cell from the whole order object, which the model returns for every
 * column. The text is chosen by model column index: instrument with icon, account, order ID with
 * split number, signed lots, order price, IFD prices, expiry and open time. A cell whose value is
 * not an order keeps the default rendering.
 */
package jedi.v7.P1.client.frame.openorder;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class OpenOrderTableCellRenderer extends DefaultTableCellRenderer
{
	private Font origFont = ClientFont.Font_DefaultTableCellRenderer;
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column)
	{
		JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Unselected rows alternate two backgrounds by row parity, and selected rows keep the
		// selection colours set by super.
		if(!isSelected)
		{
			label.setBackground(row%2==0?ClientColor.Color_TableCell_bg1:ClientColor.Color_TableCell_bg2);
			label.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);
		}
		// The same label is reused for every cell, so font, icon and alignment are reset on each
		// call. Only column 0 changes them again.
		label.setFont(origFont);
		String text = "";
		label.setIcon(null);
		label.setHorizontalAlignment(JLabel.CENTER);
		if(value instanceof TOrders4CFD)
		{
			// Converting to the model index keeps each case tied to its data after the user drags
			// columns into another order.
			int index = table.convertColumnIndexToModel(column);
			TOrders4CFD order = (TOrders4CFD)value;
			switch(index)
			{
			case 0:
				text = GlobeParamSet.getInstrumentTag(order.getInstrument());
				label.setHorizontalAlignment(JLabel.LEFT);
				label.setIcon(IconUtil.getTradeIcon(order.getInstrument()));
				break;
			case 1:
				text = order.getAccount() + "";
				break;
			case 2:
				// For example, order 1001 with split number 3 shows as "1001(3)".
				text = order.getOrderID()+ "("+order.getOsplitNo()+")";
				break;
			case 3:
				// A buysell of 1 with 2 lots shows "+2"; any other buysell value shows "-2".
				text = (order.getBuysell()==1?"+":"-") + order.getLots();
				break;
			case 4:
			// Prices below 0.0001 count as unset, and the cell is blank when both are unset.
			// Otherwise the larger of limit and stop is shown: a limit of 0 and a stop of 1.25
			// shows the stop, prefixed with (G) when the stop is guaranteed.
			if(order.getLimitPrice()<0.0001&&order.getCurrentStopPrice()<0.0001)
			{
				text = "";
			}
			else if(order.getLimitPrice()>=order.getCurrentStopPrice())
			{
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getLimitPrice());
			}
			else
			{
					
				text = (order.getIsStopGuaranteed()==1?"(G)":"");
				text += InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getCurrentStopPrice());
			}
				break;
			case 5:
			if(order.getIFDLimitPrice()<0.0001)
			{
				text = "";
			}
			else
			{
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getIFDLimitPrice());
			}
				break;
			case 6:
			if(order.getIFDStopPrice()<0.0001)
			{
				text = "";
			}
			else
			{
				text = (order.getIFDisStopGuaranteed()==1?"(G)":"");
				text += InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getIFDStopPrice());
			}
				break;
			case 7:
				// A null expiry shows the GTC label instead of a time.
				text = order.getExpiryTime() == null? Lang.GTC:TimeUtil.formatToDBTime(order.getExpiryTime());
				break;
			case 8:
				text = TimeUtil.formatToDBTime(order.getOpenTime());
			}
			label.setText(text);
		}
		return label;
	}

}
