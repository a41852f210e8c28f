/*
 * A numeric input made of an editable combo box installed as the editor of a JSpinner; the
 * spinner's integer model is used only to detect which arrow was clicked. Arrow clicks move
 * _currentValue by minStep within [minValue, maxValue]. Picking or typing into the box parses its
 * text, and typed text is also checked against range and step and colors the editor. resetComboBox
 * rebuilds the preset list from presetItems, itemCount, minStep and the limits, then puts the
 * spinner back to zero. The flags resetflag and setValueFlag keep these listeners from feeding
 * back into each other, and registered ChangeListeners hear about value changes and invalid typed
 * entries.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.util.DecimalUtil;

/**
 * @desc 可带预设值的数字本框
 */
public class ComboBoxSpinner extends JPanel {
	private JComboBox box;
	private JSpinner spinner;
	private int itemCount;				// 显示的数量
	private float minStep = 0.1f;		// 变化的最小单位
	private float[] presetItems;// 预设的选项
	private int digits;					// 小数位数
	private float minValue;				// 最小值
	private float maxValue;			// 最大值
	/**
	 * The value reported to listeners; it starts at 0 and changes only through setCurrentValue.
	 */
	private float _currentValue;
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.spinner.setEnabled(enabled);
		this.spinner.setEnabled(enabled);
	}

	// 监听事件
	private List<ChangeListener> changeLisenerList = new ArrayList<ChangeListener>();
	public ComboBoxSpinner(){
		// Defaults: no preset items, one decimal digit, range 0.1 to 100 and step 0.1. Because
		// itemCount is 0, the drop-down list stays empty.
		this(0, null, 1, 0.1f, 100f, 0.1f);
	}
	public ComboBoxSpinner(int itemCount, float[] presetItems, int digits, float minValue, float maxValue, float minStep){
		super();
		this.itemCount = itemCount;
		this.presetItems = presetItems;
		this.digits = digits;
		this.minStep = minStep;
		this.minValue = minValue;
		this.maxValue = maxValue;
		initComponent();
		layoutComponent();
		resetItems();
	}
	
	public ComboBoxSpinner(float value, int itemCount, float[] presetItems, int digits, float minValue, float maxValue, float minStep){
		super();
		this.itemCount = itemCount;
		this.presetItems = presetItems;
		this.digits = digits;
		this.minStep = minStep;
		this.minValue = minValue;
		this.maxValue = maxValue;
		initComponent();
		layoutComponent();
		// Unlike the other full constructor, this one does not call resetItems at the end. It
		// selects the formatted value instead, which the box's action listener then parses into
		// _currentValue.
		box.setSelectedItem(DecimalUtil.formatDoubleParam(value, digits));
		
	}
	
	public void setValue(float value) {
		box.setSelectedItem(DecimalUtil.formatDoubleParam(value, digits));
	}
	
	private boolean setValueFlag = false;
	private void setCurrentValue(float value, boolean formatFlag) {
		// While a set is running, re-entrant calls triggered by the box's own events are dropped.
		// During a reset this guard is bypassed.
		if(setValueFlag && !resetflag) return;
		// 变化小于当前精度时忽略
		if(Math.abs(this._currentValue - value) > Math.pow(0.1, digits + 1)) {
			setValueFlag = true;
			try {
				this._currentValue = value;
				// Typed input passes false here, so the text the user is editing is not rewritten
				// under them.
				if(formatFlag)box.setSelectedItem(DecimalUtil.formatDoubleParam(value, digits));
				notifyChangeListener();
			}finally {
				setValueFlag = false;
			}
		}
	}
	private void initBox() {
		this.box = new JComboBox();
		this.box.setEditable(true);
		this.box.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Parse failures are swallowed, so a non-numeric entry leaves _currentValue as
					// it was.
					setCurrentValue(Float.parseFloat(ComboBoxSpinner.this.box.getSelectedItem()+ ""), true);
				}catch(Exception ex) {}
					
			}
		});
	}
	
	private void initSpinner() {
		// The model is unbounded with step 1; only the direction of its change matters, not its
		// value.
		this.spinner = new JSpinner(new SpinnerNumberModel(0, Integer.MIN_VALUE,Integer.MAX_VALUE, 1));
		// Installing the combo box as the editor replaces the spinner's own text field, so all
		// text entry goes through the box.
		this.spinner.setEditor(this.box);
		this.origSpinnerValue = (Integer) spinner.getValue();
		spinner.addChangeListener(spinnerChangeListener);
		
	}
	// 记录最后一次spinner change的值
	private int origSpinnerValue;
	private ChangeListener spinnerChangeListener =  new ChangeListener() {
		@Override
		public void stateChanged(ChangeEvent e) {
			// Ignores the setValue(0) that resetComboBox makes, so a reset is never taken for an
			// arrow click.
			if(resetflag) return;
			int currentValue = (Integer)ComboBoxSpinner.this.spinner.getValue();
			// Direction comes from comparing with the last seen value. For example, 0 to 1 calls
			// increaseStep and stores 1, and a later 1 to 0 calls decreaseStep.
			if(ComboBoxSpinner.this.origSpinnerValue == currentValue) return;
			// 放大后
			if(ComboBoxSpinner.this.origSpinnerValue < currentValue) {
				increaseStep();
				ComboBoxSpinner.this.origSpinnerValue = currentValue;
			}else {
				decreaseStep();
				ComboBoxSpinner.this.origSpinnerValue = currentValue;
			}
		}
	};
	private void initComponent() {
		initBox();
		initSpinner();
		// The box must exist before setDigits, which installs its document. resetItems runs here
		// and again inside setDigits.
		resetItems();
		setDigits(digits);
	}
	
	
	protected void decreaseStep() {
		// 减
		float value = this._currentValue  - minStep;
		// Clamps at the lower limit. For example, with current 0.15, step 0.1 and minValue 0.1,
		// the result 0.05 becomes 0.1.
		if (value < minValue) {
			value = minValue;
		} 
		setCurrentValue(value, true);
	}
	
	protected void increaseStep() {
		float value = this._currentValue + minStep;
		if(value > maxValue) {
			value = maxValue;
		} 
		setCurrentValue(value, true);
	}

	
	private void layoutComponent() {
		this.setLayout(new BorderLayout());
		this.add(spinner);
	}
	
	public void setItemCount(int count) {
		this.itemCount = count;
		resetItems();
	}
	public void setMinStep(float step) {
		this.minStep = step;
		resetItems();
	}
	
	public void setPresetItems(float[] items) {
		this.presetItems = items;
		resetItems();
	}
	
	public void setDigits(int digits) {
		this.digits = digits;
		((JTextComponent) this.box.getEditor().getEditorComponent()).setDocument(new NumberDocument(2, 10, digits));
		((JTextComponent) this.box.getEditor().getEditorComponent()).getDocument().addDocumentListener(createDocumentListener());
		resetItems();
		try {
			// Re-reads the current selection so _currentValue follows the new precision.
			setCurrentValue(Float.parseFloat(this.box.getSelectedItem() + ""), true);
		}catch(Exception ex) {}
	}
	
	/**
	 * Values are scaled by 10^digits and truncated to int before comparing. For example, with
	 * digits 1, min 0.1 and step 0.5, "1.5" gives 15 and 15%5==0, so it is valid, while "1.2"
	 * gives 12%5==2, so it is not. Non-numeric text throws NumberFormatException, which callers
	 * catch.
	 */
	private boolean isVaidValue(String text) {
		float value = Float.parseFloat(text);
		int pow = (int) Math.pow(10, digits);
		if((int)(value * pow) >= (int)(this.minValue * pow) 
				&& (int)(value * pow) <= (int)(this.maxValue * pow) 
				&& (int)(value * pow) % (int)(this.minStep * pow) == 0) return true;
		return false;
		
	}
	protected void resetItems(){
		resetComboBox();
	}
	private boolean resetflag = false;
	private void resetComboBox(){
		// While this flag is set, the spinner listener ignores changes and setCurrentValue skips
		// its re-entry guard.
		this.resetflag = true;
		try {
			this.box.removeAllItems();
			if(presetItems != null) {
				// Sorts in place the same array passed to the constructor or setPresetItems.
				Arrays.sort(presetItems);
			}
			int pow = (int) Math.pow(10, digits);
			
			for(int i = 0; this.presetItems != null && i < this.presetItems.length; i++) {
				// 只加够itemCount个数
				if(this.presetItems[i] < this.minValue || (int)(this.presetItems[i] * pow) % (int)(this.minStep * pow) != 0) continue;
				if(box.getItemCount() >= this.itemCount) break;
				// Returning here ends the whole rebuild, including the fill below, but the finally
				// block still runs.
				if(this.presetItems[i] > this.maxValue) return;
				this.box.addItem(DecimalUtil.formatDoubleParam(this.presetItems[i], this.digits));
			}
			// 不够整的再填
			if(this.box.getItemCount() > 0 && this.box.getItemCount() < this.itemCount) {
				// 还需要count个值
				int count = this.itemCount - this.box.getItemCount();
				// 最后一个数
				float value = Float.parseFloat(this.box.getItemAt(this.box.getItemCount() - 1) + "");
				if(this.box.getItemCount() > 1) {
					// 最后一个数减去前一个的差
					float step = value - Float.parseFloat(this.box.getItemAt(this.box.getItemCount() - 2) + "");
					for(int i = 1 ; i <= count; i++) {
						float item = value + step * i;
						// The first item above maxValue ends the whole method through the finally
						// block, so no further items are added.
						if(this.maxValue < item) return;
						this.box.addItem(DecimalUtil.formatDoubleParam(item, this.digits));
					}
				}else {
					// 用最小变化值填充
					float step = this.minStep >= 1 ? this.minStep : this.minStep * 10;
					for(int i = 1 ; i <= count; i++) {
						float item = value + step * i;
						if(this.maxValue < item) break;
						this.box.addItem(DecimalUtil.formatDoubleParam(item, this.digits));
					}
				}
			}
		}finally {
			// The spinner is zeroed while resetflag is still set, so its listener does not treat
			// this as a step.
			this.spinner.setValue(0);
			this.origSpinnerValue = 0;
			this.resetflag = false;
			try {
				// After the flag is cleared, the box's selection is read back into _currentValue
				// and listeners are told if it changed.
				setCurrentValue(Float.parseFloat(this.box.getSelectedItem() + ""), true);
			}catch(Exception ex) {}
		}
	}
	
	public void setValueRange(float minValue, float maxValue){
		this.minValue = minValue;
		this.maxValue = maxValue;
		resetItems();
	}
	
	public float getMinValue() {
		return this.minValue;
	}
	
	public float getMaxValue() {
		return this.maxValue;
	}
	
	private DocumentListener createDocumentListener(){
		return new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {}

            // Runs later on the event thread, so the full text after the edit is read and handlers
            // run outside the document's own notification.
            public void insertUpdate(DocumentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        try{
                        	String text = e.getDocument().getText(0, e.getDocument().getLength());
                        	try{
	                        	if(isVaidValue(text)) {
	                        		((JTextComponent) box.getEditor().getEditorComponent()).setBackground(ClientColor.Color_InputValid);
	                        		setCurrentValue(Float.parseFloat(text), false);
	                        	}else{
	                        		((JTextComponent) box.getEditor().getEditorComponent()).setBackground(ClientColor.Color_InputError);
	                        		if(!setValueFlag) // 只有手动输入的时候才设置这种状况为非法
	                        			notifyChangeListener();
	                        	}
                        	}catch(Exception ex){
                        		((JTextComponent) box.getEditor().getEditorComponent()).setBackground(ClientColor.Color_InputError);
                        	}
                        }catch(Exception ex){
                        	ex.printStackTrace();
                        }
                    }
                });
            }

            // Mirrors insertUpdate. A text replacement fires a remove and then an insert, and each
            // is checked on its own.
            public void removeUpdate(DocumentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        try{
                        	String text = e.getDocument().getText(0, e.getDocument().getLength());
                        	try{
	                        	if(isVaidValue(text)) {
	                        		((JTextComponent) box.getEditor().getEditorComponent()).setBackground(ClientColor.Color_InputValid);
	                        		setCurrentValue(Float.parseFloat(text), false);
	                        	}else{
	                        		((JTextComponent) box.getEditor().getEditorComponent()).setBackground(ClientColor.Color_InputError);
	                        		if(!setValueFlag) // 只有手动输入的时候才设置这种状况为非法
	                        			notifyChangeListener();
	                        	}
                        	}catch(Exception ex){
                        		((JTextComponent) box.getEditor().getEditorComponent()).setBackground(ClientColor.Color_InputError);
                        	}
                        }catch(Exception ex){
                        	ex.printStackTrace();
                        }
                    }
                });
            }
		};
	}
	
	public boolean isValueValid(){
		// Checks the combo box's selected item, whereas getSelectedValue parses the editor's live
		// text; the two can differ until an edit is committed.
		return isVaidValue(this.box.getSelectedItem() + "") ;
	}
	
	public float getSelectedValue() throws Exception {
		// Throws NumberFormatException when the editor text is not a number.
		return Float.parseFloat(((JTextComponent) box.getEditor().getEditorComponent()).getText());
	}
	
	/**
	 * 通知change事件
	 */
	private void notifyChangeListener(){
		// Copying to an array lets listeners add or remove themselves while being notified. Each
		// listener gets its own event object.
		ChangeListener[] listeners =  this.changeLisenerList.toArray(new ChangeListener[0]);
		for(int i = 0; i<listeners.length; i++) {
			ChangeEvent event = new ChangeEvent(this);
			listeners[i].stateChanged(event);
		}
	}
	
	/**
	 * 新增change事件监听
	 * @param listener
	 */
	public void addChangeListener(ChangeListener listener) {
		changeLisenerList.add(listener);
	}
	
	/**
	 * 移除change事件监听
	 * @param listener
	 */
	public void removeChangeListener(ChangeListener listener) {
		changeLisenerList.remove(listener);
	}
}
