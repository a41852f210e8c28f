/*
 * Shows a Swing form where the user of the default account changes their bank signing details for
 * one bank, and sends the change to the bank server. The constructor loads the bank's metadata and
 * lets subclasses build extra components. It then lays out a tip area, the form and the buttons,
 * fills them from the profile and stream that BankDoc holds, and locks the identity fields.
 * Getters create each component once and cache it in a field, so layout, refresh and submit all
 * share one instance. Submitting validates on the event thread, calls the server on a new thread
 * and posts the outcome back with invokeLater; after a failed call it re-fetches bank info to
 * renew the stream ID.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankTimeUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;
import jedi.v7.bankserver.comm.struct.bank.CommMetaData;
import jedi.v7.bankserver.comm.type.BankAcctTypeList;
import jedi.v7.bankserver.comm.type.BankCertTypeList;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Modify;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BankServAPI;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 这个类是用来做签约信息修改，里面包含的内容都是跟银行相关，所以在添加新银行的时候，请尽自己能力，扩展相关的属性和方法.
 */
public class DefaultModifyPanel extends JPanel {
    private static final long serialVersionUID = -4723928120402090247L;
    
    /** 客户姓名 */
    protected JTextField custNameField;
    /** 结算帐户 */
    protected JTextField aeidField;
    /** 次席帐户 */
    protected JTextField accountField;
    /** 密码 */
    protected JPasswordField pwdField;
    /** 证件类型 */
    protected JComboBox certTypeCombox;
    /** 银行账户类型 */
    protected JComboBox bankAcctTypeCombox;
    /**
     * Goes into the bank code combo as an autoboxed Integer placeholder. Both the renderer and
     * checkSelectedBank recognise it by its Integer type, not its value, because real bank codes
     * are added as String keys.
     */
    public static final int BANK_SELECTED = -1;
    /** 证件号码 */
    protected JTextField certNoField;
    /** 银行账号 */
    protected JTextField bankAcctNoField;
    /** 银行账户名 */
    protected JTextField bankAcctNameField;
    /** 银行开户名 */
    protected JTextField bankOpenNameField;
    
    protected JTextField optStreamIDField;
    
    /**
     * Set once in the constructor; keys the metadata lookup, the config checks and every server
     * call made here.
     */
    private String bankID;
    
    protected JButton modifyButton;
    protected JButton cancelButton;
    private JComboBox bankCodeNameCombox;
    private JTextField ipAddressField;
    private JTextField stateField;
    private JTextField typeField;
    private JTextArea messageField;
    private JTextField streamTimeField;
    private JTextField streamIDField;
    
    private CommMetaData metaData;
    
    public DefaultModifyPanel(String bankId) {
        this.bankID = bankId;
        // Assigned before initComponent runs, so subclass hooks and the bank code getters can
        // already read the metadata; the cast requires BankDoc to hold a CommMetaData for this
        // bank id.
        this.metaData = (CommMetaData) BankDoc.getInstance()
                .getBankMetadata(getBankId());
        // Order matters: initComponent runs before layout so overridden create methods find
        // subclass components ready, and refresh runs last because it writes into components built
        // during layout. Since this runs inside the superclass constructor, subclass field
        // initializers run afterwards and overwrite anything initComponent stored in those fields.
        initComponent();
        layoutComponent();
        refreshComponentInfo();
    }
    
    /**
     * Empty hook for subclasses to prepare bank-specific components before layout.
     */
    protected void initComponent() {
        
    }
    
    private void refreshComponentInfo() {
        refreshBasicFieldValue();
        refreshStateComponentValue();
        // Locks the fields only after they are filled: cert type, cert number, bank account number
        // and bank account name become read-only, while password, bank code, account type and open
        // name stay editable; subclasses extend this through setSubCompoentEnable.
        setComponentEnable(false);
    }
    
