package jedi.v7.P1.client.frame.login;

/**
 * Thrown when the proxy settings entered at login are incomplete or invalid.
 */
public class ProxyInfoFormatException extends Exception
{
	private static final long serialVersionUID = -5606332168483481417L;
	
	public final static int ExceptionType_LackPort = 1;
	public final static int ExceptionType_LackUserName = 2;
	public final static int ExceptionType_LackPassword = 3;
	public final static int ExceptionType_LackIPAddress = 4;
	public final static int ExceptionType_PortFormat = 5;
	public final static int ExceptionType_ParseFileFailed = 6;
	
	private int exceptionType;
	
	
	public ProxyInfoFormatException(int exceptionType)
	{
		this(exceptionType, null);
	}
	
	/**
	 * @param exceptionType
	 * @param message
	 */
	public ProxyInfoFormatException(int exceptionType, String message)
	{
		super(message);
		this.exceptionType = exceptionType;
	}

	
	/**
	 * @return the exception type
	 */
	public int getExceptionType()
	{
		return exceptionType;
	}
	
}
