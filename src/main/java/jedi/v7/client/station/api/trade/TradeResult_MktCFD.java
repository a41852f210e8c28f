/*
 * Holds the answer to a market order request: a numeric result, its own error code and the filled
 * order record, beside the inherited fields.
 */
package jedi.v7.client.station.api.trade;

import jedi.v7.comm.datastruct.DB.TOrderHis4CFD;

/**
 * result 0 when done, with the filled market order; otherwise -1 and the error code.
 */
public class TradeResult_MktCFD extends TradeResult {
    /**
     * Starts at -1, so an unset result reads as failure. get_errCode and getErrCode return two
     * different fields, and orderHis stays null until set.
     */
    private int result = -1;
    private String _errCode;
    private TOrderHis4CFD orderHis;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String get_errCode() {
        return _errCode;
    }

    public void set_errCode(String _errCode) {
        this._errCode = _errCode;
    }

    public TOrderHis4CFD getOrderHis() {
        return orderHis;
    }

    public void setOrderHis(TOrderHis4CFD orderHis) {
        this.orderHis = orderHis;
    }
}
