/*
 * Checked exception for a failed move of cycle data from one cycle count to another. It holds the
 * source and target cycles, a copy of the data array and a message, and toString reports the two
 * cycles and the message but not the data.
 */
package allone.wrtc.datastore.exception;

import allone.wrtc.datastore.comm.CycleData;

/**
 * <p>
 * Description: 用来表征数据转移失败
 * </p>
 */

public class CycleDataTransferException extends Exception {
    private static final long serialVersionUID = 3938526705492227889L;
    // 起始周期数目
    private int srcCycle;
    // 要转移到的周期数
    private int desCycle;
    // 要转移的数据
    private CycleData[] transferData;
    //错误信息
    private String errMsg;

    public CycleDataTransferException(int transferFromCycle,
                                      int transferToCycle, CycleData[] transferData,
                                      String errMsg) {
        this.srcCycle = transferFromCycle;
        this.desCycle = transferToCycle;
        // clone copies only the array, so the CycleData elements are still shared with the caller;
        // a null transferData throws NullPointerException here.
        this.transferData = transferData.clone();
        this.errMsg = errMsg;
    }

    /**
     * The message is kept in its own field and never passed to the Exception constructor, so
     * getMessage returns null and this getter must be used instead.
     */
    public String getErrorMessage() {
        return errMsg;
    }

    /**
     * 获取转移数据时的错误数据
     *
     * @return
     */
    public CycleData[] getTransferData() {

        // Returns the held array itself, so a caller that changes it changes what this exception
        // reports.
        return transferData;

    }

    /**
     * 获取原始的周期属性
     */
    public int getTransferFromCycle() {
        return this.srcCycle;

    }

    /**
     * 获取要转换的周期数
     *
     * @return
     */
    public int getTransferToCycle() {

        return this.desCycle;

    }

    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("TransferFromCycle=").append(srcCycle);
        sb.append(",TransferToCycle=").append(desCycle).append(",ErrorMessage=").append(errMsg);

        return sb.toString();
    }

}
