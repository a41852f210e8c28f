/*
 * Checks how EbankIPFather finds a request's bank from its class name. Going by the cases here,
 * the bank is the two digits after the first of the five-digit number: 10201 gives 02 for CCB,
 * while 21003 and 31001 both give 10 for AIP, so the other digits make no difference. It also
 * checks that every BankId is found again by its code and has a non-empty name, and that a
 * subclass whose digits match no bank fails when constructed.
 */
package jedi.v7.ebank2.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import jedi.v7.ebank2.comm.ipop.IP_Ebank10001;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank21003;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank31001;
import jedi.v7.ebank2.comm.ipop.allinpay.IP_Ebank20303;
import jedi.v7.ebank2.comm.ipop.ccb.IP_Ebank10201;
import jedi.v7.ebank2.comm.ipop.chinapaysh.IP_Ebank30701;
import jedi.v7.ebank2.comm.ipop.elink.IP_Ebank20603;
import jedi.v7.ebank2.comm.ipop.tenpay.IP_Ebank11101;

/** An e-bank request names its bank by the 4th and 5th digits of its class name. */
class EbankIPFatherTest {

	@Test
	void bankIdComesFromTheRequestName() {
		assertEquals(BankId.GENERAL, new IP_Ebank10001().getBankId());
		assertEquals(BankId.CCB, new IP_Ebank10201().getBankId());
		assertEquals(BankId.ALLINPAY, new IP_Ebank20303().getBankId());
		assertEquals(BankId.ELINK, new IP_Ebank20603().getBankId());
		assertEquals(BankId.CHINAPAYSH, new IP_Ebank30701().getBankId());
		assertEquals(BankId.AIP, new IP_Ebank31001().getBankId());
		assertEquals(BankId.AIP, new IP_Ebank21003().getBankId());
		assertEquals(BankId.TENPAY, new IP_Ebank11101().getBankId());
	}

	@Test
	void everyBankHasItsDisplayNameFromBankProperties() {
		for (BankId id : BankId.values()) {
			// Round trip from a bank to its code and back must return the same constant for every
			// BankId value.
			assertEquals(id, BankId.getBankIdByCode(id.getCode()));
			assertFalse(id.getName() == null || id.getName().isEmpty(), id + " has no name");
		}
		assertEquals("中国建设银行", BankId.CCB.getName());
	}

	/**
	 * Its digits 99 match no bank code.
	 */
	static class IP_Ebank19901 extends EbankIPFather {
		private static final long serialVersionUID = 1L;
	}

	@Test
	void aNameWithoutAKnownBankCodeIsRefused() {
		// The refusal happens in the constructor, so an unusable request can never be created.
		assertThrows(IllegalArgumentException.class, IP_Ebank19901::new);
	}
}
