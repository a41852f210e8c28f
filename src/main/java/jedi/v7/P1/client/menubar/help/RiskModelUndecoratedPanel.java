/*
 * Builds a risk warning screen with a title strip, HTML text read from a file under the working
 * directory, a warning-coloured confirmation line and two buttons. The constructor creates the two
 * label fields before laying out, because the title and workspace panels add them. The accept
 * button disposes only the window holding this panel. The other button saves the main window's
 * layout and then disposes the main window.
 */
package jedi.v7.P1.client.menubar.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.FileUtil;

/**
 * 风险警示Panel.
 *
 */
public class RiskModelUndecoratedPanel extends JPanel{

	private static final long	serialVersionUID	= 6271577594116852984L;

	private JLabel titleLabel;
	private JLabel confirmLabel;

	/**
	 * Order matters: layoutComponent adds titleLabel and confirmLabel, which stay null until
	 * initComponent has run.
	 */
	public RiskModelUndecoratedPanel(){
		initComponent();
		layoutComponent();
		// 800 by 600 pixels is the size a window packing this panel will ask for.
		setPreferredSize(new Dimension(800, 600));
	}

	private JPanel createCommentPanel(String comment){
		JPanel panel = new JPanel(new BorderLayout(3, 3));
		panel.setOpaque(true);
		panel.setBorder(BorderFactory.createLoweredBevelBorder());
		JTextPane textPane = new JTextPane();
		textPane.setBackground(ClientColor.Color_RiskBgColor);
		textPane.setEditable(false);
		// The text is parsed as HTML, so markup in the source text controls the formatting.
		textPane.setContentType("text/html");
		textPane.setText(comment);
		textPane.setFont(ClientFont.Font_RiskTipContext);

		JScrollPane sPane = new JScrollPane(textPane);
		panel.add(sPane);
		// Setting the caret to 0 after loading the text makes the scroll pane open at the top of
		// the document.
		textPane.setCaretPosition(0);
		return panel;
	}

	private void initComponent(){
		titleLabel = new JLabel(Lang.LANG10112);
		titleLabel.setBackground(ClientColor.Color_RiskBgColor);
		titleLabel.setOpaque(true);

		confirmLabel = new JLabel(Lang.LANG10117);
		confirmLabel.setForeground(ClientColor.Color_WarningColor);
	}

	private JPanel createTitlePanel(){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
		panel.setBackground(ClientColor.Color_RiskBgColor);
		panel.setOpaque(true);
		panel.add(titleLabel);
		return panel;
	}

	private void layoutComponent(){

		this.setLayout(new BorderLayout(3,3));
		this.setBackground(ClientColor.Color_RiskBgColor);
		this.add(createTitlePanel(), BorderLayout.NORTH);
		// Added without a constraint, so BorderLayout places the workspace in the centre, between
		// the title and the buttons.
		this.add(createWorkspace());
		this.add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private Component createWorkspace() {
		JPanel workspace = new JPanel(new BorderLayout(3,3));
		workspace.setBackground(ClientColor.Color_RiskBgColor);
		workspace.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		workspace.setOpaque(true);
		workspace.add(new JSeparator(javax.swing.SwingConstants.HORIZONTAL), BorderLayout.NORTH);
		workspace.add(createCommentPanel(createContent()), BorderLayout.CENTER);
		workspace.add(confirmLabel, BorderLayout.SOUTH);
		return workspace;
	}

	/**
	 * 读取文件并自动换行
	 */
	private String createContent(){

		// The path is resolved against user.dir, so it depends on the directory the client was
		// started from, for example user.dir/config/other/risk.txt.
		String filePath=System.getProperty("user.dir") + File.separator+ "config" + File.separator + "other" + File.separator + "risk.txt";
		return FileUtil.readAutoLineFile(filePath);
	}


	private Component createButtonPanel(){
		// The 100-pixel horizontal gap keeps the two centred buttons well apart.
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,100,5));
		buttonPanel.setOpaque(true);
		buttonPanel.setBackground(ClientColor.Color_RiskBgColor);
		GradientButton okButton = new GradientButton(Lang.LANG10116);
		okButton.setPreferredSize(new Dimension(80, 30));
		okButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// getWindowAncestor needs the panel to be inside a window when clicked, and only
				// that window is disposed.
				SwingUtilities.getWindowAncestor(RiskModelUndecoratedPanel.this).dispose();
			}
		});

		GradientButton closeButton = new GradientButton(Lang.LANG10115);
		closeButton.setPreferredSize(new Dimension(80, 30));
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				//保存布局并关闭主窗口
				MainFrame.getInstance().saveLayout();
				MainFrame.getInstance().dispose();
			}
		});


		buttonPanel.add(okButton);
		buttonPanel.add(closeButton);
		updateButtonColor(okButton);
		updateButtonColor(closeButton);


		return buttonPanel;
	}

	/**
	 * Gives the start, middle and end backgrounds one shared risk button colour.
	 */
	private void updateButtonColor(GradientButton button){
		button.setStartbg(ClientColor.Color_RiskButtonColor);
		button.setMidbg(ClientColor.Color_RiskButtonColor);
		button.setEndbg(ClientColor.Color_RiskButtonColor);
	}

}
