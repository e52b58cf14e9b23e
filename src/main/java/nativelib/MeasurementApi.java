/*
 * Declares the calls only. An implementation decides how events, properties and identity values
 * are handled.
 */
package nativelib;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics measurement client's calls (the Play Services measurement SDK's interface):
 * events, user and conditional properties, screen and app identity, ad exposure.
 */
public interface MeasurementApi {
    void beginExposure(String adUnitId);

    void endExposure(String adUnitId);

    void setConditionalProperty(Bundle property);

    void clearConditionalProperty(String name, String origin, Bundle params);

    /**
     * Results use the raw List and Map types, so callers cast the elements themselves.
     */
    List getConditionalProperties(String origin, String namePrefix);

    void logEvent(String origin, String name, Bundle params);

    Map getUserProperties(String origin, String namePrefix, boolean includeInternal);

    int getMaxPropertyCount(String origin);

    long generateEventId();

    String getScreenName();

    String getScreenClass();

    String getInstanceId();

    String getAppId();
}
