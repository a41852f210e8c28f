package jedi.v7.comm.datastruct.IPOP;

/**
 * Error codes a reply may carry in its errCode; each value is its own constant name.
 */
public interface IPOPErrCodeTable {

	public static final String ERR_Unknown = "ERR_Unknown";

	/** The request did not reach the server or no reply came back. */
	public static final String ERR_NetErr = "ERR_NetErr";

	public static final String ERR_TradeDisabled = "ERR_TradeDisabled";

	/** The server refused the request, e.g. a price too far from the market. */
	public static final String ERR_REJECT = "ERR_REJECT";
}
