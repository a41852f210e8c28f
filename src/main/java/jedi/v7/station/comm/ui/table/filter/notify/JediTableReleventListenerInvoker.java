/*
 * Keeps three separate listener lists, for column filter changes, forwarded row data changes and
 * row filter changes, and fires each list on demand. Each list is guarded by locking on the list
 * itself, so adds, removes and notifications of one kind from different threads do not interleave.
 * Listeners run in registration order while the lock is held, and an exception from one is printed
 * and does not stop the rest.
 */
package jedi.v7.station.comm.ui.table.filter.notify;

import java.util.ArrayList;

public class JediTableReleventListenerInvoker {
    /**
     * Each of these three lists is its own lock object, so a notification of one kind never waits
     * on another kind's lock.
     */
    private ArrayList<JediTableColumnFilterChangedListener> columnFilterChangedListenerList = new ArrayList<JediTableColumnFilterChangedListener>();
    private ArrayList<JediTableRowDataChangeForwardListener> rowDataChangeForwardListener = new ArrayList<JediTableRowDataChangeForwardListener>();
    private ArrayList<JediTableRowFilterChangedListener> rowFilterChangedListener = new ArrayList<JediTableRowFilterChangedListener>();


    public JediTableReleventListenerInvoker() {
    }

    //add listener
    public void addColumnFilterChangeListener(JediTableColumnFilterChangedListener listener) {
        // Registration is idempotent: a listener already present by equals() is not added again,
        // so it fires once per notification.
        synchronized (columnFilterChangedListenerList) {
            if (columnFilterChangedListenerList.contains(listener)) {
                return;
            }
            columnFilterChangedListenerList.add(listener);
        }
    }

    public void addRowDataChangeForwardListener(JediTableRowDataChangeForwardListener listener) {
        synchronized (rowDataChangeForwardListener) {
            if (rowDataChangeForwardListener.contains(listener)) {
                return;
            }
            rowDataChangeForwardListener.add(listener);
        }
    }

    public void addRowFilterChangedListener(JediTableRowFilterChangedListener listener) {
        synchronized (rowFilterChangedListener) {
            if (rowFilterChangedListener.contains(listener)) {
                return;
            }
            rowFilterChangedListener.add(listener);
        }
    }

    //remove listener
    public void removeColumnFilterChangeListener(JediTableColumnFilterChangedListener listener) {
        // Removes by equals(); removing a listener that was never added does nothing.
        synchronized (columnFilterChangedListenerList) {
            columnFilterChangedListenerList.remove(listener);
        }
    }

    public void removeRowDataChangeForwardListener(JediTableRowDataChangeForwardListener listener) {
        synchronized (rowDataChangeForwardListener) {
            rowDataChangeForwardListener.remove(listener);
        }
    }

    public void removeRowFilterChangedListener(JediTableRowFilterChangedListener listener) {
        synchronized (rowFilterChangedListener) {
            rowFilterChangedListener.remove(listener);
        }
    }


    //invoke listener
    public void notifyColumnFilterChanged() {
        // Iterates by index under the list's lock; a listener that throws is stepped over, so with
        // three listeners and the second failing, the first and third still run.
        synchronized (columnFilterChangedListenerList) {
            for (int i = 0; i < columnFilterChangedListenerList.size(); i++) {
                try {
                    columnFilterChangedListenerList.get(i).onJediTableColumnFilterChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyRowDataChanged() {
        synchronized (rowDataChangeForwardListener) {
            for (int i = 0; i < rowDataChangeForwardListener.size(); i++) {
                try {
                    rowDataChangeForwardListener.get(i).onJediTableRowChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyRowFilterChanged() {
        synchronized (rowFilterChangedListener) {
            for (int i = 0; i < rowFilterChangedListener.size(); i++) {
                try {
                    rowFilterChangedListener.get(i).onJediTableRowFilterChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
