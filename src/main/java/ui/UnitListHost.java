package ui;

/** The screen a unit list's rows open their unit picker for (the units preferences screen). */
public interface UnitListHost {
}
