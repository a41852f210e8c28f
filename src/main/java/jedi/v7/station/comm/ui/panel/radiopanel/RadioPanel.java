package jedi.v7.station.comm.ui.panel.radiopanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Row of radio buttons where only one can be selected, each holding a value of type T. Selections
 * are reported to a single listener.
 */
public class RadioPanel<T> extends JPanel implements ActionListener {

	private static final long serialVersionUID = -2001451415918558255L;
	
	/**
	 * holds the radio buttons
	 */
	private ArrayList<_RadioPanelButton<T>> list = new ArrayList<_RadioPanelButton<T>>();
	
	/**
	 * holds the radio buttons by id
	 */
	private HashMap<String,_RadioPanelButton<T>> map = new HashMap<String,_RadioPanelButton<T>>();
	
	/**
	 * Button Group
	 */
	private ButtonGroup bg = new ButtonGroup();
	
	/**
	 * selected value of the panel
	 */
	private T selectedValue;
	
	/**
	 * will notify action performed
	 */
	private ActionListener actionListener;
	
	/**
	 * Constructor
	 */
	public RadioPanel(){
		setLayout(new FlowLayout(FlowLayout.LEFT, 3,0));
		setOpaque(false);
	}
	
	/**
	 * Only one listener is kept: a later call replaces it, and null stops notification.
	 */
	public void setActionListener(ActionListener actionListener){
		this.actionListener = actionListener;
	}
	
	/**
	 * adds a button to the select panel
	 * @param id
	 * @param name
	 * @param value
	 */
	public void addButton(String id, String name, T value){
		_RadioPanelButton<T> button = new _RadioPanelButton<T>(name,value);
		list.add(button);
		add(button);
		bg.add(button);
		button.addActionListener(this);
		// A repeated id replaces the map entry, but the earlier button stays in the panel and the
		// group.
		map.put(id, button);
	}
	
	/**
	 * selects button with the id
	 * @param id
	 */
	public void select(String id){
		if(map.containsKey(id)){
			_RadioPanelButton<T> button = map.get(id);
			button.setSelected(true);
			this.selectedValue = button.getValue();
			notifyListener();
		}
	}
	
	/**
	 * returns selected button's value.
	 * @return
	 */
	public T getSelectedValue(){
		return selectedValue;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Only buttons added by addButton register this panel as their listener, so the source is
		// always one of them.
		_RadioPanelButton<T> button = (_RadioPanelButton<T>)e.getSource();
		this.selectedValue = button.getValue();
		notifyListener();
	}
	
	private void notifyListener(){
		if(actionListener!=null){
			// The event source is this panel, not the button, so read the value with
			// getSelectedValue.
			ActionEvent event = new ActionEvent(this, 0, "Selected");
			actionListener.actionPerformed(event);
		}
	}
	
	/**
	 * JPanel does not pass its enabled state to its children, so each button is set here.
	 */
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		for(int i=0;i<list.size();i++){
			list.get(i).setEnabled(enabled);
		}
	}
	
}
