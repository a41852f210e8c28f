package jedi.v7.client.station.api.bank.trade;

/**
 * Whether the change of bank details is done, or pending at the bank.
 */
public class BCTradeResult_Modify extends BCTradeResult
{
	private boolean	done;

	public boolean isDone()
	{
		return done;
	}

	public void setDone(boolean done)
	{
		this.done = done;
	}
}
