/*
 * Table model for pending delivery requests. It keeps the last array of orders pushed in and
 * returns it as row data, and it registers a fixed list of column ID and label pairs.
 * updateForexDeliveryOrders swaps the whole array and calls updateTable so the table redraws from
 * the new rows.
 */
package jedi.v7.P1.client.frame.foreign.request;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class ForeignRequest_TableModel extends JediActualColumnFilterableTableModel<ForexDeliveryOrder>
{
    private static final long serialVersionUID = 1563099718520778309L;
    /**
     * Null until the first update; getOriginalRowData returns whatever is held, including null.
     */
    private ForexDeliveryOrder[] forexDeliveryOrders;
    private String[][] columnIDNameVec;

    @Override
    protected ForexDeliveryOrder[] getOriginalRowData()
    {
        return forexDeliveryOrders;
    }

    /**
     * Replaces the array reference instead of merging with the previous rows, so each call must
     * carry the full current set before updateTable refreshes.
     */
    public void updateForexDeliveryOrders(ForexDeliveryOrder[] forexDeliveryOrders){
        this.forexDeliveryOrders = forexDeliveryOrders;
        updateTable();
    }

    /**
     * Built once on first use; the row order here is the column order, 15 columns from OrderId to
     * UserComment, with IDs taken from ForeignRequest_TableInterface so they match the comparator.
     */
    private String[][] getColumnIDNameVec()
    {
        if( null == columnIDNameVec )
        {
                columnIDNameVec = new String[][]
                        {
                                {ForeignRequest_TableInterface.OrderId, Lang.LANG10134},
                                {ForeignRequest_TableInterface.CurrencyName, Lang.CommLabel_Currency},
                                {ForeignRequest_TableInterface.Ticket,Lang.TableHeader_ticket},
                                {ForeignRequest_TableInterface.Account,Lang.Commlabel_Bank_Account},
                                {ForeignRequest_TableInterface.UserName, Lang.CommLabel_UserName},
                                {ForeignRequest_TableInterface.Instrument,Lang.TableHeader_MKT},
                                {ForeignRequest_TableInterface.BuyCcy,Lang.LANG10121},
                                {ForeignRequest_TableInterface.BuyAmount,Lang.LANG10122},
                                {ForeignRequest_TableInterface.SellCcy,Lang.LANG10119},
                                {ForeignRequest_TableInterface.SellAmount,Lang.LANG10120},
                                {ForeignRequest_TableInterface.Commission,Lang.CommLabel_AccountStream_Commission},
                                {ForeignRequest_TableInterface.State,Lang.TableHeader_PriceReach},
                                {ForeignRequest_TableInterface.TradeDay, Lang.LANG10123},
                                {ForeignRequest_TableInterface.TradeTime, Lang.LANG10124},
                                {ForeignRequest_TableInterface.UserComment, Lang.LANG10129},

                        };
        }
        return columnIDNameVec;
    }

    /**
     * Registers each pair as column ID then label, in the order given by getColumnIDNameVec.
     */
    @Override
    protected void initColumnBeforeInitModel() {
        for( String[] param : getColumnIDNameVec() )
        {
            addColumnBeforeInit(param[0], param[1]);
        }
    }

    /**
     * No extra setup is needed, and the teardown hook below is also left empty.
     */
    @Override
    protected void initModelOthers() {

    }


    @Override
    protected void clearModelBeforeDestroy() {

    }
}
