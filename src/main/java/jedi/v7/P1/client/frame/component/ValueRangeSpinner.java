/*
 * Builds a panel with a checkbox, a numeric JSpinner and a label pair showing "<" or ">" beside a
 * baseline value, for entering a threshold that must stay below or above that baseline. Text typed
 * into the spinner's editor is parsed directly and checked against the baseline by isValueValid.
 * refreshValueSpinner then sets the field's background. Each edit or checkbox change ends in
 * fireDataUpdate, which notifies the registered ValueUpdateListener objects. The checkbox decides
 * whether the spinner is active: while it is unchecked, validation passes and getValue returns
 * unableValue. Property setters go through refreshState, which re-syncs the labels, the colour and
 * the enable state.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.HashSet;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.util.DecimalUtil;

public class ValueRangeSpinner extends JPanel{
	
	private JCheckBox enableBox;
	private JSpinner spinner;
	private double step; //The increment of the ValueSpinner
	private boolean isLessThan = true; // True if less than value is needed, for example: hp < 30% 
	/**
	 * Value reported by getValue while the checkbox is unchecked.
	 */
	private double unableValue = 0.0;
	private int errorStepNum = 0; //The maximum limit of input error num(a number for (Step*ErrorStepNum)
	private int fraction = 0; //the fraction of the value
	private double maxValue = Double.MAX_VALUE; //general value
	private double minValue = 0.0; //general value
	private double baseLineData; //the limit value, input fault data is camparing with this value
	private JLabel baseLineLabel;
	private JLabel moreLessLabel;
	private double initValue;
	private String rangeName = "";
	
	private int values = 0;
	
	/**
	 * Raw set of ValueUpdateListener objects; each access locks on the set itself.
	 */
	private HashSet listenerSet;
	
	/**
	 * Kept so refreshSpinnerFraction can re-attach it to each replacement document.
	 */
	private DocumentListener documentListener;
	
	/**
	 * Derives the bounds from one limit: for less-than, the accepted range is 0 to limitValue -
	 * step; otherwise it is limitValue + step up to Double.MAX_VALUE. The baseline is limitValue.
	 * Example: limit 30, step 1, less-than gives min 0, max 29 and baseline 30.
	 */
	public ValueRangeSpinner(String rangeName, double limitValue, double step, int fraction, boolean isLessThan)
	{
		this(rangeName, isLessThan?limitValue-step:limitValue+step, isLessThan?0:limitValue+step, isLessThan?limitValue-step:Double.MAX_VALUE, limitValue, step, fraction, isLessThan);
		// Puts the start value on the edge nearest the baseline: max for less-than, min otherwise.
		this.setValue(getInputPreferValue());
	}
	/**
	 * Same bounds as the limit-based constructor but with a caller-chosen start value, which must
	 * lie inside the spinner limits or SpinnerNumberModel rejects it.
	 */
	public ValueRangeSpinner(String rangeName, double value, double limitValue, double step, int fraction, boolean isLessThan)
	{
		this(rangeName, value, isLessThan?0:limitValue+step, isLessThan?limitValue-step:Double.MAX_VALUE, limitValue, step, fraction, isLessThan);
	}
	
	private ValueRangeSpinner(String rangeName, double value, double minValue, double maxValue, double baselineData, double step, int fraction, boolean isLessThan)
	{
		this(rangeName, value, minValue, maxValue, baselineData, step, 0, fraction, isLessThan);
	}
	
	/**
	 * Fields must be set before initComponent, which reads them to build the model and labels. The
	 * checkbox starts unchecked, so the final refreshState disables the spinner; the range labels
	 * start hidden.
	 */
	public ValueRangeSpinner(String rangeName, double value, double minValue, double maxValue, double baselineData, double step, int stepErrorNum, int fraction, boolean isLessThan)
	{
		this.rangeName = rangeName;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.baseLineData = baselineData;
		this.step = step;
		this.errorStepNum = stepErrorNum;
		this.isLessThan = isLessThan;
		this.initValue = value;
		this.fraction = fraction;
		
		initComponent();
		
		layoutComponent();
		setValue(value);
		setRangeLabelVisible(false);
		
		refreshState();
	}

	/**
	 * Starts true to match the newly created visible labels, so the constructor's
	 * setRangeLabelVisible(false) really hides them.
	 */
	private boolean rangeLabelVisible = true;
	public void setRangeLabelVisible(boolean visible)
	{
		if (this.rangeLabelVisible != visible)
		{
			this.rangeLabelVisible = visible;
			baseLineLabel.setVisible(this.rangeLabelVisible);
			moreLessLabel.setVisible(this.rangeLabelVisible);
		}
	}
	
	public boolean isRangeLabelVisible()
	{
		return this.rangeLabelVisible;
	}
	
	/**
	 * The spinner is enabled only when both the panel and the checkbox state allow it.
	 */
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		enableBox.setEnabled(enable);
		spinner.setEnabled(isSpinnerEnabled() && enable);
	}
	
	/**
	 * Null is ignored, and so is a listener already in the set (by equals).
	 */
	public void addValueUpdateListener(ValueUpdateListener listener)
	{
		if (listener == null) return;
		synchronized(listenerSet)
		{
			if (!listenerSet.contains(listener))
			{
				listenerSet.add(listener);
			}
		}
	}
	
	public void setRangeName(String rangeName)
	{
		this.rangeName = rangeName;
		if (enableBox != null)
			enableBox.setText(rangeName);
	}
	
	public String getRangeName()
	{
		return this.rangeName;
	}
	
	/**
	 * Copies the set under the lock and calls the listeners outside it, so a listener may register
	 * others during notification. An exception from one listener is printed and the rest still
	 * run.
	 */
	private void fireDataUpdate()
	{
		ValueUpdateListener[] array;
		synchronized(listenerSet)
		{
			array = (ValueUpdateListener[])listenerSet.toArray(new ValueUpdateListener[0]);
		}
		for (int i = 0; i<array.length; i++)
		{
			try
			{
				array[i].valueUpdated();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public double getBaseLineData() {
		return baseLineData;
	}
	public void setBaseLineData(double baseLineData) {
		this.baseLineData = baseLineData;
		// Rechecks the current text against the new baseline and redraws the labels.
		refreshState();
	}
	
	/**
	 * Writing this field directly skips the checkbox and spinner updates that setSpinnerEnabled
	 * performs.
	 */
	public boolean spinnerEnable = true;
	public boolean isSpinnerEnabled()
	{
		return spinnerEnable;
	}
	
	/**
	 * Acts only on a change, which also ends the round trip with the checkbox listener:
	 * setSelected fires that listener, and it calls back here with the same value.
	 */
	public void setSpinnerEnabled(boolean enable)
	{
		if (spinnerEnable!=enable)
		{
			spinnerEnable = enable;
			if (enableBox != null)
			{
				enableBox.setSelected(spinnerEnable);
			}
			if (spinner != null)
			{
				spinner.setEnabled(spinnerEnable && isEnabled());
			}
			refreshState();
		}
	}
	
	private void initComponent()
	{
		listenerSet = new HashSet();
		
		this.initEnableBox();
		this.initSpinner();
		moreLessLabel = new JLabel();
		// The label refresh methods only queue their text on the event thread, so the text appears
		// on a later queue pass.
		refreshMoreLessLabel();
		baseLineLabel = new JLabel();
		refreshBaseLineLabel();
		
	}
	
	private void initEnableBox()
	{
		// Fixed insets of 0 top and bottom and 1 left and right keep the checkbox compact; the
		// one-argument form fills and returns the caller's object when it is given one.
		enableBox = new JCheckBox(rangeName){
			public Insets getInsets() {
				return new Insets(0,1,0,1);
			}
	
			public Insets getInsets(Insets insets) {
				if (insets==null)
				{	
					insets = new Insets(0,1,0,1);
				}
				insets.bottom = 0;
				insets.top = 0;
				insets.left = 1;
				insets.right = 1;
				return insets;
			}
		};
		enableBox.getInsets();
		enableBox.setOpaque(false);
		// A ChangeListener fires for any button-model change, such as rollover or press, not only
		// selection. Runs with an unchanged selection leave spinnerEnable as it is but still
		// recheck the value and notify listeners.
		enableBox.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent arg0) {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						spinner.setEnabled(isSpinnerEnabled()&&isEnabled());
						setSpinnerEnabled(enableBox.isSelected());
						// With needCommit true, an invalid value is committed to the model, and
						// the model value is put back into the text if the commit fails.
						refreshValueSpinner(true);
						fireDataUpdate();
					}
				});
			}
		});
	}
	
	private void refreshMoreLessLabel()
	{
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				moreLessLabel.setText(isLessThan()?"<":">");
			}
		});
	}
	
	/**
	 * Subclasses can override this to change both the label's digit count and the tolerance
	 * getNextValue and getPreviousValue use when snapping to the preferred edge.
	 */
	protected int getBaseLineLabelFraction()
	{
		return getFraction();
	}
	
	/**
	 * The label never shows past the range edge on the baseline side: less-than shows
	 * max(baseline, min), greater-than shows min(baseline, max). Example: greater-than with
	 * baseline 50 and max 40 shows 40.
	 */
	private void refreshBaseLineLabel()
	{
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				int fraction = getBaseLineLabelFraction();
				double baseLineData = getBaseLineData();
				double value = 0;
				if (isLessThan())
				{
					value = baseLineData<getMinValue()?getMinValue():baseLineData;
				}
				else
					value = baseLineData>getMaxValue()?getMaxValue():baseLineData;
				String text = DecimalUtil.formatDoubleParam(value, fraction);
				baseLineLabel.setText(text);
			}
		});
		
	}
	
	public double getMinValue() {
		return minValue;
	}
	public double getMaxValue() {
		return maxValue;
	}
	
	/**
	 * The model limits are taken from getSpinnerMinValue and getSpinnerMaxValue here. Later calls
	 * to setMinValue, setMaxValue or setErrorStepNum do not rebuild the model, though the arrow
	 * methods clamp with the current limits.
	 */
	private void initSpinner()
	{
		{
			double value = initValue;
			spinner = new JSpinner(new SpinnerNumberModel(value, getSpinnerMinValue(), getSpinnerMaxValue(), getStep())){
				// Reads the typed text through the outer getValue (unableValue while unchecked)
				// and falls back to the model value if the text does not parse. Less-than example
				// with max 29, step 1 and one fraction digit: typed 29.3 exceeds 28.99 and snaps
				// to 29, while 27 steps to 28. The result is capped by getSpinnerMaxValue.
				public Object getNextValue()
				{
					double currentValue = ((Double)getValue()).doubleValue();
					
					try
					{
						currentValue = ValueRangeSpinner.this.getValue();
					}
					catch(Exception ex)
					{
						//input value error!
					}
					double nextValue = currentValue;
					
					double preferValue = getInputPreferValue();
					if (isLessThan() && currentValue>preferValue-Math.pow(0.1, getBaseLineLabelFraction()+1))
					{//prefer value is the Max!!
						nextValue = preferValue;
					}
					else if (!isLessThan() && currentValue<preferValue-Math.pow(0.1, getBaseLineLabelFraction()+1))
					{
						nextValue = preferValue;
					}
					else
					{
						nextValue = currentValue + step;
					}
			       
			       return Math.min(nextValue, getSpinnerMaxValue());
				}
	
				// Uses only the model value, not the typed text. Greater-than example with min 31
				// and one fraction digit: 31 is under 31.01 and stays 31, while 35 steps to 34.
				// Less-than values above max snap down to max. The result is floored at
				// getSpinnerMinValue.
				public Object getPreviousValue()
				{
					double currentValue = ((Double)getValue()).doubleValue();
					
					double previousValue = currentValue;
					
					double preferValue = getInputPreferValue();
					
					if (isLessThan() && currentValue>preferValue+Math.pow(0.1, getBaseLineLabelFraction()+1))
					{
						previousValue = preferValue;
					}
					else if (!isLessThan() && preferValue+Math.pow(0.1, getBaseLineLabelFraction()+1)>currentValue)
					{
						previousValue = preferValue;
					}
					else
					{
						previousValue = currentValue - step;
					}
	
			       return Math.max(previousValue, getSpinnerMinValue());
				}
			};
		}
		
		{
			// The editor gets a formatter using the pattern from getDecimalFormatPattern, so it
			// shows exactly getFraction digits.
			final JSpinner.NumberEditor textField = (JSpinner.NumberEditor)spinner.getEditor();
			NumberFormatter formatter = new NumberEditorFormatter((SpinnerNumberModel)spinner.getModel(), new DecimalFormat(getDecimalFormatPattern()));
			DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
			textField.getTextField().setFormatterFactory(factory);
	        
			if (fraction == 0)
			{
				textField.getTextField().setDocument(new NumberDocument(3, 100, 0));
			}
			else
			{
				textField.getTextField().setDocument(new NumberDocument(4, 100, fraction));
			}
			
			// Edits are handled on a later event-queue pass, so commitEdit and setValue never run
			// while the document is still sending this notification.
			documentListener = new DocumentListener(){
				public void changedUpdate(DocumentEvent arg0) {
					
				}
				public void insertUpdate(final DocumentEvent de) {
					SwingUtilities.invokeLater(new Runnable(){
						public void run()
			            {
							try
							{
			                	int valid = isValueValid();
			                	if (valid == 0)
			                	{
			                		// A valid value is committed only once it shows all its
			                		// fraction digits after the point. With fraction 2, "12.3"
			                		// stays uncommitted and "12.34" commits. Text without a point
			                		// is not committed here.
			                		String str = de.getDocument().getText(0, de.getDocument().getLength());
			                		int index = str.indexOf(".");
			                		boolean outLength = false;
			                		if (index>= 0)
			                		{
			                			outLength = str.length()-index-1>=getFraction();
			                		}
			                		if (outLength)
			                		{
			                			try
			                			{
				                			spinner.commitEdit();
				                		}
				                		catch(Exception e)
				                		{
				                			e.printStackTrace();
				                		}
			                		}
			                	}
			                	else if (valid==-1)
			                	{
			                		try
			                		{
			                			spinner.commitEdit();
			                		}
			                		catch(Exception e)
			                		{
			                			e.printStackTrace();
			                			textField.getTextField().setValue(spinner.getValue());
			                		}
			                	}
			                	// Keeps the caret at the end after a commit may have rewritten the
			                	// text.
			                	textField.getTextField().setCaretPosition(textField.getTextField().getText().length());
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
							finally
							{
								// Runs even after an error, so the colour and the listeners follow
								// the latest text.
								refreshValueSpinner(false);
								fireDataUpdate();
							}
			                
			            }
					});
				}
	
				// Deletions never commit; they only recolour and notify.
				public void removeUpdate(final DocumentEvent de) {
					SwingUtilities.invokeLater(new Runnable(){
						public void run()
			            {
							try
							{
			                	refreshValueSpinner(false);
							}
							finally
							{
								fireDataUpdate();
							}
			            }
					});
				}
			};
			textField.getTextField().getDocument().addDocumentListener(documentListener);
			int fraction = getFraction();
			// Width grows with the digit count: fraction 0 gives 8 columns, 2 gives 10 and 3 gives
			// 9.
			textField.getTextField().setColumns(fraction<=2?(8+fraction):(6+fraction));
		}
	}
	
	private double getInputPreferValue()
	{
		if (isLessThan())
		{
			return this.getMaxValue();
		}
		else
		{
			return this.getMinValue();
		}
	}
	
	/**
	 * Returns 0 when the text is acceptable or the spinner is unchecked, -1 when it cannot be
	 * parsed or a less-than value is not below the baseline, and 1 when a greater-than value is
	 * not above it. The margin is 0.1^(fraction+1), so less-than with baseline 30 and fraction 1
	 * accepts only values under 29.99.
	 */
	public final int isValueValid(){
		if (!isSpinnerEnabled()) return 0;
		double gap = 0;
		try
		{
			gap = precalcValue();
		}
		catch(Exception e)
		{
			return -1;
		}
		Double baseLineData = getBaseLineData();
		
		if (isLessThan())
		{
			return (gap<baseLineData-Math.pow(0.1, getFraction()+1)? 0 : -1);
		}
		else
		{
			return (gap>baseLineData+Math.pow(0.1, getFraction()+1)? 0 : 1);
		}
	}
	
	/**
	 * Sets the valid or error background from isValueValid. Only with needCommit does a -1 result
	 * try commitEdit; if that fails, the text is reset to the model value and the background is
	 * left unchanged.
	 */
	private void refreshValueSpinner(boolean needCommit)
	{
		final JSpinner.NumberEditor textField = (JSpinner.NumberEditor)spinner.getEditor();
		switch(isValueValid())
		{
			case 0://Valid!
		  		textField.getTextField().setBackground(ClientColor.Color_InputValid);
		  		break;
				
		  	case -1://Fault
		  		if (needCommit)
		  		{
			  		try
			  		{
			  			spinner.commitEdit();
		        		textField.getTextField().setBackground(ClientColor.Color_InputError);
			  		}
			  		catch(Exception e)
			  		{
			  			textField.getTextField().setValue(spinner.getValue());
			  		}
		  		}
		  		else
		  		{
	    			textField.getTextField().setBackground(ClientColor.Color_InputError);
		  		}
		  		break;
		  		
		  	case 1:
		  		textField.getTextField().setBackground(ClientColor.Color_InputError);
		  		break;
		}
	}
	
	/**
	 * Parses the editor's current text, not the committed model value, so it follows typing before
	 * any commit. DecimalFormat.parse throws ParseException when the text does not start with a
	 * number.
	 */
	private double precalcValue() throws Exception
	{
		JSpinner.NumberEditor textField = ((JSpinner.NumberEditor)this.spinner.getEditor());
		DecimalFormat formater = textField.getFormat();
		return formater.parse(textField.getTextField().getText()).doubleValue();
	}
	
	/**
	Returns the DecimalFormat pattern with exactly as many fraction digits as the fraction
	*/ 
	private String getDecimalFormatPattern()
	{
		int fraNum =this.getFraction();
		
		// Example: fraction 0 gives "#0" and fraction 2 gives "#0.00".
		if (fraNum == 0) return "#0";
		
		StringBuffer sb = new StringBuffer("#0.");
		for (int i=0;i<fraNum;i++)
		{
			sb.append("0");
		}
		return sb.toString();
	}
	
	public double getStep() {
		return step;
	}
	public void setStep(double step) {
		// Changes no larger than one unit of the last digit (0.01 for fraction 2) are ignored.
		if (Math.abs(this.step-step)>Math.pow(0.1, getFraction()))
		{
			this.step = step;
			refreshState();
		}
	}
	
	/**
	 * Widens the range by errorStepNum steps plus a tolerance so the edge values themselves fit.
	 * Example: min 0, step 1, errorStepNum 2 and fraction 1 give -2.01.
	 */
	protected double getSpinnerMinValue()
	{
		int errorStepNum = getErrorStepNum();
		return minValue - errorStepNum * getStep()-Math.pow(0.1, getFraction()+1);
	}
	
	protected double getSpinnerMaxValue()
	{
		int errorStepNum = getErrorStepNum();
		return maxValue + errorStepNum * getStep()+Math.pow(0.1, getFraction()+1);
	}
	
	public int getErrorStepNum() {
		return errorStepNum;
	}
	public void setMaxValue(double maxValue) {
		// Uses the same tolerance as setStep; a change runs refreshState but leaves the spinner
		// model's limits as they are.
		if (Math.abs(this.maxValue-maxValue)>Math.pow(0.1, getFraction()))
		{
			this.maxValue = maxValue;
			refreshState();
		}
	}
	public void setMinValue(double minValue) {
		if (Math.abs(this.minValue-minValue)>Math.pow(0.1, getFraction()))
		{
			this.minValue = minValue;
			refreshState();
		}
	}
	public boolean isLessThan() {
		return isLessThan;
	}
	public void setLessThan(boolean lessThan) {
		if (this.isLessThan != lessThan)
		{
			this.isLessThan = lessThan;
			refreshState();
		}
	}
	public void setFraction(int fraction)
	{
		if (fraction != this.fraction)
		{
			this.fraction = fraction;
			// The tolerances in isValueValid and the arrow methods use the new fraction at once.
			refreshSpinnerFraction();
			refreshState();
		}
	}
	
	private void refreshSpinnerFraction()
	{
		// A new document drops the old listeners, so documentListener is attached again below.
		JSpinner.NumberEditor textField = (JSpinner.NumberEditor)spinner.getEditor();
		NumberFormatter formatter = new NumberEditorFormatter((SpinnerNumberModel)spinner.getModel(), new DecimalFormat(getDecimalFormatPattern()));
		DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
		textField.getTextField().setFormatterFactory(factory);
        
		if (fraction==0)
		{
			textField.getTextField().setDocument(new NumberDocument(1, 100, 0));
		}
		else
		{
			textField.getTextField().setDocument(new NumberDocument(2, 100, fraction));
		}
		textField.getTextField().getDocument().addDocumentListener(documentListener);
	}
	public int getFraction() {
		return fraction;
	}
	
	/**
	 * Only stores the count; no refresh runs, and the new margin applies to later arrow clamps.
	 */
	public void setErrorStepNum(int errorStepNum) {
		if (errorStepNum != this.errorStepNum)
		{
			this.errorStepNum = errorStepNum;
		}
	}
	
	/**
	 * Label updates are queued on the event thread, while the colour and the enable sync happen at
	 * once; setSpinnerEnabled makes the spinner follow the checkbox.
	 */
	private void refreshState()
	{
		refreshMoreLessLabel();
		refreshBaseLineLabel();
		refreshValueSpinner(false);
		setSpinnerEnabled(enableBox.isSelected());
	}
	
	/**
	 * Goes through the model, so the editor text changes and the document listener then recolours
	 * the field and notifies listeners.
	 */
	public void setValue(double value)
	{
		spinner.setValue(new Double(value));
	}
	
	/**
	 * While checked, returns the parsed editor text and throws if it does not parse; while
	 * unchecked, returns unableValue without reading the field.
	 */
	public double getValue() throws Exception
	{
		if (isSpinnerEnabled())
		{
			return precalcValue();
		}
		else
		{
			return unableValue;
		}
	}
	
	public double getUnableValue() {
		return unableValue;
	}
	public void setUnableValue(double unableValue) {
		this.unableValue = unableValue;
	}
	
	/**
	 * The checkbox and spinner sit on the west side; the comparison and baseline labels take the
	 * rest of the space.
	 */
	private void layoutComponent()
	{
		this.setLayout(new BorderLayout(5, 0));
		
		final JPanel labelContainer = new JPanel(new BorderLayout(3,0));
		
		labelContainer.add(this.moreLessLabel, BorderLayout.WEST);
		labelContainer.add(this.baseLineLabel);
		labelContainer.setOpaque(false);
		
		final JPanel spinnerPanel = new JPanel(new BorderLayout(3,0));
		
		spinnerPanel.add(this.enableBox,BorderLayout.WEST);
		spinnerPanel.add(this.spinner);
		spinnerPanel.setOpaque(false);
		
		this.add(spinnerPanel, BorderLayout.WEST);
		this.add(labelContainer);
		this.setOpaque(false);
		
	}
	public JCheckBox getEnableBox()
	{
		return enableBox;
	}
	
	/**
	 * Demo of a less-than spinner with limit 10, step 1 and one fraction digit (range 0 to 9,
	 * baseline 10), with the lower spinner limit overridden to 0.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		frame.getContentPane().setLayout(new FlowLayout());
		frame.getContentPane().add(new ValueRangeSpinner("Range", 9.0,10.0,1, 1, true){
			protected double getSpinnerMinValue() {
				return 0;
			}
		});
		frame.pack();
		
		frame.setVisible(true);
	}
}
