/*
 * Filters a row array by applying the single-row filter(T) to each element and keeping the ones it
 * accepts, in input order.
 */
package jedi.v7.station.comm.ui.table.filter;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class JediTableRowDataFilterAbstractImpl<T> implements JediTableRowDataFilterInterface<T> {

    public JediTableRowDataFilterAbstractImpl() {
    }

    public T[] filter(T[] instVec) {
        // A null input gives null; an empty input gives an empty array of the same element type.
        if (instVec == null) {
            return null;
        }
        ArrayList<T> templist = new ArrayList<T>(instVec.length);
        for (int i = 0; i < instVec.length; i++) {
            T temp = instVec[i];
            if (filter(temp)) {
                templist.add(temp);
            }
        }
        // 保持与输入数组相同的运行时类型
        return templist.toArray(Arrays.copyOf(instVec, 0));
    }

    public Object getConstraint(String constraintID) {
        return null;
    }
}
