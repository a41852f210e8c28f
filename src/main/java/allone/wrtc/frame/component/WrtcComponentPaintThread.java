/*
 * Repaints canvases whose calculation has finished. As a calculation listener, calcFinished passes
 * each canvas to notifyPaintCanvas. In asynchronous mode, distinct canvases are queued and a
 * worker loop repaints the newest first. In synchronous mode, the caller repaints directly.
 * Paint-status listeners live in a Vector and are told before and after each repaint. getInstance
 * creates one asynchronous instance, registers it with the calculation thread and starts it.
 */
package allone.wrtc.frame.component;

import allone.wrtc.frame.canvas.WrtcCanvas;

import java.util.LinkedList;
import java.util.Vector;

public class WrtcComponentPaintThread extends Thread implements ComponentCalcStatusListener {
	
	public static final int PaintType_Syn = 1; 
	public static final int PaintType_Asyn = 2; 
	public int paintType = PaintType_Asyn;
	
	private Object waitObj = new Object();
	
	private boolean destroyed = false;
	
	private LinkedList paintCanvasVec;
	
	private Vector paintStatusListenerVec = new Vector();

	private static WrtcComponentPaintThread thread;

	private WrtcComponentPaintThread(int paintType) {
		this.paintType = paintType;
		paintCanvasVec = new LinkedList();
	}

	public static synchronized WrtcComponentPaintThread getInstance() {
		if (thread == null) {
			thread = new WrtcComponentPaintThread(PaintType_Asyn);
			WrtcComponentCalcThread.getInstance().addComponentCalcStatusListener(thread);
			thread.start();
		}
		return thread;
	}
	
	private void paintStart(){
		ComponentPaintStatusListener[] listeners = null;
		synchronized (paintStatusListenerVec) {
			// Listeners are copied under the lock and called outside it, so a listener may add or
			// remove listeners during its callback.
			listeners = (ComponentPaintStatusListener[]) paintStatusListenerVec.toArray(new ComponentPaintStatusListener[0]);
		}
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].paintStarted();
		}
	}
	
	private void paintFinished(){
		ComponentPaintStatusListener[] listeners = null;
		synchronized (paintStatusListenerVec) {
			listeners = (ComponentPaintStatusListener[]) paintStatusListenerVec.toArray(new ComponentPaintStatusListener[0]);
		}
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].paintFinished();
		}
	}
	
	public void addComponentPaintStatusListener(ComponentPaintStatusListener listener) {
		synchronized(paintStatusListenerVec){
			// A listener is stored once; a repeated add is ignored.
			if (paintStatusListenerVec.contains(listener)) {
				return;
			}
			paintStatusListenerVec.add(listener);
		}
	}
	
	public void removeComponentPaintStatusListener(ComponentPaintStatusListener listener) {
		synchronized(paintStatusListenerVec){
			paintStatusListenerVec.remove(listener);
		}
	}
	
	@Override
	public void run(){
		while(!destroyed){
			WrtcCanvas container = removeLastParam();
			if(container==null){
				synchronized(waitObj){
					try{
						boolean empty;
						// The queue is rechecked while holding waitObj. A canvas added and
						// notified after removeLastParam returned null therefore makes this false,
						// so the worker skips the wait instead of missing that notify.
						synchronized(paintCanvasVec){
							empty = paintCanvasVec.isEmpty();
						}
						if(empty)
							waitObj.wait(5000);
					}catch(Exception e){
					}
				}
			}else{
				repaintCanvas(container);
			}
		}
	}
	
	private WrtcCanvas removeLastParam(){
		synchronized(paintCanvasVec){
			if(paintCanvasVec.isEmpty()){
				return null;
			}else{
				return (WrtcCanvas)paintCanvasVec.removeLast();
			}
		}
	}
	
	private void repaintCanvas(WrtcCanvas canvas){
		// Paint listeners are notified around every repaint, whether it runs on the worker or the
		// caller.
		paintStart();
		canvas.repaint();
		paintFinished();
	}
	
	public void notifyPaintCanvas(WrtcCanvas canvas){
		if(this.paintType==PaintType_Asyn){
			synchronized(paintCanvasVec){
				// A canvas already waiting is not queued again, so several finished calculations
				// for one canvas cause one repaint.
				if(!paintCanvasVec.contains(canvas))
					paintCanvasVec.add(canvas);
			}
			synchronized(waitObj){
				waitObj.notifyAll();
			}
		}else{
			repaintCanvas(canvas);
		}
	}
	
	/**
	 * The interrupt breaks a timed wait, the exception is swallowed and the loop then sees the
	 * flag and ends.
	 */
	public void destroy(){
		this.destroyed = true;
		interrupt();
	}

	@Override
	public void calcFinished(WrtcCanvas canvas) {
		notifyPaintCanvas(canvas);
	}

	/**
	 * Nothing is needed before a calculation; only its end triggers a repaint.
	 */
	@Override
	public void calcStarted(WrtcCanvas canvas) {
		
	}
}
