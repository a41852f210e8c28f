/*
 * List base class that wraps each supplied value in an inner item whose toString calls the
 * subclass's format, so the list shows formatted text while keeping the original value. On a
 * popup-trigger mouse event it finds the row under the pointer, asks the subclass for a menu built
 * from that row's value, and shows it at the pointer if it has entries.
 */
package jedi.v7.station.comm.ui.list;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPopupMenu;

/**
 * 本JList支持右键弹出菜单的支持，但是不支持自定义右键弹出菜单项！需要定制弹出菜单，子类实现JPopupMenu createPopupeMenu(T data)
 * 函数自行创建返回菜单
 */
public abstract class AbstractMenuableList<T> extends JList {

	private static final long serialVersionUID = 804228972082747373L;

	public AbstractMenuableList() {
		super();
		initMouseListener();
	}

	private void initMouseListener() {
		addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
				// The popup trigger arrives on press on some platforms and on release on others,
				// so both events run the same check.
				mouseReleased(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					int index = locationToIndex(e.getPoint());
					// locationToIndex gives -1 for an empty list.
					if (index < 0 || index >= getModel().getSize()) {
						return; // 超出范围
					}
					Object element = getModel().getElementAt(index);
					// The cast holds only for rows set through setData; rows filled through the
					// deprecated setListData overloads with other objects fail here with
					// ClassCastException.
					JSL_item item = (JSL_item) element;
					JPopupMenu popupMenu = createPopupeMenu(item.getValue());
					// A null menu or one with no elements shows nothing.
					if (popupMenu != null && popupMenu.getSubElements().length > 0) {
						popupMenu.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}

		});
	}

	@Override
	@Deprecated
	public void setListData(Object[] listData) {
		super.setListData(listData);
	}

	@Override
	@Deprecated
	public void setListData(Vector listData) {
		super.setListData(listData);
	}

	public void setData(T[] data) {
		// An array of an inner class of a generic type cannot be created with its type argument,
		// so the raw outer-qualified type is used.
		JSL_item[] itemVec = new AbstractMenuableList.JSL_item[data.length];
		for (int i = 0; i < itemVec.length; i++) {
			itemVec[i] = new JSL_item(data[i]);
		}
		super.setListData(itemVec);
	}

	/**
	 * 配置指定数据元素的弹出菜单调用侦听器交互操作
	 * 
	 * @param data
	 * @return 不支持需要返回空
	 */
	public abstract JPopupMenu createPopupeMenu(T data);

	/**
	 * 需要显示String类型的格式化信息，方便呈现。
	 * 
	 * @param t
	 */
	protected abstract String format(T t);

	// struct for JList data
	private class JSL_item {
		private T t;

		JSL_item(T t) {
			this.t = t;
		}

		T getValue() {
			return t;
		}

		@Override
		public String toString() {
			return format(t);
		}
	}
}
