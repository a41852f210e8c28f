/*
 * A plain text document that accepts an insertion only if the full text it would produce passes
 * the given ConstraintInterface. The factories pair it with DefaultNumberConstraint for number
 * entry.
 */
package jedi.v7.station.comm.ui.text.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ConstraintDocument extends PlainDocument {

	private static final long serialVersionUID = 112091194446474580L;

	private ConstraintInterface constraint;

	public ConstraintDocument(ConstraintInterface constraint) {
		this.constraint = constraint;
	}

	@Override
	public void insertString(int offset, String s, AttributeSet attributeSet)
			throws BadLocationException {

		try {
			// The candidate text is built by splicing s into a copy of the current content at
			// offset; for example, "12" with "5" at offset 1 gives "152".
			StringBuffer sb = new StringBuffer(super.getText(0, super.getLength()));
			sb.insert(offset, s);
			if (!constraint.check(sb.toString())) {
				return;
			}
		} catch (Exception e) {
			return;
		}

		super.insertString(offset, s, attributeSet);
	}

	/**
	 * Digit 0 forbids a decimal point and a sign is not allowed, so only digit strings up to
	 * Integer.MAX_VALUE pass.
	 */
	public static ConstraintDocument newNoSignIntDocument() {
		DefaultNumberConstraint constraint = new DefaultNumberConstraint(false,
				0, Integer.MAX_VALUE);
		return new ConstraintDocument(constraint);
	}

	public static ConstraintDocument newNumberDocument(boolean canbenegative,
			int digit, double maxNumber) {
		DefaultNumberConstraint constraint = new DefaultNumberConstraint(
				canbenegative, digit, maxNumber);
		return new ConstraintDocument(constraint);
	}
}
