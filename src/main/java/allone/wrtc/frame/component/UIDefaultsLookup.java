/*
 * Typed lookups into the Swing UIManager defaults. Each getter fetches a value by key, optionally
 * for a locale, and returns it only if it has the expected type. Otherwise object getters return
 * null, getInt returns 0 and getBoolean returns false, so callers get no ClassCastException when a
 * key is missing or holds another type. The debug and trace flags are only stored by their
 * setters.
 */
package allone.wrtc.frame.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class UIDefaultsLookup {
	
    private static boolean _debug = false;
    
    private static boolean _trace = false;
    
    public static void setDebug(boolean debug){
    	_debug = debug;
    }
    
    public static void setTrace(boolean trace){
    	_trace = trace;
    }

    /**
     * Every typed getter without a locale goes through this single call to UIManager.
     */
    public static Object get(Object key){
        return UIManager.get(key);
    }

    /**
     * Locale-specific variant; the typed getters that take a locale call this one.
     */
    public static Object get(Object key, Locale l){
        return UIManager.get(key, l);
    }

    public static Font getFont(Object key){
        Object value = get(key);
        return value instanceof Font ? (Font)value : null;
    }

    public static Font getFont(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Font ? (Font)value : null;
    }

    public static Color getColor(Object key){
        Object value = get(key);
        return value instanceof Color ? (Color)value : null;
    }

    public static Color getColor(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Color ? (Color)value : null;
    }

    public static Icon getIcon(Object key){
        Object value = get(key);
        return value instanceof Icon ? (Icon)value : null;
    }

    public static Icon getIcon(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Icon ? (Icon)value : null;
    }

    public static Border getBorder(Object key){
        Object value = get(key);
        return value instanceof Border ? (Border)value : null;
    }

    public static Border getBorder(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Border ? (Border)value : null;
    }

    public static String getString(Object key){
        Object value = get(key);
        return value instanceof String ? (String)value : null;
    }

    public static String getString(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof String ? (String)value : null;
    }

    /**
     * A missing key and a key holding 0 both yield 0, so callers cannot tell them apart.
     */
    public static int getInt(Object key){
        Object value = get(key);
        return value instanceof Integer ? ((Integer)value).intValue() : 0;
    }

    public static int getInt(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Integer ? ((Integer)value).intValue() : 0;
    }

    /**
     * A missing key and a non-Boolean value both yield false.
     */
    public static boolean getBoolean(Object key){
        Object value = get(key);
        return value instanceof Boolean ? ((Boolean)value).booleanValue() : false;
    }

    public static boolean getBoolean(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Boolean ? ((Boolean)value).booleanValue() : false;
    }

    /**
     * Returns the shared Insets held in the defaults table.
     */
    public static Insets getInsets(Object key){
        Object value = get(key);
        return value instanceof Insets ? (Insets)value : null;
    }

    public static Insets getInsets(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Insets ? (Insets)value : null;
    }

    public static Dimension getDimension(Object key){
        Object value = get(key);
        return value instanceof Dimension ? (Dimension)value : null;
    }

    public static Dimension getDimension(Object key, Locale l){
        Object value = get(key, l);
        return value instanceof Dimension ? (Dimension)value : null;
    }
}
