/*
 * Receives both the previous and the new GuidesDataType, in the order
 * BasicCanvasEventSpeaker.fireGuidesDataTypeChanged passes them.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.datastore.guides.GuidesDataType;

import java.util.EventListener;

public interface GuidesDataTypeChangeListener extends EventListener
{
   /**
    * 改变指标显示的线形
    */
   public void guidesDataTypeChanged(GuidesDataType origGuidesDataType,GuidesDataType newGuidesDataType);
}
