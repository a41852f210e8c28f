/*
 * Checks that CtrlDigistTool.digist gives equal bytes for equal client-config arrays and different
 * bytes when one value changes, here only the port in the C7_WebRoot entry.
 */
package jedi.v7.ctrl.comm.IPOP;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import jedi.v7.comm.datastruct.DB.OtherClientConfig;

import org.junit.jupiter.api.Test;

class CtrlDigistToolTest {

	/**
	 * Each call builds a fresh one-element array, so equal digests cannot come from passing the
	 * same object twice.
	 */
	private static OtherClientConfig[] configs(String value) {
		OtherClientConfig c = new OtherClientConfig();
		c.setKey("C7_WebRoot");
		c.setValue(value);
		return new OtherClientConfig[] { c };
	}

	@Test
	void sameDataGivesSameDigestAndChangedDataAnother() {
		assertArrayEquals(CtrlDigistTool.digist(configs("127.0.0.1:80")), CtrlDigistTool.digist(configs("127.0.0.1:80")));
		assertFalse(Arrays.equals(CtrlDigistTool.digist(configs("127.0.0.1:80")), CtrlDigistTool.digist(configs("127.0.0.1:81"))));
	}
}
