/*
 * Per-device ambient upload state: name, last sent minute, and whether sending is allowed.
 */
package app.viewmodel;

public final class AmbientDevice {
   public String deviceName;
   public long lastSentTime;
   public boolean sendingEnabled;
}
