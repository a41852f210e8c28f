/*
 * Holds display settings for one summary cell, namely alignment, font, number or date pattern and
 * blank-when-null flag, along with the text expression JasperUtil evaluates. The template is
 * pushed down to the expression whichever of the two setters runs last.
 */
package jedi.v7.P1.client.util.jasper;

import java.awt.Font;

import javax.swing.SwingConstants;

public class SummaryInfo implements SwingConstants,JasperTemplateInterface {
	private int textAlignment;//RIGHT,LEFT,CENTER
	/**
	 * With it set, formatBeanObject prints null values and numbers below 0.000001 in magnitude as
	 * empty text.
	 */
	private boolean blankWhenNull;

	private Font font;
	private String pattern;
	
	private JasperTemplate template;
	private TextExpression textExpression;
	
	public TextExpression getTextExpression() {
		return textExpression;
	}

	/**
	 * Needs a non-null expression, which gets the current template, possibly still null until
	 * setJasperTemplate runs.
	 */
	public void setTextExpression(TextExpression textExpression) {
		this.textExpression = textExpression;
		this.textExpression.setJasperTemplate(getJasperTemplate());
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

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	@Override
	public void setJasperTemplate(JasperTemplate template){
		this.template = template;
		TextExpression expression = getTextExpression();
		if(expression != null)
			expression.setJasperTemplate(getJasperTemplate());
	}
	
	@Override
	public JasperTemplate getJasperTemplate(){
		return this.template;
	}
	
	@Override
	public String toString(){
		return "pattern="+pattern+",textExpression="+textExpression;
	}
}
