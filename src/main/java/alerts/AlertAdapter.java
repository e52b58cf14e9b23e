/*
 * Binds each alert row in a RecyclerView. The item's label, value and code fill the text views,
 * and its sequence resource becomes an icon tinted with the adapter's headerStyle. Its alertLevel
 * decides whether the zone box, the alert text, or only a level-dependent zone box is shown. Zone
 * and alert-text taps go through AlertClickListener2, which reads listener2, so listener2 must be
 * set before such a tap. The expanded flag switches every row between a compact form and one that
 * shows the details group and a bold name.
 */
package alerts;


import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraSupport;
import app.navigation.DeviceEventListener;
import app.navigation.DeviceCardListener;
import app.ui.listeners.MultiClickListener;
import com.dalbelix.kdex.R;

import model2.ScoredBaseItem;

import java.util.ArrayList;

public final class AlertAdapter extends AbstractItemAdapter {
    /**
     * Receives zone and alert-text taps; AlertClickListener2 casts it to RealtimeListFragment, so
     * it must be that fragment when a tap arrives.
     */
    public DeviceCardListener listener2;
    /**
     * When true, every bound row shows its details group and a bold name; rows already on screen
     * change only when they are rebound.
     */
    public boolean expanded;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates AlertViewHolder2.
        AlertViewHolder2 alertViewHolder2 = (AlertViewHolder2) viewHolder;
        ScoredBaseItem scoredBaseItem = (ScoredBaseItem) this.items.get(i);
        String str = scoredBaseItem.label;
        TextView textView = alertViewHolder2.nameView;
        textView.setText(str);
        alertViewHolder2.detailView.setText(scoredBaseItem.value);
        TextView textView2 = alertViewHolder2.addressView;
        String str2 = scoredBaseItem.code;
        textView2.setText(str2);
        AlertAdapter alertAdapter = alertViewHolder2.adapter;
        alertAdapter.setTextOrHide(textView2);
        Resources resources = textView.getContext().getResources();
        Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(androidx.core.content.res.ResourcesCompat.getDrawable(resources, scoredBaseItem.sequence, null));
        // The wrapped drawable is mutated before tinting so the tint changes this copy only, not
        // the state shared by other users of the same resource.
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), alertAdapter.headerStyle);
        alertViewHolder2.iconView.setImageDrawable(drawable);
        TextView textView3 = alertViewHolder2.alertView;
        // Layouts without a secondary_text view leave alertView null and skip all alert and zone
        // handling.
        if (textView3 != null) {
            AlertType alertType = scoredBaseItem.alertLevel;
            AlertType alertType2 = AlertType.ALERT_NONE;
            View view = alertViewHolder2.container;
            // Holders are recycled, so the zone box's listener is cleared first; a row that
            // earlier had a zone listener would otherwise keep it.
            view.setOnClickListener(null);
            view.setClickable(false);
            // Three cases: ALERT_NONE hides the alert text and shows the zone box only when color
            // is not 255; FLAG_ZONE shows a clickable zone box and hides the text; any other level
            // writes a clickable alert text and shows the box by the same color rule.
            if (alertType != alertType2) {
                if (alertType == AlertType.FLAG_ZONE) {
                    alertViewHolder2.bindStatus(scoredBaseItem);
                    view.setVisibility(0);
                    textView3.setVisibility(8);
                    view.setOnClickListener(new AlertClickListener2(alertViewHolder2, scoredBaseItem, 0));
                } else {
                    Context context = textView3.getContext();
                    int i2 = R.string.alert_type_low;
                    // Only ALERT_OVER selects the high text; every other level reaching this
                    // branch uses the low text.
                    if (alertType == AlertType.ALERT_OVER) {
                        i2 = R.string.alert_type_high;
                    }
                    StringBuilder concatToBuilder = CameraSupport.concatToBuilder(context.getString(i2), " ");
                    // The final text reads: type text, event, code, then the threshold suffix,
                    // separated by single spaces.
                    concatToBuilder.append(scoredBaseItem.event).append(" ").append(str2).append(" ");
                    concatToBuilder.append(textView3.getContext().getString(R.string.alert_threshold_suffix));
                    textView3.setText(concatToBuilder.toString());
                    textView3.setVisibility(0);
                    // A color of 255 hides the zone box; any other value fills it through
                    // bindStatus and shows it.
                    if (scoredBaseItem.color != 255) {
                        alertViewHolder2.bindStatus(scoredBaseItem);
                        view.setVisibility(0);
                    } else {
                        view.setVisibility(8);
                    }
                    // Action 1 sends the tap through AlertClickListener2's default branch.
                    textView3.setOnClickListener(new AlertClickListener2(alertViewHolder2, scoredBaseItem, 1));
                }
            } else {
                textView3.setVisibility(8);
                if (scoredBaseItem.color != 255) {
                    alertViewHolder2.bindStatus(scoredBaseItem);
                    view.setVisibility(0);
                } else {
                    view.setVisibility(8);
                }
            }
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; typeface style 1 is bold and 0 is
        // normal, reset here so recycled rows lose a stale bold.
        if (alertAdapter.expanded) {
            alertViewHolder2.detailsGroup.setVisibility(0);
            alertViewHolder2.label1.setText(scoredBaseItem.title);
            alertViewHolder2.label2.setText(scoredBaseItem.sender);
            alertViewHolder2.label3.setText(scoredBaseItem.summary);
            textView.setTypeface(null, 1);
        } else {
            alertViewHolder2.detailsGroup.setVisibility(8);
            textView.setTypeface(null, 0);
        }
        // rootView is the holder's itemView, so the AlertClickListener below replaces this listener
        // whenever listener is set. The order decides which one wins.
        alertViewHolder2.rootView.setOnClickListener(new MultiClickListener(alertViewHolder2, 1));
        // listener comes from the base adapter; when it is null, the MultiClickListener set above
        // stays on the row.
        if (this.listener != null) {
            alertViewHolder2.itemView.setOnClickListener(new app.alerts2.AlertClickListener(8, this, alertViewHolder2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // footerStyle from the base adapter is used as the layout resource id, so it must name a
        // layout holding the ids AlertViewHolder2 looks up.
        return new AlertViewHolder2(this, LayoutInflater.from(viewGroup.getContext()).inflate(this.footerStyle, viewGroup, false));
    }

    public AlertAdapter(ArrayList arrayList, DeviceEventListener deviceEventListener, int i, int i2) {
        super(arrayList, deviceEventListener, i, i2);
    }
}
