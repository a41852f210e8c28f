/*
 * A deposit/withdraw request form: account identity labels, an HXB_Container for the amount, a
 * remark area, a password field and submit/reset buttons, stacked vertically. Submit checks in
 * order that the amount text and the password are not blank, then branches on the container's
 * panel ID to the deposit or withdraw call on EbankAPI. Success closes the enclosing window;
 * failure shows the returned error message.
 */
package unused.jedi.v7.P1.client.dialog.withdraw.HXB;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.trade.service.doc.user.UserDoc;

public class WithdrawDialog_HXB_Panel extends JPanel {

	private static final long serialVersionUID = 8535280602622872565L;

	private JLabel userNameLabel;
	private JLabel loginLabel;
	private JLabel accountLabel;

	private JLabel showUserNameLabel;
	private JLabel showLoginLabel;
	private JLabel showAccountLabel;

	private JLabel contextLabel;
	private JLabel pwdLabel;

	private JPasswordField pwdTextField;
	private JTextArea contextTA;

	private JButton subButton;
	private JButton resButton;

	private HXB_Container container = null;
	// 账号
	private AccountStore accStore;

	public WithdrawDialog_HXB_Panel() {
		initComponents();
		setValue();
	}

	private void initComponents() {
		// Must be assigned before setValue runs, since setValue reads the account's aeid and ID
		// from it.
		accStore = CommDataUtil.getDefaultAccountStore();
		setOpaque(false);
		this.setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
		// Sections stack top to bottom in this order: identity, amount, remark, password, buttons.
		this.add(showUseMessagePanel());
		this.add(createCommPanel());
		this.add(createContextPanel());
		this.add(createPwdPanel());
		this.add(createBtnPanel());
		setValue();
	}

