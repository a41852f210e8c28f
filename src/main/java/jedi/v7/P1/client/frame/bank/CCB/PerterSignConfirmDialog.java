/*
 * Shows a small dialog after a successful pre-signing. One button opens the configured CCB
 * online-banking URL in a browser, and the other opens a local help page. getInstance creates a
 * single instance on first use, owned by MainFrame. showDialog sizes, centers and shows that same
 * instance each time, so its buttons and listeners are reused. main only previews the layout by
 * placing a new dialog's content pane in a standalone frame.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankConfig;
import jedi.v7.P1.client.util.BrowserCallUtil;

public class PerterSignConfirmDialog extends JDialog {
	
	private static final long serialVersionUID = -6989190916948860829L;

	/**
	 * Created on the first getInstance call and never cleared, so every later call returns the
	 * same dialog; showDialog after dispose displays it again.
	 */
	private static PerterSignConfirmDialog instance;
	/**
	 * 最上面的标签
	 */
	private JLabel topLabel;
	/**
	 * 网上银行按纽
	 */
	private JToggleButton tBtn;
	
	private JToggleButton skipHTMLBtn;
	
	/**
	 * The help page is looked up under config/bank/bankHelpFile/bank.html in the directory the
	 * client process was started from.
	 */
	String CCB_HELPFILE_PATH = System.getProperty("user.dir")+File.separator+"config"+File.separator+"bank"+File.separator+"bankHelpFile"+File.separator+"bank.html";

	public static PerterSignConfirmDialog getInstance(){
		if(instance == null){
			instance = new PerterSignConfirmDialog();
		}
		return instance;
	}
	private PerterSignConfirmDialog(){
		super(MainFrame.getInstance());
		this.setTitle(Lang.LANG10006);
		initComponent();
		layoutComponent();
	}
	private void initComponent() {
		topLabel = new JLabel(Lang.LANG10006);
		topLabel.setHorizontalAlignment(SwingConstants.CENTER);
		tBtn = new JToggleButton(Lang.LANG10007);
		tBtn.setPreferredSize(new Dimension(200, 27));
		tBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// If there is no CCB URL, the dialog shows LANG10012 and returns without starting
				// a browser.
				String url = EbankConfig.getInstance().getUrlById("CCB");
				if(url == null){
					JOptionPane.showMessageDialog(PerterSignConfirmDialog.this, Lang.LANG10012, "", JOptionPane.YES_OPTION);
					return ;
				}
				BrowserCallUtil.callBrowser(url);
			}
		});
		
		skipHTMLBtn = new JToggleButton(Lang.LANG10013);
		skipHTMLBtn.setPreferredSize(new Dimension(200, 27));
		skipHTMLBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				File file = new File(CCB_HELPFILE_PATH);
				// A missing help file shows LANG10014; if launching the browser throws, LANG10015
				// is shown instead.
				if(file.exists()){
					// 用 IE 打开本地帮助文件
					String cmd = System.getenv("ProgramFiles")+"/Internet Explorer/iexplore.exe";
					// The help file path is passed to the browser command as a separate
					// argument.
					String[] absFilePath = new String[]{cmd, CCB_HELPFILE_PATH};
					// exec with an argument array does not split arguments on spaces, so a path
					// containing spaces reaches the browser as one argument.
					try {
						Runtime.getRuntime().exec(absFilePath);
					} catch (Exception e) {
						JOptionPane.showMessageDialog(PerterSignConfirmDialog.this, Lang.LANG10015, "", JOptionPane.YES_OPTION);
					}
				}else{
					JOptionPane.showMessageDialog(PerterSignConfirmDialog.this, Lang.LANG10014, "", JOptionPane.YES_OPTION);
				}			
			}
		});
	}

	private void layoutComponent() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createMainPanel(),BorderLayout.CENTER);
	}
	
	public void showDialog(){
		this.setSize(new Dimension(320, 200));
		// Passing null centers the dialog on the screen rather than on the main frame.
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}
	
	private JPanel createMainPanel(){
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS,15));
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		topPanel.add(topLabel, BorderLayout.WEST);
		mainPanel.add(topPanel);
		JPanel btnPanel = new JPanel();
		btnPanel.add(tBtn);
		mainPanel.add(btnPanel);
		btnPanel = new JPanel();
		btnPanel.add(skipHTMLBtn);
		mainPanel.add(btnPanel);
		return mainPanel;
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new BorderLayout());
		// The private constructor can be called here, so this makes a second dialog outside the
		// singleton, and only its content pane is shown in the frame.
		frame.getContentPane().add(new PerterSignConfirmDialog().getContentPane());
		frame.setSize(new Dimension(300, 150));
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
	
}
