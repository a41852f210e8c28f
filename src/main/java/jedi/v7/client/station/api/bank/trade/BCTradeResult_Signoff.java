package jedi.v7.client.station.api.bank.trade;

/**
 * State of the sign-off: 0 done at once, else pending at the bank.
 */
public class BCTradeResult_Signoff extends BCTradeResult
{
	private int	state;

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}
}
