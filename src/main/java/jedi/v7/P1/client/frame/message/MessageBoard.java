/*
 * A Swing panel that pages through messages supplied by a subclass and shows the current one as
 * HTML, with previous/next buttons, a "don't show again" checkbox and a close button. Subclasses
 * supply the message count, message lookup and convertMsgToString, while the board tracks only
 * currentIndex. Every index change goes through resetComponent, which refreshes the buttons and
 * redisplays the current message. Each display hands that message to the registered
 * MessageReadListeners.
 */
package jedi.v7.P1.client.frame.message;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;

/**
 * 信息多页面板<br>
 * 
 * @see IMessageBoard
 */
public abstract class MessageBoard<T> extends JPanel implements IMessageBoard<T> {
	/**
	 * Read-only HTML view of the current message.
	 */
	private JEditorPane msgArea;
	// 当前信息索引
	private int currentIndex = 0;

	private JButton nextButton;
	private JButton previousButton;
	private JButton closeButton;
	private JCheckBox popupDialogBox;
	/**
	 * Guarded by synchronizing on the set itself for add, remove and the snapshot taken in
	 * notifyMessageRead.
	 */
	private Set<MessageReadListener<T>> listenerSet;

	/**
	 * 是否再次显示消息板
	 */
	public static boolean showNextTime = true;

	/**
	 * The order matters: components must exist before layout, and the reset already calls the
	 * subclass's getMessageCount and getMessage before subclass field initializers have run.
	 */
	public MessageBoard() {
		initComponent();
		layoutComponent();
		resetComponent();
	}

	/**
	 * Null listeners are ignored, and a listener added twice is held once because the set is a
	 * HashSet.
	 */
	public void addMessageReadListener(MessageReadListener<T> listener) {
		if (listener != null) {
			synchronized (listenerSet) {
				listenerSet.add(listener);
			}
		}
	}

	public void removeMessageReadListener(MessageReadListener<T> listener) {
		synchronized (listenerSet) {
			listenerSet.remove(listener);
		}
	}

	/**
	 * 通知所有监听器该消息已读
	 * 【注意：监听器在调用线程中执行,如果阻塞线程执行,将引起整个消息面板堵塞】
	 * 
	 * @param msg
	 *            该消息
	 */
	private void notifyMessageRead(T msg) {
		if (msg != null) {
			MessageReadListener<T>[] listeners;
			synchronized (listenerSet) {
				// The copy is taken under the lock and the listeners are called outside it, so a
				// listener may add or remove listeners during the call. The call order is
				// unspecified.
				listeners = listenerSet.toArray(new MessageReadListener[] {});
			}
			for (MessageReadListener<T> listener : listeners) {
				listener.readMessage(msg);
			}
		}
	}

	public void layoutComponent() {
		// Adds a 3-pixel vertical gap between the message text and the button panel.
		JPanel container = new JPanel(new BorderLayout(0, 3));
		container.add(createMsgAreaPanel());
		container.add(createButtonPanel(), BorderLayout.SOUTH);

		this.setLayout(new BorderLayout());
		this.add(container);
	}

	private JPanel createMsgAreaPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(msgArea));
		return panel;
	}

	protected void initComponent() {
		msgArea = new JEditorPane();
		msgArea.setContentType("text/html");
		msgArea.setEditable(false);
		// The set must exist before any listener is registered or any message is displayed.
		this.listenerSet = new HashSet<MessageReadListener<T>>();
		initButton();
	}

	private void initButton() {
		nextButton = new GradientButton(Lang.NextPage);
		previousButton = new GradientButton(Lang.PreviousPage);
		closeButton = new GradientButton(Lang.CommLabel_Close);
		popupDialogBox = new JCheckBox(Lang.ShowMessageBoardBoxLabel);
		// Ticking the box means "don't show next time", so the box shows the inverse of the static
		// flag.
		popupDialogBox.setSelected(!showNextTime);
		popupDialogBox.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				// This writes the static flag on every state change, so the setting applies to all
				// boards, including ones created later.
				MessageBoard.showNextTime = !popupDialogBox.isSelected();
			}
		});
		previousButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// changeMessageIndex rejects out-of-range indexes, so pressing previous at index 0
				// only refreshes the display.
				changeMessageIndex(currentIndex - 1);
			}
		});
		nextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				changeMessageIndex(currentIndex + 1);
			}
		});
		closeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Closing disposes the whole window that holds the board.
				SwingUtilities.getWindowAncestor(closeButton).dispose();
			}
		});
		popupDialogBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Clicking the checkbox also redisplays the current message, which notifies the
				// listeners again.
				resetComponent();
			}
		});
	}

	private boolean isPageButtonVisible() {
		// The paging buttons are shown only when there are two or more messages.
		if (getMessageCount() > 1) {
			return true;
		} else {
			return false;
		}
	}

	public void changeMessageIndex(int msgIndex) {
		try {
			// An invalid index keeps the current one, but the finally block still refreshes. For
			// example, with 3 messages, index 3 leaves currentIndex unchanged, redisplays the
			// current message and re-notifies the listeners.
			if (msgIndex < 0 || msgIndex >= getMessageCount()) {
				return;
			} else {
				if (currentIndex != msgIndex) {
					currentIndex = msgIndex;
				}
			}
		} finally {
			resetComponent();
		}
	}

	protected abstract String convertMsgToString(T msg);

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 3));
		JPanel topCtrlPanel = new JPanel();
		// Places the checkbox at the left and uses glue to push the previous and next buttons to
		// the right, 5 pixels apart.
		topCtrlPanel.setLayout(new JideBoxLayout(topCtrlPanel, JideBoxLayout.X_AXIS));
		topCtrlPanel.add(popupDialogBox, JideBoxLayout.FIX);
		topCtrlPanel.add(Box.createHorizontalGlue());
		topCtrlPanel.add(previousButton, JideBoxLayout.FIX);
		topCtrlPanel.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);
		topCtrlPanel.add(nextButton, JideBoxLayout.FIX);
		panel.add(topCtrlPanel, BorderLayout.NORTH);
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 2));
		bottomPanel.add(closeButton);
		panel.add(bottomPanel, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Buttons are refreshed before the text is redisplayed; the method is final so subclasses
	 * cannot skip either step.
	 */
	final public void resetComponent() {
		refreshCtrlComponentState();
		updateComponent();
	}

	public void refreshCtrlComponentState() {
		boolean btnVisible = isPageButtonVisible();
		nextButton.setVisible(btnVisible);
		previousButton.setVisible(btnVisible);
		nextButton.setEnabled(hasNextMessage());
		previousButton.setEnabled(hasPreviousMessage());
	}

	public void updateComponent() {
		// With no messages nothing is redisplayed and no listener is called, so the previous text
		// stays.
		if (currentIndex >= 0 && getMessageCount() > currentIndex) {
			updateMessageInfo(getMessage(currentIndex));
		}
	}

	public void updateMessageInfo(T msg) {
		// A null message clears the text, and notifyMessageRead ignores null.
		msgArea.setText(msg == null ? "" : this.convertMsgToString(msg));
		notifyMessageRead(msg);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public boolean hasPreviousMessage() {
		// True whenever the index is past the first message of a non-empty board.
		if (currentIndex > 0 && getMessageCount() > 0) {
			return true;
		}
		return false;
	}

	public boolean hasNextMessage() {
		// With 0 messages the limit is -1, so this is false; with 3 messages and index 1 it is
		// true.
		if (currentIndex < getMessageCount() - 1) {
			return true;
		}
		return false;
	}

}
