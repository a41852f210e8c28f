/*
 * Keeps guide curves in step with history data. Converters are stored by guide ID. Adding a
 * listener whose converter exists registers it once and, the first time its history type is seen,
 * attaches a change listener and a new-record listener to CycleDataCaptain. On a history change
 * each distinct guide type built on that history type is reconverted, cached under its key and
 * sent to matching listeners; a new record only triggers newGuidesDataCreated. Removing the last
 * listener of a guide type drops its cache, and removing the last of a history type detaches both
 * history listeners.
 */
package allone.wrtc.datastore.guides;

import allone.wrtc.datastore.AbstractHistoryDataCumulateListener;
import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.comm.AbstractHistoryDataListener;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataListener;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.exception.CycleDataTransferException;
import allone.wrtc.datastore.util.EventUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

/**
 * <p>
 * Description: 指引数据转换器,目前指引数据的监听,需要同时监听相应的历史数据
 * 而对于历史数据的检索设定,需要一次性准确的设定好路径,如果移除了全部的监听,在之后继续监听,会重新的检索数据
 * </p>
 */

public class GuidesDataStorage {

    // 指引数据容器
    private ConcurrentHashMap<String, GuidesDataContainer> guidesDataMap;

    // 指引数据转换器表
    private ConcurrentHashMap<String, GuidesDataConverter> guidesConverterMap;

    // 历史数据的监听,对应不同的历史数据类型
    private ConcurrentHashMap<String, HistoryDataListener> hisDataListenerMap;
    // 新历史数据创建的监听,对应不同的历史数据类型
    private ConcurrentHashMap<String, HistoryDataCumulateListener> hisDataCumulateListenerMap;

    // 指引数据的变化监听
    private EventListenerList listenerList;

    public GuidesDataStorage() {
        init();
    }

    /**
     * All four maps are ConcurrentHashMap, so none of them accept null keys or values.
     */
    private void init() {

        guidesDataMap = new ConcurrentHashMap<String, GuidesDataContainer>();
        guidesConverterMap = new ConcurrentHashMap<String, GuidesDataConverter>();
        hisDataListenerMap = new ConcurrentHashMap<String, HistoryDataListener>();
        hisDataCumulateListenerMap = new ConcurrentHashMap<String, HistoryDataCumulateListener>();
        listenerList = new EventListenerList();


    }

    /**
     * 向转换表中添加转换器
     *
     * @param guidesConverter
     */
    protected void addGuidesConverter(GuidesDataConverter guidesConverter) {

        // The ID is read before locking; a null converter throws NullPointerException here, and a
        // null ID fails in put.
        String guideID = guidesConverter.getGuideID();

        synchronized (guidesConverterMap) {
            guidesConverterMap.put(guideID, guidesConverter);
        }
    }

    /**
     * 根据指引返回转换器
     *
     * @param guidesID
     * @return
     */
    protected GuidesDataConverter getGuidesConverter(String guidesID) {

        GuidesDataConverter converter;
        synchronized (guidesConverterMap) {
            converter = guidesConverterMap.get(guidesID);
        }
        return converter;
    }

    /**
     * 根据指定的数据属性删除对应的数据转换器
     */
    protected void removeGuidesConverter(String guidesID) {

        synchronized (guidesConverterMap) {
            guidesConverterMap.remove(guidesID);

        }

    }

    /**
     * 获取指引数据库可用的所有指引数组
     */
    public String[] getGuidesArray() {
        ArrayList<String> nameList = new ArrayList<String>();

        Collection<GuidesDataConverter> col = null;

        synchronized (guidesConverterMap) {
            // values() is a live view, so the loop below sees changes made after the lock is
            // released; the order follows the map, not the order of registration.
            col = guidesConverterMap.values();
        }
        for (GuidesDataConverter converter : col) {
            if (converter != null) {
                String guidesName = converter.getGuideID();
                nameList.add(guidesName);
            }
        }
        return nameList.toArray(new String[0]);
    }

