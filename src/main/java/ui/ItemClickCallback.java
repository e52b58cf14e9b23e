package ui;

/** The screen a selectable list's row clicks are handed to (the location picker). */
public interface ItemClickCallback {
}
