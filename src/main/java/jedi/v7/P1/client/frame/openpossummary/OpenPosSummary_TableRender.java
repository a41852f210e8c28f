/*
 * Turns each summary row node into cell text, alignment and background color, picking the branch
 * by column ID. Net columns combine the side flag with the net lot count, while buy and sell
 * columns get fixed signs. Money goes through system-currency formatting, and prices are formatted
 * per instrument. Backgrounds group the columns into net, buy and sell color bands.
 */
package jedi.v7.P1.client.frame.openpossummary;

import java.awt.Color;

import javax.swing.SwingConstants;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediDefaultAbstractTableCellRender;

public class OpenPosSummary_TableRender extends JediDefaultAbstractTableCellRender<OpenPosSummary_TableCellNode> {

	private static final long serialVersionUID = 1578949694540080498L;

	@Override
	protected String getCellText(JediFilterableSortTable<OpenPosSummary_TableCellNode> table, OpenPosSummary_TableCellNode value, int row, int column, String columnID) {
		// The ID strings must match those declared in the table model's column list; an ID renamed
		// only there falls through to "Unknown".
		if (columnID.equals("instrument")) {
			return GlobeParamSet.getInstrumentTag(value.getInstrument());
		}
		else if (columnID.equals("netBuySell")) {
			// net lots below this threshold count as a flat position
			if (value.getNetLots() < 0.0001) {
				return "--";
			}
			else if (value.getNetBuySell() == 1) {
				return Lang.CommLabel_Buy;
			}
			else  if (value.getNetBuySell() == 0) {
				return Lang.CommLabel_Sell;
			}
			else {
				return "Unknown " + value.getNetBuySell();
			}
		}
		else if (columnID.equals("netLots")) {
			// The same threshold leaves small values unsigned; otherwise the sign comes from the
			// side flag, so netLots 2 with flag 0 shows "-" followed by the formatted 2.
			if (value.getNetLots() < 0.0001) {
				return DecimalUtil.formatTradeUnits(value.getNetLots());
			}
			else if (value.getNetBuySell() == 1) {
				return "+" + DecimalUtil.formatTradeUnits(value.getNetLots());
			}
			else  if (value.getNetBuySell() == 0) {
				return "-" + DecimalUtil.formatTradeUnits(value.getNetLots());
			}
			else {
				return "Unknown ";
			}
		}
		else if (columnID.equals("floatSum")) {
			// floatSum is computed at render time as the sum of buy and sell profit/loss, so 120.5
			// and -30.0 give 90.5 before formatting; no single stored field is read for it.
			return DecimalUtil.formatMoenyToSysCurrency( value.getBuyProfitLoss() + value.getSellProfitLoss() );
		}
		else if (columnID.equals("netFloatPL")) {
			return DecimalUtil.formatMoenyToSysCurrency(value.getNetFloatPL());
		}
		else if (columnID.equals("netFixedPL")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getNetFixedPL() );
		}
		else if (columnID.equals("netPrice")) {
			// The row's instrument is passed along so the price is formatted for that instrument.
			return DecimalUtil.formatPrice( value.getNetPrice(), value.getInstrument() );
		}
		else if (columnID.equals("totalRollover")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getTotalRollover() );
		}
		else if (columnID.equals("totalCommission")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getTotalCommission() );
		}

		else if (columnID.equals("buyLots")) {
			// The prefix is fixed by side, not by the sign of the stored value: buy lots always
			// carry "+" and sell lots always carry "-".
			return "+" + DecimalUtil.formatTradeUnits( value.getBuyLots() );
		}
		else if (columnID.equals("buyAveragePrice")) {
			return DecimalUtil.formatPrice( value.getBuyAveragePrice() , value.getInstrument() );
		}
		else if (columnID.equals("buyProfitLoss")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getBuyProfitLoss() );
		}
		else if (columnID.equals("buyRollover")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getBuyRollover() );
		}
		else if (columnID.equals("buyCommission")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getBuyCommission()  );
		}
		
		else if (columnID.equals("sellLots")) {
			return "-" + DecimalUtil.formatTradeUnits( value.getSellLots() );
		}
		else if (columnID.equals("sellAgaragePrice")) {
			return DecimalUtil.formatPrice( value.getSellAgaragePrice() , value.getInstrument() );
		}
		else if (columnID.equals("sellProfitLoss")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getSellProfitLoss() );
		}
		else if (columnID.equals("sellRollover")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getSellRollover() );
		}
		else if (columnID.equals("sellCommission")) {
			return DecimalUtil.formatMoenyToSysCurrency( value.getSellCommission() );
		}
		else {
			return "Unknown";
		}
	}

	@Override
	protected int getHorizontalAlignment(JediFilterableSortTable<OpenPosSummary_TableCellNode> table, OpenPosSummary_TableCellNode value, int row, int column, String columnID) {
		if (columnID.equals("instrument")) {
			return SwingConstants.CENTER;
		}
		else if (columnID.equals("netBuySell")) {
			return SwingConstants.CENTER;
		}
		else {
			return SwingConstants.RIGHT;
		}
	}

	@Override
	protected Color getCellBkColor(JediFilterableSortTable<OpenPosSummary_TableCellNode> table, OpenPosSummary_TableCellNode value, int row, int column, String columnID) {
		if (columnID.equals("netBuySell")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}
		else if (columnID.equals("netLots")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}
		else if (columnID.equals("floatSum")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}

		else if (columnID.equals("netFloatPL")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}
		else if (columnID.equals("netFixedPL")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}
		else if (columnID.equals("netPrice")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}
		else if (columnID.equals("totalRollover")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}
		else if (columnID.equals("totalCommission")) {
			return ClientColor.Color_OpenPosSummary_netColor;
		}

		else if (columnID.equals("buyLots")) {
			return ClientColor.Color_OpenPosSummary_buyColor;
		}
		else if (columnID.equals("buyAveragePrice")) {
			return ClientColor.Color_OpenPosSummary_buyColor;
		}
		else if (columnID.equals("buyProfitLoss")) {
			return ClientColor.Color_OpenPosSummary_buyColor;
		}
		else if (columnID.equals("buyRollover")) {
			return ClientColor.Color_OpenPosSummary_buyColor;
		}
		else if (columnID.equals("buyCommission")) {
			return ClientColor.Color_OpenPosSummary_buyColor;
		}

		else if (columnID.equals("sellLots")) {
			return ClientColor.Color_OpenPosSummary_sellColor;
		}
		else if (columnID.equals("sellAgaragePrice")) {
			return ClientColor.Color_OpenPosSummary_sellColor;
		}
		else if (columnID.equals("sellProfitLoss")) {
			return ClientColor.Color_OpenPosSummary_sellColor;
		}
		else if (columnID.equals("sellRollover")) {
			return ClientColor.Color_OpenPosSummary_sellColor;
		}
		else if (columnID.equals("sellCommission")) {
			return ClientColor.Color_OpenPosSummary_sellColor;
		}

		else {
			return null;
		}
	}
}
