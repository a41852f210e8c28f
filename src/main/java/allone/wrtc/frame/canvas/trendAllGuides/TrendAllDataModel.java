/*
 * Holds the latest trend judgement results for an instrument and pushes each new result array to
 * registered TrendResultChangeListener objects. updataTrendResult stores the array and then
 * notifies every listener in turn. destroy drops both the listeners and the stored results. The
 * instrument and guide data type are handed out as clones.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;

import java.util.HashSet;

public class TrendAllDataModel {

    protected GuidesDataType guidesDataType;
    //趋势判定结果的监听者
    protected HashSet trendResultListenerSet = new HashSet();

    protected Instrument instru;

    //最近一代趋势判定数据
    private TrendResult[] trendResult;

    public Instrument getInstrument() {
        try {
            // If instru is null or cloning fails, the exception is swallowed and null is returned.
            return (Instrument) this.instru.clone();
        } catch (Exception e) {
        }
        return null;
    }

    public TrendResult[] getTrendResult() {
        return this.trendResult;
    }

    public GuidesDataType getGuidesDataType() {
        if (guidesDataType == null) {
            return null;
        }
        try {
            return (GuidesDataType) this.guidesDataType.clone();
        } catch (Exception e) {
        }
        return null;
    }

    public void updataTrendResult(TrendResult[] trendResult) {
        this.trendResult = trendResult;
        fireTrendResultChanged(trendResult);
    }

    /**
     * Notifies from an array snapshot of the set, so a listener that adds or removes listeners
     * during its callback does not disturb the loop.
     */
    private void fireTrendResultChanged(TrendResult[] trendResult) {
        //先转换成数组
        TrendResultChangeListener[] listeners =
                (TrendResultChangeListener[]) trendResultListenerSet.toArray(new TrendResultChangeListener[0]);
        // 然后逐个通知
        for (int i = 0; i < listeners.length; i++)
            listeners[i].trendResultChanged(trendResult);
    }

    public void destroy() {
        removeAllListener();
    }

    private void removeAllListener() {
        trendResultListenerSet.clear();
        trendResult = null;
    }

    public void addTrendResultChangeListener(TrendResultChangeListener listener) {
        // Null listeners are ignored, and the set keeps a listener only once however often it is
        // added.
        if (listener == null)
            return;
        trendResultListenerSet.add(listener);
    }

    public void removeTrendResultChangeListener(TrendResultChangeListener listener) {
        trendResultListenerSet.remove(listener);
    }
}
