// Stand-in for com.sun.java.swing.plaf.windows.WindowsComboBoxUI, which the JDK has on Windows only.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/** The combo box UI used when neither Metal nor Motif is the look and feel: the basic one here. */
public class WindowsComboBoxUI extends BasicComboBoxUI {
}
