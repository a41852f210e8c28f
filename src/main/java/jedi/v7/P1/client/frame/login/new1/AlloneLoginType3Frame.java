package jedi.v7.P1.client.frame.login.new1;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.frame.component.BackgroundPanel;
import jedi.v7.P1.client.frame.login.AlloneLoginFrame;

/**
 * Login frame of type TYPE3: a window without decoration with the login top picture, pictures
 * in place of the user and password labels, a picture login button (another picture while
 * pressed) and the enter-close button, on the init background. The login flow is
 * AlloneLoginFrame's.
 */
public class AlloneLoginType3Frame extends AlloneLoginFrame
{
	public AlloneLoginType3Frame()
	{
		super(true);
		JEDIContext.alloneLoginType3Frame = this;
	}

	protected JLabel createFieldLabel(boolean user)
	{
		return new JLabel(getIcon(user ? ClientImage.Icon_UserName : ClientImage.Icon_Password));
	}

	protected AbstractButton createLoginButton()
	{
		JButton button = new JButton(getIcon(ClientImage.Icon_LoginButton));
		button.setPressedIcon(getIcon(ClientImage.Icon_LoginClick));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		return button;
	}

	protected JComponent createContent(JPanel form)
	{
		setUndecorated(true);
		BackgroundPanel content = new BackgroundPanel(ClientImage.Icon_InitBg, new BorderLayout());
		content.setDrawType(BackgroundPanel.DrawType_Tile);
		content.setBorder(BorderFactory.createEtchedBorder());
		JPanel top = new JPanel(new BorderLayout());
		top.setOpaque(false);
		top.add(AlloneLoginType2Frame.createTitleBar(ClientImage.Icon_Login_Enter_CLOSE, this), BorderLayout.NORTH);
		top.add(createImageLabel(ClientImage.Icon_Login_TOP), BorderLayout.CENTER);
		content.add(top, BorderLayout.NORTH);
		content.add(form, BorderLayout.CENTER);
		return content;
	}
}
