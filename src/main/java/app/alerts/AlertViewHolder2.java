/*
 * Binds one AlertItem2 card: its alert type picks the alert text and click mode, and its color
 * value picks the level badge's colour, label and any pulse animation. The level field caches the
 * last level styled in this holder, so the badge is restyled and animators are started only when
 * the level changes. updateLevel draws a plain badge below level 4 and stops any running pulse.
 * Level 4 and above, and every FLAG_ZONE level change, go through applyCriticalStyle, which pulses
 * the card background and the badge size without end until they are replaced or ended here.
 */
package app.alerts;

import app.binding.AlertItemBinding;
import commands.CommandFactory;
import alerts.AlertType;
import app.util2.LevelFormatter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.R;

public final class AlertViewHolder2 extends RecyclerView.ViewHolder {
    public final AlertAdapter adapter;
    public final AlertItemBinding binding;
    public ObjectAnimator colorAnimator;
    /**
     * A fresh holder's first item with any other level always differs from this start value and
     * gets styled; for example, color 2 is styled once, and rebinding color 2 then skips the
     * restyle.
     */
    public int level = 255;
    public ObjectAnimator scaleAnimator;

    public AlertViewHolder2(AlertAdapter adapter, AlertItemBinding alertItemBinding) {
        super(alertItemBinding.root);
        this.adapter = adapter;
        this.binding = alertItemBinding;
    }

    public final void bind(AlertItem2 alertInfo2) {
        if (alertInfo2.alertLevel != AlertType.ALERT_NONE) {
            Context context = this.binding.alertContainer.getContext();
            if (alertInfo2.alertLevel == AlertType.FLAG_ZONE) {
                this.binding.alertText.setVisibility(View.GONE);
                // FLAG_ZONE restyles through applyCriticalStyle at any level, so here even levels
                // below 4 pulse, unlike in updateLevel.
                if (this.level != alertInfo2.color) {
                    this.level = alertInfo2.color;
                    // Only a changed level is restyled; with an unchanged level the row only takes
                    // this item's click. The label is a fixed prefix string plus the level label.
                    applyCriticalStyle(alertInfo2, context, LevelFormatter.levelColor(context, this.level), (GradientDrawable) this.binding.levelBadge.getBackground().mutate(), context.getString(R.string.alert_prefix) + " " + LevelFormatter.levelLabel(context, alertInfo2.color));
                    this.binding.levelText.setVisibility(View.VISIBLE);
                    this.binding.levelBadge.setVisibility(View.VISIBLE);
                    return;
                }
                this.binding.alertContainer.setOnClickListener(new AlertClickListener(this, alertInfo2, 1));
                return;
            }
            // ALERT_OVER picks one message and every other alert type the other; the threshold text
            // and code follow, space separated.
            this.binding.alertText.setText(context.getString(R.string.alert_prefix) + ' ' + context.getString(alertInfo2.alertLevel == AlertType.ALERT_OVER ? R.string.alert_type_high : R.string.alert_type_low) + " " + alertInfo2.event + " " + alertInfo2.code);
            this.binding.alertText.setVisibility(View.VISIBLE);
            this.binding.levelText.setVisibility(View.GONE);
            // 255 marks an item without a level
            if (alertInfo2.color != 255) {
                updateLevel(alertInfo2);
                this.binding.levelBadge.setVisibility(View.VISIBLE);
            } else {
                this.binding.levelBadge.setVisibility(View.GONE);
            }
            // Click mode 0 is used only for these threshold alerts; every other path sets mode 1.
            this.binding.alertContainer.setOnClickListener(new AlertClickListener(this, alertInfo2, 0));
            return;
        }
        this.binding.alertText.setVisibility(View.GONE);
        // A row without an alert is tapped only at a critical level (4 and above), for this item.
        this.binding.alertContainer.setOnClickListener(alertInfo2.color >= 4 && alertInfo2.color != 255 ? new AlertClickListener(this, alertInfo2, 1) : null);
        if (alertInfo2.color != 255) {
            updateLevel(alertInfo2);
            this.binding.levelText.setVisibility(View.VISIBLE);
            this.binding.levelBadge.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.levelText.setVisibility(View.GONE);
        this.binding.levelBadge.setVisibility(View.GONE);
        // A row with no level ends any pulse left running by an earlier item bound to this
        // recycled holder.
        ObjectAnimator objectAnimator = this.colorAnimator;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            this.colorAnimator.end();
        }
        ObjectAnimator objectAnimator2 = this.scaleAnimator;
        if (objectAnimator2 != null && objectAnimator2.isRunning()) {
            this.scaleAnimator.end();
        }
    }

