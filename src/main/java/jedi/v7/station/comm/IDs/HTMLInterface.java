/*
 * Holds HTML tag and entity strings as constants, for building HTML-formatted text by string
 * concatenation.
 */
package jedi.v7.station.comm.IDs;

public interface HTMLInterface
{
  public static final String BEGIN_HTML = "<html>";
  public static final String END_HTML = "</html>";
  public static final String BEGIN_BODY = "<body>";
  public static final String END_BODY = "</body>";
  public static final String P = "<p>";
  public static final String BR = "<br>";
  public static final String NBSP = "&nbsp;";
}
