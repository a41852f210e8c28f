/*
 * Non-modal form for a delivery request on a CFD trade. It shows the instrument and the signed
 * lots, collects city, contact name, phone and a remark, and sends them as a text message through
 * TradeAPI. One static instance is kept: showDialog disposes the old one and constructs a new one.
 * The constructor picks the title from the type code, builds components, lays out and displays the
 * dialog, and only then fills the trade fields through refresh. On submit, a subject made of
 * title, account and ticket and a body of label:value lines are sent. Success shows a notice and
 * disposes the dialog; failure shows an error and leaves the form open for another try.
 */
package jedi.v7.P1.client.frame.trade.deliveryPlat;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

public class Trade_ShopDeliveryDialog extends JDialog {

	private static final long serialVersionUID = -294113518369993745L;
	
	/**
	 * The one live dialog, used as the parent of result messages and disposed by the buttons.
	 */
	private static Trade_ShopDeliveryDialog dialog;
	
	private JPanel panel;
	private JPanel mainPanel;
	
	private JButton okBtn;
	private JButton cancelBtn;
	
	//品种
	private JLabel instrumentLabel;
	//时间
	private JLabel timeLable;
	//所在地区
	private JLabel ctryLabel;
	
	private JLabel remLabel;
	
	private JLabel numLabel;
	
	private JLabel linkManLabel;
	
	private JLabel linkTelLabel;
	
	private JLabel showInstrumentLabel;
	
	private JTextField timeField;
	
	private JTextField ctryField;
	
	private JTextArea textarea;
	
	private JLabel numFiled;
	
	private JTextField linkManField;
	
	private JTextField linkTelField;
	
	private TTrade4CFD trade4CFD;
	
	private JLabel leftLabel;
	
	private JPanel _panel;
	
	//横坐标轴间距
	private int HORIZEONTALSTRUT=35;
	
	/**
	 * Type codes for the constructor: 0 selects LANG10032, 1 selects LANG10033 and 2 selects
	 * LANG10034. Any other value leaves the title null.
	 */
	public static int TRADE_DIALOG_TYPE_PTTH=0;
	
	public static int TRADE_DIALOG_TYPE_DPTH=1;
	
	public static int TRADE_DIALOG_TYPE_DPJH=2;
	
	private String title;
	
	public Trade_ShopDeliveryDialog(TTrade4CFD trade4CFD,int type) {
		super(MainFrame.getInstance(),false);
		
		if(type == TRADE_DIALOG_TYPE_PTTH){
			title=Lang.LANG10032;
		}else if(type == TRADE_DIALOG_TYPE_DPTH){
			title=Lang.LANG10033;
		}else if(type == TRADE_DIALOG_TYPE_DPJH){
			title=Lang.LANG10034;
		}
		
		setTitle(title);
		
		this.trade4CFD=trade4CFD;
		initComponent();
		initLayout();
		refresh();
	}
	
	private void refresh(){
		
		// With a null trade, the instrument and lots labels stay empty.
		if(trade4CFD != null){
			showInstrumentLabel.setText(GlobeParamSet.getInstrumentTag(trade4CFD.getInstrument()));
			// A buy-sell value of 1 gives "+" and any other value gives "-". The sign is put in
			// front of the lots value, and getNum later parses it back.
			String text=trade4CFD.getBuySell() == 1 ? "+" : "-";
			numFiled.setText(text+trade4CFD.getLots());
		}
	}
	
	private JPanel createInstrumentPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(instrumentLabel);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(showInstrumentLabel);
		
