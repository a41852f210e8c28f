package jedi.v7.bankserver.comm.error;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Which bank-server error codes let the server's own message through to the user. */
class BankServErrMsgUtilTest {

	@Test
	void knownCategoryCodesShowTheServerMessage() {
		for (char category : "abcdefg".toCharArray()) {
			assertEquals("余额不足", BankServErrMsgUtil.getErrorMessage("BankERR" + category + "001", "余额不足"));
		}
		// longer codes are fine as long as the head and category are right
		assertEquals("msg", BankServErrMsgUtil.getErrorMessage("BankERRd00012", "msg"));
	}

	@Test
	void malformedCodesShowTheUnknownErrorText() {
		assertEquals("Unknow error!", BankServErrMsgUtil.getErrorMessage(null, "msg"));
		assertEquals("Unknow error!", BankServErrMsgUtil.getErrorMessage("BankERRd00", "msg")); // too short
		assertEquals("Unknow error!", BankServErrMsgUtil.getErrorMessage("BankERRh001", "msg")); // no such category
		assertEquals("Unknow error!", BankServErrMsgUtil.getErrorMessage("bankERRd001", "msg")); // head is case-sensitive
		assertEquals("Unknow error!", BankServErrMsgUtil.getErrorMessage("ERR_NetErr", "msg"));
	}
}
