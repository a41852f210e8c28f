package jedi.v7.client.station.api.trade;

/**
 * result 0 when the merchandise trade is done, the server's refusal code, or -1 with the error
 * code and message when the call fails.
 */
public class TradeResult_MerchandiseTrade extends TradeResult {
    private int result = -1;
    private String _errMessage;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String get_errMessage() {
        return _errMessage;
    }

    public void set_errMessage(String _errMessage) {
        this._errMessage = _errMessage;
    }
}
