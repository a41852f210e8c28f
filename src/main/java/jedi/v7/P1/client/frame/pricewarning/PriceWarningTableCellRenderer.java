package jedi.v7.P1.client.frame.pricewarning;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * Renders every cell of the price-warning table and keeps one JLabel per warning GUID, so the
 * panel can fetch that same label and flash its colours. For a PriceWarning value, the model
 * column picks what to show: the reached icon, instrument, price type, comparison, reach price,
 * warning price or reach time. Any other value is drawn with the default label and empty text.
 */
public class PriceWarningTableCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Keyed by warning GUID and read both by the event thread and by the panel's flash thread.
	 */
	private Hashtable rendererMap = new Hashtable();

	public PriceWarningTableCellRenderer() {
	}

	public JLabel getRendererLabel(String guid, int row, boolean isSelected) {
		JLabel label = null;
		// The explicit lock makes get-then-put atomic, so two callers cannot create two labels for
		// the same GUID.
		synchronized (rendererMap) {
			label = (JLabel) rendererMap.get(guid);
			if (label == null) {
				label = new JLabel();
				// Opaque so the background colour is actually painted, which the flash colours
				// depend on.
				label.setOpaque(true);
				label.setBackground(ClientColor.Color_TableCell_bg1);
				rendererMap.put(guid, label);
			}
		}
		return label;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel templabel = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Model index keeps the switch correct after the user reorders columns.
		int index = table.convertColumnIndexToModel(column);
		String text = "";

		JLabel label = templabel;
		
		if (value instanceof PriceWarning) {
			PriceWarning priceWarning = (PriceWarning) value;

			// All cells of one warning share this label; this works because each cell is painted
			// before the renderer is called for the next one.
			label = getRendererLabel(priceWarning.getGuid(), row, isSelected);
			// A selected row gets a darker background and its label is dropped from the map, so
			// the next unselected paint starts from a fresh label with the normal background.
			if (isSelected) {
				label.setBackground(ClientColor.Color_TableCell_bg1.darker());
				rendererMap.remove(priceWarning.getGuid());
			}

			// The icon is cleared because the shared label is reused across columns; only column 0
			// sets it again.
			label.setIcon(null);
			
			boolean priceReach = priceWarning.getIsPriceReach()==1;

			switch (index) {
			case 0://达到标志
				label.setIcon(priceReach ? IconImageFactory.getImageIcon(ClientImage.Icon_PriceWarning) : null);
				break;
			case 1:// 合约.
				text = GlobeParamSet.getInstrumentTag(priceWarning.getInstrument());
				break;
			case 2://价格类型
				int priceType = priceWarning.getPriceType();
				// Codes 1, 2 and 3 map to bid, ask and middle; any other code leaves the cell
				// blank.
				switch (priceType) {
				case 1:
					text = Lang.CommLabel_PriceType_Bid;
					break;
				case 2:
					text = Lang.CommLabel_PriceType_Ask;
					break;
				case 3:
					text = Lang.CommLabel_PriceType_Middle;
					break;
				}
				break;
			case 3://比较方式
				int compareWay = priceWarning.getCompareWay();
				// Code 1 is shown as the bigger-than label and code 2 as the smaller-than label;
				// other codes stay blank.
				switch(compareWay){
				case 1: text = Lang.CommLabel_CompareWay_Bigger; break;
				case 2: text = Lang.CommLabel_CompareWay_Smaller; break;
				}
				break;
			case 4:
				// The reach price is only shown once the warning has been reached, using the same
				// digits-plus-extra-digit precision as the warning price.
				if(priceWarning.getIsPriceReach()==1){
					Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(priceWarning.getInstrument());
					text = DecimalUtil.formatDoubleParam(priceWarning.getReachPrice(), instru.getDigits()+instru.getExtraDigit());
				}
				break;
			case 5://警示价格
				Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(priceWarning.getInstrument());
				text = DecimalUtil.formatDoubleParam(priceWarning.getPrice(), instru.getDigits()+instru.getExtraDigit());
				break;
			case 6://最近达到时间
				text = TimeUtil.formatToDBTime(priceWarning.getReachTime());
				break;
			}
		}

		// Text is empty unless a case above set it, so unknown columns and non-warning values show
		// nothing.
		label.setText(text);
		return label;
	}
}
