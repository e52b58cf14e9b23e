/*
 * Implements the MeasurementApi methods by forwarding each call, with its arguments unchanged, to
 * a wrapped MeasurementApi and returning the delegate's result as is. It adds no state, checks or
 * transformation. Behaviour, exceptions and threading therefore all come from the delegate
 * supplied at construction. Extending MeasurementBase lets it stand wherever that base type is
 * expected.
 */
package measurement;

import nativelib.MeasurementApi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class DelegatingMeasurement extends MeasurementBase {
    /**
     * Set once and never replaced. Every method dereferences it, so a null delegate makes each
     * call throw NullPointerException.
     */
    public final MeasurementApi delegate;

    public DelegatingMeasurement(MeasurementApi delegate) {
        this.delegate = delegate;
    }

    @Override // nativelib.MeasurementApi
    public final void beginExposure(String s) {
        this.delegate.beginExposure(s);
    }

    @Override // nativelib.MeasurementApi
    public final void setConditionalProperty(Bundle bundle) {
        this.delegate.setConditionalProperty(bundle);
    }

    @Override // nativelib.MeasurementApi
    public final void logEvent(String s, String s2, Bundle bundle) {
        this.delegate.logEvent(s, s2, bundle);
    }

    @Override // nativelib.MeasurementApi
    public final List getConditionalProperties(String s, String s2) {
        return this.delegate.getConditionalProperties(s, s2);
    }

    @Override // nativelib.MeasurementApi
    public final void endExposure(String s) {
        this.delegate.endExposure(s);
    }

    @Override // nativelib.MeasurementApi
    public final Map getUserProperties(String s, String s2, boolean z) {
        return this.delegate.getUserProperties(s, s2, z);
    }

    @Override // nativelib.MeasurementApi
    public final void clearConditionalProperty(String s, String s2, Bundle bundle) {
        this.delegate.clearConditionalProperty(s, s2, bundle);
    }

    @Override // nativelib.MeasurementApi
    public final int getMaxPropertyCount(String str) {
        return this.delegate.getMaxPropertyCount(str);
    }

    @Override // nativelib.MeasurementApi
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override // nativelib.MeasurementApi
    public final String getScreenName() {
        return this.delegate.getScreenName();
    }

    @Override // nativelib.MeasurementApi
    public final String getScreenClass() {
        return this.delegate.getScreenClass();
    }

    @Override // nativelib.MeasurementApi
    public final String getInstanceId() {
        return this.delegate.getInstanceId();
    }

    @Override // nativelib.MeasurementApi
    public final String getAppId() {
        return this.delegate.getAppId();
    }
}
