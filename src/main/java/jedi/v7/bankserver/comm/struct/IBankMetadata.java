package jedi.v7.bankserver.comm.struct;

/**
 * Common view of anything that exposes a bank id as a String.
 */
public interface IBankMetadata
{
	/**
	 * Returns the bank id
	 */
	public String getBankID();
}
