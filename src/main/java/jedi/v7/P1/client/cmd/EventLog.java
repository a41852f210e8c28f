/*
 * init sets the started flag and launches one thread through EventLogRunnable, and later calls
 * return without starting another. The thread then stays in run while the flag is true.
 */
package jedi.v7.P1.client.cmd;

import allone.Log.simpleLog.log.LogProxy;

import java.awt.AWTEvent;
import java.awt.Toolkit;

/**
 * Polls the next pending AWT event once a second on its own thread and logs its text.
 */
public class EventLog {

    private static final EventLog instance = new EventLog();

    static EventLog getInstance() {
        return instance;
    }

    /**
     * Serves both as the guard against a second start in init and as the loop condition in run.
     */
    private boolean isStarted = false;

    void init() {
        if (isStarted){
            return;
        }
        isStarted = true;
        new Thread(new EventLogRunnable(this)).start();
    }

    void run() {
        while(isStarted){
            try{
                // Sleeping first means the first check happens about a second after start; an
                // interrupt or other exception is swallowed and the loop goes on.
                Thread.sleep(1000);
            }catch(Exception e){}
            
            // peekEvent returns the head of the queue without removing it, so an event not yet
            // dispatched can be logged again on the next pass.
            AWTEvent event = Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent();
            if (event != null){
                LogProxy.OutPrintln(event.toString());
            }
        }
    }

    void destroy() {

    }

}
