/*
 * Listener contract for being told when a canvas begins and ends its data calculation, receiving
 * that canvas in each call.
 */
package allone.wrtc.frame.component;

import allone.wrtc.frame.canvas.WrtcCanvas;

import java.util.EventListener;

/**
 * 模块Canvas的数据计算状态的监听者接口
 *
 */
public abstract interface ComponentCalcStatusListener extends EventListener{
	public abstract void calcStarted(WrtcCanvas canvas);

	public abstract void calcFinished(WrtcCanvas canvas);
	
}
