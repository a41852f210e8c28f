package jedi.v7.P1.client.util.jasper;

/**
 * A part of a report template that needs the template it belongs to, for field and text lookups.
 */
public interface JasperTemplateInterface {
	void setJasperTemplate(JasperTemplate template);

	JasperTemplate getJasperTemplate();
}
