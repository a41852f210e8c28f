package jedi.v7.P1.client.frame.foreign.histroy;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

/**
 * Table model for delivery-order history. updateForexDeliveryOrderHis replaces the row array
 * wholesale, and getOriginalRowData hands that array back to the base class whenever updateTable
 * rebuilds the view. Columns come from a lazily built table of ID and label pairs, registered
 * before the base model initializes. initModelOthers registers the model with FreshUIHandler. A
 * UI-refresh callback or any station event re-renders the stored rows without fetching new ones.
 */
public class ForeignHistroy_TableModel extends JediActualColumnFilterableTableModel<ForexDeliveryOrderHis> implements FreshUIInterface, API_IDEventListener
{

	private static final long		serialVersionUID	= 1563099718520778309L;
	/**
	 * The array is stored by reference, and it stays null until the first update;
	 * getOriginalRowData returns whatever is stored here, null included.
	 */
	private ForexDeliveryOrderHis[]	forexDeliveryOrderHisVec;
	private String[][]				columnIDNameVec;

	public void updateForexDeliveryOrderHis(ForexDeliveryOrderHis[] forexDeliveryOrderHisVec)
	{
		// The new rows must be stored before updateTable runs, because that rebuild reads them
		// back through getOriginalRowData.
		this.forexDeliveryOrderHisVec = forexDeliveryOrderHisVec;
		updateTable();
	}

	@Override
	protected ForexDeliveryOrderHis[] getOriginalRowData()
	{
		return this.forexDeliveryOrderHisVec;
	}

	private String[][] getColumnIDNameVec()
	{
		// Each entry is a pair of column ID and header label, passed to addColumnBeforeInit in
		// this order; the array is built on the first call and reused afterwards.
		if (this.columnIDNameVec == null)
		{
			this.columnIDNameVec = new String[][] { 
					{ ForeignHistroy_TableInterface.OrderId, Lang.LANG10134},// "编号"
					{ ForeignHistroy_TableInterface.CurrencyName, Lang.CommLabel_Currency}, // 货币
					{ ForeignHistroy_TableInterface.Ticket, Lang.TableHeader_ticket}, // 订单号
					{ ForeignHistroy_TableInterface.Account, Lang.Commlabel_Bank_Account}, // 客户 
					{ ForeignHistroy_TableInterface.UserName, Lang.CommLabel_UserName}, // 客户姓名
					{ ForeignHistroy_TableInterface.UserComment, Lang.LANG10129}, // 留言
					{ ForeignHistroy_TableInterface.Instrument, Lang.TableHeader_MKT}, // 品种
					{ ForeignHistroy_TableInterface.BuyCcy, Lang.LANG10121}, // 买入货币
					{ ForeignHistroy_TableInterface.BuyAmount, Lang.LANG10122}, // 买入金额
					{ ForeignHistroy_TableInterface.SellCcy, Lang.LANG10119}, // 卖出货币
					{ ForeignHistroy_TableInterface.SellAmount, Lang.LANG10120}, // 卖出金额
					
					{ ForeignHistroy_TableInterface.Commission, Lang.CommLabel_AccountStream_Commission}, // 佣金
					{ ForeignHistroy_TableInterface.State, Lang.TableHeader_PriceReach}, // 状态
					{ ForeignHistroy_TableInterface.TradeDay, Lang.LANG10123}, // 交易日
					{ ForeignHistroy_TableInterface.TradeTime, Lang.LANG10124}, // 交易时间
					{ ForeignHistroy_TableInterface.Description, Lang.LANG10125}, // 状态描述
					{ ForeignHistroy_TableInterface.DeliveryDealer, Lang.LANG10126}, // 交割经办人
					{ ForeignHistroy_TableInterface.DeliveryTime, Lang.LANG10127}, // 交割时间
					{ ForeignHistroy_TableInterface.DeliveryIp, Lang.LANG10128}
					// 交割IP
			};
		}
		return columnIDNameVec;
	}

	@Override
	protected void initColumnBeforeInitModel()
	{
		// The loop goes through the getter rather than the field, so the column list exists even
		// if this is the first method of the class to run.
		for (String[] param : getColumnIDNameVec())
		{
			addColumnBeforeInit(param[0], param[1]);
		}
	}

	@Override
	protected void initModelOthers()
	{
		FreshUIHandler.addFreshUIInterface(this);
	}

	@Override
	public boolean isColumnHidable(String columnID)
	{
		return super.isColumnHidable(columnID);
	}

	@Override
	public boolean isColumnVisable(String columnID)
	{
		return super.isColumnVisable(columnID);
	}

	@Override
	protected void clearModelBeforeDestroy()
	{

	}

	@Override
	public void freshUI()
	{
		// Re-renders from the rows already held; the refresh brings in no new data.
		updateTable();
	}

	@Override
	public void onStationEvent(API_IDEvent event)
	{
		// The event's content is ignored; every station event just re-renders the current rows.
		updateTable();
	}

}
