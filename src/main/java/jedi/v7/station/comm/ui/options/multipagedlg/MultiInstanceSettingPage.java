/*
 * Abstract settings page that keeps the item it was built with and compares it against a freshly
 * built item to tell whether the user changed anything.
 */
package jedi.v7.station.comm.ui.options.multipagedlg;

import com.jidesoft.dialog.AbstractDialogPage;

import javax.swing.Icon;

public abstract class MultiInstanceSettingPage<T> extends AbstractDialogPage {

	private static final long serialVersionUID = -664462344542156926L;
	private T oriItem = null;
	private String ID = "";
	
	public MultiInstanceSettingPage(String id, String name, Icon icon, T t) {
		super(name, icon);
		ID = id;
		oriItem = t;
	}
	
	public abstract T getNewItem();

	protected abstract boolean isItemChanged(T oldItem, T newItem);
	
	/**
	 * Calls getNewItem again on every check rather than reusing an earlier result.
	 */
	public boolean isItemChanged(){
		return isItemChanged(oriItem, getNewItem());
	}
	
	public void lazyInitialize(){}

	public String getID() {
		return ID;
	}

}
