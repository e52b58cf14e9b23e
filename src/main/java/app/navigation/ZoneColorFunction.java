package app.navigation;

import com.dalbelix.kdex.R;

import chart.EntryTag;

import java.util.function.Function;

public final class ZoneColorFunction implements Function {

    public final ChartDataObserver owner;

    public ZoneColorFunction(ChartDataObserver owner) {
        this.owner = owner;
    }

    /**
     * Each entry must carry an EntryTag in X. The maximum gets the focused colour and the minimum
     * the inactive one; the maximum is checked first.
     */
    @Override
    public Object apply(Object o2) {
        ChartDataObserver self = owner;
        S2.c_2 ent = (S2.c_2) o2;
        EntryTag zone = (EntryTag) ent.X;
        int resId;
        if (zone.isMax) resId = R.color.focusedDataPoint;
        else if (zone.isMin) resId = R.color.inactiveDataPoint;
        else resId = R.color.activeDataPoint;
        return self.fragment.getResources().getColor(resId);
    }

}
