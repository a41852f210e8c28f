// Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, which the JDK has on Windows only; jide-oss's
// styled label asks whether the current look and feel is an instance of it.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

/** Never the current look and feel here: only its type is asked for. */
public abstract class WindowsLookAndFeel extends BasicLookAndFeel {
}
