/*
 * Combo box for choosing a bank code, holding Integer items: an optional placeholder -1, then 303
 * and 100. A custom renderer shows each code as localized text. An item listener passes every item
 * event to the overridable fireItemChange hook, telling it whether the "other" item is selected.
 * Callers read the choice through getSelectItem, isSelected and isSelectOtherBank.
 */
package jedi.v7.P1.client.frame.bank.banknew.ceb.ui;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;

public class CEBBankCodeCombox extends JComboBox {

	private static final long serialVersionUID = 8710549466349849817L;
	public static final int CODE_ITEM_NULL = -1;
	public static final int CODE_ITEM_CEB = 303;
	public static final int CODE_ITEM_OTHER = 100;
	/**
	 * When true the placeholder is added first and becomes the initial selection, so isSelected
	 * starts out false.
	 */
	private boolean select = false;

	public CEBBankCodeCombox() {
		initComponent();
	}

	public CEBBankCodeCombox(boolean select) {
		this.select = select;
		initComponent();
	}

	private void initComponent() {
		if (select) {
			addItem(CODE_ITEM_NULL);
		}
		addItem(CODE_ITEM_CEB);
		addItem(CODE_ITEM_OTHER);
		setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = -8106709742468107106L;

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				String text = "";
				// Non-Integer values and unknown codes render as an empty label.
				if (value instanceof Integer) {
					int code = ((Number) value).intValue();
					switch (code) {
					case CODE_ITEM_NULL:
						text = BankLang.LANG1097;
						break;
					case CODE_ITEM_CEB:
						text = BankLang.LANG1162;
						break;
					case CODE_ITEM_OTHER:
						text = BankLang.LANG1163;
						break;
					default:
						break;
					}
				}
				label.setText(text);
				return label;
			}
		});
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// JComboBox fires an item event for both the deselected and the selected item, so
				// the hook can run twice per change.
				fireItemChange(isSelectOtherBank());
			}
		});

	}

	/**
	 * Empty by default; subclasses override it to react to selection changes.
	 */
	protected void fireItemChange(boolean isSelectOtherBank) {
	}

	/**
	 * Casts the current selection to Number, so a selection must exist; the items are Integers, so
	 * this yields the code.
	 */
	public int getSelectItem() {
		return ((Number) this.getSelectedItem()).intValue();
	}

	public boolean isSelected() {
		if (getSelectItem() != CODE_ITEM_NULL) {
			return true;
		}
		return false;
	}

	public boolean isSelectOtherBank() {
		if (getSelectItem() == CODE_ITEM_OTHER) {
			return true;
		}
		return false;
	}

}
