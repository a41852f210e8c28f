/*
 * Static helpers that place a component on the default toolkit's screen: centered, at a random
 * position that keeps it on screen, or at an explicit point.
 */
package jedi.v7.P1.client.frame.tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

public class ComponentInstanceLocator {

	
	/**
	 * method to get the screen dimension size
	 */
	public static Dimension getScreenDimension(){
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
	
	/**
	 * method to set the default location
	 */
	public static void displayedAtScreenCenter(Component component){
		Dimension screenDimension = getScreenDimension();
		// The cast applies to the difference before integer division, e.g. screen 1920 and
		// component 800 give (1920-800)/2 = 560; a component larger than the screen gets a
		// negative coordinate.
		int centerLocation_X = (int) (screenDimension.getWidth()-component.getWidth())/2;
		int centerLocation_Y = (int) (screenDimension.getHeight()-component.getHeight())/2;
		component.setLocation(centerLocation_X, centerLocation_Y);
	}
	
	/**
	 * method to set the random location
	 */
	public static void displayedRandomAtScreen(Component component){
		Dimension screenDimension = getScreenDimension();
		// Math.random() is in [0,1), so each offset lies in [0, screen minus component), e.g.
		// 1920-1000 = 920 and a draw of 0.5 gives 460.
		int limitedArea_X = (int) screenDimension.getWidth() - component.getWidth();
		int limitedArea_Y = (int) screenDimension.getHeight() - component.getHeight();
		component.setLocation((int) (limitedArea_X * Math.random()),(int) (limitedArea_Y * Math.random()));
	}
	
	public static void displayedExactAtScreen(Component component, Point point){
		component.setLocation(point);
	}
	
	public static String getSpace(){
		return " ";
	}
}
