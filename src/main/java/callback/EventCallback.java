/*
 * Single-method callback receiving a string slot and a Bundle value.
 */
package callback;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String slot, Bundle value);
}
