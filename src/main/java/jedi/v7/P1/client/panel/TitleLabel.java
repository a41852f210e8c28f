/*
 * Frame header that shows the frame title and, once more than one content panel exists, a combo
 * box for switching panels. As a status listener on its FramePanel, it refills the combo box on
 * every add, remove and switch. A user's pick in the box calls changeCurentContentPanel, and the
 * relayout flag keeps the refill from being taken as a pick. Docking activation events recolour
 * the title, and the listener from getFrameTitleChangeListener copies new title values into the
 * label.
 */
package jedi.v7.P1.client.panel;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.UpdateColorHandler;

public class TitleLabel extends JPanel implements FramePanelStatusListener,
											  DockableFrameListener, UpdateColorHandler {

	private static final long serialVersionUID = 5495379729397100538L;

	private FramePanel framePanel;
	private JComboBox panelSelectBox = new JComboBox();
	private JLabel titleLabel;
	// set while the combo box is refilled, so item events are not taken as user selections
	private boolean relayout = false;

	protected FrameTitleChangeListener titleChangeListener;

	/**
	 * Created once on first request and reused after that.
	 */
	public PropertyChangeListener getFrameTitleChangeListener() {
		if (titleChangeListener == null) {
			titleChangeListener = new FrameTitleChangeListener();
		}

		return titleChangeListener;
	}

	/**
	 * initLayout attaches the item listener before the first fill, so that fill already runs under
	 * the relayout guard.
	 */
	public TitleLabel(FramePanel framePanel) {
		this.framePanel = framePanel;
		initLayout();
		relayoutTitleLabel();
	}

	public void setFrameIcon(Icon icon) {
		if (titleLabel != null) {
			titleLabel.setIcon(icon);
		}
	}

	public Icon getFrameIcon() {
		if (titleLabel != null) {
			return titleLabel.getIcon();
		}
		return null;
	}

	private void initLayout() {
		titleLabel = new JLabel();
		titleLabel.setFont(ClientFont.Font_DockFrameTitle);

		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS));

		// Sizes the box from a ten-character prototype instead of measuring every item.
		panelSelectBox.setPrototypeDisplayValue("AAAAAAAAAA");
		panelSelectBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Both the deselection of the old item and the selection of the new one land here.
				// The old item is the current panel, so its call does not switch and only
				// refreshes the frame icon. During the real switch, listeners call
				// relayoutTitleLabel, and its guard keeps the refill's own events out.
				if (!relayout) {

					ContentPanelInfo info = (ContentPanelInfo) e.getItem();
					if (info != null) {
						framePanel.changeCurentContentPanel(info.getPanelId());
					}
				}

			}
		});

		panelSelectBox.setVisible(false);
		this.add(titleLabel, JideBoxLayout.FIX);
		this.add(Box.createHorizontalStrut(20), JideBoxLayout.FIX);
		this.add(panelSelectBox, JideBoxLayout.FIX);
		this.add(Box.createHorizontalStrut(5));
	}

	/**
	 * Rebuilds the items from getAllContentPanelInfo in registration order and selects the current
	 * panel's info; the flag stays set for the whole refill.
	 */
	public void relayoutTitleLabel() {
		relayout = true;
		panelSelectBox.removeAllItems();
		ContentPanelInfo[] panelInfos = framePanel.getAllContentPanelInfo();
		for (int i = 0; i < panelInfos.length; i++) {
			panelSelectBox.addItem(panelInfos[i]);
		}
		panelSelectBox.setSelectedItem(framePanel.getCurrentContentPanelInfo());
		// With one panel or none there is nothing to choose, so the box is not shown here.
		if (panelInfos.length > 1) {
			panelSelectBox.setVisible(true);
		}
		relayout = false;
	}

	public void addAContentPanel(String panelId) {
		relayoutTitleLabel();

	}

	public void currentContentPanelChanged(String origPanelId, String currentPanelId) {
		relayoutTitleLabel();

	}

	public void removeAContentPanel(String panelId) {
		relayoutTitleLabel();

	}

	public void setFrameTitle(String frameTitle) {
		titleLabel.setText(frameTitle);
	}

	private class FrameTitleChangeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			// Concatenating with an empty string turns a null new value into the text "null".
			setFrameTitle(evt.getNewValue() + "");

		}

	}
	
	/**
	 * Renders the frame's panel infos in List form, such as [a, b] for two panels.
	 */
	public String toString() {
		return Arrays.asList(framePanel.getAllContentPanelInfo()) + "";
	}

	/**
	 * Of the docking events, only activation and deactivation do anything: they switch the title
	 * colour.
	 */
	public void dockableFrameActivated(DockableFrameEvent event) {
		if (titleLabel != null) {
			titleLabel.setForeground(ClientColor.Color_TitleLabel_fg_Activated);
		}

	}

	public void dockableFrameAdded(DockableFrameEvent event) {

	}

	public void dockableFrameAutohidden(DockableFrameEvent event) {

	}

	public void dockableFrameAutohideShowing(DockableFrameEvent event) {

	}

	public void dockableFrameDeactivated(DockableFrameEvent event) {
		if (titleLabel != null) {
			titleLabel.setForeground(ClientColor.Color_TitleLabel_fg_Deactivated);
		}

	}

	public void dockableFrameDocked(DockableFrameEvent event) {

	}

	public void dockableFrameFloating(DockableFrameEvent event) {

	}

	public void dockableFrameHidden(DockableFrameEvent event) {

	}

	public void dockableFrameMaximized(DockableFrameEvent event) {

	}

	public void dockableFrameRemoved(DockableFrameEvent event) {

	}

	public void dockableFrameRestored(DockableFrameEvent event) {

	}

	public void dockableFrameShown(DockableFrameEvent event) {

	}

	public void dockableFrameTabHidden(DockableFrameEvent event) {

	}

	public void dockableFrameTabShown(DockableFrameEvent event) {

	}

	public void updateColor() {

	}
}
