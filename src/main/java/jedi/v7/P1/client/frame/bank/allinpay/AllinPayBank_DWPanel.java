/*
 * Panel offering three exclusive choices, each a check box beside a GradientButton: deposit,
 * withdraw, and a third under the cancel-contract label, plus submit and cancel buttons. The boxes
 * share one ButtonGroup and are stored in checkBoxMap under the BUTTONTYPE keys, and clicking a
 * button ticks its box. On submit the selected key picks the action: open the configured link in a
 * browser, fetch withdraw history and show the withdraw dialog, or show AllinPayBank_ResDialog.
 * The enclosing window then closes.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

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

/**
 * 充值提现面板
 *
 */
public class AllinPayBank_DWPanel extends JPanel {
	
	
private static final long serialVersionUID = 7362352417734962770L;
	
	private String withdrawType;
	/**
	 * Filled by createSelBtnPanel during construction. Iteration follows HashMap order, not screen
	 * order.
	 */
	private HashMap<String, JCheckBox> checkBoxMap = new HashMap<String, JCheckBox>();
	/**
	 * Grouping means ticking one box clears the others, so at most one box is selected at submit.
	 */
	private ButtonGroup bg = new ButtonGroup();
	/**
	 * Keys into checkBoxMap; onSubmit compares the selected key with these constants using
	 * equalsIgnoreCase.
	 */
	public static final String BUTTONTYPE_D = "BUTTONTYPE_D";
	public static final String BUTTONTYPE_W = "BUTTONTYPE_W";
	public static final String BUTTONTYPE_R = "BUTTONTYPE_R";

	
	public AllinPayBank_DWPanel(String withdrawType) {	
		this.withdrawType = withdrawType;		
		initComponents();
	}
	

	private void initComponents() {
		this.setLayout(new BorderLayout());	
		this.add(createButtonPanel(), BorderLayout.CENTER);
		this.add(createBtnPanel(), BorderLayout.SOUTH);
	}
	
	private JPanel createButtonPanel(){
		
		JPanel workspace = new JPanel();
		workspace.setLayout(new JideBoxLayout(workspace, JideBoxLayout.Y_AXIS));
		
		JPanel withdrawPanel = new JPanel();
		withdrawPanel.setBorder(BorderFactory.createTitledBorder(Lang.LANG10051));
		withdrawPanel.setLayout(new JideBoxLayout(withdrawPanel, JideBoxLayout.Y_AXIS));
		
		GradientButton desButton = createBankButton(Lang.TableHeader_Deposit);
		// A click only ticks the paired box; the action itself waits for the submit button.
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
		
		JLabel label  = new JLabel();
		label.setOpaque(false);
		label.setText(getDetailsMsgStr());
		JPanel labelPanel = new JPanel(new BorderLayout());
		labelPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 2, 1));
		labelPanel.add(label);
		
		withdrawPanel.add(labelPanel);
		
		workspace.add(new JLabel());
		workspace.add(withdrawPanel);
		workspace.add(createRePanel());
		return workspace;
	}
	
	/**
	 * Builds HTML so the label renders two coloured blocks separated by paragraph breaks;
	 * LANG10100 is appended only when it is non-null.
	 */
	private String getDetailsMsgStr(){
		StringBuffer sb = new StringBuffer();
		sb.append("<html><body>");
		sb.append("<font color='blue'>");
		String msg = Lang.LANG10100;
		if (msg != null) {
			sb.append(msg);
		}
		sb.append("</font>");
		sb.append("<p><p>");
		sb.append("<font color='red'>");
		sb.append(Lang.LANG10099);
		sb.append("</font>");
		sb.append("<p><p>");
		sb.append("</body></html>");	
		return sb.toString();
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
	 * Disposes whatever window contains this panel, or does nothing if the panel is not yet in a
	 * window.
	 */
	private void closeWindow(){
		Window window = SwingUtilities.getWindowAncestor(this);
		if(window != null){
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
	 * Looks up the box by key and selects it; the ButtonGroup then deselects the rest.
	 */
	private void selCheckBox(String key){
		if (!checkBoxMap.isEmpty()) {
			JCheckBox checkBox = checkBoxMap.get(key);
			checkBox.setSelected(true);
		}
	}
	
	private void onSubmit() {
		
		String selectBankName = "";
		// Checks every box; the group allows one selection, so the last match is the only match.
		// With none selected the name stays empty and the LANG10063 message is shown instead.
		for (String key : checkBoxMap.keySet()) {
			JCheckBox checkBox = checkBoxMap.get(key);
			if (checkBox.isSelected()) {
				selectBankName = key;
			}
		}
	
		if(selectBankName == null || "".equalsIgnoreCase(selectBankName)){
			JOptionPane.showMessageDialog(this, Lang.LANG10063);
			return;
		}else{

			if (selectBankName.equalsIgnoreCase(BUTTONTYPE_D)) {
				
				String withdrawLink = DBClientConfig.getAllInPayBankLink();
				
				// Both recognised types open the same link; any other withdrawType opens nothing
				// but still reaches closeWindow.
				if (withdrawType.equalsIgnoreCase("SIMPLE2")) {
					BrowserCallUtil.callBrowser(withdrawLink);
				} else if (withdrawType.equalsIgnoreCase("SIMPLE2_LINK")) {
					BrowserCallUtil.callBrowser(withdrawLink);
				}
				
			}else if (selectBankName.equalsIgnoreCase(BUTTONTYPE_W)) {
				
				// Queries history for the default account with the password held in JEDIContext
				// and hands the returned map to the withdraw dialog.
				long account = CommDataUtil.getDefaultAccount();
				HashMap map = TradeAPI.getInstance().queryWithdrawApplicationHis(account, JEDIContext.password);
				
				//提现
				WithdrawDialog_AllinPay.showDialog(map);
			}else if (selectBankName.equalsIgnoreCase(BUTTONTYPE_R)) {
				//查询解约状态
				AllinPayBank_ResDialog.getInstance().showDialog();
			}
			
			// Runs after every branch, so the window closes even when no recognised action was
			// taken.
			closeWindow();
		}
	}
	
	private GradientButton createBankButton(String name){
		GradientButton button = new GradientButton(name);
		// A fixed 200x30 preferred size gives all three choice buttons the same size.
		button.setPreferredSize(new Dimension(200, 30));
		return button;
	}

	/**
	 * Registers the box in both the ButtonGroup and checkBoxMap under key, and places it to the
	 * left of its button.
	 */
	private JPanel createSelBtnPanel(String key, GradientButton btn){
		JPanel component = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JCheckBox box = new JCheckBox();
		bg.add(box);
		checkBoxMap.put(key, box);
		component.add(box);
		component.add(btn);
		return component;
	}
}
