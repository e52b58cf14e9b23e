/*
 * Binds one AlertItem into an alert row and chooses what the row shows from its alert level and
 * color. ALERT_NONE rows hide the message, FLAG_ZONE rows show only the action button, and every
 * other level shows a prefixed message line. applyStyle paints the color bar and writes the
 * priority label. The tap handlers are AlertClickListener4 instances, in mode 0 on the button or
 * mode 1 on the message view.
 */
package alerts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlertRowBinding;
import app.camera.CameraSupport;
import app.util2.LevelFormatter;
import com.dalbelix.kdex.R;
import commands.CommandFactory;
import model2.AlertItem;

public final class AlertViewHolder4 extends RecyclerView.ViewHolder {
    /**
     * Read by AlertClickListener4 to reach the adapter's clickListener.
     */
    public final MixedItemAdapter owner;

    public final AlertRowBinding binding;

    public AlertViewHolder4(MixedItemAdapter owner, AlertRowBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }

    /**
     * Nothing is bound when the binding has no messageView. Otherwise exactly one of three
     * branches runs, keyed on alertLevel: ALERT_NONE, FLAG_ZONE, or any other level.
     */
    public final void bindAlert(AlertItem alert) {
        TextView messageView = binding.messageView;
        if (messageView != null) {
            if (alert.alertLevel == AlertType.ALERT_NONE) {
                messageView.setVisibility(View.GONE);
                int color = alert.color;
                View actionButton = binding.actionButton;
                // A color of 255 hides the action button and skips applyStyle; any other value
                // styles the bar and shows the button. This branch attaches no click listener.
                if (color != 255) {
                    applyStyle(alert);
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            } else {
                // FLAG_ZONE styles the bar whatever the color is, and its button navigates through
                // mode 0.
                if (alert.alertLevel == AlertType.FLAG_ZONE) {
                    applyStyle(alert);
                    View button = binding.actionButton;
                    button.setVisibility(View.VISIBLE);
                    messageView.setVisibility(View.GONE);
                    button.setOnClickListener(new AlertClickListener4(this, alert, 0));
                } else {
                    AlertType level = alert.alertLevel;
                    String prefix;
                    Context context = messageView.getContext();
                    // ALERT_OVER takes the panic prefix; every other remaining level takes the
                    // warning prefix.
                    if (level == AlertType.ALERT_OVER) {
                        prefix = context.getString(R.string.panic_prefix);
                    } else {
                        prefix = context.getString(R.string.warning_prefix);
                    }

                    StringBuilder builder = CameraSupport.concatToBuilder(prefix, " ");
                    // The text is the prefix, a space, the event, a space and the code; for event
                    // E and code C the line reads as the prefix followed by " E C".
                    messageView.setText(builder.append(alert.event).append(" ").append(alert.code).toString());
                    messageView.setVisibility(View.VISIBLE);
                    View actionButton = binding.actionButton;
                    // Same 255 rule for the button as in the ALERT_NONE branch.
                    if (alert.color != 255) {
                        applyStyle(alert);
                        actionButton.setVisibility(View.VISIBLE);
                    } else {
                        actionButton.setVisibility(View.GONE);
                    }

                    // The message view, not the button, gets the mode 1 handler, which branches on
                    // the level again at click time.
                    messageView.setOnClickListener(new AlertClickListener4(this, alert, 1));
                }
            }
        }
    }

    /**
     * Colors the bar from alert.color, using LevelFormatter for both the fill and the stroke, then
     * sets the label text from the same value.
     */
    public final void applyStyle(AlertItem alert) {
        View barView = binding.colorBar;
        Context barContext = barView.getContext();
        Context context = binding.colorBar.getContext();
        int colorRes = alert.color;
        int fillColor = LevelFormatter.levelColor(context, colorRes);
        int strokeColor = LevelFormatter.levelTint(barContext, colorRes);

        Resources resources = barContext.getResources();
        // mutate gives this row its own drawable state, so setting the stroke and color does not
        // change other views that loaded the same resource.
        GradientDrawable drawable = (GradientDrawable) resources.getDrawable(R.drawable.rounded_bottom_corners_big).mutate();

        // set tint and background
        CommandFactory.applyStroke(drawable, strokeColor, 255);
        drawable.setColor(fillColor);
        barView.setBackground(drawable);
        int level = alert.color;

        TextView labelView = binding.labelView;
        Context labelContext = labelView.getContext();

        int labelRes;
        String prefix;

        // Values 0 to 5 each pick a priority string. Any other value, such as 255 on a FLAG_ZONE
        // row, leaves the prefix empty, so the label holds only the separator and the suffix.
        switch (level) {
            case 0: {
                labelRes = R.string.priority_inf;
                prefix = labelContext.getString(labelRes);
                break;
            }
            case 1: {
                labelRes = R.string.priority_low;
                prefix = labelContext.getString(labelRes);
                break;
            }
            case 2: {
                labelRes = R.string.priority_med;
                prefix = labelContext.getString(labelRes);
                break;
            }
            case 3: {
                labelRes = R.string.priority_high;
                prefix = labelContext.getString(labelRes);
                break;
            }
            case 4: {
                labelRes = R.string.priority_crit;
                prefix = labelContext.getString(labelRes);
                break;
            }
            case 5: {
                labelRes = R.string.priority_maxx;
                prefix = labelContext.getString(labelRes);
                break;
            }
            default: {
                prefix = "";
            }
        }

        StringBuilder labelBuilder = CameraSupport.concatToBuilder(prefix, " ");
        // The suffix is appended after the prefix and its space.
        String suffix = labelContext.getString(R.string.alert_suffix);
        labelView.setText(labelBuilder.append(suffix).toString());
    }
}
