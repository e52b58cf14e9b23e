/*
 * Opens a map view intent for the history fragment, using its coordinates, the typed address or a
 * plain map URI.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalbelix.kdex.R;

import java.util.Locale;

public final class OpenMapClickListener implements View.OnClickListener {

    public final AbstractHistoryFragment host;

    public OpenMapClickListener(AbstractHistoryFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        AbstractHistoryFragment f = host;
        String addr = f.binding.addressInput.getText().toString();
        Uri uri = android.net.Uri.parse(f.getString(R.string.geo_intent_mm_uri));
        // Coordinates of exactly 0.0, 0.0 count as absent. In that case a non-empty address
        // becomes an encoded query; any non-zero coordinate takes priority over the address; with
        // neither, the default URI stays.
        if (f.latitude == 0.0 && f.longitude == 0.0 && !addr.isEmpty()) {
            String s = f.getString(R.string.geo_intent_with_content) + Uri.encode(addr);
            uri = android.net.Uri.parse(s);
        } else if (f.latitude != 0.0 || f.longitude != 0.0) {
            String mapUri = f.getString(R.string.geo_intent_with_coords);
            Double lat = f.latitude;
            Double lon = f.longitude;
            // Locale.US keeps a dot as the decimal separator; the template receives latitude and
            // longitude twice.
            String mapString = String.format(Locale.US, mapUri, lat, lon, lat, lon);
            uri = android.net.Uri.parse(mapString);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        f.startActivity(intent);
    }
}
