/*
 * Pairs an item's index in the data queue with its computed AWT position; both are fixed at
 * construction and only read afterwards.
 */
package allone.wrtc.frame.comm;

import allone.wrtc.frame.canvas.chart.pen.HisDataAwtPos;

/**
 * 功能：来定位那些x方向和y方向都经过插值计算的数据的坐标
 */
public class PixFitLocationUnit {
	/** 表示在数据队列中的序号 */
	private int index;
	/** 表示经过计算后的数据在Awt中的坐标表示 */
	private HisDataAwtPos dataAwtPos;
	

	/**
	 * @param index 在数据队列中的序号
	 * @param dataAwtPos 表示经过计算后的数据在Awt中的坐标表示
	 */
	public PixFitLocationUnit(int index,HisDataAwtPos dataAwtPos){
		 this.index = index;
		 this.dataAwtPos = dataAwtPos;
	 }
	/**
	 * 获得放大缩小前的数据在队列中的序号
	 */
	public int getIndex(){
		 return index;
	 }
	 
	public HisDataAwtPos getDataAwtPos(){
		// Returns the held object itself, so changes made through it show up here too.
		return dataAwtPos;
	 }
}
