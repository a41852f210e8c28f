/*
 * Detects an idle desktop UI by watching mouse and mouse-motion events through the AWT toolkit and
 * polling, on its own thread, how long ago the last one arrived. The thread has to be started by
 * the caller. When the gap exceeds the configured limit, it tells the API listener once through
 * onInactive. The next mouse event resets both the timestamp and the notice flag.
 */
package jedi.v7.client.station.api.activeChecker;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

import jedi.v7.client.station.api.listener.ListenerCaptain;

public class UIActiveChecker extends Thread
        implements AWTEventListener {
    private volatile boolean isDestroy = false;
    /**
     * Zero or negative disables the idle check.
     */
    private volatile long maxUnActiveTime = -1;
    private volatile long lastActiveTime = System.currentTimeMillis();
    private volatile boolean hasUnActiveNotified = false;

    public UIActiveChecker() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        tk.addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
        tk.addAWTEventListener(this, AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public void run() {
        while (!isDestroy) {
            if((maxUnActiveTime>0) && (System.currentTimeMillis()-lastActiveTime>maxUnActiveTime)){
                // The flag is cleared only by a mouse event, so one long idle stretch produces a
                // single onInactive call.
                if(!hasUnActiveNotified){
                    hasUnActiveNotified = true;
                    ListenerCaptain.getApiOtherListener().onInactive();
                }
            }
            try{
                // Polling every 10 seconds makes notice lag: with a 60000 ms limit, onInactive
                // arrives 60 to 70 seconds after the last mouse event.
                sleep(10000);
            }catch (Exception e){}
        }
    }

    public void destroy(){
        // The loop exits only after its current sleep ends, up to 10 seconds later.
        isDestroy = true;
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    }

    private void setActive(){
        lastActiveTime = System.currentTimeMillis();
        hasUnActiveNotified = false;
    }

    public void setMaxUnActiveTime(long time){
        maxUnActiveTime = time;
    }

    @Override
    public void eventDispatched(AWTEvent awtEvent) {
        setActive();
    }

    public long getMaxUnActiveTime() {
        return maxUnActiveTime;
    }
}
