/*
 * Builds the display strings for one account's summary bar. Each column ID maps to a localized
 * title and to a money or ratio value. Values come from the account's store, its capital status
 * and its group's config, all read once in the constructor. Money is always formatted in the
 * default account's currency. When the data is not valid, value columns other than "account" show
 * "---", and the risk bar and tooltip are left alone.
 */
package jedi.v7.P1.client.frame.util;

import jedi.v7.P1.client.config.AccountBarColumnIDs;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.AccountCapitalStatus;
import jedi.v7.comm.datastruct.DB.AccountFundDeposit;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.station.comm.ui.progressbar.risklevel.IRiskLevelImageBarCreator;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AccountBarUtil implements AccountBarColumnIDs {
	/**
	 * Every field is set only in the constructor, so an instance is a snapshot of the user
	 * document at creation; to refresh, create a new instance.
	 */
	public static AccountBarUtil newInstance(long accountID) {
		return new AccountBarUtil(accountID);
	}

	private AccountStore accountStore;
	private String basicCurrency;
	/**
	 * 多币时当前默认用户币类型
	 */
	private String accCur;
	/**
	 * May be null; every method that reads it checks isDataValid first.
	 */
	private AccountCapitalStatus calStatus;
	private boolean isDataValid = false;
	private GroupConfig groupConfig = null;

	private AccountBarUtil(long accountID) {
		this.isDataValid = false;
		// The account must already exist in the user document, because its store is dereferenced
		// on the next line.
		this.accountStore = UserDoc.getUserDoc().getAccountStore(accountID);
		this.basicCurrency = accountStore.getBasicCurrency();
		// The currency comes from the default account, not from accountID. Every money column of
		// any account therefore uses the default account's currency.
		this.accCur = UserDoc.getUserDoc()
				.getAccountStore(CommDataUtil.getDefaultAccount())
				.getBasicCurrency();
		this.calStatus = accountStore.getC_accountCapitalStatus();
		this.groupConfig = UserDoc.getUserDoc().getGroupDocByAccount(accountID)
				.getGroupConfig();
		// Data counts as valid only when the store is marked fixed and a capital status exists;
		// otherwise isDataValid stays false.
		if ((this.accountStore.is_hasBeenFixed()) && (this.calStatus != null))
			this.isDataValid = true;
	}

	public boolean isDataValid() {
		return this.isDataValid;
	}

	/**
	 * Column IDs match case-insensitively. "account" is checked before validity because it needs
	 * only the account ID. "signState" returns text that does not depend on this account, yet it
	 * still sits behind the validity check. An unknown ID yields "N/A".
	 */
	public String getColumnData(String columnID) {
		if (columnID.equalsIgnoreCase("account")) {
			return getColumnData_Account();
		}
		if (!this.isDataValid) {
			return "---";
		}
		if (columnID.equalsIgnoreCase("floatPL")) {
			return getColumnData_FloatPL();
		}

		if (columnID.equalsIgnoreCase("commission")) {
			return getColumnData_Commission();
		}

		if (columnID.equalsIgnoreCase("rollover")) {
			return getColumnData_Rollover();
		}

		if (columnID.equalsIgnoreCase("ownBalance")) {
			return getColumnData_OwnBalance();
		}

		if (columnID.equalsIgnoreCase("totalBalance")) {
			return getColumnData_TotalBalance();
		}

		if (columnID.equalsIgnoreCase("validBalance")) {
			return getColumnData_ValidBalance();
		}

		if (columnID.equalsIgnoreCase("ownEquity")) {
			return getColumnData_OwnEquity();
		}

		if (columnID.equalsIgnoreCase("totalEquity")) {
			return getColumnData_TotalEquity();
		}

		if (columnID.equalsIgnoreCase("validEquity")) {
			return getColumnData_ValidEquity();
		}

		if (columnID.equalsIgnoreCase("margin2")) {
			return getColumnData_Margin2();
		}

		if (columnID.equalsIgnoreCase("validMargin2")) {
			return getColumnData_ValidMargin2();
		}

		if (columnID.equalsIgnoreCase("accountStatusInPerc")) {
			return getColumnData_AccountStatusInPerc();
		}

		if (columnID.equalsIgnoreCase("usedMargin")) {
			return getColumnData_UsedMargin();
		}

		if (columnID.equalsIgnoreCase("totalUsableMargin")) {
			return getColumnData_TotalUsableMargin();
		}

		if (columnID.equalsIgnoreCase("validUsableMargin")) {
			return getColumnData_ValidUsableMargin();
		}
		if (columnID.equalsIgnoreCase("fund")) {
			return getColumnData_Fund();
		}
		if (columnID.equalsIgnoreCase("signState")) {
			return ClientLanguageCaptain.getEbankSign();
		}
		if (columnID.equalsIgnoreCase("riskRatio")) {
			return getColumnData_RiskRatio();
		}
		return "N/A";
	}

	/**
	 * Titles do not depend on validity. The three balance columns share one title, as do the two
	 * equity, two margin2 and two usable-margin columns, so a title alone cannot tell own, total
	 * and valid variants apart.
	 */
	public String getColumnTitle(String columnID) {
		if (columnID.equalsIgnoreCase("account")) {
			return Lang.AccountLabel_Account;
		}

		if (columnID.equalsIgnoreCase("floatPL")) {
			return Lang.AccountLabel_RunningPL;
		}

		if (columnID.equalsIgnoreCase("commission")) {
			return Lang.TableHeader_Commision;
		}

		if (columnID.equalsIgnoreCase("rollover")) {
			return Lang.TableHeader_Rollover;
		}

		if (columnID.equalsIgnoreCase("ownBalance")) {
			return Lang.AccountLabel_Balance;
		}

		if (columnID.equalsIgnoreCase("totalBalance")) {
			return Lang.AccountLabel_Balance;
		}

		if (columnID.equalsIgnoreCase("validBalance")) {
			return Lang.AccountLabel_Balance;
		}

		if (columnID.equalsIgnoreCase("ownEquity")) {
			return Lang.CommLabel_SelfNetAsset;
		}

		if (columnID.equalsIgnoreCase("totalEquity")) {
			return Lang.AccountLabel_Equity;
		}

		if (columnID.equalsIgnoreCase("validEquity")) {
			return Lang.AccountLabel_Equity;
		}

		if (columnID.equalsIgnoreCase("margin2")) {
			return Lang.TableHeader_Margin2;
		}

		if (columnID.equalsIgnoreCase("validMargin2")) {
			return Lang.TableHeader_Margin2;
		}

		if (columnID.equalsIgnoreCase("accountStatusInPerc")) {
			return Lang.TableHeader_PriceReach;
		}

		if (columnID.equalsIgnoreCase("usedMargin")) {
			return Lang.AccountLabel_UsedMargin;
		}

		if (columnID.equalsIgnoreCase("totalUsableMargin")) {
			return Lang.AccountLabel_UsableMargin;
		}

		if (columnID.equalsIgnoreCase("validUsableMargin")) {
			return Lang.AccountLabel_UsableMargin;
		}

		if (columnID.equalsIgnoreCase("fund")) {
			return Lang.Fund;
		}
		if (columnID.equalsIgnoreCase("signState")) {
			return Lang.LANG10067;
		}
		if (columnID.equalsIgnoreCase("riskRatio")) {
			return Lang.LANG10085;
		}
		return "N/A";
	}

	private String getColumnData_Account() {
		return String.valueOf(this.accountStore.getAccountID());
	}

	private String getColumnData_FloatPL() {
		return formatMoney(this.accountStore.getC_floatPL());
	}

	private String getColumnData_Commission() {
		return formatMoney(this.accountStore.getC_openCommission());
	}

	private String getColumnData_Rollover() {
		return formatMoney(this.accountStore.getC_floatRollover());
	}

	/**
	 * Own balance is the balance without margin2; for example, balance 1000 and margin2 300 show
	 * 700.
	 */
	private String getColumnData_OwnBalance() {
		return formatMoney(this.accountStore.getC_balance()
				- this.accountStore.getC_margin2());
	}

	private String getColumnData_TotalBalance() {
		return formatMoney(this.accountStore.getC_balance());
	}

	private String getColumnData_RiskRatio() {
		String riskRatio = "--";//风险率
		// The check is not on the absolute value, so zero, tiny or negative used margin all give
		// "N/A" instead of a division.
		if(this.accountStore.getC_openMarginUsed()<0.00001){
			riskRatio = "N/A";
		}else{
			// The ratio is the capital status's delta divided by used margin; for example, 500 /
			// 2000 = 0.25 is passed to formatUpDownFormat.
			riskRatio = DecimalUtil.formatUpDownFormat(this.accountStore.getC_accountCapitalStatus().getVar_delta_E0_L()/this.accountStore.getC_openMarginUsed());	
		}
		return riskRatio;
	}
	
	/**
	 * Removes the part of margin2 that own equity cannot back, as computed by
	 * caculateInvalidMargin2.
	 */
	private String getColumnData_ValidBalance() {
		return formatMoney(this.accountStore.getC_balance()
				- caculateInvalidMargin2());
	}

	private String getColumnData_OwnEquity() {
		return formatMoney(this.accountStore.getC_equity()
				- this.accountStore.getC_margin2());
	}

	private String getColumnData_TotalEquity() {
		return formatMoney(this.accountStore.getC_equity());
	}

	private String getColumnData_ValidEquity() {
		return formatMoney(this.accountStore.getC_equity()
				- caculateInvalidMargin2());
	}

	private String getColumnData_Margin2() {
		return formatMoney(this.accountStore.getC_margin2());
	}

	private String getColumnData_ValidMargin2() {
		// Clamped at zero, so an invalid part larger than margin2 shows 0 instead of a negative
		// amount.
		return formatMoney(Math.max(0.0D, this.accountStore.getC_margin2()
				- caculateInvalidMargin2()));
	}

	private String getColumnData_AccountStatusInPerc() {
		String status = "--";
		// Uses the absolute value, so negative used margin is still divided. Equity 5000 over used
		// margin 2000 gives 2.5 for formatAccountState; otherwise the result is "--".
		if (Math.abs(this.accountStore.getC_openMarginUsed()) > 0.0001D) {
			double equity_openMarginUserd = this.accountStore.getC_equity()
					/ this.accountStore.getC_openMarginUsed();
			status = DecimalUtil.formatAccountState(equity_openMarginUserd);
		}

		return status;
	}

	/**
	 * Level 1 is fixed at 1.0, level 2 takes the O risk value and level 3 the L risk value, and
	 * the tooltip comes from getRiskTooltip. With invalid data the bar is not touched.
	 */
	public void updateColumnData_RiskBar(IRiskLevelImageBarCreator riskBar) {
		if (!isDataValid()) {
			return;
		}

		double rL = 0.0D;
		double rO = 0.0D;
		double r = 0.0D;
		rL = this.calStatus.getVar_risk_L_2();
		rO = this.calStatus.getVar_risk_O_2();
		r = 1.0D;

		String text = getRiskTooltip();

		riskBar.getProgressBar().setToolTipText(text);
		riskBar.setLevel1(r);
		riskBar.setLevel2(rO);
		riskBar.setLevel3(rL);
	}

	public String getRiskTooltip() {
		if (!isDataValid()) {
			return "";
		}
		// Levels 0 to 3 map to the safe, low, mid and high labels; any other level returns an
		// empty string.
		int level = this.calStatus.getVar_risk2_Level();
		switch (level) {
		case 0:

			return Lang.RiskLevelLabel_Safe;
		case 1:
			return Lang.RiskLevelLabel_Low;
		case 2: {
			return Lang.RiskLevelLabel_Mid;
		}
		case 3:
			return Lang.RiskLevelLabel_High;
		}
		return "";
	}

	private String getColumnData_UsedMargin() {
		return formatMoney(this.accountStore.getC_openMarginUsed());
	}

	private String getColumnData_TotalUsableMargin() {
		// Derived locally from equity and used margin; for example, equity 1000 and used margin
		// 1500 give -500, which is clamped to 0.
		double usableMargin = this.accountStore.getC_equity()
				- this.accountStore.getC_openMarginUsed();

		return formatMoney(Math.max(0.0D, usableMargin));
	}

	private String getColumnData_ValidUsableMargin() {
		/**
		 * 可用保证金取服务端数据
		 */
		return formatMoney(Math.max(0.0D,
				this.calStatus.getVar_usableMargin_4open()));

	}

	private String getColumnData_Fund() {
		/**
		 * 判断是否有入金权限
		 * 
		 */
		if (DBClientConfig.hasFundRight()) {
			// The fund total uses the default account's currency, like the other columns. Without
			// fund rights the result is null, not a string.
			return DecimalUtil.formatMoney(calcFund(), this.accCur);
		} else {
			return null;
		}
	}

	/**
	 * Every money column goes through this method, so they all share the accCur currency.
	 */
	private String formatMoney(double money) {
		return DecimalUtil.formatMoney(money, this.accCur);
	}

	/**
	 * Margin2Partion is the share of equity that margin2 may make up. Own equity at share (1 - p)
	 * can back own * p / (1 - p) of margin2, and any margin2 above that is invalid. With p 0.5,
	 * equity 1000 and margin2 700: own is 300, backable is 300, and the invalid part is 400.
	 */
	private double caculateInvalidMargin2() {
		// A share of about 1 means all of margin2 counts, and returning early also avoids dividing
		// by a near-zero value.
		if (this.groupConfig.getMargin2Partion() >= 0.99999D) {
			return 0.0D;
		}
		double ownEquityPerc = 1.0D - this.groupConfig.getMargin2Partion();

		double ownEquity = this.accountStore.getC_equity()
				- this.accountStore.getC_margin2();

		double tempm2 = ownEquity / ownEquityPerc - ownEquity;

		// If own equity is negative, the backable amount is negative too, so the invalid part
		// exceeds margin2.
		return Math.max(0.0D, this.accountStore.getC_margin2() - tempm2);
	}
	
	/**
	 * Sums the deposit amounts of the default account, whatever account this instance was built
	 * for. An empty array gives 0; a null array would throw in the loop.
	 */
	private static double calcFund(){
		AccountFundDeposit [] deposits = APIDocCaptain.getAccountFundDeposit4Account(
				CommDataUtil.getDefaultAccount());
		double total = 0f ;
		for(AccountFundDeposit deposit : deposits){
			total += deposit.getAmount();
		}
		return total;
	}
}
