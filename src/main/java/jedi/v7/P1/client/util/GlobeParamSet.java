package jedi.v7.P1.client.util;

import jedi.v7.P1.client.config.ClientLanguageCaptain;

/**
 * Display names of instruments and instrument types: the language file's text for the name, else
 * the name itself.
 */
public class GlobeParamSet {
	private GlobeParamSet() {
	}

	public static String getInstrumentTag(String instrument) {
		if (instrument == null) return "";
		String text = ClientLanguageCaptain.getLangItem(instrument);
		return text == null ? instrument : text;
	}

	public static String getInstrumentTypeLabel(String instrumentType) {
		if (instrumentType == null) return "";
		String text = ClientLanguageCaptain.getLangItem(instrumentType);
		return text == null ? instrumentType : text;
	}
}
