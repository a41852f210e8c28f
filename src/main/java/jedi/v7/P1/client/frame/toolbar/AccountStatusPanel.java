/*
 * Shows a one-row toolbar of key/value labels for the default account: account ID, balance, self
 * net asset, second margin, the equity-to-open-margin ratio, a margin-risk bar, and a deposit
 * total when the user has the fund right. The constructor builds the labels and then refreshes
 * them at once through updateAccountStore, which calls updateAccountStatData. Each label is stored
 * in labelTable under its key when it is created, and refreshes find labels by that key. Keys with
 * no label are skipped. The risk bar and its text label are fields set in createRiskStatusPanel,
 * so that method must run before resetProgressLabel.
 */
package jedi.v7.P1.client.frame.toolbar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.KVLabel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.AccountCapitalStatus;
import jedi.v7.comm.datastruct.DB.AccountFundDeposit;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.station.comm.ui.progressbar.risklevel.IRiskLevelImageBarCreator;
import jedi.v7.station.comm.ui.progressbar.risklevel.RiskLevelImageCreator;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AccountStatusPanel extends JPanel {
	private static final long serialVersionUID = -3923496211302019169L;
	private static final String LabelKey_Account = "account";
	private static final String LabelKey_Aeid = "aeid";
	private static final String LabelKey_Balance = "balance";
	private static final String LabelKey_Margin2 = "margin2";
	private static final String LabelKey_SelfNetAsset = "selfNetAsset";
	private static final String LabelKey_accountStat = "LabelKey_accountStat";
	/**
	 * Placeholder text shown in place of a value when there is nothing to compute or the account
	 * data is not yet fixed.
	 */
	private static final String LabelKey_Value = "--";
	private static final String LabelKey_Fund = "fund";
	/**
	 * Assigned only in createRiskStatusPanel and used by every resetProgressLabel call.
	 */
	private IRiskLevelImageBarCreator progressLabel;
	/**
	 * Key to label map that lets refreshes update values in place instead of rebuilding the bar.
	 */
	private HashMap<String, KVLabel> labelTable = new HashMap<String, KVLabel>();
	private JLabel riskLevelLabel;

	public AccountStatusPanel() {
		initComponent();
		this.updateAccountStore();
	}

	private void initComponent() {
		AccountStore accountStore = UserDoc.getUserDoc().getAccountStore(
				CommDataUtil.getDefaultAccount());
		String basicCurrency = accountStore.getBasicCurrency();
		BasicCurrency bc = SystemDoc.getSystemDoc().getBasicCurrency(
				basicCurrency);
		JPanel commandBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
		KVLabel label;

		// account
		label = createNewLabel(LabelKey_Account, Lang.AccountLabel_Account,
				accountStore.getAccountID() + "");
		commandBar.add(label);

		// balance
		label = createNewLabel(LabelKey_Balance, Lang.AccountLabel_Balance,
				DecimalUtil.formatMoney(accountStore.getC_balance(),
						basicCurrency) + bc.getShortName());
		commandBar.add(label);

		// 自有净资产
		label = createNewLabel(LabelKey_SelfNetAsset,
				Lang.CommLabel_SelfNetAsset, DecimalUtil.formatMoney(
						1.234, basicCurrency));
		commandBar.add(label);
		
		// margin2
		label = createNewLabel(LabelKey_Margin2,
				Lang.TableHeader_Margin2, DecimalUtil
						.formatMoney(accountStore.getC_margin2(), basicCurrency));
		commandBar.add(label);
		
		// valid equity rate
		if (Math.abs(accountStore.getC_openMarginUsed()) < 0.0001) {
			label = createNewLabel(LabelKey_accountStat,
					Lang.TableHeader_PriceReach, LabelKey_Value);
		} else {
			// Example: equity 5000 and open margin used 2000 give 2.5, which formatAccountState
			// then formats.
			double equity_openMarginUserd = accountStore.getC_equity()
					/ accountStore.getC_openMarginUsed();
			label = createNewLabel(LabelKey_accountStat,
					Lang.TableHeader_PriceReach,
					DecimalUtil.formatAccountState(equity_openMarginUserd));
		}
		commandBar.add(label);

		// 账户风险情况
		commandBar.add(createRiskStatusPanel());

		// 资金
		if (DBClientConfig.hasFundRight()) {
			label = createNewLabel(LabelKey_Fund, Lang.Fund, DecimalUtil
					.formatMoney(calcFund(), SystemDoc.getSystemDoc()
							.getSystemConfig().getBatchCurrency()));
			commandBar.add(label);

			commandBar.add(Box.createHorizontalStrut(5));
		}

		this.setLayout(new BorderLayout());
		this.add(commandBar);
	}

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

		AccountStore accountStore = UserDoc.getUserDoc().getAccountStore(
				CommDataUtil.getDefaultAccount());
		// Sets the initial risk text and bar levels now, because both widgets were only just
		// assigned above.
		this.resetProgressLabel(accountStore);
		return progressLabelPanel;
	}

	/**
	 * Sums the amounts of every deposit record for the default account. An empty array gives 0.
	 */
	private static double calcFund() {
		// 出入金计算
		AccountFundDeposit[] deposits = APIDocCaptain
				.getAccountFundDeposit4Account(CommDataUtil
						.getDefaultAccount());
		double total = 0;
		for (AccountFundDeposit deposit : deposits) {
			total += deposit.getAmount();
		}
		return total;
	}

	/**
	 * If the store or its capital status is null, the text is cleared and all three levels are 0.
	 * Otherwise level 1 is fixed at 1, level 2 takes the O risk value and level 3 the L risk
	 * value. Example: 0.4 and 0.7 set levels 1, 0.4 and 0.7.
	 */
	private void resetProgressLabel(AccountStore accountStore) {
		double rL = 0, rO = 0, r = 0;
		String text = "";
		if (accountStore != null) {
			AccountCapitalStatus c = accountStore
					.getC_accountCapitalStatus();
			if (c != null) {
				rL = c.getVar_risk_L_2();
				rO = c.getVar_risk_O_2();
				r = 1;
				text = this.getRiskTooltip(c.getVar_risk2_Level());
			}
		}
		riskLevelLabel.setText(text);
		progressLabel.getProgressBar().setToolTipText(text);
		progressLabel.setLevel1(r);
		progressLabel.setLevel2(rO);
		progressLabel.setLevel3(rL);
	}

	/**
	 * Risk levels 0 to 3 map to the safe, low, mid and high strings. Any other level returns an
	 * empty string, which clears both the label and the tooltip.
	 */
	private String getRiskTooltip(int level) {
		switch (level) {
		case 0:
			return Lang.RiskLevelLabel_Safe;
		case 1:
			return Lang.RiskLevelLabel_Low;
		case 2:
			return Lang.RiskLevelLabel_Mid;
		case 3:
			return Lang.RiskLevelLabel_High;
		}
		return "";
	}

	/**
	 * Registers the label under key. A second label with the same key replaces the first in the
	 * map, so only the newer one is refreshed.
	 */
	private KVLabel createNewLabel(String key, String keyName, Object value) {
		KVLabel label = new KVLabel(key, keyName, value);
		label.setKeyFont(ClientFont.Font_AccountStatLabel_Key);
		label.setValueFont(ClientFont.Font_AccountStatLabel_Value);
		this.labelTable.put(key, label);
		return label;
	}

	/**
	 * Unknown keys are ignored silently.
	 */
	private void updateKVLabelValue(String key, Object value) {
		KVLabel label = this.labelTable.get(key);
		if (label != null)
			label.updateValue(value);
	}

	/**
	 * Re-reads the default account store on every call. Balance, ratio, margin2 and self net asset
	 * show "--" until is_hasBeenFixed is true. The account ID and fund total are always refreshed.
	 */
	public void updateAccountStatData() {
		AccountStore accountStore = UserDoc.getUserDoc().getAccountStore(
				CommDataUtil.getDefaultAccount());
		String basicCurrency = accountStore.getBasicCurrency();

		this.updateKVLabelValue(LabelKey_Account, accountStore.getAccountID()
				+ "");
		this.updateKVLabelValue(LabelKey_Aeid, accountStore.getAeid());
		this.updateKVLabelValue(LabelKey_Balance, accountStore
				.is_hasBeenFixed() ? DecimalUtil.formatMoney(accountStore
				.getC_balance(), basicCurrency) : LabelKey_Value);

		String accountStateStr = "";
		if (!accountStore.is_hasBeenFixed()
				|| Math.abs(accountStore.getC_openMarginUsed()) < 0.0001) {
			accountStateStr = LabelKey_Value;
		} else {
			double equity_openMarginUserd = accountStore.getC_equity()
					/ accountStore.getC_openMarginUsed();
			accountStateStr = DecimalUtil
					.formatAccountState(equity_openMarginUserd);
		}
		this.updateKVLabelValue(LabelKey_accountStat, accountStateStr);

		this.updateKVLabelValue(LabelKey_Margin2, accountStore
				.is_hasBeenFixed() ? DecimalUtil.formatMoney(accountStore
				.getC_margin2(), basicCurrency) : LabelKey_Value);

		// Self net asset is equity minus second margin. Example: 10000 − 3000 = 7000.
		double selfNetAsset = accountStore.getC_equity()
				- accountStore.getC_margin2();
		this.updateKVLabelValue(LabelKey_SelfNetAsset, accountStore
				.is_hasBeenFixed() ? DecimalUtil.formatMoney(selfNetAsset,
				basicCurrency) : LabelKey_Value);
		// 出入金
		this.updateKVLabelValue(LabelKey_Fund, DecimalUtil.formatMoney(
				calcFund(), SystemDoc.getSystemDoc().getSystemConfig()
						.getBatchCurrency()));
		// 风险状况
		this.resetProgressLabel(accountStore);

	}

	public void updateAccountStore() {
		this.updateAccountStatData();
	}

	/**
	 * The account argument is not read, so the panel always refreshes from the default account.
	 */
	public void onMoneyAccountChanged(Long account) {
		updateAccountStore();
	}
}
