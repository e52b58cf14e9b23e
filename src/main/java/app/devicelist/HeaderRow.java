/*
 * Header entry of the list: item type 1 and id 0, with count and label taken from value and
 * ordering left to CameraSupport.compareCandidates.
 */
package app.devicelist;

import app.camera.CameraSupport;

public final class HeaderRow implements DeviceRow {
   public int value;

   public HeaderRow(int value) {
      this.value = value;
   }

   public int compareTo(DeviceRow indexable) {
      return CameraSupport.compareCandidates(this, indexable);
   }

   public int getCount() {
      return this.value;
   }

   public long getItemId() {
      return 0L;
   }

   public int getItemType() {
      return 1;
   }

   public String getLabel() {
      return CameraSupport.toAvailabilityName(this.value);
   }

   /**
    * Replaces the count with 3, which also changes the label.
    */
   public void markStale() {
      this.value = 3;
   }
}
