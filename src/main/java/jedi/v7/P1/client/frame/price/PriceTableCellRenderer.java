/*
 * Renders price table cells. Column 0 shows the instrument tag with a trade icon. For QuoteData
 * cells, the model column chooses what to draw: chart icon, bid, shifted ask, change, percent
 * change, low, high or quote time. Bid and ask cells use gradient labels cached per instrument in
 * two Hashtables; every other cell uses the renderer's own label. updateColor and updateIcon
 * refresh those cached labels and the shared chart icon after the colours or images change.
 */
package jedi.v7.P1.client.frame.price;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.component.GradientLabel;
import jedi.v7.P1.client.frame.component.GradientPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PriceTableCellRenderer extends DefaultTableCellRenderer implements UpdateColorHandler {
	/**
	 * Shared by all instances; loaded when the class loads and reloaded whenever updateIcon is
	 * called.
	 */
	private static ImageIcon chartIcon;
	/**
	 * Keyed by instrument id. A label is added the first time an instrument's ask or bid cell is
	 * drawn and is never removed here.
	 */
	private Hashtable labelMap_Buy = new Hashtable();
	private Hashtable labelMap_Sell = new Hashtable();

	static {
		updateIcon();
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		// Selected cells keep the selection colours set by the superclass. Unselected rows
		// alternate backgrounds by parity: row 0 gets bg1 and row 3 gets bg2.
		if (!isSelected) {
			
			label.setBackground((row%2) == 0 ? ClientColor.Color_TableCell_bg1:ClientColor.Color_TableCell_bg2);
			//非选中状态使用默认前景色
			label.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);
		}
		
		
		JComponent comp = label;
		
		int columnModelIndex = table.convertColumnIndexToModel(column);

		// Starts empty and replaces the superclass text, so column 1 and any unhandled column show
		// no text.
		String text = "";
		label.setHorizontalAlignment(SwingConstants.CENTER);

		if (value instanceof String && columnModelIndex == 0) {
			label.setHorizontalAlignment(SwingConstants.LEFT);
			text = GlobeParamSet.getInstrumentTag((String)value);
			// DefaultTableCellRenderer returns one shared label for every cell, so each branch
			// must set or clear the icon, or an icon from an earlier cell would remain.
			label.setIcon(IconUtil.getTradeIcon((String)value));
		} else if(value instanceof QuoteData) {
			label.setIcon(null);
			QuoteData quoteData = (QuoteData) value;
			switch (columnModelIndex) {
			case 1:
				label.setIcon(chartIcon);
				break;
			case 2:
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(quoteData
						.getInstrument()).formatPrice(quoteData.getBid());
				// Swaps in the instrument's cached gradient label, so the row background and
				// selection colours set above are not applied to this cell.
				comp = getGradientLabel_Sell(quoteData.getInstrument());
				break;
			case 3:
				// The ask is adjusted through PriceUtil for the default account before formatting,
				// so it can differ from the raw ask.
				double price = PriceUtil.getShiftedAskPrice(
						quoteData.getAsk(), CommDataUtil
								.getDefaultAccount(), quoteData
								.getInstrument());
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(quoteData
						.getInstrument()).formatPrice(price);
				comp = getGradientLabel_Buy(quoteData.getInstrument());
				break;
			case 4:
				double margin = quoteData.getBid() - quoteData.getYclosePrice();
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(quoteData
						.getInstrument()).formatPrice(margin);
				// A zero change keeps the default foreground set above, unlike PricePairsMidPanel,
				// which shows zero in the fall colour. These colours are applied even to selected
				// cells.
				if(margin < 0){
					comp.setForeground(ClientColor.Color_Change_Fall);
				} else if(margin > 0){
					comp.setForeground(ClientColor.Color_Change_Rise);
				}
				break;
			case 5:
				margin = quoteData.getBid() - quoteData.getYclosePrice();
				// With a previous close of zero, the double division yields infinity or NaN rather
				// than throwing.
				text = DecimalUtil.getProfitLossPercent(margin / quoteData.getYclosePrice());
				if(margin < 0){
					comp.setForeground(ClientColor.Color_Change_Fall);
				} else if(margin > 0){
					comp.setForeground(ClientColor.Color_Change_Rise);
				}
				break;
			case 6:
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(quoteData
						.getInstrument()).formatPrice(quoteData.getLowPrice());
				break;
			case 7:
				text = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(quoteData
						.getInstrument()).formatPrice(quoteData.getHighPrice());
				break;
			case 8:
				// The quote time is treated as epoch milliseconds and formatted by TimeUtil.
				text = TimeUtil.formatToQuoteTime(new Date(quoteData
						.getQuoteTime()));
				break;
			}
		
		} else {
			label.setIcon(null);
		}
		
		if(comp instanceof JLabel){
			((JLabel)comp).setText(text);
		}else if(comp instanceof GradientLabel){
			((GradientLabel)comp).setText(text);
		}
		// The font is copied on every call, so cached gradient labels follow any change to the
		// table font.
		comp.setFont(table.getFont());
		
		return comp;

	}

	public GradientLabel getGradientLabel_Buy(final String instrument) {
		// Returns the instrument's cached label, or creates one with the current buy start colour,
		// a vertical gradient and centred text, and stores it for later cells.
		Object obj = labelMap_Buy.get(instrument);
		if (obj instanceof GradientLabel) {
			return (GradientLabel) obj;
		} else {
			GradientLabel gl = new GradientLabel();
			gl.setPaintType(GradientPanel.PaintType_Vertical);
			gl.setStartColor(ClientColor.PriceTable_CellColor_bg_Buy);
			gl.setHorizontalAlignment(SwingConstants.CENTER);
			
			labelMap_Buy.put(instrument, gl);
			
			return gl;
		}
	}
	
	public GradientLabel getGradientLabel_Sell(final String instrument) {
		// Same as the buy variant, using the sell start colour and the sell map.
		Object obj = labelMap_Sell.get(instrument);
		if (obj instanceof GradientLabel) {
			return (GradientLabel) obj;
		} else {
			GradientLabel gl = new GradientLabel();
			gl.setPaintType(GradientPanel.PaintType_Vertical);
			gl.setStartColor(ClientColor.PriceTable_CellColor_bg_Sell);
			gl.setHorizontalAlignment(SwingConstants.CENTER);
			labelMap_Sell.put(instrument, gl);
			return gl;
		}
	}
	
	public static void updateIcon() {
		chartIcon = IconImageFactory
				.getImageIcon(ClientImage.Icon_PriceTableCell_Chart);
	}

	/**
	 * Recolours every cached label with the current start colours; labels created later pick these
	 * up when built. An exception while walking one map is swallowed, so a failure in the buy map
	 * still lets the sell map update.
	 */
	public void updateColor() {
		Collection col;
		Iterator iter;
		GradientLabel gl;
		col = labelMap_Buy.values();
		try {
			iter = col.iterator();
			while (iter.hasNext()) {
				gl = (GradientLabel) iter.next();
				gl.setStartColor(ClientColor.PriceTable_CellColor_bg_Buy);
			}			
		} catch (Exception e) {
			//			skip
		}

		col = labelMap_Sell.values();
		try {
			iter = col.iterator();
			while (iter.hasNext()) {
				gl = (GradientLabel) iter.next();
				gl.setStartColor(ClientColor.PriceTable_CellColor_bg_Sell);
			}			
		} catch (Exception e) {
//			skip
		}
	}



}
