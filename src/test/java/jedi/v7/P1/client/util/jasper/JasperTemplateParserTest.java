/*
 * Loads a report template from the test class path, parses it with JasperTemplateParser and checks
 * the detail and header columns it yields. The checks cover the column count, header text matched
 * against a Lang entry, a detail cell whose text comes from a row bean's getter, a column's right
 * alignment, and which columns carry a summary. A column that has a header but no detail is
 * refused with IllegalArgumentException.
 */
package jedi.v7.P1.client.util.jasper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;

import javax.swing.SwingConstants;

import jedi.v7.P1.client.config.Lang;

import org.junit.jupiter.api.Test;

public class JasperTemplateParserTest {

	/**
	 * Row bean for the instrument detail column, whose parsed text is expected to be this getter's
	 * value.
	 */
	public static class Row {
		public String getInstrument() {
			return "EURUSD";
		}
	}

	private static JasperTemplate load(String name) throws Exception {
		InputStream is = JasperTemplateParserTest.class.getClassLoader().getResourceAsStream(name);
		// A missing resource fails here with its name as the message, not later in readAllBytes.
		assertNotNull(is, name);
		// The template bytes are decoded as UTF-8 before parsing, so non-ASCII text in the file
		// survives.
		return JasperTemplateParser.parseJasperTemplate(new String(is.readAllBytes(), "UTF-8"));
	}

	@Test
	void reportTemplateParsedIntoColumns() throws Exception {
		JasperTemplate template = load("OpenPosition.xml");
		assertEquals(11, template.getDetail().getColumnCount());
		assertEquals(11, template.getColumnHeader().getColumnCount());

		ColumnInfo header = template.getColumnHeader().getColumnInfo(1);
		// No row is passed because a header cell's text does not depend on data.
		assertEquals(Lang.TableHeader_Instrument, JasperUtil.matchStringPattern(header, null));

		ColumnInfo instrument = template.getDetail().getColumnInfo(1);
		assertEquals("EURUSD", JasperUtil.parseColumnInfoText(instrument, new Row()));
		assertEquals(SwingConstants.RIGHT, template.getDetail().getColumnInfo(2).getTextAlignment());
		assertNotNull(template.getDetail().getColumnInfo(7).getSummaryInfo());
		assertNull(instrument.getSummaryInfo());
	}

	@Test
	void columnWithoutDetailIsRejected() {
		assertThrows(IllegalArgumentException.class, () -> JasperTemplateParser.parseJasperTemplate(
				"<jasperTemplate><column><header>STR(\"News\")</header></column></jasperTemplate>"));
	}
}
