package listeners;

/**
 * An activity that hosts the More menu (MoreFragment). A row's click is carried out by the menu's
 * row handler (app.alerts2.AlertClickListener), which works on this host as a MainActivity.
 */
public interface OnMoreMenuItemClickedListener {
}
