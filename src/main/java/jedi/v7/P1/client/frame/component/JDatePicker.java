/*
 * Provides an editable combo box for entering a date or date-time in one of four fixed patterns,
 * each using the configured time zone. Style is set first, which builds the SimpleDateFormat and
 * passes it to the model. initThis then installs the date document on the editor's text field and
 * selects the initial value. Selected dates are read back by parsing the editor text. The popup is
 * replaced by DatePopup through look-and-feel-specific UI subclasses.
 */
package jedi.v7.P1.client.frame.component;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import jedi.v7.P1.client.config.Configuration;

public class JDatePicker extends JComboBox implements Serializable {
	private static final long serialVersionUID = -2894505147519720543L;

	/**
	 * Only these four values are accepted; getDateFormat throws UnsupportedOperationException for
	 * any other.
	 */
	public static final int STYLE_CN_DATE = 0; // yyyy/MM/dd
	public static final int STYLE_CN_DATE1 = 1; // yyyy-MM-dd
	public static final int STYLE_CN_DATETIME = 2; // yyyy/MM/dd HH:mm:ss
	public static final int STYLE_CN_DATETIME1 = 3; // yyyy-MM-dd HH:mm:ss

	private int formatStyle = STYLE_CN_DATE; // default STYLE_CN_DATE
	/**
	 * Null until setStyle runs, which every constructor does first.
	 */
	private SimpleDateFormat dateFormat = null;
	private SingleObjectComboBoxModel model = new SingleObjectComboBoxModel();
	/**
	 * Stays null until initThis, so a setStyle call made while a constructor is still running
	 * updates only the model.
	 */
	JDateDocument dateDocument = null;

	public JDatePicker() throws UnsupportedOperationException {
		this(STYLE_CN_DATE);
	}
	
	public JDatePicker(int formatStyle) throws UnsupportedOperationException {
		// The default initial value is today's date as text in the chosen pattern, for example
		// "2000/01/31" for STYLE_CN_DATE.
		this(formatStyle, getCurrentDate(getDateFormat(formatStyle)));
	}

	public JDatePicker(int formatStyle, Object initialDatetime) throws UnsupportedOperationException {
		setStyle(formatStyle);
		initThis(initialDatetime);
	}

	public JDatePicker(int formatStyle, java.util.Date initialDatetime) throws UnsupportedOperationException {
		setStyle(formatStyle);
		initThis(initialDatetime);
	}

	protected void initThis(Object initialDatetime) throws UnsupportedOperationException {
		this.setEditable(true);
		// Replacing the editor's document with JDateDocument, bound to the current format, ties
		// typing in the field to that pattern.
		JTextField textField = (JTextField) getEditor().getEditorComponent();
		textField.setHorizontalAlignment(JTextField.CENTER);
		dateDocument = new JDateDocument(textField, dateFormat);
		textField.setDocument(dateDocument);
		this.setModel(model);
		// A null initial value falls back to the current moment.
		setSelectedItem(initialDatetime == null ? new java.util.Date() : initialDatetime);
	}

	/**
	 * 获取当前日期.
	 * 
	 * @param smFormat
	 *            日期格式
	 */
	public static final String getCurrentDate(SimpleDateFormat smFormat) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new java.util.Date());
		cal.setTimeZone(getTimeZone());
		// getTime gives back the same instant, so the text follows smFormat's own time zone, which
		// getDateFormat sets from Configuration.
		return smFormat.format(cal.getTime());
	}

	public static TimeZone getTimeZone() {
		return Configuration.getTimeZone();
	}

	public void setStyle(int formatStyle) throws UnsupportedOperationException {
		this.formatStyle = formatStyle;
		dateFormat = getDateFormat(formatStyle);
		model.setDateFormat(dateFormat);
		if (dateDocument != null)
			dateDocument.setDateFormat(dateFormat);
	}

	public String getDateString(){
		// Builds a fresh format for the current style; if the editor text cannot be parsed, the
		// stack trace is printed and an empty string is returned.
		SimpleDateFormat format = getDateFormat(getStyle());
		try {
			return format.format(getSelectedDate());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	private static SimpleDateFormat getDateFormat(int formatStyle) throws UnsupportedOperationException {
		switch (formatStyle) {
		case STYLE_CN_DATE: {
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
			format.setTimeZone(Configuration.getTimeZone());
			return format;
		}
		case STYLE_CN_DATE1: {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			format.setTimeZone(Configuration.getTimeZone());
			return format;
		}
		case STYLE_CN_DATETIME: {
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			format.setTimeZone(Configuration.getTimeZone());
			return format;
		}
		case STYLE_CN_DATETIME1: {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			format.setTimeZone(Configuration.getTimeZone());
			return format;			
		}
		default:
			throw new UnsupportedOperationException("invalid formatStyle parameter!");
		}
	}

	public int getStyle() {
		return formatStyle;
	}

	public java.util.Date getSelectedDate() throws java.text.ParseException {
		JTextField field = (JTextField) getEditor().getEditorComponent();
		// Text is trimmed before parsing; text that does not fit the pattern throws ParseException
		// to the caller.
		return dateFormat.parse(field.getText().trim());
	}

	public void setSelectedDate(java.util.Date date) throws java.text.ParseException {
		// The date is stored as formatted text, so the selected item becomes a String.
		this.setSelectedItem(dateFormat.format(date));
	}

	public void setSelectedItem(Object anObject) {
		// The custom model is updated before the JComboBox path runs.
		model.setSelectedItem(anObject);
		super.setSelectedItem(anObject);
	}

	public void updateUI() {
		ComboBoxUI oldUI = (ComboBoxUI) (UIManager.getUI(this));
		ComboBoxUI newUI;

		// The popup is swapped according to the current look and feel's combo UI: Metal and Motif
		// get their matching subclasses, and any other UI gets the Windows subclass.
		if (oldUI instanceof MetalComboBoxUI) {
			newUI = new MetalDateComboBoxUI();
		} else if (oldUI instanceof MotifComboBoxUI) {
			newUI = new MotifDateComboBoxUI();
		} else {
			newUI = new WindowsDateComboBoxUI();
		}
		setUI(newUI);
	}

	public void validateSelectedDate() {
		try {
			JTextField textField = ((JTextField) getEditor().getEditorComponent());
			String text = textField.getText();
			// The typed text is parsed and written back in the pattern's own layout; a failure is
			// printed, and the method still goes on to the second step.
			java.util.Date date = dateFormat.parse(text);
			setSelectedDate(date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			setSelectedDate(getSelectedDate());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    class MetalDateComboBoxUI extends MetalComboBoxUI {
        protected ComboPopup createPopup() {
            return new DatePopup(comboBox);
        }
    }

    class WindowsDateComboBoxUI extends WindowsComboBoxUI {
        protected ComboPopup createPopup() {
            return new DatePopup(comboBox);
        }
    }
    
    class MotifDateComboBoxUI extends MotifComboBoxUI
    {
    	protected ComboPopup createPopup() {
    		return new DatePopup(comboBox);
    	}
    }

}
