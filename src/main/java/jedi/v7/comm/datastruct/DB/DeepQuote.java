/*
 * A market-depth snapshot for one instrument, held as parallel arrays of bid and ask prices and
 * lots indexed by level. The constructor sets only the instrument and leaves all four arrays
 * empty, so both depth counts are 0 until initData swaps in the caller's arrays and key.
 */
package jedi.v7.comm.datastruct.DB;

public class DeepQuote extends BasicDBData{

	private static final long serialVersionUID = -7726912471012007081L;
	
	private String instrument;
	
	/**
	 * Starting with empty arrays rather than null means the depth getters return 0 before initData
	 * instead of throwing.
	 */
	private double bidPriceVec[]=new double[0];
	private double bidLotsVec[]=new double[0];
	private double askPriceVec[]=new double[0];
	private double askLotsVec[]=new double[0];
	
	private String key;
	
	
	public DeepQuote(String instrument)
	{
		this.instrument=instrument;
	}
	
	public int getBidDeepLevel()
	{
		return bidPriceVec.length;
	}

	public int getAskDeepLevel()
	{
		return askPriceVec.length;
	}

	/**
	 * level is used directly as an array index. Any value outside 0 to getBidDeepLevel()-1 throws
	 * ArrayIndexOutOfBoundsException, and the lots for the same level come from the parallel
	 * bidLotsVec.
	 */
	public double getBidPrice(int level) throws Exception
	{
		return bidPriceVec[level];
	}
	public double getBidLots(int level) throws Exception
	{

		return bidLotsVec[level];
	}

	public double getAskPrice(int level) throws Exception
	{
		return askPriceVec[level];
	}
	public double getAskLots(int level) throws Exception
	{
		return askLotsVec[level];
	}
	
	public String getInstrument() {
		return instrument;
	}
	
	public String getKey() {
		return key;
	}

	

	
	/**
	 * The arrays are kept by reference, not copied, and their lengths are not checked against each
	 * other. Depth counts come only from the price arrays, so a shorter lots array fails only when
	 * a missing level is read. A null array makes the matching depth getter throw
	 * NullPointerException.
	 */
	public void initData( String key,double[] bidPriceVec,double[] bidLotsVec,double[] askPriceVec,double[] askLotsVec) {
		this.bidLotsVec = bidLotsVec;
		this.bidPriceVec = bidPriceVec;
		this.askLotsVec=askLotsVec;
		this.askPriceVec=askPriceVec;
		this.key=key;
	}

	
}
