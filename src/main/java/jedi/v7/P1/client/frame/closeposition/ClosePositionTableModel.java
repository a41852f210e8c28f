/*
 * Holds the settled-trade rows and the column layout for the closed-position table. The panel
 * pushes a new array through updateSettled4CFDVec, which replaces the rows and redraws, and the
 * base class reads them back through getOriginalRowData. The model also registers with
 * FreshUIHandler, whose freshUI callback refreshes the rows.
 */
package jedi.v7.P1.client.frame.closeposition;

import java.util.HashMap;
import java.util.Map;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class ClosePositionTableModel extends JediActualColumnFilterableTableModel<TSettled4CFD> implements ClosePositionTableConstant, FreshUIInterface
{

	private Map<Long, Boolean> selectMap;
	private TSettled4CFD[] datas;
	private String[][] columnIDNameVec;

	public ClosePositionTableModel()
	{
		selectMap = new HashMap<>();
	}

	@Override
	public void freshUI()
	{
		this.refreshTableData(-1);
	}

	@Override
	public boolean isColumnHidable(String columnID)
	{
		return true;
	}

	@Override
	protected void initModelOthers()
	{
		FreshUIHandler.addFreshUIInterface(this);
	}

	@Override
	protected void initColumnBeforeInitModel()
	{
		// Each pair is {column id, header text}. The ids must match the constants used by the
		// renderer and comparator, or the cells get no text and no sort order.
		String[][] columnParams = getColumnIDNameVec();
		for (String[] param : columnParams)
		{
			addColumnBeforeInit(param[0], param[1]);
		}
	}

	private String[][] getColumnIDNameVec()
	{
		// Built on first use and cached, so later calls return the same array.
		if (this.columnIDNameVec == null)
		{
			columnIDNameVec = new String[][]{
					/** position columns */
					{ SettledColumnID_Ticket, Lang.TableHeader_ticket },
					{ SettledColumnID_Instrument, Lang.TableHeader_Instrument },
					{ SettledColumnID_TradeType, Lang.TableHeader_TradeType },
					{ SettledColumnID_Lots, Lang.TableHeader_Lots },
					{ SettledColumnID_OpenPrice, Lang.TableHeader_OpenPrice },
					{ SettledColumnID_ClosePrice, Lang.PricePairs_Button_ClosePosition_Sell },
					{ SettledColumnID_Commision, Lang.LANG10088 },
					{ SettledColumnID_Rollover, Lang.TableHeader_Rollover },
					{ SettledColumnID_ProfitLoss, Lang.TableHeader_ProfitLoss },
					{ SettledColumnID_OpenTime, Lang.Reason },
					{ SettledColumnID_CloseTime, Lang.TableHeader_CloseTime }

			};
		}
		return columnIDNameVec;
	}

	@Override
	protected TSettled4CFD[] getOriginalRowData()
	{
		// Null until the first call to updateSettled4CFDVec.
		return this.datas;
	}

	@Override
	protected void clearModelBeforeDestroy()
	{
	}

	public void updateSettled4CFDVec(TSettled4CFD[] settled4cfdVec)
	{
		// The caller's array becomes the row source as it is, and updateTable then redraws from
		// it.
		this.datas = settled4cfdVec;
		updateTable();
	}
}
