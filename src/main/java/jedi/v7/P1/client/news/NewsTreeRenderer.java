/*
 * Lets the default tree renderer set the text and colours, then replaces the icon it chose from
 * the leaf flag. The root and NewsSourceGroup nodes get the open or closed folder icon according
 * to their expanded state, and every other DefaultMutableTreeNode gets the leaf icon, so an empty
 * group still looks like a folder.
 */
package jedi.v7.P1.client.news;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jedi.v7.P1.client.news.source.NewsSourceGroup;

/**
 * Draws news source groups as folders and sources as leaves, whatever children they have.
 */
public class NewsTreeRenderer extends DefaultTreeCellRenderer {
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// Called first because it sets the icon from leaf, which the lines below overwrite.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.isRoot() || node.getUserObject() instanceof NewsSourceGroup) {
				setIcon(expanded ? getOpenIcon() : getClosedIcon());
			} else {
				setIcon(getLeafIcon());
			}
		}
		// The renderer itself is the component that is drawn.
		return this;
	}
}
