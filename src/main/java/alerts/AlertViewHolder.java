/*
 * Holds one alert row's view binding together with the adapter that owns it, so click listeners
 * can reach the adapter's dashboard listener. bindZone paints the zone badge from the alert's
 * color level. It then writes a label made of the level's name followed by a fixed suffix string.
 */
package alerts;

import commands.CommandFactory;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemAlertBinding;
import app.camera.CameraSupport;
import app.util2.LevelFormatter;
import com.dalbelix.kdex.R;
import model2.ScoredBaseItem;

public final class AlertViewHolder extends RecyclerView.ViewHolder {
    /**
     * The owning adapter. AlertClickListener reads its listener to reach the dashboard fragment.
     */
    public final EventListAdapter adapter;
    public final ItemAlertBinding binding;

    public AlertViewHolder(EventListAdapter adapter, ItemAlertBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Colors the zone badge and builds the zone label from the alert's color level.
     */
    public final void bindZone(ScoredBaseItem alert) {
        ItemAlertBinding consentType = this.binding;
        Context context = consentType.zoneBadge.getContext();
        int level0 = alert.color;
        View view = consentType.zoneBadge;
        int iLevelColor = LevelFormatter.levelColor(view.getContext(), level0);
        int iLevelTint = LevelFormatter.levelTint(context, alert.color);
        // mutate() gives this badge its own drawable state. Without it, setting the stroke and
        // fill would change every view that shares the badge background resource.
        GradientDrawable drawableMutate = (GradientDrawable) context.getResources().getDrawable(R.drawable.badge_background).mutate();
        // The tint colour goes through CommandFactory.applyStroke, and the level colour becomes
        // the fill through setColor on the next line.
        CommandFactory.applyStroke(drawableMutate, iLevelTint, 255);
        drawableMutate.setColor(iLevelColor);
        view.setBackground(drawableMutate);
        int level = alert.color;
        TextView textView2 = consentType.zoneLabel;
        Context context2 = textView2.getContext();
        this.adapter.getClass();
        String string;
        // Levels 0 through 5 each map to their own name string. Any other level, such as 7 or -1,
        // falls back to an empty name before the suffix is added.
        switch (level) {
            case 0:
                string = context2.getString(R.string.level_name_0);
                break;
            case 1:
                string = context2.getString(R.string.level_name_1);
                break;
            case 2:
                string = context2.getString(R.string.level_name_2);
                break;
            case 3:
                string = context2.getString(R.string.level_name_3);
                break;
            case 4:
                string = context2.getString(R.string.level_name_4);
                break;
            case 5:
                string = context2.getString(R.string.level_name_5);
                break;
            default:
                string = "";
                break;
        }
        // The name and a single space are passed to CameraSupport.concatToBuilder, and the level
        // suffix string is then appended to the builder it returns.
        textView2.setText(CameraSupport.concatToBuilder(string, " ").append(context2.getString(R.string.level_suffix)).toString());
    }
}
