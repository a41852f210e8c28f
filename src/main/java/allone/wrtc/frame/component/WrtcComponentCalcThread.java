/*
 * Runs canvas GUI-data calculations and notifies listeners before and after each. In asynchronous
 * mode, canvases are queued without duplicates and a worker loop takes the most recently added
 * one, waiting on waitObj for up to five seconds when the queue is empty. In synchronous mode, the
 * caller's thread does the work. getInstance creates one synchronous instance and starts it. The
 * static block registers the paint thread so that finished calculations are queued for repaint.
 */
package allone.wrtc.frame.component;

import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.canvas.WrtcCanvas;

import java.util.LinkedList;

import javax.swing.event.EventListenerList;

public class WrtcComponentCalcThread extends Thread {
	
	public static final int BufferMaxSize = 10;
	
	public static final int CalculateType_Syn = 1;
	
	public static final int CalculateType_Asyn = 2;
	
	private int calculateType = CalculateType_Asyn;
	
	private LinkedList<WrtcCanvas> calcParamList = new LinkedList<WrtcCanvas>();
	
	private Object waitObj = new Object();
	
	private boolean destroyed = false;
	
	private EventListenerList listenerList = new EventListenerList();
	
	private WrtcComponentCalcThread(int calculateType){
		this.calculateType = calculateType;
	}
	
	public void addComponentCalcStatusListener(ComponentCalcStatusListener listener){
		// Registration goes through EventUtil with the listener class as key; calcStart and
		// calcFinished read listeners back by that same class.
		EventUtil.addListenerIfNoRegister(listener, ComponentCalcStatusListener.class, this.listenerList);
	}
	
	public void removeComponentCalcStatusListener(ComponentCalcStatusListener listener){
		EventUtil.removeListener(listener, ComponentCalcStatusListener.class, this.listenerList);
	}
	
	public void addCalcComponent(WrtcCanvas container){
		if(container==null){
			return;
		}
		// The contains check means a canvas queued twice before the worker reaches it is
		// calculated once. Only this queued path later calls resetCanvasCalcState.
		if(calculateType==CalculateType_Asyn){
			synchronized(calcParamList){
				if(!calcParamList.contains(container))
					calcParamList.add(container);
			}
			// Wakes the worker at once instead of leaving it to its five-second timeout.
			synchronized(waitObj){
				waitObj.notifyAll();
			}
		}else{
			calcStart(container);
			container.calculateGUIData();
			calcFinished(container);
		}
	}
	
	private static WrtcComponentCalcThread thread;
	
	/**
	 * Synchronized so concurrent first callers share one instance and only one thread is started.
	 */
	public static synchronized WrtcComponentCalcThread getInstance(){
		if(thread==null){
			thread = new WrtcComponentCalcThread(CalculateType_Syn);
			thread.start();
		}
		return thread;
	}
	
	private void calcStart(WrtcCanvas wrtcCanvas){
		ComponentCalcStatusListener[] listeners = this.listenerList.getListeners(ComponentCalcStatusListener.class);
		for (ComponentCalcStatusListener listener : listeners) {
			listener.calcStarted(wrtcCanvas);
		}
	}
	
	private void calcFinished(WrtcCanvas wrtcCanvas){
		ComponentCalcStatusListener[] listeners = this.listenerList.getListeners(ComponentCalcStatusListener.class);
		for (ComponentCalcStatusListener listener : listeners) {
			listener.calcFinished(wrtcCanvas);
		}
	}
	
	private WrtcCanvas removeLastParam(){
		synchronized(calcParamList){
			if(calcParamList.isEmpty()){
				return null;
			}else{
				// Takes the newest entry, so the most recently requested canvas is calculated
				// first.
				return calcParamList.removeLast();
			}
		}
	}
	
	@Override
	public void run(){
		while(!destroyed){
			WrtcCanvas container = removeLastParam();
			if(container==null){
				synchronized(waitObj){
					try{
						// The timeout makes the loop recheck the destroyed flag even without a
						// notify; any exception, including an interrupt, is swallowed and the loop
						// tests the flag again.
						waitObj.wait(5000);
					}catch(Exception e){
						
					}
				}
			}else{
				calcStart(container);
				container.calculateGUIData();
				container.resetCanvasCalcState();
				calcFinished(container);
			}
		}
	}
	
	/**
	 * Setting the flag, notifying and interrupting all wake a waiting worker so it exits; a
	 * calculation already running finishes first.
	 */
	public void destroy(){
		destroyed = true;
		synchronized(waitObj){
			waitObj.notifyAll();
		}
		interrupt();
	}
	
	// the paint thread repaints each canvas once its calculation has finished
	static{
		WrtcComponentCalcThread.getInstance().addComponentCalcStatusListener(WrtcComponentPaintThread.getInstance());
	}
	
	
}
