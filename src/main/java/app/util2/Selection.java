package app.util2;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.HashSet;

/** Marks the selected days of a calendar with a dot in the cursor colour. */
public final class Selection implements DayViewDecorator {
    public int cursor;
    /**
     * A raw set, so this class does not fix the id type.
     */
    public HashSet selectedIds;

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return selectedIds.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5f, cursor));
    }
}
