/*
 * An immutable event value (name, origin, params, timestamp) that converts to and from zzaw, whose
 * parameters are carried inside a zzau.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

public final class EventRecord {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public EventRecord(final long timestamp, final Bundle params, final String name, final String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public static EventRecord fromParcel(final zzaw event) {
        // Field mapping: f is the timestamp, c the name and e the origin, passed in the
        // constructor's argument order.
        final Bundle bundle = event.d.A();
        return new EventRecord(event.f, bundle, event.c, event.e);
    }

    public final zzaw toParcel() {
        // Wraps a new Bundle copied from params, so the parcel form does not hold the record's own
        // bundle instance.
        return new zzaw(this.name, new zzau(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        // Yields origin=…,name=…,params=… with params formatted by Bundle.toString.
        final String string = this.params.toString();
        final StringBuilder sb = new StringBuilder();
        sb.append("origin=");
        sb.append(this.origin);
        sb.append(",name=");
        sb.append(this.name);
        sb.append(",params=");
        sb.append(string);
        return sb.toString();
    }
}