    /**
     * 根据最新的历史数据更新指引数据的,匹配这一历史数据的所有GuidesType,并至少有一个监听
     */
    private void updateHisData(HistoryDataType hisDataType,
                               HistoryData[] hisDatas) {

        // 根据历史数据和指引数据的对应关系,过滤响应的指引数据类型
        ArrayList<GuidesDataType> guidesTypeList = new ArrayList<GuidesDataType>();

        // Collects each distinct GuidesDataType among the current listeners by equals, so
        // listeners on types A, A and B cause one conversion for A and one for B.
        GuidesDataChangeListener[] listeners = listenerList
                .getListeners(GuidesDataChangeListener.class);
        for (GuidesDataChangeListener listener : listeners) {
            if (!guidesTypeList.contains(listener.getGuidesDataType())) {
                guidesTypeList.add(listener.getGuidesDataType());
            }
        }

        // Every distinct type is passed on; updateGuidesData skips those built on another history
        // type.
        for (GuidesDataType guidesType : guidesTypeList) {
            updateGuidesData(guidesType, hisDataType, hisDatas);
        }
    }

    /**
     * 更新指引数据
     *
     * @param guidesDataType
     * @param hisDataType
     * @param hisDatas
     */
    private void updateGuidesData(final GuidesDataType guidesDataType,
                                  final HistoryDataType hisDataType, final HistoryData[] hisDatas) {

        // 是否是相应的历史数据类型
        if (!hisDataType.equals(guidesDataType.getHistoryDataType())) {
            // 这里目前是不进行相应的异常抛去的
            return;
        }

        // The converter for this guide ID must still be registered; it is found under the same ID
        // the listener was accepted with.
        String guidesName = guidesDataType.getGuidesParam().getGuideID();
        GuidesDataConverter guidesConverter = guidesConverterMap
                .get(guidesName);

        // The converter gets the whole history array and this type's parameters; returning null
        // means no usable data.
        GuidesDataContainer dataContainer = guidesConverter
                .convertToGuidesData(hisDatas, guidesDataType
                        .getGuidesParam());

        // The key joins guide ID, instrument, cycle and formatted parameters, so types that differ
        // only in one parameter value are cached apart.
        String key = guidesDataType.getGuidesDataTypeKey();

        // 若没有获取到有效的指引数据,则从容器中移除
        if (dataContainer == null) {
            // On null the cached entry is dropped, yet listeners are still notified below and
            // receive null.
            guidesDataMap.remove(key);
        } else {
            guidesDataMap.put(key, dataContainer);
        }

        // 根据历史数据的变化进行通知指引更改
        fireGuidesDataChanged(guidesDataType, dataContainer);
    }

