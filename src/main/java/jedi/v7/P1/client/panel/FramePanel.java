/*
 * Hosts a set of switchable content panels inside one dockable frame and shows one at a time, with
 * its optional top control panel above its work space. Panels are kept in an id-keyed map for
 * lookup and in a list for display order. changeCurentContentPanel picks the current panel, and
 * layoutFramePanel rebuilds the children on the event thread. Registered status listeners,
 * including the lazily built TitleLabel, hear of each add, remove and switch, and the toggle
 * button in the TitleBar shows or hides the top control panel. Subclasses supply titles, the frame
 * key, and the config file and handler used to save and restore settings.
 */
package jedi.v7.P1.client.panel;

import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.Frames;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.util.JEDIUIUtil;

public abstract class FramePanel extends JPanel implements UpdateColorHandler, Frames {

	/**
	 * Registration order of content panels; getAllContentPanelInfo reads it, so it sets the order
	 * of the panel selector and of recolouring.
	 */
	private ArrayList contentPanelList;
	/**
	 * Panel id to ContentPanel; an id maps to at most one panel, and addContentPanel replaces an
	 * earlier panel that has the same id.
	 */
	private HashMap contentPanelMap;
	/**
	 * The panel being shown; null before the first selection and after the shown panel is removed.
	 */
	protected ContentPanel _currentContentPanel;

	/**
	 * Status listeners; addFramePanelStatusListener keeps out duplicates, and every notification
	 * iterates over a snapshot.
	 */
	private Vector panelStatusListenerVec;
	protected GradientToggleButton topControlPanelVisibleButton;

