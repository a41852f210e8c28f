/*
 * Orders two settled-trade rows by the column being sorted. Reference-equal rows compare as 0 and
 * a null row sorts before a non-null one; after that, the column id chooses the field. Ids with no
 * branch, such as Reason, make all rows equal.
 */
package jedi.v7.P1.client.frame.closeposition;

import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.station.comm.ui.table.compare.JediTableRowComparable;

public class ClosePositionTableRowComparator implements JediTableRowComparable<TSettled4CFD>, ClosePositionTableConstant
{

	@Override
	public int compare(TSettled4CFD settled1, TSettled4CFD settled2, String columnID)
	{
		if (settled1 == settled2)
		{
			return 0;
		}

		if (settled1 == null)
		{
			return -1;
		}

		if (settled2 == null)
		{
			return 1;
		}


		if (columnID.equals(SettledColumnID_Ticket))
		{
			if (settled1.getTicket() == settled2.getTicket())
			{
				return 0;
			}
			return (settled1.getTicket() > settled2.getTicket()) ? 1 : -1;
		}

		else if (columnID.equals(SettledColumnID_Instrument))
		{
			return settled1.getInstrument().compareTo(settled2.getInstrument());
		}

		else if (columnID.equals(SettledColumnID_ClosePrice))
		{
			double p1 = settled1.getClosePrice();
			double p2 = settled2.getClosePrice();

			// Doubles closer than 0.00001 count as equal: close prices 1.234561 and 1.234565
			// differ by 0.000004 and return 0; otherwise the larger value sorts after. The same
			// tolerance applies to commission, lots, open price, profit/loss and rollover.
			return (Math.abs(p1 - p2) < 0.00001) ? 0 : ((p1 > p2) ? 1 : -1);
		}

		else if (columnID.equals(SettledColumnID_CloseTime))
		{
			return settled1.getCloseTime().compareTo(settled2.getCloseTime());
		}

		else if (columnID.equals(SettledColumnID_Commision))
		{
			// Commission sorts by the same open-plus-close total that the renderer displays.
			double v1 = settled1.getCommision_4Close() + settled1.getCommision_4open();
			double v2 = settled2.getCommision_4Close() + settled2.getCommision_4open();

			return (Math.abs(v1 - v2) < 0.00001) ? 0 : ((v1 > v2) ? 1 : -1);
		}

		else if (columnID.equals(SettledColumnID_Lots))
		{
			double lots1 = settled1.getLots();
			double lots2 = settled2.getLots();

			// Lots are unsigned here, so a sell and a buy of the same size compare equal.
			return (Math.abs(lots1 - lots2) < 0.00001) ? 0 : ((lots1 > lots2) ? 1 : -1);
		}

		else if (columnID.equals(SettledColumnID_OpenPrice))
		{
			double p1 = settled1.getOpenPrice();
			double p2 = settled2.getOpenPrice();

			return (Math.abs(p1 - p2) < 0.00001) ? 0 : ((p1 > p2) ? 1 : -1);
		}

		else if (columnID.equals(SettledColumnID_ProfitLoss))
		{
			double v1 = settled1.getProfitLoss();
			double v2 = settled2.getProfitLoss();

			return (Math.abs(v1 - v2) < 0.00001) ? 0 : ((v1 > v2) ? 1 : -1);
		}

		else if (columnID.equals(SettledColumnID_OpenTime))
		{
			return settled1.getOpenTime().compareTo(settled2.getOpenTime());
		}

		else if (columnID.equals(SettledColumnID_Rollover))
		{
			double v1 = settled1.getRollover();
			double v2 = settled2.getRollover();

			return (Math.abs(v1 - v2) < 0.00001) ? 0 : ((v1 > v2) ? 1 : -1);
		}

		else if (columnID.equals(SettledColumnID_TradeType))
		{
			// With buysell 0 for sell and 1 for buy, sells come first in ascending order.
			return settled1.getBuysell() - settled2.getBuysell();
		}

		return 0;
	}
}
