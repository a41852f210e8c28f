package jedi.v7.P1.client.frame.component;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * The model of a date picker: one item, the chosen date as text in the picker's format (a Date is
 * formatted on the way in).
 */
public class SingleObjectComboBoxModel extends AbstractListModel implements ComboBoxModel {
	private static final long serialVersionUID = 1L;

	private Object selectedItem;

	private SimpleDateFormat dateFormat;

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setSelectedItem(Object anItem) {
		if (anItem instanceof Date && dateFormat != null) {
			anItem = dateFormat.format((Date) anItem);
		}
		selectedItem = anItem;
		fireContentsChanged(this, -1, -1);
	}

	public Object getSelectedItem() {
		return selectedItem;
	}

	public int getSize() {
		return selectedItem == null ? 0 : 1;
	}

	public Object getElementAt(int index) {
		return index == 0 ? selectedItem : null;
	}
}
