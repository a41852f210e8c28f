/*
 * Writes a small error table to a temporary directory, loads it once with EbankCodeForClient.init,
 * and checks how codes built by the server-side helpers become user text. The table groups
 * messages by a one-letter category and a three-digit number. The same d012 entry is found from a
 * sign-up code and from a public code. f000 and codes absent from the table give the server's
 * message instead, and malformed codes give the fixed unknown-error text.
 */
package jedi.v7.ebank2.comm.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jedi.v7.ebank2.comm.BankId;

/** How an e-bank error code built by the server is turned into the text the user sees. */
class EbankCodeForClientTest {

	/**
	 * Static, so the BeforeAll method can write the table into it before any test runs.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void loadTable() throws Exception {
		File file = dir.resolve("error_code.xml").toFile();
		// Each g element is a category, each e a three-digit code with its message; d012, f000 and
		// f001 are the only entries.
		Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<errors>"
				+ "<g type=\"d\"><e code=\"012\">银行卡号错误</e></g>"
				+ "<g type=\"f\"><e code=\"000\">银行拒绝</e><e code=\"001\">银行忙</e></g>"
				+ "</errors>").getBytes(StandardCharsets.UTF_8));
		// init returns true only when the table was read; every test depends on it.
		assertTrue(EbankCodeForClient.init(file.getPath()));
	}

	@Test
	void codesBuiltForEachOperationAreDecodedFromTheTable() {
		// The built code is 12 characters and ends with the category and number given, d012.
		assertEquals("EEv71011d012", EbankCodeForClient.signUpErrCode(BankId.AIP, "d012"));
		assertEquals("银行卡号错误", EbankCodeForClient.getErrorMessage(EbankCodeForClient.signUpErrCode(BankId.AIP, "d012"), "srv"));
		assertEquals("银行卡号错误", EbankCodeForClient.getErrorMessage(EbankCodeForClient.publicErrCode("d012"), "srv"));
		assertEquals("银行忙", EbankCodeForClient.getErrorMessage(EbankCodeForClient.withdrawErrCode(BankId.ELINK, "f001"), "srv"));
	}

	@Test
	void bankRejectionAndCodesMissingFromTheTableKeepTheServerMessage() {
		// f000 is the bank's own refusal: its text comes from the server even though the table has one
		assertEquals("余额不足", EbankCodeForClient.getErrorMessage(EbankCodeForClient.depositErrCode(BankId.CCB, "f000"), "余额不足"));
		// e013 has no entry in the table, so the server's text is used.
		assertEquals("srv", EbankCodeForClient.getErrorMessage(EbankCodeForClient.signOffErrCode(BankId.TENPAY, "e013"), "srv"));
	}

	@Test
	void malformedCodesShowTheUnknownErrorText() {
		assertEquals("未知错误", EbankCodeForClient.getErrorMessage(null, "srv"));
		// One character short of the 12 a built code has, so it is not decoded.
		assertEquals("未知错误", EbankCodeForClient.getErrorMessage("EEv71011d01", "srv")); // 11 characters
		// The two digits after EEv7 name the bank, and 99 is no bank.
		assertEquals("未知错误", EbankCodeForClient.getErrorMessage("EEv79911d012", "srv")); // no bank 99
		assertEquals("未知错误", EbankCodeForClient.getErrorMessage("EEv71011g012", "srv")); // no category g
		assertEquals("未知错误", EbankCodeForClient.getErrorMessage("BankERRd0012", "srv"));
	}
}
