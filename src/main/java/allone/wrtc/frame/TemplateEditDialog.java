/*
 * Dialog wrapping a TemplateEditPanel for one canvas container, with one constructor per owner
 * type.
 */
package allone.wrtc.frame;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.component.TemplateEditPanel;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public class TemplateEditDialog extends JDialog {
    private TemplateEditPanel editPanel;
    
    public TemplateEditDialog(Frame owner, String title, boolean modal, 
            CanvasAreaContainer canvasContainer) {
        // No close operation or close listener is set, so the JDialog default applies: closing
        // hides the dialog and the panel is not destroyed.
        super(owner, title, modal);
        this.editPanel = new TemplateEditPanel(canvasContainer);
        this.getContentPane().add(this.editPanel);
        this.setLocationRelativeTo(owner);
        this.pack();
    }
    
    public TemplateEditDialog(Dialog owner, String title, boolean modal, 
            CanvasAreaContainer canvasContainer) {
        super(owner, title, modal);
        this.editPanel = new TemplateEditPanel(canvasContainer);
        this.getContentPane().add(this.editPanel);
        this.setLocationRelativeTo(owner);
        this.pack();
    }
}
