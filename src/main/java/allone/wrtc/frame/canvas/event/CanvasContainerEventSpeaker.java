/*
 * Holds the listeners for a canvas container in one EventListenerList, using the same add, remove
 * and fire pattern as BasicCanvasEventSpeaker. HistoryDataUnitChangeListener instances receive two
 * kinds of notice: a unit change and new history data for the current unit. The guides list
 * methods are named Common and Chart, but all three work on the GuidesListListener class, so the
 * remove method also drops listeners added through addCommonGuidesListListener. A listener that
 * throws has its exception printed, and the others are still called.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.canvas.chart.event.GuidesListListener;

import javax.swing.event.EventListenerList;

public class CanvasContainerEventSpeaker
{
   private EventListenerList listenerList = new EventListenerList();
   
   public void addHistoryDataUnitChangeListener (HistoryDataUnitChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, HistoryDataUnitChangeListener.class, listenerList);
   }
   public void removeHistoryDataUnitChangeListener (HistoryDataUnitChangeListener l)
   {
      EventUtil.removeListener(l, HistoryDataUnitChangeListener.class, listenerList);
   }
   public void fireHistoryDataUnitChanged(int newUnit)
   {
      HistoryDataUnitChangeListener[] listeners = listenerList.getListeners(HistoryDataUnitChangeListener.class);
      for (HistoryDataUnitChangeListener listener : listeners){
         try {
            listener.historyDataUnitChanged(newUnit);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   /**
    * Notifies the same listeners as fireHistoryDataUnitChanged, but calls
    * currentUnitHisDataChanged with the data instead of a unit number.
    */
   public void fireCurrentUnitHisDataChanged(HistoryData hisData)
   {
      HistoryDataUnitChangeListener[] listeners = listenerList.getListeners(HistoryDataUnitChangeListener.class);
      for (HistoryDataUnitChangeListener listener : listeners){
         try {
            listener.currentUnitHisDataChanged(hisData);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   
   
   
   public void addCommonGuidesListListener (GuidesListListener l)
   {
      EventUtil.addListenerIfNoRegister(l, GuidesListListener.class, listenerList);
   }
   /**
    * Removes from the same GuidesListListener entries that addCommonGuidesListListener adds to.
    */
   public void removeChartGuidesListListener (GuidesListListener l)
   {
      EventUtil.removeListener(l, GuidesListListener.class, listenerList);
   }
   /**
    * Each listener receives the same array reference.
    */
   public void fireCommonGuidesListListener(GuidesDataType[] typeParams)
   {
      GuidesListListener[] listeners = listenerList.getListeners(GuidesListListener.class);
      for (GuidesListListener listener : listeners){
         try {
            listener.guidesListChanged(typeParams);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
}
