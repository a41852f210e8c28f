package jedi.v7.P1.client.util.jasper;

import jedi.v7.P1.client.frame.component.TableParamComparator;

/**
 * Sorts report rows by the sorted column: by the value of the column's sortBy field when it names
 * one, else by the cell text. The summary row compares equal to everything.
 */
public class JasperTableParamComparator extends TableParamComparator {
	private JasperTemplate template;

	public JasperTableParamComparator(JasperTemplate template) {
		this.template = template;
	}

	public int compare(Object o1, Object o2) {
		ColumnInfo info = template.getDetail().getColumnInfo(index);
		if (o1 instanceof SummaryNode || o2 instanceof SummaryNode || o1 == null || o2 == null) {
			return 0;
		}
		Object v1 = getSortValue(info, o1);
		Object v2 = getSortValue(info, o2);
		if (v1 == null || v2 == null) {
			return v1 == v2 ? 0 : (v1 == null ? -1 : 1);
		}
		if (v1 instanceof Comparable && v1.getClass().equals(v2.getClass())) {
			return ((Comparable) v1).compareTo(v2);
		}
		return v1.toString().compareTo(v2.toString());
	}

	private Object getSortValue(ColumnInfo info, Object bean) {
		String sortBy = info.getTextExpression().getSortBy();
		FieldInfo field = sortBy == null ? null : template.getFieldInfo(sortBy);
		if (field != null) {
			return JasperUtil.getBeanPropertyByField(bean, field.getFieldName(), field.getFieldClass().equals(Boolean.class));
		}
		return JasperUtil.parseColumnInfoText(info, bean);
	}
}
