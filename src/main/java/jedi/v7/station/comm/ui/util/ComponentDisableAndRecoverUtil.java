/*
 * Switches a component and all its descendants on or off while remembering each one's previous
 * enabled state, so recoverAll can put them back. disableAll and enableAll both clear the record
 * first and then fill it during the walk. As a result, after two disableAll calls in a row the
 * record holds the already disabled states. The public methods are synchronized on the instance.
 */
package jedi.v7.station.comm.ui.util;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComponentDisableAndRecoverUtil {

	private Component parentComponent;

	public static ComponentDisableAndRecoverUtil newInstance(Component com) {
		return new ComponentDisableAndRecoverUtil(com);
	}

	private HashMap<Component, Boolean> componentStatus = new HashMap<Component, Boolean>();

	private ComponentDisableAndRecoverUtil(Component parentComponent) {
		this.parentComponent = parentComponent;
	}

	public synchronized void disableAll() {
		componentStatus.clear();
		if (parentComponent == null) {
			return;
		}
		this.enableComponent(parentComponent, false);
	}

	public synchronized void enableAll() {
		componentStatus.clear();
		if (parentComponent == null) {
			return;
		}
		this.enableComponent(parentComponent, true);
	}
	
	public synchronized void  recoverAll() {
		Iterator<Map.Entry<Component, Boolean>> it = componentStatus.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<Component, Boolean> entry = it.next();
			if (entry.getKey() != null && entry.getValue() != null) {
				entry.getKey().setEnabled(entry.getValue());
			}
		}
		// After restoring, the record is emptied, so a second recoverAll changes nothing.
		componentStatus.clear();
	}

	private void enableComponent(Component com, boolean enabled) {
		if (com == null) {
			return;
		}

		// The prior state is recorded before it is changed. The map is keyed by component, so each
		// component appears once.
		componentStatus.put(com, com.isEnabled());
		com.setEnabled(enabled);

		// Only Containers have children, so the recursion stops at plain components.
		if (com instanceof Container) {
			Container container = (Container) com;
			Component[] compV = container.getComponents();
			if (compV != null) {
				for (int i = 0; i < compV.length; i++) {
					this.enableComponent(compV[i], enabled);
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}
}
