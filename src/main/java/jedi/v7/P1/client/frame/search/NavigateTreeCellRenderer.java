/*
 * Draws tree nodes whose user object is a TreeItemWrapper as a check box instead of the default
 * label. The box is ticked for SelectAll or SelectPart and disabled for SelectPart, so a partly
 * selected node shows as a greyed tick. Colours then follow the selection state.
 */
package jedi.v7.P1.client.frame.search;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;

public class NavigateTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * One check box is reused for every wrapper row; its text, tick and enabled state are reset on
     * each call.
     */
    private JCheckBox checkBox = new JCheckBox();

    
    public NavigateTreeCellRenderer() {
    	checkBox.setOpaque(true);
    }
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		
		// The superclass call still configures this renderer label, which is returned for nodes
		// that are not wrappers.
		JComponent comp = (JLabel) super.getTreeCellRendererComponent(tree,value, sel, expanded, leaf, row, hasFocus);
		comp.setOpaque(true);
		if (value instanceof DefaultMutableTreeNode) {
			Object obj = ((DefaultMutableTreeNode)value).getUserObject();
			if (obj instanceof TreeItemWrapper) {
				comp = checkBox;
				checkBox.setText("" + obj);
				checkBox.setSelected((((TreeItemWrapper)obj).isSelected() == TreeItemWrapper.SelectAll) || (((TreeItemWrapper)obj).isSelected() == TreeItemWrapper.SelectPart));
				checkBox.setEnabled(((TreeItemWrapper)obj).isSelected() != TreeItemWrapper.SelectPart);
			}
		}
		if (sel) {
			comp.setBackground(ClientColor.Color_TableSelected_bg);
			comp.setForeground(ClientColor.Color_TableCell_Selected_Defaultfg);
		} else {
			comp.setBackground(row%2==0? ClientColor.Color_TableCell_bg1: ClientColor.Color_TableCell_bg2);
			comp.setBackground(tree.getBackground());
			comp.setForeground(ClientColor.Color_TableCell_UnSelected_Defaultfg);
		}
		// The font is set on this label renderer; the check box keeps its own font.
		this.setFont(ClientFont.Font_NavigateTreeCellRenderer);
		
		return comp;
	}
	
}
