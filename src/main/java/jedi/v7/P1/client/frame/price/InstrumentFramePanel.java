/*
 * Abstract frame panel for instrument views: a subclass must accept a list of instruments to show
 * and must report the instrument names it currently shows.
 */
package jedi.v7.P1.client.frame.price;

import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.PageFramePanel;
import jedi.v7.comm.datastruct.DB.Instrument;

public abstract class InstrumentFramePanel extends PageFramePanel {

	public InstrumentFramePanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	public abstract void switchToCommMkt(Instrument[] instruments);

	public abstract String[] getInstruments();
	
}
