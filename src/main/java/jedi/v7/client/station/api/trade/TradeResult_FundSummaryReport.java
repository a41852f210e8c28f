/*
 * Holds the answer to a fund capital report request, adding the capital detail rows and a summary
 * map to the inherited success flag and error fields.
 */
package jedi.v7.client.station.api.trade;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundCapitalDetails;

/**
 * An account's fund capital report with its summary.
 */
public class TradeResult_FundSummaryReport extends TradeResult {
    /**
     * Both fields start empty, so an unfilled result reads as zero rows and an empty summary; the
     * setters store whatever they get, null included.
     */
    private FundCapitalDetails[] fundCapitalDetailsVec = new FundCapitalDetails[0];
    private HashMap<String, Object> summaryMap = new HashMap<String, Object>();

    public FundCapitalDetails[] getFundCapitalDetailsVec() {
        return fundCapitalDetailsVec;
    }

    public void setFundCapitalDetailsVec(FundCapitalDetails[] fundCapitalDetailsVec) {
        this.fundCapitalDetailsVec = fundCapitalDetailsVec;
    }

    public HashMap<String, Object> getSummaryMap() {
        return summaryMap;
    }

    public void setSummaryMap(HashMap<String, Object> summaryMap) {
        this.summaryMap = summaryMap;
    }
}
