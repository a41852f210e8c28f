/*
 * Looks the instrument up in InstrumentDoc and picks one of three icon files by two checks in
 * order. A not-tradable instrument gets the forbid icon before market trading is tested, and only
 * one passing both checks gets the tradable icon.
 */
package jedi.v7.P1.client.util;

import javax.swing.Icon;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * The trade-state icon of an instrument: tradable at market, tradable by orders only, or not
 * tradable.
 */
public class IconUtil {
	private IconUtil() {
	}

	public static Icon getTradeIcon(String instrument) {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		String file;
		if (!CommDataUtil.isTradable(instru)) {
			file = ClientImage.Icon_PricePairs_Header_ForbidTrade;
		} else if (!CommDataUtil.isMKTTradeable(instru)) {
			file = ClientImage.Icon_PricePairs_Header_Untradable;
		} else {
			file = ClientImage.Icon_PricePairs_Header_Tradable;
		}
		return IconImageFactory.getImageIcon(file);
	}
}
