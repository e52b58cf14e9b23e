/*
 * Mutable holder for a title, subtitle and value text, plus an enabled flag.
 */
package app.alerts2;

public final class TextState {
  public String title;
  public boolean enabled;
  public String subtitle;
  public String value;
}
