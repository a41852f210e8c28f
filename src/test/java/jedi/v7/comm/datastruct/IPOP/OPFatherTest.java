package jedi.v7.comm.datastruct.IPOP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5101;

import org.junit.jupiter.api.Test;

class OPFatherTest {

	private static Object overTheWire(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	void replyCarriesItsRequestsHashIdAcrossTheWire() throws Exception {
		IP_TRADESERV5101 ip = new IP_TRADESERV5101();
		IP_TRADESERV5101 other = new IP_TRADESERV5101();
		assertNotEquals(ip.get_HashID(), other.get_HashID());

		IP_TRADESERV5101 received = (IP_TRADESERV5101) overTheWire(ip);
		assertEquals(ip.get_HashID(), received.get_HashID());

		OP_TRADESERV5101 op = new OP_TRADESERV5101(received);
		OP_TRADESERV5101 reply = (OP_TRADESERV5101) overTheWire(op);
		assertEquals(ip.get_HashID(), reply.get_HashID());
	}

	@Test
	void replyIsAFailureUntilMarkedSucceeded() throws Exception {
		IPFather ip = new IPFather();
		OPFather failed = new OPFather(ip);
		failed.setErrCode(IPOPErrCodeTable.ERR_NetErr);
		failed = (OPFather) overTheWire(failed);
		assertFalse(failed.isSucceed());
		assertEquals("ERR_NetErr", failed.getErrCode());

		OPFather ok = new OPFather(ip);
		ok.setSucceed(true);
		assertTrue(((OPFather) overTheWire(ok)).isSucceed());
	}
}
