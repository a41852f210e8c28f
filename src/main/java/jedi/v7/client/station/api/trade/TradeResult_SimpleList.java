package jedi.v7.client.station.api.trade;

import java.util.LinkedList;

/**
 * Trade result carrying a report list; the list is kept by reference and is null until set.
 */
public class TradeResult_SimpleList<T> extends TradeResult {
    // 消息列表
    private LinkedList<T> reportList;

    /**
     * @return the reportList
     */
    public LinkedList<T> getReportList() {
        return reportList;
    }

    /**
     * @param reportList the reportList to set
     */
    public void setReportList(LinkedList<T> reportList) {
        this.reportList = reportList;
    }
}
