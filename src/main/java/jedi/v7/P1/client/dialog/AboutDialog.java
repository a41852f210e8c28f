/*
 * Builds an undecorated About dialog whose texts are OtherClientConfig values fetched by key
 * through APIDocCaptain. The user can drag the dialog by the components inside it. The constructor
 * adds the AboutPanel first and only then walks the component tree to attach one press listener
 * and one motion listener. The press listener stores the grab point in mouse_X/mouse_Y. The motion
 * listener moves the window by the drag delta. A release sets both fields to -1, which stops
 * movement until the next press.
 */
package jedi.v7.P1.client.dialog;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.BackgroundPanel;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;

public class AboutDialog extends JDialog {

	private static final long	serialVersionUID	= 7313859693129590409L;
	/**
	 * Grab point of the current press, in the coordinates of the component that was pressed; both
	 * are -1 after a release.
	 */
	private int					mouse_X;
	private int					mouse_Y;

	public AboutDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		AboutPanel panel = new AboutPanel();
		getContentPane().add(panel);
		setUndecorated(true);
		MouseListener mListener = new MoveMouseListener();
		MouseMotionListener mMotionListener = new MoveMouseMotionListener();
		// Runs after the panel is added so the recursion reaches every child; components added
		// later get no listeners.
		AboutDialog.addMouseListenerToAll(AboutDialog.this, mListener);
		AboutDialog.addMouseMotionListenerToAll(AboutDialog.this, mMotionListener);
	}

	/**
	 * Attaches the listener to comp and then recurses into its children. A JScrollPane gets the
	 * listener itself, but its viewport and contents get none.
	 */
	private static void addMouseListenerToAll(Component comp, MouseListener mListener) {
		comp.addMouseListener(mListener);
		if (comp instanceof Container && !(comp instanceof JScrollPane)) {
			Component[] comps = ((Container)comp).getComponents();
			for (int i = 0; i < comps.length; i++) {
				AboutDialog.addMouseListenerToAll(comps[i], mListener);
			}
		}
	}

	/**
	 * Same traversal as addMouseListenerToAll, but for motion listeners.
	 */
	private static void addMouseMotionListenerToAll(Component comp, MouseMotionListener mListener) {
		comp.addMouseMotionListener(mListener);
		if (comp instanceof Container && !(comp instanceof JScrollPane)) {
			Component[] comps = ((Container)comp).getComponents();
			for (int i = 0; i < comps.length; i++) {
				AboutDialog.addMouseMotionListenerToAll(comps[i], mListener);
			}
		}
	}

	private class MoveMouseListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			mouse_X = e.getX();
			mouse_Y = e.getY();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			mouse_X = -1;
			mouse_Y = -1;
		}
	}

	private class MoveMouseMotionListener extends MouseMotionAdapter {
		@Override
		public void mouseDragged(MouseEvent e) {
			// The guard blocks movement after a release until a new press records a grab point.
			if (mouse_X >= 0 && mouse_Y >= 0) {
				Point p = getLocation();
				// Drag events keep going to the pressed component, which moves together with the
				// dialog, so the offset from the press point is the amount to move. Example: a
				// press at (10,5) and a drag event at (14,3) move the dialog by (4,-2).
				int movedX = e.getX() - mouse_X;
				int movedY = e.getY() - mouse_Y;
				AboutDialog.this.setLocation((int)p.getX() + movedX, (int)p.getY() + movedY);
			}
		}
	}

	private class AboutPanel extends JPanel {
		BackgroundPanel	logoPanel;

		public AboutPanel() {
			// initComponent must run first because createTopPanel adds its labels into logoPanel.
			initComponent();
			layoutComponent();
		}

		private void initComponent() {
			logoPanel = new BackgroundPanel();
			logoPanel.setImageName(ClientImage.Icon_AboutLogo);
			logoPanel.setDrawType(BackgroundPanel.DrawType_Icon);
		}

		private void layoutComponent() {
			JPanel container = new JPanel();
			container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS));
			container.add(createTopPanel(), JideBoxLayout.FIX);
			container.add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
			container.add(createCompanyInfoPanel(), JideBoxLayout.FIX);
			container.add(Box.createVerticalStrut(5), JideBoxLayout.FIX);
			// This is the only panel added without FIX, so JideBoxLayout gives any spare vertical
			// space to the notice area.
			container.add(createNoticePanel());
			container.add(Box.createVerticalStrut(5), JideBoxLayout.FIX);
			container.add(createCopyRightPanel(), JideBoxLayout.FIX);
			setLayout(new BorderLayout());
			add(container);
			add(createButtonPanel(), BorderLayout.SOUTH);
		}

		/**
		 * Returns logoPanel itself, with the product-info and release-time labels laid over it on
		 * a transparent panel padded by 20 px struts. The setOpaque(false) calls let the logo show
		 * through.
		 */
		private JPanel createTopPanel() {
			JPanel topPanel = new JPanel();
			topPanel.setOpaque(false);
			topPanel.setLayout(new JideBoxLayout(topPanel, JideBoxLayout.X_AXIS));
			topPanel.add(Box.createHorizontalStrut(20));

			JPanel leftpanel = new JPanel();
			leftpanel.setOpaque(false);
			leftpanel.setLayout(new JideBoxLayout(leftpanel, JideBoxLayout.Y_AXIS, 3));
			leftpanel.add(Box.createVerticalStrut(20));

			OtherClientConfig otherConfig = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey("CommLabel_About_ProductInfo"));
			// A missing config entry shows a single space instead of the value.
			JLabel label = new JLabel(otherConfig == null ? " " : otherConfig.getValue());
			label.setForeground(ClientColor.Color_AboutDialog_ProductInfoText);
			leftpanel.add(label, JideBoxLayout.FIX);

			otherConfig = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey("CommLabel_About_ReleaseTime"));
			label = new JLabel(otherConfig == null ? " " : otherConfig.getValue());
			label.setForeground(ClientColor.Color_AboutDialog_ReleaseTimeText);
			leftpanel.add(label, JideBoxLayout.FIX);
			topPanel.add(leftpanel, JideBoxLayout.FIX);
			topPanel.add(Box.createHorizontalStrut(20), JideBoxLayout.FIX);

			logoPanel.setLayout(new BorderLayout());
			logoPanel.add(topPanel);
			return logoPanel;
		}

		private JPanel createCompanyInfoPanel() {
			JPanel container = new JPanel();
			container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));
			OtherClientConfig otherConfig = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey("Description_About_CompanyInfo"));
			// The null check below still matters, because a present entry can hold a null value.
			String companyInfo = otherConfig == null ? " " : otherConfig.getValue();
			if (companyInfo != null) {
				// Entries are separated by the literal text //;// (split takes a regex, but none
				// of these characters is special). Each piece becomes its own label, so "A//;//B"
				// gives two labels.
				String[] infos = companyInfo.split("//;//");
				for (int i = 0; i < infos.length; i++) {
					container.add(new MultilineLabel(infos[i]), JideBoxLayout.FIX);
				}
			}
			container.setBorder(BorderFactory.createTitledBorder(""));
			return container;
		}

		private JPanel createNoticePanel() {
			JPanel container = new JPanel(new BorderLayout());
			OtherClientConfig otherConfig = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey("Description_About_Notice"));
			MultilineLabel noticeLabel = new MultilineLabel(otherConfig == null ? " " : otherConfig.getValue());
			noticeLabel.setFont(ClientFont.Font_About_Notice);
			// Five rows set the label's preferred height. Longer notices scroll vertically only,
			// because horizontal scrolling is turned off.
			noticeLabel.setRows(5);
			JScrollPane scrollPane = new JScrollPane(noticeLabel);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			container.add(scrollPane);
			container.setBorder(BorderFactory.createTitledBorder(""));
			return container;
		}

		private JPanel createCopyRightPanel() {
			JPanel container = new JPanel();
			container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));
			OtherClientConfig otherConfig = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey("Description_About_CopyRight"));
			String copyRight = otherConfig == null ? " " : otherConfig.getValue();
			if (copyRight != null) {
				// Same //;// splitting as the company info, one label per piece.
				String[] infos = copyRight.split("//;//");
				for (int i = 0; i < infos.length; i++) {
					container.add(new MultilineLabel(infos[i]), JideBoxLayout.FIX);
				}
			}
			container.setBorder(BorderFactory.createTitledBorder(""));
			return container;
		}

		private JPanel createButtonPanel() {
			JPanel container = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
			final JButton btn = new JButton(Lang.CommLabel_Close);
			btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Disposes the window that holds the button, which is this dialog.
					SwingUtilities.getWindowAncestor(btn).dispose();
				}
			});
			container.add(btn);
			return container;
		}

		@Override
		public void updateUI() {
			super.updateUI();
			setBorder(BorderFactory.createLineBorder(ClientColor.Color_AboutDialog_Border, 2));
		}

	}
}
