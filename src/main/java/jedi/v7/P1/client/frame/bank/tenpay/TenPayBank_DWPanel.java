/*
 * Lets the user pick deposit, withdraw or revoke and then acts on that choice when Submit is
 * pressed. Each choice is a gradient button placed next to a check box, and all check boxes share
 * one ButtonGroup. Clicking a button selects its box through checkBoxMap. onSubmit finds the
 * selected key and dispatches on it: deposit opens the configured TenPay link in a browser,
 * withdraw queries the withdrawal application history and shows it, and revoke opens the revoke
 * dialog. After dispatching, or on Cancel, the enclosing window is disposed.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.TradeAPI;

public class TenPayBank_DWPanel  extends JPanel {
	private static final long serialVersionUID = 7362352417734962770L;

	private String withdrawType;

	/**
	 * Filled only by createSelBtnPanel while the panel is being built, so after construction it
	 * holds exactly the three BUTTONTYPE keys.
	 */
	private HashMap<String,JCheckBox> checkBoxMap = new HashMap<String,JCheckBox>();
	
	/**
	 * Shared by every check box, so selecting one clears the others; onSubmit relies on this to
	 * find a single selected key.
	 */
	private ButtonGroup bg = new ButtonGroup();
	
	public static final String BUTTONTYPE_D = "BUTTONTYPE_D";//存款
	public static final String BUTTONTYPE_W = "BUTTONTYPE_W";//取款
	public static final String BUTTONTYPE_R = "BUTTONTYPE_R";//撤销
	
	public TenPayBank_DWPanel(String withdrawType) {
		this.withdrawType = withdrawType;
		initComponents();
	}
	
	private void initComponents() {
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(300,280));
		
		this.add(createButtonPanel(), BorderLayout.CENTER);  
		this.add(createBtnPanel(),BorderLayout.SOUTH);  
	}
	
	private JPanel createButtonPanel() {
		JPanel workspace = new JPanel();
		// Builds a vertical stack with a gap of 10: a blank label as top spacing, the
		// deposit/withdraw group, then the revoke group.
		workspace.setLayout(new JideBoxLayout(workspace, JideBoxLayout.Y_AXIS, 10));
		JPanel withdrawPanel = new JPanel();
		withdrawPanel.setBorder(BorderFactory.createTitledBorder(Lang.LANG10051));
		withdrawPanel.setLayout(new JideBoxLayout(withdrawPanel, JideBoxLayout.Y_AXIS, 5));
		GradientButton desButton = createBankButton(Lang.TableHeader_Deposit);
		// The button itself does nothing else; a click only marks the matching check box, and the
		// action happens later in onSubmit.
		desButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				selCheckBox(BUTTONTYPE_D);
			}
		});
		GradientButton withButton = createBankButton(Lang.TableHeader_Withdraw);
		withButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				selCheckBox(BUTTONTYPE_W);
			}
		});
		
		 withdrawPanel.add(createSelBtnPanel(BUTTONTYPE_D, desButton)); 
		 withdrawPanel.add(createSelBtnPanel(BUTTONTYPE_W, withButton));  
		 
		 workspace.add(new JLabel());
		 workspace.add(withdrawPanel);
		 workspace.add(this.createRePanel());
		
		return workspace;
	}
	
	private Component createRePanel() {
		JPanel dePanel = new JPanel(new BorderLayout());
		dePanel.setBorder(BorderFactory.createTitledBorder(Lang.LANG10052));
		GradientButton resButton = createBankButton(Lang.Commlabel_Bank_CancelContral);
		resButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				selCheckBox(BUTTONTYPE_R);
			}
		});
		 dePanel.add(createSelBtnPanel(BUTTONTYPE_R, resButton));  
		 
		return dePanel;
		
	}

	/**
	 * 关闭当前窗口
	 */
	private void closeWindow() { 
		// Disposes whichever window holds the panel; if the panel is not inside a window, nothing
		// happens.
		Window window = SwingUtilities.getWindowAncestor(this); 
  		if(window != null) { 
  		window.dispose(); 
  		} 	
	}

	private JPanel createBtnPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton(Lang.CommLabel_submit);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onSubmit();
			}
		});
		JButton cancelButton = new JButton(Lang.CommLabel_Cancel);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
		panel.add(okButton);
		panel.add(cancelButton);
        return panel;
	}	
	
	/**
	 * 选中按钮对应的checkBox
	 */
	private void selCheckBox(String key){
 		 // Every caller passes one of the three keys registered in createSelBtnPanel, so get
 		 // returns a box whenever the map is filled.
 		 if (!checkBoxMap.isEmpty()) {
			 JCheckBox checkBox = checkBoxMap.get(key);
			 checkBox.setSelected(true);
		}
	}		
	
	/**
	 * 提交请求
	 */
	private void onSubmit() { 
		String selectBankName="";
		// Because of the ButtonGroup, at most one box is selected. If none is selected,
		// selectBankName stays "" and the else branch shows LANG10063.
		for (String  key : checkBoxMap.keySet()) {
			JCheckBox checkBox =  checkBoxMap.get(key);
			if(checkBox.isSelected()){
				selectBankName = key;
			}
		}
		if (selectBankName!=null&&!"".equalsIgnoreCase(selectBankName)) {
			if(selectBankName.equalsIgnoreCase(BUTTONTYPE_D)){
				// Deposit does not happen inside the client; the user is sent to the link
				// configured in DBClientConfig.
				String withdrawLink = DBClientConfig.getTenPayLink();
				BrowserCallUtil.callBrowser(withdrawLink);
			}else if(selectBankName.equalsIgnoreCase(BUTTONTYPE_W)){
				long account = CommDataUtil.getDefaultAccount();
				// Looks up the withdrawal application history for the default account using the
				// session password held in JEDIContext, and passes the returned map straight to
				// the withdraw dialog.
				HashMap map = TradeAPI.getInstance().queryWithdrawApplicationHis(account,JEDIContext.password);
				WithdrawDialog_TenPay.showDialog(map);
			}else if(selectBankName.equalsIgnoreCase(BUTTONTYPE_R)){
				TenPayBank_ResDialog.getInstance().showDialog();
			}
			// Runs for all three choices, so this panel's window closes once the chosen follow-up
			// has been started.
			closeWindow();	
		}else{
			JOptionPane.showMessageDialog(this, Lang.LANG10063);
		}
	}
	
	private GradientButton createBankButton(String name) {
		GradientButton button = new GradientButton(name);
		button.setPreferredSize(new Dimension(200, 30));
		return button;
	}
	
	/**
	 * Puts the box into the shared group and registers it under key, which links the button's key
	 * to the box that onSubmit reads.
	 */
	private JPanel createSelBtnPanel(String  key,GradientButton btn) {
		JPanel component = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JCheckBox box = new JCheckBox();
		bg.add(box);
		checkBoxMap.put(key, box);
		component.add(box);
		component.add(btn);
		return component;
	}
	
}
