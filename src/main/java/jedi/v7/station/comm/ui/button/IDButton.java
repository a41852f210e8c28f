/*
 * A JButton carrying a command ID that turns each ordinary action into an IDActionEvent holding
 * the original ActionEvent and the current ID, and passes it to its own IDActionListeners. The
 * constructor installs the one internal ActionListener that does this wrapping; adding, removing
 * and dispatching all lock the listener list.
 */
package jedi.v7.station.comm.ui.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;

import jedi.v7.station.comm.ui.event.IDActionEvent;
import jedi.v7.station.comm.ui.event.IDActionListener;

public class IDButton
        extends JButton
{

    private static final long  serialVersionUID = 8633525958562740653L;
    private String             commandID;
    /**
     * Duplicates are allowed: adding a listener twice makes it run twice per click, and remove
     * takes out only one occurrence.
     */
    private LinkedList<IDActionListener> idEventListenerList =
            new LinkedList<IDActionListener>();

    public IDButton(String commandID)
    {
        super();
        setCommandID(commandID);
        __initActionListener();
    }

    public String getCommandID()
    {
        return commandID;
    }

    public void setCommandID(String commandID)
    {
        this.commandID = commandID;
    }

    @Deprecated
    public void addActionListener(ActionListener l)
    {
        super.addActionListener(l);
    }

    /**
     * Reads getCommandID at click time, so a later setCommandID changes the ID carried by every
     * following event.
     */
    private void __initActionListener()
    {
        super.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                IDActionEvent  idEvent = new IDActionEvent();
                idEvent.setActionEvent(e);
                idEvent.setCommandID(getCommandID());
                fireIDActionPerformed(idEvent);
            }
        });
    }

    public void addIDActionListener(IDActionListener l )
    {
        synchronized(idEventListenerList) {
            idEventListenerList.add(l);
        }
    }

    public void removeIDActionListener(IDActionListener l )
    {
        synchronized(idEventListenerList) {
            idEventListenerList.remove(l);
        }
    }

    /**
     * Listeners run in registration order while the list lock is held; an exception from one is
     * printed and the rest still run.
     */
    private void fireIDActionPerformed(IDActionEvent event)
    {
        synchronized(idEventListenerList) {
            for (IDActionListener item : idEventListenerList) {
                try {
                    item.actionPerformed(event);
                } catch (Exception e) {
                    // report it and carry on with the next listener
                    e.printStackTrace();
                }
            }
        }
    }
}
