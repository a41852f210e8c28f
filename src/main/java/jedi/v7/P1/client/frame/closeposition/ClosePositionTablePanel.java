/*
 * Queries the server report for the current trade day's closed positions of the default account
 * and feeds them to the table model. A query runs once when the component is initialized and again
 * each time the "NAME_ON_TSETTLED4CFD_CHANGED" station event fires. Each query converts the
 * report's ClosedPositionsDetails rows into TSettled4CFD objects, deriving the split number and
 * the side, and replaces the whole table content.
 */
package jedi.v7.P1.client.frame.closeposition;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_SummaryReport;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.report.server.struct.ClosedPositionsDetails;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.trade.service.doc.system.SystemDoc;

public class ClosePositionTablePanel extends ContentPanel
{

	/**
	 * Rebuilt from scratch on each successful query, and holds the rows converted last.
	 */
	private ArrayList<TSettled4CFD> tsettledList;

	private ClosePositionTable closePostionTable;
	private ClosePositionTableModel closePosTableModel;

	public ClosePositionTablePanel(DockPanel dockPanel)
	{
		super(dockPanel);
	}

	@Override
	protected void initComponent()
	{
		this.initClosePositionTable();
		// The table must be built before the first query, because doQuery writes into its model.
		this.doQuery();
		// Re-runs the full query on every change event instead of applying the event's own data.
		API_IDEventCaptain.getIDEventInvoker().addListener(new API_IDEventListener()
		{
			@Override
			public void onStationEvent(API_IDEvent event)
			{
				ClosePositionTablePanel.this.doQuery();
			}
		}, "NAME_ON_TSETTLED4CFD_CHANGED");
	}

	private void initClosePositionTable()
	{
		this.closePosTableModel = new ClosePositionTableModel();
		this.closePostionTable = new ClosePositionTable(closePosTableModel);
		JediFilterableSortTable.initJediFilterableSortTable(closePostionTable, new ClosePositionTableCellRenderer(), null, new ClosePositionTableRowComparator(), null, null, null);
	}

	@Override
	protected TopControlPanel createTopControlPanel()
	{
		return null;
	}

	@Override
	protected JComponent createWorkSpace()
	{
		JPanel workSpace = new JPanel(new BorderLayout());
		// Added without a layout constraint, so the scroll pane goes to the BorderLayout center
		// and fills the workspace.
		workSpace.add(this.closePostionTable.createContainerScrollPane());
		return workSpace;
	}

	private void doQuery()
	{
		// 获取账户结算日
		final String currenTradeDay = SystemDoc.getSystemDoc().getSystemConfig().getTradeDay();

		final long account = CommDataUtil.getDefaultAccount();

		// 查询平仓列表信息
		TradeResult_SummaryReport reportResult = TradeAPI.getInstance().report_ClosePosition_Account(currenTradeDay, currenTradeDay, account);

		// On failure nothing changes, and the table keeps the rows from the previous successful
		// query.
		if (reportResult.isSucceed())
		{
			@SuppressWarnings("unchecked")
			final ArrayList<ClosedPositionsDetails> cpdList = (ArrayList<ClosedPositionsDetails>) reportResult.getTableMap().get(3);

			tsettledList = new ArrayList<>();

			for (ClosedPositionsDetails closedPositionsDetails : cpdList)
			{
				TSettled4CFD settled = new TSettled4CFD();
				settled.setAccount(closedPositionsDetails.getAccount());
				settled.setTicket(closedPositionsDetails.getTicketForAudit());
				settled.setSplitno(this.getSplitno(closedPositionsDetails));
				settled.setInstrument(closedPositionsDetails.getInstrument());
				settled.setClosePrice(closedPositionsDetails.getClosePrice());
				settled.setCloseTime(closedPositionsDetails.getCloseTime());
				settled.setCommision_4open(closedPositionsDetails.getCommision_4open());
				settled.setCommision_4Close(closedPositionsDetails.getCommision_4Close());

				// Only the magnitude of the lots is kept here; the sign is turned into buysell
				// below.
				settled.setLots(Math.abs(closedPositionsDetails.getLots()));
				settled.setOpenPrice(closedPositionsDetails.getOpenPrice());
				settled.setProfitLoss(closedPositionsDetails.getProfitLoss());

				settled.setOpenTime(closedPositionsDetails.getOpenTime());
				settled.setRollover(closedPositionsDetails.getRollover());
				// Lots above 0.00001 mark a buy (1), while zero, tiny values and negatives become
				// 0. For example, -2.0 lots gives lots 2.0 and buysell 0, and 2.0 gives buysell 1.
				settled.setBuysell((closedPositionsDetails.getLots() > 0.00001) ? 1 : 0);

				tsettledList.add(settled);
			}
			this.closePosTableModel.updateSettled4CFDVec(tsettledList.toArray(new TSettled4CFD[0]));
		}

	}

	private int getSplitno(ClosedPositionsDetails closedPositionsDetails)
	{
		// Reads the text between the first "(" and the first ")" of the report ticket: "12345(2)"
		// gives indices 5 and 7, substring "2", result 2. Non-numeric content prints the stack
		// trace and returns -1.
		String ticket = closedPositionsDetails.getTicket();
		int beginIndex = ticket.indexOf("(");
		int endIndex = ticket.indexOf(")");
		String splitno = ticket.substring(beginIndex + 1, endIndex);
		try
		{
			return Integer.parseInt(splitno);
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public JTable[] getAllTableComponents()
	{
		return new JTable[]{ this.closePostionTable };
	}

	@Override
	public String getPanelId()
	{
		return "ClosedPosition";
	}

	@Override
	public String getPanelLabel()
	{
		return Lang.ContentPanelLabel_ClosedPosition;
	}

	@Override
	protected File getInitCfgFile(boolean saveNotRead)
	{
		return null;
	}

	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile)
	{
		return null;
	}

}
