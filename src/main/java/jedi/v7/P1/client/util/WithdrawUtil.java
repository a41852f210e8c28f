/*
 * Computes the default account's withdrawable amount. It takes the smaller of the capital status's
 * withdrawable money and balance minus freeze minus margin2, floors the result at zero and rounds
 * it to two decimals.
 */
package jedi.v7.P1.client.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.trade.service.doc.util.AccountScanUtil;

public class WithdrawUtil {

	public static double getWithdrawableAmounts() throws Exception {
		AccountStore as = CommDataUtil.getDefaultAccountStore();

		// An account that is not yet fixed and cannot be fixed aborts the call with an exception.
		if ((!as.is_hasBeenFixed()) && (!AccountScanUtil.fixAccount(as)))
			throw new Exception();

		// Without a capital status v1 stays 0, so the result is 0.
		double v1 = 0;
		if (as.getC_accountCapitalStatus() != null) {
			v1 = as.getC_accountCapitalStatus().getVar_withdrawableMoney();
		}

		double v2 = as.getC_balance() - as.getC_freeze() - as.getC_margin2();

		// Locale.US makes the decimal separator a dot, so parseDouble can read the text back; for
		// example, 12.3456 becomes 12.35.
		DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		String price = df.format(Math.max(0, Math.min(v1, v2)));
		return Double.parseDouble(price);

	}

}
