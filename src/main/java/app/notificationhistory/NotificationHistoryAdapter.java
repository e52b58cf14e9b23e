/*
 * Turns a results collection, which is passed straight to the superclass, into list rows. Each row
 * is inflated from item_notification_history and gets a NotificationViewHolder carrying a two-text
 * binding. When a row is bound, its record's time and text are written into that binding. A row
 * layout missing either text view fails at creation with the id of the view that is absent.
 */
package app.notificationhistory;

import app.camera.CameraSupport;

import app.loader.TimeFormatter;

import app.binding.ConstraintDualTextBinding;

import app.model.realm.TokenRecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.E0_2;
import com.dalbelix.kdex.R;

import io.realm.u0_2;
import io.realm.v0_2;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Shows one TokenRecord (a stored alert notification) per row, as its message with its timestamp.
 */
public final class NotificationHistoryAdapter extends u0_2 {

    public NotificationHistoryAdapter(v0_2 results) {
        super(results);
    }

    @Override
    public E0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent.
        View view = CameraSupport.inflateLayout(viewGroup, R.layout.item_notification_history, viewGroup,
                false);
        // the id of the first child view that could not be found
        int missingId = R.id.message_text;
        TextView messageView = (TextView) com.bumptech.glide.d_2.k(view, R.id.message_text);
        if (messageView != null) {
            // missingId is moved forward before each lookup, so if the message view exists but the
            // time view is absent, the exception names time_text.
            missingId = R.id.time_text;
            TextView timeView = (TextView) com.bumptech.glide.d_2.k(view, R.id.time_text);
            if (timeView != null) {
                // The row's root view is cast to ConstraintLayout, so the layout root must be one.
                ConstraintLayout layout = (ConstraintLayout) view;
                ConstraintDualTextBinding binding = new ConstraintDualTextBinding(layout, messageView, timeView);
                // The binding is set on the holder right after construction; the holder's
                // constructor does not take it.
                NotificationViewHolder holder = new NotificationViewHolder(layout);
                holder.binding = binding;
                return holder;
            }
        }
        // Only reached when one of the two lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(E0_2 viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        TokenRecord record = (TokenRecord) a(position);
        // getExpiresAt() is read as epoch seconds at offset zero and shown as the row's time, and
        // getScope() supplies the row's message text.
        LocalDateTime time = LocalDateTime.ofEpochSecond(record.getExpiresAt(), 0, ZoneOffset.ofHours(0));
        ConstraintDualTextBinding binding = holder.binding;
        binding.timeText.setText(TimeFormatter.formatDateTime(time));
        String message = record.getScope();
        binding.messageText.setText(message);
    }
}
