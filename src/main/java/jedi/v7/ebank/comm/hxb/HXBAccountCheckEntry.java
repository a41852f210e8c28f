package jedi.v7.ebank.comm.hxb;

import java.io.Serializable;

/**
 * One HXB account check record (server side; carried by IP_Ebank4045).
 */
public class HXBAccountCheckEntry implements Serializable
{
	private static final long	serialVersionUID	= 2114991776096701649L;
}
