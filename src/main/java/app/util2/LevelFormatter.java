/*
 * Turns level numbers and guideline events into display colours, labels and a signed reading
 * string. Each of the three level methods switches on the level and resolves a resource through
 * the Context. formatReading reads guideline groups, pairs and bounds from the SessionManager
 * singleton. It therefore needs that shared state to be loaded and able to hold the event's row,
 * column and index.
 */
package app.util2;

import app.camera.CameraSupport;

import units.UnitPreferences;

import android.app.Application;
import android.content.Context;

import com.dalbelix.kdex.managers.SessionManager;

import app.events.WbgtSettingsEvent;

import app.guidelines.GuidelineGroup;
import app.guidelines.RangeBounds;
import app.guidelines.RangePair;
import com.dalbelix.kdex.R;

import java.util.List;
import java.util.Locale;

public abstract class LevelFormatter {
    public static int levelColor(Context context, int level) {
        int colorRes;
        // Levels 1 to 5 get distinct flag colours. Level 0, negative values and anything above 5
        // all fall through to red.
        switch (level) {
            case 1:
                colorRes = R.color.flag_yellow;
                break;
            case 2:
                colorRes = R.color.flag_green;
                break;
            case 3:
                colorRes = R.color.flag_blue;
                break;
            case 4:
                colorRes = R.color.flag_orange;
                break;
            case 5:
                colorRes = R.color.flag_grey;
                break;
            default:
                colorRes = R.color.flag_red;
                break;
        }
        return context.getResources().getColor(colorRes);
    }

    public static String levelLabel(Context context, int level) {
        String string;
        // A level outside 0 to 5 uses an empty name, but the space and the suffix are still added.
        switch (level) {
            case 0:
                string = context.getString(R.string.level_name_0);
                break;
            case 1:
                string = context.getString(R.string.level_name_1);
                break;
            case 2:
                string = context.getString(R.string.level_name_2);
                break;
            case 3:
                string = context.getString(R.string.level_name_3);
                break;
            case 4:
                string = context.getString(R.string.level_name_4);
                break;
            case 5:
                string = context.getString(R.string.level_name_5);
                break;
            default:
                string = "";
                break;
        }
        // The name and a space go through CameraSupport.concatToBuilder, and the level suffix
        // string is appended to the resulting builder.
        return CameraSupport.concatToBuilder(string, " ").append(context.getString(R.string.level_suffix)).toString();
    }

    public static int levelTint(Context context, int level) {
        int colorRes;
        // For levels 1 to 4 this matches levelColor. Level 5 and the default case use text colours
        // instead of grey and red.
        switch (level) {
            case 1:
                colorRes = R.color.flag_yellow;
                break;
            case 2:
                colorRes = R.color.flag_green;
                break;
            case 3:
                colorRes = R.color.flag_blue;
                break;
            case 4:
                colorRes = R.color.flag_orange;
                break;
            case 5:
                colorRes = R.color.level_extreme_text;
                break;
            default:
                colorRes = R.color.level_default_text;
                break;
        }
        return context.getResources().getColor(colorRes);
    }

    // Returns null when the event's group belongs to neither of the first two guideline groups.
    public static String formatReading(int measurement, WbgtSettingsEvent wbgtSettingsEvent, Application application) {
        float max;
        StringBuilder sb;
        // The unit label is looked up before the group checks, so it is fetched even when the
        // method returns null.
        String formatUnit = UnitPreferences.getUnitLabel(27, measurement, application);
        // Group 0 is checked first, so an event whose group is in both lists takes the plus
        // branch.
        if (((GuidelineGroup) SessionManager.getInstance().state.getGroups().get(0)).getIndices().contains(wbgtSettingsEvent.group)) {
            // Measurements 96 and 124 use the pair's minimum and every other measurement uses its
            // maximum. The local max holds whichever one was chosen.
            if (measurement != 96 && measurement != 124) {
                byte column = wbgtSettingsEvent.column;
                byte row = wbgtSettingsEvent.row;
                // The row byte picks a list in getPairs and the column byte picks the pair within
                // it. An index outside either list, including a negative byte, throws
                // IndexOutOfBoundsException.
                max = ((RangePair) ((List) SessionManager.getInstance().state.getPairs().get(row)).get(column)).getMax().floatValue();
            } else {
                byte column = wbgtSettingsEvent.column;
                byte row = wbgtSettingsEvent.row;
                max = ((RangePair) ((List) SessionManager.getInstance().state.getPairs().get(row)).get(column)).getMin().floatValue();
            }
            Locale.getDefault();
            // Readings from group 0 are prefixed with plus and readings from group 1 with minus.
            sb = new StringBuilder("+");
        } else if (((GuidelineGroup) SessionManager.getInstance().state.getGroups().get(1)).getIndices().contains(wbgtSettingsEvent.group)) {
            if (measurement != 96 && measurement != 124) {
                byte index = wbgtSettingsEvent.index;
                // Always reads the first bounds list and picks the entry by the event's index
                // byte.
                max = ((RangeBounds) ((List) SessionManager.getInstance().state.getBounds().get(0)).get(index)).getMax().floatValue();
            } else {
                byte index = wbgtSettingsEvent.index;
                max = ((RangeBounds) ((List) SessionManager.getInstance().state.getBounds().get(0)).get(index)).getMin().floatValue();
            }
            Locale.getDefault();
            sb = new StringBuilder("-");
        } else {
            return null;
        }
        // The float is appended in its default string form. For example, a chosen value of 3.5 in
        // group 0 gives "+3.5 " followed by the unit label.
        sb.append(max);
        sb.append(" ");
        sb.append(formatUnit);
        return sb.toString();
    }
}
