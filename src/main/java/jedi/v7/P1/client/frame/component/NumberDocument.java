/*
 * Plain text document that lets an edit through only if the whole resulting text still parses as
 * the chosen number type, keeps within the fraction digit limit, stays at or below the maximum
 * when that check is on, and fits maxLength. Both replace and insertString build the would-be text
 * in a buffer and validate it. They then either pass the edit to PlainDocument or beep and drop
 * it. The type constants choose the parse rules. The maximum check is set through the
 * five-argument constructor or setEnableCheckMaxVlaue.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 数字型的document，只接受数字类型的字符，包括整形和浮点型，无符号类型不支持负数，maxLength限制长度
 * 如果开启了最大值检查，则修改要符合最大值，否则修改判定失败
 * 
 */
public class NumberDocument extends PlainDocument {
  public final static int NUMBERTYPE_INT = 1;

  public final static int NUMBERTYPE_DOUBLE = 2;

  public final static int NUMBERTYPE_UNSIGNEDINT = 3;

  public final static int NUMBERTYPE_UNSIGNEDDOUBLE = 4;

  /**
   * Defaults: double type, at most 8 characters, at most 8 digits after the point.
   */
  private int numberType = NUMBERTYPE_DOUBLE;

  private int maxLength = 8;

  private int fractionNumber = 8;
  
  private double maxValue;

  private double minValue;

  private double minStep;
  
  private boolean checkMaxValue = false;
  
  private boolean checkMinValue = false;
  
  private boolean checkMinStep = false;

  private JComponent parentComp;
  
  public NumberDocument() {
    this(NUMBERTYPE_DOUBLE, 8);
  }
  
  /**
   * 构造方法 NUMBERTYPE_INT/NUMBERTYPE_DOUBLE,maxLength
   * 
   * @param numberType
   * @param maxLength
   */
  public NumberDocument(int numberType, int maxLength) {
    this(numberType, maxLength, 8);
  }

  /**
   * 构造方法 NUMBERTYPE_INT/NUMBERTYPE_DOUBLE,maxLength, fractionNum
   * 
   * @param numberType
   * @param maxLength
   * @param fractionNum
   */
  public NumberDocument(int numberType, int maxLength, int fractionNum) {
    super();
    this.numberType = numberType;
    this.maxLength = maxLength;
    this.fractionNumber = fractionNum;
  }
  
  /**
   * Besides the bounds, this constructor sets the max and min check flags to true.
   */
  public NumberDocument(int numberType, int maxLength, int fractionNum, double maxValue, double minValue) {
    super();
    this.numberType = numberType;
    this.maxLength = maxLength;
    this.fractionNumber = fractionNum;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.checkMaxValue = true;
    this.checkMinValue = true;
  }
  
  public void setParentComponent(JComponent parentComp) {
    this.parentComp = parentComp;
  }
  
  public void setMaxValue(double maxValue) {
    this.maxValue = maxValue;
  }
  
  public void setEnableCheckMinValue(boolean bol) {
    this.checkMinValue = bol;
  }
  
  public void setEnableCheckMinStep(boolean bol) {
    this.checkMinStep = bol;
  }
  
  public void setEnableCheckMaxVlaue(boolean bol) {
    this.checkMaxValue = bol;
  }

  public void setMinValue(double minValue) {
    this.minValue = minValue;
  }
  
  @Override
  public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
    // The edit is applied to a copy of the full text first, so validation sees the final string.
    // For example, text "12" with offset 1, length 1 replaced by "x" gives "1x".
    StringBuffer sb = new StringBuffer(super.getText(0, super.getLength()));
    sb.replace(offset, offset + length, text);
    
