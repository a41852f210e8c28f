/*
 * Shows how a plug-in uses the utility API. actionPerformed asks for an instrument name and looks
 * it up with KEY_INSTRUMENT; only when the instrument is found does it ask for KEY_QUOTE with the
 * same parameter map. It then shows both in a message dialog owned by the KEY_OwnerWindow value
 * and titled with the action's NAME value.
 */
package jedi.v7.P1.client.plug.example;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import jedi.v7.P1.client.tool.plug.AbstractPlugManager;
import jedi.v7.client.station.api.thirdpart.plug.UtilityAPI;
import jedi.v7.client.station.api.thirdpart.plug.UtilityAPISupplier;
import jedi.v7.client.station.api.thirdpart.plug.UtilityCommInterface;
import jedi.v7.client.station.api.thirdpart.plug.structs.Util_Instrument;
import jedi.v7.client.station.api.thirdpart.plug.structs.Util_QuoteData;

/**
 * Example plug-in of the Tools menu, listed in plug/plugsetting.xml: asks for an instrument and
 * shows its currencies, digits and current quote, read through the utility API.
 */
public class QuotePlug extends AbstractAction {

	private static final long serialVersionUID = 1L;

	public void actionPerformed(ActionEvent e) {
		Window owner = (Window) getValue(AbstractPlugManager.KEY_OwnerWindow);
		String name = JOptionPane.showInputDialog(owner, "Instrument", "EUR/USD");
		// Cancel gives null and ends the action without a lookup.
		if (name == null) {
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Trimmed, so an entry such as " EUR/USD " still matches.
		params.put(UtilityCommInterface.PARAM_INSTRUMENT, name.trim());
		UtilityAPI api = UtilityAPISupplier.getApi();
		Util_Instrument inst = (Util_Instrument) api.get(UtilityCommInterface.KEY_INSTRUMENT, params);
		// Kept as the message when the instrument lookup returns null.
		String text = "No instrument " + name.trim();
		if (inst != null) {
			Util_QuoteData quote = (Util_QuoteData) api.get(UtilityCommInterface.KEY_QUOTE, params);
			// The format follows the instrument's digits: with 5 digits it is "%.5f", so a bid of
			// 1.234567 shows as 1.23457.
			String price = "%." + inst.getDigits() + "f";
			text = inst.getInstrument() + " (merchandise " + inst.getCur1() + ", currency " + inst.getCur2() + ", " + inst.getDigits()
					+ " digits)\n" + (quote == null ? "No quote yet"
							: "Bid " + String.format(price, quote.getBid()) + "   Ask " + String.format(price, quote.getAsk()));
		}
		JOptionPane.showMessageDialog(owner, text, (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
	}
}
