/*
 * Adds to the risk-bar drawing parameters a method that returns an off-screen image of the bar.
 */
package jedi.v7.station.comm.ui.progressbar.risklevel;

import java.awt.Image;

public interface IRiskLevelImageCreator extends IRiskLevelImageParam {
	/**
	 * 取得该进度条的图片绘制
	 * @return
	 */
	public Image getImage();
	
	
}
