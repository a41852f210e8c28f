/*
 * Feeds the open-position summary table: each refresh asks the node creator for a fresh array of
 * row nodes, and the column set is filtered through the column-setting config before the model is
 * built. After initModelOthers registers it, the model redraws in two cases: when the UI refresh
 * handler calls freshUI, and when a DATA_ON_TRADE_CHANGED station event arrives. The last array
 * built is kept under oriDataLock, so freshUI can skip redraws until a first load has happened.
 */
package jedi.v7.P1.client.frame.openpossummary;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.model.ConfigModel_TableAndListColumnSetting;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class OpenPosSummary_TableModel extends JediActualColumnFilterableTableModel<OpenPosSummary_TableCellNode> implements
		FreshUIInterface, API_IDEventListener {

	private static final long serialVersionUID = 1563099718520778309L;

	private OpenPosSummary_TableCellNode_Creator _oriDataCreator = new OpenPosSummary_TableCellNode_Creator();

	public OpenPosSummary_TableModel() {
		// Starts the inherited background update with an argument of 500, so updates are set going
		// as soon as the model is constructed.
		startUpdateInThreadModel(500);
	}

	private Object oriDataLock = new Object();
	private OpenPosSummary_TableCellNode[] tableCellNodeVec = null;

	@Override
	protected OpenPosSummary_TableCellNode[] getOriginalRowData() {
		synchronized (this.oriDataLock) {
			this.tableCellNodeVec = this._oriDataCreator.createTableCellNodeVec();
			return this.tableCellNodeVec;
		}
	}

	private String[][] columnIDNameVec;

	// Column IDs paired with their display labels, built once on first use
	private String[][] getColumnIDNameVec() {
		if (this.columnIDNameVec == null) {
			String[][] cs = {
					{ "instrument", Lang.CommLabel_Instrument },
					{ "netBuySell", Lang.CommLabel_netBuySell },
					{ "netLots", Lang.CommLabel_netLots },
					{ "floatSum", Lang.CommLabel_floatSum },
					{ "netFloatPL", Lang.CommLabel_netFloatPL },
					{ "netFixedPL", Lang.CommLabel_netFixedPL },
					{ "netPrice", Lang.CommLabel_netPrice },
					{ "totalRollover", Lang.CommLabel_totalRollover },
					{ "totalCommission", Lang.CommLabel_totalCommission },

					{ "buyLots", Lang.CommLabel_buyLots },
					{ "buyAveragePrice", Lang.CommLabel_buyAveragePrice },
					{ "buyProfitLoss", Lang.CommLabel_buyProfitLoss },
					{ "buyRollover", Lang.CommLabel_buyRollover },
					{ "buyCommission", Lang.CommLabel_buyCommission },

					{ "sellLots", Lang.CommLabel_sellLots },
					{ "sellAgaragePrice", Lang.CommLabel_sellAgaragePrice },
					{ "sellProfitLoss", Lang.CommLabel_sellProfitLoss },
					{ "sellRollover", Lang.CommLabel_sellRollover },
					{ "sellCommission", Lang.CommLabel_sellCommission }, };
			this.columnIDNameVec = cs;
		}
		return this.columnIDNameVec;
	}

	@Override
	protected void initColumnBeforeInitModel() {


		String[][] columnParams = getColumnIDNameVec();
		for (String[] param : columnParams) {
			boolean l = ConfigModel_TableAndListColumnSetting.getInstance().isTableColumnLegal(
					"Table_openpossuummary", param[0]);
			if (l) {
				addColumnBeforeInit(param[0], param[1]);
			}
		}
	}

	@Override
	protected void initModelOthers() {
		// Subscribes this model to the UI refresh handler and to trade-change station events, the
		// two paths that end in updateTable.
		FreshUIHandler.addFreshUIInterface(this);
		API_IDEventCaptain.getIDEventInvoker().addListener(this, "DATA_ON_TRADE_CHANGED");
	}

	@Override
	protected void clearModelBeforeDestroy() {

	}

	@Override
	public void freshUI() {
		// The lock only guards the null check, so updateTable runs without holding oriDataLock;
		// until getOriginalRowData has stored an array, a refresh tick does nothing.
		synchronized (this.oriDataLock) {
			if (this.tableCellNodeVec == null) {
				return;
			}
		}
		this.updateTable();
	}

	@Override
	public void onStationEvent(API_IDEvent event) {
		System.out.println("!!!!!!!!!!!   " + event);
		// Trade-change events redraw at once, without the null check that freshUI makes.
		this.updateTable();
	}

	@Override
	public boolean isColumnHidable(String columnID) {
		return super.isColumnHidable(columnID);
	}

	@Override
	public boolean isColumnVisable(String columnID) {
		if (columnID.equals("netFloatPL")) {
			return false;
		}
		if (columnID.equals("netFixedPL")) {
			return false;
		}

		return super.isColumnVisable(columnID);
	}

}
