package app.camera2;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. Screens set their own Toolbar as the action bar
 * (setSupportActionBar) and then reach it through getSupportActionBar.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    private ToolbarActionBar wrapper;

    /** Null while no action bar is set. */
    @Override
    public ToolbarActionBar getSupportActionBar() {
        ActionBar bar = super.getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (wrapper == null || wrapper.bar != bar) {
            wrapper = new ToolbarActionBar(bar);
        }
        return wrapper;
    }
}
