/*
 * Pairs each scroll direction with an integer axis value: horizontal 1, vertical 0.
 */
package scroller;

public enum ScrollDirection {
  HORIZONTAL(1),
  VERTICAL(0);

  public final int axisValue;

  ScrollDirection(int i) {
    this.axisValue = i;
  }
}
