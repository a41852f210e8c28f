/*
 * Integer codes for identity and registration documents, grouped by range: 101–105, then 110–111,
 * then 120 and 130, with 199 for anything else.
 */
package jedi.v7.bankserver.comm.type;

public abstract interface BankCertTypeList {
  public static final int ID_CARD = 101;
  public static final int REGISTRATION_BOOK = 102;
  public static final int SOLDIER_ID_CARD = 103;
  public static final int TEMPORARY_ID_CARD = 104;
  public static final int POLICE_ID_CARD = 105;

  public static final int FOREIGN_PASSPORT = 110;
  public static final int CHINA_PASSPORT = 111;
  public static final int ORGANIZATION_CODE = 120;
  public static final int BUSINESS_LICENSE = 130;

  public static final int OTHER_CARD = 199;

  /**
   * Lists every code above in ascending order.
   */
  public static final int[] TYPE_VEC = { 101, 102, 103, 104, 105, 110, 111, 120, 130, 199 };
}
