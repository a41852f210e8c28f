/*
 * Abstract base for account-area content panels. The constructor calls the subclass hooks in this
 * order: initComponent, then layoutComponent (which asks for the name, description panel and
 * control panel), then updateColor. Because these hooks run from the base constructor, subclass
 * overrides execute before the subclass's own field initializers. Static helpers map type values
 * to display names and icons, and errors are shown as modal dialogs.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;

public abstract class AccountContentPanel extends JPanel implements UpdateColorHandler {

    public static final String Key_ContentPanel_AccountSummary          = "accountsummary";
    public static final String Key_ContentPanel_ChangePassword          = "changepassword";
    public static final String Key_ContentPanel_OrderOption             = "orderoption";
    public static final String Key_ContentPanel_UserSetting             = "usersetting";
    public static final String Key_ContentPanel_AccountBalance          = "accountbalance";
    public static final String Key_ContentPanel_TradeHistory            = "tradehistory";
    public static final String Key_ContentPanel_LeaveWord               = "leaveword";
    public static final String Key_ContentPanel_TradeSummary            = "tradesummary";

    /**
     * Each type value is a single bit: 1, 2 and 4.
     */
    public static final int Type_ContentPanel_UserSetting    = 1;
    public static final int Type_ContentPanel_AccountDetail  = 1<<1;
    public static final int Type_ContentPanel_Relation       = 1<<2;

    /**
     * Replaces the insets Swing reports once set; while null, getInsets falls back to the insets
     * from super.
     */
    private Insets insets;


	public AccountContentPanel() {
		setOpaque(false);
		initComponent();
		layoutComponent();
        updateColor();
	}

    public void setInsets(Insets insets){
        this.insets = insets;
    }

    public Insets getInsets() {

        if(insets == null){
            return super.getInsets();
        }else{
            return insets;
        }

    }

	protected abstract void initComponent();

    /**
     * Stacks the parts vertically with a 5-pixel gap. The name and description are added as FIX so
     * they keep their preferred height, while the control panel is added without that constraint.
     * Any part returned as null is left out.
     */
    protected void layoutComponent(){

        setLayout(new BorderLayout());
        JPanel lPanel = new JPanel();

        lPanel.setLayout(new JideBoxLayout(lPanel, JideBoxLayout.Y_AXIS, 5));
        lPanel.setOpaque(false);

        final String panelName = getPanelName();
        if(panelName != null){
            // The name is trimmed, so leading or trailing spaces never show.
            JLabel nameTitle = new JLabel(panelName.trim());
            nameTitle.setForeground(ClientColor.Color_AccountContentPanelName_fg);
            nameTitle.setFont(ClientFont.Font_AccountContentPanelName);
            lPanel.add(nameTitle, JideBoxLayout.FIX);
        }

        final JPanel descPanel = createPanelDescriptionPanel();
        if(descPanel != null){
            lPanel.add(descPanel, JideBoxLayout.FIX);
        }

        final JComponent controlPanel = createControlPanel();
        if(controlPanel != null){
            lPanel.add(controlPanel);
        }

        add(lPanel);
    }

    public final String getPanelTypeName(){
        return getPanelTypeName(getPanelType());
    }

    /**
     * Only the user-setting and account-detail types have names; Type_ContentPanel_Relation (4)
     * and any other value give an empty string.
     */
    public static String getPanelTypeName(int type){
        switch (type){
            case Type_ContentPanel_UserSetting:{
                return Lang.TypeName_ContentPanel_UserSetting;
            }
            case Type_ContentPanel_AccountDetail:{
                return Lang.TypeName_ContentPanel_AccountDetail;
            }
            default:{
              return "";
            }
        }
    }

    /**
     * Every branch returns null, so callers get no icon for any type.
     */
    public static ImageIcon getCollPaneIcon(int type){
        switch (type){
            case Type_ContentPanel_UserSetting : {
                 return null;
            }
            case Type_ContentPanel_AccountDetail : {
                 return null;
            }
            default:{
              return null;
            }
        }
    }
    
    public abstract String getPanelName();

    protected abstract JPanel createPanelDescriptionPanel();

	protected abstract JComponent createControlPanel();

	protected abstract int getPanelType();

	protected abstract String getPanelKey();

    public final void showError(final String errMsg) {
        showErrorInDispatcherThread(errMsg);
    }

    /**
     * Shows a modal error dialog parented to this panel from whatever thread calls it, and returns
     * once the user closes it.
     */
    public final void showErrorInDispatcherThread(final String errMsg){

        final String tempMsg = errMsg;

        JOptionPane.showMessageDialog(this, errMsg, Lang.DialogTitle_ErrorInfo, JOptionPane.ERROR_MESSAGE);
    }

}
