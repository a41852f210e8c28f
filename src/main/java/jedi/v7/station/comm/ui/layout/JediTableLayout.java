/*
 * Places components on a grid whose row heights and column widths are given either as fixed pixels
 * or as proportional weights stretched over the container's free space. Each added component is
 * stored with a location giving its start cell and how many cells it spans, in one ordered list
 * shared by the add, remove, lookup and layout code. At layout time the container's inner area
 * (insets and margins removed) is measured, weights are turned into pixel sizes if needed, and
 * every stored component gets bounds summed from the tracks and gaps before and within its span.
 * Preferred and minimum size come only from pixel tracks, gaps, margins and insets.
 */
package jedi.v7.station.comm.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Iterator;
import java.util.LinkedList;

public class JediTableLayout implements LayoutManager2 {

	/**
	 * In partition mode the rows or cols values are relative weights that layoutContainer scales
	 * to the available length; in pixel mode they are used directly as sizes.
	 */
	public static final int TYPE_PARTITION = 0;
	public static final int TYPE_PIX = 1;

	int marginX = 0;// 容器的X方向边界宽度
	int marginY = 0;// 容器的Y方向边界宽度

	int colType = TYPE_PIX;
	int rowType = TYPE_PIX;

	int colGap;
	int rowGap;

	/**
	 * One entry per row or column, read as pixels or weights according to rowType and colType; the
	 * arrays are kept by reference, so later changes a caller makes to them show on the next
	 * layout.
	 */
	int[] rows;
	int[] cols;

	/**
	 * Component and location pairs in insertion order; a component appears at most once because
	 * addLayoutComponent drops its old pair first, and layout visits pairs in this order.
	 */
	private LinkedList<_JediTableLayoutLocationComponentPair> pairList = new LinkedList<_JediTableLayoutLocationComponentPair>();

	public JediTableLayout(int rowtype, int coltype, int[] rows, int[] cols) {
		this(rowtype, coltype, rows, cols, 0, 0);
	}

	public JediTableLayout(int rowtype, int coltype, int[] rows, int[] cols,
			int rowGap, int colGap) {
		this(rowtype, coltype, rows, cols, rowGap, colGap, 0, 0);
	}

	public JediTableLayout(int rowtype, int coltype, int[] rows, int[] cols,
			int rowGap, int colGap, int marginX, int marginY) {
		// Only both arrays empty is refused; one empty axis is allowed, and components then get
		// zero size along that axis.
		if (rows.length == 0 && cols.length == 0)
			throw new IllegalArgumentException("rows and cols cannot both be zero");
		this.rowType = rowtype;
		this.colType = coltype;

		this.rows = rows;
		this.cols = cols;

		this.colGap = colGap;
		this.rowGap = rowGap;

		this.marginX = marginX;
		this.marginY = marginY;
	}

	public int[] getRows() {
		return rows;
	}

	public void setRows(int[] rows) {
		// The new rows are checked against the current cols, so an empty rows array is accepted
		// while cols has entries.
		if (rows.length == 0 && cols.length == 0)
			throw new IllegalArgumentException("rows and cols cannot both be zero");
		this.rows = rows;
	}

	public int[] getColumns() {
		return cols;
	}

	public void setColumns(int[] cols) {
		if (cols.length == 0 && rows.length == 0)
			throw new IllegalArgumentException("rows and cols cannot both be zero");
		this.cols = cols;
	}

	public int getColGap() {
		return colGap;
	}

	public void setColGap(int colGap) {
		this.colGap = colGap;
	}

	public int getRowGap() {
		return rowGap;
	}

	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	private static class _JediTableLayoutLocationComponentPair {
		private JediTableLayoutLocation location;
		private Component component;

		public _JediTableLayoutLocationComponentPair(JediTableLayoutLocation location,
				Component component) {
			super();
			this.location = location;
			this.component = component;
		}

		public JediTableLayoutLocation getLocation() {
			return location;
		}

		public void setLocation(JediTableLayoutLocation location) {
			this.location = location;
		}

		public Component getComponent() {
			return component;
		}

		public void setComponent(Component component) {
			this.component = component;
		}
	}

	/**
	 * 放在行，列定位中，标识位置，该位置包括对行和列占位符 row,col为起始单元位置
	 */
	public static class JediTableLayoutLocation {
		/**
		 * Zero-based start cell, used as the number of tracks summed before the component.
		 */
		private int row = 0;
		private int col = 0;

