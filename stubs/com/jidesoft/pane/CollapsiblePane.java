// Stand-in for JIDE Components' CollapsiblePane (commercial, not on Maven Central).
package com.jidesoft.pane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A titled pane whose content pane is hidden and shown by clicking its title. */
public class CollapsiblePane extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JPanel titlePane = new JPanel(new BorderLayout());
    private final JLabel defaultTitleLabel = new JLabel();
    private Container contentPane = new JPanel();
    private String title;
    private Icon icon;
    private boolean collapsed;

    public CollapsiblePane() {
        this("");
    }

    public CollapsiblePane(String title) {
        super(new BorderLayout());
        titlePane.add(defaultTitleLabel, BorderLayout.CENTER);
        titlePane.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                setCollapsed(!collapsed);
            }
        });
        add(titlePane, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);
        setTitle(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String old = this.title;
        this.title = title;
        defaultTitleLabel.setText(title);
        firePropertyChange("title", old, title);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        defaultTitleLabel.setIcon(icon);
    }

    /** Shows the component in the title bar in place of the plain title. */
    public void setTitleLabelComponent(JComponent component) {
        titlePane.removeAll();
        titlePane.add(component, BorderLayout.CENTER);
        titlePane.revalidate();
    }

    public Container getContentPane() {
        return contentPane;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Collapses or expands at once with no veto in this stub, unlike JIDE's CollapsiblePane, whose
     * setCollapsed declares PropertyVetoException so that a vetoable listener can stop the change.
     */
    public void setCollapsed(boolean collapsed) {
        boolean old = this.collapsed;
        this.collapsed = collapsed;
        contentPane.setVisible(!collapsed);
        revalidate();
        repaint();
        firePropertyChange("collapsed", old, collapsed);
    }
}
