package com.google.android.gms.internal.measurement;

import java.util.List;

import app.model.realm.DeviceRecord;
import io.realm.M_2;
import io.realm.N_2;
import providers.ValueProvider;

/**
 * Stand-in for an R8-merged class (R8 name x_2) with two slots X and Y; kind says what they hold:
 * 9 a realm transaction that sets device record X's alerts to list Y; 21 a provider whose get()
 * gives X (a Context); 26 a toString value holder (X value, Y next holder); built from two objects,
 * a capture session X with its executor Y. It is also the Api token Play Services clients are
 * built with (X its name), and as a Response a failed request's answer.
 */
public class x_2 extends Response implements M_2, ValueProvider {
    public final int kind;
    public Object X;
    public Object Y;

    public x_2(int kind) {
        this.kind = kind;
    }

    public x_2(Object value, int kind) {
        this.kind = kind;
        this.X = value;
    }

    public x_2(Object first, Object second) {
        this.kind = 0;
        this.X = first;
        this.Y = second;
    }

    public x_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.X = first;
        this.Y = second;
    }

    /** Kind 9: replaces the record's alerts with the kept ones. */
    @Override
    public void l(N_2 realm) {
        List alerts = ((DeviceRecord) X).getAlerts();
        alerts.clear();
        alerts.addAll((List) Y);
    }

    @Override
    public Object get() {
        return X;
    }
}
