// Stand-in for JIDE's com.jidesoft.swing.JideSwingConstants (commercial, not in jide-oss).
package com.jidesoft.swing;

import javax.swing.SwingConstants;

/** Swing's constants, under JIDE's name. */
public interface JideSwingConstants extends SwingConstants {
}
