/*
 * Two untyped fields that each constructor and method casts to the types its own caller needs. a_8
 * inserts a buffered ping row into an SQLite database and then asks the offline ping scheduler to
 * send it later. c builds an EventSet from flags and per-key info and passes it to a listener.
 * getValue and setValue work as a property delegate that keeps a mapped value in first and
 * requests a view layout when it changes.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import com.google.android.gms.internal.ads.GU;
import com.google.android.gms.internal.ads.IU;
import com.google.android.gms.internal.ads.JU;
import com.google.android.gms.internal.ads.NU;
import com.google.android.gms.internal.ads.Pw;
import com.google.android.gms.internal.ads.Rw;
import com.google.android.gms.internal.ads.TE;
import com.google.android.gms.internal.ads.sA;

import adservices.AdServices;
import adutil.AdLog;
import adutil.AdUtilities;
import adutil.OfflinePingScheduler;
import checks.Checks;
import events.EventSet;
import functions.UnaryFunction;
import reflect.Property;
import wrapper.Wrapped;

public final class PingStore implements TE, sA {
    public final Object second;
    /**
     * Mutable: setValue replaces it and getValue returns it.
     */
    public Object first;

    /**
     * Sets only second; first stays null until something assigns it.
     */
    public PingStore(final AppHost appHost) {
        this.second = appHost;
    }

    @Override
    public Object a_8(final Object o) {
        final SQLiteDatabase database = (SQLiteDatabase) o;
        final Pw pw = (Pw) this.first;
        final ContentValues values = new ContentValues();
        final Rw ping = (Rw) this.second;
        values.put("timestamp", Long.valueOf(ping.a));
        values.put("gws_query_id", ping.b);
        values.put("url", ping.c);
        // The stored value is d minus one, so a d of 1 is stored as 0.
        values.put("event_state", Integer.valueOf(ping.d - 1));
        // The row is inserted before the scheduler is contacted, so the ping stays buffered even
        // if scheduling fails.
        database.insert("offline_buffered_pings", null, values);
        AdUtilities utilities = AdServices.instance.utilities;
        Context context = pw.c;
        OfflinePingScheduler scheduler = AdUtilities.getOfflinePingScheduler(context);
        // With no scheduler, nothing is scheduled; a RemoteException is logged and not rethrown.
        if (scheduler != null) {
            try {
                scheduler.scheduleOfflinePingSender(new Wrapped<>(context));
            } catch (RemoteException e) {
                AdLog.log("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    /**
     * Ignores the receiver and only requires property to be non-null.
     */
    public Object getValue(final Object o, final Property property) {
        Checks.checkParameterNotNull(property, "property");
        return this.first;
    }

    @Override
    public void c(final Object o, final com.google.android.gms.internal.ads.x1_2 flags) {
        JU target = (JU) o;
        SparseArray infos = ((NU) this.first).e;
        EventSet eventSet = new EventSet();
        eventSet.flags = flags;
        SparseBooleanArray bits = flags.a;
        int size = bits.size();
        SparseArray array = new SparseArray<>(size);

        // Looks up each key set in flags in infos; getClass throws if a key has no info, so every
        // key needs an entry.
        for (int i = 0; i < bits.size(); ++i) {
            int key = flags.a(i);
            IU info = (IU) infos.get(key);
            info.getClass();
            array.append(key, info);
        }

        eventSet.details = array;
        target.a((GU) this.second, eventSet);
    }

    public void setValue(final Object o, final Property property, final Object value) {
        final View view = (View) o;
        Checks.checkParameterNotNull(property, "property");
        UnaryFunction mapper = (UnaryFunction) this.second;
        Object newValue = value;
        // A null mapper or a null mapped result keeps the raw value; for example, a mapper that
        // returns null for 5 stores 5.
        if (mapper != null) {
            final Object mapped = mapper.invoke(value);
            if (mapped != null) {
                newValue = mapped;
            }
        }
        // Layout is requested only when the stored value changes, so assigning an equal value has
        // no effect.
        if (!Checks.areEqual(this.first, newValue)) {
            this.first = newValue;
            view.requestLayout();
        }
    }

    public PingStore(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
