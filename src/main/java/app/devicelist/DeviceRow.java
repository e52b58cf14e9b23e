/*
 * Row contract for the device list; the adapter dispatches on getItemType and getCount.
 */
package app.devicelist;

public interface DeviceRow
  extends Comparable<DeviceRow> {
  int getCount();
  
  long getItemId();
  
  int getItemType();
  
  String getLabel();

  void markStale();
}
