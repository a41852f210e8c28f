package jedi.v7.client.station.api.trade;

/**
 * Outcome of an API call: whether it succeeded and, if not, the error code and message.
 */
public class TradeResult {
    private boolean succeed = false;
    private String errCode;
    private String errMessage;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }
}
