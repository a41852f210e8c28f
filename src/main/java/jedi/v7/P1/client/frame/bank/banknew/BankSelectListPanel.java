/*
 * Shows a chooser with one row per bank from BankDoc, each row a radio button next to a button
 * carrying the bank's name, and acts on the chosen bank when OK is pressed. The constructor builds
 * the rows and the OK and Cancel bar, and fills checkMap, which links bank ids to their radios. OK
 * reads the selected radio from checkMap, disposes the enclosing window, then uses the bank's
 * signup check to pick one step. It either forwards to bank signup, offers to open the signup URL
 * in a browser, or shows a message. Cancel only disposes the window.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.frame.bank.banknew.comm.SignUpCheckStruct;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.BrowserCallUtil;

public class BankSelectListPanel extends JPanel{
	private static final long serialVersionUID = -7342903481274757971L;
	
	private GradientButton okButton  ;
	private GradientButton cancelButton;
	
	/**
	 * Keyed by bank id and refilled on each rebuild of the list. Both click handlers walk it to
	 * keep exactly one radio selected, and OK walks it to find that radio.
	 */
	private HashMap<String, JRadioButton> checkMap = new HashMap<String, JRadioButton>();

	public BankSelectListPanel(){
		initComponent();
		layoutComponent();
		setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 1));
	}
	
	private void initComponent(){
		
	}
	/**
	 * 点击某个银行后事件处理
	 * void
	 */
	private void onSelectedBankAction(){
		// Stays empty when no radio is selected, in which case the window stays open. Since the
		// radios are kept mutually exclusive, at most one match is expected.
		String bankId = "";
		for (String id :checkMap.keySet()){
			JRadioButton checkBox = checkMap.get(id);
			if (checkBox.isSelected()){
				// The radio's name was set to its bank id, so this is the same value as the map
				// key.
				bankId = checkBox.getName();
			}
		}
		
		if (bankId.length() == 0)
			return;
		
		// The window is disposed before the signup step, but the dialogs that follow are parented
		// to the login frame, so they can still appear.
		closeWindow();
		
		onCheckSignupCtrl(bankId);
	}
	/**
	 * 判断选择后是否允许柜面注册
	 * @param bankID
	 * void
	 */
	private void onCheckSignupCtrl(String bankID){
		SignUpCheckStruct signupCheck = BankDoc.getInstance().getSignupCheck(bankID);
		
		// Signup in the client comes first. Otherwise a browser offer needs both the show flag and
		// a non-null URL, and failing either leads to the plain message.
		if (signupCheck.isAllowClientSignup()){ //允许在柜台注册
			BankOperator.forWardToSignUpBank(bankID);
		}else{
			if (signupCheck.isShowSignupURL()&&signupCheck.getBankSignupURL()!=null){ //如果需要提示，则调用浏览器注册
				int opResult = JOptionPane.showConfirmDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1153, BankLang.LANG1064, JOptionPane.OK_CANCEL_OPTION);
				if (opResult == JOptionPane.OK_OPTION){
					BrowserCallUtil.callBrowser(signupCheck.getBankSignupURL());
				}
			}else{
				JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1152);
			}
		}
	}
	/**
	 * 创建选择面板
	 * @return
	 * JComponent
	 */
	private JComponent createSelectListPanel(){
		// Clearing first means a rebuild keeps no radios from rows that are no longer on screen.
		checkMap.clear();
		
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		
		for (String bankid: BankDoc.getInstance().getBankList()){
			SignUpCheckStruct signupCheck = BankDoc.getInstance().getSignupCheck(bankid);
			// Banks with no signup check, or with the hide flag set, get no row, so they can never
			// be chosen.
			if (signupCheck==null||signupCheck.isHideSignupItem())
				continue;
			
			panel.add(createBankIDPanel(bankid));
			panel.add(Box.createVerticalStrut(5));
		}
		
		return panel;
	}
	/**
	 * 构造界面
	 * void
	 */
	private void layoutComponent(){
		setLayout(new BorderLayout());
		
		add(createSelectListPanel());
		add(createButtonPanel(), BorderLayout.SOUTH);
	}
	/**
	 * 创建按钮面板
	 * @return
	 * JPanel
	 */
	private JPanel createButtonPanel(){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		okButton = new GradientButton(BankLang.LANG1001);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton.setEnabled(false);
				// Queues the selection work on the event thread; the button stays disabled until it
				// finishes so repeat clicks cannot start a second run, and finally re-enables it
				// on the event thread even if the work throws.
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						try {
							onSelectedBankAction();
						}finally {
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									okButton.setEnabled(true);
								}
							});	
						}
					}
				});
			}
		});
		panel.add(okButton);
		
		cancelButton = new GradientButton(BankLang.LANG1002);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
		panel.add(cancelButton);

		return panel;
	}
	/**
	 * 根据ID创建银行选择项信息
	 * @param bankId
	 * @return
	 * JPanel
	 */
	private JPanel createBankIDPanel(String bankId){
		JPanel panel = new JPanel(new BorderLayout());
		
		panel.add(createCheckBoxAndButtonComponent(bankId, 20, SwingConstants.RIGHT));
		
		return panel;
	}
	
	/**
	 * 创建单选框和银行按钮组合项，点击任一项时只选中当前银行
	 * 
	 * @param label
	 * @param labelWidth
	 * @param horizontalAlignment
	 * @return JPanel
	 */
	private JPanel createCheckBoxAndButtonComponent(final String label, int labelWidth,
			int horizontalAlignment) {
		JPanel container = new JPanel();
		container.setLayout(new BorderLayout(20, 5));

		final JRadioButton check = new JRadioButton();
		final GradientButton gb = new GradientButton(BankLang.getBankNameByBankId(label));

		check.setName(label);
		if (labelWidth > 0) {
			// Fixes the radio column width, which is 20 pixels for rows built by
			// createBankIDPanel, so the bank buttons line up.
			check.setPreferredSize(new Dimension(labelWidth, check.getHeight()));
		}
		check.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Radio exclusivity is done by hand, without a ButtonGroup. This deselects every
				// other radio and selects this one again, even if the click had toggled an already
				// selected radio off.
				for (String bankId : checkMap.keySet()) {
					if (bankId.equals(label)) {
						check.setSelected(true);
					} else {
						JRadioButton checkBox = checkMap.get(bankId);
						checkBox.setSelected(false);
					}
				}
			}
		});
		
		gb.setPreferredSize(new Dimension(200, 40));
		// Clicking the bank's name does the same as clicking its radio.
		gb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (String bankId : checkMap.keySet()) {
					if (bankId.equals(label)) {
						check.setSelected(true);
					} else {
						JRadioButton checkBox = checkMap.get(bankId);
						checkBox.setSelected(false);
					}
				}
			}
		});

		container.add(check, BorderLayout.WEST);
		container.add(gb, BorderLayout.CENTER);

		// A bank id that is repeated in the list replaces the earlier radio here, so only the last
		// radio for that id is tracked.
		checkMap.put(label, check);
		return container;
	}
	/**
	 * 关掉本面板
	 * void
	 */
	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(BankSelectListPanel.this);
		// When the panel is not inside a window, nothing is disposed.
		if (window!=null)
			window.dispose();
	}
}
