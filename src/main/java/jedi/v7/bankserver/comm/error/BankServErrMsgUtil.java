/*
 * Chooses the message text for a bank-server error code. A code is accepted only if it starts with
 * "BankERR", is long enough and its next character is one of the CATEGORY letters. Accepted codes
 * keep the caller's message, and all other codes, including null, get UNKNOWN_ERROR_DESC.
 */
package jedi.v7.bankserver.comm.error;

public class BankServErrMsgUtil
{
	/**
	 * Error code head: BankERR, len:7
	 */
	public static final String ERROR_CODE_HEAD = "BankERR";// 7

	private static final char PROGRAM_ERROR = 'a';
	private static final char SYSTEM_NET_ERROR = 'b';
	private static final char DB_ERROR = 'c';
	private static final char USER_INPUT_ERROR = 'd';
	private static final char RUNNING_ERROR = 'e';
	private static final char BANK_ERROR = 'f';
	private static final char DEALER_ERROR = 'g';

	private static final String UNKNOWN_ERROR_DESC = "Unknow error!";

	private static final char[] CATEGORY = { PROGRAM_ERROR, SYSTEM_NET_ERROR, DB_ERROR, USER_INPUT_ERROR,
			RUNNING_ERROR, BANK_ERROR, DEALER_ERROR };

	private static boolean isKnownType(char c)
	{
		for (char kc : CATEGORY)
		{
			if (kc == c)
				return true;
		}
		return false;
	}

	private static boolean isValidateErrorCode(String errCode)
	{
		// The minimum length is 7 + 4 = 11, so "BankERRa123" passes this check and "BankERRa12"
		// fails it.
		if (errCode == null || errCode.length() < ERROR_CODE_HEAD.length() + 4)
			return false;

		if (!errCode.startsWith(ERROR_CODE_HEAD))
			return false;

		// This is the character just after the head, at index 7, for example 'a' in "BankERRa123".
		char type = errCode.charAt(ERROR_CODE_HEAD.length());

		if (!isKnownType(type))
			return false;
		return true;
	}

	public static String getErrorMessage(String errCode, String errMessage)
	{
		if (!isValidateErrorCode(errCode))
			return formatMessage(errCode, UNKNOWN_ERROR_DESC);

		return formatMessage(errCode, errMessage);
	}

	/**
	 * Returns errMsg as it is, so the code never appears in the result.
	 */
	private static String formatMessage(String errCode, String errMsg)
	{
		return errMsg;
	}
}
