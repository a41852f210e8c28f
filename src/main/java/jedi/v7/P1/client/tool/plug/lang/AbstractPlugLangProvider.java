package jedi.v7.P1.client.tool.plug.lang;

import java.util.Locale;

/**
 * Gives plug-ins the client's language and its names for instruments.
 */
public abstract class AbstractPlugLangProvider
{
	private Locale locale;

	public AbstractPlugLangProvider(Locale locale)
	{
		this.locale = locale;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public abstract String getInstrumentName(String instrument);
}
