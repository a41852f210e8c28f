package jedi.v7.station.comm.ui.text.document;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

/** The number fields of the order screens: what typing into them keeps and what it refuses. */
class ConstraintDocumentTest {

	private static String type(ConstraintDocument doc, String... keys) throws BadLocationException {
		for (String k : keys) {
			doc.insertString(doc.getLength(), k, null);
		}
		return doc.getText(0, doc.getLength());
	}

	@Test
	void priceFieldKeepsDigitsUpToTheAllowedPlacesAndMaximum() throws BadLocationException {
		// two decimal places, at most 100, negatives allowed
		assertEquals("-12.34", type(ConstraintDocument.newNumberDocument(true, 2, 100), "-", "1", "2", ".", "3", "4", "5"));
		assertEquals("10", type(ConstraintDocument.newNumberDocument(true, 2, 100), "1", "0", "1"));
		assertEquals("1.5", type(ConstraintDocument.newNumberDocument(true, 2, 100), "1", ".", ".", "5", "x"));
		assertEquals("", type(ConstraintDocument.newNumberDocument(false, 2, 100), "-"));
	}

	@Test
	void wholeNumberFieldRefusesPointAndSign() throws BadLocationException {
		ConstraintDocument doc = ConstraintDocument.newNoSignIntDocument();
		assertEquals("42", type(doc, "4", "-", ".", "2"));
		// a minus typed in front of existing text is refused too
		doc.insertString(0, "-", null);
		assertEquals("42", doc.getText(0, doc.getLength()));
	}
}
