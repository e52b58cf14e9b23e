/*
 * Predicate whose rule depends on kind: 0 and 1 match a DeviceInfo2 by address, 2 and 4 match or
 * reject a SessionRecord by name ignoring case, and 3 needs a supported feature of that name. Any
 * other kind matches only item type 2 rows with that address. A value of the wrong class throws
 * ClassCastException.
 */
package app.devicelist;

import com.dalbelix.kdex.appsettings.pojo.SupportedFeature;

import device.DeviceInfo2;

import app.model.realm.SessionRecord;

import java.util.function.Predicate;

public final class DeviceFilter implements Predicate {
  public final String value;
  public final int kind;
  
  public DeviceFilter(String value, int kind) {
    this.kind = kind;
    this.value = value;
  }
  
  public boolean test(Object value) {
    String address;
    switch (kind) {
      case 0:
      case 1:
        return ((DeviceInfo2)value).address.equals(this.value);
      case 2:
        address = ((SessionRecord)value).getName();
        return this.value.equalsIgnoreCase(address);
      case 3:
        SupportedFeature info = (SupportedFeature)value;
        return (info.getName().equals(this.value) && info.isSupported());
      case 4:
        address = ((SessionRecord)value).getName();
        return !this.value.equalsIgnoreCase(address);
    } 
    return (((DeviceRow)value).getItemType() == 2 && ((DeviceInfo2)value).address.equals(this.value));
  }
}
