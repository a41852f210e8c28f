/*
 * Keeps one lazily created dialog, owned by MainFrame, whose content is replaced on demand. Each
 * changeContentComponent call clears the content pane, puts the given component in the center of a
 * BorderLayout, takes the title from it, then sizes, re-centers and shows the dialog. The dialog
 * disposes on close, but the static instance is kept, so later calls reuse it and show it again.
 */
package jedi.v7.P1.client.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.toolbar.AccountContentPanel;

public class InforSettingDialog extends JDialog {
    
    private static InforSettingDialog instance = null;

    private InforSettingDialog(){
        super(MainFrame.getInstance());
        initComponent();
        locatCenter();
    }

    /**
     * The first call builds the dialog; later calls return the same object, even after closing has
     * disposed it.
     */
    public static InforSettingDialog getInstance() {
        if (instance == null) {
        	instance  = new InforSettingDialog();
        }
        return instance;
    }

    private void initComponent() {
       this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Centers using the current size. The constructor's call runs before any content is added, so
     * both change methods center again after pack. For example, 480x480 on a 1920x1080 screen
     * gives (720, 300).
     */
    private void locatCenter() {
        Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        int centerLocation_X = (int) (screenDimension.getWidth() - this.getWidth()) / 2;
        int centerLocation_Y = (int) (screenDimension.getHeight() - this.getHeight()) / 2;
        this.setLocation(centerLocation_X, centerLocation_Y);
    }
 
    /**
     * The title comes from getPanelName, and the panel gets a 5-pixel empty border and a preferred
     * size of 480x480.
     */
    public void changeContentComponent(AccountContentPanel accountContentPanel) {
        Container container = this.getContentPane();
        container.removeAll();
        container.setLayout(new BorderLayout());
        accountContentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        container.add(accountContentPanel, BorderLayout.CENTER);
        this.setTitle(accountContentPanel.getPanelName());
        this.setPreferredSize(new Dimension(480, 480));
        this.pack();
        this.locatCenter();
        this.setVisible(true);
    }

    /**
     * Unlike the panel variant, this one adds no border, takes the title from getName, which is
     * null unless the component was given a name, and uses a preferred width of 400.
     */
    public void changeContentComponent(JComponent component) {
        Container container = this.getContentPane();
        container.removeAll();
        container.setLayout(new BorderLayout());
        container.add(component, BorderLayout.CENTER);
        this.setTitle(component.getName());
        this.setPreferredSize(new Dimension(400, 480));
        this.pack();
        this.locatCenter();
        this.setVisible(true);
    }
}
