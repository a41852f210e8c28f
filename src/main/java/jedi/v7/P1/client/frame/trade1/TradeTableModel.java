/*
 * Table model for open positions. Its rows are the user's trades, then an optional account row,
 * then orders of type 2 or 0, all read from UserDoc. Trade, order and order-trade change events
 * rebuild the table through updateTable, which also resets every per-ticket selection. Periodic
 * FreshUIHandler callbacks call refreshTableData(-1) instead. Any cell whose value is a Long gets
 * a span across the full row.
 */
package jedi.v7.P1.client.frame.trade1;

import com.jidesoft.grid.CellSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jedi.v7.P1.client.APIDataChangeAdapter;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.model.ConfigModel_TableAndListColumnSetting;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.station.comm.IDs.TradeTableConstant;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TradeTableModel extends JediActualColumnFilterableTableModel
		implements TradeTableConstant, FreshUIInterface {
	/**
	 * Maps a ticket to its selected flag. A ticket with no entry counts as selected, and
	 * updateTable empties the map, so every reload selects all positions again.
	 */
	private Map<Long, Boolean> selectMap = new HashMap<>();
	/**
	 * When true, the value from CommDataUtil.getDefaultAccount() is added as a row between the
	 * trades and the orders.
	 */
	private boolean statPosition = true;

	public TradeTableModel(boolean statPosition) {
		this.statPosition = statPosition;
	}

	@Override
	public boolean isColumnHidable(String columnID) {
		return true;
	}

	public boolean isSelectedPosition(long ticket) {
		if (selectMap.containsKey(ticket)) {
			return selectMap.get(ticket);
		} else {
			return true;
		}
	}

	public TTrade4CFD[] getSelectedTrades() {
		List<TTrade4CFD> tradesList = new ArrayList<>();

		// Only the rows now showing are scanned, and non-trade rows such as the account row and
		// orders are skipped. A trade with no entry in selectMap is therefore returned.
		ArrayList dataList = getShowingData();
		for (Object data : dataList) {
			if (data instanceof TTrade4CFD) {
				if (isSelectedPosition(((TTrade4CFD) data).getTicket())) {
					tradesList.add((TTrade4CFD) data);
				}
			}
		}

		return tradesList.toArray(new TTrade4CFD[] {});
	}

	public void setSelectedPosition(long ticket, boolean selected) {
		selectMap.put(ticket, selected);
		refreshTableData();
	}

	@Override
	public void updateTable(boolean toAutoLayout) {
		super.updateTable(toAutoLayout);
		// The map is cleared after the superclass rebuild, so every change event also drops the
		// user's per-ticket choices.
		selectMap.clear();
	}

	@Override
	protected void initModelOthers() {
		// The model registers itself for periodic refreshes, and all three data-change callbacks
		// lead to a full updateTable.
		FreshUIHandler.addFreshUIInterface(this);
		APIDataChangeListenerProxy.getInstance()
				.addAPIDataChangeListener(new APIDataChangeAdapter() {
					@Override
					public void onTradeChanged(Long accountID) {
						updateTable();
					}

					@Override
					public void onOrderChanged(Long orderID) {
						updateTable();
					}

					@Override
					public void onOrderTrade(Long orderID) {
						updateTable();
					}
				});
	}

	/**
	 * Built on first use and then cached, so the currency suffix is fixed by the system base
	 * currency name at that moment.
	 */
	private String columnIDNameVec[][];
	private String[][] getColumnIDNameVec() {
		if (columnIDNameVec == null) {
			String currency_Suffix = "("
					+ SystemDoc.getSystemDoc().getSystemBasicCurrencyName() + ")";
			// Each entry is a column ID and its header. For example, with base currency name "USD"
			// the "FloatPL_BalanceCurrency" header is the FloatPL label followed by "(USD)".
			columnIDNameVec = new String[][] {
					{ "Account", Lang.TableHeader_Account },
					{ "OrderID", Lang.TableHeader_OrderID },
					{ "Instrument", Lang.TableHeader_Instrument },
					{ "TradeType", Lang.TableHeader_TradeType },
					{ "Lots", Lang.TableHeader_Lots },
					{ "OpenPrice", Lang.TableHeader_OpenPrice },
					{ "MktPrice", Lang.TableHeader_MktPrice },
					{ "Limit", Lang.TableHeader_Limit },
					{ "Stop", Lang.TableHeader_Stop },
					{ "StopMove", Lang.TableHeader_StopMove },
					{ "BalanceCurrency", Lang.TableHeader_BalanceCurrency },

					{ "FloatPL", Lang.TableHeader_FloatPL },
					{ "FloatPL_BalanceCurrency", Lang.TableHeader_FloatPL + currency_Suffix },
					{ "Commision", Lang.TableHeader_Commision },
					{ "Commision_BalanceCurrency", Lang.TableHeader_Commision + currency_Suffix },
					{ "Rollover", Lang.TableHeader_Rollover },
					{ "Rollover_BalanceCurrency", Lang.TableHeader_Rollover + currency_Suffix },
					{ "UsedMargin", Lang.TableHeader_UsedMargin },
					{ "UsedMargin_BalanceCurrency", Lang.TableHeader_UsedMargin + currency_Suffix },
					{ "ExpireTime", Lang.TableHeader_ExpireTime },
					{ "OpenTime", Lang.TableHeader_OpenTime },
					};
		}
		return columnIDNameVec;
	}
	
	@Override
	protected void initColumnBeforeInitModel() {
		// Columns are added in array order, but only those that the configuration allows for
		// "Table_openposition".
		for (String columnParams[] : getColumnIDNameVec()) {
			if (ConfigModel_TableAndListColumnSetting
					.getInstance()
					.isTableColumnLegal("Table_openposition", columnParams[0])) {
				addColumnBeforeInit(columnParams[0], columnParams[1]);
			}
		}
	}

	@Override
	protected Object[] getOriginalRowData() {
		TTrade4CFD[] trades = getOriginalTrades();
		TOrders4CFD[] orders = getOriginalOrders();
		// The extra slot leaves room for the optional account row.
		List<Object> list = new ArrayList<>(trades.length + orders.length + 1);
		list.addAll(Arrays.asList(trades));
		if (statPosition) {
			list.add(CommDataUtil.getDefaultAccount());
		}
		for (TOrders4CFD order : orders) {
			// Orders of any other type are left out of the table.
			if (order.getType() == 2 || order.getType() == 0) {
				list.add(order);
			}
		}
		return list.toArray();
	}

	protected TTrade4CFD[] getOriginalTrades() {
		return UserDoc.getUserDoc().getTrade4CFDVec();
	}

	protected TOrders4CFD[] getOriginalOrders() {
		return UserDoc.getUserDoc().getOrder4CFDVec();
	}

	@Override
	protected void clearModelBeforeDestroy() {
	}

	public boolean isCellSpanOn() {
		return true;
	}

	/**
	 * A single instance is reused: each call to getCellSpanAt overwrites it, so a returned span is
	 * valid only until the next call.
	 */
	private CellSpan cellSpan = new CellSpan(0, 0, 1, 1);

	public CellSpan getCellSpanAt(int row, int col) {
		Object obj = getValueAt(row, col);
		// A Long cell spans the whole row from column 0. For example, row 3 in a 5-column table
		// gives row 3, column 0, row span 1, column span 5. Every other cell returns null.
		if (obj instanceof Long) {
			cellSpan.setColumn(0);
			cellSpan.setRow(row);
			cellSpan.setRowSpan(1);
			cellSpan.setColumnSpan(getColumnCount());
			return cellSpan;
		} else {
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return super.getValueAt(rowIndex, columnIndex);
	}

	/**
	 * Collects only the TTrade4CFD entries of tableRowDataVec and skips rows of any other kind.
	 */
	private TTrade4CFD[] getFilterTrades() {
		List<TTrade4CFD> list = new ArrayList<>();
		for (Object obj : tableRowDataVec) {
			if (obj instanceof TTrade4CFD) {
				list.add((TTrade4CFD) obj);
			}
		}
		return list.toArray(new TTrade4CFD[] {});
	}

	@Override
	public void freshUI() {
		// This goes through refreshTableData, not through this class's updateTable override, so
		// selectMap is not cleared here.
		refreshTableData(-1);
	}
}
