/*
 * Defines the string identifiers for the columns of a trade table, extending TableConstant so an
 * implementer sees both sets of constants. Fields of an interface are implicitly public static
 * final, so these are compile-time constants that callers inline and may use as switch labels.
 */
package jedi.v7.station.comm.IDs;

import jedi.v7.P1.client.frame.TableConstant;

public interface TradeTableConstant
        extends TableConstant
{

    public final String TradeColumnID_Account             = "Account";
    public final String TradeColumnID_OrderID             = "OrderID";
    public final String TradeColumnID_Instrument          = "Instrument";
    public final String TradeColumnID_TradeType           = "TradeType";
    public final String TradeColumnID_Lots                = "Lots";
    public final String TradeColumnID_OpenPrice           = "OpenPrice";
    public final String TradeColumnID_MktPrice            = "MktPrice";
    public final String TradeColumnID_Limit               = "Limit";
    public final String TradeColumnID_Stop                = "Stop";
    public final String TradeColumnID_StopMove            = "StopMove";
    public final String TradeColumnID_BalanceCurrency     = "BalanceCurrency";
    public final String TradeColumnID_FloatPL             = "FloatPL";
    /**
     * Each _BalanceCurrency ID is a separate column key from its base ID, so lookups must use the
     * exact string: FloatPL and FloatPL_BalanceCurrency never match each other.
     */
    public final String TradeColumnID_FloatPL_BalanceCurrency     = "FloatPL_BalanceCurrency";
    public final String TradeColumnID_Commision           = "Commision";
    public final String TradeColumnID_Commision_BalanceCurrency    = "Commision_BalanceCurrency";
    public final String TradeColumnID_Rollover            = "Rollover";
    public final String TradeColumnID_Rollover_BalanceCurrency    = "Rollover_BalanceCurrency";
    public final String TradeColumnID_UsedMargin          = "UsedMargin";
    public final String TradeColumnID_UsedMargin_BalanceCurrency    = "UsedMargin_BalanceCurrency";
    public final String TradeColumnID_ExpireTime          = "ExpireTime";
    public final String TradeColumnID_OpenTime            = "OpenTime";
}
