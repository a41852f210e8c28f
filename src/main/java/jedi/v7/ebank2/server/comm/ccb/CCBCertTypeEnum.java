package jedi.v7.ebank2.server.comm.ccb;

/**
 * Certificate types CCB accepts at sign-up: the code goes on the wire, the description is shown.
 */
public enum CCBCertTypeEnum {
	ID_CARD("1", "身份证"),
	YING_YE_CARD("2", "营业执照"),
	JI_GOU_CARD("3", "组织机构代码证");

	private String code;

	private String desc;

	CCBCertTypeEnum(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
