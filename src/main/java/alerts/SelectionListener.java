/*
 * Single-method callback interface that passes an int together with a String.
 */
package alerts;

public interface SelectionListener  {
    void onSelected(int i, String str);
}