    private void layoutComponent() {
        setLayout(new BorderLayout(3, 3));
        add(createTipPanel(), BorderLayout.NORTH);
        // Added without a constraint, so it lands in BorderLayout.CENTER and takes the space left
        // by the tip and button panels.
        add(createWorkspace());
        add(createButtonPanel(), BorderLayout.SOUTH);
    }
    
    /**
     * 绘制tip的面板，显示签约类型、签约状态和提示信息
     */
    protected Component createTipPanel() {
        JPanel northPanel = new JPanel(new BorderLayout());
        JPanel tipPanel = new JPanel();
        tipPanel.setLayout(new JideBoxLayout(tipPanel, JideBoxLayout.Y_AXIS, 3));
        // Rows for sign type, state and message; they only get text when
        // refreshStateComponentValue finds a profile stream, otherwise they stay blank.
        tipPanel.add(BankComponentUtil.createKVComponent(
                        BankLang.LANG1066,
                        getTypeField(), 75, SwingConstants.RIGHT));
        tipPanel.add(BankComponentUtil.createKVComponent(
                BankLang.LANG1067, getStateField(), 75, SwingConstants.RIGHT));
        tipPanel.add(BankComponentUtil.createKVComponent(
                BankLang.LANG1095, new JScrollPane(getMessageField()), 75,
                SwingConstants.RIGHT));

        tipPanel.setBorder(BorderFactory.createTitledBorder(BankLang.LANG1073)); // 提示
        northPanel.add(tipPanel);
        return northPanel;
    }
    
    /**
     * Decides whether createWorkspace adds the bank code row; a null or empty code map hides it.
     */
    protected boolean isExistsBankCode() {
        Map<String, String> bankCodeMap = getCommMetaData().getBankCodeMap();
        if (bankCodeMap == null || bankCodeMap.isEmpty()) {
            return false;
        }
        return true;
    }
    
