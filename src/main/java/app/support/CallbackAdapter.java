/*
 * Adapter whose three untyped fields mean different things depending on which constructor built it
 * and which callback runs. Built with a Pw, an fi helper and a string, it submits a database task;
 * built with a ConcurrentHashMap, it answers lookups keyed by byte arrays; built with a
 * SliderView, SliderBinder and ValueResolver, it bridges a two-way binding to a slider. Each
 * method casts the fields to the types its role needs.
 */
package app.support;

import android.database.sqlite.SQLiteDatabase;

import binding.TwoWayBinding;

import com.google.android.gms.internal.ads.BL;
import com.google.android.gms.internal.ads.CL;
import com.google.android.gms.internal.ads.Mw;
import com.google.android.gms.internal.ads.Pw;
import com.google.android.gms.internal.ads.TE;
import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.nO;

import expressions.ValueResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import sliderbinding.SliderBinder;
import sliderbinding.SliderStateObserver;

import widgets.SliderView;

public final class CallbackAdapter implements TE, TwoWayBinding.Callbacks {
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackAdapter(Object map, Object databaseHelper, Object string) {
        this.first = map;
        this.second = databaseHelper;
        this.third = string;
    }

    @Override
    public Object a_8(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        fi helper = (fi) second;
        Pw owner = (Pw) this.first;
        Mw task = new Mw(database, (String) third, helper);
        owner.d.execute(task);
        return null;
    }

    public List lookup(byte[] bytes) {
        // The bytes are wrapped in CL to serve as the map key; an absent key yields an immutable
        // empty list rather than null.
        CL key = new CL(bytes);
        List entries = (List) ((ConcurrentHashMap) first).get(key);
        return entries != null ? entries : Collections.emptyList();
    }

    @Override
    public void onValue(Object value) {
        // Converts the Long to a Float for the slider and keeps null as null; for example 42L
        // becomes 42.0f, while very large values lose precision.
        Long longValue = (Long) value;
        Float floatValue;

        if (longValue == null) {
            floatValue = null;
        } else {
            floatValue = (float) longValue;
        }

        ((SliderView) this.first).setValue(floatValue, false, true);
    }

    @Override
    public void onRequest(TwoWayBinding.StateListener listener) {
        // Each call adds another observer to the slider's list; nothing removes earlier ones here.
        SliderStateObserver observer = new SliderStateObserver((SliderBinder) second, (ValueResolver) third, (SliderView) this.first, listener);
        SliderView slider = (SliderView) this.first;

        slider.observers.add(observer);

    }

    /**
     * Stores the map in first so lookup can read it.
     */
    public CallbackAdapter(ConcurrentHashMap map, ArrayList list, BL primary, nO keyType, Class primitiveClass) {
        this.first = map;
        this.second = primary;
        this.third = keyType;
    }
}
