/*
 * Names each kind of dialog that DialogManager tracks, together with the string used as the
 * default title when no title is passed.
 */
package jedi.v7.P1.client.dialog;

public enum DialogType {

	Bank_HXSB("HXSB"),
	
	
	Bank_HXSB_SIGN("BANK_HXSB_SIGN"),
	
	Bank_HXSB_DW("BANK_HXSB_DW"),
	
	BANK_ALLINPAY("BANK_ALLINPAY"),

	BANK_BANKNEW("BANKNEW"),
	
	Bank_LIST("BANKLIST"),
	
	ForeignDelivery("ForeignDelivery"),
	
	RiskTip("RiskTip");

	private String	title_langid;

	private DialogType(String title_langid) {
		this.title_langid = title_langid;
	}

	public String getTitle_Langid() {
		return title_langid;
	}

}
