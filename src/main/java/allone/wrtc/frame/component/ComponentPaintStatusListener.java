/*
 * Listener contract with no-argument callbacks marking the start and end of painting.
 */
package allone.wrtc.frame.component;

/**
 * 组件的显示状态的监听者接口
 *
 */
public interface ComponentPaintStatusListener
{	
	public abstract void paintStarted();
	public abstract void paintFinished();
}
