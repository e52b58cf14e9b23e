/*
 * Row holder whose binding field is set by NotificationHistoryAdapter right after construction and
 * read when each row is bound.
 */
package app.notificationhistory;

import android.view.View;

import androidx.recyclerview.widget.E0_2;

import app.binding.ConstraintDualTextBinding;

public final class NotificationViewHolder extends E0_2 {

    public ConstraintDualTextBinding binding;

    public NotificationViewHolder(View itemView) {
        super(itemView);
    }
}
