/*
 * Tree item for an Instrument, labelled by GlobeParamSet's tag for the instrument's getInstrument
 * value, or empty when the instrument is null; the selection state is an int that starts at 0,
 * which matches none of TreeItemWrapper's constants.
 */
package jedi.v7.P1.client.frame.search;

import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.comm.datastruct.DB.Instrument;

public class InstrumentWrapper extends TreeItemWrapper {
	
	 private Instrument instru;
	 
	 private int selected;
	 
	 public InstrumentWrapper(Instrument instrument) {
		 this.instru = instrument;
	 }

	 public int isSelected() {
		return selected;
	 }
	 
	 public void setSelected(int selected) {
		 this.selected = selected;
	 }
	
	 public Instrument getInstrument() {
		return instru;
	 }
	
	 public String toString() {
		 return (instru == null)? "" : GlobeParamSet.getInstrumentTag(instru.getInstrument());
	 }
}
