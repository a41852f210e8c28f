package jedi.v7.P1.client.frame.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JViewport;

/**
 * A left-aligned flow layout that wraps its components at the width it is given (inside a scroll
 * pane, the viewport's width) and asks for the height the wrapped rows need, so the rows scroll
 * vertically instead of running off to the right.
 */
public class MyFlowLayout extends FlowLayout {
	private static final long serialVersionUID = 1L;

	public MyFlowLayout() {
		super(FlowLayout.LEFT);
	}

	@Override
	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container target) {
		Dimension d = layoutSize(target, false);
		d.width -= getHgap() + 1;
		return d;
	}

	private Dimension layoutSize(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			int targetWidth = target.getWidth();
			Container parent = target.getParent();
			if (parent instanceof JViewport) {
				targetWidth = parent.getWidth();
			}
			if (targetWidth <= 0) {
				targetWidth = Integer.MAX_VALUE;
			}
			int hgap = getHgap();
			int vgap = getVgap();
			Insets insets = target.getInsets();
			int maxWidth = targetWidth - (insets.left + insets.right + hgap * 2);

			Dimension dim = new Dimension(0, 0);
			int rowWidth = 0;
			int rowHeight = 0;
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component m = target.getComponent(i);
				if (!m.isVisible()) continue;
				Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
				if (rowWidth > 0 && rowWidth + hgap + d.width > maxWidth) {
					addRow(dim, rowWidth, rowHeight, vgap);
					rowWidth = 0;
					rowHeight = 0;
				}
				if (rowWidth > 0) rowWidth += hgap;
				rowWidth += d.width;
				rowHeight = Math.max(rowHeight, d.height);
			}
			addRow(dim, rowWidth, rowHeight, vgap);
			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;
			return dim;
		}
	}

	private void addRow(Dimension dim, int rowWidth, int rowHeight, int vgap) {
		dim.width = Math.max(dim.width, rowWidth);
		if (dim.height > 0) dim.height += vgap;
		dim.height += rowHeight;
	}
}
