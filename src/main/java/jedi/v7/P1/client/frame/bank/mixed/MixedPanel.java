/*
 * Builds a Swing panel where the user picks one payment channel from those the withdraw
 * configuration reports as present, then confirms or cancels. Each channel gets a styled button
 * and a check box on one row. The boxes share a ButtonGroup and are indexed by a channel key
 * string, so clicking a button selects its box through that key. Commit looks up the selected key,
 * passes it to MixedCommUtil.formatEbank and disposes the enclosing window, or shows a message if
 * nothing is selected. The buttons must be created before the layout step, because the workspace
 * rows reuse the button fields.
 */
package jedi.v7.P1.client.frame.bank.mixed;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.withdrawconfig.WithdrawConfig;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.station.comm.ui.util.ClientUIUitil;

public class MixedPanel extends JPanel {

    private static final long serialVersionUID = 5783664708799774037L;

    private GradientButton aipButton;
    private GradientButton allinpayButton;
    private GradientButton elinkButton;
    private GradientButton abcButton;
    private GradientButton ccbButton;
    private GradientButton tenpayButton;
    private GradientButton hxsbButton;
    /**
     * Maps a channel key such as "AIP" or "CCB" to its check box. It is filled only by
     * createSelBtnPanel while the workspace is built, so it holds just the channels the
     * configuration reported.
     */
    private HashMap<String, JCheckBox> checkBoxMap = new HashMap<>();
    /**
     * Makes the check boxes mutually exclusive, so at most one is selected when onSubmit scans
     * them.
     */
    private ButtonGroup bg = new ButtonGroup();

    /**
     * initComponent must run before layoutComponent. createWorkspace hands the button fields to
     * the rows, and in the reverse order those fields would still be null.
     */
    public MixedPanel() {
        initComponent();
        layoutComponent();
    }

    private void initComponent() {
        initAipButton();
        initAllinpayButton();
        initElinkButton();
        initAbcButton();
        initCCBButton();
        initTenPayButton();
        initHXSBButton();
    }

