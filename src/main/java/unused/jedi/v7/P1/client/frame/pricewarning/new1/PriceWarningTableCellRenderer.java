/*
 * Renders each price-warning cell onto the label supplied by the base renderer, choosing the
 * output by column ID without regard to case. Reached rows (isPriceReach 1) get a yellow
 * background, an icon in the reach column and a formatted reach price. Both price columns are
 * formatted to the instrument's digits plus its extra digit.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediAbstractTableCellRender;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PriceWarningTableCellRenderer extends
		JediAbstractTableCellRender<PriceWaringNode> {

	private static final long serialVersionUID = 153887149180547496L;

	@Override
	public Component getTableCellRendererComponentWithID(
			JLabel label,
			JediFilterableSortTable<PriceWaringNode> table,
			PriceWaringNode value, 
			boolean isSelected,
			boolean hasFocus, 
			int row, 
			int column, 
			String columnID) {
		String text = "";
		
		// Only 1 counts as reached; every other value is treated as not reached.
		boolean priceReach = value.getIsPriceReach() == 1;
		
		if (priceReach){
            // This sets the background on the renderer itself, not on the label that is returned.
            setBackground(Color.YELLOW);
        }
		
		// The label is reused across cells, so the icon and alignment are reset here. Otherwise a
		// previous cell's icon or right alignment would carry over.
		label.setIcon(null);
		label.setHorizontalAlignment(JLabel.LEADING);
		if (columnID.equalsIgnoreCase("isPriceReach")){
			if (!priceReach){
				// For unreached rows this column returns null instead of the label.
				return null;
			}
			else{
				label.setIcon(IconImageFactory.getImageIcon(ClientImage.Icon_PriceWarning));
			}
		}
		else if (columnID.equalsIgnoreCase("instrument")){
			text = GlobeParamSet.getInstrumentTag(value.getInstrument());
		}
		else if (columnID.equalsIgnoreCase("priceType")){
			int priceType = value.getPriceType();
			// Code 1 is bid, 2 is ask and 3 is middle. Any other code leaves the text empty.
			switch (priceType){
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
		}
		else if (columnID.equalsIgnoreCase("compareWay")){
			int compareWay = value.getCompareWay(); 
			// Code 1 is bigger and 2 is smaller. Any other code leaves the text empty.
			switch (compareWay){
				case 1:
					text = Lang.CommLabel_CompareWay_Bigger;
					break;
				case 2:
					text = Lang.CommLabel_CompareWay_Smaller;
					break;
				}
		}
		else if (columnID.equalsIgnoreCase("reachPrice")){
			label.setHorizontalAlignment(JLabel.RIGHT);
			// The reach price is shown only once the warning has been reached; otherwise the cell
			// is blank.
			if (value.getIsPriceReach() == 1){
				 Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(value.getInstrument());
	             
				 // The number of decimals is digits plus extraDigit; for example, 4 digits with 1
				 // extra digit formats the price to 5 decimals.
				 text = DecimalUtil.formatDoubleParam(value.getReachPrice(), instru.getDigits() + instru.getExtraDigit());
			}
		}
		else if (columnID.equalsIgnoreCase("price")){
			 label.setHorizontalAlignment(JLabel.RIGHT);
			 Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(value.getInstrument());
             
			 text = DecimalUtil.formatDoubleParam(value.getPrice(), instru.getDigits() + instru.getExtraDigit());
		}
		else if (columnID.equalsIgnoreCase("reachTime")){
			text = TimeUtil.formatToDBTime(value.getReachTime());
		}
		else text = "unKnow";
		label.setText(text);
		return label;
	}

}