    public final void updateLevel(AlertItem2 alertInfo2) {
        // An unchanged level returns without touching the badge, the text or the animators.
        if (alertInfo2.color != this.level) {
            this.level = alertInfo2.color;
            Context context = this.binding.alertContainer.getContext();
            int levelColor = LevelFormatter.levelColor(context, alertInfo2.color);
            // mutate() gives this badge its own drawable state, so recolouring it doesn't change
            // other views that share the background.
            GradientDrawable gradientDrawable = (GradientDrawable) this.binding.levelBadge.getBackground().mutate();
            if (this.level < 4) {
                ObjectAnimator objectAnimator = this.colorAnimator;
                if (objectAnimator != null && objectAnimator.isRunning()) {
                    this.colorAnimator.end();
                }
                ObjectAnimator objectAnimator2 = this.scaleAnimator;
                // After the scale pulse ends, the scale is reset to 1 and a layout is requested,
                // so the plain badge is not left enlarged.
                if (objectAnimator2 != null && objectAnimator2.isRunning()) {
                    this.scaleAnimator.end();
                    this.binding.levelBadge.setScaleX(1.0f);
                    this.binding.levelBadge.setScaleY(1.0f);
                    this.binding.levelBadge.requestLayout();
                    this.binding.levelBadge.invalidate();
                }
                // Stroke width 0 leaves only the fill, in the level colour.
                gradientDrawable.setStroke(0, levelColor);
                gradientDrawable.setColor(levelColor);
                this.binding.levelBadge.setBackground(gradientDrawable);
                this.binding.levelText.setText(LevelFormatter.levelLabel(context, alertInfo2.color));
                return;
            }
            applyCriticalStyle(alertInfo2, context, levelColor, gradientDrawable, LevelFormatter.levelLabel(context, alertInfo2.color));
        }
    }

    public final void applyCriticalStyle(AlertItem2 alertItem, Context context, int color, GradientDrawable gradientDrawable, String label) {
        // The stroke is set through CommandFactory.applyStroke with the colour and 100, then the
        // fill, label and mode-1 click listener, all before the animators.
        CommandFactory.applyStroke(gradientDrawable, color, 100);
        gradientDrawable.setColor(color);
        this.binding.levelBadge.setBackground(gradientDrawable);
        this.binding.levelText.setText(label);
        this.binding.alertContainer.setOnClickListener(new AlertClickListener(this, alertItem, 1));
        int colorRes;
        // Levels 1 to 5 each map to a card colour; 0, 255 and any other value take
        // level_default_card.
        switch (this.level) {
            case 1: colorRes = R.color.flag_yellow; break;
            case 2: colorRes = R.color.flag_green; break;
            case 3: colorRes = R.color.flag_blue; break;
            case 4: colorRes = R.color.flag_orange; break;
            case 5: colorRes = R.color.level_extreme_card; break;
            default: colorRes = R.color.level_default_card; break;
        }
        // Pulses the card background from the base color to the level color and back
        this.colorAnimator = ObjectAnimator.ofInt(this.binding.cardLayout, "backgroundColor", context.getResources().getColor(R.color.card_base_background), androidx.core.graphics.ColorUtils.setAlphaComponent(context.getResources().getColor(colorRes), 255), context.getResources().getColor(R.color.card_base_background));
        this.colorAnimator.setDuration(1200);
        // ArgbEvaluator blends the colours channel by channel; without it the colour ints would be
        // interpolated as plain numbers.
        this.colorAnimator.setEvaluator(new ArgbEvaluator());
        // Repeat mode 2 is REVERSE and count -1 is INFINITE, so the base, level, base cycle runs
        // 1200 ms and then plays backward, forever. The previous colorAnimator is not ended here;
        // autoCancel makes the new one cancel it on start, since both animate backgroundColor on
        // cardLayout.
        this.colorAnimator.setRepeatMode(2);
        this.colorAnimator.setRepeatCount(-1);
        this.colorAnimator.setAutoCancel(true);
        this.colorAnimator.start();
        ObjectAnimator objectAnimator = this.scaleAnimator;
        // A running scale pulse is left alone, so a repeated call doesn't restart it; otherwise a
        // new one grows the badge to 1.18 times over 600 ms and back.
        if (objectAnimator == null || !objectAnimator.isRunning()) {
            this.scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this.binding.levelBadge, new PropertyValuesHolder[]{
                    PropertyValuesHolder.ofFloat("scaleX", 1.18f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.18f)
            });
            this.scaleAnimator.setDuration(600);
            this.scaleAnimator.setRepeatCount(-1);
            this.scaleAnimator.setRepeatMode(2);
            this.scaleAnimator.setAutoCancel(true);
            this.scaleAnimator.start();
        }
    }
}
