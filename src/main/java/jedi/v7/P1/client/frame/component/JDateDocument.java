package jedi.v7.P1.client.frame.component;

import java.text.SimpleDateFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * The text of a date picker's field: only text that fits the date pattern position by position
 * (a digit where the pattern has a letter, the same separator elsewhere) is accepted.
 */
public class JDateDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	private final JTextComponent textComponent;

	private SimpleDateFormat dateFormat;

	public JDateDocument(JTextComponent textComponent, SimpleDateFormat dateFormat) {
		this.textComponent = textComponent;
		this.dateFormat = dateFormat;
	}

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		if (str == null) return;
		String current = getText(0, getLength());
		String result = current.substring(0, offset) + str + current.substring(offset);
		if (!fits(result)) {
			textComponent.getToolkit().beep();
			return;
		}
		super.insertString(offset, str, a);
	}

	private boolean fits(String text) {
		if (dateFormat == null) return true;
		String pattern = dateFormat.toPattern();
		if (text.length() > pattern.length()) return false;
		for (int i = 0; i < text.length(); i++) {
			char p = pattern.charAt(i);
			char c = text.charAt(i);
			if (Character.isLetter(p)) {
				if (!Character.isDigit(c)) return false;
			} else if (p != c) {
				return false;
			}
		}
		return true;
	}
}
