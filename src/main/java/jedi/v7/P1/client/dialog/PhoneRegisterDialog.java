/*
 * Hosts a phone-registration panel in one shared dialog owned by the login frame. getInstance
 * creates that dialog once under a lock. initComponent must then be called with the URL, prefix
 * and group to build a fresh panel, pack it and centre it the first time. updateUIText refreshes
 * the panel's text and the title, for example after a language change.
 */
package jedi.v7.P1.client.dialog;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.login.reg.phonereg.PhoneRegisterPanel;

public class PhoneRegisterDialog extends JDialog {

    private static PhoneRegisterDialog instance = null;
    private PhoneRegisterPanel registerPanel;

    private PhoneRegisterDialog() {
        super(JEDIContext.alloneLoginFrame);
        // The title is looked up from this component's name through the login-action labels.
        this.setTitle(Lang.getLoginActionLabel(this.getName()));
    }

    private static Object initLock = new Object();

    public static PhoneRegisterDialog getInstance() {
        // The lock makes concurrent first callers share a single instance.
        synchronized (initLock) {
            if (instance == null) {
                instance = new PhoneRegisterDialog();
            }
        }
        return instance;
    }

    public void initComponent(String url, String aeidprefix, String group) {
        // Clears any earlier panel so repeated calls replace the content instead of stacking
        // panels.
        this.getContentPane().removeAll();
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        registerPanel = new PhoneRegisterPanel(url, aeidprefix, group);
        this.getContentPane().add(registerPanel);
        this.pack();
        locatCenter();
    }
    
    /**
     * True until the first centring; afterwards initComponent leaves the dialog wherever it was
     * last placed.
     */
    boolean flag = true;
    private void locatCenter() {
        if (flag) {
            Dimension screenDimension = Toolkit
                    .getDefaultToolkit().getScreenSize();
            // Example: on a 1920-wide screen a 400-wide dialog gets x = 760.
            int centerLocation_X = ((int) (screenDimension.getWidth() - this
                    .getWidth()))
                    / 2;
            int centerLocation_Y = ((int) (screenDimension.getHeight() - this
                    .getHeight()))
                    / 2;
            this.setLocation(centerLocation_X, centerLocation_Y);
            flag = false;
        }
    }

    public void updateUIText() {
        // registerPanel is null until initComponent has run, so before that only the title is
        // updated.
        if(registerPanel != null){
            registerPanel.updateUIText();
        }
        this.setTitle(Lang.getLoginActionLabel(this.getName()));
    }
}
