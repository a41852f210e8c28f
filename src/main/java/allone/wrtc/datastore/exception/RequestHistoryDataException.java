package allone.wrtc.datastore.exception;

/**
 * A history request that failed. Codes: 0 other, 1 null data, 2 unknown instrument, 3 not a
 * basic cycle.
 */
public class RequestHistoryDataException extends Exception {
	private static final long serialVersionUID = -6417170370151383342L;
	private final int errorCode;

	public RequestHistoryDataException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
