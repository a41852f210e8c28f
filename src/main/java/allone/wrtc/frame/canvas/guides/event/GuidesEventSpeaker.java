/*
 * Holds GuidesDataTypeChangeListener registrations in a Swing EventListenerList and sends each
 * guides data type change to them, with adding and removing handed to EventUtil.
 */
package allone.wrtc.frame.canvas.guides.event;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.canvas.guides.GuidesDataTypeChangeListener;

import javax.swing.event.EventListenerList;

/**
 * 技术指标面板的事件发送类,发送技术指标面板的各种事件.目前发送的事件有:
 * <ul>
 * <li>GuidesDataTypeChangeListener</li>
 * </ul>
 */
public class GuidesEventSpeaker {
	private EventListenerList listenerList = new EventListenerList();
	
	public void addGuidesDataTypeListener(GuidesDataTypeChangeListener listener){
		EventUtil.addListenerIfNoRegister(listener, GuidesDataTypeChangeListener.class, listenerList);
	}
	
	public void removeGuidesDataTypeListener(GuidesDataTypeChangeListener listener){
		EventUtil.removeListener(listener, GuidesDataTypeChangeListener.class,
				listenerList);
	}
	
	public void fireGuidesDataTypeChanged(GuidesDataType guidesDataType){
		// getListeners returns a new array, so listeners added or removed while this loop runs
		// take effect only on the next fire.
		GuidesDataTypeChangeListener[] listeners = listenerList.getListeners(GuidesDataTypeChangeListener.class);
		for(GuidesDataTypeChangeListener listener : listeners){
			listener.guidesDataTypeChanged(guidesDataType);
		}
	}
}
