/*
 * Orders two row objects by the column named by its ID.
 */
package jedi.v7.station.comm.ui.table.compare;

public interface JediTableRowComparable<T> {
    public int compare(T o1, T o2, String columnID);
}
