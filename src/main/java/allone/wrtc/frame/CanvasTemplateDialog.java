/*
 * Dialog that hosts a CanvasTemplatePanel for one canvas container and releases that panel when
 * the window is disposed. The two constructors differ only in the owner type and perform the same
 * steps.
 */
package allone.wrtc.frame;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.config.CanvasTemplatePanel;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class CanvasTemplateDialog extends JDialog {
    private CanvasTemplatePanel editPanel;
    
    public CanvasTemplateDialog(Frame owner, String title, boolean modal, 
            CanvasAreaContainer canvasContainer) {
        super(owner, title, modal);
        this.editPanel = new CanvasTemplatePanel(canvasContainer);
        this.getContentPane().add(this.editPanel);
        this.setLocationRelativeTo(owner);
        // DISPOSE_ON_CLOSE is what makes windowClosed fire when the user closes the window, so the
        // listener below can call editPanel.destroy; under the default hide-on-close it would not
        // run.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.addWindowListener(
                new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        editPanel.destroy();
                    }
                });
        this.pack();
        // validateTree has to run while the AWT tree lock is held; pack and validation lay out the
        // panel before the first repaint.
        synchronized (getTreeLock()) {
            this.validateTree();
        }
        this.repaint();
    }
    
    public CanvasTemplateDialog(Dialog owner, String title, boolean modal, 
            CanvasAreaContainer canvasContainer) {
        super(owner, title, modal);
        this.editPanel = new CanvasTemplatePanel(canvasContainer);
        this.getContentPane().add(this.editPanel);
        this.setLocationRelativeTo(owner);
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.addWindowListener(
                new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        editPanel.destroy();
                    }
                });
        this.pack();
        // Same layout step as in the Frame constructor.
        synchronized (getTreeLock()) {
            this.validateTree();
        }
        this.repaint();
    }
}
