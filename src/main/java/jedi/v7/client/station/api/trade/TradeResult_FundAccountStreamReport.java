/*
 * Holds the answer to a fund stream report request, adding the stream rows and a summary map to
 * the inherited success flag and error fields.
 */
package jedi.v7.client.station.api.trade;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.FundAccountStream;

/**
 * An account's fund stream report with its summary.
 */
public class TradeResult_FundAccountStreamReport extends TradeResult {
    /**
     * Both fields start as empty containers, so a result nobody filled gives zero rows and no
     * summary keys instead of null, unless a setter stored null.
     */
    private FundAccountStream[] fundAccountStreamVec = new FundAccountStream[0];
    private HashMap<String, Object> summaryMap = new HashMap<String, Object>();

    public FundAccountStream[] getFundAccountStreamVec() {
        return fundAccountStreamVec;
    }

    public void setFundAccountStreamVec(FundAccountStream[] fundAccountStreamVec) {
        this.fundAccountStreamVec = fundAccountStreamVec;
    }

    public HashMap<String, Object> getSummaryMap() {
        return summaryMap;
    }

    public void setSummaryMap(HashMap<String, Object> summaryMap) {
        this.summaryMap = summaryMap;
    }
}
