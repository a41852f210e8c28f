package allone.wrtc.datastore.guides;

import java.util.EventListener;

/**
 * <p>
 * Description: 根据数据类型注册
 * </p>
 */
public interface GuidesDataChangeListener extends EventListener {


    /**
     * 数据变更
     * 该函数是完全的数据变更,应组合绘制出完整的曲线
     */
    public void guidesDataChanged(GuidesDataContainer dataContainer);


    /**
     * 新数据被创建,则代表该指引类型有新的点数据被创建
     */
    public void newGuidesDataCreated();
    
    /**
     * 获取对应的数据类型
     */
    public GuidesDataType getGuidesDataType();


}
