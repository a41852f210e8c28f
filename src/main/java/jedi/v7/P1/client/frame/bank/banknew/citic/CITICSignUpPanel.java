/*
 * Builds the CITIC sign-up form, which adds crediting-province and crediting-city combo boxes to
 * the inherited fields and always shows the bank code row. Both combos hold keys as items and show
 * names through renderers. Provinces come from YJFBankProvince, and cities come from YJFBankCity
 * for the selected province, reloaded whenever the province changes. The constructor preselects
 * both from the stored UserBankProfile's reserve1 and reserve2. After the inherited isCheck
 * passes, doSignAction sends the selected province code and city key as SIGN_RESERVE1 and
 * SIGN_RESERVE2. The shared cityMap field links the province listener to the city renderer.
 */
package jedi.v7.P1.client.frame.bank.banknew.citic;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.util.YJFBankCity;
import jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.util.YJFBankProvince;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

/**
 * 中信签约界面
 */
public class CITICSignUpPanel extends Default_SignUpPanel {
	private static final long serialVersionUID = 4443086807488427889L;

	// 入账省份、入账城市
	private JComboBox provCombox;
	private JComboBox cityCombox;
	/**
	 * City key-to-name map for the selected province; the province listener replaces it and the
	 * city renderer reads it.
	 */
	private Map<String, String> cityMap;

	public CITICSignUpPanel(String bankId) {
		super(bankId);
		// Preselection happens only here, once at construction; nothing else in this class calls
		// refreshComponentValue.
		refreshComponentValue();
	}

	@Override
	protected void setSubCompoentEnable(boolean isSend) {
		getProvCombox().setEnabled(isSend);
		getCityCombox().setEnabled(isSend);
	}

	/**
	 * 根据签约信息,刷新入账城市
	 */
	private void refreshComponentValue() {
		if (BankDoc.getInstance().getUserBankProfile() != null) {
			UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
			String reserve1 = userBankProfile.getReserve1();
			// setSelectedItem matches only the combo's items, which are province codes. A stored
			// value equal to none of them leaves the current selection unchanged.
			if (reserve1 != null && !"".equalsIgnoreCase(reserve1)) {
				// 设置省份
				getProvCombox().setSelectedItem(reserve1);
			}
			// The city is selected only after the province, because selecting the province fires
			// the listener that rebuilds the city items; in the other order the city choice would
			// be wiped.
			String reserve2 = userBankProfile.getReserve2();
			if (reserve2 != null && !"".equalsIgnoreCase(reserve2)) {
				// 设置城市
				getCityCombox().setSelectedItem(reserve2);
			}
		}
	}