		/**
		 * Number of rows and columns spanned; a span reaching past the grid is cut at its last
		 * track.
		 */
		private int rowCellNum = 1;
		private int colCellNum = 1;

		public JediTableLayoutLocation(int row, int col, int rowCellNum, int colCellNum) {
			super();
			this.row = row;
			this.col = col;
			this.rowCellNum = rowCellNum;
			this.colCellNum = colCellNum;
		}

		public int getRow() {
			return row;
		}

		public int getCol() {
			return col;
		}

		public int getRowCellNum() {
			return rowCellNum;
		}

		public int getColCellNum() {
			return colCellNum;
		}
	}

	public static JediTableLayoutLocation createLocation(int row, int col) {
		return new JediTableLayoutLocation(row, col, 1, 1);
	}

	public static JediTableLayoutLocation createLocation(int row, int col, int rowCellNum,
			int colCellNum) {
		return new JediTableLayoutLocation(row, col, rowCellNum, colCellNum);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();

			int w = 0;
			int h = 0;

			if (rowType == TYPE_PIX) {
				for (int i = 0; i < rows.length; i++) {
					h += rows[i];
					if (i != 0) {
						h += rowGap;
					}
				}
				// Example in pixel mode: rows {20,30}, rowGap 5, marginY 2 and zero insets give h
				// = 20 + 5 + 30 + 4 = 59.
				h = 2 * marginY + insets.top + insets.bottom + h;
			} else {
				// Weights carry no pixel size, so only margins, insets and the gaps between tracks
				// count; rows {1,2} with rowGap 5 and marginY 2 give 4 + 5 = 9.
				h = 2 * marginY + insets.top + insets.bottom + (rows.length - 1) * rowGap;
			}

			if (colType == TYPE_PIX) {
				for (int i = 0; i < cols.length; i++) {
					w += cols[i];
					if (i != 0) {
						w += colGap;
					}
				}
				w = 2 * marginX + insets.left + insets.right + w;
			} else {
				w = 2 * marginX + insets.left + insets.right + (cols.length - 1) * colGap;
			}

			return new Dimension(w, h);
		}
	}

	@Deprecated
	@Override
	public void addLayoutComponent(String name, Component comp) {
		// not use
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		// A null constraint also fails this test, so a component added without a
		// JediTableLayoutLocation makes the add throw.
		if (!(constraints instanceof JediTableLayoutLocation)) {
			throw new RuntimeException("Cast constraints to JediTableLayoutLocation exception");
		}
		JediTableLayoutLocation location = (JediTableLayoutLocation) constraints;

		synchronized (comp.getTreeLock()) {
			// Re-adding a component replaces its old location and moves it to the end of the
			// layout order.
			if (_containsComponent(comp)) {
				removeLayoutComponent(comp);
			}

			_JediTableLayoutLocationComponentPair pair = new _JediTableLayoutLocationComponentPair(
					location, comp);

			synchronized (pairList) {
				pairList.addLast(pair);
			}
		}
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		synchronized (comp.getTreeLock()) {
			synchronized (pairList) {
				Iterator<_JediTableLayoutLocationComponentPair> iterator = pairList
						.iterator();
				while (iterator.hasNext()) {
					_JediTableLayoutLocationComponentPair pair = iterator.next();
					// Matching is by identity; returning right after the remove means the iterator
					// is never advanced past the change to the list.
					if (pair.getComponent() == comp) {
						pairList.remove(pair);
						return;
					}
				}
			}
		}
	}

	private boolean _containsComponent(Component comp) {
		synchronized (pairList) {
			Iterator<_JediTableLayoutLocationComponentPair> iterator = pairList.iterator();
			while (iterator.hasNext()) {
				_JediTableLayoutLocationComponentPair pair = iterator.next();
				if (pair.getComponent() == comp) {
					return true;
				}
			}
		}
		return false;

	}

	public Component getLayoutComponent(Object constraints) {
		synchronized (pairList) {
			Iterator<_JediTableLayoutLocationComponentPair> iterator = pairList.iterator();
			while (iterator.hasNext()) {
				_JediTableLayoutLocationComponentPair pair = iterator.next();
				// The location is compared by reference, so only the very object given at add
				// finds its component; a new location with the same row and col returns null.
				if (pair.getLocation() == constraints) {
					return pair.getComponent();
				}
			}
		}
		return null;
	}

	public Component getLayoutComponent(Container target, Object constraints) {
		return getLayoutComponent(constraints);
	}

	public Object getConstraints(Component comp) {
		Iterator<_JediTableLayoutLocationComponentPair> iterator = pairList.iterator();
		while (iterator.hasNext()) {
			_JediTableLayoutLocationComponentPair pair = iterator.next();
			if (pair.getComponent() == comp)
				return pair.getLocation();
		}
		return null;
	}

	@Override
	public Dimension minimumLayoutSize(Container target) {
		return preferredLayoutSize(target);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * No sizes are cached between calls, so there is nothing to clear.
	 */
	@Override
	public void invalidateLayout(Container target) {
	}

	@Override
	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			minimumLayoutSize(target);

			int top = insets.top + marginY;
			// bottom and right are absolute coordinates; subtracting top and left gives the inner
			// height and width used for partitioning.
			int bottom = target.getHeight() - insets.bottom - marginY;
			int left = insets.left + marginX;
			int right = target.getWidth() - insets.right - marginX;

			int[] newRows = rows;
			int[] newCols = cols;
			if (rowType == TYPE_PARTITION)
				newRows = _caculateSize4Partition(bottom - top, rows, rowGap);
			if (colType == TYPE_PARTITION)
				newCols = _caculateSize4Partition(right - left, cols, colGap);

			_doLayoutContainer(top, left, newRows, newCols);
		}
	}

	private void _doLayoutContainer(int top, int left, int[] newRows, int[] newCols) {

		synchronized (pairList) {
			for (_JediTableLayoutLocationComponentPair pair : pairList) {
				_doLayoutPair(top, left, newRows, newCols, pair);
			}
		}
	}

	private int[] _caculateSize4Partition(int length, int[] oriSize, int gap) {
		// Gaps are taken off first and the rest is split by weight with truncation. Example:
		// length 210, weights {1,2}, gap 10 leaves 200; sizes are 200/3 = 66 and 400/3 = 133, so
		// one pixel stays unused at the far end.
		int gaps = gap * (oriSize.length - 1);
		length -= gaps;

		int totalLength = 0;
		for (int i = 0; i < oriSize.length; i++) {
			totalLength = totalLength + oriSize[i];
		}

		int[] newSize = new int[oriSize.length];
		for (int i = 0; i < oriSize.length; i++) {
			// When every weight is zero, 0 / 0.0 is NaN and the int cast gives 0, so all tracks
			// collapse to zero.
			newSize[i] = (int) ((oriSize[i] * length) / (double) totalLength);
		}

		return newSize;
	}

	private void _doLayoutPair(int top, int left, int[] newRows, int[] newCols,
			_JediTableLayoutLocationComponentPair pair) {
		JediTableLayoutLocation location = pair.getLocation();
		// Start point: each preceding track adds its size plus one gap. Example: cols {50,100,80},
		// colGap 5, left 10 and col 1 give x = 10 + 50 + 5 = 65.
		int y = top;
		int x = left;
		int w = 0;
		int h = 0;

		// 计算起始点
		for (int i = 0; i < location.row && i < newRows.length; i++) {
			y += newRows[i];
			y += rowGap;
		}

		for (int i = 0; i < location.col && i < newCols.length; i++) {
			x += newCols[i];
			x += colGap;
		}

		// 计算宽度和高度
		int rowIndex = location.row;
		// Gaps are added only between spanned tracks, not after the last one, and the loop stops
		// at the grid edge; a start row at or past newRows.length yields height zero.
		for (int i = 0; i < location.rowCellNum && rowIndex < newRows.length; i++, rowIndex++) {
			h += newRows[rowIndex];
			if (i != 0) {
				h += rowGap;
			}
		}

		// Continuing the example, colCellNum 2 from col 1 gives w = 100 + 5 + 80 = 185.
		int colIndex = location.col;
		for (int i = 0; i < location.colCellNum && colIndex < newCols.length; i++, colIndex++) {
			w += newCols[colIndex];
			if (i != 0) {
				w += colGap;
			}
		}

		pair.getComponent().setBounds(x, y, w, h);
	}

	@Override
	public String toString() {
		return getClass().getName();
	}

	public int getMarginX() {
		return marginX;
	}

	public void setMarginX(int marginX) {
		this.marginX = marginX;
	}

	public int getMarginY() {
		return marginY;
	}

	public void setMarginY(int marginY) {
		this.marginY = marginY;
	}

}
