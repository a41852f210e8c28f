/*
 * Base class for the limit/stop price panels. It keeps the open position and looks up its
 * instrument relation node, which is null when the config has none. Subclasses supply the price
 * interface and quote handling.
 */
package jedi.v7.P1.client.frame.component.new2;

import javax.swing.JPanel;

import jedi.v7.P1.client.config.instrumentRelations.InstrumentRelationConfig;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentsRelationNode;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

public abstract  class LimitStopPriceSetFatherPanel extends JPanel implements LimitStopPriceSetInterface ,QuoteReceiver{
	private static final long serialVersionUID = 2749534140129441827L;
	protected TTrade4CFD openPos;
	protected InstrumentsRelationNode	relationNode=null;
	
	/**
	 * openPos must not be null, because its instrument is read immediately.
	 */
	LimitStopPriceSetFatherPanel(TTrade4CFD openPos){
		this.setOpaque(false);
		this.openPos=openPos;
		relationNode=InstrumentRelationConfig.getInstrumentsRelationNode(openPos.getInstrument());
	}
	
}
