/*
 * Answers basic-cycle queries from FeibCycleTransferUtil's fixed list of ten cycles: MIN1, MIN5,
 * MIN15, MIN30, HOUR1, HOUR2, HOUR4, DAY, WEEK and MONTH.
 */
package allone.wrtc.datastore.transfer.feib;

import allone.wrtc.datastore.BasicDataCycleJusticer;

public class FeibDataCycleJusticer implements BasicDataCycleJusticer {
    private static final long serialVersionUID = -8757608380180727261L;

    @Override
    public int[] getAllBasicDataCycle() {
        return FeibCycleTransferUtil.getAllBasicDataCycle();
    }

    @Override
    public boolean isBasicDataCycle(int cycle) {
        return FeibCycleTransferUtil.isBasicCycle(cycle);
    }

}
