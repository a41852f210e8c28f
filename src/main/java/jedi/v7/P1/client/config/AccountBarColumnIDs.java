/*
 * String keys for the account bar, with two bar IDs and one ID per column. Interface constants are
 * implicitly public, static and final, so these values are fixed at compile time. Each value
 * repeats the part of the constant's name after COLUMNID_, e.g. COLUMNID_floatPL is "floatPL".
 */
package jedi.v7.P1.client.config;

/**
 * 余额栏目的列ID
 */
public interface AccountBarColumnIDs {
	//两行余额栏的ID
	public static final String BarID1 = "accountBar1";
	public static final String BarID2 = "accountBar2";
	
	/**
	 * Column IDs from here on all follow the COLUMNID_ prefix convention.
	 */
	public static final String COLUMNID_account = "account";
    public static final String COLUMNID_floatPL = "floatPL";
    public static final String COLUMNID_commission = "commission";
    public static final String COLUMNID_rollover = "rollover";
    
    /**
     * Balance comes in own, total and valid variants, keyed separately.
     */
    public static final String COLUMNID_ownBalance = "ownBalance";
    public static final String COLUMNID_totalBalance = "totalBalance";
    public static final String COLUMNID_validBalance = "validBalance";

    /**
     * Equity follows the same own, total and valid pattern as balance.
     */
    public static final String COLUMNID_ownEquity = "ownEquity";
    public static final String COLUMNID_totalEquity = "totalEquity";
    public static final String COLUMNID_validEquity = "validEquity";
    
    /**
     * The margin2 pair pairs a plain and a "valid" form.
     */
    public static final String COLUMNID_margin2 = "margin2";
    public static final String COLUMNID_validMargin2 = "validMargin2";
    
    public static final String COLUMNID_accountStatusInPerc = "accountStatusInPerc";
    public static final String COLUMNID_riskBar = "riskBar";
    
    /**
     * Used margin, with usable margin split into total and valid forms.
     */
    public static final String COLUMNID_usedMargin = "usedMargin";
    public static final String COLUMNID_totalUsableMargin = "totalUsableMargin";
    public static final String COLUMNID_validUsableMargin = "validUsableMargin";

    /**
     * Each ID must stay unique across this interface, because lookups compare these strings.
     */
    public static final String COLUMNID_fund = "fund";
    public static final String COLUMNID_signState = "signState";

    // 风险率
    public static final String COLUMNID_riskRatio = "riskRatio";


}
