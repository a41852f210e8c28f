/*
 * Builds a header bar over a body that folds away when its toggle button or any part of the header
 * is clicked. The toggle's selection is the only record of the open state: selected means
 * expanded, and a change listener shows or hides contentPanel to match. initComponent creates the
 * labels and button before createTabPanel places them, and creates contentPanel before the
 * listener that uses it. Callers fill the body with addContentPanel.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.frame.component.BackgroundPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;

/**
 * 类似于JTabbedPane特效的折叠Panel。
 */
public class JEDICollapsTabPanel extends JPanel {
	/**
	 * 面板标题Label
	 */
	private JLabel tabLabel;

	/**
	 * 包含面板的Panel
	 */
	private JPanel contentPanel;

	/**
	 * 内容说明Label
	 */
	private JLabel tabPaneLabel;

	/**
	 * 打开或关闭Button
	 */
	private JToggleButton collapsButton;

	/**
	 * When false, the toggle is forced to expanded and hidden, and setCollapsed stops having any
	 * effect.
	 */
	private boolean collapsable = true;

	public JEDICollapsTabPanel() {
		super();
		this.setOpaque(false);
		initComponent();
	}

	/**
	 * Disabling first selects the button so the body stays visible once the toggle is hidden;
	 * re-enabling only shows the button and keeps the current open state.
	 */
	public void setCollapsable(boolean bol) {
		collapsable = bol;
		if (collapsable) {
			collapsButton.setVisible(true);
		} else {
			collapsButton.setSelected(true);
			collapsButton.setVisible(false);
		}
	}

	public boolean isCollapsable() {
		return collapsable;
	}

	private void initComponent() {
		tabLabel = new JLabel();
		tabPaneLabel = new JLabel();
		// Draws its own arrow on an empty label: pointing down when selected (expanded), pointing
		// right when not.
		collapsButton = new JToggleButton(" ") {

			@Override
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Dimension d = getSize();
				g.setColor(getForeground());
				if (isSelected()) {
					// On a 20x15 button left=5 and top=5; row i spans x from 5+i to 15-i at y 5+i,
					// shrinking from 11 pixels to one at the tip.
					int left = (d.width - 10) / 2;
					int top = (d.height - 5) / 2;
					for (int i = 0; i <= 5; i++) {
						g.drawLine(left + i, top + i, left + 10 - i, top + i);
					}
				} else {
					int left = (d.width - 5) / 2;
					int top = (d.height - 10) / 2;
					for (int i = 0; i <= 5; i++) {
						g.drawLine(left + i, top + i, left + i, top + 10 - i);
					}
				}
			}
		};
		collapsButton.setBorderPainted(false);
		collapsButton.setFocusPainted(false);
		collapsButton.setContentAreaFilled(false);

		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setOpaque(false);
		this.setLayout(new BorderLayout(0, 5));
		JPanel tabPanel = createTabPanel();
		add(tabPanel, BorderLayout.NORTH);
		add(contentPanel);
	}

	/**
	 * Ignored when collapsing is disabled, so header clicks cannot fold a panel that
	 * setCollapsable(false) pinned open.
	 */
	public void setCollapsed(boolean collapsed) {
		if (collapsable)
			collapsButton.setSelected(!collapsed);
	}

	/**
	 * Inverted because a selected toggle means expanded.
	 */
	public boolean isCollapsed() {
		return !collapsButton.isSelected();
	}

	protected JPanel createTabPanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.setOpaque(false);
		JPanel labelPanel = new JPanel();
		labelPanel.setOpaque(false);
		labelPanel.setLayout(new JideBoxLayout(labelPanel, JideBoxLayout.X_AXIS, 0));
		labelPanel.add(tabLabel);
		JLabel tabArcLabel = new JLabel(IconImageFactory.getImageIcon(ClientImage.Icon_TabArc));
		labelPanel.add(tabArcLabel);
		container.add(labelPanel, BorderLayout.WEST);
		BackgroundPanel bgPanel = new BackgroundPanel(ClientImage.Icon_TabPaneBg);
		bgPanel.setLayout(new BorderLayout());

		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		rightPanel.setOpaque(false);
		rightPanel.add(collapsButton);
		bgPanel.add(rightPanel, BorderLayout.EAST);

		JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		leftPanel.setOpaque(false);
		leftPanel.add(tabPaneLabel);
		bgPanel.add(leftPanel, BorderLayout.WEST);

		// Selected before the listener is attached, so the panel starts expanded with no listener
		// call.
		collapsButton.setSelected(true);
		collapsButton.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// Change events also fire on rollover and press, so visibility follows the
				// selection instead of flipping; revalidate and repaint act on the outer panel.
				contentPanel.setVisible(collapsButton.isSelected());
				revalidate();
				repaint();
			}

		});
		container.add(bgPanel);

		// Routed through setCollapsed, so header clicks respect the collapsable rule.
		MouseListener mouseListener = new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				setCollapsed(!isCollapsed());
			}

		};
		tabArcLabel.addMouseListener(mouseListener);
		tabLabel.addMouseListener(mouseListener);
		tabPaneLabel.addMouseListener(mouseListener);
		rightPanel.addMouseListener(mouseListener);
		leftPanel.addMouseListener(mouseListener);
		bgPanel.addMouseListener(mouseListener);
		return container;
	}

	public void addContentPanel(JComponent comp) {
		contentPanel.add(comp);
	}

	public String getTabText() {
		return tabLabel.getText();
	}

	public void setTabText(String tabText) {
		tabLabel.setText(tabText);
	}

	public JLabel getTabLabel() {
		return tabLabel;
	}

	public JLabel getTabPaneLabel() {
		return tabPaneLabel;
	}

}
