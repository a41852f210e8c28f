/*
 * Docking manager for `DockPanel`. The constructor turns on outline titles and easy tab docking
 * and turns off continuous layout. `getOutlineMode` always reports 1. Each frame container it
 * customizes gets content border insets of 0 top, 1 left, 1 bottom and 0 right.
 */
package jedi.v7.P1.client.frame;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.FrameContainer;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.RootPaneContainer;

public class DSDockingManager extends DefaultDockingManager
{
    public DSDockingManager(RootPaneContainer frame, Container contentPane)
    {
        super(frame, contentPane);
        setShowTitleOnOutline(true);
        setEasyTabDock(true);
        setContinuousLayout(false);
    }

    public DockPanel getDockPanel()
    {
        // The cast holds when this manager comes from `DockPanel.createDockingManager`, which
        // passes the `DockPanel` itself as `contentPane`; any other content container throws
        // `ClassCastException`.
        return (DockPanel) getContentContainer();
    }

    public int getOutlineMode()
    {
        return 1;
    }

    @Override
    public FrameContainer customizeFrameContainer(FrameContainer frameContainer)
    {
        frameContainer = super.customizeFrameContainer(frameContainer);
        frameContainer.setContentBorderInsets(new Insets(0, 1, 1, 0));
        return frameContainer;
    }

}
