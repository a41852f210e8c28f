package jedi.v7.station.comm.ui.event;

import javax.swing.Icon;

/**
 * An action shown as a button of a settings dialog: its ID, icon and title, and what it does when
 * pressed.
 */
public abstract class AbstractJediAction {
	private final String id;
	private final String title;
	private final Icon icon;

	public AbstractJediAction(String id, String title, Icon icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	public String getID() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Icon getIcon() {
		return icon;
	}

	public abstract void onActionPerform(IDActionEvent e);
}
