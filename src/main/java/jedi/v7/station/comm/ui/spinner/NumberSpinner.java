package jedi.v7.station.comm.ui.spinner;

import com.jidesoft.spinner.SpinnerWheelSupport;

import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.InternationalFormatter;

public class NumberSpinner extends JSpinner
{
	private static final long serialVersionUID = 8156674454179767089L;

	/**
	 * The formatter of the editor's text field.
	 */
	public DefaultFormatter _formatter;

	/**
	 * A number editor which displays the number to the user.
	 */
	public NumberEditor _numberEditor;

	/**
	 * The format which to be used.
	 */
	public DecimalFormat _format;

	/**
	 * Creates a spinner with double model using default value and width.
	 * 
	 * @param value         the default value for the spinner model. 
	 * @param min the minimum value for the spinner model.
	 * @param max the maximum value for the spinner model.
	 * @param stepSize the stepSize for the spinner model.
	 * @param formatPartten the format partten used for formating the value.
	 * @param column the width value.
	 */
	public NumberSpinner(double value,double min,double max,double stepSize,String formatPartten,int column)
	{
		// setFormat must run before customizeSpinner, because the setters it calls go through
		// _formatter, which is only assigned while the editor is customized; the column width line
		// also needs _numberEditor.
		super(new SpinnerNumberModel(value, min, max, stepSize));
		setFormat(formatPartten);
		customizeSpinner();		
		_numberEditor.getTextField().setColumns(column);
	}

	/**
	 * Get the formatter of the number field so we can get the format instance
	 */
	private void customizeNumberEditor()
	{		
		JFormattedTextField.AbstractFormatter abstractformatter = _numberEditor.getTextField().getFormatter();
		if(abstractformatter instanceof DefaultFormatter)
		{
			_formatter = (DefaultFormatter) abstractformatter;
			if(abstractformatter instanceof InternationalFormatter)
			{
				Format format = ((InternationalFormatter) abstractformatter).getFormat();
				if(format instanceof DecimalFormat) 
				{
					_format = (DecimalFormat) format;
				}
			}
			if(_format == null)
			{
				// Reached when the formatter is not an InternationalFormatter holding a
				// DecimalFormat and no earlier call stored one.
				throw new IllegalStateException("The format is not an instance of SimpleDateFormat.");
			}
		}
		else
		{
			throw new IllegalStateException("The formatter is not an instance of DefaultFormatter.");
		}
	}

	/**
	* Creates a number editor with the given pattern and installs it on the spinner.
	* @param formatPartten the partean of the number format is to use.
	*/
	public void setFormat(String formatPartten)
	{
		// Each call builds a new editor and formatter, so settings that customizeSpinner applied
		// to an earlier formatter do not carry over.
		_numberEditor = createNumberEditor(formatPartten);
		// Inspecting the formatter before setEditor means a pattern whose formatter lacks a
		// DecimalFormat throws before the spinner's editor is replaced.
		customizeNumberEditor();
		setEditor(_numberEditor);
	}

	/**
	 * Customize the JSpinner.
	 */
	protected void customizeSpinner()
	{
		setCommitsOnValidEdit(true);
		// Edits that would not parse are refused as they are typed, and together with the previous
		// line each valid edit is committed to the model at once.
		setAllowsInvalid(false);
		setOverwriteMode(true);			
		SpinnerWheelSupport.installMouseWheelSupport(this);			
	}

	/**
	 * Create a default Number editor using the formatPartten.
	 * @param formatPartten the format partean is to apply.
	 * @return the number editor.
	 */
	protected NumberEditor createNumberEditor(String formatPartten)
	{
		// JSpinner.NumberEditor reads the pattern as a DecimalFormat pattern and requires the
		// spinner's model to be a SpinnerNumberModel.
		return new NumberEditor(this, formatPartten);		
	}

	/**
	 * @param commitsOnValidEdit The commitsOnValidEdit to set.
	 */
	public void setCommitsOnValidEdit(boolean commitsOnValidEdit)
	{
		_formatter.setCommitsOnValidEdit(commitsOnValidEdit);
	}

	/**
	 * @return Returns the commitsOnValidEdit.
	 */
	public boolean getCommitsOnValidEdit()
	{
		return _formatter.getCommitsOnValidEdit();
	}

	/**
	 * @param overwriteMode The overwriteMode to set.
	 */
	public void setOverwriteMode(boolean overwriteMode)
	{
		_formatter.setOverwriteMode(overwriteMode);
	}

	/**
	 * @return Returns the overwriteMode.
	 */
	public boolean getOverwriteMode()
	{
		return _formatter.getOverwriteMode();
	}

	/**
	 * @param allowsInvalid The allowsInvalid to set.
	 */
	public void setAllowsInvalid(boolean allowsInvalid)
	{
		_formatter.setAllowsInvalid(allowsInvalid);
	}

	/**
	 * @return Returns the allowsInvalid.
	 */
	public boolean getAllowsInvalid()
	{
		return _formatter.getAllowsInvalid();
	}
}
