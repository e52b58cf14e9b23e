/*
 * Groups the views and drawables of one status panel as public mutable fields with no behavior of
 * their own. A single object can then be handed to the code that updates the panel.
 */
package app.status;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The connection status panel of the device settings screen: its background view, spinner and
 * status text, the shared blink animation, and the backgrounds for the connected state
 * (alternateBackground) and the others (defaultBackground). DeviceSettingsObserver updates them
 * from the connection state.
 */
public final class ConnectionStatusViews {
    public View backgroundView;
    public View spinner;
    public TextView statusText;
    public Animation statusAnimation;
    public Drawable defaultBackground;
    public Drawable alternateBackground;
}
