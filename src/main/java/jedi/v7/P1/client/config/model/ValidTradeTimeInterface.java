package jedi.v7.P1.client.config.model;

/**
 * The string type codes and the integer expire types are independent sets of constants.
 */
public interface ValidTradeTimeInterface {
	public static final String TYPE_D = "D";//注文当日のみ有効。（デフォルト値）
	public static final String TYPE_W = "W";//指定した日付まで有効。
	public static final String TYPE_O = "O";//午後休憩まで有効。

	public static final int ORDER_ExpireType_UserDefined = 0;// N/A Except
	public static final int ORDER_ExpireType_Day = 1;// Local date
	public static final int ORDER_ExpireType_Week = 2;// Local date

}
