/*
 * Carries one cell expression string, with its str, ref and count tokens, and the template
 * JasperUtil uses to resolve field names and resource keys. The expression class defaults to
 * String in both the field and the one-argument constructor. The no-argument constructor leaves
 * the expression null until setExpression runs, and an owner such as SummaryInfo sets the
 * template.
 */
package jedi.v7.P1.client.util.jasper;

public class TextExpression implements JasperTemplateInterface {
	private Class expressionClass =String.class;
	private String expression;
	private JasperTemplate template;
	private String sortBy;
	
	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public TextExpression(){
		
	}
	
	public TextExpression(String expression){
		this(expression,String.class);
	}
	
	public TextExpression(String expression,Class expressionClass){
		this.expression = expression;
		this.expressionClass = expressionClass;
	}
	
	public Class getExpressionClass() {
		return expressionClass;
	}

	public void setExpressionClass(Class expressionClass) {
		this.expressionClass = expressionClass;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	@Override
	public void setJasperTemplate(JasperTemplate template) {
		this.template = template;
	}

	@Override
	public JasperTemplate getJasperTemplate() {
		return this.template;
	}
	
	@Override
	public String toString(){
		return "expression="+expression+",expressionClass="+expressionClass;
	}
}
