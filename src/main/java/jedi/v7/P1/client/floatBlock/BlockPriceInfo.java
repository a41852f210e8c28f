/*
 * Pairs an instrument name with a screen rectangle; the floating price dialogs save and restore
 * their positions through it.
 */
package jedi.v7.P1.client.floatBlock;

import java.awt.Rectangle;

public class BlockPriceInfo {
	private String instrument;
	private Rectangle rect;
	
	public BlockPriceInfo(String instrument,Rectangle rect){
		this.instrument = instrument;
		this.rect = rect;
	}
	
	public String getInstrument(){
		return instrument;
	}
	
	public Rectangle getBounds(){
		return rect;
	}
}
