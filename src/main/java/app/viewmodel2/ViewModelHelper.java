/*
 * Wraps an owner and its ViewModelStore in a ViewModelHolder. The owner must also implement
 * ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.t_2;

public abstract class ViewModelHelper {
    public static ViewModelHolder createHolder(t_2 owner) {
        return new ViewModelHolder(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
