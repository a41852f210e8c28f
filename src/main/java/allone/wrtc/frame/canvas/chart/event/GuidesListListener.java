/*
 * EventListener for guide list changes; ChartEventSpeaker stores these and passes each one the new
 * GuidesDataType array.
 */
package allone.wrtc.frame.canvas.chart.event;

import allone.wrtc.datastore.guides.GuidesDataType;

import java.util.EventListener;

public interface GuidesListListener extends EventListener {

	public void guidesListChanged(final GuidesDataType[] hisDataTypeParam);
}
