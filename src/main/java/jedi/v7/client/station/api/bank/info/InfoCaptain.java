package jedi.v7.client.station.api.bank.info;

import java.util.HashMap;
import java.util.Map;

import jedi.v7.bankserver.comm.infor.client.INFO_BankServ2010;
import jedi.v7.comm.datastruct.information.InforFather;

/**
 * Hands each bank server push to the InfoOperator registered for its class; other pushes are
 * dropped.
 */
public class InfoCaptain
{
	private static InfoCaptain							instance	= new InfoCaptain();

	private final Map<Class<?>, InfoOperator>	operators	= new HashMap<Class<?>, InfoOperator>();

	private InfoCaptain()
	{
		operators.put(INFO_BankServ2010.class, new InfoOperator_BankServ2010());
	}

	public static InfoCaptain getInstance()
	{
		return instance;
	}

	public void onInfo(InforFather info)
	{
		if (info == null)
			return;
		InfoOperator operator = operators.get(info.getClass());
		if (operator != null)
			operator.onInfo(info);
	}
}
