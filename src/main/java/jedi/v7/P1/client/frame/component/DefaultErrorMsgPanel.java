/*
 * Shows an error message under a fixed apology title, using a scrolling, two-row, word-wrapped
 * label with a right-aligned confirm button that hides the panel. The constructor creates the
 * label before the layout adds it. setErrorMsg only replaces the label text, so after the panel is
 * hidden, callers must make it visible again themselves.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * @desc 缺省情况下的错误信息面板
 */
public class DefaultErrorMsgPanel extends AbstractErrMsgPanel {
	private MultilineLabel errorMsgLabel; // 错误信息摘要面板
	
	public DefaultErrorMsgPanel(){
		super();
		// 初始化界面组件
		initComponent();
		// 界面组件布局
		layoutComponent();
	}
	
	private void initComponent(){
		this.setBackground(ClientColor.Color_ErrorMsg_bg);
		this.errorMsgLabel = new MultilineLabel();
		this.errorMsgLabel.setForeground(ClientColor.Color_ErrorMsg_fg);
		this.errorMsgLabel.setRows(2);
		this.errorMsgLabel.setWrapStyleWord(true);
		// Together with word wrap, line wrap breaks long messages at word boundaries instead of
		// cutting words.
		this.errorMsgLabel.setLineWrap(true);
	}
	
	private void layoutComponent(){
		this.setLayout(new BorderLayout());
		
		JLabel topTitle = new JLabel(Lang.CommLabel_Sorry); 
		this.add(topTitle, BorderLayout.NORTH);
		JScrollPane scroller = new JScrollPane(this.errorMsgLabel);
		// The scroll pane and its viewport are made transparent so the panel's error background
		// color shows behind the text.
		scroller.setOpaque(false);
		scroller.getViewport().setOpaque(false);
		this.add(scroller);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3));
		buttonPanel.setOpaque(false);
		GradientButton okBtn = new GradientButton(Lang.CommLabel_submit);
		JEDIUIUtil.initJEDIButtonColor(okBtn);
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The confirm button only hides the panel and keeps it in its container, so it can
				// be shown again with a new message.
				DefaultErrorMsgPanel.this.setVisible(false);
			}
		});
		buttonPanel.add(okBtn);
		this.add(buttonPanel, BorderLayout.SOUTH);
	}

	@Override
	public void setErrorMsg(String errorMsg) {
		this.errorMsgLabel.setText(errorMsg);
	}
}