	public FramePanel(DockPanel dockPanel) {
		contentPanelList = new ArrayList();
		contentPanelMap = new HashMap();

		panelStatusListenerVec = new Vector();

		this.dockPanel = dockPanel;
		topControlPanelVisibleButton = new GradientToggleButton(Lang.CommLabel_Display);
		topControlPanelVisibleButton.setLabelMargin(new Insets(0, 3, 0, 3));

		JEDIUIUtil.initJEDIToggleButtonColor(topControlPanelVisibleButton);
		// Pressing the button goes through setTopControlPanelVisible. When layoutFramePanel later
		// calls setSelected with the same value, the equality check there stops the event from
		// looping.
		topControlPanelVisibleButton.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				setTopControlPanelVisible(topControlPanelVisibleButton.isSelected());

			}
		});

		this.setLayout(new BorderLayout());
	}

	public void resetFramePanelCfg() {
		// false asks getInitCfgFile for the file to read, as opposed to the one savePanelSettings
		// writes.
		DefaultFramePanelCfgHandler contentPanelCfgHandler = getFramePanelCfgHandler(false);
		if (contentPanelCfgHandler != null) {
			contentPanelCfgHandler.initFramePanel();
		}
	}

	public abstract DefaultFramePanelCfgHandler
			createFramePanelCfgHandler(File initCfgFile);

	public abstract File getInitCfgFile(boolean saveNotRead);

	/**
	 * Builds the handler through the subclass on every call rather than caching it; both callers
	 * here skip a null result.
	 */
	public DefaultFramePanelCfgHandler getFramePanelCfgHandler(boolean savingSetting) {
		File initCfgFile = getInitCfgFile(savingSetting);
		DefaultFramePanelCfgHandler contentPanelCfgHandler = createFramePanelCfgHandler(
				initCfgFile);

		return contentPanelCfgHandler;
	}

	public DockPanel getDockPanel() {
		return dockPanel;
	}

	protected DockPanel dockPanel;

	public abstract String getFrameTitle();

	public abstract String getFrameKey();

	public abstract String getFrameTabTitle();

	public abstract String getFrameSideTitle();

	public abstract String getFrameTooltip();

	/**
	 * Saves the frame's own settings first, then each registered content panel's. Panels come from
	 * the HashMap, so their order is not the display order.
	 */
	public void savePanelSettings() {
		DefaultFramePanelCfgHandler columnDesc = getFramePanelCfgHandler(true);
		if (columnDesc != null) {
			columnDesc.saveUserSettingInfo();
		}

		Collection col = contentPanelMap.values();
		Iterator iter = col.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof ContentPanel) {
				((ContentPanel) obj).savePanelSettings();
			}
		}

		return;
	}

	/**
	 * Starts true; changeCurentContentPanel overwrites it directly on each switch, bypassing
	 * setTopControlPanelVisible and its relayout check.
	 */
	protected boolean topControlPanelVisible = true;

	public boolean isTopControlPanelVisible() {
		return topControlPanelVisible;
	}

	public void setTopControlPanelVisible(boolean topControlPanelVisible) {
		if (this.topControlPanelVisible != topControlPanelVisible) {
			this.topControlPanelVisible = topControlPanelVisible;
			layoutFramePanel();

		}
	}

	/**
	 * The work is deferred to the event thread, so the children are rebuilt after the caller
	 * returns and reflect the state at that time. All children are removed first; the top control
	 * panel is added NORTH only when visible, and the work space goes to the default CENTER
	 * position.
	 */
	protected void layoutFramePanel() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				FramePanel.this.removeAll();

				if (_currentContentPanel != null) {
					TopControlPanel controlPanel = _currentContentPanel
							.getTopControlPanel();
					if (controlPanel != null) {
						topControlPanelVisibleButton.setVisible(true);
						if (topControlPanelVisible) {
							FramePanel.this.add(controlPanel, BorderLayout.NORTH);
							controlPanel.setVisible(true);

						} else {
							controlPanel.setVisible(false);
						}
						// Keeps the button in step with the flag; when a switch set the flag
						// directly, this is where the button learns of it.
						topControlPanelVisibleButton.setSelected(topControlPanelVisible);

						topControlPanelVisibleButton.setText(controlPanel.getTitleBarLabel());
					} else {
						// A panel without a top control panel hides the toggle button; a panel
						// with one shows it again.
						topControlPanelVisibleButton.setVisible(false);
					}

					JComponent workSpace = _currentContentPanel.getWorkSpace();
					if (workSpace != null) {
						FramePanel.this.add(workSpace);
					}

					// Lays out and validates under the AWT tree lock, then repaints, so the
					// swapped children appear without waiting for another layout pass.
					FramePanel.this.doLayout();
					synchronized (FramePanel.this.getTreeLock()) { FramePanel.this.validateTree(); }
					FramePanel.this.repaint();
				}
			}
		});
	}

	public void addFramePanelStatusListener(FramePanelStatusListener listener) {
		if (panelStatusListenerVec.contains(listener)) {
			return;
		}
		panelStatusListenerVec.add(listener);
	}

	public void removeFramePanelStatusListener(FramePanelStatusListener listener) {
		panelStatusListenerVec.remove(listener);
	}

	/**
	 * Built once on first use; createFrameTitleBar puts the display toggle button into it.
	 */
	public TitleBar getFrameTitleBar() {
		if (_titleBar == null) {
			_titleBar = createFrameTitleBar();
		}

		return _titleBar;
	}

	/**
	 * Built once on first use; createFrameTitleLabel also registers it as a status listener, so it
	 * hears of later panel changes.
	 */
	public TitleLabel getFrameTitleLabel() {
		if (_titleLabel == null) {
			_titleLabel = createFrameTitleLabel();

		}
		return _titleLabel;
	}

	protected TitleBar createFrameTitleBar() {
		TitleBar titleBar = new TitleBar(this);
		titleBar.add(topControlPanelVisibleButton);
		return titleBar;
	}

	protected TitleLabel createFrameTitleLabel() {
		TitleLabel titleLabel = new TitleLabel(this);
		addFramePanelStatusListener(titleLabel);
		return titleLabel;
	}

	/**
	 * Switches only when the id is registered and differs from the current one. The old id is
	 * passed on, or null for the first selection. A switch starts with the top control panel
	 * hidden.
	 */
	public final void changeCurentContentPanel(String panelId) {
		if (contentPanelMap.containsKey(panelId)) {
			if (_currentContentPanel == null) {
				_currentContentPanel = (ContentPanel) contentPanelMap.get(panelId);
				topControlPanelVisible = false;
				layoutFramePanel();
				currentContentPanelChanged(null, panelId);

			} else if (!_currentContentPanel.getPanelId().equals(panelId)) {
				String origId = _currentContentPanel.getPanelId();

				_currentContentPanel = (ContentPanel) contentPanelMap.get(panelId);
				topControlPanelVisible = false;
				layoutFramePanel();
				currentContentPanelChanged(origId, panelId);
			}
			// Runs for every registered id, even when no switch took place, so the frame icon
			// follows getPanelIcon of the current panel.
			DockableFrame dockFrame = getDockableFrame();
			if (dockFrame != null) {
				dockFrame.setFrameIcon(getPanelIcon());
			}

		}
	}

	private TitleBar _titleBar;
	private TitleLabel _titleLabel;

	/**
	 * Looks up the docking frame by getFrameKey; changeCurentContentPanel checks the result for
	 * null.
	 */
	public final DockableFrame getDockableFrame() {
		return getDockPanel().getDockingManager().getFrame(getFrameKey());
	}

	/**
	 * A panel whose id is already registered replaces the old one, which is unloaded. The order
	 * list keeps only the new entry.
	 */
	public void addContentPanel(ContentPanel contentPanel) {
		contentPanelList.add(contentPanel);
		if (contentPanelMap.containsKey(contentPanel.getPanelId())) {
			ContentPanel origPanel = (ContentPanel) contentPanelMap.remove(contentPanel
					.getPanelId());
			contentPanelList.remove(origPanel);

			origPanel.unloadPanel();
		}
		contentPanelMap.put(contentPanel.getPanelId(), contentPanel);

		// Listeners are told of the id even when it replaced an older panel; no removal event is
		// sent for the replaced one.
		addAContentPanel(contentPanel.getPanelId());
		if (_titleLabel != null) {
			_titleLabel.relayoutTitleLabel();
		}
	}

	/**
	 * Listeners are notified only if the id was registered. The panel also leaves the order list.
	 */
	public void removeContentPanel(ContentPanel contentPanel) {
		if (contentPanelMap.containsKey(contentPanel.getPanelId())) {
			Object removedPanel = contentPanelMap.remove(contentPanel.getPanelId());
			contentPanelList.remove(removedPanel);
			// Removing the shown panel clears the current one and empties the frame's children; no
			// other panel is selected in its place.
			if (_currentContentPanel == removedPanel) {
				_currentContentPanel = null;
				layoutFramePanel();
			}
			removeAContentPanel(contentPanel.getPanelId());
		}

	}

	/**
	 * Returns a new info object holding the id and label, or null for an unknown id.
	 */
	public ContentPanelInfo getContentPanelInfo(String panelId) {

		ContentPanel panel = (ContentPanel) contentPanelMap.get(panelId);
		if (panel == null) {
			return null;
		}
		return new ContentPanelInfo(panel.getPanelId(), panel.getPanelLabel());
	}

	public ContentPanel getContentPanel(String panelId) {
		return (ContentPanel) contentPanelMap.get(panelId);
	}

	public ContentPanelInfo getCurrentContentPanelInfo() {

		if (_currentContentPanel == null) {
			return null;
		}
		return new ContentPanelInfo(_currentContentPanel.getPanelId(),
				_currentContentPanel.getPanelLabel());
	}

	/**
	 * Walks contentPanelList, so the array follows registration order; it is empty, never null,
	 * when no panels exist.
	 */
	public ContentPanelInfo[] getAllContentPanelInfo() {
		ArrayList list = new ArrayList();

		for (int i = 0; i < contentPanelList.size(); i++) {

			ContentPanel contentPanel = (ContentPanel) contentPanelList.get(i);
			list.add(new ContentPanelInfo(contentPanel.getPanelId(), contentPanel
					.getPanelLabel()));
		}

		return (ContentPanelInfo[]) list.toArray(new ContentPanelInfo[0]);

	}

	/**
	 * Copies the listeners under the Vector's lock and calls them outside it, so a listener may
	 * add or remove listeners during its callback. An exception from one listener is printed, and
	 * the rest still run.
	 */
	private void addAContentPanel(String panelId) {
		FramePanelStatusListener[] listeners;
		synchronized (panelStatusListenerVec) {
			listeners = (FramePanelStatusListener[]) panelStatusListenerVec
					.toArray(new FramePanelStatusListener[0]);
		}

		for (int i = 0; i < listeners.length; i++) {
			try {
				listeners[i].addAContentPanel(panelId);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Same snapshot-and-isolate pattern as addAContentPanel.
	 */
	private void removeAContentPanel(String panelId) {
		FramePanelStatusListener[] listeners;
		synchronized (panelStatusListenerVec) {
			listeners = (FramePanelStatusListener[]) panelStatusListenerVec
					.toArray(new FramePanelStatusListener[0]);
		}

		for (int i = 0; i < listeners.length; i++) {
			try {
				listeners[i].removeAContentPanel(panelId);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * JEDIUIUtil.requireQuotes runs once on each switch, after every listener has been called.
	 */
	protected void currentContentPanelChanged(String origPanelId, String currentPanelId) {

		FramePanelStatusListener[] listeners;
		synchronized (panelStatusListenerVec) {
			listeners = (FramePanelStatusListener[]) panelStatusListenerVec
					.toArray(new FramePanelStatusListener[0]);

		}

		for (int i = 0; i < listeners.length; i++) {
			try {
				listeners[i]
						.currentContentPanelChanged(origPanelId, currentPanelId);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		JEDIUIUtil.requireQuotes();

	}

	/**
	 * Fallback icon for getPanelIcon; null here, and subclasses may override it.
	 */
	protected Icon getFramePanelIcon() {
		return null;
	}

	/**
	 * Prefers the current panel's icon; falls back to getFramePanelIcon when there is no current
	 * panel or that panel has no icon.
	 */
	public final Icon getPanelIcon() {
		if (_currentContentPanel != null) {
			Icon icon = _currentContentPanel.getContentPanelIcon();
			if (icon != null) {
				return icon;
			}
		}
		return getFramePanelIcon();
	}

	/**
	 * The toggle button lives in the title bar, so it is recoloured only once the title bar
	 * exists. Content panels are visited in registration order.
	 */
	public void updateColor() {
		if (_titleBar != null) {
			JEDIUIUtil.initJEDIToggleButtonColor(topControlPanelVisibleButton);
			_titleBar.updateColor();
		}
		if (_titleLabel != null) {
			_titleLabel.updateColor();
		}
		ContentPanelInfo[] infos = this.getAllContentPanelInfo();
		if (infos != null) {
			for (int i = 0; i < infos.length; i++) {
				ContentPanel panel = getContentPanel(infos[i].getPanelId());
				if (panel != null) {
					panel.updateColor();
				}
			}
		}

	}

	/**
	 * Looks up the default visibility in DBClientConfig by this frame's key.
	 */
	public boolean isDefaultShowFrame() {
		return DBClientConfig.isDefaultShowFrame(getFrameKey());
	}

}
