/*
 * String constants for table model types, table IDs and report table template file names. `Frames`
 * extends this interface so frame code uses them unqualified.
 */
package jedi.v7.P1.client.frame;

public interface TableConstant
{

	
	/** 控制table是否有手续费列*/
	public final static String ModelType_Table_NoCommissionCol = "NoCommissionCol";
	/**
	 * The other model type next to `NoCommissionCol`.
	 */
	public final static String ModelType_Table_Normal = "Normal";
    	
    /**
     * Table IDs are what tables return from `getTableID`. `AccActivityTable` returns
     * `TableID_Order` rather than an ID of its own, so it shares "order" with any order table.
     */
    public static final String TableID_Price = "price";
    public static final String TableID_HotMkt = "hotmkt";
    public static final String TableID_RecentTrade = "recenttrade";
    public static final String TableID_FocusMkt = "focusmkt";
    public static final String TableID_OpenPosition = "openposition";
    public static final String TableID_AccountSummary = "accountsummary";
    public static final String TableID_Order = "order";
    public static final String TableID_Account = "account";
    public static final String TableID_Message = "message";
    public static final String TableID_PriceWarning = "pricewarning";
    public static final String TableID_ClosedPosition = "closedposition";
    /**
     * The value is not spelled the same as the constant name; use the constant, never retyped
     * text, wherever this ID is compared.
     */
    public static final String TableID_OpenPosSummary = "openpossuummary";
    
    /**
     * Unlike the other table IDs, this value is mixed case, so it matches only exactly as written.
     */
    public static final String TableID_ForeignRequest = "ForeignRequest";
    
    public static final String TableID_Report_FundAccountStream = "fundaccountstream";
    public static final String TableID_Report_FundAccountSummary = "fundaccountsummary";
    public static final String TableID_Report_AccountStream = "accountstream";

    /**
     * Template names are bare file names with no directory. AccountSummary, ClosedPosition and
     * OpenPosition each have a full and a `_Simple` variant.
     */
    public static final String ReportTableTemplateFile_AccountSummary = "AccountSummary.xml";
    public static final String ReportTableTemplateFile_AccountSummarySimple = "AccountSummary_Simple.xml";
    public static final String ReportTableTemplateFile_AccountStream =  "AccountStream.xml";
    public static final String ReportTableTemplateFile_ClosedPosition =  "ClosedPosition.xml";
    public static final String ReportTableTemplateFile_ClosedPositionSimple =  "ClosedPosition_Simple.xml";
    public static final String ReportTableTemplateFile_OpenPosition =  "OpenPosition.xml";
    public static final String ReportTableTemplateFile_OpenPositionSimple =  "OpenPosition_Simple.xml";
    public static final String ReportTableTemplateFile_OpenOrder =  "OpenOrder.xml";
    
    public static final String ReportTableTemplateFile_FundAccountStream =  "FundAccStream.xml";
    public static final String ReportTableTemplateFile_FundAccountSummary =  "FundAccSummary.xml";
}
