package allone.wrtc.datastore.guides;

import allone.wrtc.datastore.comm.HistoryData;

/**
 * <p>
 * Description: 历史数据到指引数据的转换,需要自行实现
 * </p>
 */
public interface GuidesDataConverter {

    /**
     * 获取在展现时对应的原始历史数据的演变,转变成实际的指引曲线的数据的容器
     *
     * @param hisDatas 只可以读取,不允许进行任何修改
     */
    public GuidesDataContainer convertToGuidesData(HistoryData[] hisDatas,
                                                   GuidesParam guidesParam);

    /**
     * 获取指引的ID,这是对应的指引数据所对应的实际类型,不同的转换器允许处理同样的指引类型
     * ,但是在调用时,应该返回不同的GuidesID,这样才能保证内部数据不被重新覆盖
     *
     * @return
     */
    public String getGuideID();

}
