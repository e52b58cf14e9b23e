package app.camera2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. Screens set their own Toolbar as the action bar
 * (setSupportActionBar) and then reach it through getSupportActionBar.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
}
