/*
 * Result for operation 7020 carrying a basicCurrency string and a double amount, both
 * package-private with public accessors; amount is 0.0 and basicCurrency null until set.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV7020 extends TradeServOPFather{

	private static final long serialVersionUID = -117190196948440627L;
	public OP_TRADESERV7020(IP_TRADESERV7020 ip) {
		super(ip);
	}
	String basicCurrency;
	double amount;
	public String getBasicCurrency() {
		return basicCurrency;
	}
	public void setBasicCurrency(String basicCurrency) {
		this.basicCurrency = basicCurrency;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}

}
