/*
 * menuId, iconRes and title are fixed at construction. Only flagged can change later, and it
 * starts false.
 */
package moremenu;

/**
 * One row of the More menu: menuId says what a tap does (the row handler goes by id, not by
 * position), iconRes and title are shown, and a flagged row carries a marker.
 */
public final class MoreMenuItem {
    public final int menuId;
    public final int iconRes;
    public final String title;
    public boolean flagged;

    public MoreMenuItem(int menuId, int iconRes, String title) {
        this.menuId = menuId;
        this.iconRes = iconRes;
        this.title = title;
    }
}
