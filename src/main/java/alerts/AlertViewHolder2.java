/*
 * Holds the views of one alert row, each looked up once by id when the holder is created, plus the
 * owning AlertAdapter, which the binding and click code read settings and listeners from.
 * bindStatus fills the zone box: it gives the level badge a background coloured from the item's
 * color level and writes that level's name and suffix into the status text.
 */
package alerts;

import commands.CommandFactory;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraSupport;
import app.util2.LevelFormatter;
import com.dalbelix.kdex.R;

import model2.ScoredBaseItem;

public final class AlertViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Read by AlertAdapter for headerStyle and expanded, and by AlertClickListener2 for listener2.
     */
    public final AlertAdapter adapter;
    public final View rootView;
    public final TextView addressView;
    public final TextView alertView;
    public final TextView colorBar;
    public final TextView detailView;
    public final Group detailsGroup;
    public final ConstraintLayout container;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView nameView;
    public final ImageView iconView;
    public final TextView statusView;

    /**
     * A view id missing from the inflated layout leaves its field null; AlertAdapter checks only
     * alertView for null, so the other ids must exist in the layout.
     */
    public AlertViewHolder2(AlertAdapter alertAdapter, View view) {
        super(view);
        this.adapter = alertAdapter;
        this.rootView = view;
        this.iconView = (ImageView) view.findViewById(R.id.item_icon);
        this.nameView = (TextView) view.findViewById(R.id.item_label);
        this.detailView = (TextView) view.findViewById(R.id.value_text);
        this.addressView = (TextView) view.findViewById(R.id.unit_text);
        this.container = (ConstraintLayout) view.findViewById(R.id.zone_container);
        this.colorBar = (TextView) view.findViewById(R.id.level_badge);
        this.statusView = (TextView) view.findViewById(R.id.level_text);
        this.alertView = (TextView) view.findViewById(R.id.secondary_text);
        this.detailsGroup = (Group) view.findViewById(R.id.details_group);
        this.label1 = (TextView) view.findViewById(R.id.detail_first_value);
        this.label2 = (TextView) view.findViewById(R.id.detail_second_value);
        this.label3 = (TextView) view.findViewById(R.id.detail_third_value);
    }

    /**
     * Colours the status bar from item.color (the alarm level) and writes the level name into the status text.
     */
    public final void bindStatus(ScoredBaseItem scoredBaseItem) {
        View view = this.colorBar;
        Context context = view.getContext();
        int color = LevelFormatter.levelColor(view.getContext(), scoredBaseItem.color);
        int tint = LevelFormatter.levelTint(context, scoredBaseItem.color);
        // Mutating the drawable makes the stroke and fill below change only this badge, not other
        // views using badge_background.
        GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.badge_background).mutate();
        // The stroke uses the level tint; the fill colour from levelColor is set afterwards.
        CommandFactory.applyStroke(gradientDrawable, tint, 255);
        gradientDrawable.setColor(color);
        view.setBackground(gradientDrawable);
        int i = scoredBaseItem.color;
        TextView textView = this.statusView;
        Context context2 = textView.getContext();
        this.adapter.getClass();
        int i2 = R.string.level_name_0;
        String str = "";
        // Levels 0 to 5 map to their name strings; any other value sets the id to 0. Example:
        // color 3 gives level_name_3 followed by level_suffix, while color 9 gives an empty status
        // text.
        switch (i) {
            case 0:
                i2 = R.string.level_name_0;
                break;
            case 1:
                i2 = R.string.level_name_1;
                break;
            case 2:
                i2 = R.string.level_name_2;
                break;
            case 3:
                i2 = R.string.level_name_3;
                break;
            case 4:
                i2 = R.string.level_name_4;
                break;
            case 5:
                i2 = R.string.level_name_5;
                break;
            default:
                i2 = 0;
                break;
        }
        // An empty name, from an unknown level or an empty string resource, skips the suffix, so
        // the status text is empty rather than showing the suffix alone.
        String levelName = i2 != 0 ? context2.getString(i2) : "";
        if (!levelName.isEmpty()) {
            StringBuilder s = CameraSupport.concatToBuilder(levelName, " ");
            s.append(context2.getString(R.string.level_suffix));
            str = s.toString();
        }
        textView.setText(str);
    }
}
