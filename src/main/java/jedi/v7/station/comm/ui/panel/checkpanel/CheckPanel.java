/*
 * Row of check boxes laid out left to right, each carrying a value; in single-select mode a
 * ButtonGroup makes them mutually exclusive. A user click or a select call forwards one event to a
 * single optional listener. That listener can then read the selected values in the order the
 * buttons were added.
 */
package jedi.v7.station.comm.ui.panel.checkpanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * 多个保存对象的checkbutton平铺
 * @param <T>  任意对象
 */
public class CheckPanel<T> extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = -9035488178579437082L;
	/**
	 * Keeps insertion order for getSelectedValues, while the map below finds buttons by id; a
	 * repeated id replaces the map entry, but both buttons stay here and on screen.
	 */
	private ArrayList<_CheckPanelButton<T>> 
		list = new ArrayList<_CheckPanelButton<T>>();
	
	private HashMap<String,_CheckPanelButton<T>> map =
		new HashMap<String,_CheckPanelButton<T>>();
	
	private ButtonGroup bg = new ButtonGroup();
	
	private ActionListener actionListener;
	
	private boolean singleSelect = false;
	/**
	 * 默认为多选check
	 */
	public CheckPanel(){
		this(false);
	}
	/**
	 * 设置为是否单选
	 * @param singleSelect 是否为单选按钮
	 */
	public CheckPanel(boolean singleSelect){
		this.singleSelect = singleSelect;
		setLayout(new FlowLayout(FlowLayout.LEFT,3,0));
		setOpaque(false);
	}
	public void setActionListener(ActionListener actionListener){
		this.actionListener = actionListener;
	}
	//添加按钮
	public void addButton(String id, String name, T value){
		_CheckPanelButton<T> button = new _CheckPanelButton<T>(name,value);		
		list.add(button);
		add(button);
		if(singleSelect)
			bg.add(button);
		button.addActionListener(this);
		map.put(id, button);
	}
	//选中
	public void select(String id){
		if(map.containsKey(id)){
			_CheckPanelButton<T> button = 
				map.get(id);
			// setSelected does not fire an ActionEvent, so the listener is told explicitly on the
			// next line; an unknown id does nothing.
			button.setSelected(true);
			notifyListener();
		}
	}
	//取得当前选中的按钮值
	public ArrayList<T> getSelectedValues(){
		ArrayList<T> selectedValueList = new ArrayList<T>();
		for(_CheckPanelButton<T> button : list){
			if(button.isSelected()){
				selectedValueList.add(button.getValue());
			}
		}
		return selectedValueList;
	}
	public void actionPerformed(ActionEvent e) {
		notifyListener();
	}
	private void notifyListener(){
		if(actionListener != null){
			// The event source is this panel, not the clicked box, and the command is always
			// "Selected".
			ActionEvent event = new ActionEvent(this,0,"Selected");
			actionListener.actionPerformed(event);
		}
	}
	@Override	
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		for(int i=0;i<list.size();i++){
			list.get(i).setEnabled(enabled);
		}
	}
}
