/*
 * Keeps an ordered list of ColumnInfo entries for a header or detail band and gives each added
 * column the component's template. Inserting skips a column already present (by equals) and any
 * index past the end. Removing by an index past the end returns null. Setting a new template
 * pushes it to every column, which passes it on to its expression and summary.
 */
package jedi.v7.P1.client.util.jasper;

import java.util.ArrayList;
import java.util.List;

public class DefaultColumnComponent implements ColumnComponent {
    private List<ColumnInfo> headerList;

    private JasperTemplate template;

    public DefaultColumnComponent() {
        init();
    }

    private void init() {
        headerList = new ArrayList<ColumnInfo>();
    }

    public int getColumnCount() {
        return headerList.size();
    }

    public ColumnInfo getColumnInfo(int columnIndex) {
        return headerList.get(columnIndex);
    }

    public void addColumnInfo(ColumnInfo info) {
        // The template is set again inside the two-argument overload. This earlier call matters
        // only for a duplicate, whose template is still overwritten even though it is not added
        // again.
        info.setJasperTemplate(getJasperTemplate());
        addColumnInfo(info, getColumnCount());
    }

    public void addColumnInfo(ColumnInfo info, int index) {
        if (headerList.contains(info)) {
            return;
        }
        // An index equal to the count appends. For example, with 3 columns index 3 adds at the end
        // and index 4 is ignored.
        if (index > getColumnCount()) {
            return;
        }
        info.setJasperTemplate(getJasperTemplate());
        headerList.add(index, info);
    }

    public ColumnInfo removeColumnInfo(int index) {
        if (index >= getColumnCount()) {
            return null;
        }
        return headerList.remove(index);
    }

    public boolean removeColumnInfo(ColumnInfo info) {
        return headerList.remove(info);
    }

    public void setJasperTemplate(JasperTemplate template) {
        this.template = template;
        ColumnInfo[] infos;
        // The copy is taken while holding the list's monitor, and the columns are then updated
        // from the copy.
        synchronized (headerList) {
            infos = headerList.toArray(new ColumnInfo[0]);
        }
        for (int i = 0; i < infos.length; i++) {
            infos[i].setJasperTemplate(template);
        }
    }

    public JasperTemplate getJasperTemplate() {
        return this.template;
    }
}
