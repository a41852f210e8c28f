/*
 * A collapsible pane whose title area is replaced by a transparent panel holding one JLabel; title
 * and icon changes on the pane are mirrored into that label.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AccountCollapsiblePane extends CollapsiblePane {
	private TitleLabel titleLabel;

	public AccountCollapsiblePane() {
		this("");
	}

	/**
	 * super(title) runs before titleLabel is assigned, so the title is set on the label explicitly
	 * afterwards.
	 */
	public AccountCollapsiblePane(String title) {
		super(title);
		titleLabel = new TitleLabel();
		setTitleLabelComponent(titleLabel);
		titleLabel.setTitle(title);
	}

	/**
	 * The null check covers calls made while the superclass constructor is still running, before
	 * titleLabel is assigned.
	 */
	public void setTitle(String title) {
		super.setTitle(title);

		if (titleLabel != null) {
			titleLabel.setTitle(title);
		}
	}

	public void setIcon(Icon icon) {
		super.setIcon(icon);

		if (titleLabel != null) {
			titleLabel.setTitleIcon(icon);
		}
	}

	private class TitleLabel extends JPanel {
		private JLabel titleLabel;

		public TitleLabel() {
			initComponent();
			
		}

		private void initComponent() {
			this.setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS));
			setOpaque(false);

			titleLabel = new JLabel();
			add(titleLabel);
		}

		/**
		 * JPanel construction installs the look-and-feel font and colours before initComponent
		 * creates the inner label, which is why these overrides check for null.
		 */
		public void setFont(Font font) {
			super.setFont(font);
			if (titleLabel != null) {
				titleLabel.setFont(font);
			}
		}

		public void setForeground(Color fg) {
			super.setForeground(fg);
			if (titleLabel != null) {
				titleLabel.setForeground(fg);
			}
		}

		public void setBackground(Color bg) {
			super.setBackground(bg);
			if (titleLabel != null) {
				titleLabel.setBackground(bg);
			}
		}

		public void setTitleIcon(Icon icon) {
			titleLabel.setIcon(icon);
		}

		public void setTitle(String title) {
			titleLabel.setText(title);
		}


	}

}
