/*
 * Validates number text typed so far and beeps when it is rejected. The characters are first
 * checked for sign, point and decimal places, then the parsed value is compared with the maximum.
 */
package jedi.v7.station.comm.ui.text.document;

import java.awt.Toolkit;

public class DefaultNumberConstraint implements ConstraintInterface{
	
	private int digit = 10;
	private double maxNum = Double.MAX_VALUE;
	private boolean canBeNegative = true;
	
	// digit <= 0, 不能使用小数.
	public DefaultNumberConstraint(boolean canBeNegative, int digit,
			double maxNum) {
		this.digit = digit;
		this.maxNum = maxNum;
		this.canBeNegative = canBeNegative;
	}
	
	@Override
	public boolean check(String text) {
		if (!_check(text)) {
			Toolkit.getDefaultToolkit().beep();
			return false;
		}
		return true;
	}

	private boolean _check(String text) {
		try {
			// Empty text is accepted so the field can be cleared.
			if (text.length() == 0)
				return true;
			char[] charVec = text.toCharArray();
			if (!isCharVecLegal(charVec))
				return false;

			try {
				double value = Double.valueOf(text).doubleValue();
				// Only an upper bound is enforced here; negative values are not limited.
				if (value > maxNum) {
					return false;
				}
			} catch (RuntimeException e) {
				return true;
			}
			
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean isCharVecLegal(char[] charVec) {
		int markNum = 0;
		int pointNum = 0;
		int firstPointPosition = -1;

		for (int i = 0; i < charVec.length; i++) {
			char c = charVec[i];
			if (c == '.') {
				firstPointPosition = i;
				if (++pointNum > 1) {
					return false;
				}
			} else if (c == '-') {
				if (++markNum > 1) {
					return false;
				}
			}
			if (!isCharLegal(i, c)) {
				return false;
			}
		}

		if (firstPointPosition >= 0) {
			if (digit <= 0) {
				return false;
			}
			// Counts the characters after the point: "1.234" with digit 2 gives 5-1-1=3 places, so
			// it is rejected.
			if (charVec.length - firstPointPosition - 1 > digit) {
				return false;
			}
		}

		return true;
	}

	private boolean isCharLegal(int index, char c) {
		// A minus sign is legal only at index 0, and only when negatives are allowed.
		if (index == 0 && c == '-' && canBeNegative) {
			return true;
		}
		if (digit > 0) {
			if (c == '.') {
				return true;
			}
		}

		return Character.isDigit(c);
	}

}
