/*
 * Callback interface that receives the indicator data type just switched to.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.datastore.guides.GuidesDataType;

import java.util.EventListener;

/**
 * 指标类型切换事件监听器
 * <p>
 * guidesDataTypeChanged(GuidesDataType newGuidesDataType):
 * 参数newGuidesDataType为切换后的指标类型参数
 */
public interface GuidesDataTypeChangeListener extends EventListener {
	public void guidesDataTypeChanged(GuidesDataType newGuidesDataType);
}
