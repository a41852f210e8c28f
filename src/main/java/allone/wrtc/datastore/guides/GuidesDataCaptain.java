/*
 * Process-wide entry point for guide data that forwards each call to one GuidesDataStorage created
 * with it. getInstance builds the singleton lazily under a lock. Callers register converters
 * first, then listeners, which storage drops unless their guide ID matches a converter, and read
 * containers or guide IDs. destroyCaptain empties the storage's listeners, converters and data but
 * keeps the instance for later use.
 */
package allone.wrtc.datastore.guides;

/**
 * <p>
 * Description: 指引数据转换类
 * </p>
 */

public class GuidesDataCaptain {

    private static GuidesDataCaptain instance = null;
    private GuidesDataStorage guidesDataStorage;

    /**
     * Private, so instances come only from getInstance.
     */
    private GuidesDataCaptain() {
        init();
    }

    private void init() {
        guidesDataStorage = new GuidesDataStorage();
    }

    private static Object initLock = new Object();

    /**
     * 获取转换器实例
     * @return
     */
    public static GuidesDataCaptain getInstance() {

        // The check and the creation run together under initLock so two threads cannot each build
        // a captain.
        synchronized (initLock) {
            if (instance == null) {
                instance = new GuidesDataCaptain();
            }
        }
        return instance;
    }


    /**
     * 添加指引数据变化的监听,对于相同的数据类型的选择,解决方案是不进行数据的实际转换
     * @param listener
     */
    public void addGuidesDataChangeListener(
            GuidesDataChangeListener listener) {

        guidesDataStorage.addGuidesDataChangeListener(listener);
    }

    /**
     * 移除监听
     * @param listener
     */
    public void removeGuidesDataChangeListener(
            GuidesDataChangeListener listener) {
        guidesDataStorage.removeGuidesDataChangeListener(listener);
    }

    /**
     * 向周期数据转换器中添加一个GuidesConverter,该GuidesConverter的Key必须是唯一的
     * 若有重复的项被选择,则用最后一个选择的转换器替换原有的转换器
     * @param guidesConverter
     */
    public void addGuidesConverter(GuidesDataConverter guidesConverter) {

        // Converters are keyed by getGuideID, so one with an existing ID replaces the earlier one.
        guidesDataStorage.addGuidesConverter(guidesConverter);

    }

    /**
     * 移除转换器
     * @param guidesConverter
     */
    public void removeGuidesConverter(GuidesDataConverter guidesConverter) {

        // A null converter is ignored; removal goes by its ID, so whatever converter is stored
        // under that ID is removed, not only this object.
        if (guidesConverter != null) {
            String guidesID=guidesConverter.getGuideID();
            guidesDataStorage.removeGuidesConverter(guidesID);
        }
    }

    /**
     * 获取指引数据转换器
     * @param guidesID
     * @return
     */
    public GuidesDataConverter getGuidesConverter(String guidesID) {

        // A null ID returns null without reaching storage, whose ConcurrentHashMap rejects null
        // keys.
        if (guidesID != null) {
            return guidesDataStorage.getGuidesConverter(guidesID);
        }
        return null;
    }

    /**
     * 根据类型获取指引数据
     * @param guidesParam
     * @return
     */
    public GuidesDataContainer getGuidesData(GuidesDataType guidesParam) {
        return guidesDataStorage.getGuidesData(guidesParam);
    }

    /**
     * 获取指引数据库可用的所有指引数组
     * @return
     */
    public String[] getGuidesArray() {
        return guidesDataStorage.getGuidesArray();
    }



    /**
     * 根据指定的数据属性删除对应的数据转换器
     */
    public void removeGuidesConverter(String guidesName) {
        // guidesName must be non-null, since it goes straight to ConcurrentHashMap.remove.
        guidesDataStorage.removeGuidesConverter(guidesName);
    }


    /**
     * 释放所有的资源;保证释放所有的监听
     * 此操作并不是整个系统的彻底释放,之后的使用可随时重新调用
     */
    protected void destroy() {
        guidesDataStorage.destroy();
    }

    /**
     * 销毁转换实例
     */
    public static void destroyCaptain() {
        // instance is not reset to null, so getInstance afterwards returns this same captain with
        // its emptied storage.
        if (null != instance) {
            instance.destroy();
        }
    }

}
