/*
 * Callback invoked with the new Locale when the client's language changes.
 */
package jedi.v7.P1.client.event;

import java.util.Locale;

public interface LocaleChangeListener {
	public void localeChanged(Locale locale);
}
