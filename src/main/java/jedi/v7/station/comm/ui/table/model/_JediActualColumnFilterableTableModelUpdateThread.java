/*
 * Coalesces update requests for a table model and carries them out on a Swing timer tick.
 * requestUpdate only sets a flag under a lock; on each tick, which Swing runs on the event thread,
 * the flag is taken and cleared and, if it was set, the model's update runs with the last
 * requested layout choice.
 */
package jedi.v7.station.comm.ui.table.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class _JediActualColumnFilterableTableModelUpdateThread implements ActionListener {
    private JediActualColumnFilterableTableModel model = null;
    private int interval = 1000;
    private boolean needToUpdate = false;
    private boolean toAutoLayout = false;
    private Object updateLock = new Object();
    private Timer timer = null;

    _JediActualColumnFilterableTableModelUpdateThread(JediActualColumnFilterableTableModel model, int interval) {
        this.model = model;
        //设置最小间隔为200ms
        this.interval = Math.max(200, interval);
    }

    public void init() {
        if (timer == null) {
            timer = new Timer(interval, this);
        }
        timer.start();
    }

    /**
     * 销毁数据
     */
    public void destroy() {
        timer.stop();
    }

    void requestUpdate(boolean toAutoLayout) {
        synchronized (updateLock) {
            needToUpdate = true;
            //使用最后一次的结果
            this.toAutoLayout = toAutoLayout;
        }
    }

    private void doUpdateTable() {
        boolean flag = false;
        boolean temptoautolayout = toAutoLayout;
        synchronized (updateLock) {
            flag = needToUpdate;
            needToUpdate = false;
            temptoautolayout = toAutoLayout;
        }
        if (flag) {
            try {
                model._doUpdateTable(temptoautolayout);
            } catch (RuntimeException ex) {
                // On failure the request is restored unless a newer one has already arrived, so
                // the next tick retries, and the exception is rethrown for actionPerformed to
                // print.
                synchronized (updateLock) {
                    if (!needToUpdate) {
                        needToUpdate = true;
                        toAutoLayout = temptoautolayout;
                    }
                }
                throw ex;
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        try {
            doUpdateTable();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
