/*
 * Listener contract with a single method that receives an IDActionEvent.
 */
package jedi.v7.station.comm.ui.event;

import java.util.EventListener;

public interface IDActionListener extends EventListener {
	public void actionPerformed(IDActionEvent e);
}
