package app.navigation;

import com.dalbelix.kdex.R;

import graph.PointState;

import java.util.function.Function;

public final class ZoneColorFunction implements Function {

    public final ChartDataObserver owner;

    public ZoneColorFunction(ChartDataObserver owner) {
        this.owner = owner;
    }

    /**
     * Each entry must carry a PointState in X. Focused is checked first, so a point that is both
     * focused and inactive gets the focused colour.
     */
    @Override
    public Object apply(Object o2) {
        ChartDataObserver self = owner;
        S2.c_2 ent = (S2.c_2) o2;
        PointState zone = (PointState) ent.X;
        int resId;
        if (zone.focused) resId = R.color.focusedDataPoint;
        else if (zone.inactive) resId = R.color.inactiveDataPoint;
        else resId = R.color.activeDataPoint;
        return self.fragment.getResources().getColor(resId);
    }

}
