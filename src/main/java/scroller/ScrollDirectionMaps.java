package scroller;

import device.DeviceStateFlags;

public abstract class ScrollDirectionMaps {
  public static final int[] layoutMap;

  static {
    // Maps each flag's ordinal to its branch index.
    int[] flagValues = DeviceStateFlags.values(2);
    layoutMap = new int[flagValues.length];
    // Entries past index 1 keep the array default of 0.
    layoutMap[0] = 1;
    layoutMap[1] = 2;
  }
}