		return panel;
	}
	
	private JPanel createTimePanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(timeLable);
		panel.add(Box.createHorizontalStrut(HORIZEONTALSTRUT));
		panel.add(timeField);
		
		return panel;
	}
	
	private JPanel createNumPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(numLabel);
		panel.add(Box.createHorizontalStrut(HORIZEONTALSTRUT));
		panel.add(numFiled);
		
		return panel;
	}
	
	private JPanel createCtryPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(ctryLabel);
		panel.add(Box.createHorizontalStrut(HORIZEONTALSTRUT));
		panel.add(ctryField);
		
		return panel;
	}
	
	private JPanel createRemPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(remLabel);
		panel.add(Box.createHorizontalStrut(HORIZEONTALSTRUT));
		// Line wrap plus a fixed 150x80 scroll pane keeps the 80-column text area from setting the
		// dialog's width.
		JScrollPane sp= new JScrollPane();
		textarea.setLineWrap(true);
		sp.setPreferredSize(new Dimension(150, 80));
		sp.getViewport().add(textarea);
		panel.add(sp);
		
		return panel;
	}
	
	private void initPanel(){
		// Replaces the FlowLayout from initMainPanel with a vertical box. The rows are instrument,
		// lots, city, contact, phone and remark, with no time row.
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10)); 
		
		mainPanel.add(createInstrumentPanel());
		mainPanel.add(createNumPanel());
		mainPanel.add(createCtryPanel());
		mainPanel.add(createLinkManPanel());
		mainPanel.add(createLinkTelPanel());
		mainPanel.add(createRemPanel());
	}
	
	private JPanel createLinkManPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(linkManLabel);
		panel.add(Box.createHorizontalStrut(23));
		panel.add(linkManField);
		
		return panel;
	}
	
	private JPanel createLinkTelPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(linkTelLabel);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(linkTelField);
		
		return panel;
	}
	
	private void initComponent() {
		//品种
		instrumentLabel=new JLabel(Lang.TableHeader_Instrument);
		//时间
		timeLable= new JLabel(Lang.TableHeader_QuoteTime);
		//所在地区
		ctryLabel=new JLabel(Lang.CommLabel_City);
		//备注
		remLabel= new JLabel(Lang.CommLabel_Remark);

		showInstrumentLabel=new JLabel();
		timeField=new JTextField(20);
		ctryField=new JTextField(20);
		
		linkManField=new JTextField(20);
		linkTelField=new JTextField(20);
		
		textarea=new JTextArea(4, 80);
		textarea.setEnabled(true);
		
		numLabel=new JLabel(Lang.CommLabel_TradeUnits);
		linkManLabel=new JLabel(Lang.Commlabel_Bank_PersonName);
		linkTelLabel=new JLabel(Lang.LANG10035);
		
		numFiled=new JLabel();	
		
		// mainPanel must exist here because initLayout, called next in the constructor, gives it
		// its layout and rows.
		initMainPanel();
		
		panel=new JPanel();	
		okBtn=new JButton(Lang.CommLabel_submit);
		okBtn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Builds the subject and body from the current field contents at the moment of the
				// click, then sends them in one call.
				String _title=getTempTitle();

				String context=getContext();
				
				boolean result=TradeAPI.getInstance().sendMessage(_title, context);
				
				if(result){
					
					// The message boxes are parented to the static dialog, which is this instance
					// when it was opened through showDialog.
					JOptionPane.showMessageDialog(dialog,Lang.SendMessageSucceed);
					
					if(dialog != null) {
						
						dialog.dispose();
						
					}
					
				}else{
					
					JOptionPane.showMessageDialog(dialog, Lang.Error_SendMessageFailed, Lang.DialogTitle_ErrorInfo, JOptionPane.ERROR_MESSAGE);
				}					
						
			}	
		});
		
		cancelBtn=new JButton(Lang.CommLabel_Cancel);
		cancelBtn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {					
				if(dialog != null) {
					dialog.dispose();
				}				
			}	
		});
		
		panel.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER));
		panel.add(okBtn);
		panel.add(cancelBtn);
		
	}
	
	private void initMainPanel(){
		mainPanel=new JPanel();
		mainPanel.setLayout(new java.awt.FlowLayout());
		
	}
	
	/**
	 * Joins label:value pairs with newlines, with the remark last and no trailing newline. Lots
	 * come from getNum, so "+2" becomes 2.0.
	 */
	private String getContext(){
		StringBuffer sb=new StringBuffer();
		
		sb.append(Lang.CommLabel_Instrument);
		sb.append(":");
		sb.append(getInstrument());
		sb.append("\n");
		sb.append(Lang.CommLabel_Lots);
		sb.append(":");
		sb.append(getNum());
		sb.append("\n");
		sb.append(Lang.CommLabel_City);
		sb.append(":");
		sb.append(getCtry());
		sb.append("\n");
		sb.append(Lang.Commlabel_Bank_PersonName);
		sb.append(":");
		sb.append(getLinkManText());
		sb.append("\n");
		sb.append(Lang.LANG10035);
		sb.append(":");
		sb.append(getLinkTelText());
		sb.append("\n");
		sb.append(Lang.Commlabel_Bank_Remark);
		sb.append(":");
		sb.append(getArea());		
		
		return sb.toString();
	}
	
	private String getTempTitle(){
		
		// Needs a non-null trade. For example, the result is title + " " + account label + ":" +
		// account + " " + ticket label + ":" + ticket + "(" + split number + ")".
		String tempTitle=title + " "+Lang.AccountLabel_Account+":"+trade4CFD.getAccount()
				+" "+Lang.LANG10036+":"+trade4CFD.getTicket()+"("+trade4CFD.getOsplitNo()+")";
		
		return tempTitle;
	}
	
	private void initLayout() {
		initPanel();
		
		_panel=new JPanel();
		_panel.setLayout(new BorderLayout());
		_panel.add(mainPanel,BorderLayout.CENTER);
		_panel.add(panel,BorderLayout.SOUTH);
		getContentPane().add(_panel,BorderLayout.CENTER);
		
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	/**
	 * Packs the static dialog rather than this one; the two are the same when the dialog was
	 * opened through showDialog.
	 */
	public void updateUI(){
		
		repaint();
		
		_panel.updateUI();
		
		_panel.doLayout();
		
		dialog.pack();
	}
	
	
	/**
	 * Disposes any earlier instance first, so only the newest form stays open.
	 */
	public static void showDialog(TTrade4CFD trade4CFD,int type) {
		
		if(dialog != null) {
			
			dialog.dispose();
			
		}
		
		
		
		dialog = new Trade_ShopDeliveryDialog(trade4CFD,type);
		
	}
	
	public static Trade_ShopDeliveryDialog getInstance(){
		return dialog;
	}

	public JLabel getLeftLabel() {
		return leftLabel;
	}
	
	private String getInstrument(){
		return GlobeParamSet.getInstrumentTag(trade4CFD.getInstrument());
	}
	
	private String getTime(){
		return timeField.getText();
	}
	
	private String getCtry(){
		return ctryField.getText();
	}
	
	private String getLinkManText(){
		return linkManField.getText();
	}
	
	private String getLinkTelText(){
		return linkTelField.getText();
	}
	
	private String getArea(){
		return textarea.getText();
	}
	
	/**
	 * Reads the signed lots label back. "+3.0" parses to 3.0 and "-3.0" to -3.0, while empty text
	 * (no trade) or unparseable text gives 0.
	 */
	private double getNum(){
		double num;
		try{
			num=Double.parseDouble(numFiled.getText());
		}catch(Exception e){
			num=0D;
		}
		
		return num;
	}
}