	private JPanel createCommPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(""));
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));
		panel.add(getHXBPanel());
		return panel;
	}

	private JPanel createPwdPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pwdLabel = new JLabel(Lang.DialogTitle_InputPassword);
		pwdTextField = new JPasswordField();
		pwdTextField.setColumns(20);
		panel.add(pwdLabel);
		panel.add(pwdTextField);
		return panel;
	}

	private JPanel createContextPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(BorderFactory.createTitledBorder(""));
		contextLabel = new JLabel(Lang.CommLabel_Remark);
		contextTA = new JTextArea();
		contextTA.setColumns(50);
		contextTA.setRows(5);
		contextTA.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		panel.add(contextLabel);
		panel.add(contextTA);
		return panel;
	}

	private JPanel showUseMessagePanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(Lang.DialogTitle_SendWithdrawApp));
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.X_AXIS));

		userNameLabel = new JLabel(Lang.CommLabel_RealName);
		showUserNameLabel = new JLabel();
		loginLabel = new JLabel(Lang.CommLabel_Aeid);
		showLoginLabel = new JLabel();

		accountLabel = new JLabel(Lang.CommLabel_Account);
		showAccountLabel = new JLabel();

		JPanel namePanel = new JPanel();
		namePanel.add(userNameLabel);
		namePanel.add(showUserNameLabel);

		JPanel loginPanel = new JPanel();
		loginPanel.add(loginLabel);
		loginPanel.add(showLoginLabel);
		JPanel accPanel = new JPanel();
		accPanel.add(accountLabel);
		accPanel.add(showAccountLabel);

		panel.add(namePanel);
		panel.add(loginPanel);
		panel.add(accPanel);
		return panel;
	}

	private JPanel createBtnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		subButton = new JButton(Lang.CommLabel_Commit);
		subButton.setPreferredSize(new Dimension(60, 25));
		subButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				submitButton();
			}
		});
		resButton = new JButton(Lang.CommLabel_Reset);
		resButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Clears only the amount field of whichever panel is currently selected, because
				// getField delegates to it.
				container.getField().setText("");
				pwdTextField.setText("");
				contextTA.setText("");
			}
		});
		resButton.setPreferredSize(new Dimension(60, 25));
		panel.add(subButton);
		panel.add(resButton);
		return panel;

	}

	private void submitButton() {
		char[] password = pwdTextField.getPassword();

		// The API takes the password as a String, so the char array is converted here.
		String pwd = String.valueOf(password);

		String context = contextTA.getText();

		TradeResult result = null;

		// Blank input, including whitespace-only text, stops here before the password is checked.
		if (container.getField().getText() == ""
				|| container.getField().getText().trim().length() <= 0) {
			JOptionPane.showMessageDialog(this, Lang.CommLabe_money);
		} else {// 如果有输入就进行下一步
			if (password.length <= 0 || pwd.trim().length() <= 0) {
				JOptionPane.showMessageDialog(this, Lang.Error_NeedInputPassword);
			} else // 如果有输入就进行下一步
			{
				// The panel ID picks the branch: 0 deposits and 1 withdraws.
				if (container.getPanelID() == HXB_interface.ATTR_ID_DEPOSIPANEL) {//注资
					
					// getValue parses the text, so non-numeric input throws NumberFormatException
					// out of this handler; 0 or a negative number is rejected by this threshold.
					if(container.getValue()<0.0001){
						JOptionPane.showMessageDialog(this, Lang.CommLabe_withdrawMoeny);
						return;
					}
					// The remark is passed as typed, and the last argument is null.
					result = EbankAPI.getInstance().cibDeposit(accStore.getAccountID(),
							accStore.getAeid(), pwd, accStore.getBasicCurrency(),
							container.getValue(), context, null);
				} else if (container.getPanelID() == HXB_interface.ATTR_ID_WITHDRAW) {//提款
					
					// The limit is fetched again at submit time; if that throws, it stays 0.0, so
					// any positive amount is rejected below.
					double withdrawMoney = 0.0;
					try {
						withdrawMoney = WithdrawUtil.getWithdrawableAmounts();
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(this, Lang.CommLabe_withdrawMoeny);
						
					}
					
					// 判断取款金额是否大于可取款金额
					if (container.getValue() > withdrawMoney) {
						// For example, with a limit of 500, entering 600 lands here, while 500
						// passes.
						JOptionPane.showMessageDialog(this, Lang.CommLabe_withdrawMoeny);
						
						return;
					}
					result = EbankAPI.getInstance().cibWithdrawRequest(accStore.getAccountID(),
							accStore.getAeid(), pwd, accStore.getBasicCurrency(),
							container.getValue(), context);
				}

				// Success closes the dialog; on failure it stays open with its inputs, so the user
				// can retry.
				if (result.isSucceed()) {
					JOptionPane.showMessageDialog(this, Lang.TradeResult_SendWithdrawAppSucceed);
					closeDialog();
				} else {
					JOptionPane.showMessageDialog(this, result.getErrMessage());
				}
			}
		}
	}

	/**
	 * Builds the container once and reuses it on later calls.
	 */
	private JPanel getHXBPanel() {
		if (container == null) {
			container = new HXB_Container();
		}
		return container;
	}

	/**
	 * Standalone launcher in an exit-on-close frame; the constructor still needs CommDataUtil and
	 * UserDoc to provide account data.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new WithdrawDialog_HXB_Panel());
		frame.pack();
		frame.setVisible(true);
	}

	private void closeDialog() {
		// Finds the window holding this panel, so it closes whether the panel is in the dialog or
		// in the main launcher's frame.
		Window window = SwingUtilities.getWindowAncestor(this);
		// With no ancestor window nothing happens.
		if (window != null) {
			window.dispose();
		}
	}

	private void setValue() {
		// Looks up the login record by the account's aeid to show its real name next to the aeid
		// and the account ID.
		UserLogin user = UserDoc.getUserDoc().getUserLogin(accStore.getAeid());
		showUserNameLabel.setText(user.getRealName());
		showLoginLabel.setText(accStore.getAeid());
		showAccountLabel.setText(accStore.getAccountID()+"");
	}
}
