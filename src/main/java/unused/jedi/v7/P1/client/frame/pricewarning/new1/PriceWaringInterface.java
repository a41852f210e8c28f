/*
 * Holds the string keys that name price-warning columns; PriceWaringCompare matches a sort column
 * ID against them ignoring case, so two keys differing only in letter case could not be told
 * apart.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

public class PriceWaringInterface {
	public static final String ATTR_Guid = "guid";

    public static final String ATTR_Account = "account";

    public static final String ATTR_Time = "time";

    public static final String ATTR_instrument = "instrument";// 合约

    public static final String ATTR_Price = "price";

    public static final String ATTR_CompareWay = "compareWay";

    public static final String ATTR_PriceType = "priceType";

    public static final String ATTR_IsPriceReach = "isPriceReach";

    public static final String ATTR_ReachPrice = "reachPrice";

    public static final String ATTR_ReachTime = "reachTime";
    /**
     * No field in PriceWaringNode matches this key, so sorting on it always uses the comparator's
     * object fallback.
     */
    public static final String ATTR_Handle = "handle";
}
