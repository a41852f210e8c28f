/*
 * Integer price-type codes; PriceTablePanel passes PriceType_Common when building its table.
 */
package jedi.v7.P1.client.frame.price;

public interface PriceTypeInterface {
  //Price type.
  public static final int PriceType_Common = 1;
  public static final int PriceType_FocusMkt = 2;
  public static final int PriceType_FloatBlock = 3;

}
