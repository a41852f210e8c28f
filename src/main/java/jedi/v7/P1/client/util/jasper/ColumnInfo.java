/*
 * Holds the display settings of one report column: its text expression, alignment, blank-when-null
 * flag, font, number pattern and optional summary settings. It keeps its expression and summary
 * pointed at the same JasperTemplate as the column. Setting a template pushes it to whichever of
 * those parts are present. Setting an expression or summary hands it the column's current
 * template. As a result, the order in which these are assigned does not matter.
 */
package jedi.v7.P1.client.util.jasper;

import java.awt.Font;

import javax.swing.SwingConstants;

public class ColumnInfo implements SwingConstants, JasperTemplateInterface {

    private TextExpression textExpression;

    /**
     * A Swing horizontal alignment value, which the cell and header renderers pass to
     * setHorizontalAlignment.
     */
    private int textAlignment;

    private boolean blankWhenNull;

    private Font font;

    private String pattern;

    private JasperTemplate jasperTemplate;

    public SummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    /**
     * summaryInfo must be non-null, because it is dereferenced to pass on the template. The cell
     * renderer uses it only for the SummaryNode row.
     */
    public void setSummaryInfo(SummaryInfo summaryInfo) {
        this.summaryInfo = summaryInfo;
        summaryInfo.setJasperTemplate(getJasperTemplate());
    }

    private SummaryInfo summaryInfo;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public boolean isBlankWhenNull() {
        return blankWhenNull;
    }

    public void setBlankWhenNull(boolean blankWhenNull) {
        this.blankWhenNull = blankWhenNull;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public TextExpression getTextExpression() {
        return textExpression;
    }

    /**
     * textExpression must be non-null, because it is dereferenced to receive the column's current
     * template.
     */
    public void setTextExpression(TextExpression textExpression) {
        this.textExpression = textExpression;
        textExpression.setJasperTemplate(getJasperTemplate());
    }


    /**
     * The null checks let the template be set before the expression or summary exist; those parts
     * pick it up later in their own setters.
     */
    public void setJasperTemplate(JasperTemplate template) {
        this.jasperTemplate = template;
        TextExpression expression = getTextExpression();
        if (expression != null) {
            expression.setJasperTemplate(getJasperTemplate());
        }
        SummaryInfo summaryInfo = getSummaryInfo();
        if (summaryInfo != null) {
            summaryInfo.setJasperTemplate(getJasperTemplate());
        }
    }

    public JasperTemplate getJasperTemplate() {
        return this.jasperTemplate;
    }

    public String toString() {
        return "textAlignment=" + textAlignment +
                ",blankWhenNull=" + blankWhenNull +
                ",font=" + font +
                ",pattern=" + pattern +
                ",textExpression=[" + textExpression + "]";
    }
}
