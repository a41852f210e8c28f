/*
 * Carries the outcome of loading one HistoryDataType: success is fixed at construction, while an
 * error code and message can be set afterwards for HistoryDataLoadProgressListener implementations
 * to read.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;

/**
 * <p>title:历史数据加载结果</p>
 */
public class HistoryDataLoadResult implements Serializable {

	private static final long serialVersionUID = 5378746440785450536L;
	
	/**
	 * Codes for setErrorCode; the default errorCode of 0 matches none of them.
	 */
	public static final int ErrorCode_NotExistInstrument=1;
	public static final int ErrorCode_NullHistoryDataArray=2;
	public static final int ErrorCode_Exception=3;

	/**
	 * 加载历史数据是否成功
	 */
	private boolean succeed = false;
	
	/**
	 * 异常错误码
	 */
	private int errorCode=0;

	/**
	 * 异常信息描述
	 */
	private String errorMsg = "";

	/**
	 * 历史数据类型
	 */
	private HistoryDataType dataType = null;
	
	public HistoryDataLoadResult(HistoryDataType dataType, boolean succeed) {
		super();
		this.dataType = dataType;
		this.succeed = succeed;
	}

	public HistoryDataType getHistoryDataType() {
		return dataType;
	}

	public boolean isSucceed() {
		return this.succeed;
	}

	public String getErrorMessage() {
		return errorMsg;
	}

	/**
	 * The message starts as an empty string, not null.
	 */
	public void setErrorMessage(String errMsg) {
		this.errorMsg = errMsg;
	}
	
	public void setErrorCode(int errCode) {
		this.errorCode = errCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
