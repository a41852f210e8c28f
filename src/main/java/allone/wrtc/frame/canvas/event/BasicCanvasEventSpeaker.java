/*
 * Registers and notifies canvas listeners of several interface types, all kept in one
 * EventListenerList keyed by listener class. Each type has add and remove methods that go through
 * EventUtil, and every type except HistoryDataCumulateListener has a fire method. Each fire method
 * takes the array that getListeners returns for its class and calls every listener in it. An
 * exception thrown by one listener is printed and the loop moves on, so the remaining listeners
 * are still notified.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.comm.CrossLineLocateProperty;
import allone.wrtc.frame.comm.DataUnitsRange;

import javax.swing.event.EventListenerList;

public class BasicCanvasEventSpeaker
{
   /**
    * A single list holds every listener type; getListeners filters by class, so each fire method
    * reaches only listeners of its own type.
    */
   private EventListenerList listenerList = new EventListenerList();
   
   public void addHistoryDataUnitChangeListener (HistoryDataUnitChangeListener l)
   {
      // Registration goes through EventUtil.addListenerIfNoRegister rather than calling
      // listenerList.add directly.
      EventUtil.addListenerIfNoRegister(l, HistoryDataUnitChangeListener.class, listenerList);
   }
   public void removeHistoryDataUnitChangeListener (HistoryDataUnitChangeListener l)
   {
      EventUtil.removeListener(l, HistoryDataUnitChangeListener.class, listenerList);
   }
   public void fireHistoryDataUnitChanged(int newUnit)
   {
      // getListeners returns a new array, so adding or removing listeners during this loop does
      // not change the current pass.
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
    * Listeners of this type can be added and removed here, but no method in this class notifies
    * them.
    */
   public void addHistoryDataCumulateListener (HistoryDataCumulateListener l)
   {
      EventUtil.addListenerIfNoRegister(l, HistoryDataCumulateListener.class, listenerList);
   }
   public void removeHistoryDataCumulateListener (HistoryDataCumulateListener l)
   {
      EventUtil.removeListener(l, HistoryDataCumulateListener.class, listenerList);
   }
   

   public void addGuidesDataTypeChangeListener (GuidesDataTypeChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, GuidesDataTypeChangeListener.class, listenerList);
   }
   public void removeGuidesDataTypeChangeListener (GuidesDataTypeChangeListener l)
   {
      EventUtil.removeListener(l, GuidesDataTypeChangeListener.class, listenerList);
   }
   /**
    * Listeners receive both the previous and the new type, in that order.
    */
   public void fireGuidesDataTypeChanged(GuidesDataType origGuidesType,GuidesDataType newGuidesType)
   {
      GuidesDataTypeChangeListener[] listeners = listenerList.getListeners(GuidesDataTypeChangeListener.class);
      for (GuidesDataTypeChangeListener listener : listeners){
         try {
            listener.guidesDataTypeChanged(origGuidesType,newGuidesType);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   
   public void addCrossLineLocateChangeListener (CrossLineLocateChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, CrossLineLocateChangeListener.class, listenerList);
   }
   public void removeCrossLineLocateChangeListener (CrossLineLocateChangeListener l)
   {
      EventUtil.removeListener(l, CrossLineLocateChangeListener.class, listenerList);
   }
   /**
    * The same property object is passed to every listener.
    */
   public void fireCrossLineLocateChanged(CrossLineLocateProperty param)
   {
	   CrossLineLocateChangeListener[] listeners = listenerList.getListeners(CrossLineLocateChangeListener.class);
      for (CrossLineLocateChangeListener listener : listeners){
         try {
            listener.crossLineLocateChanged(param);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   
   public void addHisDataUnitsListener (HisDataUnitsChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, HisDataUnitsChangeListener.class, listenerList);
   }
   public void removeHisDataUnitsListener (HisDataUnitsChangeListener l)
   {
      EventUtil.removeListener(l, HisDataUnitsChangeListener.class, listenerList);
   }
   /**
    * Dispatches to adjustHisDataUnits, passing the same range to every listener.
    */
   public void fireHisDataUnitsChanged(DataUnitsRange unitsRange)
   {
	   HisDataUnitsChangeListener[] listeners = listenerList.getListeners(HisDataUnitsChangeListener.class);
      for (HisDataUnitsChangeListener listener : listeners){
         try {
            listener.adjustHisDataUnits(unitsRange);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   
   public void addCrossStateListener (DrawCrossStateChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, DrawCrossStateChangeListener.class, listenerList);
   }
   public void removeCrossStateListener (DrawCrossStateChangeListener l)
   {
      EventUtil.removeListener(l, DrawCrossStateChangeListener.class, listenerList);
   }
   /**
    * Forwards the new cross display flag unchanged.
    */
   public void fireCrossStateChanged(boolean crossState)
   {
	   DrawCrossStateChangeListener[] listeners = listenerList.getListeners(DrawCrossStateChangeListener.class);
      for (DrawCrossStateChangeListener listener : listeners){
         try {
            listener.drawCrossStateChanged(crossState);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   
   public void addGriddingStateListener (DrawGriddingStateChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, DrawGriddingStateChangeListener.class, listenerList);
   }
   public void removeGriddingStateListener (DrawGriddingStateChangeListener l)
   {
      EventUtil.removeListener(l, DrawGriddingStateChangeListener.class, listenerList);
   }
   /**
    * Forwards the new grid display flag unchanged.
    */
   public void fireGriddingStateChanged(boolean griddingState)
   {
	   DrawGriddingStateChangeListener[] listeners = listenerList.getListeners(DrawGriddingStateChangeListener.class);
      for (DrawGriddingStateChangeListener listener : listeners){
         try {
            listener.drawGriddingStateChanged(griddingState);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   
   public void addIndentStateListener (IndentStateChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, IndentStateChangeListener.class, listenerList);
   }
   public void removeIndentStateListener (IndentStateChangeListener l)
   {
      EventUtil.removeListener(l, IndentStateChangeListener.class, listenerList);
   }
   /**
    * Forwards the new indent flag unchanged.
    */
   public void fireIndentStateChanged(boolean indentState)
   {
	   IndentStateChangeListener[] listeners = listenerList.getListeners(IndentStateChangeListener.class);
      for (IndentStateChangeListener listener : listeners){
         try {
            listener.indentStateChanged(indentState);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
   
   public void addNailStateListener (NailStateChangeListener l)
   {
      EventUtil.addListenerIfNoRegister(l, NailStateChangeListener.class, listenerList);
   }
   public void removeNailStateListener (NailStateChangeListener l)
   {
      EventUtil.removeListener(l, NailStateChangeListener.class, listenerList);
   }
   /**
    * The parameter, named indentState, is passed to nailStateChanged.
    */
   public void fireNailStateChanged(boolean indentState)
   {
	   NailStateChangeListener[] listeners = listenerList.getListeners(NailStateChangeListener.class);
      for (NailStateChangeListener listener : listeners){
         try {
            listener.nailStateChanged(indentState);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }
   }
}
