/*
 * Builds the TYPE2 login window's look on top of AlloneLoginFrame: createContent takes the ready
 * form, removes the window decoration and puts a title bar above the form on a tiled login
 * background. createTitleBar is static and takes the frame it moves, so AlloneLoginType3Frame
 * reuses the same bar with its own close picture.
 */
package jedi.v7.P1.client.frame.login.new1;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.frame.component.BackgroundPanel;
import jedi.v7.P1.client.frame.login.AlloneLoginFrame;

/**
 * Login frame of type TYPE2: a window without decoration drawn on the login background picture,
 * with its own close button; it is moved by dragging. The login flow is AlloneLoginFrame's.
 */
public class AlloneLoginType2Frame extends AlloneLoginFrame
{
	public AlloneLoginType2Frame()
	{
		super(true);
		JEDIContext.newAlloneLoginFrame = this;
	}

	protected JComponent createContent(JPanel form)
	{
		// Swing allows setUndecorated only while the frame is not displayable, so this must run
		// before the frame is packed or shown.
		setUndecorated(true);
		BackgroundPanel content = new BackgroundPanel(ClientImage.Icon_LoginBg, new BorderLayout());
		content.setDrawType(BackgroundPanel.DrawType_Tile);
		content.setBorder(BorderFactory.createEtchedBorder());
		content.add(createTitleBar(ClientImage.Icon_Login_CLOSE, this), BorderLayout.NORTH);
		content.add(form, BorderLayout.CENTER);
		return content;
	}

	/**
	 * A bar with the close button that also drags the frame.
	 */
	static JPanel createTitleBar(String closeIcon, final JFrame frame)
	{
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
		// Transparent so the tiled background shows behind the button.
		bar.setOpaque(false);
		JButton close = new JButton(getIcon(closeIcon));
		close.setBorderPainted(false);
		close.setContentAreaFilled(false);
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				// Ends the whole JVM, not just this window.
				System.exit(0);
			}
		});
		bar.add(close);
		// Holds the press point in bar coordinates and moves the frame by each drag's offset from
		// it. For example, a press at (10,5), then a drag event at (14,8) with the frame at
		// (100,200), moves the frame to (104,203); the bar moves with the frame, so the press
		// point stays under the cursor.
		MouseAdapter drag = new MouseAdapter() {
			private Point start;

			public void mousePressed(MouseEvent e)
			{
				start = e.getPoint();
			}

			public void mouseDragged(MouseEvent e)
			{
				Point p = frame.getLocation();
				frame.setLocation(p.x + e.getX() - start.x, p.y + e.getY() - start.y);
			}
		};
		// Both are needed: presses arrive as MouseListener events and drags as MouseMotionListener
		// events.
		bar.addMouseListener(drag);
		bar.addMouseMotionListener(drag);
		return bar;
	}
}
