/*
 * Keeps configs by app id in a plain map and builds evaluators lazily through an LruCache holding
 * at most 20; a get on the cache calls create on a miss.
 */
package app.nativelib;

import android.util.LruCache;

import com.google.android.gms.internal.measurement.O0_2;
import com.google.android.gms.internal.measurement.w_2;

import java.util.HashMap;
import java.util.Map;

import app.components.Component;

/**
 * The measurement configs the service got per app, and the event evaluators (EES) built from
 * them; an evaluator is built on first use from its app's config.
 */
public final class ConfigStore extends Component {
    public final Map<String, O0_2> configs = new HashMap<>();
    public final LruCache<String, w_2> evaluators = new LruCache<String, w_2>(20) {
        @Override
        protected w_2 create(String appId) {
            O0_2 config = configs.get(appId);
            // No config, or one whose r() returns 0, yields null, which LruCache does not store,
            // so create runs again on every later get until a usable config appears.
            return config == null || config.r() == 0 ? null : new w_2(config.eesPrograms);
        }
    };

    public ConfigStore(MeasurementRuntime host) {
        super(host);
        initialized = true;
    }
}
