/*
 * Supplies plug-in language text for a locale, and resolves an instrument's display name through
 * the GlobeParamSet instrument tag lookup.
 */
package jedi.v7.P1.client.plug;

import java.io.Serializable;
import java.util.Locale;

import jedi.v7.P1.client.tool.plug.lang.AbstractPlugLangProvider;
import jedi.v7.P1.client.util.GlobeParamSet;

public class DefaultPlugLangProvider extends AbstractPlugLangProvider
		implements Serializable {

	public DefaultPlugLangProvider(Locale lang) {
		super(lang);
	}

	public String getInstrumentName(String instrument) {
		return GlobeParamSet.getInstrumentTag(instrument);
	}
}
