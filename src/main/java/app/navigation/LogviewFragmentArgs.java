/*
 * Holds the log view's navigation arguments in a map, filled by fromBundle from a Bundle that must
 * carry deviceAddress, timestamp, endTime and isDaily. The keys are checked in that order, and the
 * first one missing throws IllegalArgumentException, so an instance returned by fromBundle has all
 * four. The typed getters, equals, hashCode and toString all read from that same map.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class LogviewFragmentArgs
{
  /**
   * The long and boolean getters unbox their entries. On an instance not filled by fromBundle,
   * they throw NullPointerException.
   */
  public final HashMap values = new HashMap();

  public static LogviewFragmentArgs fromBundle(Bundle bundle)
  {
    LogviewFragmentArgs logviewFragmentArgs = new LogviewFragmentArgs();
    // When this check fails, the missing-deviceAddress exception at the bottom is thrown. An
    // address that is present but null is rejected separately just below.
    if(com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", LogviewFragmentArgs.class))
    {
      String string = bundle.getString("deviceAddress");
      if(string == null)
        throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
      else
      {
        ((HashMap)logviewFragmentArgs.values).put("deviceAddress", string);
        // Each later key is examined only after the one before it is accepted, so the error names
        // the first missing key. For example, a bundle lacking both endTime and isDaily reports
        // endTime.
        if(bundle.containsKey("timestamp"))
        {
          long j = bundle.getLong("timestamp");
          ((HashMap)logviewFragmentArgs.values).put("timestamp", Long.valueOf(j));
          if(bundle.containsKey("endTime"))
          {
            long i = bundle.getLong("endTime");
            ((HashMap)logviewFragmentArgs.values).put("endTime", Long.valueOf(i));
            if(bundle.containsKey("isDaily"))
            {
              boolean flag = bundle.getBoolean("isDaily");
              ((HashMap)logviewFragmentArgs.values).put("isDaily", Boolean.valueOf(flag));
            } else
            {
              throw new IllegalArgumentException("Required argument \"isDaily\" is missing and does not have an android:defaultValue");
            }
          } else
          {
            throw new IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue");
          }
        } else
        {
          throw new IllegalArgumentException("Required argument \"timestamp\" is missing and does not have an android:defaultValue");
        }
      }
    } else
    {
      throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does not have an android:defaultValue");
    }
    return logviewFragmentArgs;
  }

  public final String getDeviceAddress()
  {
    return (String)this.values.get("deviceAddress");
  }

  public final long getEndTime()
  {
    return ((Long)this.values.get("endTime")).longValue();
  }

  public final boolean isDaily()
  {
    return ((Boolean)this.values.get("isDaily")).booleanValue();
  }

  public final long getTimestamp()
  {
    return ((Long)this.values.get("timestamp")).longValue();
  }

  @Override
  public final boolean equals(Object obj)
  {
    if(this == obj)
      return true;
    if(obj == null || LogviewFragmentArgs.class != obj.getClass())
      return false;
    LogviewFragmentArgs logviewFragmentArgs = (LogviewFragmentArgs)obj;
    // Each key's presence is compared before its value, so two instances differ if only one of
    // them holds a key.
    if(((HashMap)values).containsKey("deviceAddress") != ((HashMap)logviewFragmentArgs.values).containsKey("deviceAddress"))
      return false;
    if(getDeviceAddress() != null ? !getDeviceAddress().equals(logviewFragmentArgs.getDeviceAddress()) : logviewFragmentArgs.getDeviceAddress() != null)
      return false;
    if(((HashMap)values).containsKey("timestamp") != ((HashMap)logviewFragmentArgs.values).containsKey("timestamp"))
      return false;
    if(getTimestamp() != logviewFragmentArgs.getTimestamp())
      return false;
    if(((HashMap)values).containsKey("endTime") != ((HashMap)logviewFragmentArgs.values).containsKey("endTime"))
      return false;
    if(getEndTime() != logviewFragmentArgs.getEndTime())
      return false;
    if(((HashMap)values).containsKey("isDaily") != ((HashMap)logviewFragmentArgs.values).containsKey("isDaily"))
      return false;
    return isDaily() == logviewFragmentArgs.isDaily();
  }

  @Override
  public final int hashCode()
  {
    long i = getTimestamp();
    long j = getEndTime();
    // Starts from the address hash plus 31, then folds in each field with 31 as the multiplier.
    // Each long is reduced to an int by XORing its high 32 bits into its low 32. Instances that
    // are equal therefore give equal hashes.
    return ((((getDeviceAddress() == null ? 0 : getDeviceAddress().hashCode()) + 31) * 31 + (int)(i ^ i >>> 32)) * 31 
        + (int)(j ^ j >>> 32)) * 31 + (isDaily() ? 1 : 0);
  }

  @Override
  public final String toString()
  {
    return "LogviewFragmentArgs{deviceAddress=" + getDeviceAddress() + ", timestamp=" + getTimestamp() + ", endTime=" + getEndTime() + ", isDaily=" + isDaily() + "}";
  }
}
