/*
 * Holds the two buttons of the deposit/withdraw chooser shown by WithdrawMainDialog_Simple2, and
 * each button first closes the chooser. Deposit opens the configured deposit-and-withdraw link in
 * the browser from a background thread. Withdraw fetches the default account's earlier withdraw
 * applications through TradeAPI and passes the resulting map to WithdrawDialog_Simple2.showDialog,
 * which opens the entry form.
 */
package jedi.v7.P1.client.frame.bank.simple2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.TradeAPI;

public class WithdrawDialog_Simple2_MainPanel extends JPanel
        implements WithdrawDialog_Simple2_constant {
    private static final long serialVersionUID = 7362352417734962770L;
    /**
     * Chooser mode passed in by WithdrawMainDialog_Simple2.showDialog; the Deposit button compares
     * it case-insensitively with SIMPLE2 and SIMPLE2_LINK.
     */
    private String withdrawType;

    public WithdrawDialog_Simple2_MainPanel(String withdrawType) {
        this.withdrawType = withdrawType;
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(300, 80));
        add(createButtonPanel(), BorderLayout.CENTER);
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 5));
        JButton desButton = new JButton(Lang.TableHeader_Deposit);
        desButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing the chooser and launching the browser run off the event thread, so the
                // click returns at once.
                new Thread() {
                    public void run() {
                        WithdrawMainDialog_Simple2.getInstance().close();
                        String withdrawLink = DBClientConfig.getWithdrawAndDepositLink();
                        // Both recognised modes open the same link; any other mode closes the
                        // chooser and opens nothing.
                        if (withdrawType.equalsIgnoreCase("SIMPLE2")) {
                            BrowserCallUtil.callBrowser(withdrawLink);
                        } else if (withdrawType.equalsIgnoreCase("SIMPLE2_LINK")) {
                            BrowserCallUtil.callBrowser(withdrawLink);
                        }
                    }
                }.start();
            }
        });
        desButton.setPreferredSize(new Dimension(80, 50));
        JButton withButton = new JButton(Lang.TableHeader_Withdraw);
        withButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                WithdrawMainDialog_Simple2.getInstance().close();
                long account = CommDataUtil.getDefaultAccount();
                // The query runs inside the click handler before the form opens. Its map, keyed by
                // bank account, fills the form's account list.
                HashMap map = TradeAPI.getInstance().queryWithdrawApplicationHis(account,
                        JEDIContext.password);
                WithdrawDialog_Simple2.showDialog(map);
            }
        });
        withButton.setPreferredSize(new Dimension(80, 50));
        buttonPanel.add(desButton);
        buttonPanel.add(withButton);
        return buttonPanel;
    }

}
