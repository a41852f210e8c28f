package jedi.v7.client.station.api.trade;

import jedi.v7.comm.datastruct.DB.TOrders4CFD;

/**
 * result 0 when done, with the order as the server keeps it; otherwise -1 and the error code.
 */
public class TradeResult_orderCFD extends TradeResult {
    private int result = -1;
    private String _errCode;
    private TOrders4CFD order;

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

    public TOrders4CFD getOrder() {
        return order;
    }

    public void setOrder(TOrders4CFD order) {
        this.order = order;
    }
}
