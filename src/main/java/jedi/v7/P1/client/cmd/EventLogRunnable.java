/*
 * Wraps EventLog as a Runnable so that EventLog.init can hand its loop to a new Thread.
 */
package jedi.v7.P1.client.cmd;

class EventLogRunnable implements Runnable{

    private EventLog eventLog;
    
    
    public EventLogRunnable(EventLog eventLog){
        this.eventLog = eventLog;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Blocks for as long as EventLog's loop keeps running.
        eventLog.run();
    }
    
    
}
