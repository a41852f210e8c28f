/*
 * Holds a statement report as two maps keyed by the same table number: one gives that table's
 * rows, the other gives its named summary values.
 */
package jedi.v7.client.station.api.trade;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A statement report: its row tables and summaries by table number (IP_REPORT2018.TABLE_*).
 */
public class TradeResult_SummaryReport extends TradeResult {
    /**
     * The rows are a raw ArrayList, so their element type depends on the table and each reader
     * must cast. Both maps start empty, and a table number may be missing from either one.
     */
    private HashMap<Integer, ArrayList> tableMap = new HashMap<Integer, ArrayList>();
    private HashMap<Integer, HashMap<String, Object>> summaryMap = new HashMap<Integer, HashMap<String, Object>>();

    public HashMap<Integer, ArrayList> getTableMap() {
        return tableMap;
    }

    public void setTableMap(HashMap<Integer, ArrayList> tableMap) {
        this.tableMap = tableMap;
    }

    public HashMap<Integer, HashMap<String, Object>> getSummaryMap() {
        return summaryMap;
    }

    public void setSummaryMap(HashMap<Integer, HashMap<String, Object>> summaryMap) {
        this.summaryMap = summaryMap;
    }
}
