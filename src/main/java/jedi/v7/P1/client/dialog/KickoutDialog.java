/*
 * Shows a modal notice, owned by the main frame, saying this session was kicked out and giving the
 * kicker's IP, with a Close button and a visible countdown. The constructor builds the labels,
 * lays out the message and button panels, fills in the text, packs and centres on the owner. When
 * the button panel becomes part of a shown hierarchy, a background thread ticks the shared
 * countTime once per second and disposes the dialog when it runs out. Closing by button, by timer
 * or by the window both end the countdown loop, because it runs only while the dialog is showing.
 */
package jedi.v7.P1.client.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jedi.v7.CSTS.comm.KickOutNode;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class KickoutDialog extends JDialog{
    private JLabel kickInfoLabel;
    private KickOutNode kickoutNode;
    /**
     * Seconds left, read and decremented by the countdown thread; from 10 the label shows 10 down
     * to 0, and the dialog is disposed after the eleventh one-second sleep, when the value reaches
     * -1.
     */
    private int countTime = 10;
    private JLabel timeCountLabel;
    public KickoutDialog(KickOutNode node) {
        // Modal, so the caller's setVisible(true) blocks until the dialog is closed by the button,
        // the timer or the window.
        super(MainFrame.getInstance(),Lang.DialogTitle_ErrorInfo,true);
        initComponent();        
        layoutComponent();
        // Must run after initComponent, which creates kickInfoLabel; the text is the kick-out
        // message, the kicker label and the IP joined with no separator.
        setKickOutNode(node);
        // Packing first gives the dialog its final size, which the centring call then uses.
        pack();
        JEDIUIUtil.locateOwnerCenter(this);//居中显示
    }
    
    private void setKickOutNode(KickOutNode node){
        kickoutNode = node;
        kickInfoLabel.setText(Lang.Error_KickOut+Lang.CommLabel_KickerIP+kickoutNode.getKickerIp());
    }
    
    private void initComponent(){
        kickInfoLabel = new JLabel();
        kickInfoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        
        timeCountLabel = new JLabel();
        timeCountLabel.setFont(ClientFont.Font_KickoutTimeCount);
    }

    private void layoutComponent(){
        JPanel container = new JPanel(new BorderLayout());
        container.add(createMessagePanel());
        container.add(createButtonPanel(),BorderLayout.SOUTH);
        getContentPane().add(container);
    }
    
    private JPanel createButtonPanel() {
        JPanel container = new JPanel(new BorderLayout());
        // The countdown panel takes the centre and the close button sits to its right.
        container.add(createCountTimePanel()); 
        
        //增加关闭按钮
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,4));
        final GradientButton btn = new GradientButton();
        btn.setText(Lang.CommLabel_Close);
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Finds the window holding the button, which is this dialog, and disposes it; that
                // stops the countdown loop on its next check.
                Window window = SwingUtilities.getWindowAncestor(btn);
                if(window != null){
                    window.dispose();
                }
            }
        });
        btnPanel.add(btn);
        container.add(btnPanel,BorderLayout.EAST);
        
        //增加倒计时
        container.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent event) {
                new Thread(){
                    @Override
                    public void run() {
                        // After dispose the dialog is no longer showing, so the loop ends and the
                        // thread exits.
                        while(isShowing()){
                            timeCountLabel.setText(countTime+"");
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {
                            }
                            countTime --;
                            if(countTime < 0){
                                // Dispose ends the modal wait in the constructor's caller and
                                // makes isShowing() false for the loop.
                                dispose();//倒计时为0，提示结束
                            }
                        }
                    }
                }.start();
            }
            public void ancestorMoved(AncestorEvent event) {
            }
            public void ancestorRemoved(AncestorEvent event) {
            }
        });
        return container;
    }

    private JPanel createCountTimePanel() {
        JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT,15,5));
        JLabel label = new JLabel(Lang.KickoutTimeCounterLabel);
        label.setFont(ClientFont.Font_KickoutLabel);
        container.add(label);
        container.add(timeCountLabel);
        return container;
    }
    
    private JPanel createMessagePanel() {
        JPanel container = new JPanel(new BorderLayout());
        container.add(kickInfoLabel);
        container.setBorder(BorderFactory.createEmptyBorder(15,15,10,15));
        return container;
    }
}
