// Stand-in for JIDE Docking Framework's DockingManager (commercial, not on Maven Central).
package com.jidesoft.docking;

import java.awt.Container;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/** Lays out the dockable frames of one container around its workspace. */
public interface DockingManager {

    void addFrame(DockableFrame frame);

    DockableFrame getFrame(String key);

    /** The keys of all frames, in the order they were added. */
    Collection<String> getAllFrames();

    List<String> getAllFrameNames();

    void showFrame(String key, boolean activate);

    void hideFrame(String key);

    void activateFrame(String key);

    /** Draws the user's attention to the frame by flashing its title. */
    void notifyFrame(String key);

    JComponent getWorkspace();

    void setShowWorkspace(boolean show);

    Container getContentContainer();

    FrameContainer customizeFrameContainer(FrameContainer frameContainer);

    void loadLayoutData();

    void loadLayoutDataFromFile(String fileName);

    void saveLayoutDataToFile(String fileName);

    void setProfileKey(String profileKey);

    void setInitSplitPriority(int priority);

    void setPopupMenuCustomizer(PopupMenuCustomizer customizer);

    void setShowContextMenu(boolean show);

    /** 1 maximizes or restores a frame on a title double click; any other value floats or docks it. */
    void setDoubleClickAction(int action);

    void setFloatable(boolean floatable);

    void setContinuousLayout(boolean continuousLayout);

    void setTabReorderAllowed(boolean allowed);

    void setEasyTabDock(boolean easyTabDock);

    void setTabDockAllowed(boolean allowed);

    void setAutoDocking(boolean autoDocking);

    void setAutohidable(boolean autohidable);

    void setShowTitleOnOutline(boolean show);
}
