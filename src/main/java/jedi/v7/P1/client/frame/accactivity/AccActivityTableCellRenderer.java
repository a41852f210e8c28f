/*
 * Renders each account activity cell from the `TOrders4CFD` it holds, choosing text by model
 * column. The columns are instrument tag with icon, account, order ID with split number, signed
 * lots, entry price, IFD limit, IFD stop, expiry and open time. Unselected rows alternate two
 * backgrounds with the default foreground. Icon, alignment and font are reset on every call
 * because the one label is reused for all cells.
 */
package jedi.v7.P1.client.frame.accactivity;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class AccActivityTableCellRenderer extends DefaultTableCellRenderer
{
	private Font origFont = ClientFont.Font_DefaultTableCellRenderer;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if(!isSelected)
		{
			// `row` is the view row: even rows use `bg1`, odd rows `bg2`. Selected rows keep the
			// superclass selection colors.
			label.setBackground(row%2==0?ClientColor.Color_TableCell_bg1:ClientColor.Color_TableCell_bg2);
			label.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);
		}
		label.setFont(origFont);
		
		// Starts empty so order cells in a column past 8 render blank.
		String text = "";
		// Reset on each call, since only column 0 sets an icon or left alignment and the label is
		// shared.
		label.setIcon(null);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		// Non-order values keep the superclass text.
		if(value instanceof TOrders4CFD)
		{
			int colIndex = table.convertColumnIndexToModel(column);
			TOrders4CFD order = (TOrders4CFD)value;

			switch(colIndex){
			case 0:
				text = GlobeParamSet.getInstrumentTag(order.getInstrument());
				label.setHorizontalAlignment(SwingConstants.LEFT);
				label.setIcon(IconUtil.getTradeIcon(order.getInstrument()));
				break;
			case 1:// 账户编号
				text = order.getAccount()+"";
				break;
			case 2:// 订单号
				text = order.getOrderID()+"("+order.getOsplitNo()+")";
				break;
			case 3:// 手数
				// `buysell` 1 is a buy. With 2 lots that shows "+2"; any other `buysell` shows
				// "-2".
				text = (order.getBuysell()==1?"+":"-")+order.getLots();
				break;
			case 4:
				// Prices under 0.0001 count as unset; with both unset the cell is blank. Otherwise
				// the larger price is shown. Limit 1.25 with stop 0 shows the limit, stop 1.24
				// with limit 0 shows the stop, and equal values show the limit.
				if(order.getLimitPrice()<0.0001&&order.getCurrentStopPrice()<0.0001)
				{
					text = "";
				}
				else
				{
					if(order.getLimitPrice()>=order.getCurrentStopPrice())
					{
						text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getLimitPrice());
					}
					else
					{
						// "(G)" marks a guaranteed stop, both here and for the IFD stop in column
						// 6.
						text = order.getIsStopGuaranteed()==1?"(G)":"";
						text += InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getCurrentStopPrice());
					}
				}
				break;
			case 5:// IFD 止盈
				if(order.getIFDLimitPrice()<0.0001)
				{
					text = "";
				}
				else
				{
					text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getIFDLimitPrice());
				}
				break;
			case 6:// IFD 止损
				if(order.getIFDStopPrice()<0.0001)
				{
					text = "";
				}
				else
				{
					text = (order.getIFDisStopGuaranteed()==1?"(G)":"")+InstrumentDoc.getInstrumentDoc().getInstrumentUtil(order.getInstrument()).formatPrice(order.getIFDStopPrice());
				}
				break;
			case 7:// 有效期
				// A null expiry time means the order has no expiry and shows `Lang.GTC`.
				text = order.getExpiryTime() == null ? Lang.GTC :TimeUtil.formatToDBTime(order.getExpiryTime());
				break;
			case 8:
				text = TimeUtil.formatToDBTime(order.getOpenTime());
				break;
			}
			label.setText(text);
		}
		return label;
	}
}
