package jedi.v7.ebank.comm.hxb;

import java.io.Serializable;

/**
 * One HXB liquidation record (server side; carried by IP_Ebank4044).
 */
public class HXBLiquidationEntry implements Serializable
{
	private static final long	serialVersionUID	= -3439724381876204870L;
}
