/*
 * Table model whose column names and count come from the template's column header. Its rows are
 * the added beans, each wrapped in a clone of the subclass's prototype wrapper when one is
 * supplied. When summary data is set, a SummaryNode forms an extra last row. Each mutating method
 * runs on the event dispatch thread; when called from another thread it re-invokes itself there
 * through invokeAndWait and blocks until done. The summary map's "rowcount" entry is updated when
 * summary data is set and on each added bean.
 */
package jedi.v7.P1.client.util.jasper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public abstract class JasperTableModel<T> extends AbstractTableModel implements Serializable {
    private SummaryNode summaryNode;

    private JasperTemplate template;

    private List tableBeanList;

    /**
     * Prototype wrapper from createJasperBeanWrapper; when it is null, beans are stored unwrapped.
     */
    private JasperBeanWrapper wrapper;

    public JasperTableModel(JasperTemplate template) {
        this.template = template;
        tableBeanList = new ArrayList<T>();
        // createJasperBeanWrapper runs inside this constructor, before the subclass's own field
        // initialisers have run.
        wrapper = createJasperBeanWrapper();
    }

    /**
     * @param summaryData if summaryData is null, nothing is changed
     */
    public void setSummaryData(final Map summaryData) {
        if (summaryData == null) {
            return;
        }
        if (SwingUtilities.isEventDispatchThread()) {
            // The caller's map is modified: with 5 bean rows, rowcount 5 is put into it before it
            // is wrapped.
            summaryData.put("rowcount", tableBeanList.size());
            summaryNode = new SummaryNode(summaryData);
            fireTableDataChanged();
        } else {
            // 不在EDT中时，转到EDT中执行
            try {
                // invokeAndWait blocks the caller until the event dispatch thread has run the
                // call. Exceptions, including interruption, are only printed.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        setSummaryData(summaryData);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addTableBean(final T tableBean, final boolean refresh) {
        if (SwingUtilities.isEventDispatchThread()) {
            if (wrapper == null) {
                tableBeanList.add(tableBean);
            } else {
                // Each row gets its own shallow clone of the prototype, holding its own bean
                // reference.
                JasperBeanWrapper tempWrapper = (JasperBeanWrapper) wrapper.clone();
                tempWrapper.setOrigBean(tableBean);
                tableBeanList.add(tempWrapper);
            }

            if (summaryNode != null) {
                summaryNode.getSummaryData().put("rowcount", tableBeanList.size());
            }
            if (refresh) {
                // The new row's index is size minus one, so an existing summary row is pushed
                // below it.
                fireTableRowsInserted(tableBeanList.size() - 1, tableBeanList.size() - 1);
            }
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        addTableBean(tableBean, refresh);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateTableBeans(final List<T> beanList) {
        if (SwingUtilities.isEventDispatchThread()) {
            tableBeanList.clear();
            if (beanList != null) {
                for (int i = 0; i < beanList.size(); i++) {
                    // Rows are added with refresh off, and one fireTableDataChanged follows
                    // instead of one event per row.
                    addTableBean(beanList.get(i), false);
                }
            }
            fireTableDataChanged();
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        updateTableBeans(beanList);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses supply the prototype wrapper. Returning null stores beans as they are.
     */
    public abstract JasperBeanWrapper<T> createJasperBeanWrapper();

    public String getColumnName(int col) {
        ColumnComponent colComponent = template.getColumnHeader();
        ColumnInfo colInfo = colComponent.getColumnInfo(col);
        // The header text is taken from the same pattern match the header renderer uses.
        return JasperUtil.matchStringPattern(colInfo, null) + "";
    }

    public int getColumnCount() {
        return template.getColumnHeader().getColumnCount();
    }

    public int getRowCount() {
        // With no beans the table is empty, even when summary data exists. For example, 3 beans
        // plus a summary give 4 rows.
        if (tableBeanList.size() == 0) {
            return 0;
        }
        return summaryNode == null ? tableBeanList.size() : tableBeanList.size() + 1;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        // The column index is ignored, so every cell of a row receives the whole row object. Any
        // row past the beans gets the summary node, and the renderer resolves the column.
        return rowIndex < tableBeanList.size() ? tableBeanList.get(rowIndex) : summaryNode;
    }
}
