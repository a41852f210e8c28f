package allone.wrtc.datastore.comm;

public interface QuoteDataProvider {
	/**
	 * @return the latest quote of the instrument, or null when none is known
	 */
	public QuoteData getQuoteData(String instrument);
}