    private void initHXSBButton() {
        hxsbButton = createBankButton(Lang.LANG10091);
        hxsbButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selCheckBox("HXSB");
            }
        });
    }

    private void initTenPayButton() {
        tenpayButton = createBankButton(Lang.LANG10076);
        tenpayButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selCheckBox("tenpay");
            }
        });
    }

    private void initAbcButton() {
        abcButton = createBankButton(Lang.LANG10061);
        abcButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selCheckBox("abc");
            }
        });
    }

    private void initCCBButton() {
        ccbButton = createBankButton(Lang.LANG10060);
        ccbButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selCheckBox("CCB");
            }
        });
    }

    private void initAipButton() {
        aipButton = createBankButton(Lang.LANG10043);
        aipButton.grabFocus();
        aipButton.requestFocus();
        // Only the AIP button gets this dealer colour treatment; the other buttons keep the plain
        // GradientButton look.
        ClientUIUitil.initDealerButtonColor(aipButton);
        aipButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selCheckBox("AIP");
            }
        });
    }

    /**
     * The empty-map guard covers the case where the configuration reported no channels. Otherwise
     * get returns null for an unknown key. Buttons of absent channels are never added to the
     * workspace, though, so clicks only arrive for keys that are in the map.
     */
    private void selCheckBox(String key) {
        if (!checkBoxMap.isEmpty()) {
            JCheckBox checkBox = checkBoxMap.get(key);
            checkBox.setSelected(true);
        }
    }

    private void initAllinpayButton() {
        allinpayButton = createBankButton(Lang.LANG10044);
        allinpayButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selCheckBox("allinpay");
            }
        });
    }
    private void initElinkButton() {
        elinkButton = createBankButton(Lang.LANG10045);
        elinkButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selCheckBox("elink");
            }
        });
    }

    private void layoutComponent() {
        this.setLayout(new BorderLayout());
        this.add(createWorkspace(), BorderLayout.CENTER);
        this.add(createBtnPanel(), BorderLayout.SOUTH);
    }

    /**
     * Disposes the whole ancestor window, not just this panel. If the panel is not yet inside a
     * window, the ancestor is null and nothing happens.
     */
    private void closeWindow() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.dispose();
        }
    }

    /**
     * @return the descriptionPanel
     */
    private JPanel createDescriptionPanel(){
        // The text is wrapped in HTML so the label renders it with a line break. The non-breaking
        // space adds a blank second line beneath the warning text.
        JPanel descriptionPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JLabel desciptionLabel = new JLabel();
        desciptionLabel.setAutoscrolls(true);
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append("<body>");
        sb.append(Lang.LANG10103);
        sb.append("<br>");
        sb.append("&nbsp;");
        sb.append("</body>");
        sb.append("</html>");
        desciptionLabel.setText(sb.toString());
        desciptionLabel.setForeground(ClientColor.Color_WarningColor);
        descriptionPanel.add(desciptionLabel);
        return descriptionPanel;
    }


    /**
     * Stacks the warning description above a right-aligned row holding the commit and cancel
     * buttons.
     */
    private JPanel createBtnPanel() {
        JPanel buttonPanel = new JPanel(new BorderLayout());
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton = new JButton(Lang.CommLabel_Commit);
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onSubmit();
            }
        });
        JButton cancelButton = new JButton(Lang.CommLabel_Cancel);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closeWindow();
            }
        });
        panel.add(okButton);
        panel.add(cancelButton);
        buttonPanel.add(createDescriptionPanel(), BorderLayout.NORTH);
        buttonPanel.add(panel, BorderLayout.CENTER);
        return buttonPanel;
    }

    private void onSubmit() {
        String selectBankName = "";
        // The scan keeps the key of the last selected box. Because of the ButtonGroup, at most one
        // matches. For example, with rows for AIP and CCB and the CCB button clicked,
        // selectBankName ends as "CCB". With no selection it stays the empty string.
        for (String key : checkBoxMap.keySet()) {
            JCheckBox checkBox = checkBoxMap.get(key);
            if (checkBox.isSelected()) {
                selectBankName = key;
            }
        }

        // On success the panel formats the chosen channel, closes the window and returns early, so
        // the warning dialog below is skipped.
        if (selectBankName != null && !"".equalsIgnoreCase(selectBankName)){
            MixedCommUtil.formatEbank(selectBankName);
            closeWindow();
            return;
        }
        // Reached only when no box is selected. The window stays open so the user can choose
        // again.
        JOptionPane.showMessageDialog(this, Lang.LANG10062);
    }

    private Component createWorkspace() {
        JPanel workspace = new JPanel();
        workspace.setBorder(BorderFactory.createTitledBorder(Lang.LANG10046));
        // vertical layout
        workspace.setLayout(new JideBoxLayout(workspace, JideBoxLayout.Y_AXIS, 5));
        // Each row is added only when the configuration reports that channel. The order of these
        // checks fixes the top-to-bottom order on screen. The allinpay and abc rows also carry an
        // extra description label.
        if (WithdrawConfig.getInstance().isBankExits("AIP")){
            workspace.add(createSelBtnPanel("AIP", aipButton));
        }
        if (WithdrawConfig.getInstance().isBankExits("allinpay")){
            workspace.add(createSelBtnPanel("allinpay", allinpayButton, Lang.LANG10101));
        }
        if (WithdrawConfig.getInstance().isBankExits("elink")){
            workspace.add(createSelBtnPanel("elink", elinkButton));
        }
        if (WithdrawConfig.getInstance().isBankExits("CCB")){
            workspace.add(createSelBtnPanel("CCB", ccbButton));
        }
        if (WithdrawConfig.getInstance().isBankExits("abc")){
            workspace.add(createSelBtnPanel("abc", abcButton, Lang.LANG10102));
        }
        if (WithdrawConfig.getInstance().isBankExits("tenpay")){
            workspace.add(createSelBtnPanel("tenpay", tenpayButton));
        }
        if (WithdrawConfig.getInstance().isBankExits("HXSB")){
            workspace.add(createSelBtnPanel("HXSB", hxsbButton));
        }
        return workspace;
    }

    /**
     * Delegates with an empty description, so the blue label row is still added but shows no text.
     */
    private JPanel createSelBtnPanel(String key, GradientButton btn){
        return createSelBtnPanel(key, btn, "");
    }


    /**
     * Registers the new box with both the button group and the key map before placing it. A second
     * call with the same key would replace the map entry while the old box stayed in the group;
     * createWorkspace calls this once per key.
     */
    private JPanel createSelBtnPanel(String key, GradientButton btn, String descrption) {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel component = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JCheckBox box = new JCheckBox();
        bg.add(box);
        checkBoxMap.put(key, box);
        component.add(box);
        component.add(btn);
        panel.add(component, BorderLayout.CENTER);
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JLabel label = new JLabel(descrption);
        label.setForeground(Color.BLUE);
        labelPanel.add(label);
        panel.add(labelPanel, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Gives every channel button the same preferred size of 200 by 30, so the buttons line up at
     * equal width in the left-aligned rows.
     */
    private GradientButton createBankButton(String name) {
        GradientButton button = new GradientButton(name);
        button.setPreferredSize(new Dimension(200, 30));
        return button;
    }

}
