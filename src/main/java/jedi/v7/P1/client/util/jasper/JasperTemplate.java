package jedi.v7.P1.client.util.jasper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Lang;

/**
 * A report table read by JasperTemplateParser: the bean fields it binds, its header row and its
 * detail row (whose columns may carry summary settings).
 */
public class JasperTemplate {
	private String name;
	private Map<String, FieldInfo> fieldMap = new HashMap<String, FieldInfo>();
	private ColumnComponent columnHeader = new DefaultColumnComponent();
	private ColumnComponent detail = new DefaultColumnComponent();

	public JasperTemplate() {
		columnHeader.setJasperTemplate(this);
		detail.setJasperTemplate(this);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addFieldInfo(String name, FieldInfo info) {
		fieldMap.put(name, info);
	}

	/**
	 * Null for a name the template does not declare.
	 */
	public FieldInfo getFieldInfo(String name) {
		return fieldMap.get(name);
	}

	public ColumnComponent getColumnHeader() {
		return columnHeader;
	}

	public ColumnComponent getDetail() {
		return detail;
	}

	/**
	 * The text named by STR("key") in the current language: the Lang field of that name, else the
	 * language file's entry, else the key itself.
	 */
	public Object getResource(String key) {
		try {
			Field field = Lang.class.getField(key);
			return field.get(null);
		} catch (Exception e) {
			String text = ClientLanguageCaptain.getLangItem(key);
			return text == null ? key : text;
		}
	}
}
