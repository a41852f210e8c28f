/*
 * An IDButton that, once startDiscount is called, shows a countdown suffix on its text, ticks once
 * per second through a Swing Timer, and clicks itself when the count reaches zero. setText records
 * the base text so each tick rebuilds the label from it instead of stacking suffixes.
 */
package jedi.v7.station.comm.ui.button;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * 带倒计时的button
 **/
public class AutoActionIDButton
        extends IDButton
{
	private static final long	serialVersionUID	= -8680428231043270246L;
	private int	waitSecond;

	private int leftSecond = -1;
	private Timer timer = null;
	private String oriText = "";

	public AutoActionIDButton(String commandID, int waitSecond)
	{
		super(commandID);
		this.waitSecond = waitSecond;
	}

	public void setText(String text)
	{
		oriText = text;
		super.setText(text);
	}

	public void startDiscount()
	{
		leftSecond = waitSecond;
		if (timer == null)
		{
			timer = new Timer(1000, new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					onOneSecondPassed();
				}
			});
		}
		timer.restart();
		setForeground(Color.blue);
		// Uses super.setText so oriText keeps the plain label; e.g. text OK with waitSecond 5
		// shows OK(5), then OK(4) a second later, down to OK(0) and a click.
		super.setText(oriText + "(" + leftSecond + ")");
	}

	private void onOneSecondPassed()
	{
		if (leftSecond == 0)
		{
			return ;
		}
		leftSecond --;
		super.setText(oriText + "(" + leftSecond + ")");
		if (leftSecond == 0)
		{
			timer.stop();
			doClick();
		}
	}

}
