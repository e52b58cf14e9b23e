/*
 * Holds a required payload with a priority and optional product data as an immutable value;
 * equals, hashCode and toString each use all three fields.
 */
package transport;

public final class Event {
  public final Object payload;
  public final EventPriority priority;
  public final ProductData productData;

  /**
   * Only the payload is checked for null; a null priority is stored, and equals or hashCode then
   * throws NullPointerException.
   */
  public Event(Object obj, EventPriority eventPriority, ProductData productData) {
    if (obj == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = obj;
    this.priority = eventPriority;
    this.productData = productData;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Event)) {
      return false;
    }
    Event event = (Event) obj;
    event.getClass();
    if (this.payload.equals(event.payload) && this.priority.equals(event.priority)) {
      ProductData productData = event.productData;
      ProductData productData2 = this.productData;
      // Product data matches when both are null or when this side's equals accepts the other.
      if (productData2 == null) {
        if (productData == null) {
          return true;
        }
      } else if (productData2.equals(productData)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds each field in by XOR then multiply by 1000003, starting from 1000003 squared, which
    // wraps in int arithmetic; null product data contributes 0.
    int iHashCode = ((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003;
    int iHashCode2 = (iHashCode ^ this.priority.hashCode()) * 1000003;
    ProductData productData = this.productData;
    return (productData == null ? 0 : productData.hashCode()) ^ iHashCode2;
  }

  @Override
  public final String toString() {
    return "Event{code=null, payload="
        + this.payload
        + ", priority="
        + this.priority
        + ", productData="
        + this.productData
        + "}";
  }
}