    /**
     * 向对应的监听同步
     *
     * @param dataType
     */
    private void fireGuidesDataChanged(GuidesDataType dataType,
                                       GuidesDataContainer dataContainer) {
        if (dataType == null) {
            return;
        }

        // Only listeners whose type equals this one are called, each in its own try so a failing
        // listener does not stop the rest.
        GuidesDataChangeListener[] listeners = listenerList
                .getListeners(GuidesDataChangeListener.class);
        for (GuidesDataChangeListener listener : listeners) {

            if (dataType.equals(listener.getGuidesDataType())) {
                try {
                    listener.guidesDataChanged(dataContainer);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 是否有对应的指引监听
     *
     * @param guidesParam
     * @return
     */
    private boolean containsGuidesListenerByDataType(GuidesDataType guidesParam) {

        if (guidesParam == null) {
            return false;
        }

        // True as soon as one remaining listener has an equal GuidesDataType.
        GuidesDataChangeListener[] listeners = listenerList
                .getListeners(GuidesDataChangeListener.class);
        for (GuidesDataChangeListener listener : listeners) {
            if (guidesParam.equals(listener.getGuidesDataType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加一个指引数据显示监听,不同的监听可以选择使用相同的指引数据类型,实现同样的指引在不同的界面中同时显示
     * <br>
     * 若已存在对应的指引数据,则不再重新进行转换,而是直接返回给监听
     */
    public void addGuidesDataChangeListener(GuidesDataChangeListener listener) {
        if (listener == null) {
            return;
        }

        // 检查该指引类型是否可以识别
        GuidesDataType guidesParam = listener.getGuidesDataType();

        // The listener's GuidesDataType and its guide params must be non-null, or this line throws
        // NullPointerException.
        String guidesName = guidesParam.getGuidesParam().getGuideID();

        // 当前检查要求必须要有相应的指引转换器
        boolean containsGuides = guidesConverterMap
                .containsKey(guidesName);
        // Listeners for guides without a converter are dropped without notice, so converters must
        // be added first.
        if (!containsGuides) {
            return;
        }

        // 若有相同的,则不进行任务的增加
        boolean containsGuidesListener = (!EventUtil.addListenerIfNoRegister(
                listener, GuidesDataChangeListener.class, listenerList));
        // A false result from EventUtil.addListenerIfNoRegister ends the method here; otherwise
        // the listener is now registered.
        if (containsGuidesListener) {
            return;
        }

        // 是否有监听上相应的历史数据,没有的则将对应的历史数据的监听进行注册
        HistoryDataType hisType = guidesParam.getHistoryDataType();

        // History listeners are keyed by HistoryDataType.getKey, so all guide types on one history
        // type share one pair of history listeners.
        String hisPropName = hisType.getKey();

        boolean containsHisDataListener = hisDataListenerMap
                .containsKey(hisPropName);

        // 历史数据是否变更的监听
        // 所有的指引数据或者指引类型都是根据历史数据进行检索的
        if (containsHisDataListener) {

            // 若有对应的数据,则直接返回不进行相应的转换
            if (!hasGuidesData(guidesParam)) {

                // The history type is already watched. With nothing cached, conversion runs now on
                // CycleDataCaptain's current array and notifies every listener of the type, not
                // only the new one; otherwise the cached container goes only to the new listener,
                // outside any try.
                updateGuidesData(guidesParam, guidesParam
                        .getHistoryDataType(),
                        CycleDataCaptain.getInstance().getHistoryDataArray(
                                guidesParam.getHistoryDataType()));
            } else {
                // 直接返回
                listener.guidesDataChanged(getGuidesData(guidesParam));
            }

        } else {

            // 对于重复的,会直接覆盖
            HisDataChangeListenerForGuides hisListener = new HisDataChangeListenerForGuides(
                    guidesParam.getHistoryDataType());
            // First listener on this history type: both history listeners are stored and then
            // attached to CycleDataCaptain. No conversion runs in this branch, so curves come when
            // the change listener reports data.
            hisDataListenerMap.put(hisPropName, hisListener);
            
           QuoteDataCumulateListenerForGuides cumulateListener=new QuoteDataCumulateListenerForGuides(guidesParam
        		   .getHistoryDataType());
            hisDataCumulateListenerMap.put(hisPropName, cumulateListener);
            // 监听新历史数据的创建
            CycleDataCaptain.getInstance().addHistoryDataCumulateListener(cumulateListener);
            

            // Only attaching the change listener is guarded; a failure is printed, and its entry
            // stays in hisDataListenerMap.
            try {

                CycleDataCaptain.getInstance().addHistoryDataListener(
                        hisListener);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 当前检索的条件非常严峻,因为监听的注册完全用guidesParam的匹配,所以必须一模一样的内容
     */
    public void removeGuidesDataChangeListener(GuidesDataChangeListener listener) {

        if (listener == null) {
            return;
        }

        // 是否存在已注册的Listener
        if (!EventUtil.hasRegistered(listener, GuidesDataChangeListener.class,
                listenerList)) {
            return;
        }

        // The type is read before removal so it can be compared with the listeners that remain.
        GuidesDataType guidesParam = listener.getGuidesDataType();

        HistoryDataType hisDataType = guidesParam.getHistoryDataType();

        EventUtil.removeListener(listener, GuidesDataChangeListener.class,
                listenerList);

        // The cached container is dropped only when no remaining listener uses an equal
        // GuidesDataType.
        if (!containsGuidesListenerByDataType(guidesParam)) {
            String propertyName = guidesParam.getGuidesDataTypeKey();
            guidesDataMap.remove(propertyName);

            // 若查找不包含相应的指引数据类型监听,则说明对应的历史类型的监听器也应该从历史数据中移除
            if (!isHasGuidesListener_HisDataType(hisDataType)) {
                // With no listener left on this history type, both history listeners are taken out
                // of the maps and detached, so a later add registers new ones and converts again.
                String hisPropName = hisDataType.getKey();
                HistoryDataListener hisListener = hisDataListenerMap
                        .remove(hisPropName);
                CycleDataCaptain.getInstance().removeHistoryDataListener(
                        hisListener);
                HistoryDataCumulateListener cumulateListener=
                	hisDataCumulateListenerMap.remove(hisPropName);
                CycleDataCaptain.getInstance().removeHistoryDataCumulateListener(
                		cumulateListener);
            }

        }

    }

    /**
     * 根据指引类型检索相应的指引数据
     *
     * @param guidesParam
     * @return
     */
    public GuidesDataContainer getGuidesData(GuidesDataType guidesParam) {

        // Null means nothing is cached for the key, either never converted or the converter
        // returned null.
        String propertyName = guidesParam.getGuidesDataTypeKey();

        return guidesDataMap.get(propertyName);
    }

    /**
     * 是否有指定的指引数据
     *
     * @param guidesParam
     * @return
     */
    private boolean hasGuidesData(GuidesDataType guidesParam) {
        String propertyName = guidesParam.getGuidesDataTypeKey();

        return guidesDataMap.containsKey(propertyName);
    }

    /**
     * 判断之前对于指引类型的监听中是否有使用过对应的历史数据的监听
     *
     * @param hisDataType
     * @return
     */
    private boolean isHasGuidesListener_HisDataType(
            HistoryDataType hisDataType) {
        if (hisDataType == null) {
            return false;
        }

        GuidesDataChangeListener[] listeners = listenerList
                .getListeners(GuidesDataChangeListener.class);
        for (GuidesDataChangeListener listener : listeners) {

            // Each listener's type must carry a history type, since equals is called on it.
            GuidesDataType guidesParam = listener.getGuidesDataType();
            if (guidesParam.getHistoryDataType().equals(hisDataType)) {
                return true;
            }

        }

        return false;

    }

    /**
     * 释放所有的资源,保证释放所有的监听
     */
    public void destroy() {

        // Detaches every history listener from CycleDataCaptain before the maps are emptied;
        // afterwards the storage can be filled again.
        Collection<HistoryDataListener> col = hisDataListenerMap.values();
        for (HistoryDataListener listener : col) {
            CycleDataCaptain.getInstance().removeHistoryDataListener(
                    listener);
        }
        
        Collection<HistoryDataCumulateListener> cumuCol=hisDataCumulateListenerMap.values();
        for(HistoryDataCumulateListener listener:cumuCol){
            CycleDataCaptain.getInstance().removeHistoryDataCumulateListener(
            		listener);
        }

        EventUtil.clearListener(GuidesDataChangeListener.class,
                listenerList);

        guidesConverterMap.clear();
        guidesDataMap.clear();
        hisDataListenerMap.clear();
        hisDataCumulateListenerMap.clear();
    }

    /**
     * 将所有对应的指引标准的监听者通知有新的数据产生。
     */
    private void fireNewDataCreated(HistoryDataType dataType) {

        GuidesDataChangeListener[] listeners = listenerList
                .getListeners(GuidesDataChangeListener.class);
        for (GuidesDataChangeListener listener : listeners) {

            // Matched by history type rather than full guide type, so every guide listener on that
            // history type is told, each call in its own try.
            if (listener.getGuidesDataType().getHistoryDataType().equals(dataType)) {
                try {
                    listener.newGuidesDataCreated();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 内部定义的指引数据监听类型(对于历史数据的监听)
     */
    private class HisDataChangeListenerForGuides extends
            AbstractHistoryDataListener {

        private static final long serialVersionUID = 3703783538278234283L;

        public HisDataChangeListenerForGuides(HistoryDataType hisDataType) {
            super(hisDataType);
        }

        @Override
        public void historyDataChanged(HistoryData[] hisDataArray,
                                       boolean regetData) throws CycleDataTransferException {

            // Rebuilds every listened guide type built on this listener's history type from the
            // array it was handed.
            updateHisData(getHistoryDataType(), hisDataArray);
        }
    }
    
    private class QuoteDataCumulateListenerForGuides extends AbstractHistoryDataCumulateListener{
		private static final long serialVersionUID = -885514421704907317L;

		public QuoteDataCumulateListenerForGuides(HistoryDataType dataType) {
			super(dataType);
		}

		@Override
		public void newHistoryDataCreated(HistoryData newData) {
			// The new record itself is not passed on; listeners only learn that one was created.
			fireNewDataCreated(getHistoryDataType());
		}
    	
    }
}
