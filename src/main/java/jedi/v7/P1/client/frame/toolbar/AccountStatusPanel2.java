/*
 * Shows a configurable account toolbar. The column IDs stored under "accountBar2" decide which
 * labels are built and, in the same order, which are refreshed. AccountBarUtil, created per
 * account, supplies each column's title, value and risk-bar state. A "riskBar" column adds the
 * margin-risk widget. A "fund" column is added only with the fund right. A refresh button reloads
 * account data on a background thread and shows a result message. It then stays disabled for a
 * configured number of seconds. With no columns configured, nothing is built and every refresh
 * returns at once.
 */
package jedi.v7.P1.client.frame.toolbar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.model.ConfigModel_TableAndListColumnSetting;
import jedi.v7.P1.client.config.refresh.RefreshConfig;
import jedi.v7.P1.client.dialog.LoadDataDialog;
import jedi.v7.P1.client.frame.bank.mixed.MixedManager;
import jedi.v7.P1.client.frame.component.KVLabel;
import jedi.v7.P1.client.frame.util.AccountBarUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.EbankUtil;
import jedi.v7.client.station.api.doc.operator.DocOperator;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.station.comm.ui.progressbar.risklevel.IRiskLevelImageBarCreator;
import jedi.v7.station.comm.ui.progressbar.risklevel.RiskLevelImageCreator;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AccountStatusPanel2 extends JPanel {
	private static final long serialVersionUID = 1111351026006596138L;
	private IRiskLevelImageBarCreator progressLabel;
	private HashMap<String, KVLabel> labelTable = new HashMap<String, KVLabel>();
	/**
	 * Null or empty means no columns: initComponent builds nothing and updateAccountStore returns
	 * early.
	 */
	private ArrayList<String> keyList = null;
	private JLabel riskLevelLabel;
	private JButton refBtn;
	private JLabel successLabel;

	public AccountStatusPanel2() {
		initComponent();
		this.updateAccountStore();
	}

	private void initComponent() {
		ConfigModel_TableAndListColumnSetting config = ConfigModel_TableAndListColumnSetting
				.getInstance();
		keyList = config.getListColumnVector("accountBar2");
		if (keyList == null || keyList.isEmpty()) {
			// 没有配置列，直接返回
			return;
		}

		AccountStore accountStore = UserDoc.getUserDoc().getAccountStore(
				CommDataUtil.getDefaultAccount());
		AccountBarUtil util = AccountBarUtil.newInstance(accountStore
				.getAccountID());

		JPanel commandBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
		KVLabel label;
		for (int i = 0; i < keyList.size(); i++) {
			String columnID = keyList.get(i);
			// Column IDs are matched case-insensitively. Labels are stored under the ID exactly as
			// configured, and refreshes use the same list, so the keys still match.
			if (columnID.equalsIgnoreCase("riskBar")) {
				commandBar.add(createRiskStatusPanel());
			} else {
				if (columnID.equalsIgnoreCase("fund")) {
					// Without the fund right no label is registered for this column, so refreshes
					// for it find nothing and skip it.
					if (DBClientConfig.hasFundRight()) {
						label = createNewLabel(columnID,
								util.getColumnTitle(columnID),
								util.getColumnData(columnID));
						commandBar.add(label);

						commandBar.add(Box.createHorizontalStrut(5));
					}
				} else {
					label = createNewLabel(columnID,
							util.getColumnTitle(columnID),
							util.getColumnData(columnID));
					commandBar.add(label);
				}
			}

		}
		successLabel = new JLabel();
		refBtn = new JButton(Lang.LANG10001);
		refBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Runs the reload off the calling thread. Either outcome closes the load dialog,
				// sets the status text, and starts the lockout with the success or failure
				// timeout.
				new Thread() {
					public void run() {
						// 更新签约状态
						if (DBClientConfig.isUseOldBankServer()) {
							updateSignState();
						}
						LoadDataDialog.getInstance().showDialog();
						boolean isSuccess = DocOperator.getInstance()
								.loadAccountData(
										CommDataUtil.getDefaultAccount());
						if (isSuccess) {
							LoadDataDialog.getInstance().destroy();
							successLabel.setText(Lang.LANG10011);
							int second = RefreshConfig.getInstance()
									.getRefreshSuccessTimeOutValue();
							checkTimeFun(second);
						} else {
							LoadDataDialog.getInstance().destroy();
							successLabel.setText(Lang.LANG10003);
							int second = RefreshConfig.getInstance()
									.getRefreshFailureTimeOut();
							checkTimeFun(second);
						}
					}
				}.start();
			}
		});
		// The button and status label always exist, but they are added to the bar only when
		// refresh is configured visible.
		if (RefreshConfig.getInstance().isVisiable()) {
			commandBar.add(refBtn);
			commandBar.add(successLabel);
		}
		this.setLayout(new BorderLayout());
		this.add(commandBar);
	}

	private void updateSignState() {
		if (EbankUtil.isVisiableEbankSign()) {
			MixedManager.loadSignUp();
		}
	}

	/**
	 * Converts seconds to milliseconds, for example 5 becomes 5000. The button is disabled until
	 * the task clears the status text and re-enables it. Cancelling the timer then ends its
	 * thread. Each call creates its own Timer.
	 */
	private void checkTimeFun(int time) {
		int second = time * 1000;
		refBtn.setEnabled(false);
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				successLabel.setText("");
				refBtn.setEnabled(true);
				timer.cancel();
			}
		}, second);
	}

	/**
	 * Sets no initial levels. The bar and text are filled by the first updateAccountStore call
	 * from the constructor.
	 */
	private JPanel createRiskStatusPanel() {
		JPanel progressLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,
				3, 0));
		progressLabelPanel.setOpaque(false);
		// 保证金状况
		JLabel riskLabel = new JLabel(Lang.CommLabel_MarginStatus);
		riskLabel.setFont(ClientFont.Font_AccountStatLabel_Key);
		progressLabelPanel.add(riskLabel);

		// 进度条
		progressLabel = RiskLevelImageCreator.newRiskLevelBarCreater();
		progressLabel.getProgressBar().setPreferredSize(new Dimension(90, 15));
		progressLabelPanel.add(progressLabel.getProgressBar());

		// label
		riskLevelLabel = new JLabel();
		riskLevelLabel.setFont(ClientFont.Font_AccountStatLabel_Key);
		progressLabelPanel.add(riskLevelLabel);

		return progressLabelPanel;
	}

	private KVLabel createNewLabel(String key, String keyName, Object value) {
		KVLabel label = new KVLabel(key, keyName, value);
		label.setKeyFont(ClientFont.Font_AccountStatLabel_Key);
		label.setValueFont(ClientFont.Font_AccountStatLabel_Value);
		this.labelTable.put(key, label);
		return label;
	}

	private void updateKVLabelValue(String key, Object value) {
		KVLabel label = this.labelTable.get(key);
		if (label != null)
			label.updateValue(value);
	}

	/**
	 * Builds a fresh AccountBarUtil for the current default account on each call. The risk column
	 * updates the bar and its text, and every other column is updated by its key.
	 */
	public void updateAccountStore() {

		if (keyList == null || keyList.isEmpty()) {
			// 没有配置列，直接返回
			return;
		}
		AccountStore accountStore = UserDoc.getUserDoc().getAccountStore(
				CommDataUtil.getDefaultAccount());
		AccountBarUtil util = AccountBarUtil.newInstance(accountStore
				.getAccountID());

		for (int i = 0; i < keyList.size(); i++) {
			String columnID = keyList.get(i);
			if (columnID.equalsIgnoreCase("riskBar")) {
				util.updateColumnData_RiskBar(progressLabel);
				riskLevelLabel.setText(util.getRiskTooltip());
			} else {
				String value = util.getColumnData(columnID);
				this.updateKVLabelValue(columnID, value);
			}
		}
	}

	/**
	 * The account argument is not read, so the refresh always uses the default account.
	 */
	public void onMoneyAccountChanged(Long account) {
		updateAccountStore();
	}
}