    protected JPanel createButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(getModifyButton());
        panel.add(getCancelButton());
        return panel;
    }
    
    /**
     * 签约取消按钮
     */
    protected JButton getCancelButton() {
        if (this.cancelButton == null) {
            this.cancelButton = new JButton(BankLang.LANG1050);
            this.cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Hands control back to BankOperator with this bank and the modify type before
                    // the window is disposed.
                    BankOperator.forWardToDWS(getBankId(), BankOperator.TYPE_MODIFY);
                    closeWindow();
                }
            });
        }
        return cancelButton;
    }
    
    /**
     * 签约修改按钮
     */
    protected JButton getModifyButton() {
        if (this.modifyButton == null) {
            this.modifyButton = new JButton(BankLang.LANG1061);
            this.modifyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Disabled first; every exit from doModifyAction re-enables it, either
                    // directly on validation failure or through the task the worker posts with
                    // invokeLater.
                    modifyButton.setEnabled(false);
                    // doModifyAction runs the server call off the event thread so the window stays
                    // responsive; the button stays disabled until it returns, which blocks a second submit.
                    doModifyAction();
                }
            });
        }
        return modifyButton;
    }
    
    protected void doModifyAction() {
        // 获得页面信息
        final int certType = getCertType();
        final String certNo = getCertNo();
        final String bankAcctNo = getBankAcctNo();
        final String bankAcctName = getBankAcctName();
        final String bankAcctType = getBankAcctType();
        final String bankOpenName = getBankOpenName();
        final String bankCodeName = getBankCode();
        // isCheck shows its own error dialog, so this path only re-enables the button.
        if (!isCheck()) {
            getModifyButton().setEnabled(true);
            return;
        }
        // The aeid sent to the server comes from the default account store, not from the read-only
        // aeid field on the form.
        final String aeid = CommDataUtil.getDefaultAccountStore().getAeid();
        final String password = getPassword();
        final String reserve1 = getReserve1();
        final String reserve2 = getReserve2();
        new Thread() {
            public void run() {
                BCTradeResult_Modify result = null;
                try {
                    // The stream ID is read from BankDoc at call time, so a stream renewed by an
                    // earlier failed attempt is the one used on retry.
                    result = BankServAPI.getInstance().modify(
                            BankDoc.getInstance().getStreamID(), getBankId(), aeid,
                            password, CommDataUtil.getDefaultAccount(), null,
                            certType, certNo, bankAcctNo, bankAcctName, bankAcctType,
                            bankOpenName, bankCodeName, reserve1, reserve2);
                    // On failure, refreshStream makes a second server call on this worker thread
                    // to reset the sign-check data and the stream ID before the result is shown.
                    if (!result.isSucceed()) {
                        refreshStream();
                    }
                } finally {
                    // If modify throws, result stays null: the posted task only re-enables the
                    // button, and the exception carries on out of run on the worker thread.
                    final BCTradeResult_Modify done = result;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getModifyButton().setEnabled(true);
                            if (done == null) {
                                return;
                            }
                            // Success picks one of two messages by isDone and closes the window;
                            // failure keeps the window open and shows the text that
                            // BankServErrUtil builds from the error code and message.
                            if (done.isSucceed()) {
                                JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                        (done.isDone() ? BankLang.LANG1161
                                                : BankLang.LANG1160));
                                closeWindow();
                            } else {
                                String errmsg = BankServErrUtil.getErrorMessage(
                                        done.getErrCode(), done.getErrMessage());
                                // refreshStream queued its own invokeLater earlier, so its
                                // stream-field update or window close runs before this dialog
                                // appears.
                                JOptionPane.showMessageDialog(DefaultModifyPanel.this, errmsg,
                                        BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    });
                }
            }
        }.start();
    }
    
    /**
     * 提供给后期扩展的
     */
    protected String getReserve2() {
    	// Passed as the last argument of modify; subclasses override it to send bank-specific
    	// extra data.
    	return null;
    }
    
    /**
     * 提供给后期扩展的
     */
    protected String getReserve1() {
    	// Passed as the second-to-last argument of modify; null unless a subclass overrides it.
    	return null;
    }
    
    /**
     * 检验页面信息是否是未填写和未选择
     */
    protected boolean isCheck() {
        // Checks run in a fixed order: password, cert number, bank code (only when the config
        // shows bank codes for this bank), bank account number, bank account name. The first
        // failure shows its message and stops. Cert number and account number are trimmed, so
        // blanks fail, but the account name is not, so "  " passes.
        String pwd = getPassword();
        String certNo = getCertNo();
        String bankAcctNo = getBankAcctNo();
        String bankAcctName = getBankAcctName();
        if (!check(pwd)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1126,
                    BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!check(certNo)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1127,
                    BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (EbankCaptainConfig.getInstance().isShowBankCode(getBankId())
                && !checkSelectedBank()) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1097,
                    BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!check(bankAcctNo)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1128,
                    BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!check(bankAcctName)) {
            JOptionPane.showMessageDialog(this, BankLang.LANG1129,
                    BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    
    protected boolean check(String pwd) {
        // Only null and "" are rejected; any other string, including spaces, counts as filled in.
        if ("".equals(pwd) || pwd == null) {
            return false;
        }
        return true;
    }
    
    protected void closeWindow() {
        // When the panel is not inside a window, getWindowAncestor gives null and nothing is
        // closed.
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.dispose();
        }
    }
    
    /**
     * Returns false only while the Integer placeholder is selected; an empty combo gives a null
     * selection, which is not an Integer, so it returns true.
     */
    protected boolean checkSelectedBank() {
        Object obj = getBankCodeCombox().getSelectedItem();
        if (obj instanceof Integer) {
            return false;
        }
        return true;
    }
    
    /**
     * 得到选中的银行编码
     */
    protected String getBankCode() {
        // Returns the selected key as a string, so the placeholder yields "-1"; a null selection
        // throws inside toString and is turned into null here.
        try {
            return getBankCodeCombox().getSelectedItem().toString();
        } catch (Exception e) {
            return null;
        }
    }
    
    protected CommMetaData getCommMetaData() {
        return metaData;
    }
    
    /**
     * 服务器银行编码，商户名 列表
     */
    protected JComboBox getBankCodeCombox() {
        // Items are keys of the metadata code map. With two entries the combo holds [-1, k1, k2]
        // and starts on the placeholder, so the user must choose; with one entry it holds [k1],
        // already selected. A null map returns an empty combo with the default renderer, and that
        // same combo is cached for later calls.
        if (this.bankCodeNameCombox == null) {
            this.bankCodeNameCombox = new JComboBox();
            final Map<String, String> bankCodeMap = getCommMetaData()
                    .getBankCodeMap();
            if (bankCodeMap == null) {
                return bankCodeNameCombox;
            }
            // 不是唯一的集合中，包含选择项
            if (bankCodeMap != null && bankCodeMap.size() != 1) {
                bankCodeNameCombox.addItem(BANK_SELECTED);
            }
            if (bankCodeMap != null) {
                for (String key : bankCodeMap.keySet()) {
                    bankCodeNameCombox.addItem(key);
                }
            }
            this.bankCodeNameCombox.setRenderer(new DefaultListCellRenderer() {
                private static final long serialVersionUID = 6100451380209750962L;
                public Component getListCellRendererComponent(
                        JList list, Object value, int index,
                        boolean isSelected, boolean cellHasFocus) {
                    JLabel label = (JLabel) super.getListCellRendererComponent(
                            list, value, index, isSelected, cellHasFocus);
                    // Shows the map's display value while the item itself stays the key, so
                    // getBankCode submits the key and not the text on screen.
                    if (value instanceof Integer) {
                        label.setText(BankLang.LANG1097);// 请选择银行
                    } else {
                        String key = value.toString();
                        label.setText(bankCodeMap.get(key));
                    }
                    return label;

                }
            });
        }
        return bankCodeNameCombox;
    }
    
    protected BankDialogType getDialogType(){
        // Default dialog type for this panel; subclasses override it to report their own.
        return BankDialogType.BankDefaultSignUp;
    }
    
    /**
     * 接口上签约的信息面板
     */
    protected JPanel createWorkspace() {
        // Rows are added top to bottom in submission order; the bank code row appears only when
        // the metadata has codes, and the open-name field is wrapped with a help component showing
        // LANG1055.
        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010,
                getCustNameField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011,
                getAediField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012,
                getAccountField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013,
                getPassWordField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014,
                getCertTypeCombox(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015,
                getCertNoField(), 80, SwingConstants.RIGHT));
        if (isExistsBankCode()) {
            panel.add(BankComponentUtil.createKVComponent(
                    BankLang.LANG1020, getBankCodeCombox(), 80, SwingConstants.RIGHT));
        }
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016,
                getBankAcctNoField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017,
                getBankAcctNameField(), 80, SwingConstants.RIGHT));
        panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018,
                getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));

        // 银行开户名，附帮助信息
        panel.add(BankComponentUtil.createKVComponent(
                BankLang.LANG1019,
                BankComponentUtil.createHelpComponent(getBankOpenNameField(),
                        BankLang.LANG1055), 80, SwingConstants.RIGHT));
        return panel;
    }
    
    /**
     * 设置签约信息是否可编辑，子类可通过setSubCompoentEnable扩展
     */
    protected void setComponentEnable(boolean enable) {
        // The combo uses setEnabled while the text fields use setEditable(false), so locked text
        // can still be selected and copied.
        getCertTypeCombox().setEnabled(enable);
        getCertNoField().setEditable(enable);
        getBankAcctNoField().setEditable(enable);
        getBankAcctNameField().setEditable(enable);
        setSubCompoentEnable(enable);
    }
    
    private void refreshBasicFieldValue() {
        // The aeid comes from the default account; when UserDoc has no login for it, the customer
        // name is left blank instead of failing.
        String aeid = BankUtil.getAeidByAccount(BankUtil.getDefaultAccount());
        UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(aeid);
        getCustNameField().setText(userLogin != null ? userLogin.getRealName() : "");
        getStreamIDField().setText(String.valueOf(BankDoc.getInstance().getStreamID()));
        getAediField().setText(aeid);
        getAccountField().setText(String.valueOf(BankUtil.getDefaultAccount()));
    }
    
    protected String getBankId() {
        return this.bankID;
    }
    
    protected String getPassword() {
        // Turns the password field's char array into a String; an empty field gives "", which
        // isCheck rejects.
        return new String(getPassWordField().getPassword());
    }
    
    protected String getCertNo() {
        return getCertNoField().getText().trim();
    }
    
    protected String getBankAcctNo() {
        return getBankAcctNoField().getText().trim();
    }
    
    protected String getBankAcctName() {
        return getBankAcctNameField().getText();
    }
    
    protected String getBankAcctType() {
        // Items are account type code strings, so this returns the code and not the localized
        // label.
        return getBankAcctTypeCombox().getSelectedItem().toString();
    }
    
    protected String getBankOpenName() {
        return getBankOpenNameField().getText();
    }
    
    protected int getCertType() {
        // Cert type items are autoboxed ints, so the selection is cast to Number to get the code
        // back.
        return ((Number) getCertTypeCombox().getSelectedItem()).intValue();
    }
    
    /**
     * 银行开户名字段
     */
    protected JTextField getBankOpenNameField() {
        if (this.bankOpenNameField == null) {
            this.bankOpenNameField = new JTextField();
        }
        return bankOpenNameField;
    }
    
    /**
     * 银行户名字段
     */
    protected JTextField getBankAcctNameField() {
        if (this.bankAcctNameField == null) {
            this.bankAcctNameField = new JTextField();
        }
        return bankAcctNameField;
    }
    
    /**
     * 银行账号字段，使用NumberDocument限制输入
     */
    protected JTextField getBankAcctNoField() {
        if (this.bankAcctNoField == null) {
            this.bankAcctNoField = new JTextField();
            this.bankAcctNoField.setDocument(new NumberDocument(2, 50));
        }
        return bankAcctNoField;
    }
    
    protected JTextField getCertNoField() {
        if (this.certNoField == null) {
            this.certNoField = new JTextField();
        }
        return this.certNoField;
    }
    
    protected JPasswordField getPassWordField() {
        if (this.pwdField == null) {
            // The column count only sets the preferred width; the password length is not limited.
            this.pwdField = new JPasswordField(25);
        }
        return this.pwdField;
    }
    
    protected JTextField getAccountField() {
        if (this.accountField == null) {
            this.accountField = new JTextField(25);
            this.accountField.setEditable(false);
        }
        return this.accountField;
    }
    
    protected JTextField getAediField() {
        if (this.aeidField == null) {
            this.aeidField = new JTextField(25);
            this.aeidField.setEditable(false);
        }
        return this.aeidField;
    }
    
    protected JTextField getCustNameField() {
        if (this.custNameField == null) {
            this.custNameField = new JTextField(25);
            this.custNameField.setEditable(false);
        }
        return this.custNameField;
    }
    
    protected JTextField getStreamIDField() {
        if (this.streamIDField == null) {
            this.streamIDField = new JTextField();
            this.streamIDField.setEditable(false);
        }
        return this.streamIDField;
    }
    
    private JTextField getOptSteamIDField() {
        if (optStreamIDField == null) {
            optStreamIDField = new JTextField();
            optStreamIDField.setEditable(false);
        }
        return optStreamIDField;
    }
    
    private JTextField getIPAddressField() {
        if (this.ipAddressField == null) {
            this.ipAddressField = new JTextField(25);
            this.ipAddressField.setEditable(false);
        }
        return this.ipAddressField;
    }
    
    private JTextField getStateField() {
        if (this.stateField == null) {
            this.stateField = new JTextField();
            this.stateField.setEditable(false);
        }
        return this.stateField;
    }
    
    private JTextArea getMessageField() {
        if (this.messageField == null) {
            // Three rows by twenty columns, with wrapping, shown inside a scroll pane in the tip
            // panel so long server messages stay readable.
            this.messageField = new JTextArea(3, 20);
            this.messageField.setLineWrap(true);
            this.messageField.setEditable(false);
        }
        return this.messageField;
    }
    
    private JTextField getTypeField() {
        if (this.typeField == null) {
            this.typeField = new JTextField();
            this.typeField.setEditable(false);
        }
        return this.typeField;
    }
    
    private JTextField getStreamTimeField() {
        if (this.streamTimeField == null) {
            this.streamTimeField = new JTextField();
            this.streamTimeField.setEditable(false);
        }
        return this.streamTimeField;
    }
    
    /**
     * 账户类型的选项框，可根据配置文件来选择摆放那些选项
     */
    protected JComboBox getBankAcctTypeCombox() {
        if (this.bankAcctTypeCombox == null) {
            this.bankAcctTypeCombox = new JComboBox();
            // Only account types that the config enables for this bank are listed, in ACCT_VEC
            // order.
            String[] accountTypeList = BankAcctTypeList.ACCT_VEC;
            for (String accountType : accountTypeList) {
                if (EbankCaptainConfig.getInstance().isExistsAcctType(
                        getBankId(), accountType)) {
                    bankAcctTypeCombox.addItem(accountType);
                }
            }
            bankAcctTypeCombox.setRenderer(new DefaultListCellRenderer() {
                private static final long serialVersionUID = -5016734779428188420L;
                
                public Component getListCellRendererComponent(JList list,
                        Object value, int index, boolean isSelected,
                        boolean cellHasFocus) {
                    JLabel label = (JLabel) super
                            .getListCellRendererComponent(list, value,
                                    index, isSelected, cellHasFocus);
                    // Each code is rendered as the localized name from BankLang, so the combo
                    // lists names but stores codes.
                    String accountType = String.valueOf(value);
                    String bankStr = BankLang.getBankAcctType(accountType);
                    label.setText(bankStr);
                    return label;
                
                }
            });
            // Selected only if that code was added; on a non-editable JComboBox, setSelectedItem
            // ignores items not in the list and keeps the first one.
            bankAcctTypeCombox.setSelectedItem("AT01");
        }
        return bankAcctTypeCombox;
    }
    
    /**
     * 证件类型的选项框,选项框
     */
    protected JComboBox getCertTypeCombox() {
        if (this.certTypeCombox == null) {
            this.certTypeCombox = new JComboBox();
            int[] certTypeVec = BankCertTypeList.TYPE_VEC;
            // Only cert types that the config enables for this bank are added, as autoboxed ints
            // in TYPE_VEC order.
            for (int certType : certTypeVec) {
                if (EbankCaptainConfig.getInstance().isExistsCertType(
                        bankID, certType)){
                    certTypeCombox.addItem(certType);
                }
            }
            certTypeCombox.setRenderer(new DefaultListCellRenderer() {
                private static final long serialVersionUID = 8655626080450879982L;
                
                public Component getListCellRendererComponent(JList list,
                        Object value, int index, boolean isSelected,
                        boolean cellHasFocus) {
                    JLabel label = (JLabel) super
                            .getListCellRendererComponent(list, value,
                                    index, isSelected, cellHasFocus);
                    if (value instanceof Integer) {
                        // The local variable holds the cert type code of the rendered item, and it
                        // is mapped to display text through getCertificationStr.
                        int bankID = ((Number) value).intValue();
                        String bankStr = BankLang
                                .getCertificationStr(bankID);
                        label.setText(bankStr);
                    }
                    return label;

                }
            });
            // The autoboxed 101 is selected only if the config included it; otherwise the first
            // added cert type stays selected.
            certTypeCombox.setSelectedItem(101);
        }
        return certTypeCombox;
    }
    
    private void refreshStateComponentValue() {
        // Without a profile the form keeps its defaults. Cert type and cert number are set first;
        // without a profile stream the method returns there, so the bank account fields, account
        // type and bank code keep their defaults too.
        UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
        if (userBankProfile != null) {
            getCertTypeCombox().setSelectedItem(userBankProfile.getCertType());
            getCertNoField().setText(userBankProfile.getCertNo());
            UserBankProfileStream proFileStream = BankDoc.getInstance()
                    .getProfileStream();
            if (proFileStream == null) {
                return;
            }
            getTypeField().setText(getType(proFileStream.getType()));
            getStateField().setText(
                    BankLang.getUserProfileStreamState(proFileStream));
            getIPAddressField().setText(proFileStream.getIpAddress());
            getStreamTimeField().setText(
                    BankTimeUtil.formatDayTime(proFileStream
                            .getStreamTime()));
            getMessageField().setText(
                    "".equals(proFileStream.getMessage()) ? "-" : proFileStream
                            .getMessage());
            getOptSteamIDField().setText(
                    String.valueOf(proFileStream.getStreamID()));
            getBankAcctNoField().setText(
                    userBankProfile.getBankAcctNo() == null ? ""
                            : userBankProfile.getBankAcctNo());
            getBankAcctNameField().setText(
                    userBankProfile.getBankAcctName() == null ? ""
                            : userBankProfile.getBankAcctName());
            getBankOpenNameField().setText(
                    userBankProfile.getBankOpenName() == null ? ""
                            : userBankProfile.getBankOpenName());
            // A null account type becomes "", which matches no item, so the current selection
            // stays; a null bank code selects the placeholder, which exists only when the code map
            // does not have exactly one entry.
            getBankAcctTypeCombox().setSelectedItem(
                    userBankProfile.getBankAcctType() == null ? ""
                            : userBankProfile.getBankAcctType());
            getBankCodeCombox().setSelectedItem(userBankProfile.getBankCodeName() == null ?  BANK_SELECTED : userBankProfile.getBankCodeName());
        }
    }
    
    /**
     * Maps stream types 1, 2 and 3 to labels; any other type is shown as its digits, e.g. 9
     * becomes "9".
     */
    private String getType(int type) {
        switch (type) {
        case 1:
            return BankLang.LANG1007;
        case 2:
            return BankLang.LANG1005;
        case 3:
            return BankLang.LANG1061;
        default:
            return String.valueOf(type);
        }
    }
    
    protected UserBankProfile getUserBankProfile() {
        return BankDoc.getInstance().getUserBankProfile();
    }
    
    /**
     * Called by setComponentEnable with the same flag, so subclasses can lock or unlock their
     * extra components along with the base ones.
     */
    protected void setSubCompoentEnable(boolean b) {
        
    }

    /**
     * 刷新streamid数据流 本地
     */
    protected void refreshStream() {
        // 签到，重置
        BCTradeResult_SignCheck check = BankServAPI.getInstance().getBankInfo(getBankId());
        if (check.isSucceed()) {
            // The sign-check result is stored first, so the stream ID read next is the renewed
            // one; it is turned into a string on this thread and captured for the event-thread
            // update.
            BankDoc.getInstance().resetSignCheck(check);
            final String streamID = String.valueOf(BankDoc.getInstance().getStreamID());
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getStreamIDField().setText(streamID);
                }
            });
        } else {
            // When the bank info call fails, the window is closed on the event thread instead of
            // keeping a form whose stream ID is out of date.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    closeWindow();
                }
            });
        }
    }
}
