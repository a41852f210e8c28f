package jedi.v7.P1.client.frame.login.new1;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.frame.component.BackgroundPanel;
import jedi.v7.P1.client.frame.login.AlloneLoginFrame;

/**
 * Login frame of type TYPE4: a plain window with the main title-bar logo above the form and the
 * login bottom picture below it, on the login background. The login flow is AlloneLoginFrame's.
 */
public class AlloneLoginType4Frame extends AlloneLoginFrame
{
	public AlloneLoginType4Frame()
	{
		super(true);
		JEDIContext.alloneLoginType4Frame = this;
	}

	protected JComponent createContent(JPanel form)
	{
		BackgroundPanel content = new BackgroundPanel(ClientImage.Icon_LoginBg, new BorderLayout());
		content.setDrawType(BackgroundPanel.DrawType_Tile);
		content.add(createImageLabel(ClientImage.Icon_MainFrameLogo), BorderLayout.NORTH);
		content.add(form, BorderLayout.CENTER);
		content.add(createImageLabel(ClientImage.Icon_Login_BOTTOM), BorderLayout.SOUTH);
		return content;
	}
}
