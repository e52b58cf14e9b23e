/*
 * Loads zone rules from a bundled asset. a() opens a fixed asset path through the Context's
 * AssetManager, builds a b_2 from that stream and closes the stream. Only then does it pass the
 * b_2 to b_2.c.
 */
package app.timezone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.b_2;
import org.threeten.bp.zone.f_2;

/**
 * Provides zone rules data from the app's local asset files.
 */
public final class AssetZoneRulesProvider extends f_2 {

    public final Context context;
    public final String resourcePath;

    public AssetZoneRulesProvider(Context context) {
        this.context = context;
        resourcePath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void a() {
        InputStream stream = null;
        b_2 provider;
        try {
            stream = context.getAssets().open(resourcePath);
            provider = new b_2(stream);
        }
        catch(IOException e) {
            throw new IllegalStateException(resourcePath + " missing from assets", e);
        }
        finally {
            if(stream != null) {
                try {
                    stream.close();
                }
                catch(IOException e) { /* ignore */ }
            }
        }
        // Runs only after the finally block has closed the stream, and only when b_2 was built
        // without an IOException.
        b_2.c(provider);
    }
}