    // Text that ends up empty or blank is let through without parsing, so the field can be
    // cleared.
    if (sb.toString().trim().length() == 0) {
      super.replace(offset, length, text, attrs);
      return;
    }
    try {
      switch (numberType) {
        case NUMBERTYPE_INT: {
          // A lone "-" is accepted so a negative number can be typed one character at a time; the
          // unsigned types have no such case and reject it.
          if (sb.length() == 1 && sb.toString().equals("-")) {
            super.replace(offset, length, text, attrs);
            return;
          }
          // 非法数字时这里会抛出异常
          Long.parseLong(sb.toString());
          break;
        }
        // No break: after the lone-minus check, signed doubles fall through to the shared double
        // rules below.
        case NUMBERTYPE_DOUBLE:
          if (sb.length() == 1 && sb.toString().equals("-")) {
            super.replace(offset, length, text, attrs);
            return;
          }
        case NUMBERTYPE_UNSIGNEDDOUBLE: {
          double dtemp = Double.parseDouble(sb.toString());
          if (numberType == NUMBERTYPE_UNSIGNEDDOUBLE && dtemp < 0) {
            throw new Exception();
          }
          int pointPos = sb.indexOf(".");
          if (pointPos >= 0) {
            // Digits after the point are counted against fractionNumber. With 2 allowed, "3.14"
            // passes but "3.141" has 3 and is rejected.
            if (sb.length() - pointPos - 1 > fractionNumber) {
              throw new Exception();
            }
          }
          break;
        }
        case NUMBERTYPE_UNSIGNEDINT: {
          Long data = Long.parseLong(sb.toString());
          if (data < 0) {
            throw new Exception();
          }
          break;
          }
      }
      
      // The whole would-be value is compared. For example, with maxValue 100, typing "1" after
      // "10" gives 101 and is refused.
      if (checkMaxValue) {
        double data = Double.parseDouble(sb.toString());
        if (data > maxValue) {
          throw new Exception();
        }
      }
      
      
    } catch (Exception e) {
      // Any parse failure or broken rule ends here with a beep and no change to the text.
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    // Length is checked only after the content is valid. With maxLength 8, adding a digit to
    // "12345678" beeps.
    if (sb.length() > maxLength) {
      Toolkit.getDefaultToolkit().beep();
    } else {
      super.replace(offset, length, text, attrs);
    }
  }

  @Override
  public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
    try {
      // Same validation as replace, run on the text with s inserted at offset.
      StringBuffer sb = new StringBuffer(super.getText(0, super.getLength()));
      sb.insert(offset, s);
      switch (numberType) {
        case NUMBERTYPE_INT: {
          if (sb.length() == 1 && sb.toString().equals("-")) {
            super.insertString(offset, s, attributeSet);
            return;
          }
          // 非法数字时这里会抛出异常
          Long.parseLong(sb.toString());

          break;
        }
        case NUMBERTYPE_DOUBLE:
          if (sb.length() == 1 && sb.toString().equals("-")) {
            super.insertString(offset, s, attributeSet);
            return;
          }
        case NUMBERTYPE_UNSIGNEDDOUBLE: {
          double dtemp = Double.parseDouble(sb.toString());
          if (numberType == NUMBERTYPE_UNSIGNEDDOUBLE && dtemp < 0) {
            throw new Exception();
          }
          int pointPos = sb.indexOf(".");
          if (pointPos >= 0) {
            if (sb.length() - pointPos - 1 > fractionNumber) {
              throw new Exception();
            }
          }
          break;
        }
        case NUMBERTYPE_UNSIGNEDINT: {
          int data = Integer.parseInt(sb.toString());
          if (data < 0) {
            throw new Exception();
          }
          break;
        }
      }
      
      if (checkMaxValue) {
        double data = Double.parseDouble(sb.toString());
        if (data > maxValue) {
          throw new Exception();
        }
      }
      
    } catch (Exception e) {
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    // As in replace(), the length of the resulting text is checked, and an insertion that makes it
    // too long is refused.
    if (super.getLength() + s.length() > maxLength) {
      Toolkit.getDefaultToolkit().beep();
    } else {
      super.insertString(offset, s, attributeSet);
    }

  }
}
