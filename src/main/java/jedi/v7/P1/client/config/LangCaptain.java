package jedi.v7.P1.client.config;

/**
 * Labels for codes shown in lists and tables, looked up in the current language file. A code
 * without a label shows as itself.
 */
public class LangCaptain {
	private static String lookup(String key, String code) {
		String text = ClientLanguageCaptain.getLangItem(key);
		return text == null || text.trim().length() == 0 ? code : text;
	}

	/**
	 * Bank account type, e.g. AT01 looks up BankAcctType_AT01.
	 */
	public static String getBankAcctType(String acctType) {
		return lookup("BankAcctType_" + acctType, acctType);
	}

	/**
	 * Certificate type, e.g. 101 looks up CertType_101.
	 */
	public static String getCertificationStr(int certType) {
		return lookup("CertType_" + certType, String.valueOf(certType));
	}

	/**
	 * State of a forex delivery request, e.g. 1 looks up ForeignDeliveryState_1.
	 */
	public static String getForeignDeliveryState(int state) {
		return lookup("ForeignDeliveryState_" + state, String.valueOf(state));
	}
}
