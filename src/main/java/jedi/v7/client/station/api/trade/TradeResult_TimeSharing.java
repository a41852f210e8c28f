package jedi.v7.client.station.api.trade;

import java.util.Date;
import java.util.LinkedList;

import jedi.v7.quote.common.HistoricData;

/**
 * Trade result for time-sharing data: the point list, opening time and prior-period price, which
 * stay null or zero until set.
 */
public class TradeResult_TimeSharing extends TradeResult {
    // 分时数据列表
    private LinkedList<HistoricData> list;
    //开市时间
    private Date openTime;
    //期初价格
    private double yClosePrice;

    /**
     * @return the list
     */
    public LinkedList<HistoricData> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(LinkedList<HistoricData> list) {
        this.list = list;
    }

    /**
     * @return the openTime
     */
    public Date getOpenTime() {
        return openTime;
    }

    /**
     * @param openTime the openTime to set
     */
    public void setOpenTime(Date openTime) {
        // Stored by reference, so later changes to the caller's Date show here.
        this.openTime = openTime;
    }

    /**
     * @return the yClosePrice
     */
    public double getyClosePrice() {
        return yClosePrice;
    }

    /**
     * @param yClosePrice the yClosePrice to set
     */
    public void setyClosePrice(double yClosePrice) {
        this.yClosePrice = yClosePrice;
    }

}
