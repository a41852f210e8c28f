/*
 * Looks up a report string by key for a locale, loading the ResourceBundle named reportLang.lang
 * once per locale string and caching it in a static map that is read and filled under a lock; any
 * failure returns the key itself.
 */
package jedi.v7.report.server.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public class LangUtil
{
  private static final String BOUNDLENAME = "reportLang.lang";
  
  private static HashMap<String, ResourceBundle> boundleMap = new HashMap();
  
  public static String getString(String key, Locale locale)
  {
    try
    {
      String localeName = locale.toString();
      ResourceBundle rb = null;
      synchronized (boundleMap)
      {
        if (boundleMap.containsKey(localeName))
        {
          rb = boundleMap.get(localeName);
        }
        else
        {
          rb = ResourceBundle.getBundle("reportLang.lang", locale);
          boundleMap.put(localeName, rb);
        }
      }
      if (rb == null) {
        return key;
      }
      // ResourceBundle.getString throws MissingResourceException for an absent key, so the catch
      // below turns a missing entry into returning the key.
      String value = rb.getString(key);
      if (value != null) {
        return value;
      }
      return key;
    }
    catch (Exception e) {}
    return key;
  }
}
