/*
 * Panel that shows a price in three labels laid out left to right between 5-pixel struts: a
 * superscript prefix, a bold middle part of two or three characters, and a subscript tail for the
 * extra digits. setPrice formats the value and splits the text across the labels. clearPrice
 * blanks all three labels, and the font and foreground methods style each label separately or
 * together.
 */
package jedi.v7.P1.client.frame.price;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JPanel;

import jedi.v7.P1.client.util.DecimalUtil;

public class PricePairButtonLabel extends JPanel {

	private StyledLabel superscriptLabel;

	private StyledLabel subscriptLabel;

	private StyledLabel priceLabel;

	public PricePairButtonLabel() {
		initComponent();
	}

	private void initComponent() {
		superscriptLabel = new StyledLabel();
		superscriptLabel.addStyleRange(new StyleRange(Font.PLAIN, StyleRange.STYLE_SUPERSCRIPT));
		subscriptLabel = new StyledLabel();
		subscriptLabel.addStyleRange(new StyleRange(Font.PLAIN, StyleRange.STYLE_SUBSCRIPT));
		priceLabel = new StyledLabel();
		priceLabel.addStyleRange(new StyleRange(Font.BOLD));
		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 2));
		add(Box.createHorizontalStrut(5));
		add(superscriptLabel, JideBoxLayout.FIX);
		add(priceLabel, JideBoxLayout.FIX);
		add(subscriptLabel, JideBoxLayout.FIX);
		add(Box.createHorizontalStrut(5));
	}

	public void clearPrice() {
		superscriptLabel.setText("  ");
		subscriptLabel.setText("  ");
		priceLabel.setText("  ");
	}

	/**
	 * The text formatted by DecimalUtil with digits + extraDigits first gives its last extraDigits
	 * characters to the subscript. The remainder keeps its last 2 characters bold when it has more
	 * than two decimals, and its last 3 otherwise (which may include the point); the rest becomes
	 * the superscript. For example, value 1.23456 with digits 4 and extraDigits 1, formatted as
	 * "1.23456": subscript "6", bold "45", superscript "1.23". A remainder of "1.23" gives bold
	 * ".23" and superscript "1".
	 */
	public void setPrice(double value, int digits, int extraDigits) {
		String subscriptText = "";
		String superscriptText = "";
		String priceText = "";

		String formattedStr = DecimalUtil.formatDoubleParam(value,
				digits + extraDigits);
		String tempStr = formattedStr;
		if (extraDigits > 0 && formattedStr.length() >= extraDigits) {
			subscriptText = formattedStr.substring(formattedStr.length()
					- extraDigits);
			tempStr = formattedStr
					.substring(0, formattedStr.length() - extraDigits);
		}
		String[] strArray = tempStr.split("[.]");
		// A remainder with more than one point splits into more parts and leaves all three texts
		// empty.
		if (strArray.length == 2) {
			if (strArray[0].length() + strArray[1].length() >= 2) {
				if (strArray[1].length() > 2) {
					priceText = tempStr.substring(tempStr.length() - 2);
					superscriptText = tempStr.substring(0, tempStr.length() - 2);
				} else {
					priceText = tempStr.substring(tempStr.length() - 3);
					superscriptText = tempStr.substring(0, tempStr.length() - 3);
				}
			}
		} else if (strArray.length == 1) {
			// Without a decimal point the last two digits go bold: "12345" gives superscript "123"
			// and bold "45". A single digit is shown bold on its own.
			if (strArray[0].length() >= 2) {
				priceText = tempStr.substring(tempStr.length() - 2);
				superscriptText = tempStr.substring(0, tempStr.length() - 2);
			} else {
				priceText = strArray[0];
				superscriptText = "";
			}
		}

		superscriptLabel.setText(superscriptText);
		subscriptLabel.setText(subscriptText);
		priceLabel.setText(priceText);
	}

	public void setSuperscriptLabelFont(Font font) {
		superscriptLabel.setFont(font);
	}

	public void setSubscriptLabelFont(Font font) {
		subscriptLabel.setFont(font);
	}

	public void setPriceLabelFont(Font font) {
		priceLabel.setFont(font);
	}

	public Font getSubscriptLabelFont() {
		return subscriptLabel.getFont();
	}

	public Font getSuperscriptLabelFont() {
		return superscriptLabel.getFont();
	}

	public Font getPriceLabelFont() {
		return priceLabel.getFont();
	}

	/**
	 * The null checks matter because the Swing superclass constructor can call setForeground
	 * before initComponent has created the labels.
	 */
	public void setForeground(Color fg) {
		super.setForeground(fg);
		if (superscriptLabel != null) {
			superscriptLabel.setForeground(fg);
		}
		if (subscriptLabel != null) {
			subscriptLabel.setForeground(fg);
		}
		if (priceLabel != null) {
			priceLabel.setForeground(fg);
		}
	}

	public static void main(String[] args) {
	}
}