	private JComboBox getProvCombox() {

		if (provCombox == null) {
			provCombox = new JComboBox();

			// Items are the province map's keys in its iteration order. The first key added
			// becomes the initial selection, which getCityCombox relies on to load its first city
			// list.
			final Map<String, String> bankProvincMap = YJFBankProvince.getProMap();
			for (String code : bankProvincMap.keySet()) {
				provCombox.addItem(code);
			}

			provCombox.setRenderer(new DefaultListCellRenderer() {

				private static final long serialVersionUID = 3213380289452601925L;

				@Override
				public Component getListCellRendererComponent(JList list,
															  Object value, int index, boolean isSelected,
															  boolean cellHasFocus) {

					JLabel label = (JLabel) super.getListCellRendererComponent(
							list, value, index, isSelected, cellHasFocus);

					// The renderer swaps the code for its display name from the same map.
					String showName = bankProvincMap.get(value.toString());
					label.setText(showName);
					return label;
				}
			});

			// Registered after the items are added, so filling the list does not fire it. Later
			// selections do fire it, including setSelectedItem in refreshComponentValue.
			provCombox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// 当前省份选项发生改变后,刷新城市项

					cityMap = YJFBankCity.getCityNameByProviceCodeMap(getProvName());
					getCityCombox().removeAllItems();

					for (String key : cityMap.keySet()) {
						cityCombox.addItem(key);
					}
					getCityCombox().repaint();
					getCityCombox().updateUI();
				}
			});
		}

		return provCombox;
	}

	private JComboBox getCityCombox() {

		if (cityCombox == null) {
			cityCombox = new JComboBox();

			// The initial cities follow whatever province is selected when this combo is first
			// built, so the province combo must already hold at least one item.
			String prov = getProvCombox().getSelectedItem().toString();
			cityMap = YJFBankCity.getCityNameByProviceCodeMap(prov);

			for (String key : cityMap.keySet()) {
				cityCombox.addItem(key);
			}

			cityCombox.setRenderer(new DefaultListCellRenderer() {

				private static final long serialVersionUID = 534411404471206608L;

				@Override
				public Component getListCellRendererComponent(JList list,
															  Object value, int index, boolean isSelected,
															  boolean cellHasFocus) {
					JLabel label = (JLabel) super.getListCellRendererComponent(
							list, value, index, isSelected, cellHasFocus);
					String key = value.toString();
					// Names are looked up in the cityMap field at paint time, so after a province
					// change the renderer uses the new map.
					label.setText(cityMap.get(key));
					return label;
				}
			});
		}

		return cityCombox;
	}

	/**
	 * 获得所选省份代码
	 * 
	 * @return String
	 */
	private String getProvName() {
		// Returns the selected item itself, a province code, not its rendered name.
		return getProvCombox().getSelectedItem().toString();
	}

	/**
	 * 获得所选城市
	 * 
	 * @return String
	 */
	private String getCityName() {
		return getCityCombox().getSelectedItem().toString();
	}

	/**
	 * 获得入账省份
	 * 
	 * @return String
	 */
	private String getReserver1() {
		// The province code sent as SIGN_RESERVE1.
		return getProvName();
	}

	/**
	 * 获得入账城市
	 * 
	 * @return String
	 */
	private String getReserver2() {
		// The city key sent as SIGN_RESERVE2.
		return getCityName();
	}

	/**
	 * 增加:入账省份 入账城市
	 */
	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010,
				getCustNameField(), 80, SwingConstants.RIGHT));// 客户名称
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011,
				getAediField(), 80, SwingConstants.RIGHT));// AEDI客户号
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012,
				getAccountField(), 80, SwingConstants.RIGHT));// 主账户
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013,
				getPassWordField(), 80, SwingConstants.RIGHT));// 主账户密码
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014,
				getCertTypeCombox(), 80, SwingConstants.RIGHT));// 证件类型
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015,
				getCertNoField(), 80, SwingConstants.RIGHT));// 证件号码

		// The bank code row is added unconditionally here, with no config check.
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020,
				getBankCodeCombox(), 80, SwingConstants.RIGHT));// 银行机构代码

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016,
				getBankAcctNoField(), 80, SwingConstants.RIGHT));// 银行账号
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017,
				getBankAcctNameField(), 80, SwingConstants.RIGHT));// 银行账户名称
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018,
				getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));// 银行账户类型
		/**
		 * 开户行
		 */
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1019, BankComponentUtil
						.createHelpComponent(getBankOpenNameField(),
								BankLang.LANG1055), 80, SwingConstants.RIGHT));

		// 入账省份
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1139,
				getProvCombox(), 80, SwingConstants.RIGHT));

		// 入账城市
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1140,
				getCityCombox(), 80, SwingConstants.RIGHT));
		return panel;
	}

	@Override
	protected void setComponentEnable(boolean enable) {
		// Customer name, AEDI number and main account are not toggled here. The two location
		// combos follow the same flag as the other inputs.
		getPassWordField().setEditable(enable);

		getCertTypeCombox().setEnabled(enable);
		getCertNoField().setEditable(enable);

		getBankAcctNoField().setEditable(enable);

		getBankAcctNoField().setEditable(enable);

		getBankAcctTypeCombox().setEnabled(enable);
		// 开户行名称
		getBankOpenNameField().setEditable(enable);
		// 开户名
		getBankAcctNameField().setEditable(enable);

		getBankCodeCombox().setEnabled(enable);

		getProvCombox().setEnabled(enable);
		getCityCombox().setEnabled(enable);

	}

	@Override
	protected void doSignAction() {

		int certType = getCertType();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String bankAcctType = getBankAcctType();
		String bankOpenName = getBankOpenName();
		String bankCodeName = getBankCode();

		// The inherited isCheck runs on the event thread and its answer comes back through the
		// one-element array; a false answer ends the action before anything is sent.
		final boolean[] checked = new boolean[1];
		runOnEventThread(new Runnable() {
			public void run() {
				checked[0] = isCheck();
			}
		});
		if (!checked[0]) {
			return;
		}

		// Province code and city key are added only after validation passes and are read straight
		// from the combos.
		Map<String, String> otherMap = new HashMap<String, String>();
		otherMap.put("SIGN_RESERVE1", getReserver1());
		otherMap.put("SIGN_RESERVE2", getReserver2());

		BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance()
				.signup(BankDoc.getInstance().getStreamID(), getBankId(),
						getPassword(), certType, certNo, bankAcctNo,
						bankAcctName, bankAcctType, bankOpenName, bankCodeName,
						otherMap);
		runOnEventThread(new Runnable() {
			public void run() {
				// Success shows LANG1042 and closes the window without updating the stored
				// profile. Failure refreshes the stream and keeps the window open with the
				// translated error.
				if (result.isSucceed()) {

					JOptionPane.showMessageDialog(CITICSignUpPanel.this, BankLang.LANG1042);
					closeWindow();
				} else {
					refreshStream();
					String errmsg = BankServErrUtil.getErrorMessage(
							result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(CITICSignUpPanel.this, errmsg, BankLang.LANG1009,
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
}
