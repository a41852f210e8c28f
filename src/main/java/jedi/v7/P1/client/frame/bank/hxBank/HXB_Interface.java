package jedi.v7.P1.client.frame.bank.hxBank;

/**
 * Common contract for the HXB deposit and withdraw panels and the container that switches between
 * them.
 */
public interface HXB_Interface
{
	/**
	 * 返回金额
	 * 
	 * @return
	 */
	public double getMoeny();

	/**
	 * 在指定的时间以内，是否是合法的
	 * 
	 * @return 合法返回ture
	 */
	public boolean isLegal4Time();
}
