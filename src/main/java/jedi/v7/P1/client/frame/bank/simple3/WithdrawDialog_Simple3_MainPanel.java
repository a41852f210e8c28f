/*
 * Offers a choice between deposit and withdrawal inside the chooser dialog. Each button first
 * closes that chooser. Withdrawal then opens the shared withdrawal form dialog, while deposit
 * opens a browser only when the configured default withdrawal type is IPS.
 */
package jedi.v7.P1.client.frame.bank.simple3;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.CommDataUtil;

public class WithdrawDialog_Simple3_MainPanel extends JPanel {

	private static final long serialVersionUID = 7362352417734962770L;

	public WithdrawDialog_Simple3_MainPanel() {
		super();
		initComponents();
	}

	private void initComponents() {
		setLayout(new BorderLayout());
		// The chooser dialog is packed, so this preferred size decides the size of its content.
		setPreferredSize(new Dimension(300, 90));
		add(createButtonPanel(), BorderLayout.CENTER);
	}

	private JPanel createTopPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel confirmLabel = new JLabel(Lang.Commlabel_Confirm_SelectBank);
		panel.add(confirmLabel);
		return panel;
	}

	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 30,5));
		JButton desButton = new JButton(Lang.TableHeader_Deposit);
		desButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				WithdrawMainDialog_SimpleMainDilaog.getInstance().close();
				// The comparison ignores case, so "ips" matches as well; for any other type the
				// click only closes the chooser.
				if (Configuration.getDefaultWithdrawType().equalsIgnoreCase("IPS")) {
					long account = CommDataUtil.getDefaultAccount();
					String link = DBClientConfig.getIPSDepositLink();
					// The account number is appended as decimal text right after the configured
					// link, e.g. account 1001 puts "1001" at its end.
					String url = link + account;
					BrowserCallUtil.callBrowser(url);
				}
			}
		});
		desButton.setPreferredSize(new Dimension(80, 50));
		JButton withButton = new JButton(Lang.TableHeader_Withdraw);
		withButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The chooser is closed before the form is shown, so only one of the two dialogs
				// stays open.
				WithdrawMainDialog_SimpleMainDilaog.getInstance().close();
				WithdrawDialog_Simple3.getInstance();
				WithdrawDialog_Simple3.showDialog();
			}
		});
		withButton.setPreferredSize(new Dimension(80, 50));
		buttonPanel.add(desButton);
		buttonPanel.add(withButton);
		return buttonPanel;
	}
}
