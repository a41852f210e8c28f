package jedi.v7.station.comm.ui.table.compare;

/**
 * Base of the column comparators: null rows sort first, then <code>doInnerCompare</code> decides,
 * with helpers for the usual value kinds.
 */
public abstract class JediTableAbstractRowComparator<T> implements JediTableRowComparable<T> {

	public int compare(T o1, T o2, String columnID) {
		if (o1 == o2) {
			return 0;
		}
		if (o1 == null) {
			return -1;
		}
		if (o2 == null) {
			return 1;
		}
		return doInnerCompare(o1, o2, columnID);
	}

	protected abstract int doInnerCompare(T o1, T o2, String columnID);

	protected int compareString(String s1, String s2) {
		if (s1 == s2) return 0;
		if (s1 == null) return -1;
		if (s2 == null) return 1;
		return s1.compareToIgnoreCase(s2);
	}

	protected int compareInt(int i1, int i2) {
		return i1 == i2 ? 0 : (i1 > i2 ? 1 : -1);
	}

	protected int compareLong(long l1, long l2) {
		return l1 == l2 ? 0 : (l1 > l2 ? 1 : -1);
	}

	protected int compareDouble(double d1, double d2) {
		return Double.compare(d1, d2);
	}

	/** Comparable values by their order, others by their text. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected int compareObject(Object o1, Object o2) {
		if (o1 == o2) return 0;
		if (o1 == null) return -1;
		if (o2 == null) return 1;
		if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
			return ((Comparable) o1).compareTo(o2);
		}
		return compareString(o1.toString(), o2.toString());
	}
}
